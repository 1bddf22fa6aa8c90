/*
 * Holds a response as error and message strings plus a Data wrapper whose items list carries
 * MessageItemBean entries.
 */
package com.dorronor.waimaibiz.model;

import java.util.ArrayList;

//用于保存联系人的聊天的所有信息（最新一条信息）
public class ContactMsgRespBean {

    public String error;
    public String message;
    public Data data;

    public class Data{
        public ArrayList<MessageItemBean> items;

    }
}
