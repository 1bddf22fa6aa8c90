package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.dialog.CallPhoneDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.CommonUtilsKt;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.SanfangOrderStatusHolder;
import com.dorronor.waimaibiz.utils.Utils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三方（发单）订单详情：订单信息、商品、收货与配送信息，以及接单、配送、退款等操作
 */
public class ThreeOrderDetailActivity extends BaseActivity {
    private static final String INTENT_PARAM_ORDER_ID = "orderId";

    ImageView titleBack;
    ImageView leftIv;
    TextView leftTv;
    TextView titleName;
    TextView rightTv;
    TextView rightSecondTv;
    ImageView rightIv;
    TextView tvOrderNum;
    TextView tvOrderStatusLabel;
    ConstraintLayout clOrderStatus;
    TextView tvOrderId;
    TextView tvOrderPrice;
    TextView tvDeliveryPrice;
    ConstraintLayout clGoodsPriceInfo;
    Group groupReceiveInfo;
    TextView tvReceivePersonName;
    TextView tvReceivePresonPhoneNum;
    ImageView ivToMap;
    TextView tvDistance;
    TextView tvAddress;
    TextView tvOrderTime;
    TextView tvDeliveriedTime;
    TextView tvMark;
    ConstraintLayout clAddressInfo;
    TextView tvDeliveryWay;
    TextView tvDeliveryPersonName;
    TextView tvDeliveryPresonPhoneNum;
    ConstraintLayout clDeliveryWay;
    TwinklingRefreshLayout trlRefresh;
    SimpleMultiStateView multiStateView;
    LinearLayout llBtnContainer;
    LinearLayout llGoodsInfoContainer;

    private String orderId;
    private Data data;
    private NumberFormatUtils nf;
    private LayoutInflater mInflater;

