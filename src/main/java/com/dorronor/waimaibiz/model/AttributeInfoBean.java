package com.dorronor.waimaibiz.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品属性 如:辣度 -> 微辣,中辣
 */
public class AttributeInfoBean implements Serializable {

    private String key;
    private ArrayList<String> val;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ArrayList<String> getVal() {
        return val;
    }

    public void setVal(ArrayList<String> val) {
        this.val = val;
    }
}
