/*
 * Lists orders with status "2" in a pull-to-refresh layout and lets each row trigger an order
 * action. Rows report an action type through the adapter's change listener. requestChange then
 * posts the order id to the matching endpoint behind a progress dialog and, on success, reloads
 * the list and shows a toast. Refresh asks for page 1 and replaces the items, while load-more asks
 * for the next page and appends. The fragment registers with the default EventBus in onCreate,
 * unregisters in onDestroy, and reloads when a RefreshEvent carries "1".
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zj.btsdk.BluetoothService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SendOrderFragment extends CustomerBaseFragment {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Page last requested: refresh paths set it to 1, load-more adds one, and responses read it
     * again.
     */
    private int pageNum = 1;
    private OrderAdapter mAdapter;
    /**
     * Set in onResume, which runs after onActivityCreated has configured the layout, so lazyLoad
     * refreshes only a fully set-up list.
     */
    private boolean isPrepared = false;
    /**
     * Taken from MainActivity.instance in initData when that instance exists; otherwise it stays
     * null.
     */
    private BluetoothService btService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; events posted between the two reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_order, null);
        ButterKnife.bind(this, view);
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
        if(MainActivity.instance!=null) {
                btService = MainActivity.instance.getService();
        }
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
        // The same value 2 is sent as the request status and as the detail screen's type.
        mAdapter = new OrderAdapter(getActivity(), 2);
        // An adapter change reloads the list from page 1 through the refresh listener below.
        mAdapter.setOnSanfangOrderChangeListener(() -> {
            refreshLayout.startRefresh();
        });
        // Maps each action type to its endpoint, and an unknown type sends nothing; the type is
        // passed on so the success toast can match it.
        mAdapter.setChangeListener(new OrderAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                // position indexes straight into the adapter's data, since no header views are
                // added to this list.
                Item item = mAdapter.getDatas().get(position);
                if ("shop_send".equals(type)) {
                    requestChange("biz/waimai/order/pei", item.order_id, "shop_send");
                } else if ("shop_qiang".equals(type)) {
                    requestChange("biz/v3/waimai/order/qiang", item.order_id, "shop_qiang");
                }else if("complete".equals(type)){
                    requestChange("biz/waimai/order/delivered", item.order_id, "complete");
                }
            }
        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same index lookup as the action listener; the detail screen gets the order id
                // and type 2.
                Item item = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/waimai/order/items", "2", pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown, the next load-more asks for page 3.
                pageNum++;
                request("biz/waimai/order/items", "2", pageNum);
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
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonBody = jsonObject.toString();
        HttpRequestUtil.httpRequest(url, jsonBody, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both animations are stopped before parsing, so even a response that throws below
                // leaves the layout idle.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Any exception while reading the response, such as a null data object, is caught
                // and shown as a short toast.
                try {
                    Data data = response.data;
                    List<Item> mDatas = data.items;
                    // Reads the field, not the pageNum parameter, so the branch follows the latest
                    // page requested when the response arrives.
                    if (SendOrderFragment.this.pageNum == 1) {
                        mAdapter.setDatas(mDatas);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.appendDatas(mDatas);
                        mAdapter.notifyDataSetChanged();
                    }

                    // total_count is compared as a string, so only an exact "0" shows the empty
                    // view.
                    if ("0".equals(data.total_count)) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e){
                    Toast.makeText(getActivity(),"出现异常！",Toast.LENGTH_SHORT).show();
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

    /**
     * Sends only the order id; the caller picks the endpoint, and type picks the success message.
     */
    public void requestChange(final String url, String orderId, final String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonBody = jsonObject.toString();
        // Dismissed in both onSuccess and onFailure.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, jsonBody, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Reloads from page 1 so the list matches the server after the action.
                refreshLayout.startRefresh();
                if ("shop_send".equals(type)) {
                    // shop_send and shop_qiang show the same message; complete shows a different
                    // one.
                    ToastUtil.showToastWithImg(getString(R.string.开始配送), R.mipmap.ic_success);

                } else if ("shop_qiang".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.开始配送), R.mipmap.ic_success);
                }else if("complete".equals(type)){
                    ToastUtil.showToastWithImg(getString(R.string.配送完成), R.mipmap.ic_success);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // No refresh or message on failure; the list stays as it was.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread whatever the method name
     * suggests.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the message "1" reloads; other RefreshEvents are ignored.
        if ("1".equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @OnClick(R.id.bt_refresh)
    public void onClick(View v) {
        // Only bt_refresh is bound to this handler, so the switch needs one case; onRefresh resets
        // the page to 1.
        switch (v.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
