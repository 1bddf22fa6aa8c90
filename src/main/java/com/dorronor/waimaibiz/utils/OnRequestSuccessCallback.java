package com.dorronor.waimaibiz.utils;

/**
 * HttpUtils.postUrl / postUrlWithFile 的回调，result 为服务器返回的原始 json
 */
public interface OnRequestSuccessCallback {

    // 请求开始前
    void onBeforeAnimate();

    // 请求成功，url 为请求的接口
    void onSuccess(String url, String result);

    // 请求失败
    void onErrorAnimate();
}
