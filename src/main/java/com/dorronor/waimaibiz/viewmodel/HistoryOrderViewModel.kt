/*
 * Loads one page of history orders with optional filters and publishes it together with its page
 * number. requestOrderList builds a JSON body and sends it on the io scheduler. Back on the main
 * thread, it writes pageData on success and refreshOrLoadMoreResult on every outcome.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.biz.httputils.mode.BaseItems
import com.biz.httputils.mode.Item
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.PageData
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

class HistoryOrderViewModel(application: Application) : BaseViewModel(application) {
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
    /**
     * Carries the page number passed to requestOrderList next to the items returned for it.
     */
    var pageData = MutableLiveData<PageData<ArrayList<Item>>>()
    /**
     * Set to true on both success and failure, so it marks that the request ended, not that it
     * worked; nothing here sets it to false.
     */
    var refreshOrLoadMoreResult = MutableLiveData<Boolean>()

    /**
     * Only non-null filters go into the body. Example: page 2, status 1, orderType null, startTime
     * "a", endTime "" gives {"page":2,"status":1}. An empty but non-null search is still sent.
     */
    fun requestOrderList(page: Int, status: Int?, orderType: String?, startTime: String?, endTime: String?, search: String?, context: Context? = null) {
        val json = JSONObject()
        json.put("page", page)
        status?.apply {
            json.put("status", this)
        }
        orderType?.apply {
            json.put("from", this)
        }
        // dateline is the two-item array [startTime, endTime]; if either is null or empty, neither
        // is sent.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            json.put("dateline", JSONArray().also { array ->
                array.put(startTime)
                array.put(endTime)
            })
        }
        search?.apply {
            json.put("search", this)
        }
        val subscriber = apiService.requestHistoryOrderList(json.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, showLoading = true))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<BaseItems<Item>>(true) {

                    override fun onSuccess(t: BaseItems<Item>?) {
                        refreshOrLoadMoreResult.value = true
                        t?.apply {
                            // page comes from the method's own parameter, not from the response,
                            // and a null body leaves pageData unchanged.
                            pageData.value = PageData(page, items)
                        }
                    }

                    override fun onFailure(t: Throwable?) {
                        refreshOrLoadMoreResult.value = true
                    }

                })
        register(subscriber)
    }
}
