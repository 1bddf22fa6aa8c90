/*
 * Shows a RecyclerView of image paths, loads each one into its row view through Utils.setImg, and
 * reports taps to the item listener that BaseRvAdapter holds.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.ArrayList;

public class EvaluationPhotoAdapter extends BaseRvAdapter<String> {


    public EvaluationPhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The cast needs the root of list_item_photo_layout to be an ImageView, and "" + turns the
        // element into a String, so a null element becomes "null".
        Utils.setImg(context, (ImageView) holder.itemView, "" + data.get(position));

        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick(position, data.get(position));
        });
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_photo_layout;
    }

    public ArrayList<String> getData() {
        // Returns a copy, so changing the returned list does not change the adapter's data.
        return new ArrayList<>(data);
    }
}
