/*
 * Shows a product's name from the extras at once, then replaces it and fills the dose table from
 * product_details_service. The reply's dose_data rows are appended to menu_list, and the list gets
 * its adapter only after every row has parsed. Offline, empty and failed replies leave the
 * intent's name in place and the list empty.
 */
package com.zenrobex.nacl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrobex.nacl.adapters.Crop_table_item;
import com.zenrobex.nacl.datamodel.Menu_item_data;
import com.zenrobex.nacl.utils.Constants;
import com.zenrobex.nacl.utils.ServiceRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A product, opened with its product_id: its name and dose table from the server.
 */
public class Sub_Products_List extends AppCompatActivity {
    /**
     * Filled only by onSuccess, and there is one post per onCreate, so each dose row is added
     * once.
     */
    ArrayList<Menu_item_data> menu_list = new ArrayList<>();
    TextView product_name;
    ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_products_list);
        product_name = findViewById(R.id.product_name);
        listView = findViewById(R.id.list_view);
        // Crop_grid_adapter sends the name too; Recomended_Product_adapter leaves it to the reply.
        product_name.setText(getIntent().getStringExtra("product_name"));

        // The body holds only product_id from the extras: product_id 2 posts {"product_id":"2"}.
        new ServiceRequest(Sub_Products_List.this) {
            @Override
            public void onSuccess(JSONObject jo) throws JSONException {
                // The reply's name overrides the extra, so a screen opened without a name still
                // gets one.
                product_name.setText(jo.getString("product_name"));
                JSONArray jsonArray = jo.getJSONArray("dose_data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Menu_item_data menu_item_data = new Menu_item_data();
                    // All five keys are required. A missing one throws before setAdapter,
                    // ServiceRequest prints the error, and the rows parsed so far stay in
                    // menu_list without being shown.
                    menu_item_data.setHeader_type(jsonObject.getString("header_type"));
                    menu_item_data.setCrop_text(jsonObject.getString("crop_text"));
                    menu_item_data.setCrop_des(jsonObject.getString("crop_des"));
                    menu_item_data.setDose1_des(jsonObject.getString("dose1_des"));
                    menu_item_data.setDose2_des(jsonObject.getString("dose2_des"));
                    menu_list.add(menu_item_data);
                }
                listView.setAdapter(new Crop_table_item(Sub_Products_List.this, R.layout.crop_table_list, menu_list));
            }
        }.post(Constants.product_details_service, new JSONObject(Collections.singletonMap("product_id", getIntent().getStringExtra("product_id"))));
    }
}
