/*
 * Loads the business-time settings for an IBussTimeMode caller by requesting Api.API_GET_BUSINESS
 * with no parameters and passing the response's data to the listener.
 */
package com.dorronor.waimaibiz.model;

import android.util.Log;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;

public class BussTimeModeImp implements IBussTimeMode {

    @Override
    public void loadGirl(final BussTimeOnLoadListener loadListener) {
        HttpRequestUtil.httpRequestWithGenericity(Api.API_GET_BUSINESS,
                null, new HttpRequestCallbackWithGenericity<BaseResponse<BussTimeMode>>() {
                    @Override
                    public void onSuccess(BaseResponse<BussTimeMode> bussTimeModeBaseResponse) {
                        super.onSuccess(bussTimeModeBaseResponse);
                        Log.e("onFailure", "msgresponse" + bussTimeModeBaseResponse.getError());
                        BussTimeMode bussTimeMode = bussTimeModeBaseResponse.getData();
                        // The data is passed on even when it is null, so onComplete must handle a
                        // missing result.
                        loadListener.onComplete(bussTimeMode);
                    }

                    @Override
                    public void onFailure(int errorCode, String ErrorMsg) {
                        super.onFailure(errorCode, ErrorMsg);
                        // A failure is only logged and the listener is never called, so a caller
                        // waiting on onComplete gets no signal.
                        Log.e("onFailure", "msg" + ErrorMsg);
                    }
                });
    }
}
