/*
 * Shows a paged list of orders with status "7" from the biz/waimai/order/items endpoint, with
 * pull-to-refresh, automatic load-more and an empty-state panel. initData runs from
 * onActivityCreated after the views are bound. It sets up the refresh header and footer, the
 * OrderAdapter and the listeners. Reloads from lazyLoad, the bt_refresh button, the adapter
 * callback and a RefreshEvent all go through refreshLayout.startRefresh, whose onRefresh resets
 * pageNum to 1 and calls request. The response callback reads the shared pageNum to decide whether
 * to replace or append rows. The fragment stays registered with EventBus from onCreate until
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
import com.dorronor.waimaibiz.activity.EvaluationReplyActivity2;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CompletedFragment extends CustomerBaseFragment {

    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;
    private OrderAdapter mAdapter;
    /**
     * Page last requested; while it is 1 the next response replaces the list, and higher values
     * make it append.
     */
    private int pageNum = 1;
    /**
     * Set in onResume, so lazyLoad does nothing before the first resume; the other flag lazyLoad
     * checks, isVisible, is not set in this class.
     */
    private boolean isPrepared = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; RefreshEvent posts reach onEventMainThread only
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_completed, null);
        // Fills listView, refreshLayout and llNoData and wires bt_refresh to onClick; initData
        // relies on these fields being non-null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume calls lazyLoad, so coming back to this fragment while it is visible reloads
        // page 1.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views already exist when initData uses them.
        initData();
    }

    private void initData() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);

        // The 7 passed here matches the status string sent by request and the type extra given to
        // OrderDetailActivity.
        mAdapter = new OrderAdapter(getActivity(), 7);
        listView.setAdapter(mAdapter);
        // When the adapter fires this listener, the fragment answers with a full reload from page
        // 1.
        mAdapter.setOnSanfangOrderChangeListener(() -> refreshLayout.startRefresh());
        mAdapter.setChangeListener(new OrderAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                // position indexes the adapter's current data list; only the "eva_reply" type
                // opens a screen, and any other type is ignored.
                Item item = (Item) mAdapter.getDatas().get(position);
                if ("eva_reply".equals(type)) {
                    Intent intent = new Intent(getActivity(), EvaluationReplyActivity2.class);
                    intent.putExtra("comment_id", item.comment_info.comment_id);
                    startActivity(intent);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = (Item) mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Hidden at the start of each refresh; the response shows it again only if
                // total_count is "0".
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/waimai/order/items", "7", pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request so the callback sees a page other than 1 and
                // appends; after a refresh of page 1, two load-mores ask for pages 2 and 3.
                pageNum += 1;
                request("biz/waimai/order/items", "7", pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true; otherwise the call is a no-op and no request is made.
        if (!isVisible || !isPrepared) {
            return;
        }
        pageNum = 1;
        refreshLayout.startRefresh();
    }

    public void request(String url, String status, int pageNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("page", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both finish calls run on success and on failure, so the header and footer animations
        // stop however the request ends.
        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                try {
                    Data data = response.data;
                    List<Item> datas = data.items;
                    // Reads the field's current value rather than this call's pageNum argument.
                    if (CompletedFragment.this.pageNum == 1) {
                        mAdapter.setDatas(datas);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.appendDatas(datas);
                        mAdapter.notifyDataSetChanged();
                    }

                    // total_count is compared as text; only exactly "0" shows the empty panel, and
                    // any other value, including null, hides it.
                    if ("0".equals(data.total_count)) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The list keeps the rows it already had.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the message "l1" triggers a reload; any other RefreshEvent is ignored.
        if ("l1".equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bound to bt_refresh by the view binder; a tap starts the same full refresh as a pull.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.bt_refresh) {
            refreshLayout.startRefresh();
        }
    }
}
