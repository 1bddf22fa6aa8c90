package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;

import java.util.List;

/**
 * 商品管理筛选弹窗左侧的一级分类，第一项为“全部”
 */
public class ClassifyPopLeftAdapter extends BaseAdp<Item> {
    private int position = 0;

    public ClassifyPopLeftAdapter(Context context) {
        super(context);
    }

    public void setData(List<Item> data) {
        setDatas(data);
        notifyDataSetChanged();
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.classify_pop_left_adapter, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(position == 0 ? context.getString(R.string.全部) : datas.get(position).title);
        boolean selected = position == this.position;
        convertView.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.color_F5F5F5));
        tvName.setTextColor(ContextCompat.getColor(context, selected ? R.color.color_00A6F0 : R.color.color_333333));
        return convertView;
    }
}
