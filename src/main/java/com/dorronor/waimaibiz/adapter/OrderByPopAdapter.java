package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorronor.waimaibiz.R;

import java.util.List;

/**
 * 商品管理的上架状态筛选（已上架/未上架），选中项高亮
 */
public class OrderByPopAdapter extends BaseAdp<String> {
    private int position = 0;

    public OrderByPopAdapter(Context context) {
        super(context);
    }

    public void setData(List<String> data) {
        setDatas(data);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.order_by_pop_adapter, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(datas.get(position));
        tvName.setTextColor(ContextCompat.getColor(context, position == this.position ? R.color.color_00A6F0 : R.color.color_333333));
        return convertView;
    }
}
