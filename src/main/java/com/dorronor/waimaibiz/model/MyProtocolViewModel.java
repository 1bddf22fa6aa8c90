/*
 * Fetches privacy and protocol texts over HTTP and publishes them through LiveData. getContent
 * creates the MutableLiveData on first use, starts loadContent, and returns the holder at once.
 * The value arrives later, when onSuccess copies four response fields into a new ProtocolModel and
 * sets it. Failures are only logged, so observers get no value.
 */
package com.dorronor.waimaibiz.model;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;

public class MyProtocolViewModel extends ViewModel {
    private static final String TAG = "jyw";
    private MutableLiveData<ProtocolModel> pModel;

    /**
     * Each call starts another request, even when the LiveData already holds a value, and
     * observers receive one setValue for each successful response.
     */
    public MutableLiveData<ProtocolModel> getContent(){
        if(pModel == null){
            pModel = new MutableLiveData<>();
        }
        loadContent();
       return pModel;
    }
    private  void loadContent() {
        final HttpRequestCallback callback = new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                super.onSuccess(response);
                Log.d(TAG, "onSuccess: "+response.error);
                // Only the error code "0" produces a model; any other code is dropped without
                // notifying observers.
                if (response.error.equals("0")) {
                        ProtocolModel model = new ProtocolModel();
                        model.setPrivacy_policy(response.data.privacy_policy);
                        model.setPrivacy_protocol(response.data.privacy_protocol);
                        model.setPrivacy_protocol_content(response.data.privacy_protocol_content);
                        model.setProtocol(response.data.protocol);
                        pModel.setValue(model);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Log.e(TAG, "onFailure: 请求获取用户协议失败....");
            }
        };
        HttpRequestUtil.httpRequest("magic/privacy", "", callback);
    }
}
