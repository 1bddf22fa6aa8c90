package com.dorronor.waimaibiz.model;

/**
 * 一个营业/配送时间段
 */
public class BusinessHours {

    private String startTime;
    private String endTime;
    private String startStrTime;
    private String endStrTime;

    public BusinessHours(String startTime, String endTime, String startStrTime, String endStrTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.startStrTime = startStrTime;
        this.endStrTime = endStrTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartStrTime() {
        return startStrTime;
    }

    public String getEndStrTime() {
        return endStrTime;
    }
}
