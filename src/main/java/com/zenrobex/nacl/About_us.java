/*
 * Builds an about screen with four accordion sections, two description texts that open in a popup
 * dialog, a milestones list and four grids filled from string array resources, plus header buttons
 * for back, home, share and dial. All the work happens in onCreate. It looks up the views,
 * attaches the listeners, hides every section, then builds each list from resources and hands it
 * to an adapter. At most one section is visible at a time, because every title click sets the
 * other three to GONE. The activity keeps no state apart from its views and the lists that back
 * the adapters.
 */
package com.zenrobex.nacl;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrobex.nacl.adapters.Menu_adapter;
import com.zenrobex.nacl.adapters.milestones_list_adapter;
import com.zenrobex.nacl.datamodel.Menu_item_data;

import java.util.ArrayList;

public class About_us extends AppCompatActivity {

    ImageView back;

    TextView about_title1, about_title2, about_title3, about_title4;
    TextView descv, descv2;

    ImageView phone_call, share, home;

    /**
     * listview gets the milestones adapter, while the three value grids and significant_grid each
     * get a Menu_adapter over the matching list below.
     */
    ExpandableHeightGridView listview, value_grid1, value_grid2, value_grid3, significant_grid;

    /**
     * Backing lists for the adapters. Each is filled once in onCreate, before its adapter is
     * created.
     */
    ArrayList<Menu_item_data> text_list = new ArrayList<>();
    ArrayList<Menu_item_data> values_list1 = new ArrayList<>();
    ArrayList<Menu_item_data> values_list2 = new ArrayList<>();
    ArrayList<Menu_item_data> values_list3 = new ArrayList<>();
    ArrayList<Menu_item_data> signi_list = new ArrayList<>();

    /**
     * Adapter for listview over text_list, with one row per entry of the years array.
     */
    milestones_list_adapter milestones_list_adapterr;
    /**
     * Section bodies shown or hidden by the matching about_title click. All four start as GONE.
     */
    LinearLayout about_lin1, about_lin2, about_lin3, about_lin4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, because those lookups search this layout.
        setContentView(R.layout.about_us);

        about_title1 = findViewById(R.id.about_title1);
        about_title2 = findViewById(R.id.about_title2);
        about_title3 = findViewById(R.id.about_title3);
        about_title4 = findViewById(R.id.about_title4);

        descv = findViewById(R.id.descv);
        descv2 = findViewById(R.id.descv2);

        about_lin1 = findViewById(R.id.about_lin1);
        about_lin2 = findViewById(R.id.about_lin2);
        about_lin3 = findViewById(R.id.about_lin3);
        about_lin4 = findViewById(R.id.about_lin4);


