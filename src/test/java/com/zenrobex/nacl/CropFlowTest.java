/*
 * Walks the crop screens against the stub: a crop category's grid, a crop's tab pager, each tab's
 * problems, and a problem's detail with its recommended products. Tabs fetch their problems when
 * shown, so tab and await wait for either a filled grid or the no-data view. The failure paths
 * swap the stub through replyWith or goOffline and count toasts.
 */
package com.zenrobex.nacl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

public class CropFlowTest extends AppTest {

    static ViewPager openCrop(String crop_id, String crop_name) {
        // The product_id extra carries the crop's id, as Spices sends it.
        Problems_Catogery screen = Robolectric.buildActivity(Problems_Catogery.class, intent(Problems_Catogery.class, "product_id", crop_id, "crop_name", crop_name)).setup().get();
        return screen.findViewById(R.id.viewpager);
    }

    /** Shows tab i and waits until its fragment has shown the reply. */
    static View tab(ViewPager pager, int i) throws Exception {
        pager.setCurrentItem(i);
        View view = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
        // Either an adapter on the grid or a visible no_dat_found ends the wait, which covers tabs
        // with and without problems.
        await(() -> ((GridView) view.findViewById(R.id.gridview)).getAdapter() != null || view.findViewById(R.id.no_dat_found).getVisibility() == View.VISIBLE);
        return view;
    }

