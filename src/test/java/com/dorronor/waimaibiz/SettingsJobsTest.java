package com.dorronor.waimaibiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.Verify;
import com.dorronor.waimaibiz.activity.BulletinManagerActivity;
import com.dorronor.waimaibiz.activity.BusinessHoursActivity;
import com.dorronor.waimaibiz.activity.BusinessHoursSettingActivity;
import com.dorronor.waimaibiz.activity.BusinessLicenseActivity;
import com.dorronor.waimaibiz.activity.CateringLicenseActivity;
import com.dorronor.waimaibiz.activity.DeliveryTimeActivity;
import com.dorronor.waimaibiz.activity.EditorSendTimeActivity;
import com.dorronor.waimaibiz.activity.EviAlbumActivity;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.IdentityVerifyActivity;
import com.dorronor.waimaibiz.activity.LiveQrActivity;
import com.dorronor.waimaibiz.activity.LoginActivity;
import com.dorronor.waimaibiz.activity.SetAddressActivity;
import com.dorronor.waimaibiz.activity.SetSendTimeActivity;
import com.dorronor.waimaibiz.activity.ShopBasicInfoActivity;
import com.dorronor.waimaibiz.activity.ShopLiveActivity;
import com.dorronor.waimaibiz.activity.ShopSettingActivity;
import com.dorronor.waimaibiz.model.Api;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renbevan.mapwrapper.model.AddressModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 45-52, 54-58: web pages' payments, shop settings, licences, album, notice, pickup addresses, hours, profile and live streams. */
public class SettingsJobsTest extends AppTestBase {

