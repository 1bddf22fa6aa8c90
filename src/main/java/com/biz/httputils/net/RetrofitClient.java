package com.biz.httputils.net;

import android.text.TextUtils;

import com.biz.httputils.App;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * ApiService 的 Retrofit，地址取自 App 的 baseUrl（去掉末尾的 api.php），
 * 每个表单请求都带上与 HttpRequestUtil 相同的公共参数
 */
public class RetrofitClient {
    private static OkHttpClient client;
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        String baseUrl = App.getInstance().getBaseUrl();
        baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf('/') + 1);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .cookieJar(App.getInstance().getCookieJar())
                        .addInterceptor(new CommonParamsInterceptor())
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * 公共参数：CLIENT_API、CLIENT_OS、CITY_ID、TOKEN、CLIENT_VER、REGISTER_ID 及 User-Agent
     */
    private static class CommonParamsInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            App app = App.getInstance();
            Request.Builder builder = request.newBuilder();
            if ("POST".equals(request.method()) && request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                add(bodyBuilder, "CLIENT_API", app.getClientApi());
                add(bodyBuilder, "CLIENT_OS", app.getClientOs());
                add(bodyBuilder, "CITY_ID", app.getCityId());
                add(bodyBuilder, "TOKEN", app.getTOKEN());
                add(bodyBuilder, "CLIENT_VER", app.getClient_ver());
                add(bodyBuilder, "REGISTER_ID", app.getRegistrationID());
                for (int i = 0; i < body.size(); i++) {
                    bodyBuilder.addEncoded(body.encodedName(i), body.encodedValue(i));
                }
                builder.post(bodyBuilder.build());
            }
            if (!TextUtils.isEmpty(app.getUseAgent())) {
                builder.header("User-Agent", app.getUseAgent());
            }
            return chain.proceed(builder.build());
        }

        private static void add(FormBody.Builder builder, String name, String value) {
            if (!TextUtils.isEmpty(value)) {
                builder.add(name, value);
            }
        }
    }
}
