/*
 * Shows one delivery order for a merchant and runs the actions a merchant can take on it. The
 * order id comes from the starting intent, and the detail is loaded through request() each time
 * the pull-to-refresh header fires; onResume and every successful view-model operation trigger
 * that refresh. Each successful load is stored in the shared data field, and the goods list, price
 * rows, receiver and courier sections and bottom buttons are rebuilt from it. Bottom buttons pass
 * their tag string to onOperationClick, which calls the view model, opens a dialog or starts
 * another screen. Printing looks for a paired Bluetooth printer and, when there is none, may send
 * the order to enabled cloud printers before handing print data to the print service.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.PriceItemModel;
import com.biz.httputils.mode.ProductAddInfo;
import com.biz.httputils.mode.ProductInfo;
import com.bumptech.glide.Glide;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.BTPrinterUtils;
import com.common.bleutils.ValueStoreUtil;
import com.common.bleutils.print.WaimaiOrderPrint;
import com.common.service.BleService;
import com.common.utils.NumberParse;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.OrderLogsAdapter;
import com.dorronor.waimaibiz.dialog.CallPhoneDialog;
import com.dorronor.waimaibiz.dialog.EditDialog;
import com.dorronor.waimaibiz.dialog.PriceDescDialog;
import com.dorronor.waimaibiz.dialog.ProductRefundDialog;
import com.dorronor.waimaibiz.dialog.SecondCodeDialog;
import com.dorronor.waimaibiz.dialog.TakePhotoBottomDialog;
import com.dorronor.waimaibiz.dialog.TipDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.BtPrintUtil;
import com.dorronor.waimaibiz.utils.ButtonConfig;
import com.dorronor.waimaibiz.utils.CommonUtilsKt;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.PhotoUtilsKt;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.utils.WaiMaiBtnHelper;
import com.dorronor.waimaibiz.viewmodel.WaiMaiOrderViewModel;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Request code for the cancel-reason picker. onOperationClick passes the literal 0x12, so the
     * two values must stay equal for onActivityResult to match the result.
     */
    private static final int REQUEST_CODE_REASON = 0x12;

    @BindView(R.id.tv_pay_way) TextView tvPayWay;
    @BindView(R.id.refresh_layout) TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_mark) TextView tvMark;
    @BindView(R.id.tv_deliveried_time) TextView tvDeliveriedTime;
    @BindView(R.id.tv_delivery_preson_phone_num) TextView tvDeliveryPresonPhoneNum;
    @BindView(R.id.tv_delivery_person_name) TextView tvDeliveryPersonName;
    @BindView(R.id.clAddressInfo) ConstraintLayout clAddressInfo;
    @BindView(R.id.group_receive_info) Group groupReceiveInfo;
    @BindView(R.id.cl_deliveryWay) ConstraintLayout clDeliveryWay;
    LinearLayout layout;
    ImageView ivToMap;
    ImageView ivCustomerCall;
    ImageView ivHuodao;
    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.tv_receive_preson_phone_num) TextView tvReceivePresonPhoneNum;
    @BindView(R.id.tv_orderNum) TextView tvOrderNum;
    @BindView(R.id.tag5) TextView tag5;
    @BindView(R.id.tag8) TextView tag8;
    @BindView(R.id.tv_goodsCount) TextView tvGoodsCount;
    @BindView(R.id.cl_order_status) ConstraintLayout clOrderStatus;
    @BindView(R.id.cl_goodsPriceInfo) ConstraintLayout clGoodsPriceInfo;
    @BindView(R.id.title_back) ImageView titleBack;
    ImageView leftIv;
    @BindView(R.id.title_name) TextView titleName;
    TextView leftTv;
    @BindView(R.id.tv_order_status_label) TextView tvOrderStatusLabel;
    ImageView rightIv;
    @BindView(R.id.tv_orderId) TextView tvOrderId;
    TextView rightTv;
    @BindView(R.id.tv_receive_person_name) TextView tvReceivePersonName;
    @BindView(R.id.tv_distance) TextView tvDistance;
    @BindView(R.id.tv_delivery_way) TextView tvDeliveryWay;
    @BindView(R.id.tv_expect_income) TextView tvExpectIncome;
    @BindView(R.id.tv_order_time) TextView tvOrderTime;
    TextView rightSecondTv;
    @BindView(R.id.tv_customer_pay) TextView tvCustomerPay;
    LinearLayout llPriceInfoContainer;
    LinearLayout llGoodsInfoContainer;
    ImageView ivQuestion;
    SimpleMultiStateView multiStateView;
    @BindView(R.id.llBottom) LinearLayout llBottom;
    private String orderId;
    private static final String INTENT_PARAM_ORDER_ID = "orderId";
    private int orderStatus;
    /**
     * Color strings from R.array.color_list. Each basket header takes the color at its index
     * modulo the array length, and the string is parsed with Color.parseColor.
     */
    private String[] colorList;
    private NumberFormatUtils nf;
    private LayoutInflater mInflater;
    /**
     * Response of the last successful detail load. It is null until the first load succeeds, and
     * action handlers, printing and the call dialog all read it.
     */
    private Data data;
    private TipDialog dialog;
    /**
     * Price breakdown groups shown by the question-mark dialog. They are replaced on every
     * successful load.
     */
    private List<List<PriceItemModel>> priceInfo;
    /**
     * Taken from MainActivity.instance during initData when that instance exists, so it can be
     * null.
     */
    private BluetoothService btService;
    /**
     * URL opened when the order-status row is tapped, copied from data.log_link on each load.
     */
    private String logLink;
    private PopupWindow CancelPopuwindow;
    private OrderLogsAdapter orderLogsAdapter;

    private boolean cloudSelected = false;

    private boolean bluSelected = false;

    /**
     * Filled by requestRefuse when the config response has error "0". addAll appends, so entries
     * would repeat if the request ran more than once.
     */
    private ArrayList<String> refuse = new ArrayList<>();
    static int REQUEST_IMAGE = 273;
    /**
     * Request code given to the camera in takePhoto and matched in onActivityResult.
     */
    static int CAPTURE_IMAGE = 291;

    /**
     * Kept as a field so onActivityResult can hand the captured photo path back to the open
     * dialog.
     */
    private TakePhotoBottomDialog takePhotoDialog;

    /**
     * Read from the intent extra "type", or -1 when the extra is absent.
     */
    private int type;

    private WaiMaiOrderViewModel viewModel;
    /**
     * Product id and count picked in the per-product refund dialog. They are set just before
     * onOperationClick("single_refund") reads them.
     */
    private String refundProductId;
    private int refundProductNumber;

    /**
     * Converts the show_btn map of a response into button configs and views for the bottom bar.
     */
    private WaiMaiBtnHelper btnHelper = new WaiMaiBtnHelper();
    /**
     * @param context
     * @param orderId 订单id
     */
    public static Intent buildIntent(Context context, String orderId) {
        // The id is stored under the same "orderId" key that initData reads back.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.INTENT_PARAM_ORDER_ID, orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Views must be bound before initData, which sets text and listeners on them. colorList
        // and mInflater are set afterwards; they are only used once a response arrives.
        ButterKnife.bind(this);
        initData();
        colorList = getResources().getStringArray(R.array.color_list);
        mInflater = LayoutInflater.from(this);
        viewModel = CommonUtilsKt.obtainViewModel(this, WaiMaiOrderViewModel.class);
        // The view model has to exist before its LiveData can be observed here.
        initObserver();
    }

    private void initObserver() {
        // A successful operation starts a refresh, and the refresh listener reloads the detail.
        viewModel.getOperationResult().observe(this, success -> {
            if (success) {
                refreshLayout.startRefresh();
            }
        });

        // The verify-code result opens WaimaiResumeActivity with the data serialized under "data",
        // the same hand-off that requestCodeGet performs.
        viewModel.getVerifyCodeResult().observe(this, data -> {
            Intent intent = new Intent(this, WaimaiResumeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    private void requestRefuse() {
        // Sent with no body. A failure is ignored, which leaves the refuse list empty.
        HttpRequestUtil.httpRequest("biz/waimai/app/config", null, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if ("0".equals(response.error)) {
                    refuse.addAll(response.data.refuse);
                }
            }

            @Override
            public void onFailure(int status, String msg) {

            }
        });
    }

    private void initData() {
        nf = NumberFormatUtils.getInstance();
        requestRefuse();

        // The printer service comes from the main screen only if that screen is still alive.
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        titleName.setText(R.string.订单详情);
        rightTv.setText(R.string.打印订单);
        // orderId stays null if the extra was not supplied. Every request of this screen sends it
        // as order_id.
        orderId = getIntent().getStringExtra(INTENT_PARAM_ORDER_ID);
        type = getIntent().getIntExtra("type", -1);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        dialog = new TipDialog(OrderDetailActivity.this);
        refreshLayout.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(this);
        refreshLayout.setBottomView((footerView));
        // Pull-to-refresh reloads the order detail with the loading flag set to false.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                request("biz/waimai/order/detail", orderId, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        // Load-more is turned off even though a footer view is set, so only the header gesture
        // triggers loading.
        refreshLayout.setEnableLoadmore(false);

        // When the view for state 10004 is inflated, its button is wired to reload the detail with
        // loading set to true.
        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int stateId, @NonNull View inflatedView) {
                if (stateId == 10004) {
                    inflatedView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request("biz/waimai/order/detail", orderId, true);
                        }
                    });
                }
            }
        });

        // The view starts in state 10002 and stays there until the first response switches it to
        // 10001 or 10003.
        multiStateView.setViewState(10002);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, for example from a reply or map screen, reloads the order.
        refreshLayout.startRefresh();
    }

    @OnClick({com.dida.shop.R.id.title_back, com.dida.shop.R.id.cl_order_status, com.dida.shop.R.id.iv_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;

            case com.dida.shop.R.id.cl_order_status: {
                Intent intent = new Intent(this, IdentifyWebViewActivity.class);
                // logLink is null until the first load has succeeded.
                intent.putExtra("url", logLink);
                startActivity(intent);
                break;
            }

            case com.dida.shop.R.id.iv_question: {
                showPriceDialog();
                break;
            }
        }
    }

    private void showPriceDialog() {
        new PriceDescDialog(this).setData(priceInfo).show();
    }


    public void request(String url, String number, boolean loading) {
        // The body is {"order_id": number}. The same URL and the field orderId are used by every
        // reload path in this activity.
        JSONObject params = new JSONObject();
        try {
            params.put("order_id", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Later clicks, printing and dialogs read this field, so it must be set before
                // anything else in this callback.
                data = response.data;

                logLink = data.log_link;
                refreshLayout.finishRefreshing();
                multiStateView.setViewState(10001);
                SpannableString spannableString = new SpannableString("#" + data.day_num);
                // Only index 0..1, the "#" character, is shrunk to 10dp. For "#12", the "#" is
                // small and "12" keeps the view's text size.
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOrderNum.setText(spannableString);
                tvOrderId.setText(getString(R.string.单号format, data.order_id));
                String label;
                // pei_type "3" is the same value that setReceiveInfo and getDeliveryWay treat as
                // self-pickup. In that case the status label is wrapped in the self-pickup format
                // string.
                if ("3".equals(data.pei_type)) {
                    label = getString(R.string.自提format, data.order_status_label);
                } else {
                    label = data.order_status_label;
                }
                tvOrderStatusLabel.setText(label);


                //设置商品信息
                llGoodsInfoContainer.removeAllViews();

                List<BasketInfo> products = data.products;

                for (int i = 0; i < products.size(); i++) {

                    // Colors are cycled by basket index. With four colors, the fifth basket (i =
                    // 4) reuses colors[0].
                    int index = i % (colorList.length);
                    BasketInfo basketInfo = products.get(i);
                    View basket = getBasketView(Color.parseColor(colorList[index]), basketInfo.getBasket_title(), llGoodsInfoContainer);
                    // A basket header is added only when there are two or more baskets. A single
                    // basket shows just its products.
                    if (products.size() > 1) {
                        llGoodsInfoContainer.addView(basket);
                    }


                    List<ProductInfo> product = basketInfo.getProduct();

                    for (int j = 0; j < product.size(); j++) {
                        ProductInfo productInfo = product.get(j);
                        View productView = getProductView(productInfo, llGoodsInfoContainer);
                        llGoodsInfoContainer.addView(productView);

                        //套餐商品子项
                        if (productInfo.add_product != null) {
                            for (int m = 0; m < productInfo.add_product.size(); m++) {
                                ProductAddInfo productAddInfo = productInfo.add_product.get(m);
                                View productAdd = getProductAddView(productAddInfo, llGoodsInfoContainer);
                                if (productAdd != null) {
                                    llGoodsInfoContainer.addView(productAdd);
                                }
                            }
                        }
                    }
                }

                // The price rows are built from fields of data: package fee, delivery fee and gift
                // text.
                initDiscountInfo(data.youhui);
                setReceiveInfo();
                setDeliveryInfo();
                tvCustomerPay.setText(nf.format(data.amount));
                tvExpectIncome.setText(nf.format(data.yuji_price));
                priceInfo = data.infos;
                // Only online_pay "1" gets the online label, and any other value gets the
                // cash-on-delivery label.
                if ("1".equals(data.online_pay)) {//1表示在线支付
                    tvPayWay.setText(R.string.在线支付);
                } else {
                    tvPayWay.setText(R.string.货到付款);
                }
                // The cash icon needs exactly "0". A value such as "2" shows the cash label
                // without the icon.
                if ("0".equals(data.online_pay)) {
                    ivHuodao.setVisibility(View.VISIBLE);
                } else {
                    ivHuodao.setVisibility(View.GONE);
                }
                // This runs after setReceiveInfo, so this yyyy-MM-dd HH:mm text replaces the MM-dd
                // HH:mm:ss text written there.
                String createTime = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
                tvOrderTime.setText(createTime);


                //联系电话
                ivCustomerCall.setOnClickListener(v -> {
                    showCallPhoneDialog();
                });
                //去往地图页
                ivToMap.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    // MyApplication.MAP chooses between the two map screens, and both receive the
                    // customer's lat and lng.
                    if (MyApplication.MAP.equals(Api.GAODE)) {
                        intent.setClass(OrderDetailActivity.this, ShopMapActivity.class);
                        intent.putExtra("lat", data.lat);
                        intent.putExtra("lng", data.lng);
                    } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                        intent.setClass(OrderDetailActivity.this, ShopMapActivityGMS.class);
                        intent.putExtra("lat", data.lat);
                        intent.putExtra("lng", data.lng);

                    }
                    startActivity(intent);
                });

                //计算商品数量
                int totalProduct = 0;
                if (data.products != null) {
                    for (BasketInfo basketInfo : data.products) {
                        if (basketInfo.getProduct() == null || basketInfo.getProduct().isEmpty()) {
                            continue;
                        }
                        for (ProductInfo productInfo : basketInfo.getProduct()) {
                            totalProduct += Utils.parseInt(productInfo.product_number);
                        }
                    }
                }
                tvGoodsCount.setText(getString(R.string.goods_count_format, totalProduct));


                // The print button is shown only after data exists to print.
                rightTv.setVisibility(View.VISIBLE);

                //打印点击监听
                btnPrintListener();


                String cuiCanCount = data.cui_count;
                // The bottom bar is rebuilt from the show_btn map in this response.
                setWaiMaiButtonInfo(llBottom, data.show_btn);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the view switches to state 10003. data keeps the previous response,
                // if there was one.
                refreshLayout.finishRefreshing();
                multiStateView.setViewState(10003);
            }
        });
    }

    private void setWaiMaiButtonInfo(ViewGroup viewGroup, HashMap<String, String> showBtnMap) {
        // Old buttons are removed before new ones are added. An empty config list hides the bar
        // completely.
        viewGroup.removeAllViews();
        ArrayList<ButtonConfig> list = btnHelper.getButtonList(showBtnMap);
        if (list.isEmpty()) {
            viewGroup.setVisibility(View.GONE);
        } else {
            viewGroup.setVisibility(View.VISIBLE);
            ArrayList<View> buttonList = new ArrayList<>();

            for (ButtonConfig buttonConfig : list) {
                View btn = btnHelper.buildButton(OrderDetailActivity.this, buttonConfig);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view's tag is the action key. A null or empty tag is ignored by
                        // onOperationClick.
                        onOperationClick((String) v.getTag());
                    }
                });
                buttonList.add(btn);
            }

            btnHelper.addToContainer(viewGroup, buttonList);


        }
    }

    private void onOperationClick(String tag) {
        // Every case below reads data, so these actions assume a detail load has already
        // succeeded.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        switch (tag) {
            case "jiedan":
                // With pei_time "0" the order is accepted at once. Any other value first shows a
                // confirmation dialog with the expected delivery time.
                if ("0".equals(data.pei_time)) {
                    viewModel.requestReceiveOrder(orderId, OrderDetailActivity.this);
                } else {
                    showReservationTipDialog();
                }
                break;
            case "refuse":
                // The text typed in the dialog is sent as the refusal reason. No tip is shown in
                // this dialog.
                showEditDialog(getString(R.string.拒绝退款), (view, text) -> viewModel.requestRefuseRefund(orderId, (String) text, OrderDetailActivity.this), null);
                break;
            case "agree":
                // The title shows the order amount, and the dialog includes the refund tip text.
                showEditDialog(getString(R.string.refund_amount_format, data.amount), (view, text) -> viewModel.requestRefund(orderId, (String) text, OrderDetailActivity.this), getString(R.string.refund_tip));
                break;
            case "setpei":
                viewModel.requestBeginDeliveryOrder(orderId, OrderDetailActivity.this);
                break;
            case "makeProduct":
                viewModel.requestApplyDelivery(orderId, OrderDetailActivity.this);
                break;
            case "setSpend":
                showScanDialg();
                break;
            case "delivered":
                viewModel.requestDelivered(orderId, OrderDetailActivity.this);
                break;
            case "replyComment":
            // Both tags open the same screen with the comment id. Only "seeComment" adds the
            // viewComment flag.
            case "seeComment": {
                Intent intent = new Intent(this, EvaluationReplyActivity2.class);
                intent.putExtra("comment_id", data.comment_info.comment_id);
                if (tag.equals("seeComment")) {
                    intent.putExtra("viewComment", true);
                }
                startActivity(intent);
                break;
            }
            case "replyCui": {
                Intent intent = new Intent(this, ReplyReminderActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
                break;
            }
            case "cancel": {
                Intent intent = SelectReasonActivity.buildIntent(this, orderId);
                // The result comes back in onActivityResult, which sends the cancel request.
                startActivityForResult(intent, 0x12);
                break;
            }
            case "single_refund": {
                // Sends the product id and count that the product refund dialog stored just before
                // this call.
                viewModel.requestSingleRefund(orderId, refundProductId, refundProductNumber, OrderDetailActivity.this);
                break;
            }

            case "chucan": {
                // When is_chucan_photo is "1", a photo must be taken and uploaded first, and its
                // path is then sent. Otherwise the request goes out with an empty path.
                if (!TextUtils.isEmpty(data.is_chucan_photo) && data.is_chucan_photo.equals("1")) {
                    takePhoto(orderId);
                } else {
                    viewModel.requestChuCan(orderId, OrderDetailActivity.this, "");
                }
                break;
            }


        }
    }

    private void takePhoto(String orderId) {
        // A new dialog is created on each call and stored, replacing the earlier one, so
        // onActivityResult fills the dialog that is currently open.
        takePhotoDialog = new TakePhotoBottomDialog(this);
        takePhotoDialog.setTakePhotoListener(new TakePhotoBottomDialog.OnTakePhotoListener() {
            @Override
            public void onUploadDone(String path) {
                // After the upload finishes, its path is sent with the request.
                viewModel.requestChuCan(orderId, OrderDetailActivity.this, path);
            }

            @Override
            public void onTake() {
                // The camera result comes back under CAPTURE_IMAGE.
                PhotoUtilsKt.openCamera(OrderDetailActivity.this, CAPTURE_IMAGE, 60);
            }
        });
        takePhotoDialog.show();
    }

    private void showEditDialog(String title, EditDialog.OnButtonClickListener listener, String tip) {
        EditDialog dialog = new EditDialog(this);
        dialog.setTitleText(title);
        dialog.setPositiveListener(listener);
        // tip can be null; the refuse action passes null.
        dialog.setContent(tip);
        dialog.show();
    }

    private void showReservationTipDialog() {
        TipDialog dialog = new TipDialog(OrderDetailActivity.this);
        dialog.setContent(getString(R.string.预订单));
        // pei_time is formatted as MM-dd HH:mm after the expected-time label.
        dialog.setText(getString(R.string.预计送达时间) + Utils.convertDate(data.pei_time, "MM-dd HH:mm"));
        dialog.setOnPositiveListener(view -> {
            // Confirming sends the same accept request as the direct path and then closes the
            // dialog.
            viewModel.requestReceiveOrder(orderId, OrderDetailActivity.this);
            dialog.dismiss();
        });
        dialog.setOnNegativeListener((view) -> dialog.dismiss());
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CAPTURE_IMAGE) {
            // Only the first returned path is used. Nothing happens if the list is null or empty.
            List<String> list = PhotoUtilsKt.parseResult(data, resultCode);
            if (list == null || list.isEmpty()) {
                return;
            }
            String url = list.get(0);
            takePhotoDialog.setSelectedPath(url);
        }

        if (requestCode == REQUEST_CODE_REASON) {
            // Both the reason and the order id come from the picker's result extras.
            requestCancelOrder(data.getStringExtra("reason"), data.getStringExtra("orderId"));
        }
    }

    /**
     * 设置 接收地址信息
     */
    private void setReceiveInfo() {
        tvDistance.setText(data.juli);
        tvReceivePersonName.setText(data.contact);
        tvReceivePresonPhoneNum.setText(data.mobile);
        // The house text is appended with no separator. addr "X Road" and house "5F" show as "X
        // Road5F".
        tvAddress.setText(TextUtils.isEmpty(data.house) ? data.addr : (data.addr + data.house));
        tvOrderTime.setText(Utils.convertDate(data.dateline, "MM-dd HH:mm:ss"));
        tvDeliveriedTime.setText(data.pei_time_label);
        // An empty note shows the 无 string instead of a blank line.
        tvMark.setText(TextUtils.isEmpty(data.intro) ? getString(R.string.无) : data.intro);

        // For self-pickup, tag5 and tag8 show pickup labels, and the receiver group and
        // delivery-way row are hidden. tag5 is changed only in that case.
        boolean self = "3".equals(data.pei_type); //自提的项目
        tag8.setText(self ? R.string.自提时间 : R.string.送达时间2);
        if (self) {
            tag5.setText(R.string.自提人);
        }
        groupReceiveInfo.setVisibility(self ? View.GONE : View.VISIBLE);
        // setDeliveryInfo runs right after this and sets this row's visibility again, so its
        // outcome is what appears.
        clDeliveryWay.setVisibility(self ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置 配送方式信息
     */
    private void setDeliveryInfo() {
        Data.StaffModel staff = data.staff;
        // A missing courier, or staff id "0", hides the delivery-way row and leaves its texts
        // unchanged.
        if (staff == null || "0".equals(staff.getStaff_id())) {//没有配送人信息
            clDeliveryWay.setVisibility(View.GONE);
            return;
        }
        tvDeliveryWay.setText(getDeliveryWay(data.pei_type));
        clDeliveryWay.setVisibility(View.VISIBLE);
        tvDeliveryPersonName.setText(staff.getName());
        tvDeliveryPresonPhoneNum.setText(staff.getMobile());
    }

    /**
     * 根据不同的配送类型获取配送方式描述
     *
     * @param peiType 配送类型
     * @return
     */
    private int getDeliveryWay(String peiType) {
        int res;
        // "0", "1" and "3" map to their own labels. Any other string, such as "2", falls back to
        // the platform-delivery label.
        switch (peiType) {
            case "0":
                res = R.string.商户配送;
                break;
            case "1":
                res = R.string.第三方配送;
                break;
            case "3":
                res = R.string.自提;
                break;
            default:
                res = R.string.平台配送;
                break;
        }
        return res;
    }

    /**
     * 打印点击监听
     */
    private void btnPrintListener() {
        new BtPrintUtil(btService);
        // The listener is attached again on every load; each new one replaces the previous one.
        rightTv.setOnClickListener(v -> {
            print();
        });
    }

    private void print() {

        // Looks up the Bluetooth printer device saved for this app.
        BluetoothDevice bt = BTPrinterUtils.getPinterBTDevice(this);

        // The number of copies is read from ValueStoreUtil under "printCount" and parsed when the
        // print is started.
        String count = (String) ValueStoreUtil.getInstance().getValue("printCount");

        // 未连接蓝牙打印机时，开启云打印则走云打印，否则提示去连接
        if (bt == null) {
            try {
                // Hawk returns null for a missing "cloud" key. Unboxing that null throws, and the
                // catch below then shows the connect prompt.
                if ((Boolean) Hawk.get("cloud")) {
                    getInfo("biz/printer/items");
                } else {
                    showTipDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showTipDialog();
            }
        }
        // After the printer check, the order is always converted to print data and given to
        // BleService with the copy count.
        List printData = new WaimaiOrderPrint(data).getPrintData(this);
        BleService.startActionPrint(this, new ArrayList<>(printData), NumberParse.parseInt(count));
    }

    /**
     * 打印机未连接提示
     */
    private void showTipDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(R.string.温馨提示)
                .setMessage(R.string.打印机未连接请先进行连接)
                .setNegativeButton(R.string.知道了, (dialogInterface, which) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.设置, (dialogInterface, which) -> {
                    // The settings button opens the printer setup screen.
                    startActivity(new Intent(this, PrintSettingActivity.class));
                    dialogInterface.dismiss();
                }).create();
        // The buttons are colored in the show listener because AlertDialog creates its buttons
        // when it is shown.
        alertDialog.setOnShowListener(dialogInterface -> {
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.color_00A6F0));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.color_00A6F0));
        });
        alertDialog.show();
    }

    /**
     * 初始化优惠信息
     *
     * @param disList
     */
    private void initDiscountInfo(List<DiscountInfoBean> disList) {
        // The container is cleared so that refreshes do not stack duplicate rows.
        llPriceInfoContainer.removeAllViews();
        // The package fee row is added only for a non-empty value above zero. "0.00" is skipped
        // and "2" is shown.
        if (!TextUtils.isEmpty(data.package_price) && (Double.parseDouble(data.package_price) > 0)) { // 餐盒费
            addPriceItem(getString(R.string.餐盒费), nf.format(data.package_price));
        }

        // The delivery fee row is always added, even when the fee is zero.
        addPriceItem(getString(R.string.配送费), nf.format(data.freight));
        if (!TextUtils.isEmpty(data.manadd)) {
            // The gift text is shown as received, without number formatting.
            addPriceItem(getString(R.string.赠送), data.manadd);
        }
    }

    /**
     * 添加价格项
     *
     * @param name
     * @param price
     */
    private void addPriceItem(String name, String price) {
        // The row is inflated with attachToRoot false so it takes the container's layout params,
        // and then it is added explicitly.
        View view = mInflater.inflate(R.layout.item_discount_info_layout, llPriceInfoContainer, false);
        TextView tvDisName = view.findViewById(R.id.tv_discount_name);
        TextView tvDisPrice = view.findViewById(R.id.tv_discount_price);
        tvDisName.setText(name);
        tvDisPrice.setText(price);
        llPriceInfoContainer.addView(view);
    }

    /**
     * 构建商品清单中每项商品的视图
     *
     * @param productInfo
     * @param parent
     * @return
     */
    private View getProductView(ProductInfo productInfo, ViewGroup parent) {
        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.adapter_product_new, parent, false);
        TextView tvSelectedName = view.findViewById(R.id.tv_selected_classify);
        TextView tvNum = view.findViewById(R.id.tv_product_num);
        TextView tvPrice = view.findViewById(R.id.tv_product_price);
        TextView tvOldPrice = view.findViewById(R.id.tv_product_old_price);
        TextView tvRefund = view.findViewById(R.id.tv_refund);
        TextView tvRefoundInfo = view.findViewById(R.id.tv_refund_info);
        // 商品原价
        boolean hasSale = Utils.parseInt(productInfo.huodong_id) > 0 || Utils.parseInt(productInfo.huangou_id) > 0;
        tvOldPrice.setVisibility(hasSale ? View.VISIBLE : View.GONE);
        // On sale, the old price is struck through and product_prices is shown. Otherwise
        // product_oldprices is shown as the only price.
        if (hasSale) {
            tvOldPrice.setText(NumberFormatUtils.getInstance().format(productInfo.product_oldprices));
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice.setText(NumberFormatUtils.getInstance().format(productInfo.product_prices));
        } else {
            tvPrice.setText(NumberFormatUtils.getInstance().format(productInfo.product_oldprices));
        }
        tvSelectedName.setText(CommonUtilsKt.getSpliceName(productInfo));
        // Produces text such as "x2".
        tvNum.setText(String.format("x%s", productInfo.product_number));
        // Image loading errors are swallowed so a bad photo does not stop the list from being
        // built.
        try {
            ImageView productImage = view.findViewById(R.id.iv_product);
            Glide.with(this).load(productInfo.product_photo).into(productImage);
        } catch (Exception e) {

        }
        tvRefoundInfo.setVisibility(View.GONE);
        /* 退款状态：1已退款
            退款：退款按钮点击弹框
            1已退款：显示退款数量，显示不可点击
          */
        if (productInfo.refund_status.equals("0") && productInfo.part_refund.equals("1")) {
            tvRefund.setVisibility(View.VISIBLE);
            tvRefund.setText("退款");
            tvRefund.setTextColor(ContextCompat.getColor(this, R.color.blu_theme));
            tvRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipDialog("确定将" + productInfo.product_name + "的金额退款给客户吗？",
                            Integer.parseInt(productInfo.product_number), new ProductRefundDialog.OnButtonClickListener() {
                                @Override
                                public void onClick(View view, int number) {
                                    Log.d("jyw", getString(R.string.同意退款) + productInfo.product_name);
                                    // These fields must be set before the call below, because the
                                    // single_refund case reads them.
                                    refundProductId = productInfo.pid;
                                    refundProductNumber = number;
                                    onOperationClick("single_refund");
                                }
                            });
                }


            });
        } else if (productInfo.refund_status.equals("1")) {
            tvRefund.setVisibility(View.VISIBLE);
            tvRefund.setText("已退款");
            tvRefund.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            tvRefund.setClickable(false);
            tvRefoundInfo.setVisibility(View.VISIBLE);
            // Shows refund_number and unit, followed by the formatted refund amount.
            tvRefoundInfo.setText(String.format("已退%s%s  %s", productInfo.refund_number, productInfo.unit, NumberFormatUtils.getInstance().format(productInfo.refund_amount)));
        } else {
            tvRefund.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 构建套餐商品子项的视图
     *
     * @param productAddInfo
     * @param parent
     * @return
     */
    private View getProductAddView(ProductAddInfo productAddInfo, ViewGroup parent) {
        // Any failure while building the row returns null, and the caller skips that sub-item.
        try {
            LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.adapter_product, parent, false);
            TextView tvSelectedName = view.findViewById(R.id.tv_selected_classify);
            TextView tvNum = view.findViewById(R.id.tv_product_num);
            TextView tvPrice = view.findViewById(R.id.tv_product_price);
            TextView tvOldPrice = view.findViewById(R.id.tv_product_old_price);
            TextView refundBtn = view.findViewById(R.id.tv_refund);
            // Combo sub-items never show a refund button or an old price.
            refundBtn.setVisibility(View.GONE);
            // 商品原价
            tvOldPrice.setVisibility(View.GONE);
            tvSelectedName.setText(productAddInfo.title + "");
            tvNum.setText(String.format("x%s", productAddInfo.num));
            tvPrice.setText(NumberFormatUtils.getInstance().format(productAddInfo.amount));
            return view;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 弹窗提示
     */
    private void showTipDialog(String message, int number, ProductRefundDialog.OnButtonClickListener listener) {
        ProductRefundDialog dialog = new ProductRefundDialog(OrderDetailActivity.this);
        dialog.setTitleText(R.string.退款提示);
        dialog.setMessage(message);
        // Limits the refund quantity to the number passed in, which is the product's quantity.
        dialog.setMaxNumber(number);
        dialog.setPositiveListener(listener);
        dialog.show();
    }

    /**
     * 获取篮子的View
     *
     * @param color 篮子的颜色
     * @param title 篮子的标题
     * @param root  父布局
     * @return
     */
    private View getBasketView(int color, String title, ViewGroup root) {
        // The header is only built here; the caller decides whether it is added.
        View basketView = mInflater.inflate(R.layout.item_basket_layout, root, false);
        View vTag = basketView.findViewById(R.id.v_tag);
        TextView tvName = basketView.findViewById(R.id.tv_name);
        vTag.setBackgroundColor(color);
        tvName.setText(title);
        return basketView;
    }

    /**
     * 显示联系电话弹窗
     */
    private void showCallPhoneDialog() {
        // Nothing opens before a load has succeeded or when the customer's mobile is empty.
        if (data == null || TextUtils.isEmpty(data.mobile)) {
            return;
        }
        CallPhoneDialog phoneDialog = new CallPhoneDialog(this);
        Data.StaffModel staff = data.staff;
        // The courier number is passed only when staff has a non-empty mobile. Otherwise null is
        // passed along with the customer's number.
        String deliverMobile = staff != null && !TextUtils.isEmpty(staff.getMobile()) ? staff.getMobile() : null;
        phoneDialog.setPhonenum(deliverMobile, data.mobile);
        phoneDialog.show();
    }

    public void getInfo(String url) {
        JSONObject params = new JSONObject();
        // The printer list is requested with an empty JSON body.
        HttpRequestUtil.httpRequest(url, params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {

                // Each item with status "1" is printed once. The copy count is read from Hawk by
                // plat_id and defaults to 1, so two enabled printers lead to two cloudPrint calls.
                if (response.error.equals("0")) {
                    List<Item> list = response.data.items;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).status.equals("1")) {
                            int num = Hawk.get(list.get(i).plat_id, 1);
                            cloudPrint(list.get(i).plat_id, num);
                        }
                    }
                } else {
                    // When error is not "0", the server's message is shown.
                    ToastUtil.show(OrderDetailActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void cloudPrint(String print, int count) {
        JSONObject params = new JSONObject();
        try {
            // Uses the order id of this screen, the printer's plat_id and the copy count.
            params.put("order_id", orderId);
            params.put("num", count);
            params.put("plat_id", print);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/printer/printorder", params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // The server's message is shown whether or not printing succeeded.
                ToastUtil.show(OrderDetailActivity.this, response.message);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    private void requestCancelOrder(String reason, String orderId) {
        try {
            JSONObject params = new JSONObject();
            // orderId here is the parameter taken from the picker result. The reload below uses
            // the activity field through OrderDetailActivity.this.
            params.put("order_id", orderId);
            params.put("reason", reason);
            HttpRequestUtil.httpRequest("biz/waimai/order/cancel", params.toString(), new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse response) {
                    ProgressDialogUtil.dismiss();
                    // On error "0" a success toast is shown and the detail reloads. Otherwise the
                    // server's message is shown.
                    if (response.error.equals("0")) {
                        ToastUtil.show(OrderDetailActivity.this, "弃单成功！");
                        request("biz/waimai/order/detail", OrderDetailActivity.this.orderId, false);
                    } else {
                        ToastUtil.show(OrderDetailActivity.this, response.message);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    ProgressDialogUtil.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestChange(String url, String number, String content, String type) {
        JSONObject params = new JSONObject();
        try {
            params.put("order_id", number);
            // type decides the extra body key: "refuse" sends reply, "back" sends back, and other
            // types send only order_id.
            if ("refuse".equals(type)) {
                params.put("reply", content);
            } else if ("back".equals(type)) {
                params.put("back", content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = params.toString();
        // The progress dialog is dismissed in both callbacks.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The detail reloads before the toast that matches the type.
                request("biz/waimai/order/detail", orderId, true);
                if ("refuse".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.拒绝完成), R.mipmap.ic_success);
                } else if ("back".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.退款完成), R.mipmap.ic_success);
                } else if ("cancel".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.弃单完成), R.mipmap.ic_success);
                } else if ("receive".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.接单完成), R.mipmap.ic_success);
                    // 预订单接单后跳转到预订单详情
                    if (!data.pei_time.equals("0")) {
                        Intent intent = new Intent();
                        intent.setClass(OrderDetailActivity.this, AdvanceOrderDetailActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("order_id", data.order_id);
                        startActivity(intent);
                        finish();
                    }
                } else if ("shop_send".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.开始配送), R.mipmap.ic_success);
                } else if ("shop_qiang".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.开始配送), R.mipmap.ic_success);
                } else if ("complete".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.配送完成), R.mipmap.ic_success);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * 核销码输入弹窗
     */
    public void showScanDialg() {
        SecondCodeDialog secondCodeDialog = new SecondCodeDialog(this);
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = secondCodeDialog.getcode();
                // An empty code only shows a toast. Either way the dialog closes afterwards.
                if (Utils.isEmpty(code)) {
                    ToastUtil.show(OrderDetailActivity.this, getString(R.string.核销码不能为空));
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
                // The scan button hands code entry over to ScanOrderActivity and closes this
                // dialog.
                Intent intent = new Intent(OrderDetailActivity.this, ScanOrderActivity.class);
                startActivity(intent);
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.show();
    }

    public void showRefuseDialog(String type) {
        EditDialog dialog = new EditDialog(this);
        dialog.setTitleText(R.string.拒绝退款);
        // The typed text becomes the reply, and type chooses the body key and the success toast in
        // requestChange.
        dialog.setPositiveListener((view, text) -> requestChange("biz/waimai/order/refund_refused", orderId, (String) text, type));
        dialog.show();
    }

    public void showBackDialog(String amount, String type) {
        EditDialog dialog = new EditDialog(this);
        dialog.setTitleText(getString(R.string.refund_amount_format, amount));
        // The refund request carries the typed text as its back value when type is "back".
        dialog.setPositiveListener((view, text) -> requestChange("biz/waimai/order/refund", orderId, (String) text, type));
        dialog.show();
    }

    public void requestCodeGet(String url, String code) {
        JSONObject params = new JSONObject();
        try {
            // The body is {"code": code}.
            params.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = params.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The response data is passed to WaimaiResumeActivity under "data", the same
                // hand-off used for the view model's verify result.
                Data codeData = response.data;
                Intent intent = new Intent(OrderDetailActivity.this, WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", codeData);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

}
