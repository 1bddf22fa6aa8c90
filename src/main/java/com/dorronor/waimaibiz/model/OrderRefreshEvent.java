package com.dorronor.waimaibiz.model;

/**
 * 推送到达新订单时通知订单列表刷新
 */
public class OrderRefreshEvent {

    public final String orderId;
    public final int type;
    public final String from;

    public OrderRefreshEvent(String orderId, int type, String from) {
        this.orderId = orderId;
        this.type = type;
        this.from = from;
    }
}
