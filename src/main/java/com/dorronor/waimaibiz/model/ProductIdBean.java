/*
 * Carries only a product_id string as a public field.
 */
package com.dorronor.waimaibiz.model;

public class ProductIdBean {

    public String product_id;
}
