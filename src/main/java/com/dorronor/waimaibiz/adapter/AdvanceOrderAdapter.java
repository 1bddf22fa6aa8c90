/*
 * Supplies an AdapterView with one row per order Item, read from the datas list. getView reuses a
 * recycled row and its ViewHolder when one is passed in. It then fills contact, status, fee,
 * address and payment views from the item, rebuilds the basket, product and discount lines in
 * child LinearLayouts, and wires click handlers. Per-order collapse state lives in the selected
 * map keyed by order_id, so it survives row recycling, and type decides which action buttons show.
 * Cancel and accept taps are forwarded by position to the OnChangeListener, while the call and map
 * buttons act directly through Utils and a started activity.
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

import androidx.core.content.ContextCompat;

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
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdvanceOrderAdapter extends BaseAdapter {

    protected List<Item> datas = new ArrayList<Item>();
    /**
     * Stays -1 until setType is called. Only 0 shows the accept button, so any other value, this
     * default included, leaves just the cancel button.
     */
    private int type = -1;
    private Context context;
    private LayoutInflater mInflater;
    OnChangeListener changeListener;

    /**
     * Maps order_id to a collapsed flag: true hides that order's product block, while false or no
     * entry shows it.
     */
    HashMap<String, Boolean> selected = new HashMap<>();
    /**
     * Colour strings from R.array.color_list, used one per basket in turn. Each must be accepted
     * by Color.parseColor. The array must not be empty while any order has baskets, because
     * getView takes the basket index modulo its length.
     */
    private final String[] colorList;

    private final NumberFormatUtils nf;

    public AdvanceOrderAdapter(Context context) {
        super();
        this.context = context;
        mInflater = LayoutInflater.from(context);
        nf = NumberFormatUtils.getInstance();
        colorList = context.getResources().getStringArray(R.array.color_list);

    }


    /**
     * Also redraws the rows, so button visibility follows the new type at once.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed index, not the Item, so read orders through getDatas() instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends in place without notifying, so the caller must call notifyDataSetChanged to show the
     * new rows. An empty list shows a short toast and leaves datas unchanged.
     */
    public void appendDatas(List<Item> list) {
        if (list.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            datas.addAll(list);
        }
    }

    public List<Item> getDatas() {
        return datas;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * here; it does not notify either. A null list gives a count of 0.
     */
    public void setDatas(List<Item> datas) {
        this.datas = datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled row, a new one is inflated and its holder stored as the tag; otherwise
        // the stored holder is reused, skipping the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_advance_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Item item = datas.get(position);
        holder.tvContact.setText(item.contact);
        // Visibility changes only when is_new is non-empty: "0" hides the new-user label and any
        // other value shows it.
        if (!TextUtils.isEmpty(item.is_new)) {
            if (item.is_new.equals("0")) {
                holder.tvLabelNewUser.setVisibility(View.GONE);
            } else {
                holder.tvLabelNewUser.setVisibility(View.VISIBLE);
            }
        }
        holder.tvOrderStatusLabel.setText(item.order_status_label);
        holder.tvDayNum.setText("#" + item.day_num);
//        判断是否是货到付款
        if ("1".equals(item.pei_type) && "0".equals(item.online_pay)) {
            holder.ivDaiShou.setVisibility(View.VISIBLE);
        } else {
            holder.ivDaiShou.setVisibility(View.GONE);
        }

        holder.tvSendTime.setText(item.pei_time_label);

        //初始化
        if (selected.get(item.order_id) != null && selected.get(item.order_id)) {
            // A stored true means collapsed: the product block is hidden and the toggle is marked
            // selected. No entry or false gives the expanded state.
            holder.llProductInfo.setVisibility(View.GONE);
            holder.iv_extend.setSelected(true);
            holder.tvExtendStatus.setText(R.string.展开);
        } else {
            holder.llProductInfo.setVisibility(View.VISIBLE);
            holder.iv_extend.setSelected(false);
            holder.tvExtendStatus.setText(R.string.收起);
        }
        holder.llExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap on an order with no entry stores true, which collapses it, and
                // later taps flip the flag: absent → true → false → true. notifyDataSetChanged
                // then redraws, so getView reapplies the state above.
                if (selected.get(item.order_id) != null) {
                    selected.put(item.order_id, !selected.get(item.order_id));
                } else {
                    selected.put(item.order_id, true);
                }
                notifyDataSetChanged();
            }
        });

        // Clears lines left in the recycled row before rebuilding; otherwise a previous order's
        // products would stay in the list.
        holder.llProduct.removeAllViews();
        List<BasketInfo> products = item.products;
        for (int i = 0; i < products.size(); i++) {
            // Colours cycle by basket index: with 3 colours, baskets 0, 1, 2 and 3 use colours 0,
            // 1, 2 and 0.
            int i1 = i % colorList.length;
            BasketInfo basketInfo = products.get(i);
            View basketView = getBasketView(Color.parseColor(colorList[i1]), basketInfo.getBasket_title(), holder.llProduct);
            // A header view is built for every basket but added only when the order has more than
            // one basket, so a single-basket order shows just its products.
            if (products.size() > 1) {
                holder.llProduct.addView(basketView);
            }
            List<ProductInfo> product = basketInfo.getProduct();
            for (int j = 0; j < product.size(); j++) {
                View productView = getProductView(product.get(j), holder.llProduct);
                holder.llProduct.addView(productView);
            }
        }
        String str;
        // An empty count_order blanks the text, so a recycled row does not keep another order's
        // count.
        if (TextUtils.isEmpty(item.count_order)) {
            str = "";
        } else {
            str = context.getString(R.string.第次下单f, item.count_order);
        }

        holder.tvOrderTimes.setText(str);
        // The packing fee row appears only for a positive amount; "0" or an empty value hides it.
        // A non-empty value that is not a number makes parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(item.package_price) && Double.parseDouble(item.package_price) > 0) {
            holder.llPackagePrice.setVisibility(View.VISIBLE);
            holder.tvPackagePrice.setText(nf.format(item.package_price));
        } else {
            holder.llPackagePrice.setVisibility(View.GONE);
        }

        // Same rule for the delivery fee: it shows only when positive, and a non-numeric value
        // throws.
        if (!TextUtils.isEmpty(item.freight) && Double.parseDouble(item.freight) > 0) {
            holder.llSendAmount.setVisibility(View.VISIBLE);
            holder.tvSendAmount.setText(nf.format(item.freight));
        } else {
            holder.llSendAmount.setVisibility(View.GONE);
        }
        // Must run on every bind, because it also removes the discount rows of the previous order.
        initDiscountInfo(item.youhui, holder);
        holder.tvIncome.setText(nf.format(item.amount));
        holder.tvOrderNum.setText(item.order_id);
        String date = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(date);

        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        holder.tvReceive.setTextColor(ContextCompat.getColor(context, R.color.white));


        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.dialPhone(context, context.getString(R.string.你确定要拨打客户电话吗), item.mobile);
            }
        });
        // 查看地址
        holder.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Picks the map screen from MyApplication.MAP; both screens get the customer's lat
                // and lng under the same extra keys.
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
            holder.tvNote.setText(R.string.无);
        } else {
            holder.tvNote.setText(item.intro);
        }

        // 配送类型显示地址，自提显示店内自提
        if ("3".equals(item.pei_type)) {
            // A pei_type of "3" means in-store pickup: the address label and text are fixed, and
            // the distance row is hidden.
            holder.tvAddress.setText("自提地址:");
            holder.tvAddr.setText("店内自提");
            holder.llDistance.setVisibility(View.GONE);
        } else {
            holder.tvAddress.setText("收货地址:");
            // With no house, addr alone is shown. With both, they are joined without a separator,
            // so addr "A Road 1" and house "Flat 2" give "A Road 1Flat 2".
            if (TextUtils.isEmpty(item.house)) {
                holder.tvAddr.setText(item.addr);
            } else if (!TextUtils.isEmpty(item.addr)) {
                holder.tvAddr.setText(item.addr + item.house);
            }

            holder.llDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText(item.juli);
        }

        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        // type = 0 时显示取消和接单按钮，否则只显示取消按钮
        if (type == 0) {
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvReceive.setVisibility(View.VISIBLE);
        } else {
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvReceive.setVisibility(View.GONE);
        }

        // position is captured at bind time. The listener gets "cancel" here and "eatout" from the
        // accept button, and nothing happens when no listener is set.
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) {
                    changeListener.change("cancel", position);
                }
            }
        });
        holder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) {
                    changeListener.change("eatout", position);
                }
            }
        });

        // Only "1" counts as online payment. Any other value, null included, shows cash on
        // delivery and also sets the amount-due text.
        if ("1".equals(item.online_pay)) {
            holder.tvPayType.setText(R.string.在线支付);
        } else {
            holder.tvPayType.setText(R.string.货到付款);
            holder.tvUserStatus.setText(R.string.用户需支付m);
        }
        return convertView;
    }

    //    初始化优惠信息
    private void initDiscountInfo(List<DiscountInfoBean> youhui, ViewHolder holder) {
        // Clearing comes before the empty check, so an order without discounts shows no rows left
        // over from a recycled row.
        holder.llYouhui.removeAllViews();
        if (youhui == null || youhui.size() == 0) {
            return;
        }
        for (DiscountInfoBean bean : youhui) {
            // Inflated with the container as parent so it gets layout params, but not attached; it
            // is added explicitly below.
            View root = mInflater.inflate(R.layout.item_discount_info_layout, holder.llYouhui, false);
            TextView tvDiscountName = (TextView) root.findViewById(R.id.tv_discount_name);
            TextView tvDiscountPrice = (TextView) root.findViewById(R.id.tv_discount_price);
            tvDiscountName.setText(bean.getTitle());
            // Each amount is shown as a deduction: "-" followed by the formatted value.
            tvDiscountPrice.setText(String.format("-%s", NumberFormatUtils.getInstance().format(Utils.parseDouble(bean.getAmount()))));
            holder.llYouhui.addView(root);
        }
    }

    // 获取每个Item中的Product
    private View getProductView(ProductInfo productInfo, ViewGroup parent) {
        // Builds one product line: the name, "x" plus the quantity string as given, and the line
        // total.
        LinearLayout convertView = (LinearLayout) mInflater.inflate(R.layout.adapter_product, parent, false);
        TextView tvClassify = (TextView) convertView.findViewById(R.id.tv_selected_classify);
        TextView tvNum = (TextView) convertView.findViewById(R.id.tv_product_num);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_product_price);
        tvClassify.setText(productInfo.product_name);
        tvNum.setText(String.format("x%s", productInfo.product_number));

        double price = Utils.parseDouble(productInfo.product_price);
        int num = Utils.parseInt(productInfo.product_number);
        // The line total is unit price times quantity; for example, price "12.5" and number "2"
        // give 25.0 before formatting.
        double productPrice = price * num;
        tvPrice.setText(nf.format(productPrice));
        return convertView;
    }

    /**
     * Builds a basket header: a colour strip tinted with the given colour, plus the basket title.
     * The caller decides whether to add it.
     */
    private View getBasketView(int parseColor, String basket_title, ViewGroup parent) {
        View root = mInflater.inflate(R.layout.item_basket_layout, parent, false);
        View vTag = root.findViewById(R.id.v_tag);
        TextView tvName = (TextView) root.findViewById(R.id.tv_name);
        vTag.setBackgroundColor(parseColor);
        tvName.setText(basket_title);
        return root;
    }


    /**
     * Cached views of one row, stored as the row's tag. Field names must match those the binder
     * assigns and clears.
     */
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

        //        订单详情
        LinearLayout llExtend;
        LinearLayout llProductInfo;
        ImageView iv_extend;
        TextView tvExtendStatus;

        TextView tvPayType;

        LinearLayout llDistance;
        TextView tvAddress;

        TextView tvOrderStatusLabel;
        TextView tvUserStatus;
        LinearLayout ll_AllStatus;
        ImageView ivDaiShou;
        TextView tvDayNum;
        TextView tvOrderTimes;
        LinearLayout llYouhui;

        ViewHolder(View view) {
            // Fills every field through the binder, which throws if the inflated layout lacks any
            // required id or a view has the wrong type.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives row actions by position: "cancel" or "eatout" from this adapter. The position
     * indexes getDatas().
     */
    public interface OnChangeListener {
        void change(String str, int position);
    }


}
