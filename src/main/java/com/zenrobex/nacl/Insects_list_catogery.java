/*
 * Shows a crop problem entirely from its intent extras, with no server call, so the
 * recommended-product grid is filled synchronously during onCreate. The texts and banner are set
 * before the products are parsed, so a bad product list leaves them in place.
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
import com.zenrobex.nacl.adapters.Recomended_Product_adapter;
import com.zenrobex.nacl.utils.ServiceRequest;

import org.json.JSONArray;

/**
 * A crop problem, opened from a problem tab: its name, crop, banner, symptoms and recommended
 * products, all from the extras.
 */
public class Insects_list_catogery extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insects_list_catogery);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.crop_name)).setText(intent.getStringExtra("crop_name"));
        ((TextView) findViewById(R.id.crop_problem)).setText(intent.getStringExtra("crop_problem"));
        ((TextView) findViewById(R.id.symptoms)).setText(intent.getStringExtra("symptoms"));
        String base_url = intent.getStringExtra("base_url");
        // base_url is joined to images with nothing between them, so the extras must carry any
        // slash; CropFlowTest checks that base_url + images is the stub's images/banner.png.
        Glide.with(this).load(base_url + intent.getStringExtra("images")).into((ImageView) findViewById(R.id.banner));
        // Logos use base_url as given, with no slash added, unlike the screens that read image_url
        // from a reply.
        try {
            // recomended_products is the text of a JSON array of product_id, product_name and logo.
            ((GridView) findViewById(R.id.list_view)).setAdapter(new Recomended_Product_adapter(Insects_list_catogery.this, R.layout.crop_grid_adapter,
                    ServiceRequest.items(new JSONArray(intent.getStringExtra("recomended_products")), base_url, "product_id", "product_name")));
        } catch (Exception e) {
            // Text that is not a JSON array, or an entry missing one of its keys, ends here and
            // leaves the grid without an adapter.
            e.printStackTrace();
        }
    }
}
