/*
 * Base for screen tests. Each test gets a new StubServer serving the stubs folder, and may swap it
 * for a fixed-reply server on the same port. Requests run on AsyncTask's serial executor and
 * replies reach the screens through the main looper, so tests wait on them with finishRequests and
 * await.
 */
package com.zenrobex.nacl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.StubServer;

/** Runs the app's screens against the stub server, started afresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    StubServer stub;
    /**
     * The fixed-reply server, set only by replyWith and stopped after the test.
     */
    HttpServer other;

    @Before
    public void startStub() throws Exception {
        stub = new StubServer(new File("stubs"));
    }

    @After
    public void stopServers() throws Exception {
        // Requests still under way finish in this test, not in the next one.
        finishRequests();
        stub.stop();
        if (other != null) {
            other.stop(0);
        }
    }

    /** Puts a server that answers every request with body in the stub's place. */
    void replyWith(String body) throws Exception {
        stub.stop();
        // It binds StubServer.PORT, so the stub has to be stopped first or the bind fails.
        other = HttpServer.create(new InetSocketAddress("localhost", StubServer.PORT), 0);
        other.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body, so replyWith("") reaches CustomAsync as an empty
            // stream and becomes "".
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        other.start();
    }

    /** Lets every request under way reply, and the main looper hand the replies on. */
    static void finishRequests() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks in order, so countDown runs only after every request
        // queued before it has finished; the wait gives up after 10 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        // Idling runs the queued onPostExecute calls, which hand the replies to the screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectionDetector report offline, so post toasts instead of
        // sending.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Lets the main looper run until done holds; replies come in on CustomAsync's own thread. */
    static void await(Callable<Boolean> done) throws Exception {
        // At most 400 tries of 25 ms each, about 10 seconds, idling the looper each time so that
        // replies get delivered.
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Checks that cell i of grid shows name, taps its image, and returns what that started. */
    static Intent tapCell(Activity screen, GridView grid, int i, String name) {
        View cell = grid.getAdapter().getView(i, null, grid);
        assertEquals(name, text(cell, R.id.item_name));
        cell.findViewById(R.id.image).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            // extras alternate key and value, and an odd count throws on the missing value.
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }
}
