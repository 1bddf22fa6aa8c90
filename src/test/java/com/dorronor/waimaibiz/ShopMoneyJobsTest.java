package com.dorronor.waimaibiz;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.activity.ContactDialogueActivity;
import com.dorronor.waimaibiz.activity.CustomerDetailsActivity;
import com.dorronor.waimaibiz.activity.EvaluationReplyActivity2;
import com.dorronor.waimaibiz.activity.EvalueManagerActivity;
import com.dorronor.waimaibiz.activity.FragmentContainerActivity;
import com.dorronor.waimaibiz.activity.MessageManagerActivity;
import com.dorronor.waimaibiz.activity.MoneyDetailActivity;
import com.dorronor.waimaibiz.activity.MoneyListDetailsActivity;
import com.dorronor.waimaibiz.activity.MoneyManagerActivity;
import com.dorronor.waimaibiz.activity.SetBankActivity;
import com.dorronor.waimaibiz.activity.WithdrawActivity;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.service.MyMsgLooperService;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Reviews, messages and chat, money and bank, customers (JOBS.md 38-44, 59). */
public class ShopMoneyJobsTest extends AppTestBase {

    @Before
    public void logIn() {
        boolean[] done = new boolean[1];
        HttpRequestUtil.httpRequest("biz/account/login", "{\"mobile\":\"13800000000\",\"passwd\":\"123456\"}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                Hawk.put("token", response.data.token);
                Api.TOKEN = response.data.token;
                App.getInstance().setTOKEN(Api.TOKEN);
                done[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        waitFor(() -> done[0]);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
    }

    /** The row view the list shows at position i. */
    private static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The row view a RecyclerView shows at position i. */
    private static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = waitForStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Picks an entry of the drop-down a filter button opened. */
    private static void pick(View filterButton, int position) {
        filterButton.performClick();
        pickShown(R.id.lv_view, position);
    }

    /** Clicks, then lets the main thread run (butterknife ignores a second click until then). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickShown(int listId, int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = popup.getContentView().findViewById(listId);
        choices.performItemClick(null, position, position);
    }

    @Test
    public void reviewsAreFilteredByReplyStateAndSatisfaction() {
        EvalueManagerActivity activity = start(EvalueManagerActivity.class, null);
        ListView list = activity.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 3);
        pick(activity.findViewById(R.id.ll_status), 2);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("未回复", text(activity, R.id.tv_status));
        pick(activity.findViewById(R.id.ll_satisfaction), 2);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("李女士", text(row(list, 0), R.id.tv_mobile));
    }

    @Test
    public void replyingToAReviewShowsTheReplyInTheList() {
        EvalueManagerActivity manager = start(EvalueManagerActivity.class, null);
        ListView list = manager.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 3);
        row(list, 0).findViewById(R.id.tv_reply).performClick();
        Intent intent = waitForStartedActivity();
        assertEquals("1", intent.getStringExtra("comment_id"));
        EvaluationReplyActivity2 reply = start(EvaluationReplyActivity2.class, intent);
        waitFor(() -> "赵先生".equals(text(reply, R.id.tv_name)));
        type(reply, R.id.et_reply, "谢谢光临，欢迎再来");
        reply.findViewById(R.id.bt_confirm).performClick();
        waitFor(reply::isFinishing);
        waitFor(() -> "谢谢光临，欢迎再来".equals(text(row(list, 0), R.id.tv_reply_content)));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_reply).getVisibility());
    }

    @Test
    public void viewingAReviewFromTheOrderShowsItWithoutTheReplyButton() {
        // as OrderDetailActivity's 查看评论 starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationReplyActivity2.class)
                .putExtra("comment_id", "2").putExtra("viewComment", true);
        EvaluationReplyActivity2 view = start(EvaluationReplyActivity2.class, intent);
        waitFor(() -> "张先生".equals(text(view, R.id.tv_name)));
        assertEquals("查看评论", text(view, R.id.tv_title));
        assertEquals(View.GONE, view.findViewById(R.id.bt_confirm).getVisibility());
    }

    @Test
    public void readingANoticeAndClearingAllLowerTheUnreadCounts() {
        MessageManagerActivity activity = start(MessageManagerActivity.class, null);
        TextView orderBadge = activity.findViewById(R.id.orderInfo_msg);
        waitFor(() -> "2".contentEquals(orderBadge.getText()));
        assertEquals("1", text(activity, R.id.systemInfo_msg));
        assertEquals(View.GONE, activity.findViewById(R.id.complaintInfo_msg).getVisibility());
        ListView orders = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list_view);
        assertEquals("新订单:您有一个新订单#1，请及时处理", text(row(orders, 0), R.id.tv_message));
        orders.performItemClick(row(orders, 0), 0, 0);
        waitFor(() -> "1".contentEquals(orderBadge.getText()));
        assertEquals(View.GONE, row(orders, 0).findViewById(R.id.iv_red).getVisibility());
        activity.findViewById(R.id.tv_right_title).performClick();
        waitFor(() -> orderBadge.getVisibility() == View.GONE);
        activity.findViewById(R.id.systemInfo).performClick();
        ListView system = activity.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.list_view);
        waitFor(() -> system.getAdapter().getCount() == 1);
    }

    @Test
    public void chattingAboutAnOrderSendsTextAndAQuickPhrase() {
        MessageManagerActivity messages = start(MessageManagerActivity.class, null);
        messages.findViewById(R.id.tv_chat_title).performClick();
        RecyclerView chats = messages.findViewById(R.id.rvChatMessage);
        waitFor(() -> chats.getAdapter().getItemCount() == 2);
        assertEquals("好的，马上送到", text(row(chats, 0), R.id.tvMsg));
        row(chats, 0).performClick();
        // the chat screen binds its 30 s message poller; hand it the real service's binder
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MyMsgLooperService.class),
                Robolectric.buildService(MyMsgLooperService.class).create().get().onBind(null));
        ContactDialogueActivity chat = next(ContactDialogueActivity.class);
        RecyclerView talk = chat.findViewById(R.id.rv_msg);
        waitFor(() -> talk.getAdapter().getItemCount() == 3);
        EditText input = chat.findViewById(R.id.et_input);
        input.setText("五分钟后到");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> talk.getAdapter().getItemCount() == 4);
        assertEquals("五分钟后到", text(row(talk, 3), R.id.tv_recever_text));
        assertEquals("", input.getText().toString());
        RecyclerView phrases = chat.findViewById(R.id.rv_quick);
        waitFor(() -> phrases.getAdapter().getItemCount() == 3);
        row(phrases, 1).performClick();
        waitFor(() -> talk.getAdapter().getItemCount() == 5);
        assertEquals("骑手已出发，马上送到", text(row(talk, 4), R.id.tv_recever_text));
        click(row(phrases, 2));
        View adding = chat.getSupportFragmentManager().findFragmentByTag("add_quick_dialog").getView();
        ((EditText) adding.findViewById(R.id.et_content)).setText("稍等，马上出餐");
        adding.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> phrases.getAdapter().getItemCount() == 4);
        assertEquals("稍等，马上出餐", ((TextView) row(phrases, 2)).getText().toString());
    }

    @Test
    public void balanceAndMoneyLogOpenAnEntry() {
        MoneyManagerActivity money = start(MoneyManagerActivity.class, null);
        ListView log = money.findViewById(R.id.lv_message);
        waitFor(() -> log.getAdapter().getCount() == 4);
        assertEquals("1280.50", text(money, R.id.tv_balance));
        assertEquals("-500.00", text(row(log, 2), R.id.tv_amount));
        log.performItemClick(row(log, 2), 2, 2);
        MoneyListDetailsActivity entry = next(MoneyListDetailsActivity.class);
        waitFor(() -> "提现到中国工商银行(0123)".equals(text(entry, R.id.tv_notes)));
        assertEquals("支出", text(entry, R.id.tv_type));
        money.findViewById(R.id.ll_bill_list).performClick();
        MoneyDetailActivity bills = next(MoneyDetailActivity.class);
        ListView all = bills.findViewById(R.id.lv_message);
        waitFor(() -> all.getAdapter().getCount() == 4);
        assertEquals("1280.50", text(bills, R.id.tv_amount));
    }

    @Test
    public void withdrawingRefusesAWrongPasswordThenLowersTheBalance() {
        MoneyManagerActivity money = start(MoneyManagerActivity.class, null);
        waitFor(() -> "1280.50".equals(text(money, R.id.tv_balance)));
        money.findViewById(R.id.ll_withdraw_list).performClick();
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        waitFor(() -> "中国工商银行".equals(text(withdraw, R.id.tv_bank_name)));
        assertEquals("1280.50", text(withdraw, R.id.tv_amount));
        type(withdraw, R.id.et_draw_money, "100");
        type(withdraw, R.id.et_password, "000000");
        withdraw.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        type(withdraw, R.id.et_password, "123456");
        withdraw.findViewById(R.id.bt_confirm).performClick();
        waitFor(withdraw::isFinishing);
        waitFor(() -> "1180.50".equals(text(money, R.id.tv_balance)));
    }

    @Test
    public void settingThePayoutBankAccountShowsInWithdraw() {
        WithdrawActivity withdraw = start(WithdrawActivity.class, null);
        waitFor(() -> "中国工商银行".equals(text(withdraw, R.id.tv_bank_name)));
        withdraw.findViewById(R.id.ll_set_account).performClick();
        Intent request = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        SetBankActivity bank = start(SetBankActivity.class, request);
        waitFor(() -> "王大明".equals(text(bank, R.id.et_name)));
        // the bank list arrives by its own request; the arrow opens it once it has
        waitFor(() -> {
            click(bank.findViewById(R.id.ll_arrow));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        pickShown(R.id.bank_list, 4);
        assertEquals("招商银行", text(bank, R.id.tv_bank));
        // 照输入框提示填卡号
        ((EditText) AppLauncher.find(bank.getWindow().getDecorView(), "银行卡号", true)).setText("6225880000004321");
        bank.findViewById(R.id.bt_keep).performClick();
        waitFor(bank::isFinishing);
        shadowOf(withdraw).receiveResult(request, Activity.RESULT_OK, shadowOf(bank).getResultIntent());
        assertEquals("招商银行", text(withdraw, R.id.tv_bank_name));
        WithdrawActivity again = start(WithdrawActivity.class, null);
        waitFor(() -> "(王大明6225880000004321)".equals(text(again, R.id.tv_account_info)));
    }

    /** Shows a customer-list fragment the way a pager host would (these lists are not reached in the app). */
    private static ListView customers(String fragmentName) {
        FragmentActivity host = start(FragmentContainerActivity.class,
                FragmentContainerActivity.buildIntent(RuntimeEnvironment.getApplication(), fragmentName));
        Fragment fragment = host.getSupportFragmentManager().getFragments().get(0);
        fragment.setUserVisibleHint(true);
        return fragment.getView().findViewById(R.id.list_view);
    }

    @Test
    public void fansAndOrderingCustomersOpenTheCustomersDetails() {
        ListView fans = customers("FansFragment");
        waitFor(() -> fans.getAdapter().getCount() == 3);
        ListView buyers = customers("OrderCustomerFragment");
        waitFor(() -> buyers.getAdapter().getCount() == 2);
        assertEquals("张先生", text(row(buyers, 0), R.id.tv_name));
        buyers.performItemClick(row(buyers, 0), 0, 0);
        CustomerDetailsActivity details = next(CustomerDetailsActivity.class);
        waitFor(() -> "13900000001".equals(text(details, R.id.tv_mobile)));
        assertEquals("12", text(details, R.id.tv_order_count));
    }
}
