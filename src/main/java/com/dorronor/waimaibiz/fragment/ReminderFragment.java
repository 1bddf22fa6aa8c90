/*
 * Shows a paged list of order items fetched from the order-items endpoint with status "4", with
 * pull-to-refresh and automatic load-more. Loads are usually started through the refresh layout.
 * lazyLoad from onResume, the empty-state button and a RefreshEvent carrying "3" all call
 * startRefresh, whose onRefresh handler resets to page 1. Reaching the bottom calls onLoadMore for
 * the next page. request posts the status and page, and its callback replaces or appends adapter
 * data and toggles the empty view. Views are bound in onCreateView before initData uses them in
 * onActivityCreated. The fragment stays registered on the default EventBus from onCreate until
 * onDestroy.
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
import com.dorronor.waimaibiz.activity.ReplyReminderActivity;
import com.dorronor.waimaibiz.adapter.OrderReminderAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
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

public class ReminderFragment extends CustomerBaseFragment {

    /**
     * Set by the view binder from the inflated layout; package-private so the binder can assign
     * and clear them.
     */
    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;

    private OrderReminderAdapter mAdapter;
    /**
     * The success callback reads this value when the response arrives, not when the request is
     * sent, to choose between replacing and appending.
     */
    private int pageNum = 1;
    /**
     * Set in onResume; lazyLoad does not fetch before then, so a load never starts before the
     * views are bound and initData has configured the refresh layout.
     */
    private boolean isPrepared = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events arrive for the fragment's whole life, not
        // only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder_order, null);
        // Fills listView, refreshLayout and llNoData and wires bt_refresh to onClick; the returned
        // unbinder is not kept.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        lazyLoad();
    }

    public void requestdata() {
        // Requests whatever page pageNum currently holds without changing it.
        request("biz/waimai/order/items", "4", pageNum);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, which initData dereferences straight away.
        initData();
    }

    private void initData() {

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);

        LoadingView footerView = new LoadingView(getActivity());
        refreshLayout.setBottomView(footerView);

        // 4 matches the status sent with this list's requests.
        mAdapter = new OrderReminderAdapter(getActivity(), 4);

        mAdapter.setChangeListener(new OrderReminderAdapter.OnChangeListener() {
            @Override
            public void change(String s, int position) {
                // position indexes the adapter's data; only the "reminder" action opens the reply
                // screen, and other actions are ignored.
                Item item = (Item) mAdapter.getDatas().get(position);
                if ("reminder".equals(s)) {
                    Intent mIntent = new Intent(getActivity(), ReplyReminderActivity.class);
                    mIntent.putExtra("order_id", item.order_id);
                    startActivity(mIntent);
                }
            }
        });


        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added to the list, so the click position is used directly as
                // the adapter index.
                Item item = (Item) mAdapter.getDatas().get(position);
                Intent mintent = new Intent();
                mintent.setClass(getActivity(), OrderDetailActivity.class);
                mintent.putExtra("order_id", item.order_id);
                mintent.putExtra("type", 4);
                startActivity(mintent);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The empty view is hidden while reloading; the success callback decides again
                // whether to show it.
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/waimai/order/items", "4", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request; for example, after pages 1 and 2 have loaded,
                // pageNum becomes 3 and page 3 is requested.
                pageNum += 1;
                request("biz/waimai/order/items", "4", pageNum);
            }
        });
        // Load-more then fires on reaching the bottom of the list, without a pull-up gesture.
        refreshLayout.setAutoLoadMore(true);
    }

    /**
     * Sends a body like {"status":"4","page":2} to url; the callback runs when the response
     * returns, so rapid refresh and load-more calls can overlap.
     */
    public void request(String url, String status, int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Both indicators are finished whichever gesture started the request, so neither
                // spinner is left running.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                try {
                    Data orderData = bizResponse.data;
                    List<Item> datas = orderData.items;
                    // For example, pageNum 1 replaces the list with the returned items, while
                    // pageNum 3 adds them after the existing ones.
                    if (pageNum == 1) {
                        mAdapter.setDatas(datas);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.appendDatas(datas);
                        mAdapter.notifyDataSetChanged();
                    }
                    // total_count is compared as the string "0"; any other value, including null,
                    // hides the empty view.
                    if ("0".equals(orderData.total_count)) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Any exception while reading the response, such as a null data object, ends
                    // in this toast; the indicators were already stopped above.
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // On failure only the indicators stop, and the list keeps its current items.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Needs both the inherited isVisible flag and isPrepared; otherwise nothing is loaded.
        if (!isVisible || !isPrepared) {
            return;
        } else {
            pageNum = 1;
            // startRefresh runs the onRefresh handler, which itself resets pageNum and sends the
            // page 1 request.
            refreshLayout.startRefresh();
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the message "3" triggers a reload. With no thread mode given, EventBus delivers on
        // the posting thread.
        if ("3".equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onClick(View view) {
        // The binder routes only bt_refresh clicks here; the id check makes any other view a
        // no-op.
        if (view.getId() == R.id.bt_refresh) {
            refreshLayout.startRefresh();
        }
    }
}
