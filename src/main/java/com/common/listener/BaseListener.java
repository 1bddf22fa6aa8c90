package com.common.listener;

/**
 * 列表条目点击监听
 */
public interface BaseListener<T> {
    void onItemClick(int position, T data);
}
