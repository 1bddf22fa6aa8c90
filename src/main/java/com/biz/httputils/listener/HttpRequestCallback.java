package com.biz.httputils.listener;

import com.biz.httputils.mode.BizResponse;

/**
 * HttpRequestUtil 请求回调，按需重写
 */
public abstract class HttpRequestCallback<T extends BizResponse> {

    public void onSuccess(T response) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    public void goLogin() {
    }
}