    private void logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_user_name)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_login_user_pwd)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        waitForStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Opens the screen the app has just started, with the intent it built. */
    private static <T extends Activity> T openNext(Class<T> type) {
        Intent next = waitForStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Clicks and lets the main looper run (ButterKnife ignores a second click until then). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The shown TextView whose text contains the given text, or null. */
    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void wheels(View view, List<WheelView> out) {
        if (view instanceof WheelView && view.isShown()) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits for the picker, turns its wheels to these rows and presses 确定. */
    private static void pick(Activity activity, int... rows) {
        View content = activity.findViewById(android.R.id.content);
        waitFor(() -> find(content, "确定") != null);
        List<WheelView> wheels = new ArrayList<>();
        wheels(content, wheels);
        for (int i = 0; i < rows.length; i++) {
            wheels.get(i).setCurrentItem(rows[i]);
        }
        click(find(content, "确定"));
    }

    /** In the shown photo sheet chooses 从相册选择 and returns a picture as the gallery does. */
    private static void pickPhoto(Activity activity) throws IOException, InterruptedException {
        Thread.sleep(800); // PictureSelector ignores an open within 800 ms of the last (DoubleUtils)
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(find(sheet.getWindow().getDecorView(), "从相册选择"));
        Intent gallery = waitForStartedActivity();
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity to, Intent request) {
        waitFor(from::isFinishing);
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private ShopSettingActivity settings() {
        ShopSettingActivity settings = open(ShopSettingActivity.class);
        waitFor(() -> text(settings, R.id.tv_push).endsWith("开启")); // 已开启 / 未开启 once loaded
        return settings;
    }

    /** Starts the server again from the seed without the shop's verify record (a shop that never sent its licences). */
    private void restartWithoutLicences() throws IOException {
        String seed = System.getProperty("stub.seed");
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)).getAsJsonObject();
        root.getAsJsonObject("shop").remove("verify");
        Path copy = Files.createTempFile("seed", ".json");
        Files.write(copy, root.toString().getBytes(StandardCharsets.UTF_8));
        int port = server.port();
        server.stop();
        System.setProperty("stub.seed", copy.toString());
        try {
            server = StubServer.start(port);
        } finally {
            System.setProperty("stub.seed", seed);
        }
    }

    /** Submits the form and opens its settings row again: the record the server now keeps. */
    private Verify submitAndReopen(Activity form, int row) {
        click(form.findViewById(R.id.bt_keep));
        waitFor(form::isFinishing);
        click(settings().findViewById(row));
        return (Verify) waitForStartedActivity().getSerializableExtra("verify");
    }

    /** Job 46. */
    @Test
    public void settingsShowThePushStateAndOpenTheVerifiedLicence() {
        logIn();
        ShopSettingActivity settings = settings();
        assertEquals("已开启", text(settings, R.id.tv_push));
        click(settings.findViewById(R.id.ll_catering_license));
        CateringLicenseActivity licence = openNext(CateringLicenseActivity.class);
        assertEquals("JY13401040000001", text(licence, R.id.et_catering_num));
        assertEquals("认证通过", text(licence, R.id.bt_keep));
        assertFalse(licence.findViewById(R.id.bt_keep).isEnabled());
    }

    /** Job 47: a verified owner sees the data locked. */
    @Test
    public void verifiedOwnerIdentityIsShownLocked() {
        logIn();
        click(settings().findViewById(R.id.ll_verify_identity));
        IdentityVerifyActivity identity = openNext(IdentityVerifyActivity.class);
        assertEquals("王大明", text(identity, R.id.et_name));
        assertEquals("340100198001010011", text(identity, R.id.et_id_card_num));
        assertFalse(identity.findViewById(R.id.et_name).isEnabled());
        assertEquals("认证通过", text(identity, R.id.bt_keep));
        assertFalse(identity.findViewById(R.id.bt_keep).isEnabled());
    }

    /** Job 47: a shop without a record gets the form; the name and ID number are kept. */
    @Test
    public void ownerIdentityIsSentWithTwoGalleryPhotos() throws Exception {
        restartWithoutLicences();
        logIn();
        click(settings().findViewById(R.id.ll_verify_identity));
        IdentityVerifyActivity identity = openNext(IdentityVerifyActivity.class);
        type(identity, R.id.et_name, "李小华");
        type(identity, R.id.et_id_card_num, "340100199002020022");
        click(identity.findViewById(R.id.fL_add_my_photo));
        pickPhoto(identity);
        click(identity.findViewById(R.id.fl_add_shop_photo));
        pickPhoto(identity);
        Verify sent = submitAndReopen(identity, R.id.ll_verify_identity);
        assertEquals("李小华", sent.id_name);
        assertEquals("340100199002020022", sent.id_number);
    }

    /** Job 48. */
    @Test
    public void businessLicenceIsSentWithAGalleryPhoto() throws Exception {
        restartWithoutLicences();
        logIn();
        click(settings().findViewById(R.id.ll_business_license));
        BusinessLicenseActivity licence = openNext(BusinessLicenseActivity.class);
        type(licence, R.id.et_id_company, "合肥新店餐饮有限公司");
        type(licence, R.id.et_business_num, "91340100MA2YYYYY02");
        click(licence.findViewById(R.id.fL_add_my_photo));
        pickPhoto(licence);
        Verify sent = submitAndReopen(licence, R.id.ll_business_license);
        assertEquals("0", sent.verify);
        assertEquals("合肥新店餐饮有限公司", sent.company_name);
        assertEquals("91340100MA2YYYYY02", sent.yz_number);
        assertTrue(sent.yz_photo.endsWith(".png"));
    }

    /** Job 49. */
    @Test
    public void cateringLicenceIsSentWithAGalleryPhoto() throws Exception {
        restartWithoutLicences();
        logIn();
        click(settings().findViewById(R.id.ll_catering_license));
        CateringLicenseActivity licence = openNext(CateringLicenseActivity.class);
        type(licence, R.id.et_catering_num, "JY13401040000099");
        click(licence.findViewById(R.id.fL_add_my_photo));
        pickPhoto(licence);
        Verify sent = submitAndReopen(licence, R.id.ll_catering_license);
        assertEquals("0", sent.verify);
        assertEquals("JY13401040000099", sent.cy_number);
        assertTrue(sent.cy_photo.endsWith(".png"));
    }

    private static String photoIds(GridView grid) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
            ids.append(i > 0 ? "," : "").append(((Item) grid.getAdapter().getItem(i)).photo_id);
        }
        return ids.toString();
    }

    /** Job 50. */
    @Test
    public void albumPhotoIsAddedFromTheGalleryAndAnotherDeleted() throws Exception {
        logIn();
        click(settings().findViewById(R.id.ll_album));
        EviAlbumActivity album = openNext(EviAlbumActivity.class);
        GridView grid = album.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter() != null && "1,2".equals(photoIds(grid)));
        grid.performItemClick(null, 2, 2);
        pickPhoto(album);
        waitFor(() -> "1,2,4".equals(photoIds(grid)));
        click(album.findViewById(R.id.title_right));
        grid.performItemClick(null, 0, 0);
        click(album.findViewById(R.id.tv_bottom));
        waitFor(() -> "2,4".equals(photoIds(grid)));
    }

    /** Job 51. */
    @Test
    public void shopNoticeIsEditedAndKept() {
        logIn();
        ShopSettingActivity settings = settings();
        click(settings.findViewById(R.id.ll_bulletin));
        Intent request = waitForStartedActivity();
        assertEquals("本店新开业，全场满30减5！", request.getStringExtra("info"));
        BulletinManagerActivity notice = Robolectric.buildActivity(BulletinManagerActivity.class, request).setup().get();
        type(notice, R.id.et_content, "国庆期间照常营业");
        click(notice.findViewById(R.id.right_tv));
        returnResult(notice, settings, request);
        click(settings().findViewById(R.id.ll_bulletin));
        assertEquals("国庆期间照常营业", waitForStartedActivity().getStringExtra("info"));
    }

    /** Job 52. */
    @Test
    public void selfPickupAddressIsAddedWithAPlaceFromTheMap() {
        logIn();
        click(settings().findViewById(R.id.ll_address));
        SetAddressActivity addresses = openNext(SetAddressActivity.class);
        View list = addresses.findViewById(R.id.rvList);
        waitFor(() -> find(list, "合肥市蜀山区黄山路100号店内前台") != null);
        click(find(list, "新增地址"));
        waitFor(() -> list.findViewById(R.id.et_address_name) != null);
        View row = (View) list.findViewById(R.id.et_address_name).getParent();
        click(row.findViewById(R.id.tv_address_detail));
        AddressModel place = new AddressModel();
        place.setAddress("合肥市蜀山区天鹅湖路1号");
        place.setLatitude(31.82);
        place.setLongitude(117.22);
        shadowOf(addresses).receiveResult(waitForStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("address", place));
        ((EditText) row.findViewById(R.id.et_address_name)).setText("天鹅湖自提点");
        ((EditText) row.findViewById(R.id.et_house_num)).setText("万达广场1楼");
        click(((View) row.getParent()).findViewById(R.id.iv_save));
        waitFor(() -> find(list, "合肥市蜀山区天鹅湖路1号万达广场1楼") != null);
        assertNotNull(find(list, "天鹅湖自提点"));
    }

    /** Job 54. */
    @Test
    public void businessDaysAndAThirdSlotAreSavedAndSummed() {
        logIn();
        BusinessHoursSettingActivity hours = open(BusinessHoursSettingActivity.class);
        waitFor(() -> text(hours, R.id.tv_time_set).equals("周一,周二,周三,周四,周五,周六,周日 09:00-14:00,16:30-22:00"));
        click(hours.findViewById(R.id.ll_time_set));
        Intent request = waitForStartedActivity();
        BusinessHoursActivity week = Robolectric.buildActivity(BusinessHoursActivity.class, request).setup().get();
        LinearLayout slots = week.findViewById(R.id.ll_all_period);
        waitFor(() -> slots.getChildCount() == 2 && find(week.findViewById(R.id.rv_week), "周日") != null);
        click((View) find(week.findViewById(R.id.rv_week), "周日").getParent());
        click(week.findViewById(R.id.add_time));
        click(slots.getChildAt(2).findViewById(R.id.tv_start_time));
        pick(week, 45);
        click(slots.getChildAt(2).findViewById(R.id.tv_end_time));
        pick(week, 0);
        assertEquals("22:30", ((TextView) slots.getChildAt(2).findViewById(R.id.tv_start_time)).getText().toString());
        click(week.findViewById(R.id.bt_commit));
        returnResult(week, hours, request);
        waitFor(() -> text(hours, R.id.tv_time_set).equals("周一,周二,周三,周四,周五,周六 09:00-14:00,16:30-22:00,22:30-23:00"));
    }

    /** Job 55. */
    @Test
    public void customDeliverySlotsReplaceTheBusinessHours() {
        logIn();
        BusinessHoursSettingActivity hours = open(BusinessHoursSettingActivity.class);
        waitFor(() -> text(hours, R.id.tv_delivery_time).equals("同营业时间"));
        click(hours.findViewById(R.id.ll_delivery_time));
        Intent request = waitForStartedActivity();
        DeliveryTimeActivity delivery = Robolectric.buildActivity(DeliveryTimeActivity.class, request).setup().get();
        LinearLayout slots = delivery.findViewById(R.id.ll_all_period);
        waitFor(() -> slots.getChildCount() == 2);
        assertFalse(slots.isShown());
        assertEquals("使用营业时间", text(delivery, R.id.tv_mark));
        click(delivery.findViewById(R.id.tb_custom_time));
        assertTrue(slots.isShown());
        click(slots.getChildAt(1).findViewById(R.id.iv_delete));
        click(delivery.findViewById(R.id.bt_commit));
        returnResult(delivery, hours, request);
        waitFor(() -> text(hours, R.id.tv_delivery_time).equals("10:00-13:30"));
    }

    /** Job 56: the pick is kept; the picker still lists seven days after the screen reloads. */
    @Test
    public void reservationDaysArePicked() {
        logIn();
        BusinessHoursSettingActivity hours = open(BusinessHoursSettingActivity.class);
        waitFor(() -> text(hours, R.id.tv_order_time).equals("2天"));
        click(hours.findViewById(R.id.ll_order_time));
        pick(hours, 4);
        waitFor(() -> text(hours, R.id.tv_order_time).equals("5天"));
        BusinessHoursSettingActivity again = open(BusinessHoursSettingActivity.class);
        waitFor(() -> text(again, R.id.tv_order_time).equals("5天"));
        click(again.findViewById(R.id.ll_order_time));
        pick(again, 0);
        waitFor(() -> text(again, R.id.tv_order_time).equals("1天"));
        click(hours.findViewById(R.id.ll_time_set));
        shadowOf(hours).receiveResult(waitForStartedActivity(), Activity.RESULT_OK, null); // back from the hours: reload
        waitFor(() -> text(hours, R.id.tv_order_time).equals("1天"));
        click(hours.findViewById(R.id.ll_order_time));
        pick(hours, 7); // one past the last day
        waitFor(() -> text(hours, R.id.tv_order_time).equals("7天"));
    }

    /** Job 57 (no screen opens the profile in this version: started directly). */
    @Test
    public void shopProfileIsEditedWithANewDeliverySlot() {
        logIn();
        ShopBasicInfoActivity profile = open(ShopBasicInfoActivity.class);
        waitFor(() -> text(profile, R.id.tv_shop_name).equals("老王黄焖鸡（科大店）"));
        assertEquals("全部支持", text(profile, R.id.tv_pay_type));
        click(profile.findViewById(R.id.ll_send_time));
        Intent slotsRequest = waitForStartedActivity();
        SetSendTimeActivity slots = Robolectric.buildActivity(SetSendTimeActivity.class, slotsRequest).setup().get();
        click(slots.findViewById(R.id.bt_keep));
        Intent addRequest = waitForStartedActivity();
        EditorSendTimeActivity add = Robolectric.buildActivity(EditorSendTimeActivity.class, addRequest).setup().get();
        click(add.findViewById(R.id.tv_start_time));
        pick(add, 22, 30);
        click(add.findViewById(R.id.tv_end_time));
        pick(add, 23, 0);
        click(add.findViewById(R.id.bt_keep));
        returnResult(add, slots, addRequest);
        slots.onBackPressed();
        returnResult(slots, profile, slotsRequest);
        assertEquals("09:00-14:00,16:30-22:00,22:30-23:00", text(profile, R.id.tv_send_time));
        type(profile, R.id.tv_shop_name, "老王黄焖鸡（政务区店）");
        click(profile.findViewById(R.id.ll_pay_type));
        pick(profile, 1);
        click(profile.findViewById(R.id.bt_commit));
        waitFor(profile::isFinishing);
        ShopBasicInfoActivity again = open(ShopBasicInfoActivity.class);
        waitFor(() -> text(again, R.id.tv_shop_name).equals("老王黄焖鸡（政务区店）"));
        assertEquals("仅支持在线支付", text(again, R.id.tv_pay_type));
        assertEquals("09:00-14:00,16:30-22:00,22:30-23:00", text(again, R.id.tv_send_time));
    }

    /** Job 58. */
    @Test
    public void liveStreamsShowTheirQrCodeAndTheApplyTip() {
        logIn();
        ShopLiveActivity live = open(ShopLiveActivity.class);
        View list = live.findViewById(R.id.rvList);
        waitFor(() -> find(list, "黄焖鸡制作直播") != null);
        assertNotNull(find(list, "主播昵称：王老板"));
        click(list.findViewById(R.id.tv_seeLiveCode));
        Intent qr = waitForStartedActivity();
        assertTrue(qr.getStringExtra("url").endsWith("/files/live_1.png"));
        LiveQrActivity code = Robolectric.buildActivity(LiveQrActivity.class, qr).setup().get();
        click(code.findViewById(R.id.ivClose));
        assertTrue(code.isFinishing());
        click(live.findViewById(R.id.tv_applyLive));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请开播请联系客服：400-000-0000"));
    }

    /**
     * Job 45: a page's payment (JS JHAPP.onPayment) gets an Alipay order from the server and goes to the Alipay SDK,
     * which can't reach Alipay here: the pay ends unpaid and the page goes back instead of opening its paid page.
     */
    @Test
    public void aPagesPaymentReachesAlipayAndEndsUnpaid() throws Exception {
        logIn();
        String page = Api.SCHEME + Api.BASE_URL_NOHTTP + "/wmbiz/webview/huodong/index";
        IdentifyWebViewActivity web = Robolectric.buildActivity(IdentifyWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IdentifyWebViewActivity.class).putExtra("url", page)).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        Object js = shadowOf(view).getJavascriptInterface("JHAPP");
        Method onPayment = js.getClass().getMethod("onPayment", String.class);
        onPayment.setAccessible(true);
        // the SDK refuses a pay within seconds of the phone's start (重复请求); Robolectric's clock starts at 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int toasts = ShadowToast.shownToastCount();
        onPayment.invoke(js, "{\"code\":\"huodong\",\"amount\":\"99.00\",\"rebackurl\":\"" + page + "?paid=1\"}");
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }
}
