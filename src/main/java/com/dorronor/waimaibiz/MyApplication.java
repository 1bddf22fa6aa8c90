/*
 * Sets up process-wide state at startup: default SmartRefreshLayout header and footer, Hawk
 * storage, JHBleManager, third-party libraries, shared App request settings, OkHttpFinal and
 * RecordManager. onCreate must build Hawk before reading the stored first-enter flag and token.
 * initApp must run after the token is loaded because it copies Api.TOKEN into App. Static fields
 * hold the application as context along with a lazily created ConfirmDialog and MediaPlayer. As
 * the GoLogin listener, it sends the current top activity to the login flow.
 */
package com.dorronor.waimaibiz;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import androidx.multidex.MultiDex;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.GoLogin;
import com.common.bleutils.JHBleManager;
import com.dorronor.waimaibiz.dialog.ConfirmDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ActivityCollector;
import com.dorronor.waimaibiz.utils.CommonUtilsKt;
import com.dorronor.waimaibiz.utils.Utils;
import com.renbevan.mapwrapper.MapWrapper;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zlw.main.recorderlib.RecordManager;

public class MyApplication extends Application implements GoLogin {

    public static Context context;
    public static String useAgent;
    private static MyApplication myApplication;
    private static ConfirmDialog confirmDialog;
    private static MediaPlayer mp;

    public static String MAP = Api.GAODE;
    public static boolean keepScreenLongLight = true;
    public static String cookieStore;

    public static Context getContext() {
        return context;
    }

    private static final String TAG = "jyw";

    static {
        //自定义 SmartRefreshLayout 头部、尾部创建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Set in the static initializer, so every SmartRefreshLayout created later in the
            // process gets this header by default.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.color_F5F5F5, R.color.color_666666);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });

        // Each default footer is created with its drawable size set to 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20);
        });

    }


    @Override
    public void onCreate() {
        super.onCreate();
        JHBleManager.getInstance().init(this);
        // Hawk must be built before any Hawk.get or Hawk.deleteAll below; values are stored with
        // NoEncryption.
        Hawk.init(this)
                .setEncryption(new NoEncryption())
                .setLogInterceptor(message -> {
                    //不输出 Hawk 日志
                })
                .build();

        CommonUtilsKt.preInitThirdLibrary(this);
        // The flag defaults to true when never stored, so on a fresh install only
        // preInitThirdLibrary runs here; initThirdLibrary runs only once is_first_enter has been
        // saved as false.
        boolean first = Hawk.get("is_first_enter", true);
        if (!first) {
            CommonUtilsKt.initThirdLibrary(this);
        }

        // Both statics point at this instance, which lets getContext, GetIntanse and
        // InintConfirmDialog use the running application from here on.
        myApplication = this;
        context = this;
        try {
            // If reading the token throws, every stored Hawk entry is wiped and Api.TOKEN keeps
            // its previous value.
            Api.TOKEN = Hawk.get("token", "");
        } catch (Exception e) {
            e.printStackTrace();
            Hawk.deleteAll();
        }
        // Called after the token is loaded, because initApp copies Api.TOKEN into App.
        initApp();
        OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder();
        // OkHttpFinal shares App's cookie jar, so both see the same cookies.
        builder.setCookieJar(App.getInstance().getCookieJar());
        builder.setTimeout(1500);
        OkHttpFinal.getInstance().init(builder.build());

        RecordManager.getInstance().init(this, true);

    }


    private void initApp() {
        // The new HttpRequestUtil is not kept in a field; only its constructor call has an effect
        // here.
        new HttpRequestUtil(this);
        App app = App.getInstance();
        // GetIntanse returns myApplication, which onCreate has already set to this.
        app.setApplication(GetIntanse());
        app.setBaseUrl(Api.BASE_URL);
        app.setClientApi("BIZ");
        app.setClientOs("ANDROID");
        app.setCityId("0551");
        app.setTOKEN(Api.TOKEN);
        app.setUploadToken(Api.UPLOAD_TOKEN);
        // This class never assigns useAgent, so unless other code sets it first, null is passed
        // here.
        app.setUseAgent(useAgent);
        app.setClient_ver(BuildConfig.VERSION_NAME);
        app.setApp_url(Api.BASE_URL_NOHTTP);
        app.setScheme(Api.SCHEME);

        MapWrapper.init(this, 561);
    }


    /**
     * Returns the instance stored in onCreate; if called before that, it creates one with new and
     * stores it.
     */
    public static MyApplication GetIntanse() {
        if (myApplication == null)
            myApplication = new MyApplication();
        return myApplication;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // during startup.
        MultiDex.install(this);
    }


    /**
     * Built once with myApplication as its context and then reused; IsNullInintConfirmDialog
     * clears it so the next call builds a new dialog.
     */
    public static ConfirmDialog InintConfirmDialog() {
        if (confirmDialog == null)
            confirmDialog = new ConfirmDialog(myApplication);
        return confirmDialog;
    }

    public static void IsNullInintConfirmDialog() {
        confirmDialog = null;
    }


    /**
     * One MediaPlayer is shared across the process, created on the first call.
     */
    public static MediaPlayer inIntMediaPlayer() {
        if (mp == null)
            mp = new MediaPlayer();
        return mp;
    }


    @Override
    public void goLogin() {
        // Uses whichever activity ActivityCollector reports as top at the moment the callback
        // runs.
        Utils.goLogin(ActivityCollector.getTopActivity());
    }
}
