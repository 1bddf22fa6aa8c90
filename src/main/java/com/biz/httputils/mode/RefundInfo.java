package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 退款信息：原因及申请时间
 */
public class RefundInfo implements Serializable {
    public String reflect;
    public String dateline;
}
