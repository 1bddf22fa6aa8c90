package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 自提单商品
 */
public class ProductList implements Serializable {
    public String product_name;
    public String product_number;
    public String product_price;
}
