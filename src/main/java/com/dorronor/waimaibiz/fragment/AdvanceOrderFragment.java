/*
 * Lists the orders for the date in the fragment's arguments, paging them through a pull-to-refresh
 * layout. The user can cancel an order, apply the eatout action with optional auto-print, or look
 * up a code from a dialog. onCreateView binds the views, onActivityCreated runs initData to set up
 * the adapter and listeners, and onResume marks the fragment prepared so lazyLoad can start a
 * refresh. A pull-down resets pageNum to 1 and a pull-up raises it. request's callback reads
 * pageNum to decide whether the response replaces or extends the list.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.AdvanceOrderDetailActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.activity.WaimaiResumeActivity;
import com.dorronor.waimaibiz.adapter.AdvanceOrderAdapter;
import com.dorronor.waimaibiz.dialog.SecondCodeDialog;
import com.dorronor.waimaibiz.utils.BtPrintUtil;
import com.dorronor.waimaibiz.utils.PrintUtils;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceOrderFragment extends CustomerBaseFragment {
    Button                   btRefresh;
    LinearLayout             llNoData;
    ListView                 listView;
    TwinklingRefreshLayout refreshLayout;
    /**
     * This is the current page. A value of 1 means the next response replaces the list; any higher
     * value means it is appended.
     */
    private int    pageNum;
    private String date;
    private AdvanceOrderAdapter        mAdapter;
    /**
     * Set in onResume. Together with the inherited isVisible, it gates lazyLoad.
     */
    private boolean                    isPrepared = false;
    /**
     * Taken from MainActivity.instance when that exists, otherwise left null; it is passed to
     * BtPrintUtil before printing.
     */
    private BluetoothService           btService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_to_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // A fragment created without an arguments Bundle throws NullPointerException here. A
        // missing date key leaves date null, which selects adapter type 1 below.
        date = getArguments().getString("date");
        Log.e("SimpleDateFormat", "initData: " + date);
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(getActivity());
        refreshLayout.setBottomView(bottomView);
        mAdapter = new AdvanceOrderAdapter(getActivity());
        // Today is computed in the fixed GMT+08:00 zone, not the device zone. Calendar.MONTH is
        // zero-based, hence the +1.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The string is built without zero padding, so day 5 of month 3 gives the form year-3-5. A
        // date argument written as year-03-05 would not match and would select type 1. Type 0 is
        // set only when date equals today's string.
        if (! TextUtils.isEmpty(date) && date.equals(year + "-" + month + "-" + day)) {
            Log.e("SimpleDateFormat", "TextUtils0: " + date);
            mAdapter.setType(0);
        } else {
            Log.e("SimpleDateFormat", "TextUtils1: " + date);
            mAdapter.setType(1);
        }
        // position indexes the adapter's current list. "cancel" and "eatout" map to their
        // endpoints, and any other string is ignored.
        mAdapter.setChangeListener(new AdvanceOrderAdapter.OnChangeListener() {
            @Override
            public void change(String str, int position) {
                Item item = mAdapter.getDatas().get(position);
                if ("cancel".equals(str)) {
                    requestChange("biz/waimai/order/cancel", item.order_id, "cancel");
                } else if ("eatout".equals(str)) {
                    requestChange("biz/waimai/order/apply_delivery", item.order_id, "eatout");
                }
            }

        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped order, with extra type 6 and its
                // order_id.
                Item item = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), AdvanceOrderDetailActivity.class);
                intent.putExtra("type", 6);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // A pull-down hides the empty view and restarts at page 1, so the next response
                // replaces the list.
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/waimai/order/yuding", date, pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageNum is advanced before the request, so the callback sees a page above 1 and
                // appends.
                pageNum++;
                request("biz/waimai/order/yuding", date, pageNum);
            }
        });
        // With auto load more on, reaching the end of the list triggers onLoadMore without a pull.
        refreshLayout.setAutoLoadMore(true);


    }


    /**
     * page goes into the request body, but the success callback reads the pageNum field. Calls
     * from outside the refresh listener therefore need to keep the two in step.
     */
    public void request(String url, String date, int page) {
        JSONObject json = new JSONObject();
        try {
            json.put("date", date);
            json.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, json.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both finish calls run on every response, so whichever animation is active stops.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                Data data = response.data;
                List<Item> itmes = data.items;
                if (pageNum == 1) {
                    mAdapter.setDatas(itmes);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.appendDatas(itmes);
                    mAdapter.notifyDataSetChanged();
                }
                // total_count is compared as the string "0". Any other value, including null,
                // hides the empty view.
                if ("0".equals(data.total_count) ) {
                    llNoData.setVisibility(View.VISIBLE);
                }else{
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume counts as prepared, so each return to a visible fragment reloads page 1.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from CustomerBaseFragment, and both flags must be true before anything
        // loads.
        if (! isVisible || ! isPrepared) {
            return;
        }
        pageNum = 1;
        // startRefresh shows the header and, through the listener set in initData, requests page
        // 1.
        refreshLayout.startRefresh();

    }

    /**
     * type selects what happens on success: "cancel" and "eatout" show a toast, and "print" prints
     * the returned order. Every success first restarts the list refresh, including the print call.
     */
    public void requestChange(String url, String order_id, final String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = json.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                refreshLayout.startRefresh();
                if ("cancel".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.放弃订单成功), R.mipmap.ic_success);
                } else if ("eatout".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.出餐成功), R.mipmap.ic_success);
                    // When the Hawk flag auto is true, a successful eatout chains a second
                    // requestChange against the order detail endpoint with type "print". Printing
                    // therefore depends on the first call succeeding.
                    boolean auto = Hawk.get("auto", false);
                    if(auto){
                        requestChange("biz/waimai/order/detail",order_id,"print");
                    }

                } else if ("print".equals(type)) {
                    Data data = response.data;
                    new BtPrintUtil(btService);
                    // The copy count comes from Hawk's print_num, default 1. A value of 0 or less
                    // prints nothing.
                    int printNum = Hawk.get("print_num", 1);
                    for (int i = 0; i < printNum; i++) {
                        PrintUtils.Print(getActivity(), null, order_id, data);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failure only closes the progress dialog; no message is shown.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * The binder also routes clicks on llNoData here, but they match no case.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;

        }
    }

    /**
     * The positive button sends a non-empty code to requestCodeGet, or shows a toast when the code
     * is empty, and closes the dialog either way. The scan button opens ScanOrderActivity instead.
     */
    public void showScanDialg() {
        final SecondCodeDialog secondCodeDialog = new SecondCodeDialog(getActivity());
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        secondCodeDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.show();
    }

    public void requestCodeGet(String url, String code) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = json.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Data data = response.data;
                Intent intent = new Intent(getActivity(), WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable requires Data to implement Serializable; the data is stored
                // under the key "data".
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

}
