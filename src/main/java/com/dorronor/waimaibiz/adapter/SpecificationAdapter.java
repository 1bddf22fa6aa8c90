/*
 * Lists a product's specifications, each row showing photo, name, formatted price, stock and sales
 * count, with a delete action and an edit action. getView reuses holders through the row tag,
 * binds the Item at position, and wires both buttons: tvOne reports "delete" with the position to
 * the OnChangeListener, while tvTwo opens AddSpecificationActivity with the Item and type
 * "repair".
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.AddSpecificationActivity;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.Utils;

public class SpecificationAdapter extends BaseAdp {
    /**
     * Set through setChangeListener; the delete tap calls it without a null check, so it must be
     * set before a user can tap delete.
     */
    OnChangeListener changeListener;

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * The first argument names the action, here always "delete"; position is the row's index in
     * getDatas.
     */
    public interface OnChangeListener {
        void change(String delete, int position);
    }

    public SpecificationAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //获取页面的控制器对象
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_specification, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //控件赋值
        final Item data = (Item) getDatas().get(position);
        holder.tvProductName.setText(data.spec_name);
        // price goes through the shared NumberFormatUtils instance before display.
        holder.tvActualPrice.setText(NumberFormatUtils.getInstance().format(data.price));
        holder.tvStock.setText(data.sale_sku);
        holder.tvSalesNum.setText(data.sale_count);
        Utils.setImg(context, holder.ivGroupPhoto, data.spec_photo + "");


        // position is final and captured per bind, so the reported index matches the item this
        // recycled row now shows.
        holder.tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("delete", position);
            }
        });
        holder.tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddSpecificationActivity.class);
                Bundle bundle = new Bundle();
                // The whole Item goes in as the Serializable extra "item", together with type
                // "repair", so the opened screen edits this specification.
                bundle.putSerializable("item", data);
                intent.putExtras(bundle);
                intent.putExtra("type", "repair");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView ivGroupPhoto;
        TextView tvProductName;
        TextView tvActualPrice;
        TextView tvStock;
        TextView tvSalesNum;
        LinearLayout llGroupDesc;
        TextView tvOne;
        TextView tvTwo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
