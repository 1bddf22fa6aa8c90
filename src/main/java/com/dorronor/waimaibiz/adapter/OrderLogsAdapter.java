package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.httputils.mode.OrderLogs;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

/**
 * 订单日志（订单进度）：每条日志的内容和时间
 */
public class OrderLogsAdapter extends BaseAdp<OrderLogs> {

    public OrderLogsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.order_logs_adapter, parent, false);
        }
        OrderLogs log = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(log.log);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(Utils.convertDate(log.dateline, "MM-dd HH:mm"));
        return convertView;
    }
}
