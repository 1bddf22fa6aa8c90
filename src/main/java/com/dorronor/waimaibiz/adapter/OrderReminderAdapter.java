/*
 * Shows a list of order Item records as reminder rows, each filled with the order's contact,
 * address, product baskets, fees, discounts, totals and action buttons. getView reuses or inflates
 * a row, reads its ViewHolder from the row tag and overwrites every part from the order at that
 * index. A map of collapse flags keyed by order_id outlives row recycling; the expand control
 * flips it and redraws the whole list. JudgeOrderStatus.results, given the adapter's type, picks
 * how the action button looks, and a click on the reply button is passed to the registered
 * OnChangeListener as the action "reminder" with the row position.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.ShopMapActivity;
import com.dorronor.waimaibiz.activity.ShopMapActivityGMS;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.JudgeOrderStatus;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderReminderAdapter extends BaseAdapter {
    /**
     * Shared formatter used for every money value shown in a row.
     */
    private final NumberFormatUtils nf;
    protected List<Item> datas = new ArrayList<>();
    /**
     * Maps order_id to true when that order's product list is collapsed; a missing key counts as
     * expanded.
     */
    HashMap<String, Boolean> selected = new HashMap<>();
    private LayoutInflater mInflater;

    private Context context;

    /**
     * Passed on every getView to JudgeOrderStatus.results to choose the button state.
     */
    private int type;

    /**
     * Loaded once from resources; basket i uses entry i modulo its length, parsed with
     * Color.parseColor, so the array must be non-empty and hold parseable colors.
     */
    private final String[] colorList;
    /**
     * May be null, in which case reply clicks do nothing.
     */
    OnChangeListener changeListener;

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public OrderReminderAdapter(Context context, int type) {
        this.type = type;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        nf = NumberFormatUtils.getInstance();
        colorList = context.getResources().getStringArray(R.array.color_list);
    }

    @Override
    public int getCount() {
        // setDatas can store null, so a null list is shown as zero rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the Item; callers wanting the order use
        // getDatas().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the given list reference and does not redraw; the caller must call
     * notifyDataSetChanged.
     */
    public void setDatas(List<Item> datas) {
        this.datas = datas;
    }

    /**
     * An empty page shows a toast and adds nothing; otherwise rows go onto the current list, which
     * must be non-null and accept addAll. No redraw happens here either.
     */
    public void appendDatas(List<Item> datas) {
        if (datas.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            this.datas.addAll(datas);
        }
    }

    public List<Item> getDatas() {
        return datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row keeps its holder in the tag, so inflation and binding run once per row
        // view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_order_reminder, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Item item = (Item) datas.get(position);
        viewHolder.tvOrderStatusLabel.setText(item.order_status_label);
        viewHolder.tvDayNum.setText("#" + item.day_num);
        viewHolder.tvContact.setText(item.contact);
        // Any non-empty value other than "0" shows the new-user label.
        if (!TextUtils.isEmpty(item.is_new)) {
            if (item.is_new.equals("0")) {  //不是新用户
                viewHolder.tvLabelNewUser.setVisibility(View.GONE);
            } else {  //是新用户
                viewHolder.tvLabelNewUser.setVisibility(View.VISIBLE);
            }
        }
        // The house text is appended straight after addr with no separator, e.g. addr "North Rd 5"
        // and house "Flat 2" give "North Rd 5Flat 2".
        if (TextUtils.isEmpty(item.house)) {
            viewHolder.tvAddr.setText(item.addr);
        } else {
            if (!TextUtils.isEmpty(item.addr))
                viewHolder.tvAddr.setText(item.addr + item.house);
        }
        viewHolder.tvDistance.setText(item.juli);
        viewHolder.tvSendTime.setText(item.pei_time_label);
        // The null check avoids unboxing a missing key; true hides the product block and sets the
        // toggle text to the expand string.
        if (selected.get(item.order_id) != null && selected.get(item.order_id)) {
            viewHolder.llProductInfo.setVisibility(View.GONE);
            viewHolder.iv_extend.setSelected(true);

            viewHolder.tvExtendStatus.setText(R.string.展开);
        } else {
            viewHolder.llProductInfo.setVisibility(View.VISIBLE);
            viewHolder.iv_extend.setSelected(false);
            viewHolder.tvExtendStatus.setText(R.string.收起);
        }
        // The first click on an order stores true (collapse), later clicks flip the flag;
        // notifyDataSetChanged rebinds every row so visibility follows the map.
        viewHolder.llExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.get(item.order_id) != null) {
                    selected.put(item.order_id, !selected.get(item.order_id));
                } else {
                    selected.put(item.order_id, true);
                }
                OrderReminderAdapter.this.notifyDataSetChanged();
            }
        });
        // Cleared first because a recycled row still holds the previous order's product views.
        viewHolder.llProduct.removeAllViews();
        List<BasketInfo> products = item.products;
        // With four colors, basket i = 5 takes colorList[1]. A basket header is added only when
        // there is more than one basket; single-basket orders show just the products.
        for (int i = 0; i < products.size(); i++) {
            int msgSize = colorList.length;
            int index = i % msgSize;
            BasketInfo basketInfo = products.get(i);
            View basketView = getBasketView(Color.parseColor(colorList[index]), basketInfo.getBasket_title(), viewHolder.llProduct);
            if (products.size() > 1) {
                viewHolder.llProduct.addView(basketView);
            }
            List<ProductInfo> product = basketInfo.getProduct();
            for (int j = 0; j < product.size(); j++) {
                View productView = getProductView(product.get(j), viewHolder.llProduct);
                viewHolder.llProduct.addView(productView);
            }
        }

        // An empty count_order leaves the text blank instead of formatting the template.
        String count_order = TextUtils.isEmpty(item.count_order) ? "" : context.getString(R.string.第次下单f, item.count_order);
        viewHolder.tvOrderTimes.setText(count_order);

        // Shown only when the value parses above zero, e.g. "0" hides the row; a non-numeric
        // string makes parseDouble throw.
        if (!TextUtils.isEmpty(item.package_price) && Double.parseDouble(item.package_price) > 0) {
            viewHolder.llPackagePrice.setVisibility(View.VISIBLE);
            viewHolder.tvPackagePrice.setText(nf.format(item.package_price));
        } else {
            viewHolder.llPackagePrice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.freight) && Double.parseDouble(item.freight) > 0) {
            viewHolder.llSendAmount.setVisibility(View.VISIBLE);
            viewHolder.tvSendAmount.setText(nf.format(item.freight));
        } else {
            viewHolder.llSendAmount.setVisibility(View.GONE);
        }
        // Rebuilt on every bind, like the product list.
        initDiscountInfo(item.youhui, viewHolder);

        viewHolder.tvIncome.setText(nf.format(item.amount));
        viewHolder.tvOrderNum.setText(item.order_id);
        // dateline is turned into text with Utils.convertDate and this pattern.
        String time = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        viewHolder.tvOrderTime.setText(time);

        viewHolder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Utils.dialPhone(context, context.getString(R.string.你确定要拨打客户电话吗), item.mobile);
            }
        });
        viewHolder.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // MyApplication.MAP picks which map activity gets the order's lat and lng.
                if (MyApplication.MAP.equals(Api.GAODE)) {
                    intent.setClass(context, ShopMapActivity.class);
                    intent.putExtra("lat", item.lat);
                    intent.putExtra("lng", item.lng);
                } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                    intent.setClass(context, ShopMapActivityGMS.class);
                    intent.putExtra("lat", item.lat);
                    intent.putExtra("lng", item.lng);
                }
                context.startActivity(intent);
            }
        });


        if (TextUtils.isEmpty(item.intro)) {
            viewHolder.tvNote.setText(R.string.无);
        } else {
            viewHolder.tvNote.setText(item.intro);
        }
        // Only codes 116, 117 and 118 change the buttons; 116 hides both, 117 makes tvReceive a
        // blue reply button, and 118 grays it with the replied text.
        switch (JudgeOrderStatus.results(type, item)) {
            case 116:
                viewHolder.tvCancel.setVisibility(View.GONE);
                viewHolder.tvReceive.setVisibility(View.GONE);
                break;
            case 117:
                viewHolder.tvReceive.setText("回复催单");
                viewHolder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
                viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index captured when this row was bound, so the listener
                        // receives the row as drawn.
                        if (changeListener != null)
                            changeListener.change("reminder", position);
                    }
                });
                break;
            case 118:
                viewHolder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                viewHolder.tvReceive.setText("已回复");
                break;

            default:
                break;
        }

        // online_pay "1" means online payment; any other value, including null, selects the
        // on-delivery texts.
        if ("1".equals(item.online_pay)) {
            viewHolder.tvPayType.setText(R.string.在线支付);
        } else {
            viewHolder.tvPayType.setText(R.string.货到付款);
            viewHolder.tvUserStatus.setText(R.string.用户需支付m);
        }
        // The marker appears only when pei_type is "1" and online_pay is exactly "0".
        if ("1".equals(item.pei_type) && "0".equals(item.online_pay)) {
            viewHolder.ivDaiShou.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivDaiShou.setVisibility(View.GONE);
        }
        return convertView;

    }

    /**
     * One row is inflated per discount, with the title and the amount prefixed by a minus sign,
     * e.g. amount "3" shows as "-" followed by the formatted 3.
     */
    private void initDiscountInfo(List<DiscountInfoBean> infoBeanList, ViewHolder viewHolder) {
        viewHolder.llYouhui.removeAllViews();
        if (infoBeanList == null || infoBeanList.size() == 0)
            return;
        for (DiscountInfoBean infoBean : infoBeanList) {
            // Inflating with the parent but not attaching keeps the parent's layout params; the
            // row is added below.
            View itemView = mInflater.inflate(R.layout.item_discount_info_layout, viewHolder.llYouhui, false);
            TextView name = itemView.findViewById(R.id.tv_discount_name);
            TextView price = itemView.findViewById(R.id.tv_discount_price);
            name.setText(infoBean.getTitle());
            price.setText(String.format("-%s", NumberFormatUtils.getInstance().format(Utils.parseDouble(infoBean.getAmount()))));
            viewHolder.llYouhui.addView(itemView);
        }
    }

    /**
     * The line total is unit price times quantity, e.g. price "12.5" and number "2" give 25.0
     * before formatting.
     */
    private View getProductView(ProductInfo productInfo, ViewGroup parent) {
        LinearLayout selectView = (LinearLayout) mInflater.inflate(R.layout.adapter_product, parent, false);
        TextView classify = selectView.findViewById(R.id.tv_selected_classify);
        TextView product_num = selectView.findViewById(R.id.tv_product_num);
        TextView product_price = selectView.findViewById(R.id.tv_product_price);
        classify.setText(productInfo.product_name);
        product_num.setText(String.format("x%s", productInfo.product_number));
        double price = Utils.parseDouble(productInfo.product_price) * Utils.parseInt(productInfo.product_number);
        product_price.setText(nf.format(price));
        return selectView;
    }

    /**
     * Builds a basket header: a color stripe from colorList and the basket title.
     */
    private View getBasketView(int color, String title, ViewGroup parent) {
        View selectView = mInflater.inflate(R.layout.item_basket_layout, parent, false);
        View view = selectView.findViewById(R.id.v_tag);
        TextView name = selectView.findViewById(R.id.tv_name);
        view.setBackgroundColor(color);
        name.setText(title);
        return selectView;
    }

    /**
     * ButterKnife.bind fills these fields from the row view; getView stores the holder as that
     * row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.tv_userStatus)
        TextView tvUserStatus;// 用户是否需要支付
        @BindView(R.id.tv_label_newuser)
        TextView tvLabelNewUser;//外卖新用户
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_addr)
        TextView tvAddr;//地址
        @BindView(R.id.tv_distance)
        TextView tvDistance;//距离
        @BindView(R.id.tv_send_time)
        TextView tvSendTime;//送达时间
        @BindView(R.id.ll_product)
        LinearLayout llProduct;
        @BindView(com.dida.shop.R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_receive)
        TextView tvReceive;
        @BindView(R.id.tv_income)
        TextView tvIncome;
        @BindView(com.dida.shop.R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.tv_package_price)
        TextView tvPackagePrice;
        @BindView(R.id.ll_package_price)
        LinearLayout llPackagePrice;
        @BindView(R.id.tv_send_amount)
        TextView tvSendAmount;
        @BindView(R.id.ll_send_amount)
        LinearLayout llSendAmount;
        @BindView(R.id.iv_call)
        ImageView ivCall;
        @BindView(R.id.iv_address)
        ImageView ivAddress;
        @BindView(R.id.ll_extend)
        LinearLayout llExtend;
        @BindView(R.id.ll_product_info)
        LinearLayout llProductInfo;
        @BindView(R.id.iv_extend)
        ImageView iv_extend;
        @BindView(R.id.tv_extend_status)
        TextView tvExtendStatus;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(com.dida.shop.R.id.tv_order_status_label)
        TextView tvOrderStatusLabel;
        @BindView(R.id.tv_day_num)
        TextView tvDayNum;
        @BindView(R.id.iv_huodao)
        ImageView ivDaiShou;
        @BindView(R.id.tv_order_times)
        TextView tvOrderTimes;
        @BindView(R.id.ll_youhui)
        LinearLayout llYouhui;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives row actions; the adapter sends only "reminder" with the row position.
     */
    public interface OnChangeListener {
        void change(String action, int position);
    }

}
