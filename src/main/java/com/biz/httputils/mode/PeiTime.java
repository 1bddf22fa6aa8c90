package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 预约配送时间段
 */
public class PeiTime implements Serializable {
    public String stime;
    public String ltime;
}
