/*
 * Shows a paged customer list that loads lazily, the first time the fragment is both visible and
 * set up. initData wires the adapter, the item click that opens customer details, and the refresh
 * header and footer. It then marks the fragment prepared and tries lazyLoad. Pull to refresh
 * resets pageNum to 1 and load more increments it. Both call request, whose success callback reads
 * the shared pageNum field to decide whether to replace the list or append to it.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.CustomerDetailsActivity;
import com.dorronor.waimaibiz.adapter.CustomerAdapter;
import com.dorronor.waimaibiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCustomerFragment extends CustomerBaseFragment {

    /**
     * One-based page counter shared by the refresh listener, lazyLoad and the success callback,
     * which reads this field rather than its own parameter.
     */
    private int pageNum = 1;
    private CustomerAdapter adapter;
    /**
     * Set only at the end of initData, so lazyLoad does nothing until the views and listeners
     * exist.
     */
    private boolean isPrepared = false;
    /**
     * Set only on a successful response, so a failed first load lets a later lazyLoad try again.
     */
    private boolean mHasLoadedOnce = false;

    ListView listView;
    TwinklingRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        adapter = new CustomerAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes directly into the adapter's data list, and each entry is
                // treated as an Item whose uid is passed to the details screen.
                Item item = (Item) OrderCustomerFragment.this.adapter.getDatas().get(position);
                Intent intent = new Intent(getActivity(), CustomerDetailsActivity.class);
                intent.putExtra("uid", item.uid);
                startActivity(intent);
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(getActivity());
        refreshLayout.setBottomView(bottomView);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                OrderCustomerFragment.this.pageNum = 1;
                request("biz/member/order", pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // For example, after the first page has loaded, pageNum goes from 1 to 2 before
                // the request is made.
                OrderCustomerFragment.this.pageNum++;
                request("biz/member/order", pageNum);

            }
        });

        refreshLayout.setAutoLoadMore(true);
        isPrepared = true;
        // This covers the case where the fragment became visible before initData ran, when
        // lazyLoad returned early because isPrepared was false.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the base class; all three guards must pass, so loading happens at
        // most until one success.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        // Starting at page 1 makes the response replace the adapter's data rather than append to
        // it.
        pageNum = 1;
        refreshLayout.startRefresh();
    }

    public void request(String url, int pageNum) {

        JSONObject params = new JSONObject();
        try {
            // The request body is a JSON object such as {"page":2}; put only fails on a bad key or
            // value, so the exception is just logged.
            params.put("page", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                mHasLoadedOnce = true;
                // Both indicators are stopped whichever action started the request, because the
                // callback does not know which one it was.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                List<Item> list = response.data.items;
                // For example, after two load-mores pageNum is 3, so the items are appended; after
                // a refresh it is 1, so they replace the list.
                if (OrderCustomerFragment.this.pageNum == 1) {
                    OrderCustomerFragment.this.adapter.setDatas(list);
                    OrderCustomerFragment.this.adapter.notifyDataSetChanged();
                } else {
                    OrderCustomerFragment.this.adapter.appendDatas(list);
                    OrderCustomerFragment.this.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the indicators stop; the current list and pageNum stay as they
                // were.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }
}
