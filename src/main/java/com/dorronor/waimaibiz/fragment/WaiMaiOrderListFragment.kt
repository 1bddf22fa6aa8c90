/*
 * Shows one paged list of takeaway orders for the list type it was created with. Pulling down
 * reloads from page one and pulling up asks for the next page; a reload also happens on explicit
 * request, when the fragment becomes visible, and on resume. Type 23 uses the reservation request
 * with yuDingStatus and date, and every other type uses the status request built by getStatus. Row
 * operations are routed by name to dialogs for receiving an order, uploading a photo or entering a
 * code, or else to OrderActionHandler. onActivityCreated binds the view model after initView has
 * built the adapter that the observers fill.
 */
package com.dorronor.waimaibiz.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.httputils.mode.Item
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.activity.OrderDetailActivity
import com.dorronor.waimaibiz.activity.ScanOrderActivity
import com.dorronor.waimaibiz.activity.WaimaiResumeActivity
import com.dorronor.waimaibiz.adapter.CommonOrderAdapter
import com.dorronor.waimaibiz.dialog.EditDialog
import com.dorronor.waimaibiz.dialog.SecondCodeDialog
import com.dorronor.waimaibiz.dialog.TakePhotoBottomDialog
import com.dorronor.waimaibiz.dialog.TipDialog
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.utils.openCamera
import com.dorronor.waimaibiz.utils.parseResult
import com.dorronor.waimaibiz.utils.ToastUtil
import com.dorronor.waimaibiz.utils.Utils
import com.dorronor.waimaibiz.viewmodel.WaiMaiOrderViewModel
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.android.synthetic.main.fragment_wai_mai_order_list.*
import java.io.Serializable

class WaiMaiOrderListFragment : Fragment() {

    /**
     * Assigned in onActivityCreated, which runs after onViewCreated; the listeners set in initView
     * read it only when they fire, so they see it set.
     */
    internal lateinit var viewModel: WaiMaiOrderViewModel
    private lateinit var adapter: CommonOrderAdapter
    /**
     * Set from the arguments in onCreate; a null value is treated like the default status list,
     * both by getStatus and by the request choice.
     */
    private var listType: Int? = null
    private var date: String? = null
    /**
     * getInt returns 0 for a missing key, so this becomes 0 rather than null whenever arguments
     * exist but newInstance got no status.
     */
    private var yuDingStatus: Int? = null
    /**
     * Kept in a field so that onActivityResult can hand the captured image path to the dialog that
     * is still open.
     */
    private var takePhotoDialog: TakePhotoBottomDialog? = null

    //当前页码
    private var currentPage = 1

