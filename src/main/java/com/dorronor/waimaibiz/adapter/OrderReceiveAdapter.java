/*
 * Supplies rows of orders, held as Item objects, to a list widget, inflating a row layout once per
 * new view and caching its child views in a ViewHolder through the view tag. getView copies
 * contact, address, fee lines, income, order number, time and note from the Item into the holder,
 * hiding each fee line whose amount is empty or not above zero. Taps on the cancel and receive
 * buttons go to the single OnChangeListener as the actions "give_up" and "receive" with the row
 * position. setDatas replaces the list and appendDatas adds to it; the adapter never calls
 * notifyDataSetChanged itself.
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
public class OrderReceiveAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Shared formatter from NumberFormatUtils.getInstance, used for every money value shown in a
     * row.
     */
    private final NumberFormatUtils nf;

    /**
     * Callback for the two row buttons: action is "give_up" or "receive", and position is the
     * index that getView was called with.
     */
    public interface OnChangeListener {
        public void change(String action, int position);
    }

    private int type = -1;
    /**
     * Read inside the button click handlers when a tap happens, so it must be set before a button
     * can be tapped.
     */
    OnChangeListener changeListener;

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Backing list; getCount treats null as zero rows.
     */
    protected List<Item> datas = new ArrayList<>();

    public OrderReceiveAdapter(Context context, int type) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.type = type;
        nf = NumberFormatUtils.getInstance();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the caller's list itself, without copying; rows refresh only after the caller calls
     * notifyDataSetChanged.
     */
    public void setDatas(List<Item> datas) {
        this.datas = datas;
    }

    /**
     * An empty page shows a short toast instead of adding anything; items are added to whatever
     * list setDatas last supplied.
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
        // Only a newly inflated row builds its holder and expand toggle; a recycled row gets both
        // back from its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_order_receive,
                    null);
            viewHolder = new ViewHolder(convertView);
            LinearLayout llExtend = (LinearLayout) convertView.findViewById(R.id.ll_extend);
            final ImageView ivExtend = (ImageView) convertView.findViewById(R.id.iv_extend);
            final LinearLayout llProductInfo = (LinearLayout) convertView.findViewById(R.id.ll_product_info);
            // Rows start expanded: the arrow is selected and the product info is visible, which
            // matches the listener's starting isExtend of true.
            ivExtend.setSelected(true);
            llExtend.setOnClickListener(new View.OnClickListener() {
                private boolean isExtend = true;

                @Override
                public void onClick(View v) {
                    // The assignment flips isExtend and then tests it: the first tap turns true
                    // into false and hides the product info, and the second tap shows it again.
                    // The state lives in the listener, so it stays with the recycled view, not
                    // with the Item.
                    if (isExtend = !isExtend) {
                        ivExtend.setSelected(true);
                        llProductInfo.setVisibility(View.VISIBLE);
                    } else {
                        ivExtend.setSelected(false);
                        llProductInfo.setVisibility(View.GONE);
                    }
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The fields below are rewritten on each call because a recycled row still shows the
        // previous order's values.
        Item data = datas.get(position);

        viewHolder.tvContact.setText(data.contact);

        viewHolder.tvMobile.setText(data.mobile);

        // With no house value the bare address is shown; otherwise house is appended to addr with
        // no separator, for example "A" and "B" give "AB".
        if (TextUtils.isEmpty(data.house)) {
            viewHolder.tvAddr.setText(data.addr);
        } else {
            if (!TextUtils.isEmpty(data.addr)) {
                viewHolder.tvAddr.setText(data.addr + data.house);
            }
        }

        viewHolder.tvDistance.setText(data.juli);

        viewHolder.tvSendTime.setText(data.pei_time_label);

        // Clears product views left from a previously shown order; this method adds no new ones.
        viewHolder.llProduct.removeAllViews();
        // Each fee line is shown only when its string is non-empty and parses above zero. For
        // example, "0" or "0.00" hides the package line, while "2.5" shows it formatted by nf. A
        // non-numeric string makes parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(data.package_price) && Double.parseDouble(data.package_price) > 0) {
            viewHolder.llPackagePrice.setVisibility(View.VISIBLE);
            viewHolder.tvPackagePrice.setText(nf.format(data.package_price));
        } else {
            viewHolder.llPackagePrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.freight) && Double.parseDouble(data.freight) > 0) {
            viewHolder.llSendAmount.setVisibility(View.VISIBLE);
            viewHolder.tvSendAmount.setText(nf.format(data.freight));
        } else {
            viewHolder.llSendAmount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.first_youhui) && Double.parseDouble(data.first_youhui) > 0) {
            viewHolder.llFirstDiscount.setVisibility(View.VISIBLE);
            viewHolder.tvFirstDiscount.setText(nf.format(data.first_youhui));
        } else {
            viewHolder.llFirstDiscount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.hongbao) && Double.parseDouble(data.hongbao) > 0) {
            viewHolder.llRedPacketDiscount.setVisibility(View.VISIBLE);
            viewHolder.tvRedPacketDiscount.setText(nf.format(data.hongbao));
        } else {
            viewHolder.llRedPacketDiscount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.order_youhui) && Double.parseDouble(data.order_youhui) > 0) {
            viewHolder.llAbstractDiscount.setVisibility(View.VISIBLE);
            viewHolder.tvAbstractDiscount.setText(nf.format(data.order_youhui));
        } else {
            viewHolder.llAbstractDiscount.setVisibility(View.GONE);
        }
        // Income is formatted without the emptiness and zero checks used for the fee lines.
        viewHolder.tvIncome.setText(nf.format(data.shop_amount));

        viewHolder.tvOrderNum.setText(data.order_id);

        // dateline is converted by Utils.convertDate with a pattern precise to the minute.
        String orderTime = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
        viewHolder.tvOrderTime.setText(orderTime);

        // An empty note falls back to a placeholder string resource.
        if (TextUtils.isEmpty(data.intro)) {
            viewHolder.tvNote.setText(R.string.无);
        } else {
            viewHolder.tvNote.setText(data.intro);
        }
        // The listeners are replaced on every call, so the captured position always matches the
        // order now shown in this row. The adapter only reports the action and leaves any change
        // to the list to the callback.
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("give_up", position);
            }
        });
        viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("receive", position);
            }
        });
        return convertView;

    }


    /**
     * Its package-private fields are filled by the separate binder class with the same ids; a
     * field added here also needs matching lines in that binder's bind and unbind.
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

        /**
         * Binding runs before getView stores the holder in the tag, so every field is already set
         * when getView first reads it.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
