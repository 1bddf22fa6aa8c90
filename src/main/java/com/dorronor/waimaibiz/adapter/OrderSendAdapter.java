/*
 * Shows a list of orders waiting for delivery, one row per Item. Each row shows the contact,
 * address, distance and delivery time. Fee and discount lines appear only when their amount is
 * above zero, followed by the income, order number, time and note. Rows reuse convertView with the
 * ViewHolder stored as its tag, and a new row gets a product section that starts expanded and
 * toggles on tap. The Send and Print buttons report a tag and the row position to the
 * OnChangeListener. Neither setDatas nor appendDatas calls notifyDataSetChanged, so the caller
 * must do that to refresh the list.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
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

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class OrderSendAdapter extends BaseAdapter {
    /**
     * Starts as an empty ArrayList. setDatas replaces it with the caller's own list object, so
     * later appends change that caller's list too.
     */
    protected List<Item> datas = new ArrayList<>();

    /**
     * Receives "send" or "print" taps. It must be set through setChangeListener before a row
     * button is tapped.
     */
    OnChangeListener changeListener;

    private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局

    /**
     * One formatter instance from getInstance formats every money value in the rows.
     */
    private final NumberFormatUtils nf;

    private Context context;

    public OrderSendAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        nf = NumberFormatUtils.getInstance();
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        // A null list from setDatas counts as zero rows, so nothing is drawn.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the Item. Callers that need the order read
        // getDatas().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDatas(List<Item> datas) {
        this.datas = datas;
    }

    public List<Item> getDatas() {
        return this.datas;
    }

    /**
     * An empty batch leaves the list unchanged and shows a short toast. Otherwise the items are
     * added to the current list, which must accept addAll.
     */
    public void appendDatas(List<Item> moreDatas) {
        if (moreDatas.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            datas.addAll(moreDatas);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;//创建布局对象
        // Only a freshly inflated row gets its holder and its expand listener. A recycled row
        // keeps both from when it was created.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_order_send, null);
            holder = new ViewHolder(convertView);
            final LinearLayout llExtend = (LinearLayout) convertView.findViewById(R.id.ll_extend);
            final ImageView ivExtend = (ImageView) convertView.findViewById(R.id.iv_extend);
            final LinearLayout llProductInfo = (LinearLayout) convertView.findViewById(R.id.ll_product_info);
            // The product section starts visible, and the arrow's selected state mirrors it:
            // selected means expanded.
            llProductInfo.setVisibility(View.VISIBLE);
            ivExtend.setSelected(true);

            llExtend.setOnClickListener(new View.OnClickListener() {
                // This flag belongs to the row view, not to an Item. A recycled row therefore
                // keeps its last expanded or collapsed state when it shows another order. Starting
                // from true, one tap gives false (hidden, arrow unselected), and a second tap
                // gives true again.
                private boolean isExtend = true;

                @Override
                public void onClick(View v) {
                    isExtend = !isExtend;
                    if (isExtend) {
                        ivExtend.setSelected(true);
                        llProductInfo.setVisibility(View.VISIBLE);
                    } else {
                        ivExtend.setSelected(false);
                        llProductInfo.setVisibility(View.GONE);
                    }

                }
            });

            // Storing the holder lets later calls skip the view lookups and the listener setup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 设置数据
        Item item = datas.get(position);
        holder.tvContact.setText(item.contact);
        holder.tvMobile.setText(item.mobile);
        // If house is empty, addr is shown alone. If both are present, they are joined with no
        // separator, so "12 Main St" plus "Room 3" shows "12 Main StRoom 3".
        if (TextUtils.isEmpty(item.house)) {
            holder.tvAddr.setText(item.addr);
        } else if (!TextUtils.isEmpty(item.addr)) {
            holder.tvAddr.setText(item.addr + item.house);
        }
        holder.tvDistance.setText(item.juli);
        holder.tvSendTime.setText(item.pei_time_label);

        // Clears any children left from the item this row showed before. This method adds none
        // back.
        holder.llProduct.removeAllViews();

        // 包装费
        if (!TextUtils.isEmpty(item.package_price) && Double.parseDouble(item.package_price) > 0) {
            // This block and the four after it share one rule: the row shows only when the string
            // is non-empty and parses above zero. For example, "0.00" hides the row, while "2.5"
            // shows it with the formatted amount. Every branch sets visibility so a recycled row
            // cannot keep a stale state.
            holder.llPackagePrice.setVisibility(View.VISIBLE);
            holder.tvPackagePrice.setText(nf.format(item.package_price));
        } else {
            holder.llPackagePrice.setVisibility(View.GONE);
        }
        // 物流配送费
        if (!TextUtils.isEmpty(item.freight) && Double.parseDouble(item.freight) > 0) {
            holder.llSendAmount.setVisibility(View.VISIBLE);
            holder.tvSendAmount.setText(nf.format(item.freight));
        } else {
            holder.llSendAmount.setVisibility(View.GONE);
        }
        // 首单立减
        if (!TextUtils.isEmpty(item.first_youhui) && Double.parseDouble(item.first_youhui) > 0) {
            holder.llFirstDiscount.setVisibility(View.VISIBLE);
            holder.tvFirstDiscount.setText(nf.format(item.first_youhui));
        } else {
            holder.llFirstDiscount.setVisibility(View.GONE);
        }
        // 是否有使用红包
        if (!TextUtils.isEmpty(item.hongbao) && Double.parseDouble(item.hongbao) > 0) {
            holder.llRedPacketDiscount.setVisibility(View.VISIBLE);
            holder.tvRedPacketDiscount.setText(nf.format(item.hongbao));
        } else {
            holder.llRedPacketDiscount.setVisibility(View.GONE);
        }
        // 满减优惠
        if (!TextUtils.isEmpty(item.order_youhui) && Double.parseDouble(item.order_youhui) > 0) {
            holder.llAbstractDiscount.setVisibility(View.VISIBLE);
            holder.tvAbstractDiscount.setText(nf.format(item.order_youhui));
        } else {
            holder.llAbstractDiscount.setVisibility(View.GONE);
        }

        // Income has no visibility check and is always shown, even when it is zero.
        holder.tvIncome.setText(nf.format(item.shop_amount));

        holder.tvOrderNum.setText(item.order_id);
        // The raw dateline is turned into text by Utils.convertDate with a minute-precision
        // pattern.
        String orderTime = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(orderTime);
        if (TextUtils.isEmpty(item.intro)) {
            // An empty intro shows a fixed string resource instead of blank text.
            holder.tvNote.setText(R.string.无);
        } else {
            holder.tvNote.setText(item.intro);
        }

        // Reassigned on every bind so the listener holds this call's position, not the one from
        // the row's earlier item.
        holder.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("send", position);
            }
        });

        holder.tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("print", position);
            }
        });

        return convertView;

    }

    /**
     * Its fields are filled in the constructor by ButterKnife through the ViewBinder above. Each
     * annotated id must exist in the inflated layout.
     */
    static class ViewHolder {
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_send_time)
        TextView tvSendTime;
        @BindView(R.id.ll_product)
        LinearLayout llProduct;
        // 包装费
        @BindView(R.id.tv_package_price)
        TextView tvPackagePrice;
        @BindView(R.id.ll_package_price)
        LinearLayout llPackagePrice;

        // 配送费
        @BindView(R.id.tv_send_amount)
        TextView tvSendAmount;
        @BindView(R.id.ll_send_amount)
        LinearLayout llSendAmount;

        // 首单立减
        @BindView(R.id.tv_first_discount)
        TextView tvFirstDiscount;
        @BindView(R.id.ll_first_discount)
        LinearLayout llFirstDiscount;

        // 红包优惠
        @BindView(R.id.tv_red_packet_discount)
        TextView tvRedPacketDiscount;
        @BindView(R.id.ll_red_packet_discount)
        LinearLayout llRedPacketDiscount;

        // 满减优惠
        @BindView(R.id.tv_abstract_discount)
        TextView tvAbstractDiscount;
        @BindView(R.id.ll_abstract_discount)
        LinearLayout llAbstractDiscount;

        @BindView(R.id.tv_income)
        TextView tvIncome;
        @BindView(com.dida.shop.R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.tv_send)
        TextView tvSend;
        @BindView(R.id.tv_print)
        TextView tvPrint;

        /**
         * Throws if any required id is missing from the view, so the holder is never left half
         * bound.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * tag is "send" or "print", and position indexes the list returned by getDatas.
     */
    public interface OnChangeListener {
        void change(String tag, int position);
    }
}
