package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 可选时间点：time 为提交值，strtime 为显示文字
 */
public class GetTimeModel implements Serializable {
    private String time;
    private String strtime;

    public String getTime() {
        return time;
    }

    public String getStrtime() {
        return strtime;
    }
}