        home = findViewById(R.id.home);
        share = findViewById(R.id.share);
        phone_call = findViewById(R.id.phone_call);

        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes straight to the superclass handling of Back, which finishes this activity
                // when nothing else consumes the press.
                About_us.super.onBackPressed();
            }
        });


        descv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog, so nothing carries over between taps. The popup
                // shows the text of descv in its own centered window.
                final Dialog dialog = new Dialog(About_us.this);
                // FEATURE_NO_TITLE has to be requested before setContentView; requesting a window
                // feature after content is added throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.desc_popup);

                TextView desc = dialog.findViewById(R.id.desc);
                Button close = dialog.findViewById(R.id.close);
                // Copies the text descv holds at the moment of the tap, so a later change to descv
                // shows on the next tap.
                desc.setText(descv.getText());

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing does not change descv. setCancelable(true) above also lets
                        // Back or an outside tap close the popup.
                        dialog.dismiss();
                    }
                });
                // Window size and gravity are set after setContentView, so the popup wraps its
                // layout and sits in the middle of the screen.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
            }
        });

        descv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same popup as for descv, filled from descv2.
                final Dialog dialog = new Dialog(About_us.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.desc_popup);

                TextView desc = dialog.findViewById(R.id.desc);
                Button close = dialog.findViewById(R.id.close);
                desc.setText(descv2.getText());

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                // A transparent window background leaves only the popup layout's own background
                // visible, without the default dialog window frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts HomeActivity with no flags, so this screen stays on the back stack under
                // the new one.
                Intent home_page = new Intent(About_us.this, HomeActivity.class);
                startActivity(home_page);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the store details address with getPackageName() appended as
                // the id, so it always points at the installed package.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so it needs no call permission. The number comes from the call_number
                // string resource.
                String call_number = getString(R.string.call_number);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + call_number));
                startActivity(intent);
            }
        });

        // All sections start collapsed. The title handlers read these visibilities to decide
        // whether their own section is open.
        about_lin1.setVisibility(View.GONE);
        about_lin2.setVisibility(View.GONE);
        about_lin3.setVisibility(View.GONE);
        about_lin4.setVisibility(View.GONE);

        // Each title toggles its own section and collapses the others
        about_title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An open section closes and leaves all four hidden. A closed one opens and hides
                // the rest, e.g. with section 2 open, tapping title 1 shows section 1 and hides
                // section 2.
                if (about_lin1.getVisibility() == View.VISIBLE) {
                    about_lin1.setVisibility(View.GONE);
                    about_lin2.setVisibility(View.GONE);
                    about_lin3.setVisibility(View.GONE);
                    about_lin4.setVisibility(View.GONE);

                } else {
                    about_lin1.setVisibility(View.VISIBLE);
                    about_lin2.setVisibility(View.GONE);
                    about_lin3.setVisibility(View.GONE);
                    about_lin4.setVisibility(View.GONE);

                }

            }
        });
        about_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as title 1, keyed on about_lin2.
                if (about_lin2.getVisibility() == View.VISIBLE) {
                    about_lin2.setVisibility(View.GONE);
                    about_lin1.setVisibility(View.GONE);
                    about_lin3.setVisibility(View.GONE);
                    about_lin4.setVisibility(View.GONE);

                } else {
                    about_lin1.setVisibility(View.GONE);
                    about_lin2.setVisibility(View.VISIBLE);
                    about_lin3.setVisibility(View.GONE);
                    about_lin4.setVisibility(View.GONE);

                }
            }
        });

        about_title3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule, keyed on about_lin3.
                if (about_lin3.getVisibility() == View.VISIBLE) {
                    about_lin3.setVisibility(View.GONE);
                    about_lin1.setVisibility(View.GONE);
                    about_lin2.setVisibility(View.GONE);
                    about_lin4.setVisibility(View.GONE);

                } else {
                    about_lin1.setVisibility(View.GONE);
                    about_lin2.setVisibility(View.GONE);
                    about_lin3.setVisibility(View.VISIBLE);
                    about_lin4.setVisibility(View.GONE);

                }
            }
        });
        about_title4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule, keyed on about_lin4.
                if (about_lin4.getVisibility() == View.VISIBLE) {
                    about_lin4.setVisibility(View.GONE);
                    about_lin1.setVisibility(View.GONE);
                    about_lin2.setVisibility(View.GONE);
                    about_lin3.setVisibility(View.GONE);

                } else {
                    about_lin1.setVisibility(View.GONE);
                    about_lin2.setVisibility(View.GONE);
                    about_lin3.setVisibility(View.GONE);
                    about_lin4.setVisibility(View.VISIBLE);

                }
            }
        });


        listview = findViewById(R.id.listview);

        // Pairs years[i] with years_data[i] by index, so years_data must have at least as many
        // entries as years or the lookup throws ArrayIndexOutOfBoundsException. The arrays are
        // read from resources again on every pass.
        for (int i = 0; i < getResources().getStringArray(R.array.years).length; i++) {
            Menu_item_data menu_item_data = new Menu_item_data();
            menu_item_data.setName(getResources().getStringArray(R.array.years)[i]);
            menu_item_data.setCrop_text(getResources().getStringArray(R.array.years_data)[i]);
            text_list.add(menu_item_data);
        }
        // Each milestone row uses about_nacl_list_item, with the year as name and its text as crop
        // text.
        milestones_list_adapterr = new milestones_list_adapter(About_us.this, R.layout.about_nacl_list_item, text_list);
        listview.setAdapter(milestones_list_adapterr);

        value_grid1 = findViewById(R.id.value_grid1);
        value_grid2 = findViewById(R.id.value_grid2);
        value_grid3 = findViewById(R.id.value_grid3);
        significant_grid = findViewById(R.id.significant_grid);




        for (int j = 0; j < getResources().getStringArray(R.array.mission_list).length; j++) {
            Menu_item_data menu_item_data = new Menu_item_data();
            menu_item_data.name = getResources().getStringArray(R.array.mission_list)[j];
        }
        // Each value list gets one item per string in its array, and only name is set on each
        // item.
        for (int k = 0; k < getResources().getStringArray(R.array.values_list1).length; k++) {
            Menu_item_data menu_item_data = new Menu_item_data();
            menu_item_data.name = getResources().getStringArray(R.array.values_list1)[k];
            values_list1.add(menu_item_data);
        }
        for (int k = 0; k < getResources().getStringArray(R.array.values_list2).length; k++) {
            Menu_item_data menu_item_data = new Menu_item_data();
            menu_item_data.name = getResources().getStringArray(R.array.values_list2)[k];
            values_list2.add(menu_item_data);
        }
        for (int k = 0; k < getResources().getStringArray(R.array.values_list3).length; k++) {
            Menu_item_data menu_item_data = new Menu_item_data();
            menu_item_data.name = getResources().getStringArray(R.array.values_list3)[k];
            values_list3.add(menu_item_data);
        }
        // Builds signi_list the same way from significant_list.
        for (int k = 0; k < getResources().getStringArray(R.array.significant_list).length; k++) {
            Menu_item_data menu_item_data = new Menu_item_data();
            menu_item_data.name = getResources().getStringArray(R.array.significant_list)[k];
            signi_list.add(menu_item_data);
        }
        // The adapters are created only after every list is full. All four grids share the row
        // layout menu_list_item.
        value_grid1.setAdapter(new Menu_adapter(About_us.this, R.layout.menu_list_item, values_list1));
        value_grid2.setAdapter(new Menu_adapter(About_us.this, R.layout.menu_list_item, values_list2));
        value_grid3.setAdapter(new Menu_adapter(About_us.this, R.layout.menu_list_item, values_list3));
        significant_grid.setAdapter(new Menu_adapter(About_us.this, R.layout.menu_list_item, signi_list));

    }

}
