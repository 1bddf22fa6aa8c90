/*
 * Shows a paged list of orders fetched with status "6", lets the merchant act on each order, and
 * reloads the list after those actions. All loading goes through the pull-to-refresh layout: its
 * refresh callback resets pageNum to 1, its load-more callback increments it, and the success
 * handler in request replaces or appends the adapter data depending on pageNum. Adapter buttons
 * call requestChange, whose success restarts the refresh and either shows a toast or prints
 * through the Bluetooth service taken from MainActivity. The verify action opens a code dialog
 * that leads to requestCodeGet and a detail screen. Views must be bound in onCreateView before
 * initData runs in onActivityCreated, and the EventBus registration made in onCreate is undone in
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
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.activity.WaimaiResumeActivity;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.dialog.SecondCodeDialog;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ToOrderFragment extends CustomerBaseFragment {

    /**
     * Package-private so the view binder can assign these three views; they are null again after
     * unbinding.
     */
    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;
    private OrderAdapter mAdapter;
    /**
     * Page sent with the next list request; 1 means a fresh load that replaces the data, higher
     * values append.
     */
    private int pageNum = 1;
    /**
     * Set in onResume so that lazyLoad does nothing until the fragment has resumed at least once.
     */
    private boolean isPrepared = false;
    /**
     * Stays null if MainActivity.instance was null when initData ran; it is used only for
     * printing.
     */
    private BluetoothService btService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_to_order, null);
        // Must run before initData, which dereferences refreshLayout, listView and llNoData.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        lazyLoad();
    }

    private void initData() {
        // Reads the service once; a later change in MainActivity is not picked up here.
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
        // The 6 passed here matches the status "6" in list requests and the "type" extra given to
        // the detail screen.
        mAdapter = new OrderAdapter(getActivity(), 6);
        ///刷新三方订单
        mAdapter.setOnSanfangOrderChangeListener(() -> refreshLayout.startRefresh());
        mAdapter.setChangeListener(new OrderAdapter.OnChangeListener() {
            @Override
            public void change(String str, int position) {
                // position indexes the adapter's current data, so the order is looked up at click
                // time, not when the row was drawn.
                Item item = mAdapter.getDatas().get(position);

                // Each action string picks an endpoint; the same string is passed as the type so
                // that the success handler can choose its toast or print step. Any other string
                // does nothing.
                if ("shop_send".equals(str)) {
                    //交给商家配送
                    requestChange("biz/waimai/order/pei", item.order_id, "shop_send");
                } else if ("shop_qiang".equals(str)) {
                    //自已配送
                    requestChange("biz/v3/waimai/order/qiang", item.order_id, "shop_qiang");
                } else if ("complete".equals(str)) {
                    //完成配送
                    requestChange("biz/waimai/order/delivered", item.order_id, "complete");

                } else if ("verifi".equals(str)) {
                    //核销
                    showScanDialg();

                } else if ("print".equals(str)) {
                    //打印
                    requestChange("biz/waimai/order/detail", item.order_id, "print");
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
                intent.putExtra("type", 6);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Hides the empty-state view while loading; the response shows it again when
                // total_count is "0".
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/waimai/order/items", "6", pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, this requests page 3, and the success
                // branch appends the items.
                pageNum++;
                request("biz/waimai/order/items", "6", pageNum);
            }
        });
        // Lets the list start loading the next page when scrolled to the bottom, without a pull-up
        // gesture.
        refreshLayout.setAutoLoadMore(true);
    }


    @Override
    protected void lazyLoad() {
        // Loads only when the fragment is both visible (isVisible comes from the base class) and
        // resumed, so a hidden tab does not fetch.
        if (!isVisible || !isPrepared) {
            return;
        }
        pageNum = 1;
        // startRefresh fires onRefresh, which performs the actual page-1 request; the pageNum
        // reset here repeats the one in onRefresh.
        refreshLayout.startRefresh();
    }

    public void request(String url, String status, int page) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse responseModel) {
                // Both finish calls are made because one callback serves both pull-down and
                // load-more requests, and only one of them is in progress.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                Data data = responseModel.data;
                List<Item> items = data.items;
                // Branches on the field pageNum at response time: with 1 the list is replaced, so
                // a pull-down drops older pages; otherwise the items are appended.
                if (pageNum == 1) {
                    //下拉刷新
                    mAdapter.setDatas(items);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.appendDatas(items);
                    mAdapter.notifyDataSetChanged();
                }
                // total_count is compared as a string, so only an exact "0" shows the empty-state
                // view.
                if ("0".equals(data.total_count)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the spinners stop; the list keeps its current data and pageNum
                // is not rolled back.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Posts the order id to an action endpoint; type selects what happens after success and does
     * not change the request body.
     */
    public void requestChange(String url, String order_id, final String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse responseModel) {
                ProgressDialogUtil.dismiss();
                // Reloads from page 1 so that the list reflects the order's new state after any
                // action, including print.
                refreshLayout.startRefresh();
                try {
                    if ("shop_send".equals(type)) {
                        ToastUtil.showToastWithImg(getString(R.string.开始配送), R.mipmap.ic_success);

                    } else if ("shop_qiang".equals(type)) {
                        ToastUtil.showToastWithImg(getString(R.string.开始配送), R.mipmap.ic_success);
                    } else if ("complete".equals(type)) {
                        ToastUtil.showToastWithImg(getString(R.string.配送完成), R.mipmap.ic_success);
                    } else if ("print".equals(type)) {
                        // For print, the detail endpoint's data is sent to the printer through a
                        // BtPrintUtil wrapping btService.
                        Data data = responseModel.data;
                        BtPrintUtil mBtPrintUtil = new BtPrintUtil(btService);
                        PrintUtils.Print(getActivity(), mBtPrintUtil, order_id, data);
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public void showScanDialg() {
        final SecondCodeDialog secondCodeDialog = new SecondCodeDialog(getActivity());
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code only shows a toast; the dialog is dismissed in both branches, so
                // the user must reopen it to retry.
                String code = secondCodeDialog.getcode();
                if (Utils.isEmpty(code)) {
                    ToastUtil.show(getActivity(), getString(R.string.核销码不能为空));
                } else {
                    requestCodeGet("biz/quan/get", code);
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
        //扫码核销
        secondCodeDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning continues in ScanOrderActivity, and this dialog closes.
                ScanOrderActivity.startScan(getActivity());
                secondCodeDialog.dismiss();

            }
        });
        secondCodeDialog.show();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Only the message "l0" triggers a reload; any other RefreshEvent is ignored.
        if ("l0".equals(msg)) {
            //刷新数据
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so EventBus no longer delivers events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the binder's debounced listener on bt_refresh; any other id falls through to the
     * default case and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();

                break;
            default:
                break;
        }
    }

    /**
     * Looks up the entered code and opens WaimaiResumeActivity with the returned data.
     */
    public void requestCodeGet(String url, String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse responseModel) {
                ProgressDialogUtil.dismiss();
                Data data = responseModel.data;
                Intent intent = new Intent(getActivity(), WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable requires Data to implement Serializable; the receiving screen
                // reads it under the key "data".
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                startActivity(intent);

            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
