/*
 * Checks the About_us screen without using the server. It covers sections that open one at a time,
 * popups from the descriptions and milestones, and value grids fed from string arrays. It also
 * covers the header buttons that About_us shares with Crop_Problems. assertOpen and assertPopup
 * hold the checks that several tests repeat.
 */
package com.zenrobex.nacl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AboutUsTest extends AppTest {
    About_us about = Robolectric.buildActivity(About_us.class).setup().get();

    /**
     * sections and titles pair by index: titles[i] toggles sections[i].
     */
    int[] sections = {R.id.about_lin1, R.id.about_lin2, R.id.about_lin3, R.id.about_lin4};
    int[] titles = {R.id.about_title1, R.id.about_title2, R.id.about_title3, R.id.about_title4};

    void assertOpen(int open) {
        for (int i = 0; i < sections.length; i++) {
            // An open of -1 matches no index, so the loop asserts that every section is GONE.
            assertEquals("section " + (i + 1), i == open ? View.VISIBLE : View.GONE, about.findViewById(sections[i]).getVisibility());
        }
    }

    @Test
    public void titleOpensItsSectionAndClosesTheOthers() {
        assertOpen(-1);
        for (int i = 0; i < titles.length; i++) {
            about.findViewById(titles[i]).performClick();
            assertOpen(i);
        }
        // Tapping the fourth title again, while it is open, closes it, so a title toggles its own
        // section.
        about.findViewById(titles[3]).performClick();
        assertOpen(-1);
    }

    /** The popup shows the text that was tapped, and Close dismisses it. */
    static void assertPopup(View tapped, CharSequence text) {
        tapped.performClick();
        // The latest dialog is the one this tap showed, because each call taps once before reading
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(text.toString(), text(dialog.getWindow().getDecorView(), R.id.desc));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void descriptionsOpenThePopup() {
        assertPopup(about.findViewById(R.id.descv), about.getString(R.string.about_desc1));
        assertPopup(about.findViewById(R.id.descv2), about.getString(R.string.about_desc2));
    }

    @Test
    public void milestonesPairYearsWithTheirText() {
        GridView list = about.findViewById(R.id.listview);
        String[] years = about.getResources().getStringArray(R.array.years);
        String[] texts = about.getResources().getStringArray(R.array.years_data);
        assertEquals(years.length, list.getAdapter().getCount());
        // A row built with no convertView: row 2 must show years[2] and its popup must show
        // years_data[2], so the two arrays pair by index.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(years[2], text(row, R.id.year));
        assertPopup(row.findViewById(R.id.desc), texts[2]);
    }

    @Test
    public void valueGridsShowTheirArrays() {
        int[] grids = {R.id.value_grid1, R.id.value_grid2, R.id.value_grid3, R.id.significant_grid};
        int[] arrays = {R.array.values_list1, R.array.values_list2, R.array.values_list3, R.array.significant_list};
        // grids and arrays pair by index, and each grid's count must equal its array's length.
        for (int i = 0; i < grids.length; i++) {
            GridView grid = about.findViewById(grids[i]);
            String[] values = about.getResources().getStringArray(arrays[i]);
            assertEquals(values.length, grid.getAdapter().getCount());
            assertEquals(values[1], text(grid.getAdapter().getView(1, null, grid), R.id.name_item));
        }
    }

    /** Back, home, share and call on both screens that have the header. */
    @Test
    public void headerButtons() {
        for (Activity screen : new Activity[]{about, Robolectric.buildActivity(Crop_Problems.class).setup().get()}) {
            // Each getNextStartedActivity takes the intent that the last click started, so each
            // check sees only its own click.
            screen.findViewById(R.id.home).performClick();
            assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            screen.findViewById(R.id.share).performClick();
            Intent share = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // Only the end of the shared text is checked, the part that carries the app's package
            // id.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.zenrobex.nacl"));
            screen.findViewById(R.id.phone_call).performClick();
            Intent call = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, call.getAction());
            assertEquals("tel:" + screen.getString(R.string.call_number), call.getDataString());
            // Back comes last because it finishes the screen.
            screen.findViewById(R.id.back).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
