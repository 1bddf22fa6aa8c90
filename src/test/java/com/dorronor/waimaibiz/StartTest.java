package com.dorronor.waimaibiz;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.activity.LoginActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.ProtocolActivity;
import com.dorronor.waimaibiz.activity.ShopingActivity;
import com.dorronor.waimaibiz.activity.SplashActivity;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.CommonUtilsKt;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first launch, step by step: splash, terms, login, main screen. */
public class StartTest extends AppTestBase {

    @Test
    public void everyScreenInTheSourcesIsDeclared() throws Exception {
        List<Class<?>> screens = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = Paths.get("src/main/java").relativize(file).toString().replaceAll("\\.(java|kt)$", "").replace('/', '.');
                try {
                    Class<?> type = Class.forName(name, false, getClass().getClassLoader());
                    if (Activity.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
                        screens.add(type);
                    }
                } catch (ClassNotFoundException e) {
                    // a folder, or a Kotlin file of functions
                }
            }
        }
        List<String> undeclared = new ArrayList<>();
        for (Class<?> type : screens) {
            // a base class of other screens (BaseActivity) is never started itself
            boolean base = screens.stream().anyMatch(other -> other.getSuperclass() == type);
            if (!base && RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(new Intent(RuntimeEnvironment.getApplication(), type), 0) == null) {
                undeclared.add(type.getName());
            }
        }
        assertEquals(Collections.emptyList(), undeclared);
    }

    @Test
    public void firstLaunchGoesFromSplashToTheTerms() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(ProtocolActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreeingToTheServersTermsOpensLogin() {
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        TextView content = activity.findViewById(R.id.tv_protocol_content);
        waitFor(() -> content.getText().length() > 0);
        activity.findViewById(R.id.bt_agree).performClick();
        assertFalse(Hawk.get("is_first_enter", true));
        assertEquals(LoginActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    private LoginActivity logIn(String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_user_name)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_login_user_pwd)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
        return activity;
    }

    /** The push id the server keeps for the seeded account (it answers it to no call). */
    private String pushIdOnServer() throws ReflectiveOperationException {
        Field state = StubServer.class.getDeclaredField("state");
        state.setAccessible(true);
        Method account = state.getType().getDeclaredMethod("account", String.class);
        account.setAccessible(true);
        return ((JsonObject) account.invoke(state.get(server), "13800000000")).get("register_id").getAsString();
    }

    /** On a launch after the first, push is set up at start and the login tells the server this phone's push id. */
    @Test
    public void seededAccountLogsInToTheMainScreen() throws ReflectiveOperationException {
        CommonUtilsKt.initThirdLibrary(RuntimeEnvironment.getApplication());
        logIn("123456");
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        assertFalse(Api.TOKEN.isEmpty());
        assertEquals("1", Hawk.get("is_verify"));
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), pushIdOnServer());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() {
        LoginActivity activity = logIn("000000");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mainScreenShowsTheOrdersAndTheShopTabs() {
        logIn("123456");
        Intent main = waitForStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TextView newOrders = activity.findViewById(R.id.tv_receive_num);
        waitFor(() -> "2".contentEquals(newOrders.getText()));
        activity.findViewById(R.id.tv_tab_shop).performClick();
        TextView turnover = activity.findViewById(R.id.tv_turnover);
        waitFor(() -> turnover.isShown() && turnover.getText().length() > 0);
        assertTrue(App.getInstance().getTOKEN().length() > 0);
    }

    /** 我要开店 (nothing opens it in this version): the phone comes with the intent, the password logs in. */
    @Test
    public void shopingScreenLogsInAndTheOrdersLoad() {
        ShopingActivity shoping = Robolectric.buildActivity(ShopingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopingActivity.class).putExtra("mobile", "13800000000")).setup().get();
        ((EditText) shoping.findViewById(R.id.et_login_user_pwd)).setText("123456");
        shoping.findViewById(R.id.bt_login).performClick();
        Intent main = waitForStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TextView newOrders = activity.findViewById(R.id.tv_receive_num);
        waitFor(() -> "2".contentEquals(newOrders.getText()));
    }

    /** The pages the app opens in its web view answer, at the addresses the app builds; the order log lists the order's log. */
    @Test
    public void pagesTheAppOpensAnswer() throws Exception {
        Api.IDENTIFY = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> Api.IDENTIFY != null);
        String site = Api.SCHEME + Api.BASE_URL_NOHTTP;
        String log = site + "/webview/order/log?order_id=1003";
        for (String url : new String[]{Api.IDENTIFY, Api.RECONCILIATION, Api.ACTIVITYCENTER, Api.DISTRIBUTIONCOOPERATION,
                site + "/wmbiz/webview/push", site + "/about/about.html%20", log}) {
            assertEquals(url, 200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        }
        try (InputStream in = new URL(log).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户下单"));
        }
    }
}
