/*
 * Shows a list of PeiTime entries as "stime-ltime" rows. setEditor switches the rows between a
 * view mode with an arrow and an edit mode with a delete label. Tapping delete reports "delete"
 * and the row position to OnChangeListener. The entries come from setData.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.PeiTime;
import com.dorronor.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

public class SetSendTimeAdapter extends BaseAdapter {
    private Context context;
    private List<PeiTime> peiTimes = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean editor = false; //默认显示item时是否可以编辑
    OnChangeListener changeListener;

    public SetSendTimeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        // A null list from setData counts as empty.
        return peiTimes == null ? 0 : peiTimes.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the PeiTime at that position.
        return position;
    }

    /**
     * Keeps the given list object itself and does not refresh; rows change only once
     * notifyDataSetChanged runs.
     */
    public void setData(List<PeiTime> times) {
        this.peiTimes = times;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled, and the holder is stored as the tag only when a new view is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_send_time, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PeiTime peiTime = peiTimes.get(position);
        String msg = peiTime.stime + "-" + peiTime.ltime;
        holder.tvTime.setText(msg);
        // Both views' visibility is set in each branch so a recycled row switches fully between
        // modes.
        if (editor) {
            holder.ivArrow.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.GONE);
        }
        // Rebound on every call so the captured position matches the recycled row. It is attached
        // in both modes, but the label is visible only in edit mode.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("delete", position);
            }
        });


        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    static class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnChangeListener {
        void change(String action, int position);
    }
}
