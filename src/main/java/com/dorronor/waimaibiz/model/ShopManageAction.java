package com.dorronor.waimaibiz.model;

/**
 * 店铺管理页的一个功能入口
 */
public class ShopManageAction {

    private String title;
    private int iconId;
    private Object data; //- 打开页面时带的数据:网页地址 / 是否堂食 / fragment 名
    private Class<?> activity;

    public ShopManageAction(String title, int iconId, Object data, Class<?> activity) {
        this.title = title;
        this.iconId = iconId;
        this.data = data;
        this.activity = activity;
    }

    public String getTitle() {
        return title;
    }

    public int getIconId() {
        return iconId;
    }

    public Object getData() {
        return data;
    }

    public Class<?> getActivity() {
        return activity;
    }
}
