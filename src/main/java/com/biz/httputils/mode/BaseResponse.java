package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 接口返回 {error, message, data}，error 为 "0" 表示成功
 */
public class BaseResponse<T> implements Serializable {
    public String error;
    public String message;
    public T data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
