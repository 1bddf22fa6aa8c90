/*
 * Shows the details of one order, whose id arrives through the intent built by buildIntent, and
 * lets the user print it or act on it. onCreate registers observers on TangShiOrderViewModel
 * before asking it for the order detail. Each TangShiOrderDetailBean it emits goes through
 * bindData, which fills the header texts, the basket and product list and the action buttons. An
 * action button calls the view model, and a true operation result requests the detail again so the
 * screen rebinds. Printing goes to a paired Bluetooth printer through BleService, or to the cloud
 * printers fetched from the server.
 */
package com.dorronor.waimaibiz.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallback
import com.biz.httputils.mode.BasketInfo
import com.biz.httputils.mode.BizResponse
import com.biz.httputils.mode.PriceItemModel
import com.common.activity.PrintSettingActivity
import com.common.bleutils.BTPrinterUtils
import com.common.bleutils.BluetoothStateReceiver
import com.common.bleutils.ValueStoreUtil
import com.common.bleutils.print.TangShiOrderPrint
import com.common.service.BleService
import com.common.utils.NumberParse
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.dialog.PriceDescDialog
import com.dorronor.waimaibiz.model.TangShiOrderDetailBean
import com.dorronor.waimaibiz.utils.NumberFormatUtils
import com.dorronor.waimaibiz.utils.TangShiBtnHelper
import com.dorronor.waimaibiz.utils.ToastUtil
import com.dorronor.waimaibiz.utils.getTangShiProductView
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.TangShiOrderViewModel
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.activity_tang_shi_order_detail.*
import org.json.JSONException
import org.json.JSONObject

class TangShiOrderDetailActivity : AppCompatActivity() {
    /**
     * Lazily created so it is only built after the activity has a context, and it is reused for
     * every basket and product row.
     */
    private val mInflater: LayoutInflater by lazy { LayoutInflater.from(this) }

    /**
     * Colour strings that baskets cycle through by index; each entry must be something
     * Color.parseColor accepts.
     */
    private val colorList by lazy { resources.getStringArray(R.array.color_list) }
    private val buttonHelper = TangShiBtnHelper()

    /**
     * Stays null when the intent has no id; doOperation then returns early and no detail is
     * requested.
     */
    private var orderId: String? = null
    private lateinit var viewModel: TangShiOrderViewModel

    companion object {
        private const val INTENT_PARAM_ORDER_ID = "orderId"

        @JvmStatic
        fun buildIntent(context: Context, orderId: String): Intent {
            return Intent(context, TangShiOrderDetailActivity::class.java).also {
                it.putExtra(INTENT_PARAM_ORDER_ID, orderId)
            }
        }
    }

