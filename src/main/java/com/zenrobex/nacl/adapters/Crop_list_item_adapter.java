/*
 * Binds Menu_item_data entries into cells of the crop_grid_adapter layout, each a Glide image with
 * rounded corners above the item's name, and starts Problems_Catogery when an image is tapped.
 * getCount sets how many positions the list view asks for, and getView fills one cell per
 * position. Each click reads the tapped item's product_id and name into the intent.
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
import com.zenrobex.nacl.Problems_Catogery;
import com.zenrobex.nacl.R;
import com.zenrobex.nacl.RoundedCornersTransformation;
import com.zenrobex.nacl.datamodel.Menu_item_data;

import java.util.ArrayList;

public class Crop_list_item_adapter extends BaseAdapter {
    Context context ;
    ArrayList<Menu_item_data> itemDatas;
    LayoutInflater inflater;
    int res;
    ViewHolder_invations vh;
    String product_id="";
    /**
     * All instances of this class share these as the corner radius and margin of each loaded
     * image.
     */
    public static int sCorner = 15;
    public static int sMargin = 2;

    public Crop_list_item_adapter(Context context, int res, ArrayList<Menu_item_data> itemDatas) {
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

        // Lookups by id happen only when a cell is first inflated; after that the holder comes
        // from the view's tag.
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

        // The name goes out under the key crop_name here, so the receiving screen gets it under
        // that key. i is final, so the listener keeps the position it was bound to.
        vh.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(context, Problems_Catogery.class);
                in.putExtra("product_id",itemDatas.get(i).getProduct_id());
                in.putExtra("crop_name",itemDatas.get(i).getName());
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
