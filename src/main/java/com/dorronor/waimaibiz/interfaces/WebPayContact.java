/*
 * Declares the three roles of the web payment flow. The presenter takes a payment request from the
 * page, asks the model to fetch payment settings and reports the outcome back to the view through
 * one of its callbacks.
 */
package com.dorronor.waimaibiz.interfaces;

import android.app.Activity;

import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data_WaiMai_PayOrder;
import com.dorronor.waimaibiz.interfaces.imp.ImpWebPayPresenter;
import com.dorronor.waimaibiz.model.WebPaymentJson;

public interface WebPayContact {

    /**
     * View
     */
    interface WebPayView {

        void showProgress(boolean b);

        void doAlipay(String sign);

        void onReback(String rebackurl);
        void goBack();

        void onPayError(String msg);
    }

    /**
     * Presenter, 负责View, Model的交互
     */
    interface WebPayPresenter {

        void goToPay(WebPaymentJson webPaymentJson, Activity activity);

        void detache();

        /**
         * Receives the parsed result of a finished payment so the presenter can decide which view
         * callback to fire.
         */
        void onFinish(ImpWebPayPresenter.PayResult payResult);
    }

    /**
     * Model
     */
    interface WebPayModel {

        void requestPaymentSetting(String api, String params, final HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>> callbackWithGenericity);
    }


}
