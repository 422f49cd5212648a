/*
 * Fills a list with rows that each show an item's name and crop text over one of three backgrounds
 * that cycle by position. Tapping the text opens a centered popup with the full text. Each row
 * caches its views in a ViewHolder_invations stored as the row's tag, so recycled rows skip
 * findViewById.
 */
package com.zenrobex.nacl.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrobex.nacl.R;
import com.zenrobex.nacl.datamodel.Menu_item_data;

import java.util.ArrayList;

public class milestones_list_adapter extends BaseAdapter {
    ArrayList<Menu_item_data> itemDatas;

    LayoutInflater inflater;
    Context context;
    int res;
    /**
     * Holds whichever row holder getView handled last; getView sets it again on every call before
     * use.
     */
    ViewHolder_invations vh;
    public static int sCorner = 15;
    public static int sMargin = 2;
    /**
     * The row's style, 0, 1 or 2, taken from its position on each getView call.
     */
    int index=0;
    String product_id="";
    public milestones_list_adapter(Context context, int res, ArrayList<Menu_item_data> itemDatas) {
        this.context = context;
        this.itemDatas = itemDatas;
        this.res = res;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itemDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Rows always inflate about_nacl_list_item, whatever layout was passed to the constructor.
        if(view==null) {
            vh=new ViewHolder_invations();
            view = inflater.inflate(R.layout.about_nacl_list_item, viewGroup ,false);
            vh.year= view.findViewById(R.id.year);
            vh.desc= view.findViewById(R.id.desc);
            vh.bg_image=view.findViewById(R.id.bg_image);
            view.setTag(vh);
        }else
            vh= (ViewHolder_invations) view.getTag();

        vh.year.setText(itemDatas.get(i).getName());
        vh.desc.setText(itemDatas.get(i).getCrop_text());
        // Three styles repeat down the list. Position 0 gets about_list_bg1 with title2_border; 4
        // gives 4 % 3 = 1, so about_list_bg2 with title3_border; 5 gives 2, so about_list_bg with
        // title1_border. Both backgrounds are set on every call, so a recycled row never keeps its
        // old style.
        index=i%3;
        if(index==0){
            vh.bg_image.setBackground(context.getResources().getDrawable(R.drawable.about_list_bg1));
            vh.desc.setBackground(context.getResources().getDrawable(R.drawable.title2_border));
            index=1;
        }else if(index==1){
            vh.bg_image.setBackground(context.getResources().getDrawable(R.drawable.about_list_bg2));
            vh.desc.setBackground(context.getResources().getDrawable(R.drawable.title3_border));
            index=2;
        }else if(index==2){
            vh.bg_image.setBackground(context.getResources().getDrawable(R.drawable.about_list_bg));
            vh.desc.setBackground(context.getResources().getDrawable(R.drawable.title1_border));
            index=0;
        }
        // A fresh listener is set on each bind, so a recycled row opens the text of its current
        // position i, not the one it first showed.
        vh.desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // custom dialog
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Cancelable, so the back key closes the popup as well as the close button.
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.desc_popup);
                TextView desc= dialog.findViewById(R.id.desc);
                Button close= dialog.findViewById(R.id.close);
                desc.setText(itemDatas.get(i).getCrop_text());
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Wraps the popup's window to its content and centers it on screen.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
            }
        });

        return view;
    }
    public class ViewHolder_invations{

        ImageView bg_image;
        TextView year;
        TextView desc;

    }
}
