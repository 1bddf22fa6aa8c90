/*
 * Holds one order's details as public fields: mostly strings for ids, amounts, status codes and
 * labels, counts and timing. It also holds the products as BasketInfo entries, a show_btn map of
 * string keys to string values, and yuji_info, a list of lists of PriceItemModel rows.
 */
package com.dorronor.waimaibiz.model;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.PriceItemModel;

import java.util.HashMap;
import java.util.List;

public class TangShiOrderDetailBean {

    public String order_id;
    public String desk;
    public String amount;
    public String pay_status;
    public String order_status;
    public String order_status_label;
    public String people_number;
    public String day_num;
    public String online_pay;
    public String intro;
    public String yuji_price;
    public String from;
    public String dateline;
    public String aide_order_status;
    public String pei_type; //- 配送类型 waimai：适用外卖，tangshi：适用堂食
    public List<BasketInfo> products;
    public HashMap<String, String> show_btn;
    public String log_link;
    public List<List<PriceItemModel>> yuji_info;
}
