package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.biz.httputils.mode.Childrens;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.List;

/**
 * 商品管理筛选弹窗右侧的子分类，选中的分类高亮
 */
public class ClassifyPopRightAdapter extends BaseAdp<Childrens> {
    private int id = -1;

    public ClassifyPopRightAdapter(Context context) {
        super(context);
    }

    public void setData(List<Childrens> data) {
        setDatas(data);
        notifyDataSetChanged();
    }

    public void setId(int id) {
        this.id = id;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.classify_pop_right_adapter, parent, false);
        }
        Childrens childrens = datas.get(position);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(childrens.title);
        boolean selected = Utils.parseInt(childrens.cate_id) == id;
        tvName.setTextColor(ContextCompat.getColor(context, selected ? R.color.color_00A6F0 : R.color.color_333333));
        return convertView;
    }
}
