package com.dorronor.waimaibiz.model;

import java.util.List;

/**
 * 店铺管理页的一组功能
 */
public class ShopManageItem {

    private String title;
    private List<ShopManageAction> actions;

    public ShopManageItem(String title, List<ShopManageAction> actions) {
        this.title = title;
        this.actions = actions;
    }

    public String getTitle() {
        return title;
    }

    public List<ShopManageAction> getActions() {
        return actions;
    }
}
