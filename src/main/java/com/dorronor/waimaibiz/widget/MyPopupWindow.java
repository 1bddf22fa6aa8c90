package com.dorronor.waimaibiz.widget;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 全屏高度的下拉弹窗:showAsDropDown 时高度改为锚点下方的剩余高度,避免盖住锚点以上的内容
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        setHeight(screenHeight - rect.bottom);
        super.showAsDropDown(anchor);
    }
}
