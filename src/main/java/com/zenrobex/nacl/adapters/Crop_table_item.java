/*
 * Renders Menu_item_data entries as rows of a crop table, each with a crop name, a description and
 * two dose texts. getView reuses rows through a holder kept in the view tag. It then switches the
 * header between one and two columns by the item's header type before setting the four texts. Rows
 * have no click handling.
 */
package com.zenrobex.nacl.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrobex.nacl.R;
import com.zenrobex.nacl.datamodel.Menu_item_data;

import java.util.ArrayList;

public class Crop_table_item extends BaseAdapter {
    Context context ;
    ArrayList<Menu_item_data> itemDatas;
    LayoutInflater inflater;
    int res;
    ViewHolder_invations vh;
    String product_id="";
    public static int sCorner = 15;
    public static int sMargin = 2;

    public Crop_table_item(Context context, int res, ArrayList<Menu_item_data> itemDatas) {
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

        // All six child views are found once when a row is inflated and kept in the holder; a
        // recycled row gets them back from its tag.
        if (convertView==null){
            vh=new ViewHolder_invations();
            convertView=inflater.inflate(R.layout.crop_table_list, parent, false);
            vh.crop_text=convertView.findViewById(R.id.crop_text);
            vh.crop_des=convertView.findViewById(R.id.crop_des);
            vh.dose1_des=convertView.findViewById(R.id.dose1_des);
            vh.dose2_des=convertView.findViewById(R.id.dose2_des);
            vh.linear2=convertView.findViewById(R.id.linear2);
            vh.main_linear_header=convertView.findViewById(R.id.main_linear_header);
            convertView.setTag(vh);
        }else {
            vh=(ViewHolder_invations) convertView.getTag();
        }
        // equals is called on getHeader_type(), so an item with a null header type throws here.
        // Type "1" sets the header weight sum to 1 and hides linear2; any other value sets it back
        // to the layout's 2 and shows linear2, as a recycled row may come from the other type.
        if (itemDatas.get(i).getHeader_type().equals("1")){
            vh.main_linear_header.setWeightSum(1);
            vh.linear2.setVisibility(View.GONE);
        }else {
            vh.main_linear_header.setWeightSum(2);
            vh.linear2.setVisibility(View.VISIBLE);
        }
        // The four texts are set on every bind so no text from the row's earlier item stays
        // visible.
        vh.crop_text.setText(itemDatas.get(i).crop_text);
        vh.crop_des.setText(itemDatas.get(i).crop_des);
        vh.dose1_des.setText(itemDatas.get(i).dose1_des);
        vh.dose2_des.setText(itemDatas.get(i).dose2_des);
        product_id=itemDatas.get(i).product_id;

        return convertView;
    }
    public class ViewHolder_invations{
        /**
         * linear2 is the part hidden for header type "1"; main_linear_header contains it and has
         * its weight sum changed to match.
         */
        LinearLayout main_linear_header,linear2;
        TextView dose1_des,dose2_des, crop_des,crop_text;



    }
}