    /**
     * The observers are attached before the detail request, so the response is delivered to
     * bindData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tang_shi_order_detail)
        viewModel = obtainViewModel(TangShiOrderViewModel::class.java)
        initObserver()

        // The request is only made when the extra is present; otherwise the screen keeps its
        // layout defaults.
        orderId = intent.getStringExtra(INTENT_PARAM_ORDER_ID)?.also {
            viewModel.requestOrderDetail(it)
        }

        initView()
    }

    private fun initView() {
        title_name.setText(R.string.订单详情)
        right_tv.setText(R.string.打印订单)
        right_tv.visibility = View.VISIBLE
        title_back.setOnClickListener { finish() }
    }

    private fun initObserver() {
        viewModel.orderDetail.observe(this, Observer {
            bindData(it)
        })

        // A true result means an action succeeded, so the detail is fetched again and the observer
        // above rebinds the whole screen; false is ignored.
        viewModel.operationResult.observe(this, Observer {
            if (it) {
                viewModel.requestOrderDetail(orderId!!, this@TangShiOrderDetailActivity)
            }
        })
    }

    private fun bindData(data: TangShiOrderDetailBean) {
        // Listeners are replaced on every bind, so printing always uses the most recently emitted
        // data.
        right_tv.setOnClickListener {
            print(data)
        }

        // Only index 0 to 1, the leading "#", is shrunk to 10dp; for day_num 7 the text "#7" shows
        // a small "#" and a normal-size 7.
        SpannableString("#${data.day_num}").apply {
            setSpan(
                AbsoluteSizeSpan(
                    10, true
                ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.also { tv_order_num.setText(it) }
        tv_order_status_label.setText(data.order_status_label)

        cl_order_status.setOnClickListener {
            // Nothing opens when the order has no log link.
            data.log_link?.also {
                startActivity(Intent(this, IdentifyWebViewActivity::class.java).apply {
                    putExtra("url", it)
                })
            }
        }

        tv_order_id.setText(
            getString(
                R.string.单号format,
                data.order_id
            )
        )

        tv_customer_need_pay.setText(NumberFormatUtils.getInstance().format(data.amount))
        tv_expect_income.setText(NumberFormatUtils.getInstance().format(data.yuji_price))

        // pay_status is checked first, so an order with pay_status "0" shows the first label
        // whatever online_pay holds; only paid orders are split by online_pay "0" versus any other
        // value.
        val payState =
            if ("0" == data.pay_status) R.string.未支付 else if ("0" == data.online_pay) R.string.线下支付 else R.string.在线支付

        val customerState = if ("0" == data.pay_status) {
            R.string.客户待支付
        } else {
            R.string.客户已支付
        }


        tv_tag1.setText(customerState)
        tv_pay_way.setText(payState)
        // Both null and empty intro fall back to the placeholder string.
        tvMark.setText(if (TextUtils.isEmpty(data.intro)) getString(R.string.无备注) else data.intro)
        tvTableNum.setText(data.desk)
        tvCustomerNum.setText(getString(R.string.people_num_format, data.people_number))
        setProductInfo(data.products)

        setButtonInfo(data.show_btn)

        // The price breakdown dialog is only wired when yuji_info is present.
        data.yuji_info?.also { yuJiInfo ->
            iv_question.setOnClickListener {
                showPriceDialog(yuJiInfo)
            }
        }
    }

    private fun print(data: TangShiOrderDetailBean) {
        // Printing stops with a toast unless the Bluetooth state reported by the receiver equals
        // 18.
        if (BluetoothStateReceiver.getCurrentBlutoothState() != 18) {
            Toast.makeText(
                this, R.string.蓝牙未打开请先打开蓝牙,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val pinterBTDevice = BTPrinterUtils.getPinterBTDevice(this@TangShiOrderDetailActivity)
        // Read before the branch but only used for the local Bluetooth print, where NumberParse
        // turns it into the int passed to BleService.
        val tagName = ValueStoreUtil.getInstance().getValue("printCount") as String?
        if (pinterBTDevice == null) {
            try {
                // Any exception here, including a stored value that cannot be read as a non-null
                // Boolean, falls into the catch and shows the tip dialog.
                val isCloud: Boolean = Hawk.get("cloud")
                if (isCloud) {//是云打印
                    getInfo("biz/printer/items")
                } else {
                    showTipDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showTipDialog()
            }

        } else {
            val dataList = TangShiOrderPrint(data).getPrintData(this)
            BleService.startActionPrint(
                this,
                java.util.ArrayList(dataList),
                NumberParse.parseInt(tagName)
            )
        }
    }

    /**
     * Sends an empty JSON object to the given api and, for a list of printers, starts one cloud
     * print per entry whose status is "1".
     */
    fun getInfo(api: String) {
        val requestBody = JSONObject()
        HttpRequestUtil.httpRequest(api,
            requestBody.toString(),
            object : HttpRequestCallback<BizResponse>() {
                override fun onSuccess(baseResponse: BizResponse) {
                    val error = baseResponse.error
                    if (error == "0") {
                        val items = baseResponse.data.items
                        for (i in items.indices) {
                            if (items[i].status == "1") {
                                // The copy count is stored per plat_id and defaults to 1; with two
                                // enabled printers and one stored count of 3, two requests go out
                                // with num 3 and num 1.
                                val num = Hawk.get(items[i].plat_id, 1)
                                cloudPrint(items[i].plat_id, num)

                            }
                        }
                    } else {
                        ToastUtil.show(
                            this@TangShiOrderDetailActivity,
                            baseResponse.message
                        )
                    }
                }

                override fun onFailure(errorCode: Int, msg: String) {

                }
            })
    }

    /**
     * Posts order_id, num and plat_id to the print endpoint and toasts whatever message the server
     * returns on success.
     */
    private fun cloudPrint(plat_id: String, num: Int) {
        val requestBody = JSONObject()

        try {
            // orderId can be null here; the body is still sent with whatever put stored for it.
            requestBody.put("order_id", orderId)
            requestBody.put("num", num)
            requestBody.put("plat_id", plat_id)
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }

        HttpRequestUtil.httpRequest("biz/printer/printorder",
            requestBody.toString(),
            object : HttpRequestCallback<BizResponse>() {
                override fun onSuccess(baseResponse: BizResponse) {
                    ToastUtil.show(this@TangShiOrderDetailActivity, baseResponse.message)
                }

                override fun onFailure(errorCode: Int, msg: String) {}
            })
    }

