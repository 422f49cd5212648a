/*
 * Shows Menu_item_data entries as grid cells, each a rounded-corner image over a name, and opens
 * Sub_Products_List when an image is tapped. The grid asks getCount for the number of cells and
 * calls getView for each visible position. getView reuses or inflates a cell, binds the item at
 * that position and sets a listener that reads the item again on tap.
 */
package com.zenrobex.nacl.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenrobex.nacl.R;
import com.zenrobex.nacl.RoundedCornersTransformation;
import com.zenrobex.nacl.Sub_Products_List;
import com.zenrobex.nacl.datamodel.Menu_item_data;

import java.util.ArrayList;

public class Crop_grid_adapter extends BaseAdapter {
    Context context ;
    ArrayList<Menu_item_data> itemDatas;
    LayoutInflater inflater;
    int res;
    ViewHolder_invations vh;
    String product_id="";
    /**
     * Corner radius and margin handed to RoundedCornersTransformation; because they are static, a
     * change applies to every instance of this class.
     */
    public static int sCorner = 15;
    public static int sMargin = 2;

    public Crop_grid_adapter(Context context, int res, ArrayList<Menu_item_data> itemDatas) {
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
    public View getView(final int i, View convertView, ViewGroup parent) {

        // With no recycled cell, one is inflated and its child views are found once and stored in
        // the tag; reused cells read them back from the tag.
        if (convertView==null){
            vh=new ViewHolder_invations();
            convertView=inflater.inflate(R.layout.crop_grid_adapter, parent, false);
            vh.Name=convertView.findViewById(R.id.item_name);
            vh.imageView=convertView.findViewById(R.id.image);
            convertView.setTag(vh);
        }else {
            vh=(ViewHolder_invations) convertView.getTag();
        }
        Glide.with(context).load(itemDatas.get(i).rs).bitmapTransform(new RoundedCornersTransformation(context, sCorner, sMargin)).into(vh.imageView);
        vh.Name.setText(itemDatas.get(i).name);
        product_id=itemDatas.get(i).product_id;

        // Set on every bind so a recycled cell opens the item it now shows: a cell moved from
        // position 7 to 2 sends item 2's product_id and name.
        vh.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(context, Sub_Products_List.class);
                in.putExtra("product_id",itemDatas.get(i).getProduct_id());
                in.putExtra("product_name",itemDatas.get(i).getName());
                Log.e("product_id","92   "+itemDatas.get(i).getProduct_id());
                context.startActivity(in);
            }
        });
        return convertView;
    }
    public class ViewHolder_invations{
        TextView Name;
        ImageView imageView;

    }
}