    companion object {
        const val LIST_TYPE_WAITE_RECEIVE = 18
        const val LIST_TYPE_WAITE_DELIVERY = 19
        const val LIST_TYPE_WAITE_ZI_TI = 20
        const val LIST_TYPE_CUI = 21
        const val LIST_TYPE_REFUND = 22
        const val LIST_TYPE_YU_DING = 23

        /**
         * Request code for the camera result that is checked in onActivityResult.
         */
        const val CAPTURE_IMAGE = 0x123

        /**
         * Request code for the result that carries the "reason" and "orderId" extras used to
         * cancel an order.
         */
        private const val REQUEST_CODE_REASON = 18

        private const val ARG_KEY_YU_DING_STATUS = "yuDingStatus"
        private const val ARG_KEY_LIST_TYPE = "listType"
        private const val ARG_KEY_DATE = "date"

        @JvmStatic
        fun newInstance(
            listType: Int,
            date: String? = null,
            yuDingStatus: Int? = null
        ): WaiMaiOrderListFragment {
            val fragment = WaiMaiOrderListFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_KEY_LIST_TYPE, listType)
            // date and yuDingStatus are written only when they are non-null, so onCreate reads the
            // default for a missing key.
            date?.let {
                bundle.putString(ARG_KEY_DATE, date)
            }
            yuDingStatus?.let {
                bundle.putInt(ARG_KEY_YU_DING_STATUS, yuDingStatus)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to type 18 if the bundle has no list type.
            listType = it.getInt(ARG_KEY_LIST_TYPE, LIST_TYPE_WAITE_RECEIVE)
            date = it.getString(ARG_KEY_DATE)
            yuDingStatus = it.getInt(ARG_KEY_YU_DING_STATUS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wai_mai_order_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        //设置下拉刷新头部
        srlRefresh.setRefreshHeader(ClassicsHeader(requireContext()))
        //设置上拉加载底部
        srlRefresh.setRefreshFooter(ClassicsFooter(requireContext()))
        //下拉刷新监听
        srlRefresh.setOnRefreshListener {
            // A pull-down always restarts at page one; the pageData observer then clears the
            // adapter before adding rows.
            currentPage = 1
            // Only type 23 takes the reservation branch; null and all other values use the status
            // list.
            if (listType == null || listType != LIST_TYPE_YU_DING) {
                viewModel.requestOrderList(getStatus(), currentPage)
            } else {
                viewModel.requestBookOrderList(yuDingStatus, currentPage, date)
            }
        }
        //上拉加载更多监听
        srlRefresh.setOnLoadMoreListener {
            // The page counter grows on each pull-up and only goes back to 1 on a pull-down.
            currentPage++
            if (listType == null || listType != LIST_TYPE_YU_DING) {
                viewModel.requestOrderList(getStatus(), currentPage)
            } else {
                viewModel.requestBookOrderList(yuDingStatus, currentPage, date)
            }
        }

        rvList.layoutManager = LinearLayoutManager(requireContext())
        adapter = CommonOrderAdapter(requireContext())
        // Only the type 18 list shows the setting control on its rows.
        adapter.showSetting = listType != null && LIST_TYPE_WAITE_RECEIVE == listType
        adapter.onReloadListener = {
            srlRefresh.autoRefresh()
        }
        rvList.adapter = adapter
        // "receive" asks for confirmation first, "chucan" starts the photo flow for that order,
        // "verify" opens the code dialog, and any other operation name goes to a new
        // OrderActionHandler built with this fragment.
        adapter.waiMaiOperationListener = { operation, item ->
            //按操作类型处理订单
            when (operation) {
                "receive" -> showReservationTipDialog(item)
                "chucan" -> takePhoto(item.order_id)
                "verify" -> showScanDialog()
                else -> OrderActionHandler(this)(operation, item)
            }
        }

        // Only rows whose from field equals "waimai" open the detail screen; other taps do
        // nothing.
        adapter.setOnItemClickListener { _, item ->
            if ("waimai" == item.from) {
                startActivity(OrderDetailActivity.buildIntent(requireContext(), item.order_id))
            }
        }
    }

    internal fun takePhoto(orderId: String) {
        takePhotoDialog = TakePhotoBottomDialog(context)
        takePhotoDialog?.setTakePhotoListener(object : TakePhotoBottomDialog.OnTakePhotoListener {
            override fun onTake() {
                openCamera(
                    CAPTURE_IMAGE,
                    60
                )
            }

            override fun onUploadDone(url: String) {
                // Sends the uploaded image url together with the order id captured when the dialog
                // was opened.
                viewModel.requestChuCan(orderId, context, url)
            }

        })
        takePhotoDialog?.show()
    }

    internal fun showEditDialog(
        title: String,
        listener: EditDialog.OnButtonClickListener,
        content: String? = null
    ) {
        val dialog = EditDialog(requireContext())
        dialog.setTitleText(title)
        dialog.setPositiveListener(listener)
        dialog.setContent(content)
        dialog.show()
    }

    /**
     * 会弹出扫描弹窗
     */
    internal fun showScanDialog() {
        val dialog = SecondCodeDialog(context)
        dialog.setOnPositiveListener(View.OnClickListener {
            val code = dialog.getcode()
            if (Utils.isEmpty(code)) {
                ToastUtil.show(activity, getString(R.string.核销码不能为空))
            } else {
                viewModel.requestVerifyCode(code, context)
            }
            // The dialog closes whether the code was empty or was sent for checking.
            dialog.dismiss()
        })
        dialog.setOnNegativeListener(View.OnClickListener { dialog.dismiss() })
        dialog.setScanListener(View.OnClickListener {
            dialog.dismiss()
            ScanOrderActivity.startScan(activity)
        })
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For a camera result, only the first parsed path is used, and a null or empty result is
        // ignored.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            val parseResult = parseResult(
                data,
                resultCode
            )
            if (parseResult == null || parseResult.isEmpty()) return
            takePhotoDialog?.setSelectedPath(parseResult[0])
        }
        // Both the camera branch above and the reason branch below run only when the result is
        // RESULT_OK.
        if (resultCode != RESULT_OK) return
        //拒绝原因选择
        if (requestCode == REQUEST_CODE_REASON) {
            // A missing reason or order id turns into an empty string before the cancel request.
            val reason = data!!.getStringExtra("reason") ?: ""
            val orderId = data.getStringExtra("orderId") ?: ""
            viewModel.requestCancelOrder(orderId, reason, context)
        }
    }