    /**
     * Shown when no Bluetooth printer is paired and cloud printing is not enabled; the positive
     * button leads to PrintSettingActivity.
     */
    private fun showTipDialog() {
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.温馨提示)
            .setMessage(R.string.打印机未连接请先进行连接)

            .setNegativeButton(
                R.string.知道了,
                TangShiOrderDetailActivityShowTipDialogAlertDialogClosure
            )
            .setPositiveButton(
                R.string.设置
            ) { dialog, which ->
                val intent =
                    Intent(this, PrintSettingActivity::class.java)
                startActivity(intent)
                dialog.dismiss()
            }
            .create()

        // Colours are applied in the show listener because AlertDialog.getButton only returns the
        // buttons once the dialog has been shown.
        alertDialog.setOnShowListener { dialog ->
            // 获取按钮并设置颜色
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(
                    this@TangShiOrderDetailActivity,
                    R.color.color_00A6F0
                )
            )
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(
                    this@TangShiOrderDetailActivity,
                    R.color.color_00A6F0
                )
            )
        }
        alertDialog.show()
    }

    /**
     * Rebuilds the action row from the show_btn map, clearing old buttons first so a rebind never
     * duplicates them.
     */
    private fun setButtonInfo(showBtn: HashMap<String, String>) {
        ll_btn_container.removeAllViews()
        val btnList = buttonHelper.getButtonList(showBtn)
        // With no buttons the whole row is hidden rather than left empty.
        if (btnList.isEmpty()) {
            ll_btn_container.visibility = View.GONE
            return
        }

        ll_btn_container.visibility = View.VISIBLE
        val btns = btnList.map {
            buttonHelper.buildButton(ll_btn_container.context, it).apply {
                setOnClickListener {
                    // The operation key is read from the button's tag, which buildButton is
                    // expected to set as a String.
                    val key = it.tag as String
                    doOperation(key)
                }
            }
        }

        buttonHelper.addToContainer(ll_btn_container, btns)

    }

    internal fun showPriceDialog(priceInfo: List<List<PriceItemModel>>) {
        PriceDescDialog(this).setData(priceInfo).show()
    }

    /**
     * Keys other than "pay", "jie" and "cancel" are ignored; the result comes back through
     * operationResult.
     */
    private fun doOperation(key: String) {
        val id = orderId ?: return
        when (key) {
            "pay" -> {
                viewModel.requestConfirmPay(id, this)
            }
            "jie" -> {
                viewModel.requestReceive(id, this)
            }
            "cancel" -> {
                viewModel.requestCancel(id, this)
            }
        }
    }

    /**
     * Lays out baskets and their products flat in one container, clearing it first so repeated
     * binds don't stack rows.
     */
    private fun setProductInfo(products: List<BasketInfo>) {
        ll_goods_info_container.removeAllViews()

        products.iterator().withIndex().forEach {

            // Colours cycle by basket index: with three colours, basket 4 gets colour 1.
            val colorPosition = it.index % colorList.size
            it.value.also {
                val basketListView = getBasketView(
                    Color.parseColor(colorList[colorPosition]),
                    it.basket_title,
                    ll_goods_info_container
                )
                // The basket header is built for every basket but only added when there is more
                // than one, so a single basket shows its products without a header.
                if (products.size > 1) {
                    ll_goods_info_container.addView(basketListView)
                }
                it.product.iterator().forEach { proInfo ->
                    ll_goods_info_container.addView(
                        getTangShiProductView(mInflater, proInfo, ll_goods_info_container)
                    )
                }
            }
        }
    }

    /**
     * Inflates without attaching so the caller decides whether to add it; container is passed only
     * for layout params.
     */
    private fun getBasketView(colorInt: Int, basketTitle: String, container: ViewGroup): View {
        val view =
            mInflater.inflate(R.layout.item_basket_layout, container, false)
        view.apply {
            val colorTag = findViewById<View>(R.id.v_tag)
            val nameTv = findViewById<TextView>(R.id.tv_name)
            colorTag.setBackgroundColor(colorInt)
            nameTv.text = basketTitle
        }
        return view
    }

}
