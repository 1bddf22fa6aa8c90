package com.dorronor.waimaibiz.model;

import java.util.ArrayList;

/**
 * 商品单位、出餐时间、自动置满时间
 */
public class GoodsUnitAndTimeResponse {

    public String error;
    public String message;
    public ItemBean items;

    public static class ItemBean {
        public ArrayList<String> unit;
        public ArrayList<TimeInfo> chucan_time;
        public ArrayList<String> settime;
    }

    public static class TimeInfo {
        public String label;
        public String time;

        // 选择框按 label 显示
        @Override
        public String toString() {
            return label;
        }
    }
}