    internal fun showReservationTipDialog(item: Item) {
        val dialog = TipDialog(requireContext())
        dialog.setContent(getString(R.string.预订单))
        // The delivery time is shown with pei_time formatted as "MM-dd HH:mm".
        dialog.setText(
            getString(R.string.预计送达时间) + Utils.convertDate(
                item.pei_time,
                "MM-dd HH:mm"
            )
        )
        dialog.setOnPositiveListener(View.OnClickListener {
            viewModel.requestReceiveOrder(item.order_id, context)
            dialog.dismiss()
        })
        dialog.setOnNegativeListener(View.OnClickListener {
            dialog.dismiss()
        })
        dialog.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = obtainViewModel(
            WaiMaiOrderViewModel::class.java
        )
        // Must come after initView, because the observers write into the adapter it creates.
        initObserver()
    }

    private fun initObserver() {
        viewModel.pageData.observe(viewLifecycleOwner) {
            // Page 1 replaces the list and any other page is appended; for example, a page 3
            // result adds its rows after those of pages 1 and 2.
            if (it.page == 1) adapter.clearData()
            adapter.addData(it.data)
            adapter.notifyDataSetChanged()
        }
        viewModel.refreshOrLoadMoreResult.observe(viewLifecycleOwner) {
            // Both the refresh spinner and the load-more spinner are stopped, whichever of the two
            // was running.
            srlRefresh?.finishRefresh()
            srlRefresh?.finishLoadMore()
        }
        viewModel.operationResult.observe(viewLifecycleOwner) {
            // Only a true result triggers a reload; the safe check covers a view that is already
            // gone.
            if (srlRefresh != null && it) {
                srlRefresh.autoRefresh()
            }
        }
        viewModel.verifyCodeResult.observe(viewLifecycleOwner){
            val intent = Intent(activity,WaimaiResumeActivity::class.java)
            val bundle = Bundle()
            // The result is passed to the next screen under the key "data" as a Serializable
            // extra.
            bundle.putSerializable("data", it as Serializable)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun getStatus(): Int {
        // Types 18 to 22 map to statuses 1 to 5, so type 20 gives 3; null, type 23 and any other
        // value fall back to 1.
        var status = 1
        if (listType != null) {
            when (listType!!) {
                LIST_TYPE_WAITE_RECEIVE -> status = 1
                LIST_TYPE_WAITE_DELIVERY -> status = 2
                LIST_TYPE_WAITE_ZI_TI -> status = 3
                LIST_TYPE_CUI -> status = 4
                LIST_TYPE_REFUND -> status = 5
            }
        }
        return status
    }

    /**
     * Views can still be null here, so the safe calls skip the scroll and the refresh until the
     * layout exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        rvList?.apply {
            if (isVisibleToUser) {
                this.scrollToPosition(0)
            }
        }
        srlRefresh?.apply {
            if (isVisibleToUser) {
                this.autoRefresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        rvList?.apply {
            // Here isVisible is the fragment's own visibility, so a hidden page is neither
            // scrolled nor reloaded on resume.
            if (isVisible) {
                this.scrollToPosition(0)
            }
        }
        srlRefresh?.apply {
            if (isVisible) {
                this.autoRefresh()
            }
        }
    }

    /**
     * 刷新新订单
     */
    fun refreshNewOrder(){
        Log.d("tkr","刷新新订单....")
        // Does nothing if the view has not been created yet or has already been destroyed.
        srlRefresh?.apply {
            this.autoRefresh()
        }
    }
}
