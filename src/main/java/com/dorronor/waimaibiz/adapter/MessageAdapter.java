/*
 * Shows a ListView of messages held as Item objects in BaseAdp. Each row has an unread dot,
 * "title:content" text and a formatted time.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

public class MessageAdapter extends BaseAdp<Item> {


    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_message, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Item element = (Item) getDatas().get(position);
        // Only an is_read of "0" shows the dot; "1", any other value or null hides it, since
        // equals is called on the literal. Both branches set visibility because rows are reused.
        if ("0".equals(element.is_read)) {
            viewHolder.ivRed.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivRed.setVisibility(View.GONE);
        }
        // A title "Order" with content "paid" shows "Order:paid", and a null part appears as
        // "null".
        viewHolder.tvMessage.setText(element.title + ":" + element.content);

        String dateText = Utils.convertDate(element.dateline, "yyyy-MM-dd HH:mm");
        viewHolder.tvMessageTime.setText(dateText);

        return convertView;
    }

    static class ViewHolder {
        ImageView ivRed;
        TextView tvMessage;
        TextView tvMessageTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
