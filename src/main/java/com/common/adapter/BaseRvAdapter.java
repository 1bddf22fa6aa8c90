package com.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.common.listener.BaseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：子类给出条目布局并绑定数据
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    protected BaseListener<? super T> listener;

    public BaseRvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getLayoutResourceId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 条目布局
     */
    public abstract int getLayoutResourceId(int viewType);

    public void addData(List<? extends T> list) {
        if (list != null) {
            data.addAll(list);
        }
    }

    public void clearData() {
        data.clear();
    }

    public void setOnItemClickListener(BaseListener<? super T> listener) {
        this.listener = listener;
    }
}
