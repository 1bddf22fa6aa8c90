/*
 * Holds one product line, with prices, counts and refund fields all kept as Strings, plus its
 * specifications and add-ons.
 */
package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductInfo implements Serializable {

    public String order_id;
    public String product_id;
    public String product_name;
    public String product_photo;
    public String product_price;
    public String product_number;
    public String product_prices;
    public String product_oldprices;
    public String amount;
    public String pid;
    public String huangou_id; //皇购id
    public String huodong_id; //活动id
    public String spec_id; //规格id
    public String package_price;
    public String unit;
    public String refund_status;
    public String refund_amount;
    public String refund_number;
    public String part_refund;
    public ArrayList<AttrInfoBean> specification;
    public ArrayList<ProductAddInfo> add_product;

    /**
     * A single key/value pair of display text, per the sample above; a specification list holds
     * many of them.
     */
    public static class AttrInfoBean implements Serializable {

        /**
         * key : 会员价
         * val : ￥8
         */
        public String key;
        public String val;
    }
}
