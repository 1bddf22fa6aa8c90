package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 子分类
 */
public class Childrens implements Serializable {
    public String cate_id;
    public String title;
}
