/*
 * Receives JPush callbacks. When the device gets a registration ID, it stores the ID in
 * Api.REGISTRATION_ID and in the App instance, then sends a bind request to the server. The
 * notification, tag and alias callbacks only call the base class and log.
 */
package com.dorronor.waimaibiz.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.model.Api;

/**
 * 自定义 JPush message 接收器,包括操作tag/alias的结果返回
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "jyw";

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Log.d(TAG, "onNotifyMessageArrived: 收到一条消息...");
    }

    //注册的时候，上传receivedID给服务端
    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG,"onRegister--------------->: "+ registrationId);
        super.onRegister(context, registrationId);
        // The ID is stored before requestRegister runs; the bind call passes an empty parameter
        // string, so the ID is not among the arguments given here.
        Api.REGISTRATION_ID = registrationId;
        App.getInstance().setRegistrationID(Api.REGISTRATION_ID);
        requestRegister();
    }

    private void requestRegister() {
        // Without a login token the bind request is skipped, and nothing in this class retries it
        // later, so an ID that arrives before login is only stored.
        if (TextUtils.isEmpty(Api.TOKEN)) return;
        HttpRequestUtil.httpRequest("biz/bind/bind", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                super.onSuccess(response);
                // Only the success path is overridden, so failures go to HttpRequestCallback's
                // default handling; this log uses JPushBroadcast's class name as its tag, not TAG.
                Log.e(JPushBroadcast.class.getSimpleName(), "onSuccess: " + response.error + ";" + response.message);
            }

        });
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        Log.e(TAG, "onNotifyMessageOpened: ");

    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        // The error code is only logged; tag and alias results are not acted on.
        Log.e(TAG, "onTagOperatorResult: "+jPushMessage.getCheckTag()+",errorCode:"+jPushMessage.getErrorCode());
    }


    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.e(TAG, "onAliasOperatorResult: "+jPushMessage.getAlias()+",errorCode:"+jPushMessage.getErrorCode());
    }
}
