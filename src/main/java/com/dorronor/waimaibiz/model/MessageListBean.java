/*
 * Pairs a total count, stored as a string, with a list of MessageBean items.
 */
package com.dorronor.waimaibiz.model;

import java.util.List;

public class MessageListBean {

    public String total_count;

    public List<MessageBean> items;
}