    /**
     * @param orderId 订单id
     */
    public static Intent buildIntent(String orderId, Context context) {
        Intent intent = new Intent(context, ThreeOrderDetailActivity.class);
        intent.putExtra(INTENT_PARAM_ORDER_ID, orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_order_detail);
        ButterKnife.bind(this);
        nf = NumberFormatUtils.getInstance();
        mInflater = LayoutInflater.from(this);
        orderId = getIntent().getStringExtra(INTENT_PARAM_ORDER_ID);
        titleName.setText(R.string.订单详情);

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        trlRefresh.setHeaderView(headerView);
        trlRefresh.setBottomView(new LoadingView(this));
        trlRefresh.setEnableLoadmore(false);
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                request();
            }
        });

        multiStateView.setOnInflateListener((stateId, inflatedView) -> {
            if (stateId == 10004) {
                inflatedView.findViewById(R.id.button).setOnClickListener(v -> {
                    multiStateView.setViewState(10002);
                    request();
                });
            }
        });
        multiStateView.setViewState(10002);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trlRefresh.startRefresh();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (data == null) {
            return;
        } else if (id == R.id.tv_order_status_label) {
            // 订单日志
            if (!TextUtils.isEmpty(data.log_link)) {
                Intent intent = new Intent(this, IdentifyWebViewActivity.class);
                intent.putExtra("url", data.log_link);
                startActivity(intent);
            }
        } else if (id == R.id.iv_to_map) {
            Intent intent = new Intent();
            if (MyApplication.MAP.equals(Api.GAODE)) {
                intent.setClass(this, ShopMapActivity.class);
            } else {
                intent.setClass(this, ShopMapActivityGMS.class);
            }
            intent.putExtra("lat", data.lat);
            intent.putExtra("lng", data.lng);
            startActivity(intent);
        } else if (id == R.id.iv_call) {
            if (TextUtils.isEmpty(data.mobile)) {
                return;
            }
            String riderMobile = data.staff != null && !TextUtils.isEmpty(data.staff.getMobile()) ? data.staff.getMobile() : null;
            CallPhoneDialog phoneDialog = new CallPhoneDialog(this);
            phoneDialog.setPhonenum(riderMobile, data.mobile);
            phoneDialog.show();
        }
    }

    private void request() {
        JSONObject params = new JSONObject();
        try {
            params.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(Api.API_SANFANG_ORDER_DETAIL, params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                trlRefresh.finishRefreshing();
                data = response.data;
                multiStateView.setViewState(10001);
                bindData();
            }

            @Override
            public void onFailure(int code, String msg) {
                trlRefresh.finishRefreshing();
                if (data == null) {
                    multiStateView.setViewState(10004);
                }
            }
        });
    }

    private void bindData() {
        SpannableString dayNum = new SpannableString("#" + data.day_num);
        dayNum.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderNum.setText(dayNum);
        tvOrderStatusLabel.setText(data.order_status_label);
        tvOrderId.setText(getString(R.string.单号format, data.order_id));

        // 商品
        llGoodsInfoContainer.removeAllViews();
        List<ProductInfo> products = data.product;
        if (products != null) {
            for (ProductInfo productInfo : products) {
                View view = mInflater.inflate(R.layout.adapter_product, llGoodsInfoContainer, false);
                ((TextView) view.findViewById(R.id.tv_selected_classify)).setText(CommonUtilsKt.getSpliceName(productInfo));
                ((TextView) view.findViewById(R.id.tv_product_num)).setText(String.format("x%s", productInfo.product_number));
                ((TextView) view.findViewById(R.id.tv_product_price)).setText(nf.format(productInfo.product_prices));
                view.findViewById(R.id.tv_product_old_price).setVisibility(View.GONE);
                view.findViewById(R.id.tv_refund).setVisibility(View.GONE);
                llGoodsInfoContainer.addView(view);
            }
        }

        // 价格：订单金额，配送费（含小费）
        tvOrderPrice.setText(nf.format(data.amount));
        SpannableStringBuilder deliveryPrice = new SpannableStringBuilder(nf.format(Utils.parseDouble(data.pei_amount) + Utils.parseDouble(data.tip)));
        if (Utils.parseDouble(data.tip) > 0) {
            deliveryPrice.append(getString(R.string.tip_format, nf.format(data.tip)));
        }
        tvDeliveryPrice.setText(deliveryPrice);

        // 收货信息
        tvReceivePersonName.setText(data.contact);
        tvReceivePresonPhoneNum.setText(data.mobile);
        tvDistance.setText(data.juli);
        tvAddress.setText(TextUtils.isEmpty(data.house) ? data.addr : (data.addr + data.house));
        tvOrderTime.setText(Utils.convertDate(data.dateline, "MM-dd HH:mm:ss"));
        tvDeliveriedTime.setText(data.pei_time_label);
        tvMark.setText(TextUtils.isEmpty(data.intro) ? getString(R.string.无) : data.intro);

        // 配送信息：有骑手时显示
        Data.StaffModel staff = data.staff;
        if (staff == null || Utils.parseInt(staff.getStaff_id()) <= 0) {
            clDeliveryWay.setVisibility(View.GONE);
        } else {
            clDeliveryWay.setVisibility(View.VISIBLE);
            tvDeliveryWay.setText(R.string.第三方配送);
            tvDeliveryPersonName.setText(staff.getName());
            tvDeliveryPresonPhoneNum.setText(staff.getMobile());
        }

        buildOperations();
    }

    /**
     * 按订单的 show_btn 生成操作按钮，操作成功后刷新详情
     */
    private void buildOperations() {
        // 详情与列表项字段同名，转成 Item 交给三方订单状态处理
        Gson gson = new Gson();
        Item item = gson.fromJson(gson.toJson(data), Item.class);
        SanfangOrderStatusHolder statusHolder = new SanfangOrderStatusHolder(this);
        statusHolder.setOnOperationSuccessListener(() -> trlRefresh.startRefresh());
        statusHolder.updateData(item);

        List<SanfangOrderStatusHolder.OrderOperation> operations = statusHolder.getOperations();
        llBtnContainer.removeAllViews();
        if (operations.isEmpty()) {
            llBtnContainer.setVisibility(View.GONE);
            return;
        }
        llBtnContainer.setVisibility(View.VISIBLE);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; i < operations.size(); i++) {
            SanfangOrderStatusHolder.OrderOperation operation = operations.get(i);
            TextView btn = (TextView) mInflater.inflate(R.layout.order_btn_layout, llBtnContainer, false);
            btn.setText(operation.operationTextRes);
            btn.setTextColor(operation.textColor);
            btn.setBackgroundResource(operation.backgroundRes);
            btn.setOnClickListener(operation.listener);
            if (i > 0) {
                ((LinearLayout.LayoutParams) btn.getLayoutParams()).leftMargin = margin;
            }
            llBtnContainer.addView(btn);
        }
    }
}
