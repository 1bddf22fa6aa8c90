package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.ShopMapActivity;
import com.dorronor.waimaibiz.activity.ShopMapActivityGMS;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.JudgeOrderStatus;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.SanfangOrderStatusHolder;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 退款订单列表：外卖订单（ViewHolder）可拒绝／同意退款，三方订单（ViewHolderSecond）按三方订单状态显示操作
 */
public class OrderBackAdapter extends BaseAdapter {
    private final static int ITEM_VIEW_TYPE_WAIMAI = 0;
    private final static int ITEM_VIEW_TYPE_SANFANG = 1;
    private Context context;
    private LayoutInflater mInflater;
    private int type;//列表类型，5为退款
    private List<Item> datas = new ArrayList<>();
    private HashMap<String, Boolean> collapsed = new HashMap<>();//商品列表是否收起
    private HashMap<String, SanfangOrderStatusHolder> sanfangOrderStatusHolders = new HashMap<>();
    private final NumberFormatUtils nf = NumberFormatUtils.getInstance();
    private OnChangeListener changeListener;
    private OnSanfangOrderChangeListener sanfangOrderChangeListener;

    public OrderBackAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        mInflater = LayoutInflater.from(context);
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setOnSanfangOrderChangeListener(OnSanfangOrderChangeListener listener) {
        sanfangOrderChangeListener = listener;
    }

    public List<Item> getDatas() {
        return datas;
    }

    public void setDatas(List<Item> datas) {
        this.datas = datas;
    }

