package com.dorronor.waimaibiz.model;

import java.util.List;

/**
 * 商户直播列表
 */
public class MyLiveData {

    public String error;
    public String message;
    public String kefu_phone;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String logo;          //直播间Logo
        public String name;          //直播间名称
        public String status_label;  //直播间状态
        public String startTime;     //开始时间(秒)
        public String endTime;       //结束时间(秒)
        public String dateline;      //申请时间(秒)
        public String anchorName;    //主播昵称
        public String anchorWechat;  //主播微信号
        public String live_link;     //小程序直播链接
        public String qrcode_url;    //直播二维码
    }
}
