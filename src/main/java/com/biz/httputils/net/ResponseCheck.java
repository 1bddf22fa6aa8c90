package com.biz.httputils.net;

import com.biz.httputils.mode.BaseResponse;

import io.reactivex.functions.Function;

/**
 * 检查接口返回：error 为 "0" 时取出 data，否则抛出 ApiException
 */
public class ResponseCheck<T> implements Function<BaseResponse<T>, T> {
    //是否允许 data 为空
    private final boolean allowEmpty;

    public ResponseCheck(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T apply(BaseResponse<T> response) {
        if (!"0".equals(response.getError())) {
            throw new ApiException(response.getError(), response.getMessage());
        }
        T data = response.getData();
        if (data == null) {
            if (!allowEmpty) {
                throw new ApiException(response.getError(), "数据为空");
            }
            //RxJava 不能发射 null，无数据时以空对象通知成功
            return (T) new Object();
        }
        return data;
    }
}
