/*
 * Shows one page-by-page list of third-party orders, filtered by an order status that comes from
 * the type passed to newInstance. onViewCreated reads that type and calls initView, which connects
 * pull-to-refresh and load-more on the SmartRefreshLayout to requestListData. requestListData
 * posts the page number and status on the io scheduler, handles the reply on the main thread and
 * fills the shared adapter. The type, currentPage and adapter are shared by these callbacks, so
 * requests must not start before initView has assigned the adapter. A refresh is started each time
 * the list is shown, from setUserVisibleHint or onResume, and also when the adapter asks for a
 * reload.
 */
package com.dorronor.waimaibiz.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.biz.httputils.mode.BaseItems
import com.biz.httputils.mode.Item
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.CommonOrderAdapter
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class ThirdOrderFragment : Fragment() {
    /**
     * Stays at the waiting-receive value until onViewCreated reads the argument, and only
     * getStatus reads it.
     */
    private var type = LIST_ORDER_WAITE_RECEIVE
    private val apiService: ApiService
    /**
     * The page number starts at 1 and is shared by both gestures: refresh sets it back to 1, and
     * load-more adds one to it before each request.
     */
    private var currentPage = 1
    private lateinit var adapter: CommonOrderAdapter

    init {
        // Each fragment instance builds one ApiService, which every request then reuses.
        apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_third_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there are no arguments, the default is used; a bundle without the key gives 0, which
        // getStatus treats as an unknown type.
        type = arguments?.getInt(ARG_PARAM_ORDER_TYPE) ?: LIST_ORDER_WAITE_RECEIVE
        // The view is already set here because onCreateView returned the inflated layout, and
        // initView dereferences it with !!.
        initView()

    }

    private fun initView() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setRefreshHeader(ClassicsHeader(context!!))
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setRefreshFooter(ClassicsFooter(context!!))
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // Page 1 makes the success handler clear the old rows, so a refresh replaces
                    // the list rather than adding to it.
                    currentPage = 1
                    requestListData(currentPage)
                }
            })
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    // After a refresh at page 1, the first load-more asks for page 2 and adds its
                    // items after the rows already shown.
                    currentPage += 1
                    requestListData(currentPage)
                }
            })
        adapter = CommonOrderAdapter(context!!)
        // The adapter can ask for a reload, and autoRefresh sends it through the refresh path,
        // which starts again at page 1.
        adapter.onReloadListener = {
            view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh).autoRefresh()
        }
        view!!.findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.rvList).layoutManager =
            LinearLayoutManager(context!!)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The view may not exist yet when this is called, so each lookup uses ?. and is skipped
        // instead of failing.
        view?.findViewById<RecyclerView>(R.id.rvList)?.run {
            if (isVisibleToUser) {
                scrollToPosition(0)
            }
        }
        view?.findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.run {
            if (isVisibleToUser) {
                autoRefresh()
            }
        }
    }

    /**
     * For example, page 2 on the waiting-delivery tab sends the body {"page":2,"status":2}.
     */
    private fun requestListData(page: Int) {
        var params = JSONObject()
        params.put("page", page)
        params.put("status", getStatus())
        val bodyStr = params.toString()
        // The request runs on the io scheduler, and the result is moved to the main thread so the
        // callbacks can change the adapter and views.
        apiService.requestSanFangOrderList(bodyStr).run {
            subscribeOn(Schedulers.io())
        }.run {
            observeOn(AndroidSchedulers.mainThread())
        }.map(ResponseCheck<BaseItems<Item>>(false)).subscribeWith(object :
            ApiSubscriber<BaseItems<Item>>(true) {
            // If the result or its item list is null, the rows stay as they are, but the
            // indicators are still stopped.
            override fun onSuccess(t: BaseItems<Item>?) {
                t?.items?.let {
                    if (page == 1) {
                        adapter.clearData()
                    }
                    adapter.addData(it)
                    adapter.notifyDataSetChanged()
                }

                // Both indicators are stopped whichever gesture started the request, so neither
                // spinner is left running.
                view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadMore()
                view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishRefresh()
            }

            override fun onFailure(t: Throwable?) {
                // On failure the shown rows stay unchanged and only the indicators are stopped.
                view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadMore()
                view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishRefresh()
            }

        })
    }

    companion object {
        private const val ARG_PARAM_ORDER_TYPE = "orderType"

        //等待接单
        const val LIST_ORDER_WAITE_RECEIVE = 18

        //等待配送单
        const val LIST_ORDER_WAITE_DELIVERY = 19

        //完成的单
        const val LIST_ORDER_COMPLETE = 20

        /**
         * The type goes into the arguments bundle, which the framework keeps when it recreates the
         * fragment, so onViewCreated can read it again.
         */
        fun newInstance(type: Int): ThirdOrderFragment {
            val fragment = ThirdOrderFragment()
            val args = Bundle()
            args.putInt(ARG_PARAM_ORDER_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Like setUserVisibleHint, this scrolls to the top and refreshes when the list is visible
        // again.
        view!!.findViewById<RecyclerView>(R.id.rvList)?.run {
            if (isVisible) {
                scrollToPosition(0)
            }
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.run {
            if (isVisible) {
                autoRefresh()
            }
        }
    }

    /**
     * Turns the tab type into the request status: 18, 19 and 20 give 1, 2 and 3 (for example
     * LIST_ORDER_COMPLETE gives 3), and any other value stays at 1.
     */
    private fun getStatus(): Int {
        var status = 1
        when (type) {
            LIST_ORDER_WAITE_RECEIVE -> {
                //待接单
                status = 1
            }
            LIST_ORDER_WAITE_DELIVERY -> {
                //配送中
                status = 2
            }
            LIST_ORDER_COMPLETE -> {
                status = 3
            }
        }
        return status
    }
}
