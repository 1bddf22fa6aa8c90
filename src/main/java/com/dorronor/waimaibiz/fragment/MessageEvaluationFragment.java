/*
 * Lists shop messages of request type 2 page by page with pull-to-refresh and load-more, and marks
 * them read on the server. onCreateView binds the views and initData sets up the adapter and
 * listeners after the activity exists. lazyLoad triggers the first refresh only while the fragment
 * is visible and nothing has loaded. requestData replaces or appends rows and updates the unread
 * counts. requestRead marks one row, or all rows, read and lowers the local evaluation count. Both
 * report counts to the hosting MessageManagerActivity.
 */
package com.dorronor.waimaibiz.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.MessageManagerActivity;
import com.dorronor.waimaibiz.adapter.MessageAdapter;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageEvaluationFragment extends CustomerBaseFragment {
    ListView listView;
    private MessageAdapter adapter;
    TwinklingRefreshLayout refreshLayout;

    /**
     * initData sets isPrepared when setup is done, and the first successful list response sets
     * mHasLoadedOnce; lazyLoad checks both.
     */
    private boolean isPrepared = false;
    private boolean mHasLoadedOnce = false;
    /**
     * pageNum is reset to 1 on refresh and raised on load-more; requestData's callback reads it to
     * decide whether to replace or append.
     */
    private int pageNum = 1;
    /**
     * data is the last list response, assigned only on requestData success, and requestRead's
     * callback takes the other counts from it.
     */
    Data data;
    /**
     * p keeps the row last clicked for requestRead's callback; count is the unread evaluation
     * total from pijmsg_count, lowered after each read.
     */
    private int p = 0;
    private int count = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void readAllMsg() {
        // Passing "" makes requestRead send is_all and type 2 instead of a single message id.
        requestRead("biz/shop/msg/read", "");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }


    private void initData() {
        adapter = new MessageAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Storing the position first lets the success callback find the row; only rows
                // whose is_read is "0" trigger a request.
                p = position;
                Item item = adapter.getDatas().get(position);
                if (item.is_read.equals("0")) {
                    requestRead("biz/shop/msg/read", item.msg_id);
                }
            }
        });

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh asks for page 1 again, and each load-more asks for pageNum plus one; for
                // example, after page 3 the next load-more sends page 4.
                pageNum = 1;
                requestData("biz/shop/msg/items", 2, pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageNum++;
                requestData("biz/shop/msg/items", 2, pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);
        // 标志位
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // isVisible is inherited; startRefresh opens the header, which leads to onRefresh
        // requesting page 1.
        if (isVisible && !mHasLoadedOnce && isPrepared && pageNum == 1) {
            refreshLayout.startRefresh();
        }
    }

    /**
     * 阅读消息
     */
    public void requestRead(String url, String msg_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("msg_id", msg_id);
            // For a null or empty msg_id, is_all and type are added to the request.
            if (TextUtils.isEmpty(msg_id)) {
                object.put("is_all", "1");
                object.put("type", "2");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, param, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                try {
                    // Sets is_read to "1" on row p; an exception such as an index beyond the list
                    // is printed and the callback continues.
                    List<Item> list = adapter.getDatas();
                    Item item = list.get(p);
                    item.is_read = "1";
                    list.set(p, item);
                    adapter.setDatas(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                // count never goes below zero; for example, 1 becomes 0 and is sent as the
                // evaluation count, while the other counts come from data.
                if (count > 0) {
                    count = count - 1;
                }
                showMessageNum(data.odrmsg_count, count + "", data.tsumsg_count, data.sysmsg_count);
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }


    /**
     * 请求消息数据
     */
    public void requestData(String url, int type, int p) {
        JSONObject object = new JSONObject();
        try {
            // This p is the page number and hides the field p used for the clicked row.
            object.put("page", p);
            object.put("type", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        HttpRequestUtil.httpRequest(url, param, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                mHasLoadedOnce = true;
                // Both calls run because the request may come from either a refresh or a
                // load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                data = bizResponse.data;
                // The field pageNum decides the case: page 1 replaces the rows and any later page
                // appends them.
                if (pageNum == 1) {
                    adapter.setDatas(data.items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(data.items);
                    adapter.notifyDataSetChanged();
                }
                // parseInt needs pijmsg_count to be a decimal integer string; the value is the
                // count that requestRead lowers.
                count = Integer.parseInt(data.pijmsg_count);
                showMessageNum(data.odrmsg_count, data.pijmsg_count, data.tsumsg_count, data.sysmsg_count);
            }

            @Override
            public void onFailure(int code, String error) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * The hosting activity must be a MessageManagerActivity, because getActivity is cast to it
     * before the counts are passed on.
     */
    public void showMessageNum(String orderNum, String evaluateNum, String complainNum, String systemNum) {
        ((MessageManagerActivity) getActivity()).showMessageNum(orderNum, evaluateNum, complainNum, systemNum);
    }
}
