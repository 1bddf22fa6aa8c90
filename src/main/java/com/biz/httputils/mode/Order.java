package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 自提券对应的订单
 */
public class Order implements Serializable {
    public String order_id;
    public String dateline;
    public String spend_number;
    public String contact;
    public String mobile;
    public String intro;
    public List<DiscountInfoBean> freightInfo;
    public String total_price;
    public String amount;
}
