/*
 * Wraps the app's single form-POST endpoint. Each helper fills a form with client identity fields
 * from App, the API name and a JSON data string, posts it to App's base URL and maps the server's
 * error field onto the caller's callback. httpRequest and requestFileData let okhttpfinal parse a
 * BizResponse; httpRequestWithGenericity parses the raw string with Gson into the callback's type
 * argument; post only builds an OkHttp Call for the caller to run. They share the static login
 * handler, which error "101" triggers, and the static listener list, which httpRequest feeds with
 * order counts from the "biz/waimai/order/items" API.
 */
package com.biz.httputils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.listener.GoLogin;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestUtil {
    public static final String TAG = "HttpRequestUtil";
    /**
     * Set only by the constructor and called directly by the "101" branches, so an instance must
     * be constructed before any such response arrives.
     */
    private static GoLogin login;
    /**
     * One Gson instance is shared by every httpRequestWithGenericity call.
     */
    private static Gson gson = new Gson();

    public static GoLogin getLogin() {
        return login;
    }

    /**
     * Writes the static field, so each new instance replaces the login handler for all later
     * requests of every helper.
     */
    public HttpRequestUtil(GoLogin login) {
        HttpRequestUtil.login = login;
    }

    /**
     * Plain ArrayList with no duplicate check: adding the same listener twice makes it notified
     * twice, and remove drops only the first occurrence.
     */
    private static List<OnOrderCountChangeListener> listeners = new ArrayList<>();

    public interface OnOrderCountChangeListener {
        void onOrderCountChange(HashMap<String, String> orderCount);
    }

    public static void addOnOrderCoundChangeListener(OnOrderCountChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void removeOnOrderChangerListener(OnOrderCountChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Called only from httpRequest's success path; it skips null or empty maps and notifies
     * listeners in the order they were added. A listener that adds or removes listeners from
     * inside its callback makes the for-each throw ConcurrentModificationException.
     */
    private static void onOrderCountChange(HashMap<String, String> orderCount) {
        if (orderCount == null || orderCount.size() == 0)
            return;
        if (listeners.size() == 0)
            return;
        for (OnOrderCountChangeListener l : listeners) {
            l.onOrderCountChange(orderCount);
        }
    }

    /**
     * Every call posts to the same base URL; the endpoint is named only by the API form field, and
     * jsonData travels as the "data" field.
     */
    public static void httpRequest(final String apiUrl, String jsonData, final HttpRequestCallback callback2) {
        final RequestParams params = new RequestParams();
        final HttpRequestCallback callback;
        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("CLIENT_VER", App.getInstance().getClient_ver());
        params.addFormDataPart("API", apiUrl);
        params.addFormDataPart("REGISTER_ID", App.getInstance().getRegistrationID());
        params.addFormDataPart("data", jsonData);
        params.addHeader("User-Agent", App.getInstance().getUseAgent());
        // Copied into a final local so the anonymous callback below can capture it.
        callback = callback2;
        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String rawResult, Headers responseHeaders) {
                super.onResponse(response, rawResult, responseHeaders);
                // OkHttp's Headers.get returns the last Set-Cookie value, so only that one is
                // handed to App's cookie store.
                if (responseHeaders != null) {
                    if (responseHeaders.get("Set-Cookie") != null) {
                        Logger.e("onResponse: Set-Cookie received");
                        App.getInstance().setCookieStore(responseHeaders.get("Set-Cookie"));
                    }
                }
                // Logs the base URL plus the form parameters for debugging; the body is still sent
                // as a POST.
                Logger.d(App.getInstance().getBaseUrl() + "?" + params.toString());
                if (!TextUtils.isEmpty(rawResult)) {
                    Logger.json(rawResult);
                }
            }

            @Override
            protected void onSuccess(BizResponse response) {
                super.onSuccess(response);
                // Branches on the server's error string: "0" is success, "101" sends the user to
                // login, anything else is reported as failure code -220.
                if ("0".equals(response.error)) {

                    if ("biz/waimai/order/items".equals(apiUrl)) {
                        // Listeners are notified before the caller's onSuccess runs, and only for
                        // the order-items API.
                        onOrderCountChange(response.data.count_obj);
                    }
                    callback.onSuccess(response);
                } else if ("101".equals(response.error)) {
                    Log.e("TAG", apiUrl);
                    // For "biz/app/info" a "101" response does nothing at all, and on this branch
                    // the caller's callback gets neither onSuccess nor onFailure.
                    if (!"biz/app/info".equals(apiUrl)) {
                        login.goLogin();
                        Toast.makeText(App.getInstance().getApplication(), response.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The server's message is passed on; the toast is shown for every failing
                    // error code except "218".
                    callback.onFailure(-220, response.message);
                    if (!"218".equals(response.error)) {
                        Toast.makeText(App.getInstance().getApplication(), response.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Transport or parse failures reach the caller with okhttpfinal's own code and
                // message, then the message is logged if non-empty.
                callback.onFailure(errorCode, msg);
                if (!TextUtils.isEmpty(msg)) {
                    Logger.e(msg);
                }
            }
        });
    }

    /**
     * Builds but does not run the request: the caller must execute or enqueue the returned Call. A
     * fresh client is built from okhttpfinal's shared builder on each call.
     */
    public static Call post(String apiUrl, String data) {
        OkHttpClient mOkHttpClient = OkHttpFinal.getInstance().getOkHttpClientBuilder().build();
        HashMap<String, String> map = new HashMap<>();
        map.put("CLIENT_API", App.getInstance().getClientApi());
        map.put("CLIENT_OS", App.getInstance().getClientOs());
        map.put("CITY_ID", App.getInstance().getCityId());
        map.put("TOKEN", App.getInstance().getTOKEN());
        map.put("CLIENT_VER", App.getInstance().getClient_ver());
        map.put("API", apiUrl);
        map.put("REGISTER_ID", App.getInstance().getRegistrationID());
        map.put("data", data);
        // Here User-Agent goes into the form body as a field, not into a request header.
        map.put("User-Agent", App.getInstance().getUseAgent());

        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // TextUtils.isEmpty is true for null and "", so fields with no value are left out of
            // the body; HashMap iteration means the field order is not fixed.
            if (!TextUtils.isEmpty(entry.getValue())) {

                builder.add(entry.getKey(), entry.getValue());

            }
        }
        FormBody body = builder.build();

        final Request.Builder requestBuilder = new Request.Builder().url(App.getInstance().getBaseUrl())
                .post(body);

        final Request okRequest = requestBuilder.build();

        return mOkHttpClient.newCall(okRequest);
    }

    /**
     * Unlike httpRequest, it sends no REGISTER_ID field and does no order-count notification; the
     * response is taken as a raw String and parsed here.
     */
    public static <T> void httpRequestWithGenericity(String apiUrl, String jsonData, final HttpRequestCallbackWithGenericity<T> callback) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("CLIENT_VER", App.getInstance().getClient_ver());
        params.addFormDataPart("API", apiUrl);
        params.addFormDataPart("data", jsonData);
        params.addHeader("User-Agent", App.getInstance().getUseAgent());
        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String rawResult, Headers responseHeaders) {
                super.onResponse(response, rawResult, responseHeaders);
                if (responseHeaders != null) {
                    if (responseHeaders.get("Set-Cookie") != null) {
                        Logger.e("onResponse: Set-Cookie received");
                        App.getInstance().setCookieStore(responseHeaders.get("Set-Cookie"));
                    }
                }
                Logger.d(App.getInstance().getBaseUrl() + "?" + params.toString());
                if (!TextUtils.isEmpty(rawResult)) {
                    Logger.json(rawResult);
                }
            }

            @Override
            protected void onSuccess(String response2) {
                super.onSuccess(response2);


                try {
                    //获取回调类父类的带参类型，回调须是带泛型参数的子类
                    Type superClass = callback.getClass().getGenericSuperclass();
                    if (!(superClass instanceof ParameterizedType)) {
                        throw new IllegalArgumentException("必须有泛型参数！");
                    }
                    //取真实类型参数的 Type 数组
                    Type[] typeArguments = ((ParameterizedType) superClass).getActualTypeArguments();
                    if (typeArguments == null || typeArguments.length == 0) {
                        throw new IllegalArgumentException("必须有泛型参数！");
                    }
                    //只取第一个泛型
                    Type type = typeArguments[0];
                    //用Gson解析
                    BaseResponse response = gson.fromJson(response2, type);
                    if ("0".equals(response.getError())) {
                        callback.onSuccess((T) response);

                    } else if ("101".equals(response.getError())) {
                        login.goLogin();
                        Toast.makeText(App.getInstance().getApplication(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        callback.onFailure(-220, response.getMessage());
                        Toast.makeText(App.getInstance().getApplication(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    callback.onFailure(-1, "数据解析异常");
                    e.printStackTrace();
                    Log.e(TAG, "response:" + response2);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                callback.onFailure(errorCode, msg);
                if (!TextUtils.isEmpty(msg)) {
                    Logger.e(msg);
                }
            }
        });
    }

    /**
     * Fills the caller's params object in place, so reusing it for a second call adds these fields
     * again. It sends no CLIENT_VER, REGISTER_ID or User-Agent, and does not store Set-Cookie.
     */
    public static void requestFileData(String apiUrl, final RequestParams params, String jsonData, final HttpRequestCallback callback) {
        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("API", apiUrl);
        params.addFormDataPart("data", jsonData);
        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String rawResult, Headers responseHeaders) {
                super.onResponse(response, rawResult, responseHeaders);

                Logger.d(App.getInstance().getBaseUrl() + "?" + params.toString());
                if (!TextUtils.isEmpty(rawResult)) {
                    Logger.json(rawResult);
                }
            }

            @Override
            protected void onSuccess(BizResponse response) {
                super.onSuccess(response);
                if ("0".equals(response.error)) {
                    callback.onSuccess(response);

                } else if ("101".equals(response.error)) {
                    login.goLogin();
                    Toast.makeText(App.getInstance().getApplication(), response.message, Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(-220, response.message);
                    Toast.makeText(App.getInstance().getApplication(), response.message, Toast.LENGTH_SHORT).show();
                }
            }

            // Unlike the other helpers, the failure message is not logged here.
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                callback.onFailure(errorCode, msg);
            }
        });
    }
}
