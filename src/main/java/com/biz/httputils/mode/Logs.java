package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 资金流水详情
 */
public class Logs implements Serializable {
    public String money;
    public String intro;
    public String dateline;
}
