package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 商品属性：属性名及其可选值
 */
public class Attr implements Serializable {
    public String key;
    public List<String> val;
}
