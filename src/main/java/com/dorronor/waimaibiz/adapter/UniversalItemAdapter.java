/*
 * RecyclerView adapter that shows each element of data as a single text row and passes taps to the
 * base class listener. Elements that implement ItemData supply their own label, and any other
 * element falls back to toString.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.dorronor.waimaibiz.R;

public class UniversalItemAdapter<T> extends BaseRvAdapter<T> {
    private int margin;
    public UniversalItemAdapter(Context context) {
        super(context);
        // One dp converted to pixels and truncated to an int, e.g. 2 px at density 2.0 or 1 px at
        // density 1.5.
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        T t = data.get(position);
        String name;
        if (t instanceof ItemData) {
           name = ((ItemData) t).getItemStr();
        }else {
            name = t.toString();
        }
        ((TextView) holder.itemView).setText(name);
        holder.itemView.setOnClickListener(v->{
            if (listener != null) {
                listener.onItemClick(position, data.get(position));
            }
        });
        // Every row except the last gets the bottom margin, which leaves a gap between rows but
        // none after the final row.
        if (position < getItemCount() - 1) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.bottomMargin = margin;
            holder.itemView.setLayoutParams(lp);
        }
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_universal_item_layout;
    }

    /**
     * Lets element types choose their row label without overriding toString.
     */
    public interface ItemData {
        String getItemStr();
    }
}
