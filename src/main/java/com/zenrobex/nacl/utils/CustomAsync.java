/*
 * Sends one POST per task, with the JSON's text as a UTF-8 body, and reads the whole reply as
 * text. doInBackground runs on AsyncTask's worker thread and onPostExecute on the main thread, so
 * the listener may touch views.
 */
package com.zenrobex.nacl.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Posts a JSON object to url off the main thread and hands the reply text to the listener on the
 * main thread; a failed call hands on null.
 */
public class CustomAsync extends AsyncTask<Void, Void, String> {
    JSONObject jo;
    String url;
    OnAsyncCompleteRequest listener;

    public CustomAsync(Context context, JSONObject jo, String url, OnAsyncCompleteRequest listener) {
        this.jo = jo;
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(jo.toString().getBytes("UTF-8"));
            out.close();
            // The \\A delimiter makes the whole stream one token; an empty body has no token and
            // yields "", which is what AppTest.replyWith("") produces.
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (Exception e) {
            Log.e("CustomAsync", url + "   " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        listener.asyncResponse(result);
    }
}
