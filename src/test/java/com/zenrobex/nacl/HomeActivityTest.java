/*
 * Checks HomeActivity: a drawer of two entries, a grid of three product categories loaded from the
 * stub server, and where each drawer entry leads.
 */
package com.zenrobex.nacl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends AppTest {

    @Test
    public void showsMenuAndProductCategories() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView menu = home.findViewById(R.id.menu_list);
        assertEquals(2, menu.getAdapter().getCount());
        assertEquals("Crop Problems & Solutions", text(menu.getAdapter().getView(0, null, menu), R.id.name_item));

        GridView grid = home.findViewById(R.id.list_view);
        // The grid is filled only after the asynchronous reply, so the test waits for its adapter
        // first.
        await(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Fungicides", text(grid.getAdapter().getView(1, null, grid), R.id.item_name));

        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        assertEquals(Crop_Problems.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity takes each started intent off the queue, so this check sees only
        // the second click's About_us.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 0);
        assertEquals(About_us.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
