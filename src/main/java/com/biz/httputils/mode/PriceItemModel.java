package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 价格说明的一行：名称、金额、金额颜色
 */
public class PriceItemModel implements Serializable {
    private String key;
    private String val;
    private String colorStr;

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }

    public String getColorStr() {
        return colorStr;
    }
}
