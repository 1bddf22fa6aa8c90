/*
 * Runs the withdrawal screen: it shows an amount passed in by the caller, loads the shop's bank
 * account into a multi-state view, and submits a withdrawal. The bank lookup moves the multi-state
 * view through loading, content or error, and the error view's button repeats the lookup. Tapping
 * the account row opens SetBankActivity, and the account it returns replaces the shown bank
 * labels. Confirm sends the entered amount and password; on success it posts a RefreshEvent on
 * EventBus, shows a toast and finishes.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.Bank;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {

    /**
     * Assigned by the view binder during ButterKnife.bind in onCreate; every method below assumes
     * they are set.
     */
    TextView titleName;
    TextView tvAmount;
    TextView tvDesc;
    TextView tvBankName;
    TextView tvAccountInfo;
    EditText etDrawMoney;
    TextView tvWithdrawPrecent;
    EditText etPassword;
    SimpleMultiStateView multiStateView;

    /**
     * Request code passed to startActivityForResult when opening SetBankActivity.
     */
    public static final int REQUEST_SET_BANK = 205;
    /**
     * Set from the my_bank value of each successful bank lookup; account changes from
     * onActivityResult update the labels only, not this field.
     */
    Bank bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Binding must come before initData, which dereferences the bound views at once.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.资金提现);
        Intent intent = getIntent();
        String money = intent.getStringExtra("money");
        tvAmount.setText(money);
        request("biz/shop/info/my_bank");
        // Only the error state's view gets a handler; its button reruns the same bank lookup as
        // the initial load.
        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View view) {
                // 10004 is the error state; its retry button reloads the bank info
                if (viewState == 10004) {
                    view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request("biz/shop/info/my_bank");
                        }
                    });
                }
            }
        });
    }

    public void request(String url){
        // The bank lookup sends an empty JSON object as its request body.
        String s = new JSONObject().toString();
        // 10002 loading, 10001 content, 10004 error
        multiStateView.setViewState(10002);
        HttpRequestUtil.httpRequest(url, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                multiStateView.setViewState(10001);
                Data data = bizResponse.data;
                bank = data.my_bank;
                // Labels change only when both type and number are non-empty, otherwise the
                // layout's default text stays; for example name "A" and number "123" give
                // "(A123)".
                if (!TextUtils.isEmpty(bank.account_type) && !TextUtils.isEmpty(bank.account_number)){
                    tvBankName.setText(bank.account_type);
                    tvAccountInfo.setText("(" + bank.account_name + bank.account_number+")");
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                multiStateView.setViewState(10004);
            }
        });
    }

    public void requestWithdraw(String url,String money,String pwd){
        // A failed put is only logged, and the request is still sent with whatever keys were
        // added.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("money",money);
            jsonObject.put("passwd",pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        // The dialog is shown before the request, and both callbacks dismiss it.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Posted before finish so that other EventBus subscribers learn of the completed
                // withdrawal.
                EventBus.getDefault().post(new RefreshEvent("withdraw_ok"));
                ProgressDialogUtil.dismiss();
                ToastUtil.show(WithdrawActivity.this,getString(R.string.提现成功));
                finish();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // Failure only closes the dialog, so the screen stays open with its inputs kept
                // for another attempt.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Handles the three views wired in the view binder; the Intent is used only by the set-account
     * branch.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == com.dida.shop.R.id.title_back) {
            finish();
        } else if (id == R.id.ll_set_account) {
            intent.setClass(this, SetBankActivity.class);
            startActivityForResult(intent,REQUEST_SET_BANK);
        } else if (id == R.id.bt_confirm) {
            // Both inputs are trimmed, so an entry of only spaces counts as empty; the amount is
            // sent as text with no numeric check here.
            String drawMoney = etDrawMoney.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(drawMoney) || TextUtils.isEmpty(password)){
                ToastUtil.show(this,getString(R.string.请填写完资料));
                return;
            }
            requestWithdraw("biz/shop/money/reg_cash",drawMoney,password);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == requestCode){
            if (data == null) {
                return;
            }
            // The chosen account arrives as the "bank" serializable extra, and its fields are
            // formatted the same way as in the bank lookup.
            Bank b = (Bank)data.getSerializableExtra("bank");
            tvBankName.setText(b.account_type);
            tvAccountInfo.setText("(" + b.account_name + b.account_number+")");
        }
    }
}
