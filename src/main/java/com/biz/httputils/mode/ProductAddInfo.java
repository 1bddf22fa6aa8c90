/*
 * Plain serializable holder for one add-on entry of a product, with every value, price or count
 * included, kept as a String.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class ProductAddInfo implements Serializable{
    public String title;//附加分名称
    public String price;//附加分金额
    public String package_price;
    public String prices;
    public String package_prices;
    public String num;
    public String amount;
    public String add_id;
    public String cate_title;
}
