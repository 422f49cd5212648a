/*
 * GraphicsMode NATIVE makes Robolectric draw real pixels, so the decor view drawn into the Bitmap
 * gives an actual picture.
 */
package com.zenrobex.nacl;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test (the default test run leaves it out): `mvn -q test -Dtest=Start` starts
 * the stub server, launches HomeActivity under Robolectric, prints the text that its screen shows
 * and saves the screen as target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Stub server: " + stub.address());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.list_view);
        // Waiting for child views, not just an adapter, means the grid has been laid out and its
        // cells exist.
        await(() -> grid.getChildCount() > 0);
        // Time for Glide to fetch the images from the stub server.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            // Forty rounds of 25 ms give Glide about one second. Idling the main looper each round
            // runs the callbacks that set the loaded images.
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = home.getWindow().getDecorView();
        print(screen);
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either side
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    static void print(View view) {
        // Walks the tree depth-first. isShown also checks every ancestor, so text inside a hidden
        // parent is left out.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
