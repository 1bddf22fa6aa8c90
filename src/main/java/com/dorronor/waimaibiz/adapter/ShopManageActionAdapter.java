/*
 * RecyclerView adapter that shows each ShopManageAction as an icon and title inside
 * list_item_shop_manage_action_layout and reports taps through the listener inherited from
 * BaseRvAdapter.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.ShopManageAction;

public class ShopManageActionAdapter extends BaseRvAdapter<ShopManageAction> {
    public ShopManageActionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // data and listener come from BaseRvAdapter; listener is read when the tap happens, so one
        // set after binding still receives it.
        final ShopManageAction item = data.get(position);
        holder.setText(item.getTitle(), R.id.tv_title);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);
        imageView.setImageResource(item.getIconId());
        // position is captured at bind time, so the index passed to onItemClick is the one from
        // this holder's latest bind, along with that item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * The same layout serves every viewType.
     */
    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_shop_manage_action_layout;
    }
}
