package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 外卖订单列表及各状态订单数
 */
public class WaiMaiOrderListBean implements Serializable {
    public ArrayList<Item> items;
    public HashMap<String, String> count_obj;
}
