/*
 * Shows a ListView of account money entries from the Item list kept by BaseAdp, colouring each
 * amount by its sign. A positive amount appears as completed income in green with a plus sign. A
 * zero or negative amount appears as a refund in red, with the amount shown as it is.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

public class CustomerMoneyAdapter extends BaseAdp {

    public CustomerMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_customer_money, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast assumes every entry in the list is an Item.
        Item element = (Item) getDatas().get(position);
        // amount is a numeric string: "12.5" gives "+12.5" in green, while "0" and "-3" fall to
        // the refund branch and show "0" or "-3" in red. Text that is not a number makes
        // parseDouble throw NumberFormatException.
        if (Double.parseDouble(element.amount) > 0) {
            viewHolder.tvOrderNum.setText(element.order_id + context.getString(R.string.已完成2));
            viewHolder.tvAmount.setText("+" + element.amount);
            viewHolder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.txt_green));
        } else {
            viewHolder.tvOrderNum.setText(element.order_id  + context.getString(R.string.已退款2));
            viewHolder.tvAmount.setText(element.amount);
            viewHolder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.txt_red));
        }
        // dateline is passed to Utils.convertDate with this pattern, which gives a time to the
        // minute.
        String dateText = Utils.convertDate(element.dateline, "yyyy-MM-dd HH:mm");
        viewHolder.tvOrderTime.setText(dateText);
        return convertView;
    }

    static class ViewHolder {
        TextView tvOrderNum;
        TextView tvOrderTime;
        TextView tvAmount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
