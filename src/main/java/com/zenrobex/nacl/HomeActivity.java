/*
 * Builds the launcher's two-entry menu from local items, then fills the category grid from the
 * product_category_service reply. The menu is ready at once. The grid stays empty until
 * ServiceRequest delivers a reply whose success is "1", and it stays empty after any failure,
 * which ServiceRequest toasts.
 */
package com.zenrobex.nacl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.zenrobex.nacl.adapters.Menu_adapter;
import com.zenrobex.nacl.adapters.Product_grid_adapter;
import com.zenrobex.nacl.datamodel.Menu_item_data;
import com.zenrobex.nacl.utils.Constants;
import com.zenrobex.nacl.utils.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Launcher screen: a menu that opens Crop_Problems and About_us, over the product categories
 * loaded from the server.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Holds the menu rows in order, and that order decides where a tap goes, so position 0 must
     * stay Crop Problems.
     */
    ArrayList<Menu_item_data> menu_list = new ArrayList<>();
    GridView gridView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        ListView listView = findViewById(R.id.menu_list);
        gridView = findViewById(R.id.list_view);

        menu_list.add(menuItem("Crop Problems & Solutions", R.drawable.menu_crop));
        menu_list.add(menuItem("About Us", R.drawable.menu_about));
        listView.setAdapter(new Menu_adapter(HomeActivity.this, R.layout.menu_list_item, menu_list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 opens Crop_Problems and every other position opens About_us, so a
                // third menu row would also open About_us.
                startActivity(new Intent(HomeActivity.this, i == 0 ? Crop_Problems.class : About_us.class));
            }
        });

        // onSuccess runs on the main thread, after CustomAsync hands the reply to this listener,
        // so it may set the adapter directly.
        new ServiceRequest(HomeActivity.this) {
            @Override
            public void onSuccess(JSONObject jo) throws JSONException {
                // image_url gets a slash before each logo: image_url images and logo a.png give
                // images/a.png for the cell.
                gridView.setAdapter(new Product_grid_adapter(HomeActivity.this, R.layout.crop_grid_adapter,
                        items(jo.getJSONArray("category_data"), jo.getString("image_url") + "/", "category_id", "category_name")));
            }
        }.post(Constants.product_category_service, new JSONObject());
    }

    Menu_item_data menuItem(String name, int res) {
        Menu_item_data menu_item_data = new Menu_item_data();
        menu_item_data.setName(name);
        menu_item_data.setRes(res);
        return menu_item_data;
    }
}
