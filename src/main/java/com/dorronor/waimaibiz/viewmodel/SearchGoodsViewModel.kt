/*
 * Searches goods by title and changes goods status in bulk, then pushes each resulting goods list
 * into searchGoodsList for observers. isTangShi chooses between the dinein and regular product
 * endpoints on every request, so it must be set before a call. A search stores its keyword in
 * preKeyWords. A status change reuses that keyword to reload the same first page once the server
 * accepts the change. Both chains run the network call on the io scheduler, switch to the main
 * thread before the reply is checked and delivered, and pass the subscription to register with
 * this view model.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.biz.httputils.mode.BaseItems
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.net.ApiException
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONObject
import org.reactivestreams.Publisher

class SearchGoodsViewModel(application: Application) : BaseViewModel(application) {

    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

    /**
     * Last keyword sent by requestSearchGoodsList. It is null until a search has run, and the
     * reload after a status change reads it again.
     */
    private var preKeyWords: String? = null

    val searchGoodsList = MutableLiveData<ArrayList<GoodsInfoBean>>()

    /**
     * When true, every request goes to the biz/dinein/... paths; when false, to the
     * biz/product/... paths.
     */
    var isTangShi = false

    /**
     * Only page 1 is requested. For keyWord "rice" the body is {"page":1,"title":"rice"}.
     */
    fun requestSearchGoodsList(context: Context?, keyWord: String) {
        val urlPath = if (isTangShi) "biz/dinein/product/items" else "biz/product/product/items"
        preKeyWords = keyWord
        val jsonObject = JSONObject().apply {
            put("page", 1)
            put("title", keyWord)
        }
        val param = jsonObject.toString()
        apiService.requestGoodsList(param, urlPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<BaseItems<GoodsInfoBean>>(true) {
                    // A null body leaves the current list as it is; otherwise its items replace
                    // the LiveData value on the main thread.
                    override fun onSuccess(ordersStatusInfo: BaseItems<GoodsInfoBean>?) {
                        ordersStatusInfo?.let {
                            searchGoodsList.value = it.items
                        }
                    }

                    override fun onFailure(t: Throwable?) {

                    }
                }).register(this)
    }

    /**
     * An empty id list sends nothing. For ids ["3","7"] and status "1" the body is
     * {"product_ids":["3","7"],"status":"1"}.
     */
    fun requestChangeGoodsStatus(context: Context?, ids: List<String>, status:String){
        if(ids.isEmpty()){
            return
        }
        val urlPath = if (isTangShi) "biz/dinein/product/batch_status" else "biz/product/product/batch_status"
        val jsonObject = JSONObject().apply {
            val jsonArray = JSONArray()
            ids.forEach {
                jsonArray.put(it)
            }
            put("product_ids", jsonArray)
            put("status", status)
        }
        val param = jsonObject.toString()
        apiService.requestChangeGoodsStatus(param, urlPath)
                .subscribeOn(Schedulers.io())
                // After a successful status change, reload the list with the last search keyword
                .flatMap(object : Function<BaseResponse<String>, Publisher<out BaseResponse<BaseItems<GoodsInfoBean>>>> {
                    override fun apply(t: BaseResponse<String>): Publisher<out BaseResponse<BaseItems<GoodsInfoBean>>> {
                        // Error "0" means the change succeeded, so this response is swapped for a
                        // fresh page-1 search with the stored keyword. Any other code is thrown as
                        // ApiException, which ends the stream with an error and skips the reload.
                        return if ("0" == t.error) {
                            val searchParamJsonObject = JSONObject().apply {
                                put("page", 1)
                                put("title", preKeyWords)
                            }
                            val searchUrlPath = if (isTangShi) "biz/dinein/product/items" else "biz/product/product/items"
                            apiService.requestGoodsList(searchParamJsonObject.toString(), searchUrlPath)
                        } else {
                            throw ApiException(t.error, t.message)
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<BaseItems<GoodsInfoBean>>(true) {
                    // Receives the reloaded goods list, not the status-change response, because
                    // flatMap replaced that response with the search.
                    override fun onSuccess(ordersStatusInfo: BaseItems<GoodsInfoBean>?) {
                        ordersStatusInfo?.let {
                            searchGoodsList.value = it.items
                        }
                    }

                    override fun onFailure(t: Throwable?) {

                    }
                }).register(this)
    }
}
