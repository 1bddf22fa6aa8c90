/*
 * Binds a list of dine-in orders to RecyclerView rows. Each row shows the order number, table,
 * status, diner count, amounts, remark, order id, time and payment mode, plus a collapsible goods
 * list and a row of action buttons built at bind time. When the data is empty, the adapter reports
 * a single placeholder row with a reload button instead. Expand state is kept in a map keyed by
 * order id, so it survives rebinding, while the goods list and buttons are rebuilt from scratch on
 * every bind. Reload taps and button taps are passed on through the two public callback
 * properties.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.biz.httputils.mode.BasketInfo
import com.biz.httputils.mode.Item
import com.biz.httputils.mode.ProductInfo
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.utils.NumberFormatUtils
import com.dorronor.waimaibiz.utils.TangShiBtnHelper
import com.dorronor.waimaibiz.utils.Utils

class TangShiOrderAdapter(context: Context) : BaseRvAdapter<Item>(context) {

    /**
     * These color strings are cycled over basket headers, and each one must be parseable by
     * Color.parseColor or binding throws.
     */
    private val colorList: Array<String> = context.resources.getStringArray(R.array.color_list)
    private val mInflater = LayoutInflater.from(context)

    /** 跟踪每条订单的展开/收起状态，key 为 order_id */
    private val expandState = HashMap<String, Boolean>()

    /** 堂食订单按钮构建助手 */
    private val buttonHelper = TangShiBtnHelper()

    /** 重新加载回调 */
    var reloadListener: (() -> Unit)? = null

    /** 按钮操作回调，参数为操作码和对应 Item */
    var operationListener: ((String, Item) -> Unit)? = null

    /**
     * Only position 0 of an empty data set is the placeholder; when there is any data, every
     * position is a normal order row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && super.getItemCount() == 0) VIEW_TYPE_EMPTY else VIEW_TYPE_NORMAL
    }

    /**
     * The placeholder's setting area is hidden and its reload button is wired here at creation,
     * because binding returns early for that view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (viewType == VIEW_TYPE_EMPTY) {
            holder.getView<View>(R.id.fl_setting).visibility = View.GONE
            holder.getView<View>(R.id.bt_reload).setOnClickListener {
                reloadListener?.invoke()
            }
        }
        return holder
    }

    /**
     * Reports one row when the data is empty so the placeholder appears, otherwise the real size:
     * for example, 0 orders gives 1 and 5 orders gives 5.
     */
    override fun getItemCount(): Int {
        return if (super.getItemCount() == 0) 1 else super.getItemCount()
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return if (viewType == VIEW_TYPE_NORMAL) R.layout.list_item_tangshi_layout
        else R.layout.list_item_empty_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The placeholder has no backing item, so reading data[position] for it would fail.
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) return

        val item = data[position]

        // 订单编号序列
        val spannableString = SpannableString("#" + item.day_num)
        // Only the leading "#" (range 0 to 1) is shrunk to 10dp, and the number keeps the layout's
        // text size.
        val absoluteSizeSpan = AbsoluteSizeSpan(10, true)
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.getView<TextView>(com.dida.shop.R.id.tv_order_num).text = spannableString

        // 桌号
        holder.getView<TextView>(R.id.tv_table_num).text = item.desk

        // 订单状态标签
        holder.getView<TextView>(com.dida.shop.R.id.tv_order_status_label).text = item.order_status_label

        // 用餐人数
        holder.getView<TextView>(R.id.tv_customer_num).text =
            context.getString(R.string.people_num_format, item.people_number)

        // 预计收入
        holder.getView<TextView>(com.dida.shop.R.id.tv_expect_income).text =
            NumberFormatUtils.getInstance().format(item.yuji_price)

        // 需支付
        holder.getView<TextView>(R.id.tv_need_pay).text =
            NumberFormatUtils.getInstance().format(item.amount)

        // 备注
        val intro = if (TextUtils.isEmpty(item.intro)) context.getString(R.string.无备注) else item.intro
        holder.getView<TextView>(R.id.tv_mark).text = intro

        // 单号
        holder.getView<TextView>(com.dida.shop.R.id.tv_order_id).text =
            context.getString(R.string.单号format, item.order_id)

        // 下单时间
        var date = Utils.convertDate(item.dateline, "MM-dd HH:mm:ss")
        holder.getView<TextView>(R.id.tv_order_time).text = context.getString(R.string.下单format, date)

        // 支付方式
        val payMode = when {
            // The cases are checked in order, and pei_type "0" wins whatever online_pay is; for
            // example, pei_type "1" with online_pay "0" picks the offline string, and anything
            // else picks the online one.
            item.pei_type == "0" -> R.string.未支付
            item.online_pay == "0" -> R.string.线下支付
            else -> R.string.线上支付
        }
        holder.getView<TextView>(R.id.tv_pay_type).setText(payMode)

        // 展开/收起
        val isExpanded = expandState[item.order_id] ?: false
        // An order missing from the map counts as collapsed, so rows start folded.
        holder.getView<TextView>(R.id.tv_expand).setText(if (isExpanded) R.string.收起 else R.string.展开)
        holder.getView<View>(R.id.ll_goods_container).visibility = if (isExpanded) View.VISIBLE else View.GONE
        holder.getView<TextView>(R.id.tv_expand).setOnClickListener {
            // The toggle is keyed by order id rather than position, so the state stays with the
            // order when the list changes; notifyDataSetChanged rebinds every row to refresh the
            // label and the visibility.
            expandState[item.order_id] = !(expandState[item.order_id] ?: false)
            notifyDataSetChanged()
        }

        // 设置商品信息
        setProductInfo(holder, item)

        // 设置操作按钮
        setButtonInfo(holder, item)

        // 列表项点击
        holder.itemView.setOnClickListener {
            if (listener != null) {
                listener!!.onItemClick(position, item)
            }
        }
    }

    /**
     * 动态构建堂食订单专属的操作按钮。
     * @param holder ViewHolder
     * @param item 当前订单
     */
    private fun setButtonInfo(holder: BaseViewHolder, item: Item) {
        val container = holder.getView<LinearLayout>(com.dida.shop.R.id.ll_btn_container)
        // Holders are recycled, so buttons from a previously bound order must be cleared before
        // new ones are added.
        container.removeAllViews()

        val btnConfigList = buttonHelper.getButtonList(item.show_btn)
        // When show_btn yields no button configs, the whole bar is hidden and nothing is added.
        if (btnConfigList.isEmpty()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE

        val buttonList = btnConfigList.map { config ->
            val button = buttonHelper.buildButton(container.context, config)
            button.setOnClickListener {
                val view = it as View
                // The clicked view's tag is read as the operation code and passed along with this
                // row's item; a tag that is not a String would throw here.
                operationListener?.invoke(view.tag as String, item)
            }
            button as View
        }

        buttonHelper.addToContainer(container, buttonList)
    }

    private fun setProductInfo(holder: BaseViewHolder, item: Item) {
        val goodsContainer = holder.getView<LinearLayout>(R.id.ll_goods_container)
        // This is cleared on every bind because a recycled holder still holds the previous order's
        // goods views.
        goodsContainer.removeAllViews()

        val basketList: List<BasketInfo> = item.products
        for (i in basketList.indices) {
            val index = i
            // Basket colors wrap around the list; for example, with 3 colors, basket index 4 uses
            // color index 1.
            val colorIndex: Int = index % colorList.size
            val basketInfo: BasketInfo = basketList[index]
            val colorInt = Color.parseColor(colorList[colorIndex])
            val basketTitle: String = basketInfo.basket_title
            val basketView: View = getBasketView(colorInt, basketTitle, goodsContainer)
            // A basket header is added only when the order has more than one basket, so a single
            // basket's products are listed without a header.
            if (basketList.size > 1) {
                goodsContainer.addView(basketView)
            }
            val productList: List<ProductInfo> = basketInfo.product
            for (j in productList.indices) {
                val productInfo: ProductInfo = productList[j]
                val productView = getProductView(productInfo, goodsContainer)
                goodsContainer.addView(productView)
            }
        }
    }

    private fun getBasketView(colorInt: Int, basketTitle: String?, container: ViewGroup?): View {
        val view: View = mInflater.inflate(R.layout.item_basket_layout, container, false)
        val vTag: View = view.findViewById(R.id.v_tag)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        vTag.setBackgroundColor(colorInt)
        tvName.setText(basketTitle)
        return view
    }

    private fun getProductView(productInfo: ProductInfo?, container: ViewGroup?): View {
        val convertView = mInflater.inflate(R.layout.adapter_product, container, false) as LinearLayout
        val tv_selected_classify: TextView = convertView.findViewById<View>(R.id.tv_selected_classify) as TextView
        val tv_product_num: TextView = convertView.findViewById<View>(R.id.tv_product_num) as TextView
        val tv_product_price: TextView = convertView.findViewById<View>(R.id.tv_product_price) as TextView
        tv_selected_classify.setText(productInfo?.product_name)
        // Shows the quantity with an "x" prefix, for example "x3".
        tv_product_num.text = String.format("x%s", productInfo?.product_number)
        val price: Double = Utils.parseDouble(productInfo?.product_price)
        val number: Int = Utils.parseInt(productInfo?.product_number)
        // The line total is the unit price times the quantity; for example, "12.5" and "3" give
        // 37.5 before formatting.
        val totalPrice: Double = price * number
        tv_product_price.text = NumberFormatUtils.getInstance().format(totalPrice)
        return convertView
    }

    companion object {
        /**
         * The two values only need to differ from each other; getLayoutResourceId uses them to
         * pick the layout.
         */
        private const val VIEW_TYPE_EMPTY = 0x13
        private const val VIEW_TYPE_NORMAL = 0x12
    }
}