    @Test
    public void categoryShowsItsCropsThatOpenTheirProblems() throws Exception {
        Spices screen = Robolectric.buildActivity(Spices.class, intent(Spices.class, "product_id", "1", "name", "Field Crops", "image", stub.address() + "images/category.png")).setup().get();
        assertEquals("Field Crops", text(screen.getWindow().getDecorView(), R.id.category_name));
        GridView grid = screen.findViewById(R.id.list_view);
        // The grid gets its adapter only when the crop_list_service reply arrives.
        await(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 1 is the stub's second crop: its crop_id 2 travels as product_id, with its name as
        // crop_name.
        Intent crop = tapCell(screen, grid, 1, "Cotton");
        assertEquals(Problems_Catogery.class.getName(), crop.getComponent().getClassName());
        assertEquals("2", crop.getStringExtra("product_id"));
        assertEquals("Cotton", crop.getStringExtra("crop_name"));
    }

    @Test
    public void cropShowsItsNameAndFourTabsOverThePager() {
        ViewPager pager = openCrop("1", "Paddy");
        View screen = pager.getRootView();
        assertEquals("Paddy", text(screen, R.id.crop_name));
        TabLayout tabs = screen.findViewById(R.id.tabs);
        String[] names = {"Insects", "Diseases", "Weeds", "Root Health"};
        assertEquals(names.length, tabs.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
        }
        // Selecting a tab moves the pager, and moving the pager selects the tab, so both listeners
        // are exercised.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertEquals(3, tabs.getSelectedTabPosition());
    }

    @Test
    public void eachTabListsOnlyItsOwnProblems() throws Exception {
        ViewPager pager = openCrop("1", "Paddy");
        // Row i lists tab i's problem names for crop 1, in the stub's order.
        String[][] problems = {{"Stem Borer", "Leaf Folder"}, {"Sheath Blight"}, {"Cyperus iria"}, {"Root Rot"}};
        for (int i = 0; i < problems.length; i++) {
            GridView grid = tab(pager, i).findViewById(R.id.gridview);
            assertEquals(problems[i].length, grid.getAdapter().getCount());
            for (int j = 0; j < problems[i].length; j++) {
                assertEquals(problems[i][j], text(grid.getAdapter().getView(j, null, grid), R.id.textview));
            }
        }
    }

    /** Chillies has only a disease: the other tabs keep nothing. Cotton has none: status "5". */
    @Test
    public void tabsWithoutProblemsShowNoData() throws Exception {
        for (String crop : new String[]{"3", "2"}) {
            ViewPager pager = openCrop(crop, "crop " + crop);
            for (int i = 0; i < 4; i++) {
                View no_data = tab(pager, i).findViewById(R.id.no_dat_found);
                // Only crop 3's tab 1 has problems, so only its no-data view is GONE; every other
                // tab, including every Cotton tab, shows it.
                assertEquals("crop " + crop + " tab " + i, crop.equals("3") && i == 1 ? View.GONE : View.VISIBLE, no_data.getVisibility());
            }
        }
    }

    /** Opens the tabs one by one, each after the last has had its reply: each fragment toasts message. */
    static void everyTabToasts(String message) throws Exception {
        ViewPager pager = openCrop("1", "Paddy");
        for (int i = 0; i < 4; i++) {
            final int shown = i;
            pager.setCurrentItem(i);
            await(() -> ShadowToast.shownToastCount() > shown);
        }
        // Exactly four toasts: one per tab, with no tab toasting twice.
        await(() -> ShadowToast.shownToastCount() == 4);
        assertTrue(ShadowToast.showedToast(message));
    }

    @Test
    public void otherStatusIsToastedByEveryTab() throws Exception {
        // success "0" is not "1", so it is toasted as its own text.
        replyWith("{\"success\":\"0\",\"image_url\":\"x\"}");
        everyTabToasts("0");
    }

    @Test
    public void emptyReplyIsToastedByEveryTab() throws Exception {
        // An empty body becomes "" in CustomAsync, and each tab toasts it as a failed call.
        replyWith("");
        everyTabToasts("Please try Again!");
    }

    @Test
    public void offlineIsToastedByEveryTab() throws Exception {
        // When offline, no request is sent and each tab toasts the offline message.
        goOffline();
        everyTabToasts("No Internent Connection");
    }

    /** Insects and Diseases are left for Root Health, then the crop is closed, before any reply comes. */
    @Test
    public void repliesToTabsAlreadyLeftAreDropped() throws Exception {
        // null keeps the stub's normal replies, while "" swaps in empty replies, which would toast
        // if they were delivered.
        for (String body : new String[]{null, ""}) {
            if (body != null) {
                replyWith(body);
            }
            CountDownLatch left = new CountDownLatch(1);
            // This blocker holds the serial executor, so every request the tabs queue waits behind
            // it until left is released.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    left.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            });
            ActivityController<Problems_Catogery> crop = Robolectric.buildActivity(Problems_Catogery.class, intent(Problems_Catogery.class, "product_id", "1", "crop_name", "Paddy")).setup();
            ((ViewPager) crop.get().findViewById(R.id.viewpager)).setCurrentItem(3);
            // The screen is destroyed while its requests are still held back.
            crop.pause().stop().destroy();
            left.countDown();
            // Releasing the blocker lets the held requests run, and their replies reach the main
            // thread after the screen is gone; none of them may toast.
            finishRequests();
            assertEquals(0, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void problemShowsItsDetailsAndRecommendedProducts() throws Exception {
        GridView problems = tab(openCrop("1", "Paddy"), 0).findViewById(R.id.gridview);
        problems.performItemClick(problems.getAdapter().getView(0, null, problems), 0, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The detail screen is built from exactly the intent that the problem tap started.
        Insects_list_catogery screen = Robolectric.buildActivity(Insects_list_catogery.class, opened).setup().get();
        View view = screen.getWindow().getDecorView();
        // As the extras arrive, the crop_name view shows the problem and the crop_problem view
        // shows the crop.
        assertEquals("Stem Borer", text(view, R.id.crop_name));
        assertEquals("Paddy", text(view, R.id.crop_problem));
        assertTrue(text(view, R.id.symptoms).startsWith("Central shoot dries up"));
        // Joining base_url and images with nothing between them must give the stub's banner
        // address.
        assertEquals(stub.address() + "images/banner.png", opened.getStringExtra("base_url") + opened.getStringExtra("images"));

        GridView products = screen.findViewById(R.id.list_view);
        // No await is needed, because Insects_list_catogery fills this grid from its extras during
        // setup.
        assertEquals(2, products.getAdapter().getCount());
        Intent details = tapCell(screen, products, 1, "Product B");
        assertEquals(Sub_Products_List.class.getName(), details.getComponent().getClassName());
        // Product B's product_id 2 is what Sub_Products_List posts to get its details.
        assertEquals("2", details.getStringExtra("product_id"));
    }
}
