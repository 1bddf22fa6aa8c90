/*
 * Provides a screen where the shop edits its payout bank account. On create it fetches the current
 * account and the list of selectable banks. Picking a bank from a dropdown popup under the
 * chooseBank row writes the name into tvBank. getInfo fills the form and caches the account under
 * the "bank" key in Hawk. requestBankList fills the adapter and builds the popup, so the dropdown
 * opens only after that request succeeds. Saving submits name, bank and number, and on success
 * posts a refresh event, clears the cache, hands the new Bank back as the activity result and
 * finishes.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.Bank;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.ChooseBankItemAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SetBankActivity extends BaseActivity {


    /**
     * These widget fields are assigned by the generated view binder during ButterKnife.bind and
     * are nulled again on unbind.
     */
    TextView titleName;
    EditText etName;
    EditText etCardNumber;
    TextView tvBank;
    ImageView ivArrow;
    LinearLayout chooseBank;
    EditText etBankNumber;
    Button btKeep;

    /**
     * This list is replaced by the server's bank list. The popup's item clicks index into it, and
     * the adapter receives the same list, so positions line up.
     */
    List<String> items = new ArrayList<>();
    ListView chooseBankList;
    View chooseBankView;
    PopupWindow chooseBankPop;

    /**
     * True while the popup is open through the arrow toggle. It is set when the popup is shown and
     * cleared in dismiss.
     */
    boolean dismissFlag = false;
    ChooseBankItemAdapter bankAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bank);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses them at once.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        titleName.setText(R.string.开户行设置);
        // Inflated once with no parent, and later handed to the PopupWindow created when the bank
        // list arrives.
        chooseBankView = LayoutInflater.from(this).inflate(R.layout.custom_choose_bank, null);
        chooseBankList = (ListView) chooseBankView.findViewById(R.id.bank_list);
        bankAdapter = new ChooseBankItemAdapter(this);
        chooseBankList.setAdapter(bankAdapter);
        chooseBankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the third row sets tvBank to items.get(2) and then closes
                // the popup.
                tvBank.setText(items.get(position));
                dismiss();
            }
        });
        // Both requests are started here without waiting on each other. getInfo is passed false,
        // so only requestBankList shows the progress dialog.
        getInfo("biz/shop/info/my_bank", false);
        requestBankList("biz/shop/info/bank_list");
    }

    /**
     * flag decides whether a progress dialog is shown. The request body is always an empty JSON
     * object, so the server identifies the shop without parameters.
     */
    public void getInfo(final String url, boolean flag) {
        JSONObject _data = new JSONObject();


        final String content = _data.toString();

        if (flag) {
            ProgressDialogUtil.showProgressDialog(this);
        }
        HttpRequestUtil.httpRequest(url, content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Bank bank = response.data.my_bank;
                // The form is filled and the account cached only when an account with a non-empty
                // holder name exists; otherwise the fields stay as they are.
                if (bank != null && !TextUtils.isEmpty(bank.account_name)) {
                    Hawk.put("bank", bank);
                    etName.setText(bank.account_name);
                    Log.e("xxx2", bank.account_name);
                    tvBank.setText(bank.account_type);
                    etBankNumber.setText(bank.account_number);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    public void requestBankList(String url) {
        JSONObject _data = new JSONObject();
        final String content = _data.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The field is replaced rather than appended to, so later item clicks read the new
                // list the adapter was just given.
                items = response.data.bank_list;
                bankAdapter.setDatas(items);
                bankAdapter.notifyDataSetChanged();
                // The popup takes the width tvBank has when the response arrives and wraps its
                // height to the list content.
                chooseBankPop = new PopupWindow(chooseBankView, tvBank.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    public void requestConfirm(String url, String account_type, String account_name, String account_number) {
        JSONObject _data = new JSONObject();
        try {
            // The JSON keys come from the parameters, so the caller must pass bank type, holder
            // name and number in that order.
            _data.put("account_type", account_type);
            _data.put("account_name", account_name);
            _data.put("account_number", account_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String content = _data.toString();

        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The refresh event is posted and the Hawk cache cleared before finishing, so
                // other screens do not keep showing the previous account.
                EventBus.getDefault().post(new RefreshEvent("bank_refresh"));
                Hawk.put("bank", null);
                ToastUtil.show(SetBankActivity.this, getString(R.string.设置成功));
                Intent intent = new Intent();
                // The returned Bank is built from the submitted values, not from the server
                // response.
                Bank bank = new Bank();
                bank.account_number = account_number;
                bank.account_name = account_name;
                bank.account_type = account_type;
                intent.putExtra("bank", bank);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Does nothing unless the popup exists and is showing. Otherwise it resets the toggle flag and
     * the arrow icon along with closing it.
     */
    private void dismiss() {
        if (chooseBankPop != null && chooseBankPop.isShowing()) {
            dismissFlag = false;
            ivArrow.setImageResource(R.mipmap.arrow_down);
            chooseBankPop.dismiss();
        }
    }

    /**
     * Serves all three views wired by the binder and dispatches on view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            case R.id.ll_arrow:

                // The arrow row toggles the popup: an open popup is closed, and a closed one opens
                // under chooseBank only once it has been built.
                if (dismissFlag) {
                    dismiss();
                } else if (chooseBankPop != null) {
                    // the popup exists only once the bank list has loaded
                    ivArrow.setImageResource(R.mipmap.arrow_up);
                    chooseBankPop.showAsDropDown(chooseBank);
                    dismissFlag = true;
                }


                break;
            case R.id.bt_keep:
                // All three values are trimmed, so input made only of spaces counts as empty and
                // blocks the save with a toast.
                String name = etName.getText().toString().trim();
                String bank = tvBank.getText().toString().trim();
                String number = etBankNumber.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(bank) || TextUtils.isEmpty(number)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }
                // The selected bank name is sent as account_type.
                requestConfirm("biz/shop/shop/account", bank, name, number);
                break;
        }
    }


}
