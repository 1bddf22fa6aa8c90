package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 列表数据 {items: [...]}
 */
public class BaseItems<T> implements Serializable {
    public ArrayList<T> items;
}
