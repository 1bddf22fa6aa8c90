// Stand-in for OkHttpFinal (cn.finalteam.okhttpfinal, not served by any registry here):
// the callback of HttpRequest.post. T comes from the subclass's generic superclass; the body is parsed
// into T with Gson (T = String gets the raw body). HttpRequest calls these on the Android main thread.
package cn.finalteam.okhttpfinal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;
import okhttp3.Response;

public class BaseHttpRequestCallback<T> {
    final Type type;

    public BaseHttpRequestCallback() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        } else {
            type = String.class;
        }
    }

    public void onStart() {
    }

    public void onResponse(Response response, String rawResult, Headers headers) {
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }
}
