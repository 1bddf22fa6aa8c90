/*
 * Holds one message record as public string fields for its ids, timestamps, type and order source,
 * plus a nested ContentBean with its body.
 */
package com.dorronor.waimaibiz.model;

//消息数据
public class MessageItemBean {

    public String uid;
    public String msg_id;
    public String order_id;
    public String dateline;
    public String headimg;
    public String staff_id;
    public String shop_id;
    public String type;
    public String dateline_label;
    public String order_from;
    public ContentBean content;
}
