package com.dorronor.waimaibiz;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.NetTipDialogActivity;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.JHBleManager;
import com.common.bleutils.ValueStoreUtil;
import com.common.service.BleService;
import com.dorronor.waimaibiz.activity.ForgetPasswordActivity;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.LoginActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.MessageSetActivity;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.activity.PrintSetActivity;
import com.dorronor.waimaibiz.activity.PrintNewSetActivity;
import com.dorronor.waimaibiz.activity.RegisterActivity;
import com.dorronor.waimaibiz.activity.VerificationCodeActivity;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.CommonUtilsKt;
import com.orhanobut.hawk.Hawk;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 账号（注册、找回密码）、推送、打印与提醒设置、音量、断网、券码、旧版打印机选择（JOBS.md B 3 4 7 20 21 22 60 62 63 65）。 */
public class AccountPrintJobsTest extends AppTestBase {
    private static final String PRINTER = "00:11:22:AA:BB:CC";

    // ---- helpers ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 点一下，再让主线程跑完（ButterKnife 的防连点要等主线程重新放开） */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 登录页点 viewId，打开它启动的页面 */
    private static <T extends Activity> T openFromLogin(int viewId, Class<T> screen) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(viewId).performClick();
        Intent next = waitForStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** 经 app 自己的 HttpRequestUtil 登录，并像 LoginActivity 那样保存 token */
    private static void logIn(String mobile, String passwd) {
        String[] token = new String[1];
        HttpRequestUtil.httpRequest("biz/account/login", "{\"mobile\":\"" + mobile + "\",\"passwd\":\"" + passwd + "\"}",
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse response) {
                        token[0] = response.data.token;
                    }
                });
        waitFor(() -> token[0] != null);
        Hawk.put("token", token[0]);
        Api.TOKEN = token[0];
        App.getInstance().setTOKEN(token[0]);
    }

    private static JSONObject post(String api, String data) {
        try {
            return new JSONObject(HttpRequestUtil.post(api, data).execute().body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject cloudPrinter(String platId) {
        JSONArray items = post("biz/printer/items", "{}").optJSONObject("data").optJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            if (platId.equals(items.optJSONObject(i).optString("plat_id"))) {
                return items.optJSONObject(i);
            }
        }
        throw new AssertionError("no printer " + platId);
    }

    /** 蓝牙打开，已配对一台打印机 */
    private static BluetoothDevice pairedPrinter() {
        BluetoothAdapter adapter = ((BluetoothManager) app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER);
        shadowOf(printer).setName("58mm打印机");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        return printer;
    }

    /** 打印机那头收到的字节（JHBleManager 连上的 socket 的另一端） */
    @SuppressWarnings("unchecked")
    private static InputStream printerSide(BluetoothDevice printer) throws Exception {
        Field field = JHBleManager.class.getDeclaredField("sockets");
        field.setAccessible(true);
        BluetoothSocket socket = ((Map<BluetoothDevice, BluetoothSocket>) field.get(JHBleManager.getInstance())).get(printer);
        assertNotNull(socket);
        return shadowOf(socket).getOutputStreamSink();
    }

    /** 列表里第 position 项（先滚到它） */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> {
            settle();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 等新的图形验证码弹窗（不是 before）出现、图片载入，输入 code 确定 */
    private static PopupWindow imageCodePopup(PopupWindow before, String code) {
        PopupWindow[] popup = new PopupWindow[1];
        waitFor(() -> {
            settle();
            popup[0] = shadowOf(app()).getLatestPopupWindow();
            return popup[0] != before && popup[0].isShowing()
                    && ((ImageView) popup[0].getContentView().findViewById(R.id.iv_image_code)).getDrawable() != null;
        });
        ((EditText) popup[0].getContentView().findViewById(R.id.et_image_code)).setText(code);
        popup[0].getContentView().findViewById(R.id.tv_confirm).performClick();
        settle();
        return popup[0];
    }

    // ---- jobs ----

    /** 3. 我要开店：《用户协议》打开服务器给的协议页（非首次启动）；取短信验证码、勾选协议、注册，进资质认证页；新账号能登录 */
    @Test
    public void registeringANewMerchantOpensTheQualificationPages() throws Exception {
        RegisterActivity register = openFromLogin(R.id.tv_shop, RegisterActivity.class);
        waitFor(() -> Api.protocol != null);
        click(register, R.id.p_protocol);
        Intent page = waitForStartedActivity();
        assertEquals(IdentifyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://" + System.getProperty("api.host") + "/wmbiz/protocol.html", page.getStringExtra("url"));
        type(register, R.id.et_mobile, "13900000001");
        click(register, R.id.bt_obtain_code);
        waitForToast("请稍等...");
        assertFalse(register.findViewById(R.id.bt_obtain_code).isEnabled());
        type(register, R.id.et_verify_code, "123456");
        type(register, R.id.et_password, "abc12345");
        click(register, R.id.ll_register);
        click(register, R.id.bt_commit);
        Intent next = waitForStartedActivity();
        assertEquals(IdentifyWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Api.IDENTIFY, next.getStringExtra("url"));
        assertFalse(App.getInstance().getTOKEN().isEmpty());
        assertEquals("0", post("biz/account/login", "{\"mobile\":\"13900000001\",\"passwd\":\"abc12345\"}").getString("error"));
    }

    /** 4. 忘记密码：取验证码（再要时先过图形验证码）、设新密码，回到登录；新密码能登录，旧密码不能 */
    @Test
    public void resettingAForgottenPasswordLetsTheNewOneLogIn() throws Exception {
        ForgetPasswordActivity forget = openFromLogin(R.id.tv_forget_password, ForgetPasswordActivity.class);
        type(forget, R.id.et_user_phone, "13800000000");
        click(forget, R.id.bt_obtain_code);
        waitForToast("请稍等...");
        // 同一号码马上再要：先看图输入图形验证码；输错不发，再要一次换一张图，输对才发
        click(forget, R.id.bt_obtain_code);
        PopupWindow first = imageCodePopup(null, "0000");
        waitFor(() -> ShadowToast.showedToast("图形验证码错误"));
        click(forget, R.id.bt_obtain_code);
        imageCodePopup(first, "8361");
        waitForToast("请稍等...");
        type(forget, R.id.et_verify_code, "123456");
        type(forget, R.id.et_login_user_pwd, "654321");
        click(forget, R.id.bt_confirm);
        waitForToast("找回密码成功");
        assertTrue(forget.isFinishing());
        assertEquals("0", post("biz/account/login", "{\"mobile\":\"13800000000\",\"passwd\":\"654321\"}").getString("error"));
        assertEquals("密码错误", post("biz/account/login", "{\"mobile\":\"13800000000\",\"passwd\":\"123456\"}").getString("message"));
    }

    /** 7. 推送：登录后再启动时把极光注册 id 绑定到账号；新订单推送显示为通知 */
    @Test
    public void pushRegistrationIsBoundAndANewOrderPushIsShown() {
        logIn("13800000000", "123456");
        CommonUtilsKt.initThirdLibrary(app());
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("onSuccess: 0;绑定成功")));
        assertEquals(JPushInterface.getRegistrationID(app()), App.getInstance().getRegistrationID());

        app().sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app().getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_TYPE, JPushMessageReceiver.TYPE_NOTIFICATION_ARRIVED)
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, "新订单")
                .putExtra(JPushMessageReceiver.EXTRA_CONTENT, "您有一个新订单 #1")
                .putExtra(JPushMessageReceiver.EXTRA_EXTRAS, "{\"type\":\"newOrder\",\"order_id\":\"1001\"}"));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新订单", shadowOf(shown).getContentTitle().toString());
        assertEquals("您有一个新订单 #1", shadowOf(shown).getContentText().toString());
    }

    /** 20. 打印订单：没有蓝牙打印机时发给开着的云打印机；连了蓝牙打印机后它收到含订单编号的小票 */
    @Test
    public void printingAnOrderUsesTheCloudPrinterOrTheBluetoothPrinter() throws Exception {
        logIn("13800000000", "123456");
        Hawk.put("cloud", true);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                OrderDetailActivity.buildIntent(app(), "1003")).setup().get();
        TextView print = detail.findViewById(R.id.right_tv);
        waitFor(() -> {
            settle();
            return print.isShown() && print.hasOnClickListeners();
        });
        print.performClick();
        waitForToast("已发送到前台云打印机");
        shadowOf(app()).getNextStartedService();

        BluetoothDevice printer = pairedPrinter();
        ValueStoreUtil.getInstance().putValue("connectedBluetooth", PRINTER);
        print.performClick();
        Intent job = shadowOf(app()).getNextStartedService();
        assertEquals(BleService.class.getName(), job.getComponent().getClassName());
        Robolectric.buildService(BleService.class, job).create().startCommand(0, 1);
        waitFor(() -> JHBleManager.getInstance().isConnected(printer));
        InputStream in = printerSide(printer);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        waitFor(() -> {
            try {
                while (in.available() > 0) {
                    received.write(in.read());
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return new String(received.toByteArray(), Charset.forName("GBK")).contains("#3");
        });
        assertTrue(new String(received.toByteArray(), Charset.forName("GBK")).contains("订单编号"));
    }

    /** 21. 打印机设置：连上已配对的蓝牙打印机；打开一台云打印机并加一份 */
    @Test
    public void settingUpPrintersConnectsBluetoothAndSwitchesACloudPrinter() throws Exception {
        logIn("13800000000", "123456");
        pairedPrinter();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PrintSettingActivity settings = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        RecyclerView ble = settings.findViewById(R.id.rv_ble);
        RecyclerView cloud = settings.findViewById(R.id.rv_cloud);
        waitFor(() -> {
            settle();
            return cloud.getAdapter().getItemCount() == 2 && ble.getAdapter().getItemCount() == 1;
        });
        View bt = row(ble, 0);
        assertNotNull(find(bt, "58mm打印机"));
        bt.findViewById(R.id.tb_cloud_print).performClick();
        waitFor(() -> {
            settle();
            return PRINTER.equals(ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
        });
        assertTrue(row(ble, 0).findViewById(R.id.tb_cloud_print).isSelected());

        row(cloud, 1).findViewById(R.id.tb_cloud_print).performClick();
        waitFor(() -> {
            settle();
            return row(cloud, 1).findViewById(R.id.tv_blu_jia).isEnabled();
        });
        row(cloud, 1).findViewById(R.id.tv_blu_jia).performClick();
        waitFor(() -> "3".equals(cloudPrinter("2").optString("num")));
        assertEquals("1", cloudPrinter("2").optString("status"));
    }

    /** 21. 旧的打印机选择页（没有入口，由 intent 打开）：点已配对的打印机，显示已连接并记下它的地址 */
    @Test
    public void pairingAPrinterOnTheOldPrinterScreenShowsItConnected() {
        logIn("13800000000", "123456");
        Robolectric.buildActivity(MainActivity.class).setup();
        pairedPrinter();
        Hawk.put("blu", true);
        PrintSetActivity screen = Robolectric.buildActivity(PrintSetActivity.class).setup().get();
        ListView devices = screen.findViewById(R.id.device_lv);
        devices.performItemClick(null, 0, 0);
        waitFor(() -> {
            settle();
            return find(devices, "已连接") != null;
        });
        assertEquals(PRINTER, Hawk.get("connect"));
    }

    /** 65. 旧版打印机选择：打开已配对蓝牙打印机的开关，记下这台打印机 */
    @Test
    public void legacyPrinterSwitchKeepsTheBluetoothPrinter() {
        logIn("13800000000", "123456");
        pairedPrinter();
        Robolectric.buildActivity(MainActivity.class).setup();
        Hawk.put("blu", true);
        PrintNewSetActivity screen = Robolectric.buildActivity(PrintNewSetActivity.class).setup().get();
        row(screen.findViewById(R.id.lv_blu), 0).findViewById(R.id.tb_bluetooth_print).performClick();
        settle();
        assertTrue(Hawk.contains("bluetoothDevice"));
    }

    /** 22. 新订单页底部的提醒设置：自动接单开关、忽略音量提醒、去设置打印机 */
    @Test
    public void newOrderListSettingsRowTogglesRemindersAndOpensPrinterSetup() {
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        logIn("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvList);
        waitFor(() -> {
            settle();
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        });
        View setting = row(list, 2);
        assertFalse(setting.findViewById(R.id.cl_voice).isShown());
        // 音量调低后，这一行再绑定时（点开关会重绑）音量提醒又出现
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        setting.findViewById(R.id.iv_auto_receive_order).performClick();
        assertEquals(true, ValueStoreUtil.getInstance().getValue("autoReceiveOrder"));
        assertTrue(row(list, 2).findViewById(R.id.iv_auto_receive_order).isSelected());

        View voice = row(list, 2).findViewById(R.id.cl_voice);
        assertTrue(voice.isShown() && voice.getHeight() > 0);
        row(list, 2).findViewById(R.id.tv_voice_ignore).performClick();
        settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(row(list, 2).findViewById(R.id.cl_voice).isShown());

        row(list, 2).findViewById(R.id.tv_print_setting).performClick();
        assertEquals(PrintSettingActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    /** 60. 消息设置：音量条默认 70%，拖到最右把媒体音量开到最大，并记住 */
    @Test
    public void alertVolumeFollowsTheSliderAndIsKept() {
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        MessageSetActivity screen = Robolectric.buildActivity(MessageSetActivity.class).setup().get();
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(70 * max / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        View slider = screen.findViewById(R.id.bubble_seek_bar);
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth(), slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, slider.getWidth(), slider.getHeight() / 2f, 0));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(100, (int) Hawk.get("voice", -1));
    }

    /** 62. 没有网络：提示页“去检查”打开无线网络设置 */
    @Test
    public void noNetworkTipOpensWirelessSettings() {
        NetTipDialogActivity.goPage(app());
        Intent tip = waitForStartedActivity();
        NetTipDialogActivity screen = Robolectric.buildActivity(NetTipDialogActivity.class, tip).setup().get();
        click(screen, R.id.tvCheck);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, waitForStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }

    /** 63. 券码核销：不满 15 位提示填写完整；15 位码交服务器查询，没有的显示它的答复，有的带着订单返回 */
    @Test
    public void voucherCodeNeedsFifteenDigitsAndIsLookedUp() {
        logIn("13800000000", "123456");
        VerificationCodeActivity screen = Robolectric.buildActivity(VerificationCodeActivity.class).setup().get();
        View code = screen.findViewById(R.id.vc_code);
        typeDigits(code, "12345");
        click(screen, R.id.bt_confirm);
        waitForToast("请填写完整");
        typeDigits(code, "123456789012345");
        click(screen, R.id.bt_confirm);
        waitForToast("核销码不存在");
        assertFalse(screen.isFinishing());
        typeDigits(code, "202409030012345");
        click(screen, R.id.bt_confirm);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    private static void typeDigits(View view, String digits) {
        for (char c : digits.toCharArray()) {
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
        }
    }
}
