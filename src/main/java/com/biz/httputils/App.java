package com.biz.httputils;

import android.app.Application;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 网络层全局配置：接口地址、客户端信息、登录token等，由 MyApplication 初始化
 */
public class App {
    private static App instance;

    private Application application;
    private String baseUrl;
    private String TOKEN;
    private String clientApi;
    private String clientOs;
    private String cityId;
    private String client_ver;
    private String uploadToken;
    private String useAgent;
    private String app_url;
    private String scheme;
    private String registrationID;
    private String cookieStore;
    //内存中保存的cookie
    private final CookieJar cookieJar = new MemoryCookieJar();

    private App() {
    }

    public static synchronized App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getClientApi() {
        return clientApi;
    }

    public void setClientApi(String clientApi) {
        this.clientApi = clientApi;
    }

    public String getClientOs() {
        return clientOs;
    }

    public void setClientOs(String clientOs) {
        this.clientOs = clientOs;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getClient_ver() {
        return client_ver;
    }

    public void setClient_ver(String client_ver) {
        this.client_ver = client_ver;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public String getUseAgent() {
        return useAgent;
    }

    public void setUseAgent(String useAgent) {
        this.useAgent = useAgent;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getRegistrationID() {
        return registrationID;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    public void setCookieStore(String cookieStore) {
        this.cookieStore = cookieStore;
    }

    public CookieJar getCookieJar() {
        return cookieJar;
    }

    private static class MemoryCookieJar implements CookieJar {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
            for (Cookie cookie : newCookies) {
                //同名同域同路径的cookie以新的为准
                Iterator<Cookie> it = cookies.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            long now = System.currentTimeMillis();
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() < now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }
}
