package com.dorronor.waimaibiz.model;

import java.io.Serializable;

/**
 * 商品子分类
 */
public class SubCateInfoBean implements Serializable {

    private String cate_id;
    private String parent_id;
    private String title;

    private boolean isSelected;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
