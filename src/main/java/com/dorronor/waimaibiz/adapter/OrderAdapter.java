/*
 * Turns a list of Item orders into list rows of three kinds. The rows are a settings-and-reload
 * row shown when the list is empty, a detailed row for items whose from is "waimai", and a compact
 * row for every other item. getView picks the kind through getItemViewType, reuses the holder
 * stored in the row's tag, then calls bindWaiMaiOrder, bindSanfangOrderData or bindEmptyViewState.
 * Both order rows share the selected map of per-order collapsed flags, and their expand taps flip
 * a flag and call notifyDataSetChanged to rebind. Actions leave the adapter through
 * OnChangeListener (an action string plus the row position), OnReloadListener and
 * OnSanfangOrderChangeListener, and some taps start activities directly.
 */
package com.dorronor.waimaibiz.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.Comment;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.biz.httputils.mode.RefundInfo;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.ReplyReminderActivity;
import com.dorronor.waimaibiz.activity.ShopMapActivity;
import com.dorronor.waimaibiz.activity.ShopMapActivityGMS;
import com.dorronor.waimaibiz.activity.ThreeOrderDetailActivity;
import com.dorronor.waimaibiz.dialog.CallPhoneDialog;
import com.dorronor.waimaibiz.dialog.PriceDescDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.JudgeOrderStatus;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.SanfangOrderStatusHolder;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    /**
     * Receives the action strings from the "waimai" row buttons. It must be set through
     * setChangeListener before those buttons are tapped, because their click handlers call it with
     * no null check.
     */
    OnChangeListener changeListener;
    private OnReloadListener onReloadListener;
    private boolean isShowSetting;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Backing list of orders. setDatas replaces this reference, and appendDatas adds to whatever
     * list it currently points at.
     */
    protected List<Item> datas = new ArrayList<>();
    /**
     * Maps order_id to a collapsed flag: true, or no entry, means the goods list is hidden and the
     * expand text shows 展开. false means the goods list is shown and the text is 收起.
     */
    HashMap<String, Boolean> selected = new HashMap<>();
    /**
     * Tag colours for basket headers, read once from R.array.color_list. Each entry goes through
     * Color.parseColor, so it must be a colour string that method accepts.
     */
    private final String[] colorList;
    private final NumberFormatUtils nf;
    /**
     * setWaiMaiButton compares this with 6 to choose between JudgeOrderStatus.result and
     * JudgeOrderStatus.results.
     */
    private int type = -1;//列表类型，6为催单
    /**
     * Scratch value that setWaiMaiButton overwrites on every bind. It only means something during
     * that call.
     */
    private int orderStatus;//订单状态
    /**
     * View type ids must stay in 0..2, because getViewTypeCount reports 3 and ListView needs every
     * id to be below that count.
     */
    private final static int ITEM_VIEW_TYPE_WAIMAI = 0;
    private final static int ITEM_VIEW_TYPE_SANFANG = 1;
    private final static int ITEM_VIEW_TYPE_EMPTY = 2;
    private OnSanfangOrderChangeListener sanfangOrderChangeListener;
    /**
     * Caches one SanfangOrderStatusHolder per order_id, so a holder and its success listener are
     * created once and then refreshed on each bind.
     */
    private HashMap<String, SanfangOrderStatusHolder> sanfangOrderStatusHolders = new HashMap<>();

    /**
     * Sets type once at construction. From then on it decides how every "waimai" row's buttons are
     * resolved.
     */
    public OrderAdapter(Context context, int type) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.type = type;
        nf = NumberFormatUtils.getInstance();
        colorList = context.getResources().getStringArray(R.array.color_list);
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    /**
     * Controls whether the empty row shows its settings area. Set it before the list is first
     * drawn: flSetting's visibility is fixed when the empty row is inflated.
     */
    public void setShowSetting(boolean showSetting) {
        isShowSetting = showSetting;
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list, so that getItemViewType and getView can render the
        // empty row at position 0.
        return datas.isEmpty() ? 1 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the Item. Callers must read datas to get
        // the order.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Adds a page of orders to the current list, or shows a short toast when the page is empty. It
     * neither refreshes the list nor adds selected entries; new orders have no entry and therefore
     * show collapsed.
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

    /**
     * Keeps the caller's list object as is, without copying it. It marks every order collapsed,
     * which also collapses any row the user had expanded under the same order_id. The caller must
     * call notifyDataSetChanged.
     */
    public void setDatas(List<Item> datas) {
        this.datas = datas;
        for (int i = 0; i < datas.size(); i++) {
            selected.put(datas.get(i).order_id, true);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Three layouts are in use: waimai, other-source and empty. Recycled views are only handed
        // back for a matching type, so the tag casts in getView hold.
        return 3;
    }

    @Override
    public int getItemViewType(int index) {
        // Position 0 of an empty list is the empty row. Otherwise the exact string "waimai" in
        // from selects the detailed layout, and anything else, including null, selects the
        // other-source layout.
        if (index == 0 && datas.isEmpty()) {
            return ITEM_VIEW_TYPE_EMPTY;
        } else if ("waimai".equals(datas.get(index).from)) {
            return ITEM_VIEW_TYPE_WAIMAI;
        } else {
            return ITEM_VIEW_TYPE_SANFANG;
        }
    }

    /**
     * Looks up the cached status holder for the item's order_id, creating it on first use.
     * updateData runs on every call, so the holder's status and operations match the item
     * currently being bound.
     */
    private SanfangOrderStatusHolder getSanfangOrderStatusHolder(Item item) {
        SanfangOrderStatusHolder sanfangOrderStatusHolder = sanfangOrderStatusHolders.get(item.order_id);
        if (sanfangOrderStatusHolder == null) {
            sanfangOrderStatusHolder = new SanfangOrderStatusHolder(context);
            // Wired only when the holder is created, so each cached holder reports success through
            // the adapter's current sanfangOrderChangeListener at the moment of the callback.
            sanfangOrderStatusHolder.setOnOperationSuccessListener(this::notifySanfangOrderOprationSuccess);
            sanfangOrderStatusHolders.put(item.order_id, sanfangOrderStatusHolder);
        }
        sanfangOrderStatusHolder.updateData(item);
        return sanfangOrderStatusHolder;
    }

    /**
     * Does nothing when no OnSanfangOrderChangeListener has been set.
     */
    private void notifySanfangOrderOprationSuccess() {
        if (sanfangOrderChangeListener != null) {
            sanfangOrderChangeListener.onSanfangOrderChange();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case ITEM_VIEW_TYPE_WAIMAI:
                WaiMaiViewHolder holder = null;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.list_item_order_layout, parent, false);
                    holder = new WaiMaiViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (WaiMaiViewHolder) convertView.getTag();
                }
                bindWaiMaiOrder(holder, datas.get(position), position);
                break;
            case ITEM_VIEW_TYPE_SANFANG:
                ViewHolderSecond viewHolderSecond = null;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.list_item_third_order_layout, parent, false);
                    viewHolderSecond = new ViewHolderSecond(convertView);
                    convertView.setTag(viewHolderSecond);
                } else {
                    viewHolderSecond = (ViewHolderSecond) convertView.getTag();
                }
                bindSanfangOrderData(datas.get(position), viewHolderSecond);
                break;
            case ITEM_VIEW_TYPE_EMPTY:
                EmptyViewHolder emptyHolder = null;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.list_item_empty_layout, parent, false);
                    emptyHolder = new EmptyViewHolder(convertView);
                    convertView.setTag(emptyHolder);
                    // These listeners and flSetting's visibility are set once, when the empty row
                    // is inflated. A recycled empty row keeps them.
                    emptyHolder.ivPrintTag.setOnClickListener(v -> {
                        context.startActivity(new Intent(context, PrintSettingActivity.class));
                    });
                    emptyHolder.flSetting.setVisibility(isShowSetting ? View.VISIBLE : View.GONE);
                    emptyHolder.btReload.setOnClickListener(v -> {
                        if (onReloadListener != null) {
                            onReloadListener.onReload();
                        }
                    });
                } else {
                    emptyHolder = (EmptyViewHolder) convertView.getTag();
                }
                // The settings rows and their listeners are bound only when the settings area is
                // shown.
                if (isShowSetting) {
                    bindEmptyViewState(emptyHolder);
                }
                break;
        }
        return convertView;
    }

    private void bindWaiMaiOrder(WaiMaiViewHolder holder, Item item, int position) {
        // Builds "#" plus day_num and shrinks only the first character to 10dp. For day_num 12 the
        // text is "#12" with a small '#'.
        SpannableString spannableString = new SpannableString("#"+item.day_num);
        spannableString.setSpan(new AbsoluteSizeSpan(10,true),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvOrderNum.setText(spannableString);
        holder.tvCustomerName.setText(item.contact);
        holder.tvDeliveryTime.setText(item.pei_time_label);
        RefundInfo refundInfo = item.refund_info;
        // The refund banner appears only when refund_info has a non-empty reflect. Its time comes
        // from the order's dateline and is formatted with seconds.
        if(refundInfo != null && !TextUtils.isEmpty(refundInfo.reflect)) {
            holder.clRefund.setVisibility(View.VISIBLE);
            holder.tvRefundTip.setText(refundInfo.reflect);
            String reflectTime = Utils.convertDate(item.dateline,"MM-dd HH:mm:ss");
            holder.tvTime.setText(reflectTime);
        } else {
            holder.clRefund.setVisibility(View.GONE);
        }
        // The reminder badge is hidden only when cui_count is exactly "0", so null or any other
        // value shows it. tvNewCustomerLabel on the next line follows the same rule with is_new.
        holder.llCui.setVisibility("0".equals(item.cui_count) ? View.GONE : View.VISIBLE);
        holder.tvNewCustomerLabel.setVisibility("0".equals(item.is_new) ? View.GONE : View.VISIBLE);
        holder.tvDeliveryStatus.setText(item.order_status_label);

        holder.ivLocation.setOnClickListener(v -> context.startActivity(getLookPathIntent(item)));

        holder.ivCall.setOnClickListener(v -> showCallDialog(item));
        // An empty count_order gives an empty label. Otherwise the value is put into the 第次下单f
        // format string.
        String orderTimes = TextUtils.isEmpty(item.count_order) ? "" : context.getString(R.string.第次下单f, item.count_order);
        holder.tvOrderTimes.setText(orderTimes);
        // pei_type "3" shows the 店内自提 string in place of an address. Otherwise house is appended
        // to addr when it is non-empty.
        String address = "3".equals(item.pei_type) ? context.getString(R.string.店内自提) : item.addr + (TextUtils.isEmpty(item.house) ? "" : item.house);
        holder.tvAddress.setText(address);
        setWaiMaiProductInfo(holder, item);
        initDiscountInfo(item.youhui, holder.llDiscountContainer);
        // A missing selected entry counts as collapsed (true), matching what setDatas stores for
        // each order.
        Boolean select1 = selected.get(item.order_id);
        boolean b = true;
        if (select1 != null) {
            b = select1.booleanValue();
        }
        holder.tvExpand.setText(b ? R.string.展开 : R.string.收起);
        holder.llGoodsContainer.setVisibility(b ? View.GONE : View.VISIBLE);
        // Flips the flag: false becomes true, while true or missing becomes false. A first tap on
        // an unseen order therefore expands it. notifyDataSetChanged then rebinds so the text and
        // visibility follow.
        holder.tvExpand.setOnClickListener(v -> {
            Boolean select = selected.get(item.order_id);
            if (select != null && !select) {
                selected.put(item.order_id, true);
            } else {
                selected.put(item.order_id, false);
            }
            notifyDataSetChanged();
        });
        // Opens the price breakdown dialog only when yuji_info has entries. Otherwise the tap does
        // nothing.
        holder.ivExpectIncome.setOnClickListener(v -> {
            if (item.yuji_info != null && !item.yuji_info.isEmpty()) {
                PriceDescDialog dialog = new PriceDescDialog(context);
                dialog.setData(item.yuji_info)
                        .show();
            }
        });
        holder.tvPrice.setText(nf.format(item.amount));
        holder.tvMark.setText(TextUtils.isEmpty(item.intro) ? context.getString(R.string.无) : item.intro);
        holder.tvOrderId.setText(context.getString(R.string.单号format, item.order_id));
        String orderTime = Utils.convertDate(item.dateline, "MM-dd HH:mm");
        holder.tvOrderTime.setText(context.getString(R.string.下单format, orderTime));
        // online_pay "1" selects 在线支付. Any other value, including null, selects 货到付款.
        String payType = context.getString("1".equals(item.online_pay) ? R.string.在线支付 : R.string.货到付款);
        holder.tvPayType.setText(context.getString(R.string.pay_type_format, payType));
        holder.tvPackagePrice.setText(nf.format(item.package_price));
        holder.tvDeliveryPrice.setText(nf.format(item.freight));
        // Adds up product_number across all baskets, skipping baskets with no products. Two
        // baskets holding quantities 2+1 and 3 give 6.
        int totalGoods = 0;
        if (item.products != null) {
            for (BasketInfo basketInfo : item.products) {
                if(basketInfo.getProduct() == null || basketInfo.getProduct().isEmpty()) {
                    continue;
                }
                for(ProductInfo productInfo : basketInfo.getProduct()) {
                    totalGoods = totalGoods + Utils.parseInt(productInfo.product_number);
                }
            }
        }
        holder.tvGoodsCount.setText(context.getString(R.string.goods_count_format, totalGoods));
        // The huodao icon appears only when pei_type is "1" and online_pay is "0".
        if ("1".equals(item.pei_type) && "0".equals(item.online_pay)) {
            holder.ivHuodao.setVisibility(View.VISIBLE);
        } else {
            holder.ivHuodao.setVisibility(View.GONE);
        }

        setWaiMaiButton(position, holder, item);
    }

    private void setWaiMaiButton(final int position, WaiMaiViewHolder holder, Item item) {
        // On the type 6 list the code is worked out from individual order fields; on other lists
        // it comes from type and the whole item.
        if (type == 6) { //催单
            orderStatus = JudgeOrderStatus.result(item.order_status, item.refund_status, item.comment_info, item.pei_type);
        } else {
            orderStatus = JudgeOrderStatus.results(type, item);
        }
        // Clears the listeners and the background before the switch, because a recycled row may
        // still hold a previous order's handlers or its gray background. Each case then sets only
        // what it needs.
        holder.tvReceive.setOnClickListener(null);
        holder.tvCancel.setOnClickListener(null);
        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        holder.llBtnContainer.setVisibility(View.VISIBLE);
        // Each code sets the visibility and text of the two buttons. Cases with actions report a
        // fixed action string plus this row's position to changeListener, and the rest show a
        // gray, inert status.
        switch (orderStatus) {
            case 101: // 拒绝／退款
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(R.string.拒绝);
                holder.tvReceive.setText(R.string.退款);

                // Sends "refuse" from the 拒绝 button and, just below, "back" from the 退款 button.
                holder.tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        changeListener.change("refuse", position);
                    }
                });

                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        changeListener.change("back", position);
                    }
                });
                break;
            case 102: // 已拒绝
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已拒绝));

                break;
            case 103: // 已退款
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已退款));

                break;
            case 104: // 已取消
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已取消));

                break;
            case 105: // 接单／弃单
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(context.getString(R.string.弃单));
                holder.tvReceive.setText(context.getString(R.string.接单));

                holder.tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        changeListener.change("cancel", position);
                    }
                });
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        changeListener.change("receive", position);
                    }
                });
                break;
            case 106: // 已回复
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.已回复));
                break;
            case 107: // 回复评价
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.回复评价));

                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        changeListener.change("eva_reply", position);
                    }
                });
                break;
            case 108: // 待评价
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.待评价));

                break;

            case 110: // 开始配送
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.开始配送));

                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        changeListener.change("shop_send", position);
                    }
                });
                break;
            case 111: // 完成配送
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.完成配送));

                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        changeListener.change("complete", position);
                    }
                });
                break;
            case 112: // 已配送
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已配送));

                break;

            case 113: // 开始配送
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.开始配送));

                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        changeListener.change("shop_qiang", position);
                    }
                });
                break;
            case 114: // 验证核销
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.验证核销));

                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        changeListener.change("verifi", position);
                    }
                });
                break;
            case 115: // 配送中
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.配送中));

                break;
            // Code 116 hides the whole button bar as well as both buttons.
            case 116:
                holder.llBtnContainer.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.GONE);

                break;
        }

        // On the type 6 list, tvCancel is reused as a reminder control whenever the switch left it
        // hidden. The checks below parse cui_count and reply_time as ints.
        if (type == 6
                && holder.tvCancel.getVisibility() == View.GONE) {

            holder.tvCancel.setVisibility(View.VISIBLE);
            // When cui_count is above 0 the bar is forced visible. reply_time above 0 shows an
            // inert gray 已回复. Otherwise a blue 回复催单 opens ReplyReminderActivity with this
            // order_id.
            if (Integer.parseInt(item.cui_count) > 0) {
                holder.llBtnContainer.setVisibility(View.VISIBLE);
                if (Integer.parseInt(item.reply_time) > 0) {
                    holder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                    holder.tvCancel.setTextColor(context.getResources().getColor(
                            R.color.white));
                    holder.tvCancel.setText("已回复");

                } else {
                    holder.tvCancel.setBackgroundResource(R.drawable.bg_common_blu);
                    holder.tvCancel.setTextColor(context.getResources().getColor(
                            R.color.white));
                    holder.tvCancel.setText("回复催单");

                    holder.tvCancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(context, ReplyReminderActivity.class);
                            intent.putExtra("order_id", item.order_id);
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                // With no reminders, refund_status "-1" shows an inert gray 已拒绝 and any other
                // value hides tvCancel again.
                if ("-1".equals(item.refund_status)) {
                    holder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                    holder.tvCancel.setTextColor(context.getResources().getColor(
                            R.color.white));
                    holder.llBtnContainer.setVisibility(View.VISIBLE);
                    holder.tvCancel.setText("已拒绝");

                } else {
                    holder.tvCancel.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Rebuilds the goods area from scratch on each bind. For every basket it adds an optional
     * coloured header and then one row per product.
     */
    private void setWaiMaiProductInfo(WaiMaiViewHolder holder, Item item) {
        holder.llGoodsContainer.removeAllViews();
        List<BasketInfo> products = item.products;
        for(int i = 0; i < products.size(); i++) {
            // Colours cycle through colorList by basket index: with 3 colours, baskets 0 to 4 use
            // colours 0, 1, 2, 0, 1.
            int colorIndex = i % colorList.length;
            BasketInfo basketInfo = products.get(i);
            int tagColor = Color.parseColor(colorList[colorIndex]);
            View mBasketView = getBasketView(tagColor, basketInfo.getBasket_title(), holder.llGoodsContainer);
            // A basket header is added only when there are two or more baskets, so a single basket
            // shows just its products.
            if (products.size() > 1) {
                holder.llGoodsContainer.addView(mBasketView);
            }
            List<ProductInfo> productInfoList = basketInfo.getProduct();
            for(int m = 0; m < productInfoList.size(); m++) {
                View productView = getProductView(productInfoList.get(m), holder.llGoodsContainer);
                holder.llGoodsContainer.addView(productView);
            }
        }
    }

    /**
     * Rebuilds the empty row's settings state from ValueStoreUtil and system checks every time it
     * binds. The toggles and ignore actions end in notifyDataSetChanged so the row redraws with
     * the new values.
     */
    private void bindEmptyViewState(EmptyViewHolder holder) {
        boolean connectBluetooth = isTipBluetoothSetting();
        ValueStoreUtil instance = ValueStoreUtil.getInstance();
        Boolean receiveValue = (Boolean) instance.getValue("autoReceiveOrder");
        // A missing autoReceiveOrder value counts as off.
        boolean isAutoReceive = receiveValue == null ? false : receiveValue;
        holder.ivAutoReceiveOrder.setSelected(isAutoReceive);
        // Stores the inverse of the icon's current selected state. The rebind that follows reads
        // the stored value back into setSelected.
        holder.ivAutoReceiveOrder.setOnClickListener(v -> {
            boolean selected = v.isSelected();
            ValueStoreUtil.getInstance().putValue("autoReceiveOrder", !selected);
            notifyDataSetChanged();
        });

        Boolean printValue = (Boolean) instance.getValue("autoPrint");
        boolean autoPrint = printValue == null ? false : printValue;
        holder.ivPrintTag.setSelected(autoPrint);

        // The voice warning shows when the music stream is below 30% volume and the warning has
        // not been ignored.
        holder.clVoice.setVisibility(checkAudioVolume() && !isIgnoreVolume() ? View.VISIBLE : View.GONE);
        // The print warning shows when no connected Bluetooth device is stored and the print
        // warning has not been ignored.
        holder.clPrint.setVisibility(connectBluetooth ? View.VISIBLE : View.GONE);
        // The push warning shows only when the app's notifications are disabled.
        holder.clPush.setVisibility(isNotificationEnabled() ? View.GONE : View.VISIBLE);
        // Ignoring needs a confirm dialog. On 确定 the flag is stored with putValueInMemory and the
        // row is rebound, so clVoice hides.
        holder.tvVoiceIgnore.setOnClickListener(v -> showTipDialog((d, which) -> {
            // 忽略
            ValueStoreUtil.getInstance().putValueInMemory("ignoreVolume", true);
            notifyDataSetChanged();
            d.dismiss();
        }));

        holder.tvPrintSetting.setOnClickListener(v -> {
            context.startActivity(new Intent(context, PrintSettingActivity.class));
        });
        holder.tvPrintIgnore.setOnClickListener(v -> showTipDialog((d, which) -> {
            ValueStoreUtil.getInstance().putValueInMemory("ignorePrintSetting", true);
            notifyDataSetChanged();
            d.dismiss();
        }));

        holder.tvPushSetting.setOnClickListener(v -> toNotificationSetting());
    }

    /**
     * Returns true only when getValue("connectedBluetooth") is null and ignorePrintSetting, read
     * with getValueInMemory, is not true.
     */
    private boolean isTipBluetoothSetting() {
        ValueStoreUtil instance = ValueStoreUtil.getInstance();
        BluetoothDevice device = (BluetoothDevice) instance.getValue("connectedBluetooth");
        Boolean bluetoothValue = (Boolean) instance.getValueInMemory("ignorePrintSetting");
        boolean ignorePrintSetting = bluetoothValue == null ? false : bluetoothValue;
        return device == null && !ignorePrintSetting;
    }

    /**
     * Compares the music stream volume with its maximum. For a maximum of 15, a volume of 4 gives
     * 0.267 and returns true, while 5 gives 0.333 and returns false.
     */
    private boolean checkAudioVolume() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Multiplying by 1.0f forces float division. Integer division would give 0 for any volume
        // below the maximum.
        float floatVolume = volume * 1.0f / maxVolume;
        return floatVolume < 0.3f;
    }

    private boolean isIgnoreVolume() {
        Boolean boolValue = (Boolean) ValueStoreUtil.getInstance().getValueInMemory("ignoreVolume");
        return boolValue == null ? false : boolValue;
    }

    private boolean isNotificationEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        return manager.areNotificationsEnabled();
    }

    /**
     * Shows a cancel/confirm dialog. The cancel button only dismisses it, and positiveClick is
     * responsible for dismissing on confirm.
     */
    private void showTipDialog(DialogInterface.OnClickListener positiveClick) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.温馨提示)
                .setMessage(R.string.ignore_setting)
                .setNegativeButton(R.string.cancle, (d, which) -> d.dismiss())
                .setPositiveButton(R.string.确定, positiveClick)
                .create();
        // Buttons exist only once the dialog is shown, so their text colour is set in the show
        // listener rather than right after create.
        dialog.setOnShowListener(d -> {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0));
        });
        dialog.show();
    }

    /**
     * Builds an intent for the app's notification settings page. It puts the package and uid under
     * both the android.provider extra keys and the plain app_package/app_uid keys. NEW_TASK lets
     * it start from a non-Activity context.
     */
    private void toNotificationSetting() {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        localIntent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
        localIntent.putExtra("app_package", context.getPackageName());
        localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = context.getPackageManager();
        // The intent is started only when some activity resolves it; otherwise the tap does
        // nothing.
        if (localIntent.resolveActivity(packageManager) != null) {
            context.startActivity(localIntent);
        }
    }

    /**
     * Opens the call dialog only when the customer mobile is non-empty. The staff number is passed
     * as null when there is no staff object or its mobile is empty.
     */
    private void showCallDialog(Item item) {
        if (TextUtils.isEmpty(item.mobile)) {
            return;
        }
        Comment staff = item.staff;
        String mobile = null;
        if(staff != null && !TextUtils.isEmpty(staff.mobile)) {
            mobile = staff.mobile;
        }
        CallPhoneDialog dialog = new CallPhoneDialog(context);
        dialog.setPhonenum(mobile, item.mobile);
        dialog.show();
    }

    /**
     * Clears the container and adds one title/price row per discount. A null or empty list leaves
     * it empty.
     */
    private void initDiscountInfo(List<DiscountInfoBean> youhui, ViewGroup container) {
        container.removeAllViews();
        if (youhui == null || youhui.size() == 0) {
            return;
        }
        for (DiscountInfoBean infoBean : youhui) {
            View discountView = mInflater.inflate(R.layout.item_discount_info_layout, container, false);
            TextView titleTv = discountView.findViewById(R.id.tv_discount_name);
            TextView priceTv = discountView.findViewById(R.id.tv_discount_price);
            titleTv.setText(infoBean.getTitle());
            // Each discount amount is shown negated. An amount of "3" becomes "-" followed by nf's
            // formatting of 3.0.
            String price = String.format("-%s", NumberFormatUtils.getInstance().format(Utils.parseDouble(infoBean.getAmount())));
            priceTv.setText(price);
            container.addView(discountView);
        }
    }

    /**
     * Inflates a product row showing the name, "x" plus the quantity, and the line total.
     */
    private View getProductView(ProductInfo productInfo, ViewGroup parent) {
        LinearLayout shoppingCart = (LinearLayout) mInflater.inflate(R.layout.adapter_product, parent, false);// 绑定商品布局
        TextView tv_selected_classify = (TextView) shoppingCart.findViewById(R.id.tv_selected_classify);// 绑定商品名称
        TextView tv_product_num = (TextView) shoppingCart.findViewById(R.id.tv_product_num);// 绑定商品的数量
        TextView tv_product_price = (TextView) shoppingCart.findViewById(R.id.tv_product_price);// 绑定商品的价格
        tv_selected_classify.setText(productInfo.product_name);
        tv_product_num.setText("x" + productInfo.product_number);
        // The line total is unit price times quantity: "12.5" and "2" give 25.0 before nf formats
        // it.
        double totalPrice = Utils.parseDouble(productInfo.product_price) * Utils.parseInt(productInfo.product_number);
        tv_product_price.setText(nf.format(totalPrice));
        return shoppingCart;
    }

    /**
     * Inflates a basket header with a colour bar and the basket title. The caller decides whether
     * to add it.
     */
    private View getBasketView(int tagColor, String basketTitle, ViewGroup parent) {
        View mbasketView = (View) mInflater.inflate(R.layout.item_basket_layout, parent, false);
        View vTag = mbasketView.findViewById(R.id.v_tag);
        TextView tvName = mbasketView.findViewById(R.id.tv_name);
        vTag.setBackgroundColor(tagColor);
        tvName.setText(basketTitle);
        return mbasketView;
    }

    /**
     * Chooses ShopMapActivity or ShopMapActivityGMS according to whether MyApplication.MAP equals
     * Api.GAODE or Api.GOOGLE, and passes the order's lat and lng. For any other MAP value the
     * intent has no target class.
     */
    private Intent getLookPathIntent(Item item) {
        Intent intent = new Intent();
        if (MyApplication.MAP.equals(Api.GAODE)) {
            intent.setClass(context, ShopMapActivity.class);
            intent.putExtra("lat", item.lat);
            intent.putExtra("lng", item.lng);
        } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
            intent.setClass(context, ShopMapActivityGMS.class);
            intent.putExtra("lat", item.lat);
            intent.putExtra("lng", item.lng);
        }
        return intent;
    }

    /**
     * Binds a non-"waimai" order. The status holder is refreshed first, because the refund header,
     * the price area and the operation buttons all read its current status.
     */
    private void bindSanfangOrderData(Item item, ViewHolderSecond viewHolder) {
        SanfangOrderStatusHolder statusHolder = getSanfangOrderStatusHolder(item);
        viewHolder.itemView.setOnClickListener(v -> {
            context.startActivity(ThreeOrderDetailActivity.buildIntent(item.order_id, context));
        });
        setTuiKuanHeaderDisplayStatus(statusHolder, item, viewHolder);
        SpannableString spannableString = new SpannableString("#"+item.day_num);
        spannableString.setSpan(new AbsoluteSizeSpan(10,true),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvOrderDayNum.setText(spannableString);
        setOrderTypeTag(viewHolder.ivOrderType, item.from);
        viewHolder.tvName.setText(item.contact);
        viewHolder.tvOrderStatusLabel.setText(item.order_status_label);
        viewHolder.tvReceiveAddress.setText(item.addr + (TextUtils.isEmpty(item.house) ? "" : item.house));
        viewHolder.ivLocation.setOnClickListener(v -> context.startActivity(getLookPathIntent(item)));
        viewHolder.tvDeliveryTiem.setText(item.pei_time_label);
        String payType = context.getString("1".equals(item.online_pay) ? R.string.在线支付 : R.string.货到付款);
        viewHolder.tvPayType.setText(context.getString(R.string.pay_type_format, payType));
        // Clears the products here, because setOrderProductInfo only adds views. Without this a
        // rebind would duplicate the product rows.
        viewHolder.llProductContainer.removeAllViews();
        setOrderProductInfo(item, viewHolder);
        setPriceInfoDisplayStatus(item, viewHolder, statusHolder);
        viewHolder.tvOrderNum.setText(context.getString(R.string.单号format, item.order_id));
        String placeOrderTime = Utils.convertDate(item.dateline, "MM-dd HH:mm");
        viewHolder.tvPlaceOrderTime.setText(context.getString(R.string.下单format, placeOrderTime));
        viewHolder.tvMark.setText(TextUtils.isEmpty(item.intro) ? context.getString(R.string.无) : item.intro);
        // The listener is null when there is no customer mobile, so the icon ignores taps.
        viewHolder.ivCallPhone.setOnClickListener(TextUtils.isEmpty(item.mobile) ? null : v -> {
            showCallDialog(item);
        });
        // The buttons come entirely from the status holder's operation list, each carrying its own
        // text, colours and click listener.
        buildSanfangOrderOptions(viewHolder, statusHolder.getOperations());
    }

    /**
     * Hides the price area for statuses 291, 292 and 293. Otherwise it shows the delivery price
     * with a tip suffix.
     */
    private void setPriceInfoDisplayStatus(Item item,ViewHolderSecond viewHolder, SanfangOrderStatusHolder statusHolder) {
        int currentStatus = statusHolder.getCurrentStatus();
        if(currentStatus == 291 || currentStatus == 292 ||
                currentStatus == 293) {
            viewHolder.llPriceInfo.setVisibility(View.GONE);
            return;
        }
        viewHolder.llPriceInfo.setVisibility(View.VISIBLE);
        // The main figure is freight plus tip, and the tip text appended after it is drawn in
        // color_333333. Freight "5" and tip "2" show nf's 7 followed by the tip_format text for 2.
        String freight = NumberFormatUtils.getInstance().format(Utils.parseDouble(item.freight) + Utils.parseDouble(item.tip));
        String tip = NumberFormatUtils.getInstance().format(item.tip);
        SpannableStringBuilder builder = new SpannableStringBuilder(freight);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333));
        builder.append(context.getString(R.string.tip_format, tip), colorSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvDeliveryPrice.setText(builder);
    }

    /**
     * Shows the refund header only for statuses 296, 304 and 306, with the refund time and reflect
     * text. Both fall back to empty strings when refund_info is null.
     */
    private void setTuiKuanHeaderDisplayStatus(SanfangOrderStatusHolder statusHolder,Item item, ViewHolderSecond viewHolderSecond) {
        int currentStatus = statusHolder.getCurrentStatus();
        if(currentStatus == 296 || currentStatus == 304
                || currentStatus == 306) {
            viewHolderSecond.rlOrderHeaderTuikuan.setVisibility(View.VISIBLE);
            String time = item.refund_info != null ? Utils.convertDate(item.refund_info.dateline,"MM-dd HH:mm:ss") : "";
            viewHolderSecond.tvRefundTime.setText(time);
            viewHolderSecond.tvRefundText.setText(item.refund_info != null ? item.refund_info.reflect : "");
            return;
        }
        viewHolderSecond.rlOrderHeaderTuikuan.setVisibility(View.GONE);
    }

    /**
     * Hides the container when there are no operations. Otherwise it rebuilds the row as a
     * weighted spacer followed by one inflated button per operation.
     */
    private void buildSanfangOrderOptions(ViewHolderSecond viewHolder, ArrayList<SanfangOrderStatusHolder.OrderOperation> operations) {
        if(operations.size() == 0) {
            viewHolder.llOperationContainer.setVisibility(View.GONE);
            return;
        }
        viewHolder.llOperationContainer.setVisibility(View.VISIBLE);
        viewHolder.llOperationContainer.removeAllViews();
        // A zero-width view with weight 1 takes up the spare width, so the buttons after it line
        // up at the row's end.
        View dummyView = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        dummyView.setLayoutParams(params);
        viewHolder.llOperationContainer.addView(dummyView);
        for (int i = 0; i < operations.size(); i++) {
            SanfangOrderStatusHolder.OrderOperation operation = operations.get(i);
            View operationView = mInflater.inflate(R.layout.order_btn_layout, viewHolder.llOperationContainer, false);
            TextView tvOperation = (TextView) operationView;
            tvOperation.setText(operation.operationTextRes);
            tvOperation.setTextColor(operation.textColor);
            tvOperation.setBackgroundResource(operation.backgroundRes);
            tvOperation.setOnClickListener(operation.listener);
            // Inflating with the container as parent, without attaching, gives the button
            // LinearLayout.LayoutParams, which is why this cast holds.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvOperation.getLayoutParams();
            if(i > 0) {
                // Every button after the first gets a 16dp left gap converted to pixels. At a
                // density of 2.0 that is 32px.
                layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16, context.getResources().getDisplayMetrics());
            }
            viewHolder.llOperationContainer.addView(operationView);
            tvOperation.setLayoutParams(layoutParams);
        }
    }

    /**
     * Uses the flat product list rather than baskets. Without products, both the goods group and
     * the container are hidden and no expand handler is set.
     */
    private void setOrderProductInfo(Item data, ViewHolderSecond holder) {
        List<ProductInfo> product = data.product;
        if (product == null || product.size() == 0) {
            holder.groupGoodsInfo.setVisibility(View.GONE);
            holder.llProductContainer.setVisibility(View.GONE);
            return;
        }
        holder.groupGoodsInfo.setVisibility(View.VISIBLE);
        // The count is the number of product entries, not the total quantity. Two entries with
        // quantities 3 and 1 show 2, whereas the "waimai" row would show 4.
        holder.tvGoodsCount.setText(context.getString(R.string.goods_count_format, product.size()));
        for (int i = 0; i < product.size(); i++) {
            View productView = getProductView(product.get(i), holder.llProductContainer);
            holder.llProductContainer.addView(productView);
        }
        // Uses the same selected map and toggle rule as the "waimai" rows, keyed by order_id.
        Boolean select1 = selected.get(data.order_id);
        boolean b = select1 == null ? true : select1.booleanValue();
        holder.tvExpand.setText(b ? R.string.展开 : R.string.收起);
        holder.llProductContainer.setVisibility(b ? View.GONE : View.VISIBLE);
        holder.tvExpand.setOnClickListener(v -> {
            Boolean select = selected.get(data.order_id);
            if (select != null && !select) {
                selected.put(data.order_id, true);
            } else {
                selected.put(data.order_id, false);
            }
            notifyDataSetChanged();
        });
    }

    /**
     * Picks the source icon for "ele" or "meituan" and clears it for any other non-empty value.
     * For an empty from it returns without touching the icon.
     */
    private void setOrderTypeTag(ImageView ivOrderType, String from) {
        if (TextUtils.isEmpty(from)) {
            return;
        }
        switch (from) {
            case "ele":
                ivOrderType.setImageResource(R.mipmap.icon_ele);
                break;
            case "meituan":
                ivOrderType.setImageResource(R.mipmap.icon_meituan);
                break;
            default:
                ivOrderType.setImageDrawable(null);
                break;
        }
    }

    /**
     * Holds the views of list_item_order_layout. getView stores it as the row's tag so rebinding
     * skips the lookups.
     */
    static class WaiMaiViewHolder{
        TextView tvExpand;
        ImageView ivOrderType;
        TextView tvOrderNum;
        ImageView ivLocation;
        ImageView ivCall;
        LinearLayout llDiscountContainer;
        TextView tvPrice;
        ImageView ivExpectIncome;
        View rootView;
        TextView tvMark;
        TextView tvOrderId;
        TextView tvOrderTime;
        TextView tvPayType;
        ConstraintLayout clGoodsInfo;
        ImageView ivHuodao;
        TextView tvGoodsCount;
        TextView tvPackagePrice;
        TextView tvDeliveryPrice;
        RelativeLayout rlDeliveryPrice;
        TextView tvCancel;
        TextView tvReceive;

        LinearLayout llGoodsContainer;
        LinearLayout llBtnContainer;
        LinearLayout llOrderInfo;
        ConstraintLayout clRefund;
        LinearLayout llGoodsInfoContainer;
        TextView tvRefundTip;
        TextView tvTime;
        TextView tvReplyText;
        TextView tvNewCustomerLabel;
        TextView tvDeliveryTime;
        TextView tvCustomerName;
        TextView tvDeliveryStatus;
        TextView tvAddress;
        TextView tvOrderTimes;

        LinearLayout llCui;
        TextView tag1;

        WaiMaiViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this,rootView);
        }
    }

    /**
     * Holds the views of list_item_third_order_layout. itemView is kept so the whole row can open
     * the order detail screen.
     */
    static class ViewHolderSecond {
        private View itemView;
        @BindView(R.id.tv_order_day_num)
        TextView tvOrderDayNum;
        @BindView(R.id.iv_order_type)
        ImageView ivOrderType;
        @BindView(R.id.tv_order_status_label)
        TextView tvOrderStatusLabel;
        @BindView(R.id.rl_order_header_tuikuan)
        ConstraintLayout rlOrderHeaderTuikuan;
        @BindView(R.id.tv_refund_time)
        TextView tvRefundTime;
        @BindView(R.id.tv_refund_text)
        TextView tvRefundText;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_new_customer_label)
        TextView tvNewCustomerLabel;
        @BindView(R.id.tv_receive_address)
        TextView tvReceiveAddress;
        @BindView(R.id.iv_call_phone)
        ImageView ivCallPhone;
        @BindView(R.id.iv_location)
        ImageView ivLocation;
        @BindView(R.id.tv_delivery_tiem)
        TextView tvDeliveryTiem;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.group_goods_info)
        Group groupGoodsInfo;
        @BindView(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @BindView(R.id.tv_expand)
        TextView tvExpand;
        @BindView(R.id.ll_product_container)
        LinearLayout llProductContainer;
        @BindView(R.id.ll_price_info)
        Group llPriceInfo;
        @BindView(R.id.tv_delivery_price)
        TextView tvDeliveryPrice;
        @BindView(R.id.ll_operation_container)
        LinearLayout llOperationContainer;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_place_order_time)
        TextView tvPlaceOrderTime;
        @BindView(R.id.tv_mark)
        TextView tvMark;

        ViewHolderSecond(View view) {
            itemView = view;
            ButterKnife.bind(this, view);
            // The new-customer label is hidden once here and never shown by bindSanfangOrderData.
            tvNewCustomerLabel.setVisibility(View.GONE);
        }
    }
    
    static class ViewHolder {
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_day_num)
        TextView tvDayNum;
        @BindView(R.id.tv_label_new_user)
        TextView tvLabelNewUser;
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_send_time)
        TextView tvSendTime;
        @BindView(R.id.tv_order_status_label)
        TextView tvOrderStatusLabel;
        @BindView(R.id.iv_expected)
        ImageView ivPriceDesc;
        @BindView(R.id.iv_ds)
        ImageView ivDaiShou;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_call)
        ImageView ivCall;
        @BindView(R.id.iv_address)
        ImageView ivAddress;
        @BindView(R.id.iv_extend)
        ImageView iv_extend;
        @BindView(R.id.ll_product)
        LinearLayout llProduct;
        @BindView(R.id.ll_product_info)
        LinearLayout llProductInfo;
        @BindView(R.id.tv_expected_income)
        TextView tvExpectedIncome;
        @BindView(R.id.tv_income)
        TextView tvIncome;
        @BindView(R.id.ll_you_hui)
        LinearLayout llYouhui;
        @BindView(R.id.tv_send_amount)
        TextView tvSendAmount;
        @BindView(R.id.ll_send_amount)
        LinearLayout llSendAmount;
        @BindView(R.id.tv_package_price)
        TextView tvPackagePrice;
        @BindView(R.id.ll_package_price)
        LinearLayout llPackagePrice;
        @BindView(R.id.ll_extend)
        LinearLayout llExtend;
        @BindView(R.id.tv_extend_status)
        TextView tvExtendStatus;
        @BindView(R.id.tv_payment)
        TextView tvPayType;
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.tv_receive)
        TextView tvReceive;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.ll_distance)
        LinearLayout llDistance;
        @BindView(R.id.ll_all_status)
        LinearLayout ll_AllStatus;
        @BindView(R.id.tv_user_status)
        TextView tvUserStatus;
        @BindView(R.id.tv_order_times)
        TextView tvOrderTimes;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holds the views of the empty-list layout, including its settings rows and reload button.
     */
    static class EmptyViewHolder {
        View rootView;
        @BindView(R.id.fl_setting)
        FrameLayout flSetting;
        @BindView(R.id.tv_print_setting)
        TextView tvPrintSetting;
        @BindView(R.id.tv_print_ignore)
        TextView tvPrintIgnore;
        @BindView(R.id.iv_auto_receive_order)
        ImageView ivAutoReceiveOrder;
        @BindView(R.id.cl_voice)
        ConstraintLayout clVoice;
        @BindView(R.id.iv_print_tag)
        ImageView ivPrintTag;
        @BindView(R.id.cl_print)
        ConstraintLayout clPrint;
        @BindView(R.id.cl_push)
        ConstraintLayout clPush;
        @BindView(R.id.bt_reload)
        Button btReload;

        @BindView(R.id.tv_push_ignore)
        TextView tvPushIgnore;
        @BindView(R.id.tv_push_setting)
        TextView tvPushSetting;
        @BindView(R.id.tv_voice_ignore)
        TextView tvVoiceIgnore;

        EmptyViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Called from the empty row's reload button.
     */
    public interface OnReloadListener{
        void onReload();
    }

    /**
     * type is one of the action strings sent by setWaiMaiButton, and position indexes datas.
     */
    public interface OnChangeListener{
        void change(String type, int position);
    }

    /**
     * Fired after any cached SanfangOrderStatusHolder reports that an operation succeeded.
     */
    public interface OnSanfangOrderChangeListener{
        void onSanfangOrderChange();
    }

    public void setOnSanfangOrderChangeListener(OnSanfangOrderChangeListener listener) {
        sanfangOrderChangeListener = listener;
    }
}
