/*
 * Shows one paged list of past orders, filtered by a list type from the arguments plus a time
 * range, an order type and search text that callers set from outside. Pull-to-refresh resets the
 * page to 1 and load-more advances it, and both call HistoryOrderViewModel.requestOrderList.
 * Results come back through two LiveData streams: pageData fills the adapter, and
 * refreshOrLoadMoreResult stops the refresh and load-more animations. A refresh starts when the
 * page becomes visible, on resume, when the search text changes or when the adapter asks for a
 * reload. Tapping an order opens a detail screen chosen by the order's source, and the comment
 * actions open the reply screen.
 */
package com.dorronor.waimaibiz.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.biz.httputils.mode.Item
import com.common.listener.BaseListener
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.activity.EvaluationReplyActivity2
import com.dorronor.waimaibiz.activity.OrderDetailActivity
import com.dorronor.waimaibiz.activity.TangShiOrderDetailActivity
import com.dorronor.waimaibiz.activity.ThreeOrderDetailActivity
import com.dorronor.waimaibiz.adapter.CommonOrderAdapter
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.HistoryOrderViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlin.jvm.JvmStatic

class HistoryOrderListFragment : Fragment() {
    /**
     * Stays null when the fragment was built without arguments, and getStatus then sends no status
     * filter.
     */
    private var orderListType: Int? = null

    companion object {
        /**
         * getStatus maps these list types to request statuses: 18 gives 1, 19 gives 2 and 20 gives
         * 3; any other value gives null.
         */
        const val ORDER_LIST_TYPE_COMPLETED = 18
        const val ORDER_LIST_TYPE_REFUNDED = 19
        const val ORDER_LIST_TYPE_CANCELED = 20
        private const val ARG_KEY_ORDER_TYPE = "orderType"
        @JvmStatic
        fun newInstance(orderListType: Int?) =
            HistoryOrderListFragment().apply {
                // With a null type no arguments bundle is attached, so onViewCreated reads null
                // back.
                orderListType?.let { value ->
                    arguments = Bundle().apply {
                        putInt(ARG_KEY_ORDER_TYPE, value)
                    }
                }
            }
    }

    private lateinit var viewModel: HistoryOrderViewModel
    /**
     * Holds the page of the latest request; refresh sets it to 1 and load-more adds 1 before the
     * response arrives.
     */
    private var currentPage: Int = 1
    var searchContent: String? = null
        set(value) {
            field = value
            // Each assignment starts a refresh with the new text; requireView throws if the view
            // has not been created yet, so set this only while the view exists.
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).autoRefresh()
        }
    private lateinit var adapter: CommonOrderAdapter
    private var startTime: String? = null
    private var endTime: String? = null
    var orderType: String? = null

    /**
     * 设置时间
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    fun setTime(startTime: String?, endTime: String?) {
        // Only stores the range; it is used by the next refresh or load-more, so callers must
        // trigger a refresh to see filtered results.
        this.startTime = startTime
        this.endTime = endTime
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_history_order_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // onViewCreated has already run by this point, so initView has created the adapter these
        // observers use.
        viewModel = obtainViewModel(HistoryOrderViewModel::class.java)
        initObserver()
    }


    private fun initObserver() {
        viewModel.pageData.observe(this@HistoryOrderListFragment, Observer { pageData ->
            if (pageData.page == 1) {
                adapter.clearData()
            }
            adapter.addData(pageData.data)
            adapter.notifyDataSetChanged()
        })

        viewModel.refreshOrLoadMoreResult.observe(
            this@HistoryOrderListFragment,
            Observer { finishRefresh ->
                requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.finishLoadMore()
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If a bundle exists without the key, getInt returns 0, which getStatus treats the same as
        // null.
        orderListType = arguments?.getInt(ARG_KEY_ORDER_TYPE)


        initView()
    }

    private fun getStatus(): Int? {
        return when (orderListType) {
            ORDER_LIST_TYPE_COMPLETED -> 1
            ORDER_LIST_TYPE_REFUNDED -> 2
            ORDER_LIST_TYPE_CANCELED -> 3
            else -> null
        }
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).setRefreshHeader(ClassicsHeader(
            requireContext()
        ))
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).setRefreshFooter(ClassicsFooter(requireContext()))
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshListener {
            // A refresh always restarts from page 1 with the current filters.
            currentPage = 1
            viewModel.requestOrderList(currentPage, getStatus(), orderType, startTime, endTime, searchContent)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnLoadMoreListener {
            currentPage += 1
            viewModel.requestOrderList(currentPage, getStatus(), orderType, startTime, endTime, searchContent)
        }

        requireView().findViewById<RecyclerView>(R.id.rvList)
            .setLayoutManager(LinearLayoutManager(requireContext()))
        adapter = CommonOrderAdapter(requireContext())
        // Gives the adapter the same refresh path as a user pull.
        adapter.onReloadListener = {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).autoRefresh()
        }
        requireView().findViewById<RecyclerView>(R.id.rvList).setAdapter(adapter)

        adapter.setOnItemClickListener(object : BaseListener<Item> {
            override fun onItemClick(position: Int, data: Item) {

                // The order's source picks the detail screen; any other value opens nothing.
                when (data.from) {
                    "own" -> {
                        startActivity(ThreeOrderDetailActivity.buildIntent(data.order_id, requireContext()))
                    }
                    "waimai" -> {
                        startActivity(OrderDetailActivity.buildIntent(requireContext(), data.order_id))
                    }
                    "dinein" -> {
                        startActivity(TangShiOrderDetailActivity.buildIntent(requireContext(), data.order_id))
                    }
                }

            }
        })
        // Only these two keys are handled, and both open the reply screen with the comment id;
        // seeComment also passes viewComment=true.
        adapter.waiMaiOperationListener = { key, item ->
            when (key) {
                "replyComment" -> {
                    val intent = Intent(activity, EvaluationReplyActivity2::class.java)
                    intent.putExtra("comment_id", item.comment_info.comment_id)
                    startActivity(intent)
                }

                "seeComment" -> {
                    val intent = Intent(requireContext(), EvaluationReplyActivity2::class.java)
                    intent.putExtra("comment_id", item.comment_info.comment_id)
                    intent.putExtra("viewComment", true)
                    startActivity(intent)
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // May be called before the view exists
        view?.findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.let { if (isVisibleToUser) it.autoRefresh() else null }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume while the fragment is visible, so returning from a detail
        // screen reloads page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.let { if (isVisible) it.autoRefresh() else null }
    }
}
