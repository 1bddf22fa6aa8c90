/*
 * Shows a paged list of orders for one list type, fetched through TangShiOrderViewModel and drawn
 * by CommonOrderAdapter inside a SmartRefreshLayout. A refresh resets currentPage to 1 and a
 * load-more increments it, and both send getStatus()'s status code with that page to the view
 * model. When pageData arrives, page 1 clears the adapter and later pages append,
 * refreshOrLoadMoreResult stops both spinners, and a true operationResult starts another auto
 * refresh. The views are built in onViewCreated but viewModel is only assigned in
 * onActivityCreated, so the listeners that use viewModel depend on that call having run.
 */
package com.dorronor.waimaibiz.fragment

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
import com.dorronor.waimaibiz.activity.TangShiOrderDetailActivity
import com.dorronor.waimaibiz.adapter.CommonOrderAdapter
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.TangShiOrderViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class TangShiOrderListFragment : Fragment() {

    companion object {
        /**
         * getStatus maps these three list types to status codes 1, 2 and 3, and any other value
         * falls back to 1.
         */
        const val LIST_TYPE_WAITE_RECEIVE = 18
        const val LIST_TYPE_WAITE_PAY = 19
        const val LIST_TYPE_PAYED = 20
        private const val ARG_KEY_LIST_TYPE = "listType"


        /**
         * Puts the list type in the arguments bundle, and onCreate reads it back from there.
         */
        fun newInstance(listType: Int): TangShiOrderListFragment {
            val fragment = TangShiOrderListFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_KEY_LIST_TYPE, listType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * If the fragment has no arguments this stays null, and getStatus then returns 1.
     */
    private var listType: Int? = null
    private lateinit var viewModel: TangShiOrderViewModel
    private lateinit var adapter: CommonOrderAdapter
    /**
     * The page number is 1-based and is sent with every list request.
     */
    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the key is absent, the list type defaults to LIST_TYPE_WAITE_RECEIVE.
        listType = arguments?.getInt(ARG_KEY_LIST_TYPE, LIST_TYPE_WAITE_RECEIVE)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tang_shi_order_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    /**
     * When the fragment becomes visible to the user, scrolls to the top and starts an auto
     * refresh. When it is hidden, both let blocks yield null and nothing happens.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // the view may not exist yet when the hint is set
        view?.findViewById<RecyclerView?>(R.id.rvList)?.let {
            if (isVisibleToUser) it else null
        }?.scrollToPosition(0)

        view?.findViewById<SmartRefreshLayout?>(R.id.srlRefresh)?.let {
            if (isVisibleToUser) it else null
        }?.autoRefresh()
    }

    /**
     * Repeats the scroll to the top and the auto refresh on resume, but only while the fragment is
     * visible.
     */
    override fun onResume() {
        super.onResume()
        view!!.findViewById<RecyclerView?>(R.id.rvList)?.let {
            if (isVisible) it else null
        }?.scrollToPosition(0)

        view!!.findViewById<SmartRefreshLayout?>(R.id.srlRefresh)?.let {
            if (isVisible) it else null
        }?.autoRefresh()
    }

    private fun initView() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh).setRefreshHeader(ClassicsHeader(context!!))
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh).setRefreshFooter(ClassicsFooter(context!!))
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                currentPage = 1
                viewModel.requestOrderList(getStatus(), currentPage)
            }
        })
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page is incremented before the request, so after pages 1 and 2 the next
                // load-more asks for page 3.
                currentPage += 1
                viewModel.requestOrderList(getStatus(), currentPage)
            }
        })
        view!!.findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(context!!)
        adapter = CommonOrderAdapter(context!!)
        // A reload requested by the adapter goes through the refresh listener, so it also resets
        // to page 1.
        adapter.onReloadListener = { view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh).autoRefresh() }
        view!!.findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        // Maps the adapter's action keys to view model requests, and an unrecognized key does
        // nothing.
        adapter.tangShiOperationListener = { key, item ->
            when (key) {
                "pay" -> viewModel.requestConfirmPay(item.order_id, context)
                "cancel" -> viewModel.requestCancel(item.order_id, context)
                "jie" -> viewModel.requestReceive(item.order_id, context)
            }
        }
        adapter.setOnItemClickListener(object : BaseListener<Item> {
            override fun onItemClick(position: Int, item: Item) {
                // Only items whose from field is "dinein" open the detail screen, and clicks on
                // other items are ignored.
                when {
                    "dinein" == item.from -> startActivity(
                            TangShiOrderDetailActivity.buildIntent(context!!, item.order_id)
                    )
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = obtainViewModel(TangShiOrderViewModel::class.java)
        initObserver()
    }

    private fun initObserver() {
        viewModel.pageData.observe(this, Observer {
            // Page 1 replaces the list and later pages append, so a refresh never stacks new rows
            // on old ones.
            if (it.page == 1) {
                adapter.clearData()
            }
            adapter.addData(it.data)
            adapter.notifyDataSetChanged()
        })
        // Finishes both the refresh and the load-more, whichever of them started the request.
        viewModel.refreshOrLoadMoreResult.observe(this, Observer {
            view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.finishRefresh()
            view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.finishLoadMore()
        })
        // A true operation result reloads the list from page 1 through the refresh listener.
        viewModel.operationResult.observe(this, Observer {
            if (it) {
                view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.autoRefresh()
            }
        })
    }

    private fun getStatus(): Int {
        var statusMode = 1
        when (listType) {
            LIST_TYPE_WAITE_RECEIVE -> statusMode = 1
            LIST_TYPE_WAITE_PAY -> statusMode = 2
            LIST_TYPE_PAYED -> statusMode = 3
        }
        return statusMode
    }
}
