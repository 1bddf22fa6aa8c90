package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 优惠/费用明细
 */
public class DiscountInfoBean implements Serializable {
    private String title;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }
}
