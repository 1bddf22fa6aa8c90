// Stand-in for OkHttpFinal (cn.finalteam.okhttpfinal, not served by any registry here):
// the settings OkHttpFinal.init() takes, built as MyApplication does (cookie jar + timeout).
package cn.finalteam.okhttpfinal;

import okhttp3.CookieJar;

public class OkHttpFinalConfiguration {
    final CookieJar cookieJar;
    final long timeout;

    private OkHttpFinalConfiguration(Builder builder) {
        this.cookieJar = builder.cookieJar;
        this.timeout = builder.timeout;
    }

    public static class Builder {
        private CookieJar cookieJar = CookieJar.NO_COOKIES;
        private long timeout = 30000;

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        /**
         * 连接、读、写超时，单位毫秒
         */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
