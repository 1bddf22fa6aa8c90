/*
 * Keeps a merchant's takeaway orders for the UI: it queries order lists, checks verification codes
 * and runs order actions through the Retrofit ApiService, and reports results through LiveData
 * fields the screen observes. Each request builds a JSON body, runs the call on the io scheduler,
 * switches to the main thread, wraps it in DialogTransformer with the caller's context, and ties
 * the subscription to this view model with register. The two list methods share pageData and
 * refreshOrLoadMoreResult, and every order action goes through doOperation, which sets
 * operationResult and shows a toast.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.Data
import com.biz.httputils.mode.Item
import com.biz.httputils.mode.WaiMaiOrderListBean
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.PageData
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class WaiMaiOrderViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Built once per view model from the shared Retrofit instance and reused by every request
     * below.
     */
    private val apiService: ApiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

    //订单列表
    var pageData: MutableLiveData<PageData<ArrayList<Item>>> = MutableLiveData()

    /**
     * Set to true on both success and failure, so observers can only use it to tell that a refresh
     * or load-more has finished, not whether it worked.
     */
    var refreshOrLoadMoreResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * True only when the server's error field equals "0"; a null body, any other error code or a
     * failed call all give false.
     */
    var operationResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Changes only on a successful, non-null response; a failed check leaves the previous value in
     * place.
     */
    var verifyCodeResult: MutableLiveData<Data> = MutableLiveData()

    /**
     * 订单列表
     */
    fun requestOrderList(status: Int, page: Int, context: Context? = null) {

        // For status 1 and page 2 the body sent is {"status":1,"page":2}.
        val params = JSONObject()
        params.put("status", status)
        params.put("page", page)

        val response = apiService.requestWaiMaiOrderList(
            params.toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer<BaseResponse<WaiMaiOrderListBean>>(context, true))
            .map(ResponseCheck<WaiMaiOrderListBean>(false))
            .subscribeWith(object : ApiSubscriber<WaiMaiOrderListBean>(true) {

                override fun onSuccess(t: WaiMaiOrderListBean?) {
                    // Set before the null check so the loading state ends even when the body is
                    // empty.
                    refreshOrLoadMoreResult.value = true
                    if (t != null) {
                        // Keeps the requested page number with its items so the observer knows
                        // which page the list belongs to.
                        pageData.value = PageData(page, t.items)
                        if (t.count_obj != null && t.count_obj.isNotEmpty()) {
                            // Order counts are posted on the default EventBus only when present
                            // and non-empty; the booked-order list below never posts them.
                            EventBus.getDefault().post(t.count_obj)
                        }
                    }
                }

                override fun onFailure(t: Throwable?) {
                    refreshOrLoadMoreResult.value = true
                }
            })

        response.register(this)
    }

    /**
     * 获得预约订单列表
     */
    fun requestBookOrderList(status: Int? = null, page: Int, date: String?, context: Context? = null) {

        val params = JSONObject()

        // A null status leaves the key out of the body entirely.
        status?.apply {
            params.put("status", status)
        }

        params.put("page", page)

        // With org.json, putting a null value removes the key, so a null date sends no date field.
        params.put("date", date)

        // Same list call as requestOrderList but with an explicit endpoint path; results land in
        // the same pageData, so both lists feed one observer.
        val response = apiService.requestWaiMaiOrderList(
            params.toString(), "biz/waimai/order/yuding"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer<BaseResponse<WaiMaiOrderListBean>>(context, true))
            .map(ResponseCheck<WaiMaiOrderListBean>(false))
            .subscribeWith(object : ApiSubscriber<WaiMaiOrderListBean>(true) {

                override fun onSuccess(t: WaiMaiOrderListBean?) {
                    refreshOrLoadMoreResult.value = true
                    if (t != null) {
                        pageData.value = PageData(page, t.items)
                    }
                }

                override fun onFailure(t: Throwable?) {
                    refreshOrLoadMoreResult.value = true
                }
            })

        response.register(this)
    }

    /**
     * Sends the code as {"code": ...} and hands the server's Data to verifyCodeResult.
     */
    fun requestVerifyCode(code: String, context: Context?) {
        val json = JSONObject()
        json.put("code", code)
        val response = apiService.requestWaiMaiVerifyCode(
            json.toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer<BaseResponse<Data>>(context, true))
            .map(ResponseCheck<Data>(false))
            .subscribeWith(object : ApiSubscriber<Data>(true) {
                override fun onSuccess(t: Data?) {
                    t?.apply {
                        verifyCodeResult.value = this
                    }
                }

                // Nothing is published on failure, so observers of verifyCodeResult see no change.
                override fun onFailure(t: Throwable?) {

                }
            })
        response.register(this)
    }


    /**
     * 接单
     */
    fun requestReceiveOrder(orderId: String, context: Context? = null) {

        val params = JSONObject()
        params.put("order_id", orderId)

        // Each action passes its endpoint path and the string resource to toast on success; the
        // outcome arrives through operationResult.
        doOperation(params.toString(), "biz/waimai/order/jiedan", context, R.string.接单成功)
    }

    /**
     * 弃单
     */
    fun requestCancelOrder(orderId: String, reason: String, context: Context? = null) {

        val params = JSONObject()
        params.put("order_id", orderId)
        params.put("reason", reason)

        doOperation(params.toString(), "biz/waimai/order/cancel", context, R.string.弃单成功)
    }

    /**
     * 订单开始配送
     */
    fun requestBeginDeliveryOrder(orderId: String, context: Context? = null) {

        val params = JSONObject()
        params.put("order_id", orderId)

        doOperation(params.toString(), "biz/waimai/order/pei", context, R.string.开始配送)
    }

    /**
     * 申请退款拒绝
     */
    fun requestRefuseRefund(orderId: String, reason: String, context: Context? = null) {
        val params = JSONObject()
        params.put("order_id", orderId)
        params.put("reply", reason)

        doOperation(params.toString(), "biz/waimai/order/refund_refused", context, R.string.拒绝成功)
    }

    /**
     * 同意申请退款
     */
    fun requestRefund(orderId: String, reason: String, context: Context? = null) {
        val params = JSONObject()
        params.put("order_id", orderId)
        params.put("reply", reason)

        doOperation(params.toString(), "biz/waimai/order/refund", context, R.string.退款成功)
    }

    /**
     * 单个商品部分退款
     */
    fun requestSingleRefund(orderId: String, pid: String, number: Int, context: Context? = null) {
        val params = JSONObject()
        params.put("order_id", orderId)
        params.put("pid", pid)
        // The count is sent as a string, so 3 becomes "num":"3".
        params.put("num", number.toString())

        doOperation(params.toString(), "biz/waimai/order/part_refund", context, R.string.退款成功)
    }

    /**
     *
     *     结束配送
     */
    fun requestDelivered(orderId: String, context: Context? = null) {

        val params = JSONObject()
        params.put("order_id", orderId)

        doOperation(params.toString(), "biz/waimai/order/delivered", context, R.string.配送完成)
    }

    /**
     * 接口名：申请骑手
     */
    fun requestApplyDelivery(orderId: String, context: Context? = null) {
        val params = JSONObject()
        params.put("order_id", orderId)
        // On success this shows the 出餐成功 string resource.
        doOperation(params.toString(), "biz/waimai/order/apply_delivery", context, R.string.出餐成功)
    }

    fun requestChuCan(orderId: String, context: Context? = null, photoUrl: String? = null) {
        val params = JSONObject()
        params.put("order_id", orderId)
        // A missing photo is sent as an empty string, so the photo key is always present, unlike
        // date in the booked-order request.
        params.put("photo", photoUrl ?: "")
        doOperation(params.toString(), "biz/waimai/order/chucan", context, R.string.提交成功)
    }


    /**
     * 公共操作，成功返回true
     */
    private fun doOperation(param: String, api: String, context: Context?, successTip: Int) {
        val response = apiService.requestTangShiOperation(
            param, api
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer<BaseResponse<String>>(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                override fun onSuccess(t: BaseResponse<String>?) {
                    if (t == null) {
                        operationResult.value = false
                    } else {
                        // With error "0" this sets true and toasts successTip; with error "1" it
                        // sets false and toasts the server's message instead.
                        operationResult.value = "0" == t.error
                        if ("0" == t.error) {
                            Toast.makeText(getApplication<Application>(), successTip, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(getApplication<Application>(), t.message, Toast.LENGTH_SHORT).show()

                        }
                    }
                }

                override fun onFailure(t: Throwable?) {
                    operationResult.value = false
                }

            })
        // Registers the subscription with this view model, as every request here does.
        response.register(this)
    }

}
