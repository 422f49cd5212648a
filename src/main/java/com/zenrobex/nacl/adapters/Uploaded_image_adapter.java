/*
 * Binds a list of image Uris to rows that each show the picture and a delete button, alongside a
 * type list in Constants.imagesType kept in the same order. getView loads each image with Glide,
 * either as the Uri or as its path, depending on the type. A delete tap removes the entry from
 * both lists, redraws and reports to the delete_image listener. set_image loads one entry into an
 * outside ImageView with a similar choice.
 */
package com.zenrobex.nacl.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenrobex.nacl.Constants;
import com.zenrobex.nacl.R;

import java.util.ArrayList;

public class Uploaded_image_adapter extends BaseAdapter {
    /**
     * Public so callers can read what remains after deletes; getCount follows its size.
     */
    public ArrayList<Uri> data;
    LayoutInflater inflater;
    Context context;
    int res;
    int id;
    delete_image delete_image;
    /**
     * Passed back unchanged in each delete callback; it stays 0 with the three-argument
     * constructor.
     */
    int edit_view=0;
    public void setDelete_listener(delete_image delete_image){
        this.delete_image=delete_image;
    }
    public Uploaded_image_adapter(Context context, int res, ArrayList<Uri> data) {

        this.context = context;
        this.data=data;
        this.res=res;
        inflater = LayoutInflater.from(context);
    }
    public Uploaded_image_adapter(Context context, int res, ArrayList<Uri> data,int edit_view) {

        this.context = context;
        this.data=data;
        this.res=res;
        this.edit_view=edit_view;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder_grid vh;
        if(convertView==null){
            convertView = inflater.inflate(res, parent ,false);
            vh=new ViewHolder_grid();
            vh.cat_image= convertView.findViewById(R.id.cat_image);
            vh.delete= convertView.findViewById(R.id.delete);
            convertView.setTag(vh);
        }
        else
        vh= (ViewHolder_grid) convertView.getTag();
        // Type "2" loads the Uri's path as a string, and any other type loads the Uri itself. The
        // type is looked up by the same position, so imagesType needs an entry for every row.
        if(Constants.imagesType.get(position).equals("2")){
            Glide.with(context).load(data.get(position).getPath()).placeholder(R.drawable.paddy).crossFade().into(vh.cat_image);
        }else{
            Glide.with(context).load(data.get(position)).placeholder(R.drawable.paddy).crossFade().into(vh.cat_image);
            Log.e("Image_path11",""+data.get(position).toString());
        }

        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists drop the same index before notifyDataSetChanged redraws, which keeps
                // them aligned. The listener then hears the old position after the list has
                // already shrunk.
                data.remove(position);
                Constants.imagesType.remove(position);
                notifyDataSetChanged();
                delete_image.delete_imgae(position,edit_view);
            }
        });
        return convertView;
    }
    class ViewHolder_grid{
        ImageView cat_image;
        ImageView delete;
        TextView title;
    }
    public void set_image(int size, int position, ArrayList<Integer> type, ImageView img){
        if(size>0){
            // Here type 0 loads the Uri and any other value loads the path. When size is 0 or
            // less, the path is always used and type is not read.
            if(type.get(position)==0){
                Glide.with(context).load(data.get(position)).placeholder(R.drawable.paddy).crossFade().into(img);
                Log.e("Image_path0",""+data.get(position).toString());
            }else
            {
                Glide.with(context).load(data.get(position).getPath()).placeholder(R.drawable.paddy).crossFade().into(img);
                Log.e("Image_path1",""+data.get(position).toString());
            }
        }
        else
            Glide.with(context).load(data.get(position).getPath()).placeholder(R.drawable.paddy).crossFade().into(img);

    }

    public interface delete_image{
        void delete_imgae(int position,int edit_view);
    }
}
