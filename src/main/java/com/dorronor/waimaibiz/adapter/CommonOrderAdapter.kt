/*
 * Renders a merchant's mixed order list in a RecyclerView: delivery orders ("waimai"), third-party
 * platform orders ("own") and dine-in orders ("dinein"), plus a placeholder row when there is no
 * data and an optional settings-reminder row at the end. getItemViewType picks a row kind from the
 * data and the showSetting flag, getLayoutResourceId maps that kind to a layout, and
 * onBindViewHolder sends each row to its bind method. Two maps keyed by order id hold state across
 * rebinds: expandState for the collapsed or expanded goods list, and a cache of
 * SanfangOrderStatusHolder objects. User actions leave the adapter through the item listener,
 * tangShiOperationListener, waiMaiOperationListener and onReloadListener.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.media.AudioManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.biz.httputils.mode.DiscountInfoBean
import com.biz.httputils.mode.Item
import com.biz.httputils.mode.ProductAddInfo
import com.biz.httputils.mode.ProductInfo
import com.bumptech.glide.Glide
import com.common.activity.PrintSettingActivity
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.common.bleutils.ValueStoreUtil
import com.dorronor.waimaibiz.MyApplication
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.activity.ShopMapActivity
import com.dorronor.waimaibiz.activity.ShopMapActivityGMS
import com.dorronor.waimaibiz.activity.ThreeOrderDetailActivity
import com.dorronor.waimaibiz.dialog.CallPhoneDialog
import com.dorronor.waimaibiz.dialog.PriceDescDialog
import com.dorronor.waimaibiz.dialog.ProductRefundDialog
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.utils.NumberFormatUtils
import com.dorronor.waimaibiz.utils.SanfangOrderStatusHolder
import com.dorronor.waimaibiz.utils.TangShiBtnHelper
import com.dorronor.waimaibiz.utils.Utils
import com.dorronor.waimaibiz.utils.WaiMaiBtnHelper
import com.dorronor.waimaibiz.utils.getSpliceName
import com.dorronor.waimaibiz.utils.getTangShiProductView

/**
 * One adapter serves all order kinds. Each row kind has its own layout and bind path, but the
 * kinds share the goods-row builders, the expand map and the dialogs defined further down.
 */
class CommonOrderAdapter(context: Context) : BaseRvAdapter<Item>(context) {

    /**
     * Row kinds are chosen in a fixed order. An empty data list gives the placeholder at position
     * 0. With showSetting on, the last position is the settings row. Every other position maps
     * Item.from to a kind. For example, with three items and showSetting on, positions 0 to 2
     * follow each item's from value and position 3 is the settings row. An unknown from value
     * falls back to the placeholder row.
     */
    override fun getItemViewType(position: Int): Int {
        // super.getItemCount() is the real data size. The overridden itemCount includes the extra
        // rows, so it cannot tell whether the data is empty.
        if (position == 0 && super.getItemCount() == 0) {
            return VIEW_TYPE_EMPTY
        }
        if (showSetting && position == itemCount - 1) {
            return VIEW_TYPE_SETTING
        }
        return when (data[position].from) {
            "waimai" -> VIEW_TYPE_WAI_MAI
            "own" -> VIEW_TYPE_SAN_FANG
            "dinein" -> VIEW_TYPE_TANG_SHI
            else -> VIEW_TYPE_EMPTY
        }
    }

    /**
     * The colours for the basket tag strip are cycled by basket index. Each entry must be a string
     * that Color.parseColor accepts, or binding throws.
     */
    private val colorList: Array<String> = context.resources.getStringArray(R.array.color_list)
    private val mInflater = LayoutInflater.from(context)
    /**
     * Expand flags per order_id, shared by the dine-in, delivery and third-party rows. The dine-in
     * bind treats a missing entry as false. The other two treat a missing entry as true, and for
     * them true means collapsed.
     */
    internal var expandState = HashMap<String, Boolean>()
    /**
     * Caches one status holder per order_id so that its listener and state survive rebinds.
     * Entries are only ever added.
     */
    private val sanFangOrderStatusHolders = HashMap<String, SanfangOrderStatusHolder>()
    private val tangShiBtnHelper = TangShiBtnHelper()
    private val waiMaiBtnHelper = WaiMaiBtnHelper()

    /**
     * Adds the extra rows to the data size. Empty data gives 1, or 2 with showSetting (placeholder
     * plus settings). Five items give 5, or 6 with showSetting.
     */
    override fun getItemCount(): Int {
        return if (super.getItemCount() == 0) {
            if (showSetting) 2 else 1
        } else {
            if (showSetting) 1 + super.getItemCount() else super.getItemCount()
        }
    }

    /**
     * The placeholder and settings rows get no item click. A data row's click reads the holder's
     * current position at click time, not at bind time, so the listener stays correct after items
     * move.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (viewType == VIEW_TYPE_EMPTY || viewType == VIEW_TYPE_SETTING) {
            return holder
        }
        holder.itemView.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            // A negative position means the row is no longer bound to the adapter, for example
            // while it is being removed. Indexing data with it would throw.
            if (adapterPosition < 0) {
                return@setOnClickListener
            }
            listener?.onItemClick(adapterPosition, data[adapterPosition])
        }
        return holder
    }

    /**
     * The kind is worked out again here with the same rules, so binding always matches the layout
     * chosen in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_EMPTY -> bindEmptyView(holder)
            VIEW_TYPE_WAI_MAI -> bindWaiMaiView(holder, data[position])
            VIEW_TYPE_SAN_FANG -> bindSanFangView(holder, data[position])
            VIEW_TYPE_TANG_SHI -> bindTangShiView(holder, data[position])
            VIEW_TYPE_SETTING -> bindEmptyViewState(holder)
        }
    }

    /**
     * Changes the item count and the last row's kind. Assigning it does not refresh the list by
     * itself.
     */
    var showSetting = false

