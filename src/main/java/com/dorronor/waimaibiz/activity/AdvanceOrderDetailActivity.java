/*
 * Shows one advance order, named by the "order_id" intent extra, and lets the merchant print it,
 * mark the food as ready or give the order up. onCreate binds the views and calls initData, which
 * wires the refresh layout and the multi-state view, but the order itself is loaded only when
 * onResume starts a refresh, which calls request. request fills every field from the response Data
 * and keeps logLink and priceInfo, which the schedule click and the price dialog read later. The
 * fields refuse and orderId are shared by the cancel popup, the cloud print helpers and the change
 * requests. A successful requestChange opens OrderDetailActivity for the same order and closes
 * this screen.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.PriceItemModel;
import com.biz.httputils.mode.ProductInfo;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.OrderLogsAdapter;
import com.dorronor.waimaibiz.adapter.ProductAdapter;
import com.dorronor.waimaibiz.adapter.gridleAdapter;
import com.dorronor.waimaibiz.dialog.PriceDescDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.BtPrintUtil;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.PrintUtils;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.NoScrollListView;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order id passed in the "order_id" extra is the key for every request made here, and the
 * views are rebuilt in full from each detail response.
 */
public class AdvanceOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.tv_oder_num)
    TextView tvOderNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_expected_income)
    TextView tvExpectedIncome;
    @BindView(R.id.iv_daiShou)
    ImageView ivDaiShou;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_day_num)
    TextView tvDayNum;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_sendTime)
    TextView tvSendTime;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_todayAmount)
    TextView tvTodayAmount;
    @BindView(R.id.tv_send_type)
    TextView tvSendType;
    @BindView(R.id.iv_customer_call)
    ImageView ivCustomerCall;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.Toplayout)
    LinearLayout Toplayout;
    /**
     * A new popup is built on each showCancelPupwindows call, so listeners check that it is
     * non-null and still showing before dismissing it.
     */
    private PopupWindow CancelPopuwindow;
    private boolean cloudSelected = false;
    private boolean bluSelected = false;
    private String orderId;
    private int type;
    /**
     * Taken from MainActivity.instance only when that instance exists, so it can stay null; it is
     * passed to BtPrintUtil when the print button is wired.
     */
    private BluetoothService btService;
    @BindView(R.id.ll_packagePrice)
    LinearLayout llPackagePrice;
    @BindView(R.id.tv_packagePrice)
    TextView tvPackagePrice;
    @BindView(R.id.ll_sendAmount)
    LinearLayout llSendAmount;
    @BindView(R.id.tv_sendAmount)
    TextView tvSendAmount;
    @BindView(R.id.tv_name_send)
    TextView tvSendName;
    @BindView(R.id.tv_phone)
    TextView tvSendPhone;
    @BindView(R.id.iv_receive_address)
    ImageView ivReceiveAddress;
    @BindView(R.id.iv_price_desc)
    ImageView ivPriceDesc;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    SimpleMultiStateView multiStateView;
    @BindView(R.id.ll_product_info)
    LinearLayout llProductInfo;
    @BindView(R.id.lv_log)
    NoScrollListView lvLog;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    private NumberFormatUtils nf;
    private OrderLogsAdapter orderLogsAdapter;
    /**
     * Replaced by each successful detail response and passed as the "url" extra when the order
     * schedule row is clicked; it stays null until the first response arrives.
     */
    private String logLink;
    /**
     * The price breakdown groups from data.infos, handed to PriceDescDialog; null before the first
     * successful load.
     */
    private List<List<PriceItemModel>> priceInfo;

    /**
     * Color strings from R.array.color_list, picked by basket index modulo the array length.
     */
    private String[] colorList;
    private int orderStatus;
    @BindView(R.id.tv_user_status)
    TextView tvUserStatus;
    @BindView(R.id.ll_yuoHui)
    LinearLayout llYouhui;
    private LayoutInflater mInflater;
    private ProductAdapter productAdapter;
    /**
     * Filled by requestRefuse; the cancel popup's grid lists it, and the selected index picks the
     * entry that is appended to the typed reason.
     */
    private ArrayList<String> refuse = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order_detail);
        ButterKnife.bind(this);
        // initData must come first only because it does not draw any list content; colorList and
        // mInflater are set after it and are first needed when the detail response arrives from
        // the refresh started in onResume.
        initData();
        colorList = getResources().getStringArray(R.array.color_list);
        //获取LayoutInflater对象
        mInflater = LayoutInflater.from(this);

    }

    /**
     * Fetches the config with a null body and appends response.data.refuse to refuse when error is
     * "0"; on failure the list stays empty and the popup grid shows no reasons.
     */
    private void requestRefuse() {
        HttpRequestUtil.httpRequest("biz/waimai/app/config", null, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    // addAll appends, so the list holds one copy per call; initData calls this
                    // once per activity instance.
                    refuse.addAll(response.data.refuse);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void goLogin() {
                Utils.goLogin(AdvanceOrderDetailActivity.this);
            }
        });
    }

    /**
     * Reads the intent extras, fetches the refusal reasons and sets up the pull-to-refresh header
     * and footer, then puts the state view into loading until the first response arrives.
     */
    private void initData() {
        nf = NumberFormatUtils.getInstance();
        requestRefuse();
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        titleName.setText(R.string.订单详情);
        rightTv.setText(R.string.打印订单);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        type = getIntent().getIntExtra("type", -1);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);

        final LoadingView footer = new LoadingView(this);
        refreshLayout.setBottomView(footer);
        // A pull-down refresh reloads the detail with showProgress false; onLoadMore stays empty
        // because load more is turned off just below.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                request("biz/waimai/order/detail", orderId, false);
            }
        });
        refreshLayout.setEnableLoadmore(false);
        // The error layout is inflated only when that state is first shown, so its retry button
        // can be wired only in this callback.
        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflatedView) {
                // error state: wire up the retry button
                if (viewState == 10004) {
                    inflatedView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request("biz/waimai/order/detail", orderId, true);
                        }
                    });
                }
            }
        });
        // loading state
        multiStateView.setViewState(10002);
    }

    /**
     * Starting the refresh fires onRefresh, so the detail is reloaded each time the screen returns
     * to the front, including after the map or web page screens close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshLayout.startRefresh();
    }

    /**
     * Dispatches clicks by view id; title_back comes from com.dida.shop.R, not this app's R class.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            // Opens the schedule page at logLink, which is null if no detail response has arrived
            // yet.
            case R.id.ll_order_schedule:
                Intent intent = new Intent(this, IdentifyWebViewActivity.class);
                intent.putExtra("url", logLink);
                startActivity(intent);
                break;
            case R.id.iv_price_desc:
                showPriceDialog();
                break;
            // tv_two posts to apply_delivery and tv_one posts to cancel; the action string only
            // chooses which success toast requestChange shows.
            case R.id.tv_two:
                requestChange("biz/waimai/order/apply_delivery", orderId, "eatout");
                break;
            case R.id.tv_one:
                requestChange("biz/waimai/order/cancel",orderId,"cancel");
                break;
            default:
                break;

        }

    }

    private void showPriceDialog() {
        new PriceDescDialog(this).setData(priceInfo).show();
    }

    /**
     * 订单详情接口
     */
    public void request(String url, String order_id, boolean showProgress) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {

                final Data data = response.data;
                logLink = data.log_link;
                refreshLayout.finishRefreshing();
                // content state
                multiStateView.setViewState(10001);
                tvOderNum.setText(data.order_id);
                tvStatus.setText(data.order_status_label);
                // Cleared first because each reload adds the basket and product rows again.
                llProduct.removeAllViews();
                List<BasketInfo> products = data.products;
                // With colorList of three entries, basket index 4 gets colorList[1]; the basket
                // header is added only when there is more than one basket, so a single basket
                // shows its products with no header.
                for (int i = 0; i < products.size(); i++) {
                    int color = i % colorList.length;
                    BasketInfo basketInfo = products.get(i);
                    View v = getBasketView(Color.parseColor(colorList[color]), basketInfo.getBasket_title(), llProduct);
                    if (products.size() > 1) {
                        llProduct.addView(v);
                    }
                    List<ProductInfo> product = basketInfo.getProduct();
                    for (int j = 0; j < product.size(); j++) {
                        ProductInfo productInfo = product.get(j);
                        View view = getProductView(productInfo, llProduct);
                        llProduct.addView(view);
                    }
                }
                //打包费
                if (!TextUtils.isEmpty(data.package_price) && Double.parseDouble(data.package_price) > 0) {
                    llPackagePrice.setVisibility(View.VISIBLE);
                    tvPackagePrice.setText(nf.format(data.package_price));
                } else {
                    llPackagePrice.setVisibility(View.GONE);
                }
                //配送费
                if (!TextUtils.isEmpty(data.freight) && Double.parseDouble(data.freight) > 0) {
                    llSendAmount.setVisibility(View.VISIBLE);
                    tvSendAmount.setText(nf.format(data.freight));
                } else {
                    llSendAmount.setVisibility(View.GONE);
                }
                // The badge appears only for pei_type "1" together with online_pay "0".
                if ("1".equals(data.pei_type) && "0".equals(data.online_pay)) {
                    ivDaiShou.setVisibility(View.VISIBLE);
                } else {
                    ivDaiShou.setVisibility(View.GONE);
                }
                tvIncome.setText(nf.format(data.amount));
                tvExpectedIncome.setText(nf.format(data.yuji_price));
                priceInfo = data.infos;
                initDiscountInfo(data.youhui);
                Data.StaffModel staff = data.staff;
                if (staff != null) {
                    tvSendName.setText(staff.getName());
                    tvSendPhone.setText(staff.getMobile());
                }
                // Any online_pay other than "1", null included, falls to the cash-on-delivery
                // label and also sets the user status text.
                if ("1".equals(data.online_pay)) {
                    tvPayType.setText(R.string.在线支付);
                } else {
                    tvPayType.setText(R.string.货到付款);
                    tvUserStatus.setText("用户需支付");
                }
                tvName.setText(data.contact);
                tvMobile.setText(data.mobile);
                tvDayNum.setText("#" + data.day_num);

                // house is appended directly after addr with no separator.
                if (TextUtils.isEmpty(data.house)){
                    tvAddr.setText(data.addr);
                }else {
                    tvAddr.setText(data.addr + data.house);
                }
                tvDistance.setText(data.juli);
                String date = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
                tvOrderTime.setText(date);
                tvSendTime.setText(data.pei_time_label);
                // Listeners are set again on each load so they capture the newest data object and
                // its phone number and coordinates.
                ivCustomerCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.dialPhone(AdvanceOrderDetailActivity.this, getString(R.string.你确定要拨打客户电话吗), data.mobile);
                    }
                });
                ivReceiveAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The map screen is chosen by comparing MyApplication.MAP with Api.GAODE
                        // and Api.GOOGLE; both screens get the same "lat" and "lng" extras.
                        if (MyApplication.MAP.equals(Api.GAODE)) {
                            intent.setClass(AdvanceOrderDetailActivity.this, ShopMapActivity.class);
                            intent.putExtra("lat", data.lat);
                            intent.putExtra("lng", data.lng);
                        } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                            intent.setClass(AdvanceOrderDetailActivity.this, ShopMapActivityGMS.class);
                            intent.putExtra("lat", data.lat);
                            intent.putExtra("lng", data.lng);
                        }
                        startActivity(intent);
                    }
                });
                if (TextUtils.isEmpty(data.intro)) {
                    tvNote.setText(R.string.无);
                } else {
                    tvNote.setText(data.intro);
                }
                // A fresh adapter is created on each load, replacing the previous list of logs.
                orderLogsAdapter = new OrderLogsAdapter(AdvanceOrderDetailActivity.this);
                lvLog.setAdapter(orderLogsAdapter);
                //日志
                orderLogsAdapter.setDatas(data.logs);
                orderLogsAdapter.notifyDataSetChanged();
                tvTodayAmount.setText(nf.format(data.amount));
                // pei_type "3" is self pickup: it relabels the address, hides the distance row and
                // overwrites the address text set above, so this block must run after the address
                // is filled.
                if ("0".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.自己送));
                } else if ("1".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.第三方送));
                } else if ("2".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.第三方代购及配送));
                } else if ("3".equals(data.pei_type)) {
                    tvSendType.setText("自提");
                    tvAddress.setText("自提地址");
                    llDistance.setVisibility(View.GONE);
                    tvAddr.setText("店内自提");
                }
                //打印订单
                rightTv.setVisibility(View.VISIBLE);
                final BtPrintUtil printUtil = new BtPrintUtil(btService);
                rightTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PrintUtils.Print(AdvanceOrderDetailActivity.this, printUtil, order_id, data);
                    }
                });
            }

            // Shows the error state, whose retry button calls request again with showProgress
            // true.
            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                // error state
                multiStateView.setViewState(10004);
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AdvanceOrderDetailActivity.this);

            }
        });
    }

    /**
     * 云打印前的检测
     */
    public void getInfo(String url) {
        HttpRequestUtil.httpRequest(url, new JSONObject().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    List<Item> items = response.data.items;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).status.equals("1")) {
                            int num = Hawk.get(items.get(i).plat_id, 1);
                            cloudPrint(items.get(i).plat_id, num);
                        }
                    }
                } else {
                    // A non-zero error only shows the server message, and no print is sent.
                    ToastUtil.show(AdvanceOrderDetailActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void goLogin() {
                Utils.goLogin(AdvanceOrderDetailActivity.this);
            }
        });
    }

    /**
     * 云打印
     */
    private void cloudPrint(String plat_id, int num) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", orderId);
            object.put("num", num);
            object.put("plat_id", plat_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/printer/printorder", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ToastUtil.show(AdvanceOrderDetailActivity.this, response.message);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void goLogin() {
                Utils.goLogin(AdvanceOrderDetailActivity.this);
            }
        });
    }

    /**
     * 展示优惠信息
     */
    private void initDiscountInfo(List<DiscountInfoBean> youhui) {
        llYouhui.removeAllViews();
        if (youhui == null || youhui.size() == 0) {
            return;
        }
        for (DiscountInfoBean p : youhui) {

            View view = mInflater.inflate(R.layout.item_discount_info_layout, llYouhui, false);
            TextView tvName = (TextView) view.findViewById(R.id.tv_discount_name);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_discount_price);

            tvName.setText(p.getTitle());
            // Each amount is parsed, formatted and prefixed with a minus sign, so an amount of "5"
            // is shown as "-" followed by the formatted 5.0.
            tvPrice.setText(String.format("-%s", NumberFormatUtils.getInstance().format(Utils.parseDouble(p.getAmount()))));
            llYouhui.addView(view);
        }
    }

    /**
     * Builds one product row whose price is unit price times quantity: "2.5" with quantity "3"
     * gives 7.5 before formatting.
     */
    private View getProductView(ProductInfo info, ViewGroup vg) {
        LinearLayout product = (LinearLayout) mInflater.inflate(R.layout.adapter_product, vg, false);
        TextView tvName = (TextView) product.findViewById(R.id.tv_selected_classify);
        TextView tvNum = (TextView) product.findViewById(R.id.tv_product_num);
        TextView tvPrice = (TextView) product.findViewById(R.id.tv_product_price);

        tvName.setText(info.product_name);
        tvNum.setText(String.format("x%s", info.product_number));
        double price = Utils.parseDouble(info.product_price) * Utils.parseInt(info.product_number);
        tvPrice.setText(nf.format(price));
        return product;
    }

    /**
     * Inflated without attaching to vg, so the caller chooses whether to add it; the tag strip
     * takes the given color and the title takes the basket name.
     */
    private View getBasketView(int color, String name, ViewGroup vg) {
        View view = mInflater.inflate(R.layout.item_basket_layout, vg, false);
        View tag = view.findViewById(R.id.v_tag);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tag.setBackgroundColor(color);
        tvName.setText(name);
        return view;
    }

    /**
     * 取消订单
     */
    private void showCancelPupwindows(final String order_id) {
        View views = LayoutInflater.from(this).inflate(R.layout.layout_cancel_order, null);
        CancelPopuwindow = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        CancelPopuwindow.setContentView(views);
        CancelPopuwindow.setOutsideTouchable(true);
        CancelPopuwindow.setBackgroundDrawable(new BitmapDrawable());
        CancelPopuwindow.setFocusable(true);
        CancelPopuwindow.setClippingEnabled(false);
        LinearLayout llOut = (LinearLayout) views.findViewById(R.id.CancelLayout);
        llOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CancelPopuwindow != null && CancelPopuwindow.isShowing()) {
                    CancelPopuwindow.dismiss();
                }
            }
        });
        TextView CancelButton = (TextView) views.findViewById(R.id.btnCancel);
        CancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CancelPopuwindow != null && CancelPopuwindow.isShowing()) {
                    CancelPopuwindow.dismiss();
                }
            }
        });
        GridView grid = (GridView) views.findViewById(R.id.grid);
        final gridleAdapter mAdapter = new gridleAdapter(refuse, this);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped position in the adapter, which replaces the previous choice,
                // so at most one reason is selected at a time.
                mAdapter.setPostionFlag(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        final EditText mResoneditText = (EditText) views.findViewById(R.id.edit_Text);
        if (CancelPopuwindow != null && !CancelPopuwindow.isShowing()) {
            //相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
            CancelPopuwindow.showAtLocation(Toplayout, Gravity.CENTER, 0, 0);
        }
        TextView sure = (TextView) views.findViewById(R.id.btn_true);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CancelPopuwindow != null && CancelPopuwindow.isShowing()) {
                    CancelPopuwindow.dismiss();
                }
                // The popup closes before this check, so when neither text nor a reason is given
                // the toast shows and the user must open the popup again.
                if (TextUtils.isEmpty(mResoneditText.getText()) && mAdapter.getPostionFlag() == -1) {
                    ToastUtil.show(AdvanceOrderDetailActivity.this, "请选择理由或输入内容");
                } else {
                    // Typed text comes first, then the chosen reason with no separator: text
                    // "late" with index 1 selected gives "late" followed by refuse.get(1).
                    String reson = mResoneditText.getText().toString()
                            + (mAdapter.getPostionFlag() == -1 ? "" : refuse.get(mAdapter.getPostionFlag()));
                    // The progress dialog shown here is dismissed by both the success and failure
                    // callbacks of requestCancelOrder.
                    ProgressDialogUtil.showProgressDialog(AdvanceOrderDetailActivity.this);
                    requestCancelOrder(reson, order_id);
                }

            }
        });
    }

    /**
     * Posts the order id and reason to the cancel endpoint; when error is "0" it reloads the
     * detail in place, otherwise it shows the server message.
     */
    private void requestCancelOrder(String reson, String order_id) {
        // The try wraps the whole request, so an exception while building the body or sending is
        // only printed, and no callback runs to close the progress dialog.
        try {
            JSONObject object = new JSONObject();
            object.put("order_id", order_id);
            object.put("reason", reson);
            HttpRequestUtil.httpRequest("biz/waimai/order/cancel", object.toString(), new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse response) {
                    ProgressDialogUtil.dismiss();
                    if (response.error.equals("0")) {
                        ToastUtil.show(AdvanceOrderDetailActivity.this, "弃单成功！");
                        request("biz/waimai/order/detail", orderId, false);
                    } else {
                        ToastUtil.show(AdvanceOrderDetailActivity.this, response.message);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    ProgressDialogUtil.dismiss();
                }

                @Override
                public void goLogin() {
                    Utils.goLogin(AdvanceOrderDetailActivity.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 放弃订单或出餐完成
     */
    public void requestChange(String url, final String order_id, final String action) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String orderString = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, orderString, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                refreshLayout.startRefresh();
                if ("cancel".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.放弃订单成功), R.mipmap.ic_success);
                } else if ("eatout".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.出餐成功), R.mipmap.ic_success);
                }
                Intent intent = new Intent();
                intent.setClass(AdvanceOrderDetailActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_id",order_id);
                intent.putExtra("type",2);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure only the progress dialog closes, and the screen and its data stay as
                // they were.
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AdvanceOrderDetailActivity.this);

            }
        });
    }
}
