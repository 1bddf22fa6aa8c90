/*
 * Shows a paged list of orders fetched from the order items endpoint with status "7" and the date
 * from the fragment arguments, inside a pull-to-refresh layout. onActivityCreated sets up the
 * header, footer, adapter and listeners. onResume and the no-data button start a refresh, whose
 * listener requests page 1, while reaching the bottom loads the next page. On success, request
 * replaces or appends the adapter's items depending on the current page and toggles the empty view
 * from total_count. Tapping a row opens the detail screen for that order.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCompletedFragment extends CustomerBaseFragment {


    @BindView(R.id.list_view)
    ListView listView;
    private Unbinder unbinder;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Page last requested: refresh paths set it to 1, load-more adds one, and responses read it
     * again.
     */
    private int pageNum = 1;
    /**
     * Sent as the date field of every request; stays null when there are no arguments or no date
     * key.
     */
    private String date;
    private OrderAdapter mAdapter;
    /**
     * Set in onResume, which runs after onActivityCreated has configured the layout, so lazyLoad
     * refreshes only a fully set-up list.
     */
    private boolean isPrepared = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            date = bundle.getString("date");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_completed, null);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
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
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
        // The same value 7 is sent as the request status and as the detail screen's type.
        mAdapter = new OrderAdapter(getActivity(),7);
        // An adapter change reloads the list from page 1 through the refresh listener below.
        mAdapter.setOnSanfangOrderChangeListener(() -> {
            refreshLayout.startRefresh();
        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into the adapter's data, since no header views are
                // added to this list.
                Item item = mAdapter.getDatas().get(position);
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
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/waimai/order/items", "7", pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown, the next load-more asks for page 3.
                pageNum++;
                request("biz/waimai/order/items", "7", pageNum);
            }
        });
        // Load-more then starts by itself when the list is scrolled to its end.
        refreshLayout.setAutoLoadMore(true);
    }

    @Override
    protected void lazyLoad() {
        // Load only once the view is ready and the fragment is visible
        if (!isVisible || !isPrepared) {
            return;
        }
        pageNum = 1;
        refreshLayout.startRefresh();
    }

    public void request(final String url, final String status, final int pageNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("page", pageNum);
            jsonObject.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonBody = jsonObject.toString();
        HttpRequestUtil.httpRequest(url, jsonBody, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                Data data = response.data;
                List<Item> mDatas = data.items;
                // Reads the field, not the pageNum parameter, so the branch follows the latest
                // page requested when the response arrives.
                if (SearchCompletedFragment.this.pageNum == 1) {
                    mAdapter.setDatas(mDatas);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.appendDatas(mDatas);
                    mAdapter.notifyDataSetChanged();
                }
                // total_count is compared as a string, so only an exact "0" shows the empty view.
                if ("0".equals(data.total_count)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Stops whichever animation is running; the list keeps the items it already has.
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until the next onCreateView binds them again.
        unbinder.unbind();
    }

    @OnClick(R.id.bt_refresh)
    public void onViewClicked() {
        // onRefresh also resets the page, since startRefresh triggers it.
        pageNum = 1;
        refreshLayout.startRefresh();
    }
}
