/*
 * Shows a product category's heading from its extras, then its products from product_list_service.
 * The extra named product_id carries the category's id and is sent as category_id. The grid gets
 * its adapter only when the reply's success is "1".
 */
package com.zenrobex.nacl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenrobex.nacl.adapters.Crop_grid_adapter;
import com.zenrobex.nacl.utils.Constants;
import com.zenrobex.nacl.utils.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/**
 * A product category, opened from HomeActivity with its product_id, image and product_name: its
 * products from the server in a grid.
 */
public class Nagarjuna_ptoduct_list extends AppCompatActivity {
    GridView gridView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_grid);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.category_name)).setText(intent.getStringExtra("product_name"));
        // The image extra is loaded as a full address, and no base is added here.
        Glide.with(this).load(intent.getStringExtra("image")).into((ImageView) findViewById(R.id.category_image));
        gridView = findViewById(R.id.list_view);

        new ServiceRequest(Nagarjuna_ptoduct_list.this) {
            @Override
            public void onSuccess(JSONObject jo) throws JSONException {
                // Each product_data entry needs product_id, product_name and logo. A missing one
                // throws out of onSuccess, ServiceRequest catches it, and the grid stays empty.
                gridView.setAdapter(new Crop_grid_adapter(Nagarjuna_ptoduct_list.this, R.layout.crop_grid_adapter,
                        items(jo.getJSONArray("product_data"), jo.getString("image_url") + "/", "product_id", "product_name")));
            }
        }.post(Constants.product_list_service, new JSONObject(Collections.singletonMap("category_id", intent.getStringExtra("product_id"))));
    }
}
