/*
 * Shows an order passed in through the intent extra "data" and lets the user confirm it by sending
 * the order's spend_number to the "biz/quan/set" endpoint. onCreate inflates the layout, binds the
 * view fields and loads the color list and inflater. initData then fills the order and customer
 * text, builds one row per product and one per discount entry, sums the item count and formats the
 * totals. onClick finishes on back or cancel and calls requestCode on confirm, using the order
 * that initData stored. requestCode shows a progress dialog and finishes the activity only on
 * success.
 */
package com.dorronor.waimaibiz.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Order;
import com.biz.httputils.mode.ProductInfo;
import com.biz.httputils.mode.Waimai;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.CommonAdapter;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WaimaiResumeActivity extends BaseActivity {
    /**
     * Each entry is passed to Color.parseColor, so it must be a parseable color string; it needs
     * at least one entry, because initData indexes it with i % colorList.length.
     */
    private String[] colorList;
    private LayoutInflater mInflater;
    /**
     * Shared formatter that initData uses for the total and settlement prices.
     */
    private NumberFormatUtils nf;
    private CommonAdapter commonAdapter;
    private Data waimaiTicketData;
    /**
     * Written by initData and read by onClick when confirm is pressed.
     */
    private Order order;
    private Waimai waimaiInfo;

    /**
     * Package-private so the view binder can assign these fields; the binder sets them all in bind
     * and nulls them on unbind.
     */
    ImageButton ibBack;
    TextView tvTitle;
    TextView tvRightText;

    TextView tvOrderVerifyCode;
    TextView tvOrderId;
    TextView tvOrderTime;
    CardView cvOrderInfo;
    TextView tvCustomerName;
    TextView tvCustomerPhoneNum;
    TextView tvMark;
    CardView cvCustomerInfo;
    TextView tvGoodsCount;
    LinearLayout llGoodsInfoContainer;
    LinearLayout llPriceInfoContainer;
    CardView cvGoodsInfo;
    TextView tvTotalPrice;
    TextView tvSettlementPrice;
    CardView cvPriceInfo;
    TextView tvCancel;
    TextView tvConfirm;
    LinearLayout llBtnContainer;
    TextView tvOrderLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id the binder requires, or bind fails.
        setContentView(R.layout.activity_ziti_order_info_confirm);
        // Must come before any access to the view fields, which stay null until bind runs.
        ButterKnife.bind(this);
        // colorList and mInflater must be set before initData, which uses both to build the
        // product rows.
        colorList = getResources().getStringArray(R.array.color_list);
        mInflater = LayoutInflater.from(this);
        initData();

    }

    private void initData() {

        tvTitle.setText(R.string.自提单信息确认);

        nf = NumberFormatUtils.getInstance();

        // getSerializableExtra returns null if the extra is missing, and then every view keeps its
        // layout default.
        waimaiTicketData = (Data) getIntent().getSerializableExtra("data");
        if (waimaiTicketData != null) {
            this.order = waimaiTicketData.order;
            this.tvOrderId.setText(order.order_id);
            // The date is shown as month-day and 24-hour time, with no year.
            String orderTime = Utils.convertDate(order.dateline, "MM-dd HH:mm");
            this.tvOrderTime.setText(orderTime);
            tvOrderVerifyCode.setText(order.spend_number);
            this.tvCustomerName.setText(order.contact);
            this.tvCustomerPhoneNum.setText(order.mobile);
            // TextUtils.isEmpty covers both null and "", and either case shows the placeholder
            // string.
            this.tvMark.setText(TextUtils.isEmpty(order.intro) ? getString(R.string.无) : order.intro);

            //----- 商品套餐信息显示
            List<BasketInfo> basketInfoList = waimaiTicketData.products;
            if (basketInfoList != null) {
                for (int i = 0; i <basketInfoList.size() ; i++) {
                    // Colors repeat in a cycle: with 3 colors, baskets 0, 1, 2 and 3 get colors 0,
                    // 1, 2 and 0.
                    int colorIndex = i % colorList.length;
                    BasketInfo basketInfo = basketInfoList.get(i);
                    View basketView = getBasketView(Color.parseColor(colorList[colorIndex]),basketInfo.getBasket_title(),llGoodsInfoContainer);
                    // The header is always inflated but only added when there are two or more
                    // baskets, so a single basket lists its products with no title row.
                    if (basketInfoList.size() > 1) {
                        llGoodsInfoContainer.addView(basketView);
                    }
                    List<ProductInfo> productInfoList = basketInfo.getProduct();
                    // Here getProduct is iterated without a null check, unlike the counting loop
                    // below.
                    for (int j = 0; j < productInfoList.size(); j++) {
                        ProductInfo productInfo = productInfoList.get(j);
                        // 添加单个商品信息
                        View productView = getProductView(productInfo,llGoodsInfoContainer);
                        llGoodsInfoContainer.addView(productView);
                    }
                }
            }


            //----- 添加减免信息到容器中
            List<DiscountInfoBean> discountInfoList = order.freightInfo;
            // Discount rows go into their own container, apart from the goods rows above.
            initDiscountInfo(discountInfoList);

            // The count is the sum of product_number over every product in every basket: products
            // with "2" and "3" give 5.
            int count = 0;
            List<BasketInfo> basketInfoLists = waimaiTicketData.products;
            if (basketInfoLists != null) {
                for (BasketInfo basketInfo : basketInfoLists) {
                    if (basketInfo.getProduct() != null && !basketInfo.getProduct().isEmpty()) {
                        List<ProductInfo> productInfoList = basketInfo.getProduct();
                        for (ProductInfo productInfo : productInfoList) {
                            int num = Utils.parseInt(productInfo.product_number);
                            count += num;
                        }
                    }
                }
            }
            tvGoodsCount.setText(getString(R.string.goods_count_format, count));
            // Both totals come from the order and are formatted by the shared formatter.
            this.tvTotalPrice.setText(nf.format(order.total_price));
            this.tvSettlementPrice.setText(nf.format(order.amount));
        }

    }

    private View getBasketView(int color, String basketTitle,ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it; the caller decides whether to add it.
        View basketView = mInflater.inflate(R.layout.item_basket_layout,parent,false);
        View vTag = basketView.findViewById(R.id.v_tag);
        TextView tvName = (TextView) basketView.findViewById(R.id.tv_name);
        vTag.setBackgroundColor(color);
        tvName.setText(basketTitle);
        return basketView;
    }

    private View getProductView(ProductInfo productInfo, ViewGroup parent) {
        LinearLayout linearLayout = (LinearLayout) mInflater.inflate(R.layout.adapter_product, parent, false);
        TextView tvClassify = (TextView) linearLayout.findViewById(R.id.tv_selected_classify);
        TextView tvCount = (TextView) linearLayout.findViewById(R.id.tv_product_num);
        TextView tvPrice = (TextView) linearLayout.findViewById(R.id.tv_product_price);
        TextView tvOldPrice = (TextView) linearLayout.findViewById(R.id.tv_product_old_price);

        boolean isHuangou;
        // A product counts as a promotion if either id parses above zero: huodong_id "0" with
        // huangou_id "5" gives true, and both "0" gives false.
        if (Utils.parseInt(productInfo.huodong_id) <= 0 && Utils.parseInt(productInfo.huangou_id) <= 0) {
            // 不是满减优惠活动和换购活动
            isHuangou = false;
        }else {
            isHuangou = true;
        }
        tvOldPrice.setVisibility(isHuangou ? View.VISIBLE : View.GONE);
        if (isHuangou) {

            tvOldPrice.setText(NumberFormatUtils.getInstance().format(productInfo.product_oldprices));
            // setFlags replaces the paint's whole flag set with the strike-through flag alone.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice.setText(NumberFormatUtils.getInstance().format(productInfo.product_prices));
        }else {
            // Without a promotion, product_oldprices is shown as the only price.
            tvPrice.setText(NumberFormatUtils.getInstance().format(productInfo.product_oldprices));
        }
        tvClassify.setText(productInfo.product_name);
        // The quantity appears with an "x" prefix: "3" becomes "x3".
        tvCount.setText(String.format("x%s",productInfo.product_number));
        return linearLayout;
    }


    /**
     * 初始化减免信息数据
     *
     * @param discountInfoList 减免信息集合
     */
    private void initDiscountInfo(List<DiscountInfoBean> discountInfoList) {
        // Clearing the container first means a repeated call replaces the rows instead of adding
        // to them.
        llPriceInfoContainer.removeAllViews();
        if (discountInfoList == null || discountInfoList.size() == 0) {
            return;
        }
        for (DiscountInfoBean discountInfoBean : discountInfoList) {
            addPriceItem(discountInfoBean.getTitle(), discountInfoBean.getAmount());
        }
    }

    /**
     * 添加一个条目信息到减免容器中
     */
    private void addPriceItem(String tilte, String price) {
        // The row is inflated against the container for layout params, then added explicitly at
        // the end of this method.
        View item = mInflater.inflate(R.layout.item_discount_info_layout, llPriceInfoContainer, false);
        TextView tvDiscountName = (TextView) item.findViewById(R.id.tv_discount_name);
        TextView tvDiscountPrice = (TextView) item.findViewById(R.id.tv_discount_price);
        tvDiscountName.setText(tilte);
        // The amount is shown exactly as it arrives, without the number formatter used for the
        // totals.
        tvDiscountPrice.setText(price);
        llPriceInfoContainer.addView(item);
    }

    /**
     * Public so the view binder's click listeners can call it; the case ids must match the R
     * classes the binder used for each view.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case com.dida.shop.R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // The order's spend_number is sent as the code, the same value shown in
                // tvOrderVerifyCode.
                requestCode("biz/quan/set", order.spend_number);
                break;
        }
    }

    /**
     * Sends a JSON body of the form {"code": code} to url and reports the result through the
     * callback.
     */
    public void requestCode(String url, String code) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("code", code);
        } catch (JSONException e) {
            // The error is only printed, and the request still goes out with whatever obj holds.
            e.printStackTrace();
        }
        String content = obj.toString();
        // The dialog stays up until one of the two callbacks dismisses it.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(WaimaiResumeActivity.this, getString(R.string.核销成功));
                // Finishing after the toast closes the screen once the code is accepted.
                finish();
            }

            @Override
            public void onFailure(int state_code, String msg) {
                // Failure only dismisses the dialog, so the screen stays open and confirm can be
                // pressed again.
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
