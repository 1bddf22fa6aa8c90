package com.dorronor.waimaibiz.widget;

/**
 * 一条线段(VerifyCodeView 绘制虚线用)
 */
public class Line {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
}
