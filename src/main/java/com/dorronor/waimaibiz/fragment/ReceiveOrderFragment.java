/*
 * Shows the paged list of orders waiting to be accepted (status "1") with pull-to-refresh and
 * automatic load-more. A refresh resets pageNum to 1 and replaces the adapter's data, and
 * load-more increments pageNum and appends. Row actions from the adapter either open a reason
 * picker, whose result sends a cancel request, or accept the order. Scheduled orders need
 * confirmation first, and acceptance can then fetch the order detail and print it through the
 * Bluetooth service. Views are bound in onCreateView and set up in onActivityCreated, onResume
 * triggers the first load, and EventBus messages with "0" start a refresh.
 */
package com.dorronor.waimaibiz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.activity.SelectReasonActivity;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.dialog.TipDialog;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.BtPrintUtil;
import com.dorronor.waimaibiz.utils.PrintUtils;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待接单页面
 */

public class ReceiveOrderFragment extends CustomerBaseFragment {

    public static final String TAG = "ReceiveOrderFragment";
    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;
    LinearLayout Toplayout;

    /**
     * Current page. A refresh sets it to 1 and load-more increments it, and request's success
     * handler reads this field, not its argument, to choose between replacing and appending.
     */
    private int pageNum = 1;
    private PopupWindow CancelPopuwindow;
    /**
     * Set only in onResume, so lazyLoad does nothing before the fragment has resumed once.
     */
    private boolean isPrepared = false;
    /**
     * Matches the SelectReasonActivity result in onActivityResult.
     */
    private static final int REQUEST_CODE_REASON = 18;
    private OrderAdapter mAdapter;
    private TipDialog dialog;
    /**
     * Taken from MainActivity.instance in initData; it stays null if that instance is null.
     */
    private BluetoothService btService;

