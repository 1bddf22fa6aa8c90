package com.dorronor.waimaibiz.model;

import com.google.gson.JsonObject;

/**
 * 网页通过 JHAPP.onPayment(json) 发起支付时传来的参数
 */
public class WebPaymentJson {

    private String code;
    private String amount;
    private String api;        //- 为空时使用 Api.API_IMPRESS
    private JsonObject params; //- 不为空时原样作为请求参数
    private String rebackurl;  //- 支付完成后加载的页面

    public String getCode() {
        return code;
    }

    public String getAmount() {
        return amount;
    }

    public String getApi() {
        return api;
    }

    public JsonObject getParams() {
        return params;
    }

    public String getRebackurl() {
        return rebackurl;
    }
}
