/*
 * Performs the payment-settings request for the presenter by passing the endpoint, the serialized
 * parameters and the callback straight to HttpRequestUtil, with nothing added.
 */
package com.dorronor.waimaibiz.interfaces.imp;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data_WaiMai_PayOrder;
import com.dorronor.waimaibiz.interfaces.WebPayContact;

public class ImpWebPayModel implements WebPayContact.WebPayModel {

    @Override
    public void requestPaymentSetting(String api, String params, HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>> callbackWithGenericity) {
        HttpRequestUtil.httpRequestWithGenericity(api, params, callbackWithGenericity);
    }
}
