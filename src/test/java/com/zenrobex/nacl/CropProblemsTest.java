/*
 * Runs the Crop_Problems screen under Robolectric against the stub server for five cases: a normal
 * load, the drawer, a reply with success "0", an empty reply and no network. Each case sets up its
 * reply or the offline state before building the activity, because setup() is where the screen
 * asks for its data.
 */
package com.zenrobex.nacl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CropProblemsTest extends AppTest {

    @Test
    public void showsCropCategoriesThatOpenTheirCrops() throws Exception {
        Crop_Problems screen = Robolectric.buildActivity(Crop_Problems.class).setup().get();
        assertEquals("Crop Problems & Solutions", text(screen.getWindow().getDecorView(), R.id.header_title));
        GridView grid = screen.findViewById(R.id.list_view);
        // The categories arrive asynchronously, so the adapter stays null until the reply is
        // handled, and asserting before this wait would find no adapter.
        await(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        // tapCell returns the Intent that the tap started. Position 1 opens Spices, and the chosen
        // category's id, name and image go with it as extras.
        Intent spices = tapCell(screen, grid, 1, "Vegetables");
        assertEquals(Spices.class.getName(), spices.getComponent().getClassName());
        assertEquals("2", spices.getStringExtra("product_id"));
        assertEquals("Vegetables", spices.getStringExtra("name"));
        assertEquals(stub.address() + "images/category.png", spices.getStringExtra("image"));
    }

    @Test
    public void drawerListsTheCropNames() {
        Crop_Problems screen = Robolectric.buildActivity(Crop_Problems.class).setup().get();
        ListView drawer = screen.findViewById(R.id.menu_list);
        // The count is checked against menu_names, not a fixed number, so it follows that array.
        assertEquals(screen.menu_names.length, drawer.getAdapter().getCount());
        assertEquals("Cotton", text(drawer.getAdapter().getView(1, null, drawer), R.id.name_item));
    }

    @Test
    public void otherStatusIsToasted() throws Exception {
        replyWith("{\"success\":\"0\",\"image_url\":\"x\"}");
        Crop_Problems screen = Robolectric.buildActivity(Crop_Problems.class).setup().get();
        // With success "0", the screen toasts that value as it is and never sets an adapter.
        await(() -> "0".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((GridView) screen.findViewById(R.id.list_view)).getAdapter());
    }

    @Test
    public void emptyReplyShowsSnackbarWhoseRetryRestarts() throws Exception {
        replyWith("");
        Crop_Problems screen = Robolectric.buildActivity(Crop_Problems.class).setup().get();
        await(() -> screen.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Please try Again!", text(screen.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
        screen.findViewById(android.support.design.R.id.snackbar_action).performClick();
        // Retry finishes this screen and starts a fresh Crop_Problems in its place.
        assertTrue(screen.isFinishing());
        assertEquals(Crop_Problems.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineIsToasted() {
        goOffline();
        Robolectric.buildActivity(Crop_Problems.class).setup();
        // There is no await here, so the offline toast must already be shown by the time setup()
        // returns.
        assertEquals("No Internent Connection", ShadowToast.getTextOfLatestToast());
    }
}
