package com.dorronor.waimaibiz.model;

import java.util.ArrayList;

/**
 * items 直接在最外层的返回
 */
public class ItemsData<T> {

    public String error;
    public String message;
    public ArrayList<T> items;
}
