package com.dorronor.waimaibiz;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.activity.LoginActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.ProtocolActivity;
import com.dorronor.waimaibiz.activity.SplashActivity;
import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first launch, step by step: splash, terms, login, main screen. */
public class StartTest extends AppTestBase {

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

    @Test
    public void seededAccountLogsInToTheMainScreen() {
        logIn("123456");
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        assertFalse(Api.TOKEN.isEmpty());
        assertEquals("1", Hawk.get("is_verify"));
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
