/*
 * Lists orders of status "3" page by page, with pull-to-refresh, automatic load-more, an
 * empty-state panel, and a code check from a dialog that opens a result screen. The lifecycle
 * order matters: onCreate registers for EventBus events, onCreateView binds the views,
 * onActivityCreated wires the adapter and refresh listeners, and onResume marks the fragment
 * prepared and calls lazyLoad. lazyLoad starts a refresh only when the inherited isVisible flag is
 * also set. A refresh, a load-more, the refresh button and a RefreshEvent with message "2" all end
 * in request, whose callback uses the shared pageNum to decide whether to replace or append the
 * list.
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
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.activity.WaimaiResumeActivity;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.dialog.SecondCodeDialog;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeOrderFragment extends CustomerBaseFragment {
    ListView listView;
    LinearLayout llNoData;
    private OrderAdapter mAdapter;
    /**
     * Holds the current page, which three places share. The refresh listener resets it to 1,
     * load-more increments it, and the request callback reads it when the response arrives to
     * decide between replacing and appending.
     */
    private int pageNum = 1;
    TwinklingRefreshLayout refreshLayout;
    /**
     * Set in onResume, after onActivityCreated has wired the refresh layout; lazyLoad will not
     * refresh until it is true.
     */
    private boolean isPrepared = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_take_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(-9151140);
        this.refreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(getActivity());
        this.refreshLayout.setBottomView(bottomView);
        // The 3 given to the adapter matches the status sent in every list request and the type
        // passed to the detail screen.
        OrderAdapter orderAdapter = new OrderAdapter(getActivity(), 3);
        this.mAdapter = orderAdapter;
        // When the adapter fires its Sanfang order change callback, the list reloads by starting a
        // refresh, which runs onRefresh below.
        orderAdapter.setOnSanfangOrderChangeListener(() -> this.refreshLayout.startRefresh());
        this.mAdapter.setChangeListener(new OrderAdapter.OnChangeListener() {
            @Override
            public void change(String action, int position) {
                Item item = (Item) TakeOrderFragment.this.mAdapter.getDatas().get(position);
                // Only the "verifi" action is handled, and it opens the code dialog; any other
                // action string is ignored.
                if ("verifi".equals(action)) {
                    TakeOrderFragment.this.showScanDialg();
                }
            }
        });
        this.listView.setAdapter(this.mAdapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Item item = (Item) TakeOrderFragment.this.mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(TakeOrderFragment.this.getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("order_id", item.order_id);
                TakeOrderFragment.this.startActivity(intent);
            }
        });
        this.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Visibility 8 is View.GONE. The empty panel stays hidden while the list reloads
                // and is shown again only if the response reports a total of "0".
                TakeOrderFragment.this.llNoData.setVisibility(8);
                TakeOrderFragment.this.pageNum = 1;
                TakeOrderFragment takeOrderFragment = TakeOrderFragment.this;
                takeOrderFragment.request("biz/waimai/order/items", "3", takeOrderFragment.pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more increments the page before requesting, for example from 1 to 2. The
                // callback then sees pageNum 2 and appends instead of replacing.
                TakeOrderFragment.this.pageNum++;
                TakeOrderFragment takeOrderFragment = TakeOrderFragment.this;
                takeOrderFragment.request("biz/waimai/order/items", "3", takeOrderFragment.pageNum);
            }
        });
        // With auto load-more on, reaching the bottom of the list triggers onLoadMore without a
        // pull.
        this.refreshLayout.setAutoLoadMore(true);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set: isPrepared comes from onResume and isVisible from the inherited
        // base fragment.
        if (this.isVisible && this.isPrepared) {
            this.pageNum = 1;
            this.refreshLayout.startRefresh();
        }
    }

    public void request(String url, String param, int page) {
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("status", param);
            bodyJson.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String stringBody = bodyJson.toString();
        HttpRequestUtil.httpRequest(url, stringBody, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both the refresh and load-more indicators are stopped on every outcome, since
                // either one may have started this request.
                TakeOrderFragment.this.refreshLayout.finishRefreshing();
                TakeOrderFragment.this.refreshLayout.finishLoadmore();
                try {
                    Data data = response.data;
                    List<Item> items = data.items;
                    // The decision uses pageNum at response time, not the page that was sent. Page
                    // 1 replaces the adapter's data, and any later page appends to it.
                    if (TakeOrderFragment.this.pageNum == 1) {
                        TakeOrderFragment.this.mAdapter.setDatas(items);
                        TakeOrderFragment.this.mAdapter.notifyDataSetChanged();
                    } else {
                        TakeOrderFragment.this.mAdapter.appendDatas(items);
                        TakeOrderFragment.this.mAdapter.notifyDataSetChanged();
                    }
                    // total_count is compared as the string "0". Visibility 0 is View.VISIBLE and
                    // 8 is View.GONE.
                    if ("0".equals(data.total_count)) {
                        TakeOrderFragment.this.llNoData.setVisibility(0);
                    } else {
                        TakeOrderFragment.this.llNoData.setVisibility(8);
                    }
                } catch (Exception e) {
                    Toast.makeText(TakeOrderFragment.this.getActivity(), "出现异常！", 0).show();
                }
            }

            @Override
            public void onFailure(int errCode, String message) {
                TakeOrderFragment.this.refreshLayout.finishRefreshing();
                TakeOrderFragment.this.refreshLayout.finishLoadmore();
            }
        });
    }

    public void showScanDialg() {
        final SecondCodeDialog secondCodeDialog = new SecondCodeDialog(getActivity());
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed whether or not the code is empty, so an empty entry
                // shows a toast and closes the dialog without sending a request.
                String code = secondCodeDialog.getcode();
                if (Utils.isEmpty(code)) {
                    ToastUtil.show(TakeOrderFragment.this.getActivity(), TakeOrderFragment.this.getString(R.string.核销码不能为空));
                } else {
                    TakeOrderFragment.this.requestCodeGet("biz/quan/get", code);
                }
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TakeOrderFragment.this.getActivity(), ScanOrderActivity.class);
                TakeOrderFragment.this.startActivity(intent);
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.show();
    }

    public void requestCodeGet(String url, String params) {
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("code", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String stringBody = bodyJson.toString();
        // The progress dialog shown before the request is dismissed in both callbacks, so a
        // failure leaves no spinner on screen.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, stringBody, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Data data = response.data;
                Intent intent = new Intent(TakeOrderFragment.this.getActivity(), WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                // The whole response data object is passed to the result screen as a Serializable
                // extra under the key "data".
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                TakeOrderFragment.this.startActivity(intent);
            }

            @Override
            public void onFailure(int errCode, String message) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only events whose message is "2" reload this list; other RefreshEvents are ignored.
        if ("2".equals(event.getmMsg())) {
            this.refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onClick(View view) {
        // Called by the generated binder's debounced listener on bt_refresh; any other view id is
        // ignored.
        if (view.getId() == R.id.bt_refresh) {
            this.refreshLayout.startRefresh();
        }
    }
}