    public ReceiveOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Filled by requestRefuse from the config response's refuse list.
     */
    private ArrayList<String> refuse = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receive_order, null);
        // Fills listView, refreshLayout, llNoData and Toplayout and wires bt_refresh; initData
        // depends on these being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views are available to initData.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        // lazyLoad also needs the inherited isVisible flag before it loads.
        lazyLoad();
    }

    public void requestData() {
        pageNum = 1;
        // startRefresh invokes the onRefresh listener set in initData, and that listener sends the
        // request.
        refreshLayout.startRefresh();
    }

    /**
     * Loads refusal reasons, fetches the Bluetooth service, and configures the header and footer
     * views. It then creates the adapter and its action callbacks, sets the row click handler and
     * the refresh and load-more listeners.
     */
    private void initData() {
        requestRefuse();
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        dialog = new TipDialog(getActivity());
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getActivity());
        sinaRefreshView.setArrowResource(R.mipmap.arrow);
        sinaRefreshView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(sinaRefreshView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);

        mAdapter = new OrderAdapter(getActivity(), 1);
        mAdapter.setShowSetting(true);
        // Both adapter callbacks reload by starting a refresh, which resets to page 1.
        mAdapter.setOnReloadListener(() -> {
            refreshLayout.startRefresh();
        });
        mAdapter.setOnSanfangOrderChangeListener(() -> refreshLayout.startRefresh());
        mAdapter.setChangeListener(new OrderAdapter.OnChangeListener() {
            @Override
            public void change(String tag, int pos) {
                // The position indexes the adapter's current data list.
                final Item item = mAdapter.getDatas().get(pos);
                if ("cancel".equals(tag)) {
                    startActivityForResult(SelectReasonActivity.buildIntent(getContext(), item.order_id), REQUEST_CODE_REASON);
                } else if ("receive".equals(tag)) {
                    // A pei_time of "0" accepts the order at once. Any other value is formatted as
                    // a delivery time and must be confirmed in the dialog first.
                    if (item.pei_time.equals("0")) {
                        requestChange("biz/waimai/order/jiedan", item.order_id, "receive");
                    } else {
                        dialog.setContent("预订单");
                        dialog.setText("该订单是预订单\n预计送达时间" + Utils.convertDate(item.pei_time, "MM-dd HH:mm"));
                        // The single dialog is reused, so both listeners are replaced on every
                        // receive action to capture the current item.
                        dialog.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestChange("biz/waimai/order/jiedan", item.order_id, "receive");
                                dialog.dismiss();
                            }
                        });
                        dialog.setOnNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });

        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the order detail with type 1 and the tapped order's id.
                Item item = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                llNoData.setVisibility(View.GONE);
                // Resetting here makes the success handler replace the list rather than append.
                pageNum = 1;
                request("biz/waimai/order/items", "1", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request. For example, after a refresh pageNum is 1, the
                // first load-more asks for page 2, and its items are appended because the field is
                // no longer 1.
                pageNum++;
                request("biz/waimai/order/items", "1", pageNum);
            }
        });

        // Load-more fires on its own when the list reaches the bottom.
        refreshLayout.setAutoLoadMore(true);
    }

    private void requestRefuse() {
        // Sent with a null body.
        HttpRequestUtil.httpRequest("biz/waimai/app/config",
                null, new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse bizResponse) {
                        try {
                            // "0" is the success code; any exception while reading the response
                            // shows a generic error toast.
                            if (bizResponse.error.equals("0")) {
                                refuse.addAll(bizResponse.data.refuse);
                            }
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int messageCode, String messageInfo) {
                        Log.e(TAG, "onFailure: " + messageCode + ":" + messageInfo);
                    }

                    @Override
                    public void goLogin() {
                        Utils.goLogin(getActivity());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as the user backing out of the picker, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_REASON) {
            // The reason activity returns the chosen reason and the order id as extras.
            requestCancelOrder(data.getStringExtra("reason"), data.getStringExtra("orderId"));
        }
    }

    /**
     * Posts order_id and reason to the cancel endpoint. The JSON building and the request sit in
     * one try, so a failure at either step is only logged.
     */
    private void requestCancelOrder(String reason, String orderId) {
        try {
            JSONObject object = new JSONObject();
            object.put("order_id", orderId);
            object.put("reason", reason);

            HttpRequestUtil.httpRequest("biz/waimai/order/cancel",
                    object.toString(), new HttpRequestCallback() {
                        @Override
                        public void onSuccess(BizResponse bizResponse) {
                            ProgressDialogUtil.dismiss();
                            if (bizResponse.error.equals("0")) {
                                ToastUtil.show(getContext(), "弃单成功！");
                                // Reloads page 1 directly, without the refresh animation. Whether
                                // the items replace or append depends on the pageNum field.
                                request("biz/waimai/order/items", "1", 1);
                            } else {
                                ToastUtil.show(getContext(), bizResponse.message);
                            }
                        }

                        @Override
                        public void onFailure(int messageCode, String messageInfo) {
                            ProgressDialogUtil.dismiss();
                        }

                        @Override
                        public void goLogin() {
                            Utils.goLogin(getActivity());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求服务器
     */

    public void request(final String url, String status, int pageNum) {
        // The body carries the status filter and page number; a JSON error is only logged and the
        // request is still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("page", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Both indicators are stopped whatever the outcome, since the same callback serves
                // refresh and load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                try {
                    if ("0" .equals(bizResponse.error)) {
                        List<Item> data = bizResponse.data.items;
                        // For example, after two load-mores the field is 3, so this reply is
                        // appended to the list.
                        if (ReceiveOrderFragment.this.pageNum == 1) {
                            mAdapter.setDatas(data);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.appendDatas(data);
                            mAdapter.notifyDataSetChanged();
                        }
                        MainActivity.instance.upData(false);
                    } else if ("101" .equals(bizResponse.error)) {
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int messageCode, String messageInfo) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                Log.e(TAG, "onFailure: " + messageCode + ":" + messageInfo);
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the fragment is both visible and resumed.
        if (!isVisible || !isPrepared) {
            return;
        }
        pageNum = 1;
        refreshLayout.startRefresh();
    }

    /**
     * 接单、弃单、立即打印
     *
     * @param url      接单是biz/waimai/order/jiedan  打印是biz/waimai/order/detail
     * @param order_id 订单id
     * @param type     ‘receive’、‘cancel’、‘print’
     */
    public void requestChange(String url, final String order_id, final String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = object.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The action is chosen by type: cancel and receive refresh the list and show a
                // toast, and print sends the response data to the printer.
                if ("cancel".equals(type)) {
                    refreshLayout.startRefresh();
                    ToastUtil.showToastWithImg(getString(R.string.放弃订单成功), R.mipmap.ic_success);
                } else if ("receive".equals(type)) {
                    refreshLayout.startRefresh();
                    ToastUtil.showToastWithImg(getString(R.string.接单成功), R.mipmap.ic_success);
                    // A missing autoPrint value counts as false. When it is true, a second call
                    // fetches the order detail with type "print", which shows a new progress
                    // dialog.
                    Boolean receive = (Boolean) ValueStoreUtil.getInstance().getValue("autoPrint");
                    if (receive == null) {
                        receive = false;
                    }
                    if (receive) {
                        requestChange("biz/waimai/order/detail",
                                order_id, "print");
                    }
                } else if ("print".equals(type)) {
                    Data data = response.data;
                    // Uses the Bluetooth service taken in initData.
                    BtPrintUtil btPrintUtil = new BtPrintUtil(btService);
                    PrintUtils.Print(getActivity(), btPrintUtil, order_id, data);
                }
            }

            @Override
            public void onFailure(int messageCode, String messageInfo) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only messages equal to "0" refresh this list.
        if ("0" .equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the view binder's debouncing listener on bt_refresh.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;
        }
    }
}
