package com.dorronor.waimaibiz.model;

/**
 * 在线对话列表中的一条会话(按订单)
 */
public class MessageBean {

    public String order_id;
    public String shop_title;
    public String shop_logo;
    public String content_format;
    public String dateline_label;
}
