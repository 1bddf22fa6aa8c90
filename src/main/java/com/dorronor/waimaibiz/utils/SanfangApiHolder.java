package com.dorronor.waimaibiz.utils;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.model.Api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三方（跑腿）订单的操作接口：发单、接单、取消、申请/取消配送、确认送达、加小费、同意/拒绝退款
 */
public class SanfangApiHolder {

    private static SanfangApiHolder instance;

    private SanfangApiHolder() {
    }

    public static SanfangApiHolder getInstance() {
        if (instance == null) {
            instance = new SanfangApiHolder();
        }
        return instance;
    }

    /**
     * 获取最低配送费（data.min_pei）
     */
    public void getOrderDeliveryAmount(final SanfangResponseResult result) {
        HttpRequestUtil.httpRequest(Api.API_SANFANG_ORDER_GET_DELIVERY_AMOUNT, new JSONObject().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                result.onSuccess(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                result.onFaluire(msg);
            }
        });
    }

    /**
     * 发单
     *
     * @param param 订单参数 json：contact, mobile, addr, lat, lng, tip, intro
     */
    public void fadan(String param, SanfangApiResult result) {
        request(Api.API_SANFANG_ORDER_GENERATE, param, result);
    }

    // 接单
    public void orderAccept(String orderId, SanfangApiResult result) {
        request(Api.API_SANFANG_ORDER_ACCEPT, buildParam(orderId, null, null), result);
    }

    // 取消订单
    public void orderCancle(String orderId, SanfangApiResult result) {
        request(Api.API_SANFANG_ORDER_CANCLE, buildParam(orderId, null, null), result);
    }

    // 申请配送
    public void applyDelivery(String orderId, String tip, SanfangApiResult result) {
        request(Api.API_SANFANG_ORDER_APPLY_DELIVERY, buildParam(orderId, "tip", tip), result);
    }

    // 取消配送
    public void cancleDelivery(String orderId, SanfangApiResult result) {
        request(Api.API_SANFANG_ORDER_CANCLE_DELIVERY, buildParam(orderId, null, null), result);
    }

    // 确认送达
    public void confirmDeliveryComplete(String orderId, SanfangApiResult result) {
        request(Api.API_SANFANG_ORDER_CONFIRM_DELIVERY_COMPLETE, buildParam(orderId, null, null), result);
    }

    // 追加小费
    public void addTip(String orderId, String tip, SanfangApiResult result) {
        request(Api.API_SANFANG_ORDER_ADD_TIP, buildParam(orderId, "tip", tip), result);
    }

    // 同意退款
    public void agreeRefund(String orderId, SanfangApiResult result) {
        request(Api.API_SANFANG_ORDER_AGREE_REFUND, buildParam(orderId, null, null), result);
    }

    // 拒绝退款
    public void disagreeRefund(String orderId, SanfangApiResult result) {
        request(Api.API_SANFANG_ORDER_DISAGREE_REFUND, buildParam(orderId, null, null), result);
    }

    private String buildParam(String orderId, String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", orderId);
            if (key != null) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private void request(String api, String param, final SanfangApiResult result) {
        result.startRequest();
        HttpRequestUtil.httpRequest(api, param, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                result.afterRequest();
                result.onSuccessResult(response.message);
            }

            @Override
            public void onFailure(int code, String msg) {
                result.afterRequest();
                result.onFaluairResult(msg);
            }
        });
    }

    public interface SanfangApiResult {
        // 请求开始
        void startRequest();

        // 请求成功，message 为服务器返回的提示
        void onSuccessResult(String message);

        // 请求失败
        void onFaluairResult(String message);

        // 请求结束
        void afterRequest();
    }

    public interface SanfangResponseResult {
        void onSuccess(BizResponse response);

        void onFaluire(String message);
    }
}