    /**
     * Fills a dine-in row. This row's expand default is false, so the goods list starts hidden and
     * the label reads 展开. This bind also replaces the item click set in onCreateViewHolder with
     * one that passes the bound item directly.
     */
    private fun bindTangShiView(holder: BaseViewHolder, item: Item) {
        val daynumString = SpannableString("#${item.day_num}")
        // Shrinks only the leading "#" to 10dp. For day_num 12 the text is "#12", with a small "#"
        // and "12" at the view's normal size.
        daynumString.setSpan(AbsoluteSizeSpan(10, true), 0, "#".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.getView<TextView>(R.id.tv_order_num).text = daynumString
        holder.getView<TextView>(R.id.tv_table_num).text = item.desk
        holder.getView<TextView>(R.id.tv_order_status_label).text = item.order_status_label
        holder.getView<TextView>(R.id.tv_customer_num).text = context.getString(R.string.people_num_format, item.people_number)
        holder.getView<TextView>(R.id.tv_expect_income).text = NumberFormatUtils.getInstance().format(item.yuji_price)
        holder.getView<TextView>(R.id.tv_need_pay).text = NumberFormatUtils.getInstance().format(item.amount)
        val mark = if (TextUtils.isEmpty(item.intro)) context.getString(R.string.无备注) else item.intro
        holder.getView<TextView>(R.id.tv_mark).text = mark
        holder.getView<TextView>(R.id.tv_order_id).text = context.getString(R.string.单号format, item.order_id)
        val orderTime = Utils.convertDate(item.dateline, "MM-dd HH:mm:ss")
        holder.getView<TextView>(R.id.tv_order_time).text = context.getString(R.string.下单format, orderTime)
        // An unpaid order (pay_status "0") shows unpaid. Otherwise online_pay "0" shows offline
        // payment and any other value shows online payment.
        val payStatusStrRes = if ("0" == item.pay_status) R.string.未支付 else if ("0" == item.online_pay) R.string.线下支付 else R.string.在线支付

        val customerPayStatusRes = if ("0" == item.pay_status)  R.string.客户待支付m else R.string.客户已支付m
        holder.getView<TextView>(R.id.tag3).setText(customerPayStatusRes)
        holder.getView<TextView>(R.id.tv_pay_type).text = context.getString(R.string.pay_type_format, context.getString(payStatusStrRes))

        // Expand is read fresh on each bind, so a recycled view never keeps another order's expand
        // state.
        val expand = expandState[item.order_id] ?: false
        holder.getView<TextView>(R.id.tv_expand).setText(if (expand) R.string.收起 else R.string.展开)
        holder.getView<View>(R.id.ll_goods_container).visibility = if (expand) View.VISIBLE else View.GONE
        // The click reads the map again instead of using the captured expand value.
        // notifyDataSetChanged then rebinds every row, so this row redraws from the new flag.
        holder.getView<View>(R.id.tv_expand).setOnClickListener {
            val current = expandState[item.order_id] ?: false
            expandState[item.order_id] = !current
            notifyDataSetChanged()
        }
        setTangShiProductInfo(holder, item)
        setButtonInfo(holder.getView(R.id.ll_btn_container), item)
        holder.itemView.setOnClickListener {
            listener?.onItemClick(holder.adapterPosition, item)
        }
    }
    //region 堂食
    private fun setButtonInfo(btnContainer: ViewGroup, item: Item) {
        // Views are recycled, so old buttons are cleared first. Without this, buttons from earlier
        // binds would pile up.
        btnContainer.removeAllViews()
        val list = tangShiBtnHelper.getButtonList(item.show_btn)
        if (list.isEmpty()) {
            btnContainer.visibility = View.GONE
            return
        } else {
            btnContainer.visibility = View.VISIBLE
        }
        val viewList = list.map {
            tangShiBtnHelper.buildButton(btnContainer.context, it).apply {

                // Inside this listener, it is the clicked button view. Its tag is cast to String
                // and passed on as the operation name; a tag of any other type would throw
                // ClassCastException.
                setOnClickListener { tangShiOperationListener?.invoke(it.tag as String, item) }
            }
        }
        tangShiBtnHelper.addToContainer(btnContainer, viewList)
    }

    var tangShiOperationListener: ((operation: String, item: Item) -> Unit)? = null

    /**
     * Builds the dine-in goods list as baskets, each followed by its products. A basket header
     * appears only when there is more than one basket. For example, two baskets give header,
     * products, header, products, with tag colours colorList[0] and colorList[1].
     */
    private fun setTangShiProductInfo(holder: BaseViewHolder, item: Item) {
        val llGoodsContainer = holder.getView<LinearLayout>(R.id.ll_goods_container)
        llGoodsContainer.removeAllViews()
        val productList = item.products
        productList.forEachIndexed { index, basketInfo ->
            val colorIndex = index % colorList.size
            val colorStr = colorList[colorIndex]
            val colorInt = Color.parseColor(colorStr)
            val basketTitle = basketInfo.basket_title
            // The header view is inflated even for a single basket; it is just not added in that
            // case.
            val basketView = getBasketView(colorInt, basketTitle, llGoodsContainer)
            if (productList.size > 1) {
                llGoodsContainer.addView(basketView)
            }
            basketInfo.product.forEach { productInfo ->
                val productView = getTangShiProductView(mInflater, productInfo, llGoodsContainer)
                llGoodsContainer.addView(productView)
            }
        }
    }

    //endregion
    //region 三方

    private fun bindSanFangView(holder: BaseViewHolder, item: Item) {
        // Gets the cached status holder for this order and refreshes it with the current item. Its
        // currentStatus decides the refund header, and its operations decide the buttons.
        val holder2 = getSanFangOrderStatusHolder(item)
        // Replaces the generic item click from onCreateViewHolder. A third-party row always opens
        // its own detail screen for this order_id.
        holder.itemView.setOnClickListener {
            context.startActivity(ThreeOrderDetailActivity.buildIntent(item.order_id, context))
        }
        setTuiKuanHeaderDisplayStatus(holder2, item, holder)
        val dayNumString = SpannableString("#${item.day_num}")
        dayNumString.setSpan(AbsoluteSizeSpan(10, true), 0, "#".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.getView<TextView>(R.id.tv_order_num).text = dayNumString
        val orderTypeView = holder.getView<ImageView>(R.id.iv_order_type)
        val orderType = item.from
        setOrderTypeTag(orderTypeView, orderType)
        holder.getView<TextView>(R.id.tv_customer_name).text = item.contact
        holder.getView<TextView>(R.id.tv_delivery_status).text = item.order_status_label
        // The house number is appended straight after the address, with no separator.
        holder.getView<TextView>(R.id.tv_address).text = item.addr + if (TextUtils.isEmpty(item.house)) "" else item.house
        holder.getView<View>(R.id.iv_location).setOnClickListener {
            context.startActivity(getLookPathIntent(item))
        }
        holder.getView<TextView>(R.id.tv_delivery_time).text = item.pei_time_label
        // The new-customer label is always hidden for third-party rows.
        holder.getView<View>(R.id.tv_new_customer_label).visibility = View.GONE
        val payTypeStrRes = if ("1" == item.online_pay) R.string.在线支付 else R.string.货到付款
        holder.getView<TextView>(R.id.tv_pay_type).text = context.getString(R.string.pay_type_format, context.getString(payTypeStrRes))

        // Must come before setSanFangOrderProductInfo, which only adds views and never clears the
        // container.
        holder.getView<ViewGroup>(R.id.ll_goods_container).removeAllViews()
        setSanFangOrderProductInfo(item, holder)
        setPriceInfoDisplayStatus(item, holder, holder2)
        holder.getView<TextView>(R.id.tv_order_id).text = context.getString(R.string.单号format, item.order_id)

        val deliveryTime = Utils.convertDate(item.dateline, "MM-dd HH:mm")
        holder.getView<TextView>(R.id.tv_order_time).text = context.getString(R.string.下单format, deliveryTime)
        holder.getView<TextView>(R.id.tv_mark).text = if (TextUtils.isEmpty(item.intro)) context.getString(R.string.无) else item.intro
        holder.getView<View>(R.id.iv_call).setOnClickListener {
            if (!TextUtils.isEmpty(item.mobile)) {
                showCallDialog(item)
            }
        }
        val operations = holder2.operations
        buildSanFangOrderOptions(holder, operations)
    }

    /**
     * Lays out the status holder's operations as buttons. With none, the container is hidden and
     * left as it is until the next bind that has operations.
     */
    private fun buildSanFangOrderOptions(holder: BaseViewHolder, orderOperations: ArrayList<SanfangOrderStatusHolder.OrderOperation>) {
        val viewGroup: LinearLayout = holder.getView(R.id.ll_btn_container)
        if (orderOperations.size == 0) {
            viewGroup.visibility = View.GONE
            return
        } else {
            viewGroup.visibility = View.VISIBLE
        }
        viewGroup.removeAllViews()
        // A zero-width view with weight 1 takes up the leftover width in a horizontal
        // LinearLayout, which pushes the buttons after it to the end.
        viewGroup.addView(View(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }
        })
        orderOperations.forEachIndexed { index, orderOperation ->
            mInflater.inflate(R.layout.order_btn_layout, viewGroup, false).apply {
                val btnView = this as TextView
                btnView.setText(orderOperation.operationTextRes)
                btnView.setTextColor(orderOperation.textColor)
                btnView.setBackgroundResource(orderOperation.backgroundRes)
                btnView.setOnClickListener(orderOperation.listener)
                val lp = btnView.layoutParams as LinearLayout.LayoutParams
                // Every button except the first gets a 16dp left gap, converted to pixels. At
                // density 2.0 that is 32px.
                if (index > 0) {
                    lp.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, this@CommonOrderAdapter.context.resources.displayMetrics).toInt()
                }
                viewGroup.addView(btnView)
                btnView.layoutParams = lp
            }
        }
    }

