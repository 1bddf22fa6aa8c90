/*
 * Lists plain strings in a ListView and marks one row, the selected index, with the background
 * colour, while every other row is white. Index 0 starts out selected. setData and setSelected
 * only store their values, so the caller must call notifyDataSetChanged to repaint the list.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

public class EvaCommonAdapter extends BaseAdapter {
    private List<String> contents = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Index of the highlighted row; a value outside 0 to count-1 leaves every row white.
     */
    private int selected = 0;

    public EvaCommonAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setData(List<String> names) {
        this.contents = names;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_eva_common, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Both branches set a background because a recycled row may still carry the highlight from
        // another position.
        if (position == selected) {
            vh.tvContent.setBackgroundResource(R.color.background);
        } else {
            vh.tvContent.setBackgroundResource(R.color.white);
        }
        vh.tvContent.setText(contents.get(position));

        return convertView;
    }

    static class ViewHolder {
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
