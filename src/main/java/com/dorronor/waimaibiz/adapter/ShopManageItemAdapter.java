/*
 * Shows shop management sections, each a title above a four-column grid of actions.
 * onBindViewHolder builds a fresh ShopManageActionAdapter for the section's nested RecyclerView
 * and hands it actionListener, so taps on any action in any section reach the one callback set
 * through setActionListener.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.common.listener.BaseListener;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.ShopManageAction;
import com.dorronor.waimaibiz.model.ShopManageItem;

public class ShopManageItemAdapter extends BaseRvAdapter<ShopManageItem> {

    private BaseListener<ShopManageAction> actionListener;

    public ShopManageItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final ShopManageItem item = data.get(position);
        holder.setText(item.getTitle(), R.id.title);
        RecyclerView rcvAction = (RecyclerView) holder.getView(R.id.rcv_action);
        // A new GridLayoutManager with 4 spans is set on each bind; e.g. 6 actions fill one row of
        // 4 and a second row of 2.
        rcvAction.setLayoutManager(new GridLayoutManager(context, 4));
        // The first section gets 30 px top padding and later ones 10, all with 50 bottom;
        // setPadding takes raw pixels, so these do not scale with screen density.
        if (position == 0) {
            holder.itemView.setPadding(0, 30, 0, 50);
        } else {
            holder.itemView.setPadding(0, 10, 0, 50);
        }
        ShopManageActionAdapter adapter = new ShopManageActionAdapter(context);
        rcvAction.setAdapter(adapter);
        adapter.addData(item.getActions());
        // actionListener is read when the section binds, so setActionListener must be called
        // before binding, or be followed by a rebind, to take effect.
        adapter.setOnItemClickListener(actionListener);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_shop_manage_item_layout;
    }

    /**
     * Stores the callback handed to every nested action adapter on its next bind.
     */
    public void setActionListener(BaseListener<ShopManageAction> actionListener) {
        this.actionListener = actionListener;
    }
}