    private fun setPriceInfoDisplayStatus(item: Item, holder: BaseViewHolder, sanfangOrderStatusHolder: SanfangOrderStatusHolder) {
        // The delivery cost shown is pei_amount plus tip. For pei_amount 5 and tip 2 the first
        // part is the formatted 7.0, followed by the tip text in colour 333333. With no tip, only
        // the formatted pei_amount is shown.
        val finalPrice = NumberFormatUtils.getInstance().format(Utils.parseDouble(item.pei_amount) + Utils.parseDouble(item.tip))
        val ssb = SpannableStringBuilder(finalPrice)
        if (Utils.parseDouble(item.tip) > 0) {
            val span = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333))
            val tipFormat = NumberFormatUtils.getInstance().format(item.tip)
            // The colour span covers only the appended tip text, not the total before it.
            ssb.append(context.getString(R.string.tip_format, tipFormat), span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.getView<TextView>(R.id.tv_delivery_price).text = ssb
    }

    /**
     * Third-party goods come from item.product, not item.products. Null or empty hides both the
     * summary group and the list.
     */
    private fun setSanFangOrderProductInfo(item: Item, holder: BaseViewHolder) {
        val products = item.product
        val llGoodsContainer = holder.getView<ViewGroup>(R.id.ll_goods_container)
        if (products == null || products.size == 0) {
            holder.getView<Group>(R.id.group_goods_info).visibility = View.GONE
            llGoodsContainer.visibility = View.GONE
            return
        }
        holder.getView<Group>(R.id.group_goods_info).visibility = View.VISIBLE
        holder.getView<TextView>(R.id.tv_goods_count).text = context.getString(R.string.goods_count_format, products.size)
        products.forEach { productInfo ->
            val productView = getProductView(productInfo, llGoodsContainer, item)
            llGoodsContainer.addView(productView)
        }
        // A missing entry counts as true, so the first bind shows 展开 with the list hidden. The
        // first click finds null and stores false, which shows the list. The next click stores
        // true and hides it again.
        val expand = expandState[item.order_id] ?: true
        holder.getView<TextView>(R.id.tv_expand).setText(if (expand) R.string.展开 else R.string.收起)
        llGoodsContainer.visibility = if (expand) View.GONE else View.VISIBLE
        holder.getView<TextView>(R.id.tv_expand).setOnClickListener {
            val current = expandState[item.order_id]
            expandState[item.order_id] = current != null && !current
            notifyDataSetChanged()
        }

    }

