/*
 * Holds an integer id and references to two TextViews for start and end times, reachable both as
 * public fields and through plain getters and setters. Setting a view only replaces the stored
 * reference and does not change that view's text.
 */
package com.dorronor.waimaibiz.model;

import android.widget.TextView;

import java.io.Serializable;

/**
 * ViewHolder辅助类，用于ViewModel显示数据
 */
public class ViewHolder implements Serializable {
    public int id;

    public TextView tvEndTime;
    public TextView tvStartTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public TextView getTvEndTime() {
        return tvEndTime;
    }

    public void setTvEndTime(TextView tvEndTime) {
        this.tvEndTime = tvEndTime;
    }

    public TextView getTvStartTime() {
        return tvStartTime;
    }

    public void setTvStartTime(TextView tvStartTime) {
        this.tvStartTime = tvStartTime;
    }
}
