/*
 * Adapter for shop function entries, pairing a drawable resource id with a label by position. The
 * count comes from images alone, and getView reads both lists at the same index, so name must hold
 * at least as many entries as images or getView throws IndexOutOfBoundsException.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;

import java.util.ArrayList;

/**
 * Description:功能选择
 */

public class ShopFunctionAdapter extends BaseAdapter {


    private ArrayList<Integer> images;
    private ArrayList<String> name;
    private Context context;
    private LayoutInflater mInflater;

    public ShopFunctionAdapter(Context context, ArrayList<Integer> images, ArrayList<String> name) {
        this.context = context;
        this.images = images;
        this.name = name;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null images list yields an empty adapter; name is not checked here.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data object, so callers get back an Integer
        // equal to the index they passed.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates adapter_shop_function only when no recycled view is supplied; recycled rows
        // already carry their ViewHolder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_shop_function, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each element of images is an int drawable resource id, unboxed and loaded with
        // setImageResource.
        holder.image.setImageResource(images.get(position));
        holder.title.setText(name.get(position));
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView title;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
