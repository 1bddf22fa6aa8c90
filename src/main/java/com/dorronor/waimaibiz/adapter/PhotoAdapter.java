package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

/**
 * 评价里的图片九宫格
 */
public class PhotoAdapter extends BaseAdp<String> {

    public PhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.photo_adapter, parent, false);
        }
        Utils.setImg(context, (ImageView) convertView.findViewById(R.id.iv_photo), datas.get(position));
        return convertView;
    }
}
