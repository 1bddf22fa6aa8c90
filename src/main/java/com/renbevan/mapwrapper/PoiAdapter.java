package com.renbevan.mapwrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近地点列表
 */
public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, PoiItem item);
    }

    private final Context context;

    private final List<PoiItem> data = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public PoiAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addData(List<PoiItem> items) {
        data.addAll(items);
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mapwrapper_item_poi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoiItem item = data.get(position);
        holder.tvName.setText(item.getTitle());
        holder.tvAddress.setText(item.getSnippet());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                int pos = holder.getAdapterPosition();
                onItemClickListener.onItemClick(pos, data.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_poi_name);
            tvAddress = itemView.findViewById(R.id.tv_poi_address);
        }
    }
}
