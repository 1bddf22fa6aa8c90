/*
 * Shows a paged list of live-stream entries inside a SmartRefreshLayout and lets the user open a
 * dialog about applying to go live. Pull-to-refresh resets currentPage to 1, and load-more
 * increments it. Both then call requestListData, which posts the page number to the server. On a
 * success response it replaces the adapter data for page 1 or appends it for later pages. The same
 * response supplies kefuPhone, which the apply dialog formats into its message, so the dialog
 * shows the initial value until a request has succeeded.
 */
package com.dorronor.waimaibiz.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.ShopLiveAdapter
import com.dorronor.waimaibiz.dialog.LiveTipDialog
import com.dorronor.waimaibiz.model.MyLiveData
import com.dorronor.waimaibiz.utils.HttpUtils
import com.dorronor.waimaibiz.utils.OnRequestSuccessCallback
import com.dorronor.waimaibiz.utils.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import org.json.JSONObject

/**
 * 商户直播列表
 */
class ShopLiveActivity : BaseActivity() {

    private lateinit var adapter: ShopLiveAdapter

    private var gson = Gson()
    /**
     * Page sent with the next request; 1 marks the first page and decides whether results replace
     * or append to the list.
     */
    private var currentPage = 1
    private var kefuPhone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_live)
        findViewById<TextView>(R.id.title_name).setText(getString(R.string.商户直播))
        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }

        findViewById<SmartRefreshLayout>(R.id.srlRefresh).apply {
            setRefreshHeader(ClassicsHeader(this@ShopLiveActivity))
            setRefreshFooter(ClassicsFooter(this@ShopLiveActivity))
            setOnRefreshListener {
                currentPage = 1
                requestListData(currentPage)
            }
            setOnLoadMoreListener {
                currentPage++
                requestListData(currentPage)
            }
        }

        adapter = ShopLiveAdapter(this)
        // autoRefresh goes through the refresh listener, so a reload asked for by the adapter also
        // resets the page to 1.
        adapter.onReloadListener = {
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).autoRefresh()
        }
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)

        findViewById<TextView>(R.id.tv_applyLive).setOnClickListener {
            LiveTipDialog(this, object : LiveTipDialog.setTipDialogCilck {
                override fun setNegativeListener() {

                }

                override fun setPositiveListener() {

                }
            }).apply {
                // kefuPhone holds the value from the last successful response; before any success
                // it still has its initial value.
                setMessage(String.format(getString(R.string.申请开播提示), kefuPhone))
                show()
            }
        }

        // Starts the first load at startup through the refresh listener, so it runs with
        // currentPage 1.
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).autoRefresh()

    }


    private fun requestListData(page: Int) {

        var dataJson = JSONObject()
        // The body is read from currentPage, giving JSON such as {"page":2} for the second page.
        dataJson.put("page", currentPage)

        HttpUtils.postUrl(this, "biz/live/index/index", dataJson.toString(), false, object : OnRequestSuccessCallback {
            override fun onSuccess(url: String?, result: String?) {
                logd("请求直播数据成功 == $result")
                // Page 1 came from a refresh and higher pages from load-more, so currentPage picks
                // which indicator to stop.
                if (currentPage == 1) {
                    findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishRefresh()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadMore()
                }

                if (!TextUtils.isEmpty(result)) {
                    var data = gson.fromJson(result, MyLiveData::class.java)
                    // Only an error field equal to "0" counts as success; any other response shows
                    // the server message as a toast.
                    if (data != null && "0" == data.error) {
                        kefuPhone = data.kefu_phone
                        var items = data.items
                        // Page 1 clears old rows first so a refresh replaces the list; later pages
                        // append, so page 2 rows follow page 1 rows.
                        if (currentPage == 1) {
                            adapter.clearData()
                            adapter.addData(items)
                        } else {
                            adapter.addData(items)
                        }
                        adapter.notifyDataSetChanged()

                    } else {
                        ToastUtil.show(this@ShopLiveActivity, data.message)
                    }
                }
            }

            override fun onErrorAnimate() {
                logd("请求直播数据失败 == ")
                // The indicator must be finished on failure too, or the spinner keeps running; the
                // list itself is left unchanged.
                if (currentPage == 1) {
                    findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishRefresh()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadMore()
                }
            }

            override fun onBeforeAnimate() {
            }

        })

    }

    companion object {
        /**
         * Logging helper for request results, written under a fixed debug tag.
         */
        fun logd(msg: String) {
            Log.d("jyw", msg)
        }
    }
}
