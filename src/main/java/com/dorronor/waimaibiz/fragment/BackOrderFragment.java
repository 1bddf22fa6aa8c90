/*
 * Shows refund orders (status 5) in a paged list with pull-to-refresh and load-more, and lets the
 * user accept or refuse a refund. ButterKnife fills the view fields in onCreateView, initData
 * wires the header, footer, adapter and listeners once the activity exists, and onResume marks the
 * fragment prepared so lazyLoad can start a refresh while it is visible. Each refresh or load-more
 * goes through request, which replaces or appends adapter rows according to pageNum. An adapter
 * button stores the chosen order in item and opens a dialog whose reply is sent by requestChange,
 * after which the list reloads.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.adapter.OrderBackAdapter;
import com.dorronor.waimaibiz.dialog.EditDialog;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款订单
 */

public class BackOrderFragment extends CustomerBaseFragment {

    private OrderBackAdapter mAdapter;

    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;

    /**
     * 1-based page of the latest list request: set to 1 on refresh, incremented on load-more, and
     * read by the response handler to choose between replacing and appending rows.
     */
    private int pageNum = 1;
    //标识位，判断当前页面是否已准备好加载
    private boolean isPrepared = false;
    /**
     * Holds only the most recent page returned; the accumulated rows live in the adapter.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Order picked through an adapter button; both dialogs read its order_id (and showBackDialog
     * its amount), so it must be set before either dialog is shown.
     */
    Item item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so that onEventMainThread receives events only
        // during the fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_back_order, null);
        // Sets listView, refreshLayout and llNoData and hooks bt_refresh; initData and every later
        // method depend on these fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to a visible fragment always restarts loading from
        // page 1.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Placed here because it needs the views bound in onCreateView and a non-null
        // getActivity().
        initData();
    }

    private void initData() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);

        // The 5 matches the status sent in list requests and the type passed to the detail screen.
        mAdapter = new OrderBackAdapter(getActivity(), 5);
        mAdapter.setOnSanfangOrderChangeListener(new OrderBackAdapter.OnSanfangOrderChangeListener() {
            @Override
            public void change() {
                refreshLayout.startRefresh();
            }
        });
        mAdapter.setChangeListener(new OrderBackAdapter.OnChangeListener() {
            @Override
            public void change(String type, int potion) {
                // Stores the tapped row for the dialog callbacks; a type other than "refuse" or
                // "back" only updates item and shows nothing.
                item = mAdapter.getDatas().get(potion);
                if ("refuse".equals(type)) { // 拒绝退款
                    showRefuseDialog(type);
                } else if ("back".equals(type)) { //同意退款
                    showBackDialog(type);
                }
            }
        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Item item = mAdapter.getDatas().get(position);

                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                // The detail screen receives the same type number as this list plus the order's
                // id.
                intent.putExtra("type", 5);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);

            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Hides the empty-state panel while reloading; the response shows it again when
                // total_count is "0".
                llNoData.setVisibility(View.GONE);

                pageNum = 1;
                request("biz/waimai/order/items", "5", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Example: after a refresh pageNum is 1, so the first load-more asks for page 2
                // and the next for page 3.
                pageNum++;
                request("biz/waimai/order/items", "5", pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);

    }

    public void requestData() {
        request("biz/waimai/order/items", "5", pageNum);

    }

    /**
     * type is the endpoint path and state the order status sent as "status". Both finish calls run
     * on success and on failure, so whichever indicator is active stops.
     */
    public void request(String type, String state, final int pageNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", state);
            jsonObject.put("page", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequest(type, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                try {
                    Data data = response.data;
                    items = data.items;
                    // Reads the fragment's field rather than the pageNum argument: page 1 replaces
                    // the adapter rows and any later page appends them.
                    if (BackOrderFragment.this.pageNum == 1) {
                        mAdapter.setDatas(items);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.appendDatas(items);
                        mAdapter.notifyDataSetChanged();
                    }

                    // total_count is compared as the string "0"; an empty later page with a
                    // nonzero total leaves the panel hidden.
                    if ("0".equals(data.total_count)) {

                        llNoData.setVisibility(View.VISIBLE);

                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception here, such as a null response.data, ends in this toast instead
                    // of escaping the callback.
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });

    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from CustomerBaseFragment; both flags must be true, so a call while
        // hidden or before the first onResume does nothing.
        if (!isVisible || !isPrepared) {
            return;
        }

        // Resetting to 1 before startRefresh makes the response replace the list instead of
        // appending.
        pageNum = 1;
        refreshLayout.startRefresh();
    }

    /**
     * type is the endpoint path, reply the text typed in the dialog, and state ("refuse" or
     * "back") only selects the success message. The progress dialog shown below is dismissed in
     * onSuccess.
     */
    public void requestChange(final String type, final String order_id, String reply, final String state) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
            jsonObject.put("reply", reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(type, data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Both branches reload from page 1 so that the handled order's new state appears
                // in the list.
                if ("refuse".equals(state)) {// 拒绝退款
                    refreshLayout.startRefresh();
                    ToastUtil.show(getActivity(), "拒绝成功");

                } else if ("back".equals(state)) {
                    refreshLayout.startRefresh();
                    ToastUtil.show(getActivity(), "退款成功");
                }

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });


    }

    public void showRefuseDialog(final String type) {
        final EditDialog editDialog = new EditDialog(getContext());
        editDialog.setTitleText(R.string.拒绝退款);
        editDialog.setPositiveListener(new EditDialog.OnButtonClickListener() {
            @Override
            public void onClick(View negativeView, Object content) {
                String str = (String) content;
                // The dialog content is cast to String and sent as the reply together with the
                // stored order's id.
                requestChange("biz/waimai/order/refund_refused", item.order_id, str, type);
            }
        });
        editDialog.show();
    }

    public void showBackDialog(final String type) {
        final EditDialog editDialog = new EditDialog(getContext());
        // The title is the refund_amount_format string filled with the chosen order's amount.
        editDialog.setTitleText(getString(R.string.refund_amount_format, item.amount));
        editDialog.setPositiveListener(new EditDialog.OnButtonClickListener() {
            @Override
            public void onClick(View negativeView, Object content) {
                String str = (String) content;
                requestChange("biz/waimai/order/refund", item.order_id, str, type);
            }
        });
        editDialog.show();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the exact message "4" triggers a reload; every other message is ignored.
        if ("4".equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reached through the bound bt_refresh listener; restarts a page-1 load.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;
        }

    }
}
