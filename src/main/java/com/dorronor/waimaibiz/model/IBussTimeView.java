/*
 * Declares the view side: show a loaded BussTimeMode, or show a loading state.
 */
package com.dorronor.waimaibiz.model;

public interface IBussTimeView {

    void showBussTime(BussTimeMode bussTimeModes);
    /**
     * 显示加载中
     */
    void showLoading();
}
