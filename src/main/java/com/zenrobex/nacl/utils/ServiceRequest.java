/*
 * Subclasses supply onSuccess and call post once. The request runs in CustomAsync with this object
 * as its listener, so asyncResponse, and then onSuccess, run on the main thread. items turns an
 * array from a reply into grid rows for the screens.
 */
package com.zenrobex.nacl.utils;

import android.app.Activity;
import android.widget.Toast;

import com.zenrobex.nacl.ConnectionDetector;
import com.zenrobex.nacl.R;
import com.zenrobex.nacl.datamodel.Menu_item_data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Posts to one of the server's services through CustomAsync, as Crop_Problems does: offline, an
 * empty reply and a status other than "1" are toasted, and a reply whose status is "1" goes to
 * onSuccess.
 */
public abstract class ServiceRequest implements OnAsyncCompleteRequest {
    Activity activity;

    public ServiceRequest(Activity activity) {
        this.activity = activity;
    }

    public abstract void onSuccess(JSONObject jo) throws JSONException;

    public void post(String service, JSONObject jo) {
        // Connectivity is checked on each post; when offline, nothing is sent and onSuccess never
        // runs.
        if (new ConnectionDetector(activity).isConnectingToInternet()) {
            new CustomAsync(activity, jo, activity.getResources().getString(R.string.webdata) + service, this).execute();
        } else {
            Toast.makeText(activity, "No Internent Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void asyncResponse(String result) {
        if (result == null || result.equals("")) {
            Toast.makeText(activity, "Please try Again!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jo = new JSONObject(result);
            // A reply that is not JSON, or that lacks success, throws here and is only printed,
            // with no toast.
            String status = jo.getString("success");
            if (status.equals("1")) {
                onSuccess(jo);
            } else {
                // Any other status is shown as it stands: success "0" toasts "0".
                Toast.makeText(activity, "" + status, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Exceptions thrown from onSuccess also land here, so a screen may be left partly
            // filled.
            e.printStackTrace();
        }
    }

    /**
     * One item per entry of items, with the entry's id as product_id, its name, and image_base +
     * its logo as rs.
     */
    public static ArrayList<Menu_item_data> items(JSONArray items, String image_base, String id, String name) throws JSONException {
        // An empty array gives an empty list; image_base images/ and logo a.png give rs
        // images/a.png.
        ArrayList<Menu_item_data> list = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject jsonObject = items.getJSONObject(i);
            Menu_item_data menu_item_data = new Menu_item_data();
            menu_item_data.setRs(image_base + jsonObject.getString("logo"));
            menu_item_data.setName(jsonObject.getString(name));
            menu_item_data.setProduct_id(jsonObject.getString(id));
            list.add(menu_item_data);
        }
        return list;
    }
}
