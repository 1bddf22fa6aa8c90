/*
 * Holds one ordered product line as public strings for its ids, name, prices, quantity and amount,
 * plus spec_id and pid; the class is Serializable.
 */
package com.dorronor.waimaibiz.model;

import java.io.Serializable;

public class Product implements Serializable {

    public String order_id;
    public String product_id;
    public String product_name;
    public String package_price;
    public String product_price;
    public String product_number;
    public String amount;

    public String spec_id;
    public String pid;
}
