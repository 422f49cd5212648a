/*
 * Fetches a crop's problems from a web service and lists those in category "1" in a grid that
 * opens a detail screen on tap. onCreateView takes product_id and crop_name from the host
 * activity's intent. If online, it sends {"crop_id": product_id} with CustomAsync to the webdata
 * address plus Constants.crop_problem_upload_service. The reply callback stores the parsed reply
 * in the static job, turns matching crops_data items into Menu_item_data in menu_list and binds
 * that list to a TabSelected_grid_adapter. The click listener reads the same list by position.
 * Errors end in a toast or the no-data label.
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

public class Insects_Fragent extends Fragment {
    /**
     * Static, so the most recent reply parsed by any instance stays readable at class level. It is
     * replaced as soon as a reply parses as JSON, before its fields are checked.
     */
    public static JSONObject job;
    View view;
    GridView gridView;
    String[] menu_names = {"Stem Borer","Leaf Folder","BPH","Paddy Mites", "Gall Midge","Cut worm/Army worm","Rice Hispa"};
    boolean isNet;
    /**
     * Written only by the reply callback and read by the grid adapter and the click listener; each
     * parsed reply clears it first.
     */
    ArrayList<Menu_item_data> menu_list = new ArrayList<>();
    String product_id = "";
    String image = "";
    String name="";
    TextView no_data_found;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.insects_fragment, container, false);
        gridView = v.findViewById(R.id.gridview);
        no_data_found= v.findViewById(R.id.no_dat_found);
        // Tested once per view creation. When offline, a toast is shown and no request goes out,
        // so the grid stays empty.
        isNet = new ConnectionDetector(getActivity()).isConnectingToInternet();
        Intent intent = getActivity().getIntent();
        // A missing extra leaves this null, and org.json's put then drops crop_id from the request
        // rather than storing a value.
        product_id = intent.getStringExtra("product_id");
        name=intent.getStringExtra("crop_name");
        if (isNet) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("crop_id", product_id);
                getCropData(jo, getResources().getString(R.string.webdata) + Constants.crop_problem_upload_service);

            } catch (Exception e) {
                // Failures while building or sending the request are logged only; the view is
                // returned either way.
                e.printStackTrace();
                Log.e("Exception", "87   " + e);
            }
        } else {
            Toast.makeText(getActivity(), "No Internent Connection", Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    /**
     * Depends on gridView and no_data_found being assigned first, as onCreateView does, because
     * the callback updates both.
     */
    public void getCropData(JSONObject jo, String url) {
        CustomAsync ca = new CustomAsync(getActivity(), jo, url, new OnAsyncCompleteRequest() {
            @Override
            public void asyncResponse(String result) {
                // A tab left before its reply came has no activity to show the reply in.
                if (getActivity() == null) {
                    return;
                }
                if (result != null && !result.equals("")) {
                    try {
                        job = new JSONObject(result);
                        Log.e("json", "153" + job);
                        menu_list.clear();
                        String status = job.getString("success");
                        // "1" carries data, "5" means nothing to show, and any other status is
                        // shown as toast text. Only "1" needs image_url.
                        if (status.equals("1")) {
                            String image_url = job.getString("image_url");
                            JSONArray jsonArray = job.getJSONArray("crops_data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Menu_item_data menu_item_data = new Menu_item_data();
                                // For image_url "u" and logo "a.png", base_url is "u/" and rs is
                                // "u/a.png".
                                menu_item_data.setBase_url(image_url + "/");
                                menu_item_data.setRs(image_url+"/"+jsonObject.getString("logo"));
                                menu_item_data.setName(jsonObject.getString("problem_name"));
                                menu_item_data.setProduct_id(jsonObject.getString("id"));
                                menu_item_data.setSymptoms(jsonObject.getString("symptoms"));
                                menu_item_data.setRecomended_products(jsonObject.getString("recomended_products"));
                                menu_item_data.setBanner_images(jsonObject.getString("banner_images"));
                                menu_item_data.setCrop_id(jsonObject.getString("crop_id"));
                                // All entries are parsed, but only problem_category_id "1" is
                                // kept. Any entry lacking a read key throws, and the catch takes
                                // over for the whole reply.
                                if(jsonObject.getString("problem_category_id").equals("1")){
                                    menu_list.add(menu_item_data);
                                }
                            }
                            // The adapter holds this same menu_list, so a grid position is also an
                            // index into menu_list.
                            gridView.setAdapter(new TabSelected_grid_adapter(getActivity(), R.layout.fragment_select_item, menu_list));
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    Intent intent = new Intent(getActivity(), Insects_list_catogery.class);
                                    intent.putExtra("images", menu_list.get(i).getBanner_images());
                                    intent.putExtra("base_url",menu_list.get(i).getBase_url());
                                    intent.putExtra("symptoms",menu_list.get(i).getSymptoms());
                                    intent.putExtra("crop_id",menu_list.get(i).getCrop_id());
                                    // crop_problem gets the crop name from the launching intent,
                                    // and crop_name gets the tapped entry's problem_name.
                                    intent.putExtra("crop_problem",name);
                                    intent.putExtra("crop_name",menu_list.get(i).getName());
                                    intent.putExtra("recomended_products",menu_list.get(i).getRecomended_products());
                                    getActivity().startActivity(intent);
                                }
                            });
                            // Status "1" with no category "1" entries leaves an empty grid bound
                            // and reveals the no-data label.
                            if(menu_list.size()==0){
                                no_data_found.setVisibility(View.VISIBLE);
                            }
                        } else if(status.equals("5")) {

                            no_data_found.setVisibility(View.VISIBLE);
                        }else{
                            // A reply with success "3", for instance, produces a toast showing
                            // "3".
                            Toast.makeText(getActivity(), ""+status, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // The list is already cleared, so the grid lets it go, and the reply is
                        // handled as a failed call.
                        gridView.setAdapter(null);
                        // Calling back in with null skips to the final branch after the activity
                        // check, so a parse failure shows "Please try Again!".
                        asyncResponse(null);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please try Again!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ca.execute();
    }
    /**
     * Stores text under "msg" in the arguments; the crop id used by onCreateView comes from the
     * host activity's intent instead.
     */
    public static Insects_Fragent newInstance(String text) {

        Insects_Fragent f = new Insects_Fragent();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;

    }
}
