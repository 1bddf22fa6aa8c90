package com.dorronor.waimaibiz.tagview;

import android.graphics.Color;

/**
 * TagView 中的一个标签
 */
public class Tag {

    public final String text;
    public final int color;

    /**
     * @param text  标签文字
     * @param color 标签颜色,如 "#14c0cc"
     */
    public Tag(String text, String color) {
        this.text = text;
        this.color = Color.parseColor(color);
    }
}
