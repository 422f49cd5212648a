/*
 * Shows Menu_item_data entries as cells of the fragment_select_item layout, each a Glide image
 * with rounded corners and the item's name, with no tap handling. The grid calls getCount for the
 * cell total and getView for each visible position. getView inflates or recycles a cell and binds
 * it.
 */
package com.zenrobex.nacl.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenrobex.nacl.R;
import com.zenrobex.nacl.RoundedCornersTransformation;
import com.zenrobex.nacl.datamodel.Menu_item_data;

import java.util.ArrayList;

public class TabSelected_grid_adapter extends BaseAdapter {
    Context context ;
    ArrayList<Menu_item_data> itemDatas;
    LayoutInflater inflater;
    int res;
    ViewHolder_invations vh;
    /**
     * Because these are static, every instance draws images with the same corner radius and
     * margin.
     */
    public static int sCorner = 15;
    public static int sMargin = 2;

    public TabSelected_grid_adapter(Context context, int res, ArrayList<Menu_item_data> itemDatas) {
        this.context = context;
        this.itemDatas = itemDatas;
        this.res=res;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return itemDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        // The text view here has the id textview, not item_name, so this adapter needs a layout
        // that defines both textview and image.
        if (convertView==null){
            vh=new ViewHolder_invations();
            convertView=inflater.inflate(R.layout.fragment_select_item, parent, false);
            vh.Name=convertView.findViewById(R.id.textview);
            vh.imageView=convertView.findViewById(R.id.image);
            convertView.setTag(vh);
        }else {
            vh=(ViewHolder_invations) convertView.getTag();
        }
        // Glide replaces any pending load for this image view, so a recycled cell ends up with
        // this item's picture.
        Glide.with(context).load(itemDatas.get(i).rs).bitmapTransform(new RoundedCornersTransformation(context, sCorner, sMargin)).into(vh.imageView);
        vh.Name.setText(itemDatas.get(i).getName());
        return convertView;
    }
    public class ViewHolder_invations{
        TextView Name;
        ImageView imageView;

    }
}
