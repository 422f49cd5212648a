/*
 * Supplies four tab pages to a view pager: insects, diseases, weeds and root health. The fragments
 * are built once in the constructor, and getItem hands back those same instances by position.
 */
package com.zenrobex.nacl.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.zenrobex.nacl.fragments.Diseases_Fragent;
import com.zenrobex.nacl.fragments.Insects_Fragent;
import com.zenrobex.nacl.fragments.Root_health_Fragent;
import com.zenrobex.nacl.fragments.Weeds_Fragent;

public class Tab_pager_adapter extends FragmentStatePagerAdapter {
    private final Insects_Fragent lf1;
    Diseases_Fragent lf2;
    Weeds_Fragent lf3;
    Root_health_Fragent lf4;

    public Tab_pager_adapter(FragmentManager manager) {
        super(manager);
        lf1= Insects_Fragent.newInstance("Insects, intance");
        lf2 =Diseases_Fragent.newInstance("Diseases, intance");
        lf3 = Weeds_Fragent.newInstance("Weeds, intance");
        lf4 = Root_health_Fragent.newInstance("RootHealth, intance");
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;

        // Positions 0 to 2 pick the insects, diseases and weeds pages; any other position, which
        // with getCount at 4 means 3, returns the root health page.
        switch (i) {
            case 0:
                fragment = lf1;
                break;
            case 1:
                fragment = lf2;
                break;

            case 2:
                fragment=lf3;
                break;
            default:
                fragment=lf4;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at four, matching the four fragments built in the constructor.
        return 4;
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only calls the parent, so the primary page is tracked the way FragmentStatePagerAdapter
        // does by default.
        super.setPrimaryItem(container, position, object);


    }
}
