/*
 * Loads the goods category list into goodsList and sends batch edits for a set of product ids:
 * status, ordering, reset and stock. Each call builds an RxJava chain that runs the HTTP work on
 * the io scheduler, switches to the main thread, passes through DialogTransformer and
 * ResponseCheck, and ends in an ApiSubscriber whose disposable is handed to register. The batch
 * methods chain two requests. The edit goes first, its error field is checked, and only then is
 * the list fetched again, so one success both updates goodsList and sets showType to 18. isTangShi
 * picks the biz/dinein paths in the batch methods, while the first load reads Api.isTangshi
 * instead, so both flags must be set before calling.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.biz.httputils.mode.BaseItems
import com.biz.httputils.net.ApiException
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

class GoodsManagerViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Retrofit proxy for ApiService, created once per ViewModel; every request in this class goes
     * through it.
     */
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
    /**
     * Its type allows null, so observers must handle a null list; it is written only from
     * onSuccess callbacks on the main thread.
     */
    val goodsList = MutableLiveData<ArrayList<GoodsManagerItemsBean>?>()
    /**
     * Only ever set to 18, after a batch edit and its re-fetch both succeed; requestGoodsList
     * never touches it.
     */
    val showType = MutableLiveData<Int>()
    /**
     * When true, the batch edits and their re-fetch use the biz/dinein paths; requestGoodsList
     * does not read it.
     */
    var isTangShi = false
    /**
     * Fetches the list once and stores its items in goodsList; a null response body leaves
     * goodsList unchanged.
     */
    fun requestGoodsList(context: Context?) {
        val sUrl = if (Api.isTangshi) {
            "biz/dinein/product/get_product_cate"
        } else {
            "biz/product/product/get_product_cate"
        }
        // subscribeOn moves the HTTP call to io, and observeOn comes before DialogTransformer and
        // ResponseCheck, so the check and the callbacks run on the main thread.
        val subscriber = apiService.requestGoodsManagerList(sUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<BaseItems<GoodsManagerItemsBean>?>(true) {
                    override fun onSuccess(t: BaseItems<GoodsManagerItemsBean>?) {
                        t?.apply {
                            goodsList.value = this.items
                        }

                    }

                    // Does nothing, so on any error goodsList keeps its previous value.
                    override fun onFailure(t: Throwable?) {


                    }

                })
        register(subscriber)
    }


    /**
     * Sets one status on all ids, then reloads the list. Empty ids return before any chain is
     * built, so no request and no dialog happen. Example: ids ["3","7"] with status "1" sends
     * {"product_ids":["3","7"],"status":"1"}.
     */
    fun requestChangeGoodsStatus(context: Context?, ids: List<String>, status: String) {
        if (ids.isEmpty()) {
            return
        }
        val sUrl = if (isTangShi) {
            "biz/dinein/product/batch_status"

        } else {
            "biz/product/product/batch_status"
        }
        val json = JSONObject()
        val array = JSONArray()
        ids.forEach {
            array.put(it)
        }
        json.put("product_ids", array)
        json.put("status", status)
        val subscriber = apiService.requestChangeGoodsStatus(json.toString(), sUrl)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // The edit response must carry the string "0" as its error. Any other value,
                    // null included, throws ApiException, which skips the re-fetch and goes
                    // straight to onFailure.
                    if ("0" != it.error) {
                        throw ApiException(it.error, it.message)
                    }
                    // isTangShi is read again here, on the io thread, after the edit answers, so
                    // changing it in between changes which list is fetched.
                    val sUrl2 = if (isTangShi) {
                        "biz/dinein/product/get_product_cate"
                    } else {
                        "biz/product/product/get_product_cate"
                    }
                    return@flatMap apiService.requestGoodsManagerList(sUrl2)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<BaseItems<GoodsManagerItemsBean>?>(true) {
                    // Only the re-fetched list reaches here; the edit response itself is not kept.
                    override fun onSuccess(t: BaseItems<GoodsManagerItemsBean>?) {
                        t?.apply {
                            goodsList.value = items
                            showType.value = 18
                        }

                    }

                    // Receives the ApiException from the flatMap as well as network and
                    // ResponseCheck errors, and only prints the stack trace.
                    override fun onFailure(t: Throwable?) {
                        t?.printStackTrace()
                    }

                })
        register(subscriber)
    }


    /**
     * Sends the ids as product_ids in the order given, then reloads the list. No path is passed
     * for the sort call itself, so only the re-fetch depends on isTangShi.
     */
    fun requestSortGoods(context: Context?, ids: List<String>) {
        if (ids.isEmpty()) {
            return
        }
        val json = JSONObject()
        val array = JSONArray()
        ids.forEach {
            array.put(it)
        }
        json.put("product_ids", array)
        val subscriber = apiService.requestSortGoods(json.toString())
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if ("0" != it.error) {
                        throw ApiException(it.error, it.message)
                    }
                    val sUrl2 = if (isTangShi) {
                        "biz/dinein/product/get_product_cate"
                    } else {
                        "biz/product/product/get_product_cate"
                    }
                    return@flatMap apiService.requestGoodsManagerList(sUrl2)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<BaseItems<GoodsManagerItemsBean>?>(true) {
                    override fun onSuccess(t: BaseItems<GoodsManagerItemsBean>?) {
                        t?.apply {
                            goodsList.value = items
                            showType.value = 18
                        }

                    }

                    // Errors leave goodsList and showType unchanged.
                    override fun onFailure(t: Throwable?) {

                    }

                })
        register(subscriber)
    }


    /**
     * Unlike the other batch calls, this one sends the ids under the key "ids", and its non-dinein
     * path sits under biz/waimai rather than biz/product.
     */
    fun requestGuqingGoods(context: Context?, ids: List<String>) {
        if (ids.isEmpty()) {
            return
        }
        val sUrl = if (isTangShi) {
            "biz/dinein/product/batch_reset"
        } else {
            "biz/waimai/product/product/reset"
        }
        val json = JSONObject()
        val array = JSONArray()
        ids.forEach {
            array.put(it)
        }
        json.put("ids", array)
        val subscriber = apiService.requestGuqingGoods(json.toString(), sUrl)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // Same gate as the other batch calls: an error other than "0" stops the chain
                    // before the list is fetched again.
                    if ("0" != it.error) {
                        throw ApiException(it.error, it.message)
                    }
                    val sUrl2 = if (isTangShi) {
                        "biz/dinein/product/get_product_cate"
                    } else {
                        "biz/product/product/get_product_cate"
                    }
                    return@flatMap apiService.requestGoodsManagerList(sUrl2)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<BaseItems<GoodsManagerItemsBean>?>(true) {
                    override fun onSuccess(t: BaseItems<GoodsManagerItemsBean>?) {
                        t?.apply {
                            goodsList.value = items
                            showType.value = 18
                        }

                    }

                    override fun onFailure(t: Throwable?) {

                    }

                })
        register(subscriber)
    }


    /**
     * Applies one stock value to every id, and stock is sent as a JSON number. Example: ids ["5"]
     * with stock 20 gives {"product_ids":["5"],"stock":20}; the value goes to the server as given.
     */
    fun requestSetGoodsStock(context: Context?, ids: List<String>, stock: Int) {
        if (ids.isEmpty()) {
            return
        }
        val sUrl = if (isTangShi) {
            "biz/dinein/product/batch_stock"
        } else {
            "biz/product/product/batch_stock"
        }
        val json = JSONObject()
        val array = JSONArray()
        ids.forEach {
            array.put(it)
        }
        json.put("product_ids", array)
        json.put("stock", stock)
        val subscriber = apiService.requestSetGoodsStock(json.toString(), sUrl)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if ("0" != it.error) {
                        throw ApiException(it.error, it.message)
                    }
                    val sUrl2 = if (isTangShi) {
                        "biz/dinein/product/get_product_cate"
                    } else {
                        "biz/product/product/get_product_cate"
                    }
                    return@flatMap apiService.requestGoodsManagerList(sUrl2)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<BaseItems<GoodsManagerItemsBean>?>(true) {
                    override fun onSuccess(t: BaseItems<GoodsManagerItemsBean>?) {
                        t?.apply {
                            goodsList.value = items
                            showType.value = 18
                        }

                    }

                    override fun onFailure(t: Throwable?) {

                    }

                })
        register(subscriber)
    }
}
