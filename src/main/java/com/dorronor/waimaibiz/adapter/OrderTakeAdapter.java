/*
 * Adapts a list of order items to rows of a ListView-style widget, and reports the receive tap for
 * a row to a listener. Callers fill the list with setDatas or appendDatas; neither method
 * refreshes the list, so the caller triggers that itself. getView inflates a row only when none is
 * recycled, binds a ButterKnife view holder to it and adds an expand/collapse toggle for the
 * product section. It then copies contact, address, fee, discount, income, order id, time and note
 * values into the holder's views. The listener set through setChangeListener receives the action
 * "verifi" with the row's position.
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
public class OrderTakeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Starts empty; setDatas may replace it with any list, including null, which getCount reports
     * as zero rows.
     */
    protected List<Item> datas = new ArrayList<>();
    private NumberFormatUtils nf;
    /**
     * Receives an action name and a row position; getView only ever sends "verifi".
     */
    public interface OnChangeListener {
        void change(String action, int position);
    }
    /**
     * Has to be set before a receive button is tapped, because the click handler calls it without
     * checking it.
     */
    OnChangeListener changeListener;
    public OrderTakeAdapter(Context mContext) {
        this.context = mContext;
        nf = NumberFormatUtils.getInstance();
        mInflater = LayoutInflater.from(mContext);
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
        // Returns the position rather than the Item, so callers read the data through getDatas
        // instead.
        return position;
    }

    public void setDatas(List<Item> mDatas) {
        // Keeps the caller's list itself, so later appendDatas calls also grow that caller-held
        // list.
        this.datas = mDatas;
    }

    public void appendDatas(List<Item> mDatas) {
        // An empty page is treated as the end of the data: it shows a short "no more data" toast
        // and leaves the list unchanged.
        if (mDatas.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            datas.addAll(mDatas);
        }
    }

    public List<Item> getDatas() {
        return datas;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        // The expand toggle is attached only when a new row is inflated, so each physical row view
        // gets one listener, which is reused for whatever position it later shows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_order_take, null);
            mViewHolder = new ViewHolder(convertView);
            final LinearLayout llExtend = (LinearLayout) convertView.findViewById(R.id.ll_extend);
            final ImageView ivExtend = (ImageView) convertView.findViewById(R.id.iv_extend);
            final LinearLayout llProductInfo = (LinearLayout) convertView.findViewById(R.id.ll_product_info);
            // The icon starts selected to match the listener's initial expanded state.
            ivExtend.setSelected(true);
            llExtend.setOnClickListener(new View.OnClickListener() {
                // Expanded state lives in this listener, so it belongs to the row view, not to an
                // order item.
                private boolean isExtend = true;

                @Override
                public void onClick(View v) {
                    // The first tap flips true to false, so it hides the product info and
                    // deselects the icon; the next tap shows it again.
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
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        Item item = datas.get(position);
        mViewHolder.tvContact.setText(item.contact);
        mViewHolder.tvMobile.setText(item.mobile);
        // With no house, the text is just addr. With a house, it is addr and house joined with no
        // separator, and it is set only when addr is non-empty; e.g. "X Rd" + "Rm 2" gives "X RdRm
        // 2".
        if (TextUtils.isEmpty(item.house)) {
            mViewHolder.tvAddr.setText(item.addr);

        } else {
            if (!TextUtils.isEmpty(item.addr))
                mViewHolder.tvAddr.setText(item.addr + item.house);
        }
        mViewHolder.tvDistance.setText(item.juli);
        mViewHolder.tvSendTime.setText(item.pei_time_label);
        // The product container is emptied on each bind so a recycled row shows none of the
        // previous item's product views; nothing is added back here.
        mViewHolder.llProduct.removeAllViews();

        // Each fee or discount row is shown only when its string is non-empty and parses above
        // zero; e.g. "0.00" hides the row and "2.5" shows it formatted. A non-numeric string makes
        // parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(item.package_price) && Double.parseDouble(item.package_price) > 0) {
            mViewHolder.llPackagePrice.setVisibility(View.VISIBLE);
            mViewHolder.tvPackagePrice.setText(nf.format(item.package_price));
        } else {
            mViewHolder.llPackagePrice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.freight) && Double.parseDouble(item.freight) > 0) {
            mViewHolder.llSendAmount.setVisibility(View.VISIBLE);
            mViewHolder.tvSendAmount.setText(nf.format(item.freight));
        } else {
            mViewHolder.llSendAmount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.first_youhui) && Double.parseDouble(item.first_youhui) > 0) {
            mViewHolder.llFirstDiscount.setVisibility(View.VISIBLE);
            mViewHolder.tvFirstDiscount.setText(nf.format(item.first_youhui));
        } else {
            mViewHolder.llFirstDiscount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.hongbao) && Double.parseDouble(item.hongbao) > 0) {
            mViewHolder.llRedPacketDiscount.setVisibility(View.VISIBLE);
            mViewHolder.tvRedPacketDiscount.setText(nf.format(item.hongbao));
        } else {
            mViewHolder.llRedPacketDiscount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.order_youhui) && Double.parseDouble(item.order_youhui) > 0) {
            mViewHolder.llAbstractDiscount.setVisibility(View.VISIBLE);
            mViewHolder.tvAbstractDiscount.setText(nf.format(item.order_youhui));
        } else {
            mViewHolder.llAbstractDiscount.setVisibility(View.GONE);
        }
        // Income is formatted unconditionally, unlike the optional fee and discount rows above.
        mViewHolder.tvIncome.setText(nf.format(item.shop_amount));
        mViewHolder.tvOrderNum.setText(item.order_id);

        String time = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        mViewHolder.tvOrderTime.setText(time);
        // An empty note falls back to the string resource 无.
        if (TextUtils.isEmpty(item.intro)) {
            mViewHolder.tvNote.setText(R.string.无);
        } else {
            mViewHolder.tvNote.setText(item.intro);
        }
        // The click listener is replaced on every bind so that it captures the position currently
        // shown, not the one the row was first inflated for.
        mViewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeListener.change("verifi", position);
            }
        });
        return convertView;
    }


    /**
     * ButterKnife.bind in the constructor fills these fields from the row view, using the binder
     * class for this holder that sets and clears the same fields.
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
        @BindView(R.id.tv_receive)
        TextView tvReceive;
        @BindView(R.id.tv_income)
        TextView tvIncome;
        @BindView(R.id.tv_order_num)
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
        @BindView(R.id.tv_first_discount)
        TextView tvFirstDiscount;
        @BindView(R.id.ll_first_discount)
        LinearLayout llFirstDiscount;
        @BindView(R.id.tv_red_packet_discount)
        TextView tvRedPacketDiscount;
        @BindView(R.id.ll_red_packet_discount)
        LinearLayout llRedPacketDiscount;
        @BindView(R.id.tv_abstract_discount)
        TextView tvAbstractDiscount;
        @BindView(R.id.ll_abstract_discount)
        LinearLayout llAbstractDiscount;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
