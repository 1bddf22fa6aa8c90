package com.dorronor.waimaibiz.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.mode.BaseResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求（聊天、消息统计、直播列表使用），请求参数与 HttpRequestUtil.httpRequest 相同
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";
    private static final Gson gson = new Gson();

    /**
     * 提交请求，成功时把原始 json 交给回调
     */
    public static void postUrl(Context context, String api, String json, boolean showLoading,
                               OnRequestSuccessCallback callback) {
        post(context, api, buildParams(api, json), showLoading, callback);
    }

    /**
     * 提交请求并上传文件（图片、语音），文件字段名为 file
     */
    public static void postUrlWithFile(Context context, String api, String json, String filePath,
                                       boolean showLoading, OnRequestSuccessCallback callback) {
        RequestParams params = buildParams(api, json);
        params.addFormDataPart("file", new File(filePath));
        post(context, api, params, showLoading, callback);
    }

    /**
     * 提交请求，按回调的泛型参数解析返回数据
     */
    public static <T extends BaseResponse> void postUrlWithBaseResponse(Context context, String api, String json,
                                                                        boolean showLoading,
                                                                        final OnRequestSuccess<T> callback) {
        if (showLoading) {
            ProgressDialogUtil.showProgressDialog(context);
        }
        HttpRequest.post(App.getInstance().getBaseUrl(), buildParams(api, json), new BaseHttpRequestCallback<String>() {
            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                if (showLoading) {
                    ProgressDialogUtil.dismiss();
                }
                try {
                    //取回调的泛型参数类型，用Gson解析
                    Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    T response = gson.fromJson(result, type);
                    if ("0".equals(response.getError())) {
                        callback.onSuccess(response.getError(), response);
                    } else if ("101".equals(response.getError())) {
                        goLogin(response.getMessage());
                    } else {
                        Toast.makeText(App.getInstance().getApplication(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "数据解析异常 " + api + ": " + result, e);
                }
                callback.onAfter();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (showLoading) {
                    ProgressDialogUtil.dismiss();
                }
                Log.e(TAG, api + " 请求失败 " + errorCode + ": " + msg);
                callback.onAfter();
            }
        });
    }

    private static RequestParams buildParams(String api, String json) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("CLIENT_VER", App.getInstance().getClient_ver());
        params.addFormDataPart("API", api);
        params.addFormDataPart("REGISTER_ID", App.getInstance().getRegistrationID());
        params.addFormDataPart("data", json);
        params.addHeader("User-Agent", App.getInstance().getUseAgent());
        return params;
    }

    private static void post(Context context, String api, RequestParams params, boolean showLoading,
                             final OnRequestSuccessCallback callback) {
        callback.onBeforeAnimate();
        if (showLoading) {
            ProgressDialogUtil.showProgressDialog(context);
        }
        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<String>() {
            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                if (showLoading) {
                    ProgressDialogUtil.dismiss();
                }
                // 登录失效
                JSONObject json = parse(result);
                if (json != null && "101".equals(json.optString("error"))) {
                    goLogin(json.optString("message"));
                    callback.onErrorAnimate();
                    return;
                }
                callback.onSuccess(api, result);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (showLoading) {
                    ProgressDialogUtil.dismiss();
                }
                Log.e(TAG, api + " 请求失败 " + errorCode + ": " + msg);
                callback.onErrorAnimate();
            }
        });
    }

    private static JSONObject parse(String result) {
        try {
            return new JSONObject(result);
        } catch (Exception e) {
            return null;
        }
    }

    private static void goLogin(String message) {
        HttpRequestUtil.getLogin().goLogin();
        Toast.makeText(App.getInstance().getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
