package com.dorronor.waimaibiz.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.model.Api;

/**
 * 接收 JPush 注册成功的广播,保存 registrationId 供请求时上传
 */
public class JPushBroadcast extends BroadcastReceiver {
    private static final String TAG = "JPushBroadcast";

    private static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    private static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            return;
        }
        String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
        Log.d(TAG, "onReceive: registrationId " + registrationId);
        if (!TextUtils.isEmpty(registrationId)) {
            Api.REGISTRATION_ID = registrationId;
            App.getInstance().setRegistrationID(registrationId);
        }
    }
}
