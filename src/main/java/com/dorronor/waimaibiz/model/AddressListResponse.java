package com.dorronor.waimaibiz.model;

import java.util.ArrayList;

/**
 * 自提地址列表
 */
public class AddressListResponse {

    public String error;
    public String message;
    public ArrayList<AddressInfoBean> items;
}
