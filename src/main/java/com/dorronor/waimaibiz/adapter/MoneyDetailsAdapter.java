/*
 * Renders each Item as a list row showing its intro, its dateline formatted as "yyyy-MM-dd HH:mm",
 * and its money amount colored by sign. A new row inflates the layout and binds a ViewHolder
 * stored as the view's tag, while a recycled row reads the holder back from that tag.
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

public class MoneyDetailsAdapter extends BaseAdp<Item> {


    public MoneyDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_money_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Item item = (Item) getDatas().get(position);
        holder.tvType.setText(item.intro);
        String moneyTime = Utils.convertDate(item.dateline,"yyyy-MM-dd HH:mm");
        holder.tvMoneyTime.setText(moneyTime);

        // A positive amount such as "12.5" is shown as "+12.5" in green, while zero or a negative
        // amount is shown unchanged in red; a non-numeric string makes parseDouble throw.
        if (Double.valueOf(Double.parseDouble(item.money))>0) {
            holder.tvAmount.setText("+"+item.money);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context,R.color.txt_green));
        }else{
            holder.tvAmount.setText(item.money);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context,R.color.txt_red));
        }
        return convertView;
    }


    static class ViewHolder {
        TextView tvAmount;
        TextView tvMoneyTime;
        TextView tvType;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }

    }

}
