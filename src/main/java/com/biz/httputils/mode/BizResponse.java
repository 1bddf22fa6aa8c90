package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * HttpRequestUtil 的接口返回 {error, message, data}
 */
public class BizResponse implements Serializable {
    public String error;
    public String message;
    public Data data;
    public ArrayList<String> datas;
    public List<Attr> items;
}
