package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/**
 * data 为 {items: [...]} 的返回数据
 */
public class BaseDataModel<T> implements Serializable {
    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
