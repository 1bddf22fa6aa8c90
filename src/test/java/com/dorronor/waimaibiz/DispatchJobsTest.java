package com.dorronor.waimaibiz;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.waimaibiz.activity.AddressListActivity;
import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.activity.CreateNewOrderActivity;
import com.dorronor.waimaibiz.activity.EditAddressActivity;
import com.dorronor.waimaibiz.activity.FilterActivity;
import com.dorronor.waimaibiz.activity.FragmentContainerActivity;
import com.dorronor.waimaibiz.activity.HistoryOrderActivity;
import com.dorronor.waimaibiz.activity.LoginActivity;
import com.dorronor.waimaibiz.activity.MarkActivity;
import com.dorronor.waimaibiz.activity.OrderSearchActivity;
import com.dorronor.waimaibiz.activity.TangShiOrderDetailActivity;
import com.dorronor.waimaibiz.activity.ThreeOrderDetailActivity;
import com.google.android.material.tabs.TabLayout;
import com.renbevan.mapwrapper.AddressChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19, 23-27: reservations, order history, dine-in orders, dispatched orders and the address book. */
@Config(qualifiers = "w400dp-h2000dp")
public class DispatchJobsTest extends AppTestBase {

    private void logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_user_name)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_login_user_pwd)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        waitForStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
    }

    /** The shown TextView whose text contains the given text, or null. */
    private static TextView find(View view, String text) {
        return find(view, shown -> shown.contains(text));
    }

    private static TextView findExact(View view, String text) {
        return find(view, text::equals);
    }

    private static TextView find(View view, Predicate<String> text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.test(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown text (exactly that text): the tap goes to the nearest clickable view holding it. */
    private static void click(View root, String text) {
        View view = findExact(root, text);
        assertNotNull("no " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The list row that shows the text. */
    private static View row(View list, String text) {
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.rvList);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (find(rv.getChildAt(i), text) != null) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private static View page(Activity activity, int viewPager, int index) {
        ViewPager pager = activity.findViewById(viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).requireView();
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen the caller started for a result, opened with the caller's intent. */
    private static <T extends Activity> T asked(Activity caller, Class<T> type, Intent[] request) {
        request[0] = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), request[0].getComponent().getClassName());
        return open(type, request[0]);
    }

    /** Hands the finished screen's result back to its caller. */
    private static void answer(Activity caller, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Waits until the list in this view has loaded (its refresh header no longer says it is refreshing). */
    private static View loaded(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> find(view, "正在刷新") == null);
        return view;
    }

    @Test
    public void reservationOrdersAreListedOnTheirDeliveryDay() {
        logIn();
        AdvanceOrderActivity activity = open(AdvanceOrderActivity.class, null);
        waitFor(() -> find(page(activity, R.id.view_page, 0), "李女士") != null);
        // 送达时间在两小时后：不在「即将到时」，在送达当天的页签里
        assertNull(find(loaded(page(activity, R.id.view_page, 1)), "李女士"));
        Calendar delivery = Calendar.getInstance();
        delivery.add(Calendar.SECOND, 7200);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(delivery.getTime());
        int tab = 2 + (day.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) ? 0 : 1);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        waitFor(() -> find(page(activity, R.id.view_page, tab), "李女士") != null);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab + 1).select();
        assertNull(find(loaded(page(activity, R.id.view_page, tab + 1)), "李女士"));
    }

    @Test
    public void historyIsFilteredByTypeAndDateAndSearchedByOrderNumber() {
        logIn();
        ActivityController<HistoryOrderActivity> controller = Robolectric.buildActivity(HistoryOrderActivity.class).setup();
        HistoryOrderActivity history = controller.get();
        View done = page(history, R.id.viewPager, 0);
        waitFor(() -> find(done, "单号：1008") != null && find(done, "单号：2003") != null);
        assertNotNull(find(loaded(page(history, R.id.viewPager, 2)), "单号：1010"));
        assertNull(find(page(history, R.id.viewPager, 2), "单号：1008"));

        history.findViewById(R.id.tv_filter).performClick();
        controller.pause();
        Intent[] request = new Intent[1];
        FilterActivity filter = asked(history, FilterActivity.class, request);
        pickDate(filter, R.id.tv_start_time, -1);
        pickDate(filter, R.id.tv_end_time, 0);
        click(screen(filter), "堂食订单");
        click(screen(filter), "确定");
        answer(history, request[0], filter);
        controller.resume();
        assertNotNull(find(loaded(done), "单号：2003"));
        assertNull(find(done, "单号：1008"));

        history.findViewById(R.id.tv_order_num).performClick();
        OrderSearchActivity search = open(OrderSearchActivity.class, waitForStartedActivity());
        loaded(screen(search));
        type(search, R.id.et_search, "1009");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> find(loaded(screen(search)), "单号：1009") != null);
        assertNull(find(screen(search), "单号：1008"));
    }

    private static void pickDate(Activity activity, int field, int days) {
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void dineInOrderIsAcceptedAndPaidAnotherIsCancelledFromItsDetail() {
        logIn();
        FragmentContainerActivity activity = open(FragmentContainerActivity.class,
                FragmentContainerActivity.buildIntent(RuntimeEnvironment.getApplication(), "TangShiOrderFragment"));
        View waiting = page(activity, R.id.vpList, 0);
        waitFor(() -> find(waiting, "A03") != null);
        click(row(waiting, "A03"), "接单");
        waitFor(() -> find(waiting, "A03") == null);

        activity.findViewById(R.id.tvWaitePay).performClick();
        View unpaid = page(activity, R.id.vpList, 1);
        waitFor(() -> find(unpaid, "A03") != null);
        click(row(unpaid, "A03"), "确认支付");
        waitFor(() -> find(unpaid, "A03") == null);
        activity.findViewById(R.id.tvPayed).performClick();
        View paid = page(activity, R.id.vpList, 2);
        waitFor(() -> find(paid, "A03") != null);
        assertNotNull(find(row(paid, "A03"), "客户已支付"));

        click(row(unpaid, "B12"), "B12");
        TangShiOrderDetailActivity detail = open(TangShiOrderDetailActivity.class, waitForStartedActivity());
        waitFor(() -> find(screen(detail), "B12") != null);
        click(screen(detail), "取消订单");
        waitFor(() -> "已取消".contentEquals(((TextView) detail.findViewById(R.id.tv_order_status_label)).getText()));
    }

    @Test
    public void deliveryRequestIsSentWithAnAddressFromTheBookARemarkAndATip() {
        logIn();
        FragmentContainerActivity list = open(FragmentContainerActivity.class,
                FragmentContainerActivity.buildIntent(RuntimeEnvironment.getApplication(), "SendOrderListFragment"));
        list.findViewById(R.id.ivAddOrder).performClick();
        Intent[] request = new Intent[1];
        CreateNewOrderActivity create = asked(list, CreateNewOrderActivity.class, request);
        waitFor(() -> find(screen(create), "6.0元") != null);

        create.findViewById(R.id.tvAddressList).performClick();
        Intent[] bookRequest = new Intent[1];
        AddressListActivity book = asked(create, AddressListActivity.class, bookRequest);
        waitFor(() -> find(screen(book), "张先生") != null);
        click(screen(book), "张先生");
        answer(create, bookRequest[0], book);
        assertEquals("13900000001", ((TextView) create.findViewById(R.id.et_receive_phone_num)).getText().toString());

        create.findViewById(R.id.tv_mark).performClick();
        Intent[] markRequest = new Intent[1];
        MarkActivity mark = asked(create, MarkActivity.class, markRequest);
        waitFor(() -> find(screen(mark), "放门口") != null);
        click(screen(mark), "放门口");
        click(screen(mark), "完成");
        answer(create, markRequest[0], mark);

        type(create, R.id.et_tip_amount, "3");
        assertNotNull(find(screen(create), "9.0元"));
        click(screen(create), "申请配送");
        waitFor(create::isFinishing);
        answer(list, request[0], create);
        View moving = page(list, R.id.vpList, 1);
        waitFor(() -> find(moving, "张先生") != null);
        View order = row(moving, "张先生");
        assertNotNull(find(order, "待骑手接单"));
        assertNotNull(find(order, "放门口"));
        assertNotNull(find(order, "小费￥3.00"));
    }

    /** Whether the list shows a row with rowText that also shows text. */
    private static boolean shows(View list, String rowText, String text) {
        try {
            return find(row(list, rowText), text) != null;
        } catch (AssertionError noRow) {
            return false;
        }
    }

    @Test
    public void dispatchedOrderIsAcceptedSentToRidersTippedAndItsDeliveryCancelledFromTheDetail() {
        logIn();
        FragmentContainerActivity list = open(FragmentContainerActivity.class,
                FragmentContainerActivity.buildIntent(RuntimeEnvironment.getApplication(), "SendOrderListFragment"));
        View waiting = page(list, R.id.vpList, 0);
        waitFor(() -> find(waiting, "单号：3001") != null);
        click(row(waiting, "单号：3001"), "接单");
        waitFor(() -> find(waiting, "单号：3001") == null);

        list.findViewById(R.id.tvWaiteDelivery).performClick();
        View moving = page(list, R.id.vpList, 1);
        waitFor(() -> shows(moving, "单号：3001", "已接单"));
        click(row(moving, "单号：3001"), "申请配送");
        waitFor(() -> shows(moving, "单号：3001", "待骑手接单"));
        click(row(moving, "单号：3001"), "追加小费");
        Dialog tip = ShadowDialog.getLatestDialog();
        ((EditText) tip.findViewById(R.id.et_msg)).setText("2");
        click(tip.getWindow().getDecorView(), "确定");
        waitFor(() -> shows(moving, "单号：3001", "小费￥2.00"));

        click(row(moving, "单号：3001"), "张先生");
        ThreeOrderDetailActivity detail = open(ThreeOrderDetailActivity.class, waitForStartedActivity());
        waitFor(() -> find(screen(detail), "待骑手接单") != null);
        assertNotNull(find(screen(detail), "小费￥2.00"));
        click(screen(detail), "取消配送");
        waitFor(() -> find(screen(detail), "已接单") != null);
        assertNotNull(findExact(screen(detail), "申请配送"));
    }

    @Test
    public void addressBookEntryIsAddedFromTheMapEditedAndAnotherDeleted() {
        logIn();
        AddressListActivity book = open(AddressListActivity.class, null);
        View rows = book.findViewById(R.id.rvAddress);
        waitFor(() -> find(rows, "赵先生") != null);
        click(screen(book), "新增");
        Intent[] request = new Intent[1];
        EditAddressActivity add = asked(book, EditAddressActivity.class, request);
        type(add, R.id.etName, "钱女士");
        type(add, R.id.etPhoneNum, "13900000009");
        type(add, R.id.etHouseNum, "5栋201");
        add.findViewById(R.id.tvAddress).performClick();
        Intent[] mapRequest = new Intent[1];
        AddressChooseActivity map = asked(add, AddressChooseActivity.class, mapRequest);
        type(map, R.id.et_search, "天鹅湖花园");
        waitFor(() -> findExact(screen(map), "蜀山区祁门路与东流路交口") != null);
        click(screen(map), "蜀山区祁门路与东流路交口");
        answer(add, mapRequest[0], map);
        click(screen(add), "保存");
        waitFor(add::isFinishing);
        answer(book, request[0], add);
        waitFor(() -> shows(rows, "钱女士", "蜀山区祁门路与东流路交口"));

        click(row(rows, "钱女士"), "编辑");
        EditAddressActivity edit = asked(book, EditAddressActivity.class, request);
        assertEquals("13900000009", ((TextView) edit.findViewById(R.id.etPhoneNum)).getText().toString());
        type(edit, R.id.etHouseNum, "6栋302");
        click(screen(edit), "保存");
        waitFor(edit::isFinishing);
        answer(book, request[0], edit);
        waitFor(() -> shows(rows, "钱女士", "6栋302"));

        click(row(rows, "赵先生"), "删除");
        waitFor(() -> find(rows, "赵先生") == null);
        assertNotNull(find(rows, "张先生"));
    }
}
