package com.dorronor.waimaibiz.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表拖动排序：拖动由适配器调用 ItemTouchHelper.startDrag 开始，
 * 移动时交给实现了 OnItemTouchListener 的适配器交换数据
 */
public class ItemTouchCallBack extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof OnItemTouchListener) {
            return ((OnItemTouchListener) adapter).onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    // 长按整行不触发拖动，由排序按钮开始拖动
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    public interface OnItemTouchListener {
        boolean onMove(int from, int to);
    }
}
