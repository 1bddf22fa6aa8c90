/*
 * Shows the shop balance and a paged money log list, and opens the withdraw, bill and item-detail
 * screens. After the views are bound, initData registers for EventBus events, wires the list, the
 * pull-to-refresh layout and the retry button, and requests page 1. All loads, whether first load,
 * refresh, load-more, retry or a "withdraw_ok" event, go through requestData. That method posts
 * {"page": n} and, on success, replaces the list when the pageNum field is 1 and appends
 * otherwise. The event registration is undone in onDestroy.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.MoneyDetailsAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MoneyManagerActivity extends BaseActivity {
    @BindView(com.dida.shop.R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;
    /**
     * Page last requested. Refresh and "withdraw_ok" reset it to 1 and load-more increments it. It
     * is not rolled back when a request fails.
     */
    int pageNum = 1;
    MoneyDetailsAdapter adapter;
    private List<Item> datas = new ArrayList<>();
    /**
     * Balance string from the last successful response, passed to WithdrawActivity. It is null
     * until a request succeeds.
     */
    private String balanceMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_manager);
        // Binding must precede initData because initData uses the bound views straight away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.资金管理);
        adapter = new MoneyDetailsAdapter(this);
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's own list, and the item's log_id is passed to
                // the detail screen.
                Item item = adapter.getDatas().get(position);
                Intent intent = new Intent(MoneyManagerActivity.this, MoneyListDetailsActivity.class);
                intent.putExtra("log_id",item.log_id);
                startActivity(intent);

            }
        });
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to 1 makes the success handler replace the list instead of appending.
                MoneyManagerActivity.this.pageNum = 1;
                requestData("biz/shop/money/log", pageNum, false);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request. For example, after pages 1 and 2 have loaded, a
                // pull-up sets pageNum to 3, and page 3's items are appended.
                MoneyManagerActivity.this.pageNum++;
                requestData("biz/shop/money/log", pageNum, false);
            }
        });
        refreshLayout.setAutoLoadMore(true);
        // The first load passes loading=true, so the multi-state view shows state 10002 instead of
        // a progress dialog.
        requestData("biz/shop/money/log", pageNum, true);
        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflatedView) {
                // error state: its button retries the current page
                if (viewState == 10004) {
                    // Retries whatever page pageNum holds at the time of the click, again with
                    // loading=true.
                    inflatedView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestData("biz/shop/money/log", pageNum, true);

                        }
                    });
                }

            }
        });
    }

    /**
     * The loading flag picks the indicator: state 10002 on the multi-state view, or a progress
     * dialog. The callbacks read the pageNum field, not the page argument, to decide between
     * replace and append.
     */
    public void requestData(String url, int page, boolean loading) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        if (loading) {
            multiStateView.setViewState(10002);
        } else {
            ProgressDialogUtil.showProgressDialog(this);
        }
        HttpRequestUtil.httpRequest(url, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Every indicator is cleared, because the callback does not know which kind of
                // load started it.
                multiStateView.setViewState(10001);
                ProgressDialogUtil.dismiss();
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();

                // Holds only this page's items; the accumulated list lives in the adapter.
                datas = bizResponse.data.items;
                balanceMoney = bizResponse.data.money;
                tvBalance.setText(balanceMoney);
                // For example, pageNum 1 gives setDatas, which replaces the list, and pageNum 2 or
                // more gives appendDatas.
                if (pageNum == 1) {
                    adapter.setDatas(datas);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(datas);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // On failure, the list and the balance are left as they were.
                ProgressDialogUtil.dismiss();
                multiStateView.setViewState(10004);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * title_back comes from com.dida.shop.R, and the other two ids come from the app's R.
     */
    @OnClick({com.dida.shop.R.id.title_back, R.id.ll_withdraw_list, R.id.ll_bill_list})
    public void onClick(View v) {
        // Created up front and used only by the two cases that launch a screen.
        Intent intent = new Intent();
        switch (v.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            case R.id.ll_withdraw_list:
                intent.setClass(this, WithdrawActivity.class);
                // Sends the last balance, which is null if no request has succeeded yet.
                intent.putExtra("money", balanceMoney);
                startActivity(intent);
                break;
            case R.id.ll_bill_list:
                intent.setClass(this, MoneyDetailActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only "withdraw_ok" reloads page 1, and other messages are ignored. Calling equals on the
        // literal means a null message does not throw.
        if ("withdraw_ok".equals(event.getmMsg())) {
            pageNum = 1;
            requestData("biz/shop/money/log", pageNum, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, no further RefreshEvents reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
