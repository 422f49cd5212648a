/*
 * Fetches the problem list for one crop and fills a grid with only the entries in problem category
 * "3". onCreateView takes the crop id and crop name from the host activity's intent and hides the
 * no-data label. When a connection is reported, it sends the id through getCropData. The
 * CustomAsync callback rebuilds menu_list from the reply, gives it to a new grid adapter and
 * registers a tap handler that starts Insects_list_catogery for the chosen entry. menu_list is
 * shared by the adapter and that handler, so positions line up.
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

public class Weeds_Fragent extends Fragment {

    View view;
    /**
     * product_id and name are replaced with the intent extras in onCreateView and may become null
     * when an extra is absent.
     */
    String product_id="", image="", name="";

    GridView gridView;

    String[] menu_names = {
            "Echinoclova Crusgalli", "Echinochloa colonum", "Fimbristylis LITTORALIS", "Cyperus ROTUNDUS", "Cyperus iria",
            "C. difformis", "DIGITARIA SANGUINALIS", "ELEUSINE INDICA", "Leptochloa chinensis", "Panicum repens",
            "COMMELINA B.", "Eclipta alba", "Marselia", "Monochoria vaginalis", "Sphenoclea zylenica"};

    /**
     * Filtered entries shared by the grid adapter and the tap handler; it is emptied before each
     * parsed reply is read.
     */
    ArrayList<Menu_item_data> menu_list = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.insects_fragment, container, false);


        // Both views are looked up before the request starts, since the reply callback uses them.
        gridView = v.findViewById(R.id.gridview);
        no_data_found = v.findViewById(R.id.no_dat_found);

        // Connectivity is checked once when the view is created; offline, only a toast appears and
        // nothing is requested.
        isNet = new ConnectionDetector(getActivity()).isConnectingToInternet();

        // Reads the host activity's intent, not this fragment's arguments.
        Intent intent = getActivity().getIntent();
        product_id = intent.getStringExtra("product_id");
        name = intent.getStringExtra("crop_name");

        // The label starts hidden, so it appears only after a reply yields no category "3" items
        // or has status "5".
        no_data_found.setVisibility(View.GONE);
        if (isNet) {
            try {

                // For product_id "7" the body is {"crop_id":"7"}.
                JSONObject jo = new JSONObject();
                jo.put("crop_id", product_id);

                // Service URL is the webdata resource string plus the path constant.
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
     * Returns right after starting the request; all view updates happen later in the callback.
     */
    public void getCropData(JSONObject jo, String url) {

        CustomAsync ca = new CustomAsync(getActivity(), jo, url, new OnAsyncCompleteRequest() {
            @Override
            public void asyncResponse(String result) {
                // A tab left before its reply came has no activity to show the reply in.
                if (getActivity() == null) {
                    return;
                }

                // A null or empty reply gives only a retry toast and leaves the grid as it was.
                if (result == null || result.equals("")) {
                    Toast.makeText(getActivity(), "Please try Again!", Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        JSONObject jo = new JSONObject(result);
                        Log.e("json", "153" + jo);

                        menu_list.clear();

                        // Status "1" builds the list, "5" shows the no-data label, and anything
                        // else is echoed in a toast.
                        String status = jo.getString("success");

                        if (status.equals("1")) {
                            // Fetched only for status "1", so a status "5" reply needs no
                            // "image_url".
                            String image_url = jo.getString("image_url");
                            JSONArray jsonArray = jo.getJSONArray("crops_data");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // All keys are read before the category filter, so a missing key
                                // in any entry, even one that would be dropped, aborts the whole
                                // reply.
                                Menu_item_data menu_item_data = new Menu_item_data();
                                // E.g. image_url "img" with logo "weed.png" gives base_url "img/"
                                // and Rs "img/weed.png".
                                menu_item_data.setBase_url(image_url + "/");
                                menu_item_data.setRs(image_url + "/" + jsonObject.getString("logo"));
                                menu_item_data.setName(jsonObject.getString("problem_name"));
                                menu_item_data.setProduct_id(jsonObject.getString("id"));
                                menu_item_data.setSymptoms(jsonObject.getString("symptoms"));
                                menu_item_data.setRecomended_products(jsonObject.getString("recomended_products"));
                                menu_item_data.setBanner_images(jsonObject.getString("banner_images"));
                                menu_item_data.setCrop_id(jsonObject.getString("crop_id"));

                                // Keeps category "3" only; entries tagged "3", "4", "3" give two
                                // grid items.
                                if (jsonObject.getString("problem_category_id").equals("3")) {
                                    menu_list.add(menu_item_data);
                                }
                            }
                            // Each successful reply installs a fresh adapter over the cleared and
                            // refilled list.
                            gridView.setAdapter(new TabSelected_grid_adapter(getActivity(), R.layout.fragment_select_item, menu_list));

                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                    // Sends the tapped entry's details; "crop_problem" carries the
                                    // crop name from the activity intent and "crop_name" carries
                                    // the entry's problem name.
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

                            // A status "1" reply with no category "3" entries leaves an empty grid
                            // and shows the label.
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
                        // Calling back with null falls into the retry-toast branch, so a reply
                        // that cannot be parsed is reported like an empty one.
                        asyncResponse(null);
                    }
                }
            }
        });
        ca.execute();
    }

    /**
     * Puts text into the arguments under "msg"; the displayed data is still driven by the activity
     * intent.
     */
    public static Weeds_Fragent newInstance(String text) {

        Weeds_Fragent f = new Weeds_Fragent();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Both are assigned in onCreateView, before getCropData can run.
     */
    boolean isNet;
    TextView no_data_found;


}
