package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.List;

/**
 * 相册（环境相册/商品相册）：照片之后的最后一格是“添加照片”
 * 编辑状态下显示勾选标记，勾选状态由 GridView 的选中项决定（activated）
 */
public class AlbumAdapter extends BaseAdp<Item> {
    private boolean showCheckbox = false;

    public AlbumAdapter(Context context) {
        super(context);
    }

    public void setPhotoData(List<Item> photos) {
        setDatas(photos);
    }

    public void setCheckboxStatus(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    @Override
    public int getCount() {
        return datas.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.album_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == datas.size()) {
            // 添加照片
            holder.ivPhoto.setImageResource(R.mipmap.ic_shop_add);
            holder.ivCheck.setVisibility(View.GONE);
        } else {
            Utils.setImg(context, holder.ivPhoto, datas.get(position).photo);
            holder.ivCheck.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivPhoto;
        ImageView ivCheck;

        ViewHolder(View view) {
            ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            ivCheck = (ImageView) view.findViewById(R.id.iv_check);
        }
    }
}
