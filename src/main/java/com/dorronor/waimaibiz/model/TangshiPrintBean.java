/*
 * Wraps a TangShiOrderDetailBean as its data, alongside error and message strings.
 */
package com.dorronor.waimaibiz.model;

public class TangshiPrintBean {

    public String error;
    public String message;
    public TangShiOrderDetailBean data;
}
