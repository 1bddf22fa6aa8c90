/*
 * Shows a list of Attr entries in a RecyclerView, one row per entry, with the entry's key as a
 * title and each of its values as a tag in a TagView. The list comes in through setData, which
 * replaces it and redraws every row; until then the adapter reports no items. Taps on a row's
 * delete and notify labels are passed to the registered listeners with that row's position.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.Attr;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.tagview.Tag;
import com.dorronor.waimaibiz.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

public class AddAttrAdapter extends RecyclerView.Adapter<AddAttrAdapter.MyViewHolder> {

    /**
     * Null until setData is called; getItemCount returns 0 in that case, so onBindViewHolder never
     * reads it.
     */
    private List<Attr> data;
    private LayoutInflater inflater;
    private Context context;

    private OnDeteleListener deteleListener;
    private OnNotifyListener notifyListener;

    /**
     * Called with the adapter position captured when the row was bound.
     */
    public interface OnDeteleListener {
        void delete(int position);
    }

    public interface OnNotifyListener {
        void notify(int position);
    }

    public AddAttrAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.adapter_add_attr_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvAttrTitle.setText(data.get(position).key);

        List<Tag> tagList = new ArrayList<>();
        Log.d("setData", "val:-- " + data.get(position).val.size());
        // One Tag per value string, all with the same colour; an entry with three values yields
        // three tags.
        for (int i = 0; i < data.get(position).val.size(); i++) {
            Tag tag1 = new Tag(data.get(position).val.get(i), "#14c0cc");
            tagList.add(tag1);
        }
        Log.d("setData", "tagList:-- " + tagList.size());
        holder.tagviewItemList.addTags(tagList);

        holder.tvDeteleAttr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener is optional; a tap with no listener registered does nothing.
                if (deteleListener != null) {
                    deteleListener.delete(position);
                }
            }
        });
        holder.tvNotifyAttr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notifyListener != null) {
                    notifyListener.notify(position);
                }
            }
        });
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row.
     */
    public void setData(List<Attr> data) {
        Log.d("setData", "setData: " + data.size());
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnDeteleListener(OnDeteleListener deteleListener) {
        this.deteleListener = deteleListener;
    }

    public void setOnNotifyListener(OnNotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvAttrTitle;
        TagView tagviewItemList;
        TextView tvDeteleAttr;
        TextView tvNotifyAttr;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the four view fields from itemView through the matching view binder.
            ButterKnife.bind(this, itemView);
        }
    }

}
