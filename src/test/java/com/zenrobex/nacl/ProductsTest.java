/*
 * Follows the product screens against the stub server: a category tapped on HomeActivity opens
 * Nagarjuna_ptoduct_list, and its products open Sub_Products_List, whose dose table is checked row
 * by row, including recycled rows. Other cases cover an empty category, an empty reply and no
 * network. The last case checks that Uploaded_image_adapter's delete keeps the image list and the
 * shared Constants.imagesType in step.
 */
package com.zenrobex.nacl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zenrobex.nacl.adapters.Uploaded_image_adapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ProductsTest extends AppTest {

    @Test
    public void productCategoryShowsItsProductsThatOpenTheirDetails() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView categories = home.findViewById(R.id.list_view);
        await(() -> categories.getAdapter() != null);
        // Clicking the image view inside cell 0 is what opens the category. The intent it started
        // is then read back from the shadow.
        categories.getAdapter().getView(0, null, categories).findViewById(R.id.image).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(stub.address() + "images/category.png", opened.getStringExtra("image"));

        // The intent captured from HomeActivity launches the next screen, so the test chains the
        // real extras instead of building its own.
        Nagarjuna_ptoduct_list screen = Robolectric.buildActivity(Nagarjuna_ptoduct_list.class, opened).setup().get();
        assertEquals("Insecticides", text(screen.getWindow().getDecorView(), R.id.category_name));
        GridView products = screen.findViewById(R.id.list_view);
        await(() -> products.getAdapter() != null);
        assertEquals(2, products.getAdapter().getCount());
        Intent details = tapCell(screen, products, 1, "Product B");
        assertEquals(Sub_Products_List.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("product_id"));
        assertEquals("Product B", details.getStringExtra("product_name"));
    }

    @Test
    public void categoryWithoutProductsToastsItsStatus() throws Exception {
        Robolectric.buildActivity(Nagarjuna_ptoduct_list.class, intent(Nagarjuna_ptoduct_list.class, "product_id", "3", "product_name", "Herbicides")).setup();
        // Category 3 has no products in the stub data, so the reply's status "5" is toasted as it
        // is. The wait is needed because the reply is asynchronous.
        await(() -> "5".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyReplyIsToasted() throws Exception {
        replyWith("");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // On HomeActivity an empty reply shows a toast, where Crop_Problems shows a snackbar.
        await(() -> "Please try Again!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineIsToasted() {
        goOffline();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals("No Internent Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productShowsItsNameAndDoseTable() throws Exception {
        Sub_Products_List screen = Robolectric.buildActivity(Sub_Products_List.class, intent(Sub_Products_List.class, "product_id", "1")).setup().get();
        ListView rows = screen.findViewById(R.id.list_view);
        await(() -> rows.getAdapter() != null);
        assertEquals("Product A", text(screen.getWindow().getDecorView(), R.id.product_name));
        assertEquals(3, rows.getAdapter().getCount());

        // Row 0 is the header: it has one column (weight sum 1) and no second dose block.
        View header = rows.getAdapter().getView(0, null, rows);
        assertEquals("Crop", text(header, R.id.crop_text));
        assertEquals(1f, ((LinearLayout) header.findViewById(R.id.main_linear_header)).getWeightSum(), 0);
        assertEquals(View.GONE, header.findViewById(R.id.linear2).getVisibility());

        // Row 1 is a dose row, with the pest and both doses shown.
        View dose = rows.getAdapter().getView(1, null, rows);
        assertEquals("Stem Borer", text(dose, R.id.crop_des));
        assertEquals(View.VISIBLE, dose.findViewById(R.id.linear2).getVisibility());
        assertEquals("200 ml/acre", text(dose, R.id.dose1_des));
        assertEquals("0.5 ml/l", text(dose, R.id.dose2_des));

        // Recycled rows take the layout of their new type.
        assertEquals(header, rows.getAdapter().getView(2, header, rows));
        // Reusing the header view for row 2 widens it to two columns and shows the second block
        // again. Reusing the dose view for row 0 hides that block. So getView has to set both
        // states on every call, not just when it inflates a row.
        assertEquals(2f, ((LinearLayout) header.findViewById(R.id.main_linear_header)).getWeightSum(), 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.linear2).getVisibility());
        rows.getAdapter().getView(0, dose, rows);
        assertEquals(View.GONE, dose.findViewById(R.id.linear2).getVisibility());
    }

    @Test
    public void uploadedImageDeleteRemovesTheEntryAndTellsTheListener() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Uri first = Uri.fromFile(new File("stubs/images/crop.png").getAbsoluteFile());
        ArrayList<Uri> images = new ArrayList<>(Arrays.asList(first, Uri.fromFile(new File("stubs/images/product.png").getAbsoluteFile())));
        // imagesType is static and outlives each test, so it is cleared and given one entry per
        // image before the adapter is built.
        Constants.imagesType.clear();
        Constants.imagesType.addAll(Arrays.asList("1", "2"));
        // The last argument, 7, comes back unchanged as the listener's second value, as told[1]
        // checks.
        Uploaded_image_adapter adapter = new Uploaded_image_adapter(activity, R.layout.uploaded_image_item, images, 7);
        int[] told = new int[2];
        adapter.setDelete_listener((position, edit_view) -> {
            told[0] = position;
            told[1] = edit_view;
        });
        GridView grid = new GridView(activity);
        View second = adapter.getView(1, null, grid);
        View firstCell = adapter.getView(0, null, grid);
        // Both types load the picked file, not the placeholder.
        await(() -> loaded(firstCell) && loaded(second));

        // Deleting position 1 removes that Uri and the type at the same index, shrinks the adapter
        // to one and reports position 1 to the listener.
        second.findViewById(R.id.delete).performClick();
        assertEquals(Arrays.asList(first), images);
        assertEquals(Arrays.asList("1"), Constants.imagesType);
        assertEquals(1, adapter.getCount());
        assertEquals(1, told[0]);
        assertEquals(7, told[1]);
    }

    /**
     * Returns true only when the cell shows a Glide result, so a placeholder gives false. Glide
     * may wrap the result in a crossfade TransitionDrawable whose layer 1 is the loaded image, so
     * that layer is unwrapped first.
     */
    static boolean loaded(View cell) {
        Drawable shown = ((ImageView) cell.findViewById(R.id.cat_image)).getDrawable();
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        return shown instanceof GlideDrawable;
    }
}
