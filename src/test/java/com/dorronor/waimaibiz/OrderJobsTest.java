package com.dorronor.waimaibiz;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.model.LatLng;
import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.activity.FragmentContainerActivity;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.activity.ReplyReminderActivity;
import com.dorronor.waimaibiz.activity.SelectReasonActivity;
import com.dorronor.waimaibiz.activity.ShopMapActivity;
import com.dorronor.waimaibiz.activity.WaimaiResumeActivity;
import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.dorronor.waimaibiz.model.Api;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 外卖订单：查看、接单、取消、出餐、配送、退款、催单、核销、详情（JOBS.md B 8-18）。 */
public class OrderJobsTest extends AppTestBase {

    // ---- helpers ----

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** 像 app 那样用 intent 打开界面；测试结束时关掉（BaseActivity 把存活的界面记在静态表里） */
    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    /** 登录并像 LoginActivity 那样保存 token */
    private void logIn() {
        String[] token = new String[1];
        HttpRequestUtil.httpRequest("biz/account/login", "{\"mobile\":\"13800000000\",\"passwd\":\"123456\"}", new HttpRequestCallback() {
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

    /** 服务端此刻的订单（经 app 自己的 HttpRequestUtil 取详情） */
    private static JSONObject order(String id) throws Exception {
        String body = HttpRequestUtil.post("biz/waimai/order/detail", "{\"order_id\":\"" + id + "\"}").execute().body().string();
        return new JSONObject(body).getJSONObject("data");
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** 视图树里文字正好是 text 的第一个可见视图 */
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

    /** 界面（Activity、Dialog 或一块视图）的根视图 */
    private static View root(Object screen) {
        return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView() : (View) screen;
    }

    /** 像手指那样点：点在视图上，不可点时落到可点的外层（列表行）；再让主线程跑完 */
    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** 等到屏幕上出现 text 再点它 */
    private static void click(Object screen, String text) {
        waitForText(screen, text);
        tap(find(root(screen), text));
    }

    private static void waitForText(Object screen, String text) {
        waitFor(() -> {
            settle();
            return find(root(screen), text) != null;
        });
    }

    private OrderDetailActivity detail(String orderId) {
        logIn();
        OrderDetailActivity activity = open(OrderDetailActivity.class,
                OrderDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), orderId)).get();
        waitForText(activity, "单号：" + orderId);
        return activity;
    }

    private static String text(Object screen, int id) {
        return ((TextView) root(screen).findViewById(id)).getText().toString();
    }

    private static String label(Activity activity) {
        return text(activity, R.id.tv_order_status_label);
    }

    /** 值所在那一行最前面的标签 */
    private static String rowLabel(Activity activity, int valueId) {
        return ((TextView) ((ViewGroup) activity.findViewById(valueId).getParent()).getChildAt(0)).getText().toString();
    }

    /** 订单管理第 tab 个页签的订单列表 */
    private static View orderList(MainActivity main, int tab) {
        return ((OrderMangerFragment) main.getSupportFragmentManager().findFragmentByTag("order")).getmFragmentList().get(tab).getView();
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    // ---- jobs ----

    /** 8. 订单管理：五个页签的数量，新订单页列出待接单，点退款页签列出退款中的订单 */
    @Test
    public void orderTabsShowCountsAndEachStatesOrders() throws Exception {
        logIn();
        ActivityController<MainActivity> screen = open(MainActivity.class, null);
        MainActivity main = screen.get();
        waitFor(() -> "1".equals(text(main, R.id.tv_back_order_num)));
        assertEquals("2", text(main, R.id.tv_receive_num));
        assertEquals("3", text(main, R.id.tv_send_order_num));
        assertEquals("2", text(main, R.id.tv_take_order_num));
        assertEquals("1", text(main, R.id.tv_reminder_order_num));
        waitForText(orderList(main, 0), "单号：1001");
        // 行上标着顾客实付，价格说明里的预计收入与详情页的是同一个数
        View row = find(orderList(main, 0), "单号：1001");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertNotNull(find(row, "顾客实付"));
        assertEquals("￥40.00", text(row, R.id.tv_price));
        tap(row.findViewById(R.id.iv_expect_income));
        waitForText(dialog(), "36.96");
        dialog().dismiss();
        tap(main.findViewById(R.id.ll_back_order));
        assertTrue(main.findViewById(R.id.ll_back_order).isSelected());
        View refundList = orderList(main, 4);
        assertEquals(4, main.<ViewPager>findViewById(R.id.view_page).getCurrentItem());
        waitForText(refundList, "单号：1006");
        assertNull(find(refundList, "单号：1001"));
        // 别处接了一单，回到这个界面时数量跟着变
        HttpRequestUtil.post("biz/waimai/order/jiedan", "{\"order_id\":\"1001\"}").execute().close();
        screen.pause().resume();
        waitFor(() -> "1".equals(text(main, R.id.tv_receive_num)));
        assertEquals("4", text(main, R.id.tv_send_order_num));
        // 新订单都接了：空页签只显示“暂无数据”，不再另带一份提醒设置
        HttpRequestUtil.post("biz/waimai/order/jiedan", "{\"order_id\":\"1002\"}").execute().close();
        tap(main.findViewById(R.id.ll_receive_order));
        View newOrders = orderList(main, 0);
        waitForText(newOrders, "暂无数据");
        assertFalse(newOrders.findViewById(R.id.fl_setting).isShown());
    }

    /** 9. 接单：即时单直接接单；预订单先确认预计送达时间 */
    @Test
    public void acceptingNewOrdersMovesThemOnAndReservationsAskFirst() throws Exception {
        OrderDetailActivity now = detail("1001");
        click(now, "接单");
        waitFor(() -> "已接单，待配送".equals(label(now)));
        assertEquals("2", order("1001").getString("order_status"));

        OrderDetailActivity later = detail("1002");
        click(later, "接单");
        Dialog tip = dialog();
        assertEquals("0", order("1002").getString("order_status"));
        tap(tip.findViewById(R.id.positiveButton));
        waitFor(() -> "已接单".equals(label(later)));
        assertEquals("2", order("1002").getString("order_status"));
    }

    /** 9. 新订单列表行上的接单按钮也接单（列表按钮交给 OrderActionHandler） */
    @Test
    public void acceptingFromTheNewOrdersListRow() throws Exception {
        logIn();
        MainActivity main = open(MainActivity.class, null).get();
        View list = orderList(main, 0);
        waitForText(list, "单号：1001");
        click(list, "接单");
        waitFor(() -> "1".equals(text(main, R.id.tv_receive_num)));
        assertEquals("2", order("1001").getString("order_status"));
    }

    /** 10. 取消订单：选原因页选一个原因确认，详情页带着原因取消订单 */
    @Test
    public void cancellingAnOrderSendsTheChosenReason() throws Exception {
        OrderDetailActivity activity = detail("1001");
        click(activity, "取消订单");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectReasonActivity.class.getName(), pick.intent.getComponent().getClassName());
        SelectReasonActivity reasons = open(SelectReasonActivity.class, pick.intent).get();
        click(reasons, "店铺太忙");
        tap(reasons.findViewById(R.id.right_tv));
        assertTrue(reasons.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        waitFor(() -> "已取消".equals(label(activity)));
        assertEquals("店铺太忙", order("1001").getString("cancel_reason"));
    }

    /** 11. 准备出餐：平台配送单申请骑手，骑手接单后可以出餐 */
    @Test
    public void preparingAPlatformOrderCallsARider() throws Exception {
        OrderDetailActivity activity = detail("1004");
        click(activity, "准备出餐");
        waitFor(() -> "骑手已接单，待出餐".equals(label(activity)));
        waitForText(activity, "出餐");
        assertEquals("1", order("1004").getString("apply_delivery"));
        assertTrue(text(activity, R.id.tv_delivery_person_name).length() > 0);
    }

    /** 12. 出餐：待配送列表点出餐，拍照（相机结果按 PictureSelector 的方式送回），上传后提交出餐 */
    @Test
    public void mealReadyFromTheListUploadsThePhoto() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = open(MainActivity.class, null).get();
        tap(main.findViewById(R.id.ll_send_order));
        View list = orderList(main, 1);
        waitForText(list, "单号：1003");
        click(list, "出餐");
        Dialog photo = dialog();
        tap(photo.findViewById(R.id.take));
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(camera);
        File shot = File.createTempFile("chucan", ".jpg");
        Files.write(shot.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        media.setRealPath(shot.getPath());
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertEquals(View.VISIBLE, photo.findViewById(R.id.img).getVisibility());
        tap(photo.findViewById(R.id.ok));
        waitFor(() -> !photo.isShowing());
        waitForText(list, "已出餐，待配送");
        assertTrue(order("1003").getString("chucan_photo").contains("/files/"));
    }

    /** 13. 自己配送：开始配送，然后确认送达 */
    @Test
    public void ownDeliveryStartsThenIsConfirmedDelivered() throws Exception {
        OrderDetailActivity activity = detail("1003");
        click(activity, "开始配送");
        waitFor(() -> "配送中".equals(label(activity)));
        click(activity, "确认送达");
        waitFor(() -> "已完成".equals(label(activity)));
        assertEquals("8", order("1003").getString("order_status"));
    }

    /** 14. 退款申请：同意并写说明 */
    @Test
    public void agreeingToARefundWithANoteRefundsTheOrder() throws Exception {
        OrderDetailActivity activity = detail("1006");
        click(activity, "同意退款");
        Dialog note = dialog();
        ((EditText) note.findViewById(R.id.et_msg)).setText("已退款，抱歉");
        tap(note.findViewById(R.id.tv_confirm));
        waitFor(() -> "已退款".equals(label(activity)));
        assertEquals("已退款，抱歉", order("1006").getString("refund_reply"));
    }

    /** 14. 退款申请：拒绝要写理由，订单回到原状态 */
    @Test
    public void refusingARefundNeedsANoteAndKeepsTheOrder() throws Exception {
        OrderDetailActivity activity = detail("1006");
        click(activity, "拒绝退款");
        Dialog note = dialog();
        tap(note.findViewById(R.id.tv_confirm));
        assertEquals("请输入说明", ShadowToast.getTextOfLatestToast());
        assertTrue(note.isShowing());
        ((EditText) note.findViewById(R.id.et_msg)).setText("商品没有送错");
        tap(note.findViewById(R.id.tv_confirm));
        waitFor(() -> "已接单，待配送".equals(label(activity)));
        JSONObject o = order("1006");
        assertEquals("-1", o.getString("refund_status"));
        assertEquals("商品没有送错", o.getString("refund_reply"));
    }

    /** 15. 部分退款：商品行点退款，选数量 1，确认后该行显示已退；未接单的订单没有退款按钮 */
    @Test
    public void refundingOneOfAProductRefundsThatPart() throws Exception {
        assertNull(find(root(detail("1001")), "退款"));
        OrderDetailActivity activity = detail("1003");
        click(activity, "退款");
        Dialog refund = dialog();
        assertEquals("2", text(refund, R.id.tv_number));
        tap(refund.findViewById(R.id.tv_minus));
        tap(refund.findViewById(R.id.tv_minus));
        assertEquals("1", text(refund, R.id.tv_number));
        tap(refund.findViewById(R.id.tv_confirm));
        waitForText(activity, "已退款");
        waitForText(activity, "已退1份  ￥18.00");
        assertEquals("19.00", order("1003").getString("amount"));
    }

    /** 16. 回复催单：选一句快捷回复并保存 */
    @Test
    public void replyingToAReminderClearsIt() throws Exception {
        OrderDetailActivity activity = detail("1003");
        click(activity, "回复催单");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyReminderActivity.class.getName(), next.getComponent().getClassName());
        ReplyReminderActivity reply = open(ReplyReminderActivity.class, next).get();
        tap(reply.findViewById(R.id.rb_two));
        String text = ((EditText) reply.findViewById(R.id.et_reply_content)).getText().toString();
        assertTrue(text.length() > 0);
        tap(reply.findViewById(R.id.bt_keep));
        waitFor(reply::isFinishing);
        assertEquals("催单回复成功", ShadowToast.getTextOfLatestToast());
        JSONObject o = order("1003");
        assertEquals("0", o.getString("cui_count"));
        assertEquals(text, o.getString("cui_reply"));
    }

    /** 17. 核销：输入取餐码，确认页显示订单，确认核销 */
    @Test
    public void pickupCodeIsLookedUpThenConfirmed() throws Exception {
        OrderDetailActivity activity = detail("1007");
        // 自提单：显示自提时间，不显示收货地址、距离和地图
        assertEquals("自提时间", rowLabel(activity, R.id.tv_deliveried_time));
        assertTrue(activity.findViewById(R.id.tv_deliveried_time).isShown());
        assertFalse(activity.findViewById(R.id.tv_address).isShown());
        assertFalse(activity.findViewById(R.id.iv_to_map).isShown());
        click(activity, "验证核销");
        Dialog code = dialog();
        ((EditText) code.findViewById(R.id.et_code)).setText("202409030007");
        tap(code.findViewById(R.id.tv_confirm));
        Intent next = waitForStartedActivity();
        assertEquals(WaimaiResumeActivity.class.getName(), next.getComponent().getClassName());
        WaimaiResumeActivity resume = open(WaimaiResumeActivity.class, next).get();
        assertEquals("202409030007", text(resume, R.id.tv_order_verify_code));
        assertEquals("王同学", text(resume, R.id.tv_customer_name));
        tap(resume.findViewById(R.id.tv_confirm));
        waitFor(resume::isFinishing);
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("8", order("1007").getString("order_status"));
    }

    /** 18. 订单详情：商品、价格说明、打电话、订单日志 */
    @Test
    public void orderDetailShowsItemsPricesAndReachesPhoneAndLog() {
        OrderDetailActivity activity = detail("1001");
        waitForText(activity, "共3件商品");
        assertNotNull(find(root(activity), "x2"));
        assertEquals("￥40.00", text(activity, R.id.tv_customer_pay));
        assertEquals("顾客实付", rowLabel(activity, R.id.tv_customer_pay));
        // 还没有骑手的外卖单也显示送达时间
        assertEquals("送达时间", rowLabel(activity, R.id.tv_deliveried_time));
        assertTrue(activity.findViewById(R.id.tv_deliveried_time).isShown());
        assertEquals("￥36.96", text(activity, R.id.tv_expect_income));
        tap(activity.findViewById(R.id.iv_question));
        Dialog prices = dialog();
        waitForText(prices, "预计收入");
        tap(prices.findViewById(R.id.tv_confirm));
        tap(activity.findViewById(R.id.iv_customer_call));
        tap(dialog().findViewById(R.id.bt_call_customer));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        tap(activity.findViewById(R.id.cl_order_status));
        Intent log = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IdentifyWebViewActivity.class.getName(), log.getComponent().getClassName());
        assertTrue(log.getStringExtra("url").contains("order_id=1001"));
    }

    /** 64. 旧版订单看板：进行中页签列出被催的订单，可以回复催单 */
    @Test
    public void legacyOrderBoardListsAnUrgedOrder() {
        logIn();
        FragmentContainerActivity board = open(FragmentContainerActivity.class,
                FragmentContainerActivity.buildIntent(RuntimeEnvironment.getApplication(), "OrderListFragment")).get();
        click(board, "回复催单");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReplyReminderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra("order_id"));
    }

    /** 18. 看地图：地图页以顾客地址为中心（镜头随页面状态保存，从那里读出） */
    @Test
    public void theMapOpensOnTheCustomersAddress() {
        OrderDetailActivity activity = detail("1001");
        tap(activity.findViewById(R.id.iv_to_map));
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopMapActivity.class.getName(), map.getComponent().getClassName());
        Bundle state = new Bundle();
        open(ShopMapActivity.class, map).saveInstanceState(state);
        LatLng center = state.getParcelable("amap_camera_target");
        assertEquals(31.80, center.latitude, 1e-9);
        assertEquals(117.20, center.longitude, 1e-9);
    }
}
