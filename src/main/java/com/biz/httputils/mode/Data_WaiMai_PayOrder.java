package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 支付宝支付参数：待签名串及签名
 */
public class Data_WaiMai_PayOrder implements Serializable {
    public String signstr;
    public String sign;
}
