package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

/**
 * 开户行下拉列表
 */
public class ChooseBankItemAdapter extends BaseAdp<String> {

    public ChooseBankItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.choose_bank_item_adapter, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_bank_name)).setText(datas.get(position));
        return convertView;
    }
}
