/*
 * Binds Menu_item_data entries to grid cells of a rounded Glide image and a name, and starts
 * Sub_Products_List when an image is tapped. Only the tapped item's product_id travels in the
 * intent; the name is shown in the cell but not passed on. Cells are recycled through a holder
 * stored in the view tag.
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

public class Recomended_Product_adapter extends BaseAdapter {
    Context context ;
    ArrayList<Menu_item_data> itemDatas;
    LayoutInflater inflater;
    int res;
    ViewHolder_invations vh;
    String product_id="";
    /**
     * Corner radius and margin for each image's rounded-corner transformation; they are static and
     * so common to all instances.
     */
    public static int sCorner = 15;
    public static int sMargin = 2;

    public Recomended_Product_adapter(Context context, int res, ArrayList<Menu_item_data> itemDatas) {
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

        // The first use of a cell inflates crop_grid_adapter and stores its two views in a holder;
        // later uses fetch that holder from the tag.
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

        // Re-set on each bind around the final position i, so after recycling a tap still opens
        // the item now displayed; a cell at position 4 sends item 4's product_id.
        vh.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(context, Sub_Products_List.class);
                in.putExtra("product_id",itemDatas.get(i).getProduct_id());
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
