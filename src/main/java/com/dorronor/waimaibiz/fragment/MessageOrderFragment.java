/*
 * Shows the shop's order messages in a pull-to-refresh list. Pulling down reloads page 1 and
 * load-more fetches the next page, both through requestData, whose reply either replaces or
 * extends the adapter's rows and passes the four message counts up to the hosting
 * MessageManagerActivity. Tapping an unread row, or calling readAllMsg, posts through requestRead,
 * which then marks the row at clickedPosition read and lowers the local odrmsg_count copy held in
 * count. Views are bound in onCreateView before onActivityCreated runs initData, and lazyLoad
 * holds back the first load until the fragment is both prepared and visible.
 */
package com.dorronor.waimaibiz.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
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

/**
 * 订单消息
 */
public class MessageOrderFragment extends CustomerBaseFragment {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    private MessageAdapter adapter;
    private boolean isPrepared = false;
    private boolean mHasLoadedOnce = false;
    /**
     * Reset to 1 on pull-down and incremented on load-more; requestData's reply reads this field
     * to decide between replacing and appending rows.
     */
    private int pageNum = 1;
    private MessageManagerActivity activity;
    /**
     * Local copy of odrmsg_count from the last list reply; requestRead lowers it and reports it in
     * place of the server's value.
     */
    private int count = 0;
    /**
     * Last list reply; requestRead reuses its pijmsg_count, tsumsg_count and sysmsg_count when
     * updating the activity.
     */
    Data data;
    private int clickedPosition = 0;//记录点中的position，便于修改isRead状态

    @Override
    public void readAllMsg() {
        // An empty msg_id makes requestRead add is_all and type to the body instead of naming a
        // single message.
        requestRead("biz/shop/msg/read", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding right after inflation fills listView and refreshLayout, which initData uses.
        View view = inflater.inflate(R.layout.fragment_message, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // The cast ties this fragment to MessageManagerActivity; any other host throws
        // ClassCastException here.
        activity = (MessageManagerActivity) getActivity();
        adapter = new MessageAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击item，阅读未读消息
                clickedPosition = position;
                Item item = (Item) adapter.getDatas().get(position);
                //未读的改为已读
                if (item.is_read.equals("0")) {
                    // Only rows whose is_read is "0" send a request; tapping a read row just
                    // records clickedPosition.
                    requestRead("biz/shop/msg/read", item.msg_id);
                }
            }
        });

        final SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(getActivity());
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //刷新
                pageNum = 1;
                // Type 1 goes with every list request here; page 1 makes the reply replace the
                // adapter's rows.
                requestData("biz/shop/msg/items", 1, pageNum);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advancing before the request makes the reply append; after two load-mores
                // pageNum is 3 and page 3 is requested.
                pageNum++;
                requestData("biz/shop/msg/items", 1, pageNum);


            }
        });
        refreshLayout.setAutoLoadMore(true);
        // Set only after adapter, listeners, header and footer are in place, so lazyLoad never
        // starts a refresh on a half-built list.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Skips when hidden, already loaded, not yet prepared or past page 1; the first load goes
        // through the refresh layout rather than calling requestData directly.
        if (!isVisible || mHasLoadedOnce || !isPrepared || pageNum != 1) {
            return;
        }
        refreshLayout.startRefresh();
    }

    public void requestRead(String action, String msgId) {
        JSONObject obj = new JSONObject();
        try {
            // msg_id is always put, even when empty, so a read-all body looks like
            // {"msg_id":"","is_all":"1","type":"1"}.
            obj.put("msg_id", msgId);
            if (TextUtils.isEmpty(msgId)) {
                obj.put("is_all", "1");
                obj.put("type", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(action, param, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                try {
                    // Any exception while updating the row, such as an index past the list, is
                    // printed and the notify below still runs.
                    List<Item> items = (List<Item>) adapter.getDatas();
                    Item item = items.get(clickedPosition);
                    item.is_read = "1";
                    items.set(clickedPosition, item);
                    adapter.setDatas(items);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();

                // Stops at zero; e.g. count 3 becomes 2 and is sent as "2" beside the other counts
                // from the last list reply.
                if (count > 0) {
                    count--;
                }
                showMessageNum(count + "", data.pijmsg_count, data.tsumsg_count, data.sysmsg_count);
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    public void requestData(String action, final int type, final int page) {

        final JSONObject obj = new JSONObject();
        try {
            obj.put("page", page);
            obj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = obj.toString();
        HttpRequestUtil.httpRequest(action, param, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Stops lazyLoad from starting another automatic refresh when the fragment becomes
                // visible again.
                mHasLoadedOnce = true;
                // Both are called because the same callback serves pull-down and load-more, so
                // whichever indicator started stops.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                data = response.data;
                // Page 1 replaces the rows and later pages append, so a pull-down discards earlier
                // pages.
                if (pageNum == 1) {
                    adapter.setDatas(data.items);
                    adapter.notifyDataSetChanged();
                } else {

                    adapter.appendDatas(data.items);
                    adapter.notifyDataSetChanged();
                }

                // Each reply resyncs count with the server, replacing any local decrements made by
                // requestRead.
                count = Integer.parseInt(data.odrmsg_count);
                showMessageNum(data.odrmsg_count, data.pijmsg_count, data.tsumsg_count, data.sysmsg_count);

            }

            @Override
            public void onFailure(int code, String message) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });

    }

    public void showMessageNum(String odrmsg_count, String pijmsg_count, String tsumsg_count, String sysmsg_count) {
        // activity is set in initData, so calls before then are dropped.
        if (activity != null) {
            activity.showMessageNum(odrmsg_count, pijmsg_count, tsumsg_count, sysmsg_count);
        }
    }


}
