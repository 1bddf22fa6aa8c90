package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 订单日志（data.logs）
 */
public class OrderLogs implements Serializable {
    public String log;
    public String dateline;
}
