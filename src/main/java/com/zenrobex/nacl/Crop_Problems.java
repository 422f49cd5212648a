/*
 * Shows crop categories fetched from a web service as a grid, next to a side drawer of fixed crop
 * names and header buttons for back, home, share and dial. onCreate checks connectivity once. When
 * online, it calls getCropData with an empty JSON object and a service URL; offline, it shows a
 * toast and loads nothing. getCropData runs a CustomAsync request, and its callback parses the
 * reply into menu_list and sets a new Crop_problems_adapter on the grid. An empty reply or a reply
 * that fails to parse shows an indefinite snackbar, and its retry restarts the activity to send
 * the request again.
 */
package com.zenrobex.nacl;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrobex.nacl.adapters.Crop_problems_adapter;
import com.zenrobex.nacl.adapters.Text_list_item;
import com.zenrobex.nacl.datamodel.Menu_item_data;
import com.zenrobex.nacl.utils.CustomAsync;
import com.zenrobex.nacl.utils.OnAsyncCompleteRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Crop_Problems extends AppCompatActivity {
    DrawerLayout drawerLayout;
    RelativeLayout left_drawer, main_content;
    ListView slid_list_view;
    /**
     * Labels for the drawer list. The grid does not use them; it shows the server data in
     * menu_list.
     */
    String menu_names[] = {"Paddy", "Cotton", "Soybean", "Sugarcane", "Pulses", "Fruits", "Tea", "Wheat", "Groundnut", "Maize", "Chillies", "Vegetables", "Spices"};
    /**
     * Grid data, cleared and refilled each time a reply parses as JSON.
     */
    ArrayList<Menu_item_data> menu_list = new ArrayList<>();
    ArrayList<Menu_item_data> slide_menu_list = new ArrayList<>();
    GridView gridView;
    ImageView back;
    private float lastTranslate = 0.0f;
    ImageView phone_call, share, home;
    TextView header_title;
    /**
     * Set once in onCreate and not checked again later.
     */
    boolean isNet;
    /**
     * Anchor for the retry snackbar, set to main_content in onCreate.
     */
    View view;

    String product_url = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_problems);
        drawerLayout = findViewById(R.id.drawer_layout);
        left_drawer = findViewById(R.id.menuLayout);
        main_content = findViewById(R.id.main_content);
        view = main_content;
        slid_list_view = findViewById(R.id.menu_list);
        // The drawer list is filled from menu_names right away, without waiting for the network.
        slid_list_view.setAdapter(new Text_list_item(Crop_Problems.this, R.layout.text_list_item, menu_names));


        header_title = findViewById(R.id.header_title);
        home = findViewById(R.id.home);
        share = findViewById(R.id.share);
        phone_call = findViewById(R.id.phone_call);


        back = findViewById(R.id.back);
        gridView = findViewById(R.id.list_view);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Crop_Problems.super.onBackPressed();

            }
        });

        // Connectivity is checked only here, so coming online later does nothing until the screen
        // is opened again.
        isNet = new ConnectionDetector(Crop_Problems.this).isConnectingToInternet();
        if (isNet) {
            try {
                JSONObject jo = new JSONObject();
                // The URL is the webdata string resource followed by crop_category_service from
                // the utils Constants class, not from the Constants class in this package.
                this.getCropData(jo, this.getResources().getString(R.string.webdata) + com.zenrobex.nacl.utils.Constants.crop_category_service);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception", "87   " + e);
            }
        } else {
            Toast.makeText(Crop_Problems.this, "No Internent Connection", Toast.LENGTH_SHORT).show();
        }

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent home_page = new Intent(Crop_Problems.this, HomeActivity.class);
                startActivity(home_page);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String call_number = getString(R.string.call_number);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + call_number));
                startActivity(intent);


            }
        });

        // Set in code, which replaces any title text in the layout.
        header_title.setText("Crop Problems & Solutions");
    }


    /**
     * Builds a CustomAsync for jo and url whose callback fills menu_list and the grid. The request
     * starts only at execute() at the end.
     */
    public void getCropData(JSONObject jo, String url) {
        CustomAsync ca = new CustomAsync(Crop_Problems.this, jo, url, new OnAsyncCompleteRequest() {
            @Override
            public void asyncResponse(String result) {
                // A null or empty reply goes to the retry snackbar. Any other text must parse as a
                // JSON object, or the catch below hands it on as a null reply.
                if (result != null && !result.equals("")) {
                    try {
                        JSONObject jo = new JSONObject(result);
                        Log.e("json", "153" + jo);

                        // Clearing first means a repeat reply replaces the grid contents instead
                        // of adding duplicates to them.
                        menu_list.clear();

                        // Both success and image_url are required. A missing key throws
                        // JSONException, which is caught below and offers the retry.
                        String status = jo.getString("success");
                        String image_url = jo.getString("image_url");


                        // Only the string "1" counts as success. Any other value, e.g. "0", is
                        // shown as a toast, and the grid keeps whatever adapter it already had.
                        if (status.equals("1")) {

                            JSONArray jsonArray = jo.getJSONArray("category_data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Menu_item_data menu_item_data = new Menu_item_data();
                                // The logo address is image_url, a slash, then logo, e.g. "base"
                                // and "a.png" give "base/a.png".
                                menu_item_data.setRs(image_url + "/" + jsonObject.getString("logo"));

                                menu_item_data.setName(jsonObject.getString("crop_category_name"));
                                // The category_id string is kept as the product id of the item.
                                menu_item_data.setProduct_id(jsonObject.getString("category_id"));
                                menu_list.add(menu_item_data);
                            }


                            Log.e("crop_grid_adapter2", "153");

                            // A new adapter is built on every successful reply instead of updating
                            // the old one.
                            gridView.setAdapter(new Crop_problems_adapter(Crop_Problems.this, R.layout.crop_grid_adapter2, menu_list));

                        } else {
                            Toast.makeText(Crop_Problems.this, "" + status, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Calling this same callback with null sends parse errors to the snackbar
                        // branch, just like empty replies. The recursion goes only one level deep,
                        // because null skips the try.
                        asyncResponse(null);
                    }
                } else {
                    // Retry restarts the activity, which requests the data again
                    Snackbar snackBar = Snackbar.make(view, "Please try Again!", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Finishing and then starting getIntent() relaunches this screen with
                            // the same intent and extras, which repeats the connectivity check and
                            // the request.
                            finish();
                            startActivity(getIntent());
                        }
                    });
                    // The action text is red and the message text yellow. The message TextView is
                    // found by the support design library's snackbar_text id.
                    snackBar.setActionTextColor(Color.RED);
                    View snackBarView = snackBar.getView();
                    TextView textView = snackBarView.findViewById(android.support.design.R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);

                    snackBar.show();
                }

            }
        });
        // Starts the request; the reply arrives later through asyncResponse.
        ca.execute();
    }


}
