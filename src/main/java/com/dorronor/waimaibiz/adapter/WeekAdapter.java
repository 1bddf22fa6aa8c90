/*
 * RecyclerView adapter that lists Week entries as day items the user can toggle.
 * onCreateViewHolder inflates the item layout, and onBindViewHolder copies each Week's select flag
 * into the check icon and the item's selected state. A tap flips that flag directly in the shared
 * list, so the caller's ArrayList holds the current choices.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Week;

import java.util.ArrayList;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.MyHolder> {
    private Context context;
    /**
     * This is the caller's own list, kept by reference, so selection changes made here are visible
     * to whoever passed it in.
     */
    private ArrayList<Week> week;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    public WeekAdapter(Context context, ArrayList<Week> week) {
        this.context = context;
        this.week = week;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the item RecyclerView layout
        // params without adding it to the parent.
        View view=inflater.inflate(R.layout.adapter_week_item,parent,false);
        MyHolder holder=new MyHolder(view);
        return  holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.tvDay.setText(week.get(position).getDay());
        holder.ivSelect.setVisibility(week.get(position).isSelect() ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(week.get(position).isSelect());
        // The views are updated from the old flag before the flag is flipped. For example, a
        // selected day first hides its icon and clears its selected state, then its Week becomes
        // unselected, with no notifyItemChanged call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.ivSelect.setVisibility(week.get(position).isSelect()?View.GONE:View.VISIBLE);
                holder.itemView.setSelected(!week.get(position).isSelect());
                week.get(position).setSelect(!week.get(position).isSelect());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return week==null?0:week.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public interface OnItemClickListener
    {
        void OnItemClick(int position);
    }
}
