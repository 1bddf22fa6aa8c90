package com.dorronor.waimaibiz.model;

import com.dorronor.waimaibiz.widget.ContactDialoguePage;

import java.util.ArrayList;

//发送消息、常用语等请求的返回
public class ContactResponseBean {

    public String error;
    public String message;
    public Data data;

    public static class Data {
        public ArrayList<ContactDialoguePage.QuickTextBean> items;
    }
}
