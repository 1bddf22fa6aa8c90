/*
 * Shows one money log entry, fetched by the log_id extra from biz/shop/money/log_detail, inside a
 * multi-state view that switches between loading, content and error. onCreate binds the views and
 * calls initData. initData starts the first request and registers an inflate listener that gives
 * the error layout's button a retry of the same request. requestData sets the loading state before
 * each call. Its callback then either fills in the amount, the income or expense label, the
 * formatted time and the notes, or switches to the error state.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Logs;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资金明细详情
 *
 */
public class MoneyListDetailsActivity extends BaseActivity {

    @BindView(com.dida.shop.R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_list_detail);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        titleName.setText(R.string.资金明细);
       // Final so that the retry listener below can capture it; every retry resends this same id.
       final String log_id = getIntent().getStringExtra("log_id");
        requestData("biz/shop/money/log_detail", log_id);
        // Runs each time a state layout is inflated; only the error layout gets the retry
        // listener.
        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflatedView) {
                // 10004: error state, offer a retry button
                if (viewState == 10004) {
                    inflatedView.findViewById(R.id.button).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestData("biz/shop/money/log_detail", log_id);
                                }
                            }
                    );
                }
            }
        });
    }

    public void requestData(String url, String log_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("log_id", log_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = jsonObject.toString();
        // 10002: loading state
        multiStateView.setViewState(10002);
        HttpRequestUtil.httpRequest(url, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse result) {
                // 10001: content state
                multiStateView.setViewState(10001);
                Logs data = result.data.log;
                tvAmount.setText(data.money);
                // The sign of the parsed amount picks the label: "12.50" gives 收入, while "0" or
                // "-3.00" gives 支出.
                double money = Double.valueOf(Double.parseDouble(data.money));
                if (money > 0) {
                    tvType.setText(R.string.收入);
                } else {
                    tvType.setText(R.string.支出);
                }
                // The pattern renders year, month and day, then the hour on a 24-hour clock and
                // the minute.
                String time = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
                tvTime.setText(time);
                tvNotes.setText(data.intro);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The error layout inflated for this state carries the retry button wired in
                // initData.
                multiStateView.setViewState(10004);
            }


        });
    }

    @OnClick({com.dida.shop.R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back button is bound to this handler, so every other id falls through to
            // default.
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
