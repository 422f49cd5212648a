/*
 * Fills a menu list with one row per Menu_item_data entry, setting an image from the item's
 * drawable resource id and the item's name as text. Rows are recycled through a holder kept in the
 * view tag. This adapter sets no click listeners.
 */
package com.zenrobex.nacl.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrobex.nacl.R;
import com.zenrobex.nacl.datamodel.Menu_item_data;

import java.util.ArrayList;

public class Menu_adapter extends BaseAdapter {
    Context context ;
    ArrayList<Menu_item_data> itemDatas;
    LayoutInflater inflater;
    int res;
    ViewHolder_invations vh;

    public Menu_adapter(Context context, int res, ArrayList<Menu_item_data> itemDatas) {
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

        // A new row is inflated and its two child views are looked up; recycled rows reuse the
        // holder from the tag.
        if (convertView==null){
            vh=new ViewHolder_invations();
            convertView=inflater.inflate(R.layout.menu_list_item, parent, false);
            vh.Name=convertView.findViewById(R.id.name_item);
            vh.imageView=convertView.findViewById(R.id.image0);
            convertView.setTag(vh);
        }else {
            vh=(ViewHolder_invations) convertView.getTag();
        }

        // The drawable id set on the image is the item's res, not this adapter's res field.
        vh.imageView.setImageResource(itemDatas.get(i).res);
        vh.Name.setText(itemDatas.get(i).name);

        return convertView;
    }
    public class ViewHolder_invations{
        TextView Name;
        ImageView imageView;

    }
}
