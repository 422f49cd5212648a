/*
 * Shows a crop's name and binds its tab strip and pager so that each follows the other.
 */
package com.zenrobex.nacl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zenrobex.nacl.adapters.Tab_pager_adapter;

/**
 * A crop, opened from Spices with its product_id and crop_name: tabs of its insects, diseases,
 * weeds and root health problems. Each tab's fragment reads the crop from this screen's intent.
 */
public class Problems_Catogery extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problems_catogery);
        ((TextView) findViewById(R.id.crop_name)).setText(getIntent().getStringExtra("crop_name"));
        TabLayout tabLayout = findViewById(R.id.tabs);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The adapter supplies only the pages; the tabs come from the layout, because nothing here
        // adds them.
        viewPager.setAdapter(new Tab_pager_adapter(getSupportFragmentManager()));
        // Both listeners are needed: this one selects the tab when the pager moves, and the next
        // one moves the pager when a tab is selected, as cropShowsItsNameAndFourTabsOverThePager
        // checks.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
