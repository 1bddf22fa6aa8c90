/*
 * Runs one web-initiated payment from request to result. goToPay stores the page's return URL, and
 * doRequest turns the page's payment JSON into an endpoint and a parameter string and hands them
 * to ImpWebPayModel. The response callback then does one of three things: it passes a signed order
 * string to the view, returns to the page when there is no order data, or reports an error.
 * onFinish takes a PayResult parsed from the raw result text, shows its tip, and either returns to
 * the stored URL or goes back. detache should be the last call, since it drops the view and model
 * and stops the worker thread started in the constructor.
 */
package com.dorronor.waimaibiz.interfaces.imp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data_WaiMai_PayOrder;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.interfaces.WebPayContact;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.WebPaymentJson;
import com.dorronor.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpWebPayPresenter implements WebPayContact.WebPayPresenter {

    private WebPayContact.WebPayView webPayView;
    private WebPayContact.WebPayModel webPayModel;
    private final HandlerThread payMentThread;
    private final Handler mainHandler;
    private final Handler payMentHandler;
    /**
     * Set by each goToPay and read later by the callbacks and onFinish, so a newer payment
     * replaces the URL of an older one.
     */
    private String rebackurl;
    private Context context;

    public ImpWebPayPresenter(WebPayContact.WebPayView webPayView, Context mContext) {
        this.webPayView = webPayView;
        this.webPayModel = new ImpWebPayModel();
        // A worker thread is started when the presenter is built and keeps running until detache
        // quits it.
        this.payMentThread = new HandlerThread("payThread");
        payMentThread.start();
        mainHandler = new Handler(Looper.getMainLooper());
        payMentHandler = new Handler(payMentThread.getLooper());
    }


    @Override
    public void goToPay(WebPaymentJson webPaymentJson, Activity activity) {
        rebackurl = webPaymentJson.getRebackurl();

        try {
            doRequest(webPaymentJson, new HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>>() {
                @Override
                public void onSuccess(BaseResponse<Data_WaiMai_PayOrder> data_waiMai_payOrderBaseResponse) {
                    super.onSuccess(data_waiMai_payOrderBaseResponse);
                    Data_WaiMai_PayOrder orderInfo = data_waiMai_payOrderBaseResponse.getData();
                    if (orderInfo != null) {
                        //调用支付宝支付
                        String sign = orderInfo.signstr + "&sign=\"" + orderInfo.sign + "\"&" + getSignType();
                        // The order string is signstr, then the quoted sign, then the sign type.
                        // For example, signstr a=1 and sign XYZ give
                        // a=1&sign="XYZ"&sign_type="RSA".
                        webPayView.doAlipay(sign);
                    } else {
                        //没有支付数据时直接回调到页面
                        webPayView.onReback(rebackurl);
                    }
                }

                @Override
                public void onFailure(int errorCode, String ErrorMsg) {
                    super.onFailure(errorCode, ErrorMsg);
                    webPayView.onPayError(ErrorMsg);
                }

            });
        } catch (JSONException e) {
            // Building the JSON parameters can throw before any request is sent, and that error
            // goes to the view through the same onPayError path as a failed request.
            e.printStackTrace();
            webPayView.onPayError(e.getMessage());
        }
    }

    @Override
    public void detache() {
        webPayView = null;
        webPayModel = null;
        payMentThread.quit();
    }

    private void doRequest(WebPaymentJson webPaymentJson, HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>> callbackWithGenericity) throws JSONException {
        //参数
        String api;
        String params;
        // The default parameters carry only code and amount. For example, code A1 and amount 10,
        // both as strings, give {"code":"A1","amount":"10"}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", webPaymentJson.getCode());
        jsonObject.put("amount", webPaymentJson.getAmount());
        params = jsonObject.toString();
        if (TextUtils.isEmpty(webPaymentJson.getApi())) {
            api = Api.API_IMPRESS;
        } else {
            api = webPaymentJson.getApi();
        }
        // A non-null params object from the page replaces the default code/amount JSON entirely,
        // just as an empty api falls back to Api.API_IMPRESS above.
        if (webPaymentJson.getParams() != null) {
            params = webPaymentJson.getParams().toString();
        }
        webPayModel.requestPaymentSetting(api, params, callbackWithGenericity);
    }

    /**
     * 支付完成后,调用方的回调
     */
    @Override
    public void onFinish(PayResult payResult) {

        // The toast is shown for every result and uses the application context rather than the
        // view.
        ToastUtil.show(MyApplication.context, payResult.tipRes);
        if (payResult.isSuccess && webPayView != null) {
            webPayView.onReback(rebackurl);
        } else {
            webPayView.goBack();
        }
    }


    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    public static final class PayResult {
        public boolean isSuccess;
        public int tipRes;

        private String resultStatus;
        private String memo;

        public PayResult(String rawResult) {

            // An empty raw result leaves isSuccess false and tipRes 0.
            if (TextUtils.isEmpty(rawResult))
                return;

            // The raw text is split on semicolons into key={value} pieces. For example,
            // resultStatus={9000};memo={ok} sets resultStatus to 9000 and memo to ok.
            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = gatValue(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")) {
                    gatValue(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    memo = gatValue(resultParam, "memo");
                }
            }
            // Only status 9000 counts as success; any other parsed status makes onFinish call
            // goBack.
            isSuccess = "9000".equals(resultStatus);
            tipRes = getTipRes(resultStatus);
        }

        /**
         * Returns the text between the first key={ and the last closing brace in the piece, so a
         * value that contains braces keeps all of them except the final one.
         */
        private String gatValue(String content, String key) {
            String prefix = key + "={";
            return content.substring(content.indexOf(prefix) + prefix.length(),
                    content.lastIndexOf("}"));
        }

        /**
         * Maps the status to a string resource for the toast, and any status not listed gets 支付错误.
         */
        private int getTipRes(String resultStatus) {
            switch (resultStatus) {
                case "9000":
                    return R.string.支付成功;
                case "6004":
                    return R.string.支付结果未知;
                case "4000":
                    return R.string.支付失败;
                case "6001":
                    return R.string.支付取消;
                case "6002":
                    return R.string.网络连接出错;
                default:
                    return R.string.支付错误;
            }
        }
    }
}
