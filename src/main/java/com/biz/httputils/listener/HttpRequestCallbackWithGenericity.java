package com.biz.httputils.listener;

/**
 * 带泛型的请求回调，须以匿名子类带泛型参数使用，HttpRequestUtil 按泛型参数解析返回数据
 */
public abstract class HttpRequestCallbackWithGenericity<T> {

    public void onSuccess(T response) {
    }

    public void onFailure(int errorCode, String msg) {
    }
}
