/*
 * Launch screen that records the WebView user agent, requests app info to set the API addresses,
 * asks for runtime permissions, and then opens the next screen after a three-second animation. A
 * granted permission leads to startAny. startAny picks the main screen when a token exists and
 * is_verify is "1", otherwise the protocol screen on first entry or the login screen. The app-info
 * request and the permission flow both start from initView, and navigation does not wait for the
 * request's callback. A denial shows a dialog, and onResume retries the permission request when
 * the inherited toSet flag is true.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "jyw";
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    private boolean isFirstEnter;
    private String is_verify;

    /**
     * The list of permissions asked for at launch; it is empty here.
     */
    private String[] permission = {};

    /**
     * 申请运行时权限，获得后进入下一个页面
     */
    private void requestPermission() {
        requestRuntimePermission(permission, new PermissionListener() {
            @Override
            public void onGranted() {
                startAny(is_verify);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                showMissingPermissionDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before retrying, so each return to the screen retries at most once.
        if (toSet) {
            toSet = false;
            requestPermission();
        }
    }

    private void initView() {
        MyApplication.useAgent = getUserAgent();
        // May be null if nothing was stored. startAny compares with "1".equals, so null falls
        // through to the else branch.
        is_verify = Hawk.get("is_verify");
        //请求appInfo
        try {
            HttpRequestUtil.httpRequest("biz/app/info", null, new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse bizResponse) {
                    // Only an error code of "0" updates the API addresses.
                    if (bizResponse.error.equals("0")) {
                        Api.appInfo(bizResponse.data.siteurl, bizResponse.data.wmbizurl, bizResponse.data.attachurl, bizResponse.data.adsurl);
                    }
                }

                @Override
                public void onFailure(int bizError, String errMsg) {

                }
            });
        } catch (Exception e) {

            ToastUtil.show(this, R.string.解析异常);
        }
        requestPermission();
    }

    private void startAny(String is_verify) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(Api.TOKEN) && "1".equals(is_verify)) {
            intent.setClass(this, MainActivity.class);
        } else {
            // Defaults to true when nothing is stored, so a first launch goes to ProtocolActivity.
            isFirstEnter = Hawk.get("is_first_enter", true);
            if (isFirstEnter) {
                intent.setClass(this, ProtocolActivity.class);
            } else {
                intent.setClass(this, LoginActivity.class);
            }
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_launcher_anim);
        ivSplash.startAnimation(animation);
        // The task fires after 3000 ms, which gives the splash animation time to play before
        // navigating and finishing.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    //获取WebView的UA信息
    public String getUserAgent() {
        String ua = new WebView(this).getSettings().getUserAgentString();
        // The suffix is appended with no separator, directly after the last character of the
        // WebView string.
        return ua + "com.waimai.android";
    }
}
