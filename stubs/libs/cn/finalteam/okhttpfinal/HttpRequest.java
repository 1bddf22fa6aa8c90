// Stand-in for OkHttpFinal (cn.finalteam.okhttpfinal, not served by any registry here):
// posts RequestParams with the okhttp3 client of OkHttpFinal and reports to the callback on the main thread:
// onStart, then onResponse(response, body, headers) and onSuccess(body parsed into T), or onFailure.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {
    private static final int ERROR_NETWORK = 1001;
    private static final int ERROR_PARSE = 1002;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public static void post(String url, RequestParams params, final BaseHttpRequestCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .headers(params.getHeaders())
                .post(params.getRequestBody())
                .build();
        mainHandler.post(callback::onStart);
        OkHttpFinal.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(ERROR_NETWORK, "网络异常：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                response.close();
                if (!response.isSuccessful()) {
                    mainHandler.post(() -> {
                        callback.onResponse(response, body, response.headers());
                        callback.onFailure(response.code(), "服务器错误 " + response.code());
                    });
                    return;
                }
                Object result;
                try {
                    result = callback.type == String.class ? body : gson.fromJson(body, callback.type);
                } catch (RuntimeException e) {
                    result = null;
                }
                final Object parsed = result;
                mainHandler.post(() -> {
                    callback.onResponse(response, body, response.headers());
                    if (parsed == null) {
                        callback.onFailure(ERROR_PARSE, "数据解析异常");
                    } else {
                        callback.onSuccess(parsed);
                    }
                });
            }
        });
    }
}
