package com.biz.httputils.net;

/**
 * 接口返回 error 不为 "0" 时抛出，带服务端的错误码和提示
 */
public class ApiException extends RuntimeException {
    private final String error;

    public ApiException(String error, String message) {
        super(message);
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