    /**
     * A new holder is created only the first time an order_id is seen. Its success listener calls
     * onReloadListener so that the caller can reload the list after an operation.
     */
    private fun getSanFangOrderStatusHolder(item: Item): SanfangOrderStatusHolder {
        var sanfangOrderStatusHolder: SanfangOrderStatusHolder? = sanFangOrderStatusHolders[item.order_id]
        if (sanfangOrderStatusHolder == null) {
            sanfangOrderStatusHolder = SanfangOrderStatusHolder(context)
            sanfangOrderStatusHolder.setOnOperationSuccessListener(object : SanfangOrderStatusHolder.OnOperationSuccessListener {
                override fun OnOperationSuccess() {
                    onReloadListener?.invoke()
                }
            })
            sanFangOrderStatusHolders[item.order_id] = sanfangOrderStatusHolder
        }
        sanfangOrderStatusHolder.updateData(item)
        return sanfangOrderStatusHolder
    }

    /**
     * Shows the refund header only when currentStatus is 296, 304 or 306. Time and text come from
     * refund_info; if refund_info is null both are empty strings.
     */
    private fun setTuiKuanHeaderDisplayStatus(holder2: SanfangOrderStatusHolder, item: Item, holder: BaseViewHolder) {
        val status = holder2.currentStatus
        if (status == 296 || status == 304 || status == 306) {
            holder.getView<View>(R.id.cl_refund).visibility = View.VISIBLE
            val refundTime = if (item.refund_info == null) "" else Utils.convertDate(item.refund_info.dateline, "MM-dd HH:mm:ss")
            holder.getView<TextView>(R.id.tv_time).text = refundTime
            val refundTip = if (item.refund_info == null) "" else item.refund_info.reflect
            holder.getView<TextView>(R.id.tv_refund_tip).text = refundTip
        } else {
            holder.getView<View>(R.id.cl_refund).visibility = View.GONE
        }
    }

    /**
     * An empty type returns without touching the image. "meituan" and "ele" set their icons, and
     * any other value clears the image.
     */
    private fun setOrderTypeTag(orderTypeView: ImageView, orderType: String) {
        if (TextUtils.isEmpty(orderType)) {
            return
        }
        when (orderType) {
            "meituan" -> orderTypeView.setImageResource(R.mipmap.icon_meituan)
            "ele" -> orderTypeView.setImageResource(R.mipmap.icon_ele)
            else -> orderTypeView.setImageDrawable(null)
        }
    }

    //endregion
    //region 外卖
    private fun bindWaiMaiView(holder: BaseViewHolder, item: Item) {

        val dayNumString = SpannableString("#${item.day_num}")
        dayNumString.setSpan(AbsoluteSizeSpan(10, true), 0, "#".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.getView<TextView>(R.id.tv_order_num).text = dayNumString
        holder.getView<TextView>(R.id.tv_customer_name).text = item.contact
        holder.getView<TextView>(R.id.tv_delivery_time).text = item.pei_time_label
        val refundInfo = item.refund_info

        // The refund header appears only when refund_info has non-empty reflect text. Its time is
        // formatted from the order's own dateline, and the question icon opens that reflect text
        // in a dialog.
        if (refundInfo == null || TextUtils.isEmpty(refundInfo.reflect)) {
            holder.getView<View>(R.id.cl_refund).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.cl_refund).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_refund_tip).text = refundInfo.reflect
            val refundTime = Utils.convertDate(item.dateline, "MM-dd HH:mm:ss")
            holder.getView<TextView>(R.id.tv_time).text = refundTime
            holder.getView<View>(R.id.iv_question).setOnClickListener {
                showTipDialog(refundInfo.reflect)
            }
        }

