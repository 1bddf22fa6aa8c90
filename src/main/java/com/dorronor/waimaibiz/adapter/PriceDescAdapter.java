/*
 * Shows a vertical list of name/price pairs from PriceItemModel objects in a RecyclerView. The
 * constructor precomputes a 12dp spacing in pixels. Each bind gives every row except the first
 * that spacing as its top margin, then sets the key as the name and the value as the price,
 * colored by the model's color string.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.mode.PriceItemModel;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;

import java.util.List;

public class PriceDescAdapter extends RecyclerView.Adapter<PriceDescAdapter.ItemViewHolder> {
    private LayoutInflater layoutInflater;
    private List<PriceItemModel> data;
    private int marginSize;
    private String rmbSymbol;

    public PriceDescAdapter(Context context,List<PriceItemModel> data){
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
        // 12dp is converted to pixels once for the device; e.g. at density 2.0 it gives 24 px.
        marginSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,12,context.getResources().getDisplayMetrics());
        rmbSymbol = NumberFormatUtils.getInstance().getSymbol();

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.list_item_price_desc_layout,parent,false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Margins are set again on every bind because a holder recycled from position 0 to a later
        // position would otherwise keep the zero margin, and the reverse.
        RecyclerView.LayoutParams recyclerViewLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == 0) {
            recyclerViewLayoutParams.setMargins(0,0,0,0);
        } else {
            recyclerViewLayoutParams.setMargins(0,marginSize,0,0);
        }
        holder.itemView.setLayoutParams(recyclerViewLayoutParams);
        PriceItemModel priceItemModel = data.get(position);
        holder.tvPrice.setText(priceItemModel.getVal());

        holder.tvName.setText(priceItemModel.getKey());
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color name, and
        // throws IllegalArgumentException for anything else, including an empty string.
        holder.tvPrice.setTextColor(Color.parseColor(priceItemModel.getColorStr()));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before the data arrives.
        return data == null ? 0 : data.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView tvPrice;
        TextView tvName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

}
