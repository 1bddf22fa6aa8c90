package com.common.pojo;

import java.util.ArrayList;

/**
 * 云打印机列表（biz/printer/items 的 data）
 */
public class CloudPrintItems {
    private ArrayList<CloudPrintBean> items;

    public ArrayList<CloudPrintBean> getItems() {
        return items;
    }
}