        // The urge-order badge shows when cui_count parses to more than 0.
        holder.getView<View>(R.id.ll_cui).visibility = if (Utils.parseInt(item.cui_count) > 0) View.VISIBLE else View.GONE
        holder.getView<TextView>(R.id.tv_new_customer_label).visibility = if ("0" == item.is_new) View.GONE else View.VISIBLE
        val deliveryState = if ("3" == item.pei_type) {
            context.getString(R.string.自提format, item.order_status_label)
        } else {
            item.order_status_label
        }

        holder.getView<TextView>(R.id.tv_delivery_status).text = deliveryState
        holder.getView<View>(R.id.iv_location).setOnClickListener {
            context.startActivity(getLookPathIntent(item))
        }
        holder.getView<View>(R.id.iv_location).visibility = if ("3" == item.pei_type) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.iv_call).setOnClickListener {
            showCallDialog(item)
        }
        holder.getView<View>(R.id.iv_chat).visibility = View.VISIBLE
        if(("0" != item.order_status)){
            holder.getView<View>(R.id.iv_chat).setOnClickListener {
                Utils.goChatPage(context,item)
            }
        } else{
            holder.getView<View>(R.id.iv_chat).visibility = View.GONE
        }
        holder.getView<View>(R.id.iv_chat).visibility = View.GONE

        // An empty count_order leaves the order-count text blank rather than formatting an empty
        // value.
        val order_times = if (TextUtils.isEmpty(item.count_order)) "" else context.getString(R.string.第次下单f, item.count_order)
        holder.getView<TextView>(R.id.tv_order_times).text = order_times
        val address = if ("3" == item.pei_type) context.getString(R.string.店内自提) else item.addr + if (!TextUtils.isEmpty(item.house)) item.house else ""
        holder.getView<TextView>(R.id.tv_address).text = address
        val llGoodsContainer = holder.getView<ViewGroup>(R.id.ll_goods_container)
        setWaiMaiProductInfo(llGoodsContainer, item)
        // Same expand rule as the third-party rows: a missing entry counts as true and means
        // hidden. Here, though, the view toggled is the whole goods-info container.
        val expand = expandState[item.order_id] ?: true
        holder.getView<TextView>(R.id.tv_expand).setText(if (expand) R.string.展开 else R.string.收起)
        holder.getView<View>(R.id.ll_goods_info_container).visibility = if (expand) View.GONE else View.VISIBLE
        holder.getView<TextView>(R.id.tv_expand).setOnClickListener {
            val current = expandState[item.order_id]
            expandState[item.order_id] = current != null && !current
            notifyDataSetChanged()
        }
        holder.getView<View>(R.id.iv_expect_income).setOnClickListener {
            // The expected-income breakdown opens only when yuji_info has entries. Otherwise the
            // tap does nothing.
            if (item.yuji_info != null && !item.yuji_info.isEmpty()) {
                PriceDescDialog(context).setData(item.yuji_info).show()
            }
        }
        holder.getView<TextView>(R.id.tv_price).text = NumberFormatUtils.getInstance().format(item.amount)
        holder.getView<TextView>(R.id.tv_mark).text = if (TextUtils.isEmpty(item.intro)) context.getString(R.string.无) else item.intro
        holder.getView<TextView>(R.id.tv_order_id).text = context.getString(R.string.单号format, item.order_id)
        val orderTime = Utils.convertDate(item.dateline, "MM-dd HH:mm")
        holder.getView<TextView>(R.id.tv_order_time).text = context.getString(R.string.下单format, orderTime)
        val payTypeText = context.getString(if ("1" == item.online_pay) R.string.在线支付 else R.string.货到付款)
        holder.getView<TextView>(R.id.tv_pay_type).text = context.getString(R.string.pay_type_format, payTypeText)
        holder.getView<TextView>(R.id.tv_package_price).text = NumberFormatUtils.getInstance().format(item.package_price)
        holder.getView<TextView>(R.id.tv_delivery_price).text = NumberFormatUtils.getInstance().format(item.freight)
        if (TextUtils.isEmpty(item.manadd)) {
            holder.getView<View>(R.id.rl_presentation).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.rl_presentation).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_presentation_text).text = item.manadd
        }

        // The count is first summed from product_number across all baskets. The try block below
        // then replaces it with item.product_number when that parses, or with 0 when it is null.
        // The sum is kept only if parsing throws.
        var goodsCount = 0
        if (item.products != null) {
            item.products.forEach {
                if (it.product != null && !it.product.isEmpty()) {
                    it.product.forEach {
                        val num = Utils.parseInt(it.product_number)
                        goodsCount += num
                    }
                }
            }
        }
        try {
            goodsCount = (item.product_number ?: "0").toInt()
        } catch (e: Exception) {
        }
        holder.getView<TextView>(R.id.tv_goods_count).text = context.getString(R.string.goods_count_format, goodsCount)
        if ("0" == item.online_pay){//货到付款
            holder.getView<View>(R.id.iv_huodao).visibility = View.VISIBLE
        } else{
            holder.getView<View>(R.id.iv_huodao).visibility = View.GONE
        }
        setWaiMaiButtonInfo(holder.getView(R.id.ll_btn_container), item)
    }

    /**
     * Shows a message with a single confirm button. The button colour is set in the show listener
     * because the dialog's buttons are only available once it is shown.
     */
    private fun showTipDialog(content: String) {
        val alertDialog = AlertDialog.Builder(context, R.style.LightDialog)
                .setMessage(content)
                .setPositiveButton(R.string.确定, CommonOrderAdapterShowTipDialogDialogClosure)
                .create()
        alertDialog.setOnShowListener { _ ->
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.color_4A9FFD))
        }
        alertDialog.show()
    }

    /**
     * Same flow as the dine-in buttons, with the delivery helper and waiMaiOperationListener. The
     * clicked view's tag is passed on as the operation name.
     */
    private fun setWaiMaiButtonInfo(container: ViewGroup, item: Item) {
        container.removeAllViews()
        val resList = waiMaiBtnHelper.getButtonList(item.show_btn)
        if (resList.isEmpty()) {
            container.visibility = View.GONE
            return
        } else {
            container.visibility = View.VISIBLE
        }
        val buttonList = resList.map {
            waiMaiBtnHelper.buildButton(container.context, it).apply {
                setOnClickListener { waiMaiOperationListener?.invoke(it.tag as String, item) }
            }
        }
        waiMaiBtnHelper.addToContainer(container, buttonList)
    }

    var waiMaiOperationListener: ((operation: String, item: Item) -> Unit)? = null

    /**
     * Like the dine-in goods list, but each product row is followed by its add-on rows. A null
     * add_product list skips to the next product. Add-ons whose view could not be built are left
     * out.
     */
    private fun setWaiMaiProductInfo(llGoodsContainer: ViewGroup, item: Item) {
        llGoodsContainer.removeAllViews()
        val productList = item.products
        productList.forEachIndexed { index, basketInfo ->
            val colorIndex = index % colorList.size
            val colorStr = colorList[colorIndex]
            val colorInt = Color.parseColor(colorStr)
            val basketTitle = basketInfo.basket_title
            val basketView = getBasketView(colorInt, basketTitle, llGoodsContainer)
            if (productList.size > 1) {
                llGoodsContainer.addView(basketView)
            }
            basketInfo.product.forEach { productInfo ->
                val productView = getProductView(productInfo, llGoodsContainer, item)
                llGoodsContainer.addView(productView)
                if (productInfo.add_product == null) {
                    // Returns from this lambda only, so the loop moves on to the next product,
                    // like continue.
                    return@forEach
                }
                productInfo.add_product.forEach {
                    val productAddView = getProductAddView(it, llGoodsContainer)
                    if (productAddView != null) {
                        llGoodsContainer.addView(productAddView)
                    }
                }
            }
        }
    }

    /**
     * Fills the container with one row per discount, its title and its amount with a leading
     * minus. An amount of 3 shows as "-" followed by NumberFormatUtils' formatting of 3.0. Null or
     * empty input leaves the container cleared.
     */
    private fun initDiscountInfo(youhui: List<DiscountInfoBean>?, container: ViewGroup) {
        container.removeAllViews()
        if (youhui == null || youhui.isEmpty()) {
            return
        }
        youhui.forEach {
            val itemView = mInflater.inflate(R.layout.item_discount_info_layout, container, false)
            val tvDiscountName = itemView.findViewById<TextView>(R.id.tv_discount_name)
            val tvDiscountPrice = itemView.findViewById<TextView>(R.id.tv_discount_price)
            tvDiscountName.text = it.title
            val discountAmount = NumberFormatUtils.getInstance().format(Utils.parseDouble(it.amount))
            val discountAmountText = String.format("-%s", discountAmount)
            tvDiscountPrice.text = discountAmountText
            container.addView(itemView)
        }
    }

    //endregion
    //region 设置

    private fun bindEmptyView(holder: BaseViewHolder) {
        // The reload button on the placeholder row hands control back to the caller through
        // onReloadListener.
        holder.getView<View>(R.id.bt_reload).setOnClickListener {
            onReloadListener?.invoke()
        }
    }

    /**
     * Binds the settings row. It shows a printer tag, an auto-accept toggle, and up to three hint
     * blocks: low volume, no printer, and notifications off. Each hint is decided again on every
     * bind from stored values and system state.
     */
    private fun bindEmptyViewState(holder: BaseViewHolder) {
        val tipBluetoothSetting = isTipBluetoothSetting()
        holder.getView<View>(R.id.iv_print_tag).setOnClickListener {
            context.startActivity(Intent(context, PrintSettingActivity::class.java))
        }
        // A missing value counts as false. A tap stores the opposite of the view's current
        // selected state, then rebinds so that the view re-reads the stored value.
        val autoReceiveOrder = (ValueStoreUtil.getInstance().getValue("autoReceiveOrder") as Boolean?) ?: false
        holder.getView<View>(R.id.iv_auto_receive_order).isSelected = autoReceiveOrder
        holder.getView<View>(R.id.iv_auto_receive_order).setOnClickListener {
            val currentValue = it.isSelected
            ValueStoreUtil.getInstance().putValue("autoReceiveOrder", !currentValue)
            notifyDataSetChanged()
        }
        // The printer tag is selected when a non-empty connected-device description is stored.
        val connectedDeviceDesc = ValueStoreUtil.getInstance().getValue("connectedBluetooth") as String?
        holder.getView<View>(R.id.iv_print_tag).isSelected = !TextUtils.isEmpty(connectedDeviceDesc)

        // The volume hint shows only when the music stream is below 70% of its maximum and
        // ignoreVolume is not set in memory.
        holder.getView<View>(R.id.cl_voice).visibility = if (checkAudioVolume() && !isIgnoreVolume()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.getView<View>(R.id.cl_print).visibility = if (tipBluetoothSetting) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.getView<View>(R.id.cl_push).visibility = if (isNotificationEnabled()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        holder.getView<View>(R.id.tv_voice_ignore).setOnClickListener(CommonOrderAdapterBindEmptyViewStateClosure3(this))
        holder.getView<View>(R.id.tv_print_setting).setOnClickListener {
            context.startActivity(Intent(context, PrintSettingActivity::class.java))
        }
        holder.getView<View>(R.id.tv_print_ignore).setOnClickListener(CommonOrderAdapterBindEmptyViewStateClosure5(this))
        holder.getView<View>(R.id.tv_push_setting).setOnClickListener {
            toNotificationSetting()
        }
    }

    private fun isTipBluetoothSetting(): Boolean {

        val valueStoreUtil = ValueStoreUtil.getInstance()
        // The printer hint applies when no connected device is stored and ignorePrintSetting, read
        // from memory, is not true. A missing ignore flag counts as false.
        return valueStoreUtil.getValue("connectedBluetooth") == null && !(valueStoreUtil.getValueInMemory("ignorePrintSetting")
                as Boolean? ?: false)


    }

    private fun checkAudioVolume(): Boolean {
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Float division keeps the fraction. With max 15, a current volume of 10 gives 0.667 and
        // returns true, while 11 gives 0.733 and returns false. With max 0 and current 0 the
        // result is NaN, which compares false.
        return currentVolume * 1.0f / maxVolume < 0.7f
    }

    private fun isIgnoreVolume(): Boolean {
        val isIgnore = ValueStoreUtil.getInstance().getValueInMemory("ignoreVolume") as Boolean?
        return isIgnore ?: false;
    }

    private fun isNotificationEnabled(): Boolean {
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled()
    }

    private fun toNotificationSetting() {
        val intent = Intent()
        // The action string is the one Settings.ACTION_APP_NOTIFICATION_SETTINGS names. The
        // package and uid are also put under the extra keys app_package and app_uid, alongside the
        // standard package extra.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid)
        intent.putExtra("app_package", context.packageName)
        intent.putExtra("app_uid", context.applicationInfo.uid)
        // A new task is needed to start an activity from a context that may not be an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Starts the screen only if some activity can handle the intent, which avoids
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /**
     * A confirm dialog for ignoring a settings hint. The caller supplies the positive action, and
     * both buttons are coloured once the dialog is shown.
     */
    internal fun showTipDialog(onConfirm: DialogInterface.OnClickListener) {
        val alertDialog = AlertDialog.Builder(context)
                .setTitle(R.string.温馨提示)
                .setMessage(R.string.ignore_setting)
                .setNegativeButton(R.string.cancle, CommonOrderAdapterShowTipDialogAlertDialogClosure)
                .setPositiveButton(R.string.确定, onConfirm)
                .create()
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0))
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0))
        }
        alertDialog.show()
    }

    //endregion
    //region 公共方法

    private fun getBasketView(colorInt: Int, basket_title: String, container: ViewGroup): View {
        val basketView = mInflater.inflate(R.layout.item_basket_layout, container, false)
        val vTag = basketView.findViewById<View>(R.id.v_tag)
        val tvName = basketView.findViewById<TextView>(R.id.tv_name)
        vTag.setBackgroundColor(colorInt)
        tvName.text = basket_title
        return basketView
    }

    /**
     * Builds one product row. When huodong_id or huangou_id parses above 0, product_oldprices is
     * shown struck through next to product_prices. Otherwise product_oldprices alone is shown as
     * the price.
     */
    private fun getProductView(productInfo: ProductInfo, container: ViewGroup, item: Item): View {
        val productView = mInflater.inflate(R.layout.adapter_product_new, container, false) as LinearLayout
        val tvProductName = productView.findViewById<TextView>(R.id.tv_selected_classify)
        val tvProductNumber = productView.findViewById<TextView>(R.id.tv_product_num)
        val tvProductPrice = productView.findViewById<TextView>(R.id.tv_product_price)
        val tvProductOldPrice = productView.findViewById<TextView>(R.id.tv_product_old_price)
        val tvRefund = productView.findViewById<TextView>(R.id.tv_refund)
        val tvRefundInfo = productView.findViewById<TextView>(R.id.tv_refund_info)
        val hasOldPrice = Utils.parseInt(productInfo.huodong_id) > 0 || Utils.parseInt(productInfo.huangou_id) > 0
        tvProductOldPrice.visibility = if (hasOldPrice) View.VISIBLE else View.GONE
        if (hasOldPrice) {
            tvProductOldPrice.text = NumberFormatUtils.getInstance().format(productInfo.product_oldprices)
            // Assigning flags sets strike-through as the paint's flag value rather than adding it
            // to the existing flags.
            tvProductOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvProductPrice.text = NumberFormatUtils.getInstance().format(productInfo.product_prices)
        } else {
            tvProductPrice.text = NumberFormatUtils.getInstance().format(productInfo.product_oldprices)
        }
        tvProductName.text = productInfo.getSpliceName()
        tvProductNumber.text = String.format("x%s", productInfo.product_number)
        tvRefundInfo.visibility = View.GONE
        // A partly refundable item that has not been refunded (refund_status "0", part_refund "1")
        // gets a clickable 退款 link. refund_status "1" shows 已退款 plus a line such as "已退2份
        // <amount>". Every other case hides the refund view.
        if ("0" == productInfo.refund_status && "1" == productInfo.part_refund) {
            tvRefund.visibility = View.VISIBLE
            tvRefund.text = "退款"
            tvRefund.setTextColor(ContextCompat.getColor(context, R.color.blu_theme))
            tvRefund.setOnClickListener(CommonOrderAdapterGetProductViewClosure(this, productInfo, item))
        } else if ("1" == productInfo.refund_status) {
            tvRefund.visibility = View.VISIBLE
            tvRefund.text = "已退款"
            tvRefund.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            tvRefund.isClickable = false
            tvRefundInfo.visibility = View.VISIBLE
            val refundInfo = String.format("已退%s%s  %s", productInfo.refund_number, productInfo.unit, NumberFormatUtils.getInstance().format(productInfo.refund_amount))
            tvRefundInfo.text = refundInfo
        } else {
            tvRefund.visibility = View.GONE
        }
        val ivProduct = productView.findViewById<ImageView>(R.id.iv_product)
        // Glide loads the product photo into the row asynchronously, tied to this adapter's
        // context.
        Glide.with(context).load(productInfo.product_photo).into(ivProduct)
        return productView
    }

    /**
     * Builds a row for one add-on. Any exception during inflation or binding returns null, and the
     * caller then skips the row.
     */
    private fun getProductAddView(addInfo: ProductAddInfo, container: ViewGroup): View? {
        try {
            val productAddView = mInflater.inflate(R.layout.adapter_product, container, false) as LinearLayout
            val tvProductAddName = productAddView.findViewById<TextView>(R.id.tv_selected_classify)
            val tvProductAddNumber = productAddView.findViewById<TextView>(R.id.tv_product_num)
            val tvProductAddPrice = productAddView.findViewById<TextView>(R.id.tv_product_price)
            val tvProductAddOldPrice = productAddView.findViewById<TextView>(R.id.tv_product_old_price)
            val tvRefund = productAddView.findViewById<TextView>(R.id.tv_refund)
            tvRefund.visibility = View.GONE
            tvProductAddOldPrice.visibility = View.GONE
            // Concatenating with "" turns title into a String before it is assigned.
            tvProductAddName.text = "" + addInfo.title
            tvProductAddNumber.text = String.format("x%s", addInfo.num)
            tvProductAddPrice.text = NumberFormatUtils.getInstance().format(addInfo.prices)
            return productAddView
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Opens the product refund dialog. maxNumber is passed to the dialog as the largest amount
     * that can be entered, and onConfirm receives the positive button.
     */
    internal fun showTipDialog(title: String, maxNumber: Int, onConfirm: ProductRefundDialog.OnButtonClickListener) {
        val dialog = ProductRefundDialog(context)
        dialog.setTitleText(R.string.退款提示)
        dialog.setMessage(title)
        dialog.setMaxNumber(maxNumber)
        dialog.setPositiveListener(onConfirm)
        dialog.show()
    }

    /**
     * Picks the map screen from MyApplication.MAP and passes the order's lat and lng. For any
     * other MAP value the intent has no target class and no extras.
     */
    private fun getLookPathIntent(item: Item): Intent {
        val intent = Intent()
        if (MyApplication.MAP == Api.GAODE) {
            intent.setClass(context, ShopMapActivity::class.java)
            intent.putExtra("lat", item.lat)
            intent.putExtra("lng", item.lng)
        } else if (MyApplication.MAP == Api.GOOGLE) {
            intent.setClass(context, ShopMapActivityGMS::class.java)
            intent.putExtra("lat", item.lat)
            intent.putExtra("lng", item.lng)
        }
        return intent
    }

    /**
     * Does nothing without a customer mobile. The rider's number is passed only when the staff
     * record has one, and otherwise null goes to the dialog together with the customer number.
     */
    private fun showCallDialog(item: Item) {
        if (TextUtils.isEmpty(item.mobile)) {
            return
        }
        var riderMobile: String? = null
        val riderBean = item.staff
        if (riderBean != null && !TextUtils.isEmpty(riderBean.mobile)) {
            riderMobile = riderBean.mobile
        }
        val call = CallPhoneDialog(context)
        call.setPhonenum(riderMobile, item.mobile)
        call.show()
    }


    //endregion
    var onReloadListener: (() -> Unit)? = null

    /**
     * Unknown kinds fall back to the placeholder layout, the same as the placeholder row itself.
     */
    override fun getLayoutResourceId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_EMPTY -> R.layout.list_item_empty_layout
            VIEW_TYPE_WAI_MAI -> R.layout.list_item_order_layout  // 外卖订单
            VIEW_TYPE_SAN_FANG -> R.layout.list_item_third_order_layout  // 三方订单
            VIEW_TYPE_TANG_SHI -> R.layout.list_item_tangshi_layout // 堂食订单
            VIEW_TYPE_SETTING -> R.layout.list_item_setting_layout
            else -> R.layout.list_item_empty_layout
        }
    }

    /**
     * The five view-type values are distinct, so each row kind gets its own recycled view pool.
     */
    companion object {
        private const val VIEW_TYPE_EMPTY = 21
        private const val VIEW_TYPE_WAI_MAI = 18
        private const val VIEW_TYPE_SAN_FANG = 19
        private const val VIEW_TYPE_TANG_SHI = 20
        private const val VIEW_TYPE_SETTING = 22
    }
}
