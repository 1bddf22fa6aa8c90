package com.dorronor.waimaibiz.utils;

/**
 * HttpUtils.postUrlWithBaseResponse 的回调，T 为解析的目标类型（如 BaseResponse&lt;MessageListBean&gt;）
 */
public abstract class OnRequestSuccess<T> {

    /**
     * 请求成功（error 为 "0"）
     *
     * @param code     服务器返回的 error
     * @param response 解析后的数据
     */
    public void onSuccess(String code, T response) {
    }

    /**
     * 请求结束（成功或失败都会回调）
     */
    public void onAfter() {
    }
}
