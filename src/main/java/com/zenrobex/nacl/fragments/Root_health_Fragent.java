/*
 * Loads one crop's problem list from the server and shows in a grid only the entries whose problem
 * category is "4". onCreateView reads the crop id and name from the hosting activity's intent and
 * wraps the id in a JSON request. It passes that request to getCropData when a connection is
 * reported. getCropData hands the request to CustomAsync, and its callback parses the reply into
 * menu_list, binds that list to the grid and makes taps open Insects_list_catogery with the tapped
 * entry's details. The adapter and the tap handler share menu_list, so a grid position picks the
 * same entry in both.
 */
package com.zenrobex.nacl.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrobex.nacl.ConnectionDetector;
import com.zenrobex.nacl.Insects_list_catogery;
import com.zenrobex.nacl.R;
import com.zenrobex.nacl.adapters.TabSelected_grid_adapter;
import com.zenrobex.nacl.datamodel.Menu_item_data;
import com.zenrobex.nacl.utils.Constants;
import com.zenrobex.nacl.utils.CustomAsync;
import com.zenrobex.nacl.utils.OnAsyncCompleteRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Root_health_Fragent extends Fragment {




    View view;

    /**
     * product_id and name are overwritten from the activity intent in onCreateView, and
     * getStringExtra gives null for an absent extra, so either can end up null; name is later
     * passed on as "crop_problem".
     */
    String product_id="", image="", name="";

    GridView gridView;

    String[] menu_names = {
            "Echinoclova Crusgalli", "Echinochloa colonum", "Fimbristylis LITTORALIS", "Cyperus ROTUNDUS", "Cyperus iria",
            "C. difformis", "DIGITARIA SANGUINALIS", "ELEUSINE INDICA", "Leptochloa chinensis", "Panicum repens",
            "COMMELINA B.", "Eclipta alba", "Marselia", "Monochoria vaginalis", "Sphenoclea zylenica"};

    /**
     * Holds the filtered entries; this same list object goes to the adapter and is read by the
     * click handler, and it is cleared at the start of each parsed reply.
     */
    ArrayList<Menu_item_data> menu_list = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.insects_fragment, container, false);


        // gridView and no_data_found must be found here before getCropData runs, because the reply
        // callback writes to both.
        gridView = v.findViewById(R.id.gridview);
        no_data_found = v.findViewById(R.id.no_dat_found);
        
        // Checked once per view creation; with no connection no request is sent and the grid stays
        // empty.
        isNet = new ConnectionDetector(getActivity()).isConnectingToInternet();

        // The extras come from the activity hosting this fragment, not from the fragment's own
        // arguments.
        Intent intent = getActivity().getIntent();
        product_id = intent.getStringExtra("product_id");
        name = intent.getStringExtra("crop_name");

        if (isNet) {
            try {

                // The request has a single key, e.g. {"crop_id":"12"} when the intent carried
                // product_id "12".
                JSONObject jo = new JSONObject();
                jo.put("crop_id", product_id);

                // The URL is the webdata string resource followed by the service path constant.
                getCropData(jo, getResources().getString(R.string.webdata) + Constants.crop_problem_upload_service);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception", "87   " + e);
            }

        } else {
            Toast.makeText(getActivity(), "No Internent Connection", Toast.LENGTH_SHORT).show();
        }



        return v;
    }

    /**
     * Builds and starts one request; its result arrives only through the callback, so this method
     * returns before the grid is filled.
     */
    public void getCropData(JSONObject jo, String url) {

        CustomAsync ca = new CustomAsync(getActivity(), jo, url, new OnAsyncCompleteRequest() {
            @Override
            public void asyncResponse(String result) {
                // A tab left before its reply came has no activity to show the reply in.
                if (getActivity() == null) {
                    return;
                }

                // A missing or empty reply only shows a retry toast; the grid and the no-data
                // label keep their current state.
                if (result == null || result.equals("")) {
                    Toast.makeText(getActivity(), "Please try Again!", Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        JSONObject jo = new JSONObject(result);
                        Log.e("json", "153" + jo);

                        menu_list.clear();

                        // Status "1" fills the grid, "5" only shows the no-data label, and any
                        // other value is shown as a toast.
                        String status = jo.getString("success");

                        if (status.equals("1")) {
                            // Read once the status is "1". getString throws when the key is absent,
                            // so such a reply ends in the catch.
                            String image_url = jo.getString("image_url");
                            JSONArray jsonArray = jo.getJSONArray("crops_data");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Every field is read before the category test, so an entry
                                // lacking any of these keys throws even if it would have been
                                // skipped.
                                Menu_item_data menu_item_data = new Menu_item_data();
                                // Worked: image_url "img" and logo "leaf.png" give base_url "img/"
                                // and Rs "img/leaf.png".
                                menu_item_data.setBase_url(image_url + "/");
                                menu_item_data.setRs(image_url + "/" + jsonObject.getString("logo"));
                                menu_item_data.setName(jsonObject.getString("problem_name"));
                                menu_item_data.setProduct_id(jsonObject.getString("id"));
                                menu_item_data.setSymptoms(jsonObject.getString("symptoms"));
                                menu_item_data.setRecomended_products(jsonObject.getString("recomended_products"));
                                menu_item_data.setBanner_images(jsonObject.getString("banner_images"));
                                menu_item_data.setCrop_id(jsonObject.getString("crop_id"));

                                // Only category "4" is kept; for entries with categories "3", "4",
                                // "4" this tab shows two items.
                                if (jsonObject.getString("problem_category_id").equals("4")) {
                                    menu_list.add(menu_item_data);
                                }
                            }
                            // A new adapter is set on every successful reply, replacing any
                            // earlier one.
                            gridView.setAdapter(new TabSelected_grid_adapter(getActivity(), R.layout.fragment_select_item, menu_list));

                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                    // The extras carry the tapped entry's fields; "crop_problem"
                                    // gets the crop name read from the activity intent, while
                                    // "crop_name" gets the entry's problem name.
                                    Intent intent = new Intent(getActivity(), Insects_list_catogery.class);
                                    intent.putExtra("images", menu_list.get(i).getBanner_images());
                                    intent.putExtra("base_url", menu_list.get(i).getBase_url());
                                    intent.putExtra("symptoms", menu_list.get(i).getSymptoms());
                                    intent.putExtra("crop_id", menu_list.get(i).getCrop_id());
                                    intent.putExtra("crop_problem", name);
                                    intent.putExtra("crop_name",  menu_list.get(i).getName());
                                    intent.putExtra("recomended_products",  menu_list.get(i).getRecomended_products());

                                    getActivity().startActivity(intent);
                                }
                            });

                            // An empty filtered list, such as a reply holding only category "3"
                            // entries, shows the no-data label over an empty grid.
                            if (menu_list.size() == 0) {
                                no_data_found.setVisibility(View.VISIBLE);
                            }
                        } else if (status.equals("5")) {
                            no_data_found.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(getActivity(), "" + status, Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        // The list is already cleared, so the grid lets it go, and the reply is
                        // handled as a failed call.
                        gridView.setAdapter(null);
                        // Re-entering with null reaches the retry-toast branch, so the user sees a
                        // malformed reply the same way as an empty one.
                        asyncResponse(null);
                    }
                }
            }
        });
        ca.execute();
    }

    /**
     * isNet and no_data_found are set in onCreateView before any request goes out.
     */
    boolean isNet;
    TextView no_data_found;

    /**
     * Builds the fragment with text under the "msg" argument key; the data shown still comes from
     * the activity intent, not from these arguments.
     */
    public static Root_health_Fragent newInstance(String text) {
        Root_health_Fragent f = new Root_health_Fragent();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }


}
