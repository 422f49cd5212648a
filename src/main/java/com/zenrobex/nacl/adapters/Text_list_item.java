/*
 * Shows each string of an array as one row of the text_list_item layout. The list view takes the
 * row count from the array length. getView fills the name text of a new or recycled row with the
 * string at that position.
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

public class Text_list_item extends BaseAdapter {
    Context context;
    /**
     * Held by reference; a null array makes getCount throw.
     */
    String[] itemDatas;
    LayoutInflater inflater;
    int res;
    ViewHolder_invations vh;

    public Text_list_item(Context context, int res, String[] itemDatas) {
        this.context = context;
        this.itemDatas = itemDatas;
        this.res = res;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return itemDatas.length;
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

        if (convertView == null) {
            vh = new ViewHolder_invations();
            convertView = inflater.inflate(R.layout.text_list_item, parent, false);
            vh.Name = convertView.findViewById(R.id.name_item);
            // The image view is looked up and kept in the holder but is not set here, so it shows
            // whatever the layout gives it.
            vh.imageView = convertView.findViewById(R.id.image0);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder_invations) convertView.getTag();
        }

        vh.Name.setText(itemDatas[i]);

        return convertView;
    }

    public class ViewHolder_invations {
        TextView Name;
        ImageView imageView;

    }
}
