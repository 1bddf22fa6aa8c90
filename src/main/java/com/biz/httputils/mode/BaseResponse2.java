package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 上传文件返回，data 为文件地址
 */
public class BaseResponse2 implements Serializable {
    public String error;
    public String message;
    public String data;
}