    public void appendDatas(List<Item> datas) {
        if (datas.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            this.datas.addAll(datas);
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return "waimai".equals(datas.get(position).from) ? ITEM_VIEW_TYPE_WAIMAI : ITEM_VIEW_TYPE_SANFANG;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = datas.get(position);
        if (getItemViewType(position) == ITEM_VIEW_TYPE_WAIMAI) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.order_back_adapter, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }
            bindWaiMaiOrder((ViewHolder) convertView.getTag(), item, position);
        } else {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.order_back_adapter_second, parent, false);
                convertView.setTag(new ViewHolderSecond(convertView));
            }
            bindSanfangOrder((ViewHolderSecond) convertView.getTag(), item);
        }
        return convertView;
    }

    private void bindWaiMaiOrder(ViewHolder holder, Item item, final int position) {
        holder.tvDayNum.setText("#" + item.day_num);
        holder.tvLabelNewUser.setVisibility("1".equals(item.is_new) ? View.VISIBLE : View.GONE);
        holder.tvOrderStatusLabel.setText(item.order_status_label);
        holder.ivDaiShou.setVisibility("1".equals(item.pei_type) && "0".equals(item.online_pay) ? View.VISIBLE : View.GONE);
        holder.tvContact.setText(item.contact);
        holder.tvMobile.setText(item.mobile);
        holder.tvSendTime.setText(item.pei_time_label);
        holder.tvOrderTimes.setText(TextUtils.isEmpty(item.count_order) ? "" : context.getString(R.string.第次下单f, item.count_order));
        if ("3".equals(item.pei_type)) {
            holder.tvAddress.setText(R.string.自提地址);
            holder.tvAddr.setText(R.string.店内自提);
            holder.llDistance.setVisibility(View.GONE);
        } else {
            holder.tvAddress.setText(R.string.收货地址);
            holder.tvAddr.setText(item.addr + (TextUtils.isEmpty(item.house) ? "" : item.house));
            holder.llDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText(item.juli);
        }
        holder.ivCall.setOnClickListener(v -> Utils.dialPhone(context, context.getString(R.string.你确定要拨打客户电话吗), item.mobile));
        holder.ivAddress.setOnClickListener(v -> context.startActivity(getLookPathIntent(item)));

        // 退款申请
        holder.tvBackTime.setText(item.refund_info == null ? "" : Utils.convertDate(item.refund_info.dateline, "MM-dd HH:mm"));
        holder.tvBackReason.setText(item.refund_info == null ? "" : item.refund_info.reflect);

        boolean isCollapsed = isCollapsed(item);
        holder.llProductInfo.setVisibility(isCollapsed ? View.GONE : View.VISIBLE);
        holder.iv_extend.setSelected(isCollapsed);
        holder.tvExtendStatus.setText(isCollapsed ? R.string.展开 : R.string.收起);
        holder.llExtend.setOnClickListener(v -> toggle(item));
        addProductViews(holder.llProduct, item);

        holder.llPackagePrice.setVisibility(Utils.parseDouble(item.package_price) > 0 ? View.VISIBLE : View.GONE);
        holder.tvPackagePrice.setText(nf.format(item.package_price));
        holder.llSendAmount.setVisibility(Utils.parseDouble(item.freight) > 0 ? View.VISIBLE : View.GONE);
        holder.tvSendAmount.setText(nf.format(item.freight));
        holder.tvIncome.setText(nf.format(item.amount));
        holder.tvNote.setText(TextUtils.isEmpty(item.intro) ? context.getString(R.string.无) : item.intro);
        holder.tvOrderNum.setText(item.order_id);
        holder.tvOrderTime.setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
        holder.tvPayType.setText("1".equals(item.online_pay) ? R.string.在线支付 : R.string.货到付款);
        holder.tvUserStatus.setText("1".equals(item.online_pay) ? "" : context.getString(R.string.用户需支付m));

        holder.tvCancel.setOnClickListener(null);
        holder.tvReceive.setOnClickListener(null);
        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        switch (JudgeOrderStatus.result(item.order_status, item.refund_status, item.comment_info, item.pei_type)) {
            case JudgeOrderStatus.REFUND_APPLY: // 拒绝／退款
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(R.string.拒绝);
                holder.tvReceive.setText(R.string.退款);
                holder.tvCancel.setOnClickListener(v -> changeListener.change("refuse", position));
                holder.tvReceive.setOnClickListener(v -> changeListener.change("back", position));
                break;
            case JudgeOrderStatus.REFUND_REFUSED: // 已拒绝
                showDone(holder, R.string.已拒绝);
                break;
            case JudgeOrderStatus.REFUNDED: // 已退款
                showDone(holder, R.string.已退款);
                break;
            default:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.GONE);
                break;
        }
    }

    private void showDone(ViewHolder holder, int textRes) {
        holder.tvCancel.setVisibility(View.GONE);
        holder.tvReceive.setVisibility(View.VISIBLE);
        holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
        holder.tvReceive.setText(textRes);
    }

    private void bindSanfangOrder(ViewHolderSecond holder, Item item) {
        SanfangOrderStatusHolder statusHolder = sanfangOrderStatusHolders.get(item.order_id);
        if (statusHolder == null) {
            statusHolder = new SanfangOrderStatusHolder(context);
            statusHolder.setOnOperationSuccessListener(() -> {
                if (sanfangOrderChangeListener != null) {
                    sanfangOrderChangeListener.change();
                }
            });
            sanfangOrderStatusHolders.put(item.order_id, statusHolder);
        }
        statusHolder.updateData(item);

        // 退款申请
        holder.rlOrderHeaderTuikuan.setVisibility(item.refund_info == null ? View.GONE : View.VISIBLE);
        if (item.refund_info != null) {
            holder.tvRefundTime.setText(Utils.convertDate(item.refund_info.dateline, "MM-dd HH:mm:ss"));
            holder.tvRefundText.setText(item.refund_info.reflect);
        }
        holder.tvOrderDayNum.setText("#" + item.day_num);
        holder.tvOrderTypeTag.setText("ele".equals(item.from) ? R.string.饿了么 : R.string.美团);
        holder.tvName.setText(item.contact);
        holder.tvOrderStatusLabel.setText(item.order_status_label);
        holder.tvReceiveAddress.setText(item.addr + (TextUtils.isEmpty(item.house) ? "" : item.house));
        holder.tvDistance.setText(item.juli);
        holder.ivLocation.setOnClickListener(v -> context.startActivity(getLookPathIntent(item)));
        holder.ivCallPhone.setOnClickListener(v -> Utils.dialPhone(context, context.getString(R.string.你确定要拨打客户电话吗), item.mobile));
        String payType = context.getString("1".equals(item.online_pay) ? R.string.在线支付 : R.string.货到付款);
        holder.tvPayType.setText(context.getString(R.string.pay_type_format, payType));
        holder.tvDeliveryTiem.setText(item.pei_time_label);

        boolean hasProduct = item.product != null && !item.product.isEmpty();
        holder.llOrderProductInfo.setVisibility(hasProduct ? View.VISIBLE : View.GONE);
        boolean isCollapsed = isCollapsed(item);
        holder.llProductContainer.setVisibility(isCollapsed ? View.GONE : View.VISIBLE);
        holder.tvExpandOrClose.setText(isCollapsed ? R.string.展开 : R.string.收起);
        holder.ivExpandOrClose.setSelected(isCollapsed);
        holder.llExpandBtn.setOnClickListener(v -> toggle(item));
        addProductViews(holder.llProductContainer, item);

        holder.tvDelivery_amount.setText(nf.format(item.freight));
        holder.tvTipAmount.setText(nf.format(item.tip));
        holder.tvTruePay.setText(nf.format(item.amount));
        holder.tvOrderNum.setText(context.getString(R.string.单号format, item.order_id));
        holder.tvPlaceOrderTime.setText(context.getString(R.string.下单format, Utils.convertDate(item.dateline, "MM-dd HH:mm")));
        holder.tvMark.setText(TextUtils.isEmpty(item.intro) ? context.getString(R.string.无) : item.intro);

        ArrayList<SanfangOrderStatusHolder.OrderOperation> operations = statusHolder.getOperations();
        holder.flOperation.setVisibility(operations.isEmpty() ? View.GONE : View.VISIBLE);
        holder.llOperationContainer.removeAllViews();
        for (SanfangOrderStatusHolder.OrderOperation operation : operations) {
            TextView tvOperation = (TextView) mInflater.inflate(R.layout.order_btn_layout, holder.llOperationContainer, false);
            tvOperation.setText(operation.operationTextRes);
            tvOperation.setTextColor(operation.textColor);
            tvOperation.setBackgroundResource(operation.backgroundRes);
            tvOperation.setOnClickListener(operation.listener);
            holder.llOperationContainer.addView(tvOperation);
        }
    }

    private boolean isCollapsed(Item item) {
        Boolean value = collapsed.get(item.order_id);
        return value == null || value;
    }

    private void toggle(Item item) {
        collapsed.put(item.order_id, !isCollapsed(item));
        notifyDataSetChanged();
    }

    /**
     * 商品清单：外卖订单按篮子（products），三方订单为 product
     */
    private void addProductViews(LinearLayout container, Item item) {
        container.removeAllViews();
        List<ProductInfo> productInfos = new ArrayList<>();
        if (item.products != null) {
            for (BasketInfo basketInfo : item.products) {
                if (basketInfo.getProduct() != null) {
                    productInfos.addAll(basketInfo.getProduct());
                }
            }
        } else if (item.product != null) {
            productInfos.addAll(item.product);
        }
        for (ProductInfo productInfo : productInfos) {
            View productView = mInflater.inflate(R.layout.adapter_product, container, false);
            ((TextView) productView.findViewById(R.id.tv_selected_classify)).setText(productInfo.product_name);
            ((TextView) productView.findViewById(R.id.tv_product_num)).setText("x" + productInfo.product_number);
            double totalPrice = Utils.parseDouble(productInfo.product_price) * Utils.parseInt(productInfo.product_number);
            ((TextView) productView.findViewById(R.id.tv_product_price)).setText(nf.format(totalPrice));
            container.addView(productView);
        }
    }

    private Intent getLookPathIntent(Item item) {
        Intent intent = new Intent();
        if (MyApplication.MAP.equals(Api.GAODE)) {
            intent.setClass(context, ShopMapActivity.class);
        } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
            intent.setClass(context, ShopMapActivityGMS.class);
        }
        intent.putExtra("lat", item.lat);
        intent.putExtra("lng", item.lng);
        return intent;
    }

    static class ViewHolder {
        TextView tvLabelNewUser;
        TextView tvContact;
        TextView tvMobile;
        TextView tvAddr;
        TextView tvDistance;
        TextView tvSendTime;
        LinearLayout llProduct;
        TextView tvCancel;
        TextView tvReceive;
        TextView tvIncome;
        TextView tvOrderNum;
        TextView tvOrderTime;
        TextView tvNote;
        TextView tvPackagePrice;
        LinearLayout llPackagePrice;
        TextView tvSendAmount;
        LinearLayout llSendAmount;
        ImageView ivCall;
        ImageView ivAddress;
        LinearLayout llExtend;
        LinearLayout llProductInfo;
        ImageView iv_extend;
        TextView tvExtendStatus;
        TextView tvBackTime;
        TextView tvBackReason;
        TextView tvOrderStatusLabel;
        TextView tvPayType;
        TextView tvUserStatus;
        TextView tvAddress;
        LinearLayout llDistance;
        TextView tvDayNum;
        ImageView ivDaiShou;
        TextView tvOrderTimes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSecond {
        RelativeLayout rlOrderHeaderTuikuan;
        TextView tvRefundTime;
        TextView tvRefundText;
        LinearLayout llOrderTitle;
        TextView tvOrderDayNum;
        TextView tvOrderTypeTag;
        TextView tvName;
        TextView tvOrderStatusLabel;
        RelativeLayout rlOrderAddressInfo;
        TextView tvDistance;
        TextView tvReceiveAddress;
        TextView tvPayType;
        TextView tvDeliveryTiem;
        LinearLayout llOrderProductInfo;
        LinearLayout llExpandBtn;
        TextView tvExpandOrClose;
        ImageView ivExpandOrClose;
        LinearLayout llProductContainer;
        LinearLayout llPriceInfo;
        TextView tvDelivery_amount;
        TextView tvTipAmount;
        RelativeLayout rlOrderInfo;
        TextView tvOrderNum;
        TextView tvPlaceOrderTime;
        TextView tvMark;
        ImageView ivCallPhone;
        FrameLayout flOperation;
        LinearLayout llOperationContainer;
        LinearLayout llTruePay;
        TextView tvTruePay;
        ImageView ivLocation;

        ViewHolderSecond(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnChangeListener {
        void change(String type, int position);
    }

    public interface OnSanfangOrderChangeListener {
        void change();
    }
}
