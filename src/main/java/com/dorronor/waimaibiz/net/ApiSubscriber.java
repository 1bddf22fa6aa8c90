package com.dorronor.waimaibiz.net;

import android.text.TextUtils;
import android.widget.Toast;

import com.biz.httputils.net.ApiException;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ActivityCollector;
import com.dorronor.waimaibiz.utils.Utils;
import com.google.gson.JsonParseException;

import java.io.IOException;

import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

/**
 * 接口请求的统一订阅者:成功回调 onSuccess,失败时统一处理(登录失效、网络错误、解析错误)后回调 onFailure
 *
 * @param <T> 经 ResponseCheck 取出的数据
 */
public abstract class ApiSubscriber<T> extends DisposableSubscriber<T> {

    /**
     * 出错时是否提示错误信息
     */
    private final boolean showErrorMsg;

    public ApiSubscriber(boolean showErrorMsg) {
        this.showErrorMsg = showErrorMsg;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            if ("101".equals(apiException.getError())) {
                // 登录失效,重新登录
                Utils.goLogin(ActivityCollector.getTopActivity());
            }
            showMessage(apiException.getMessage());
        } else if (e instanceof IOException || e instanceof HttpException) {
            showMessage(MyApplication.getContext().getString(R.string.网络连接出错));
        } else if (e instanceof JsonParseException) {
            showMessage(MyApplication.getContext().getString(R.string.解析异常));
        } else {
            e.printStackTrace();
        }
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    private void showMessage(String message) {
        if (showErrorMsg && !TextUtils.isEmpty(message)) {
            Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);
}
