package com.biz.httputils.listener;

/**
 * 登录失效（error 101）时跳转登录
 */
public interface GoLogin {
    void goLogin();
}
