/*
 * Fetches a paged order list and a single order's detail, and posts cancel, receive and
 * confirm-pay operations, publishing each outcome through LiveData fields that observers read.
 * Each request builds a JSON body and runs the call on the io scheduler. It delivers results on
 * the main thread and composes DialogTransformer with the optional context, which is null by
 * default. The subscription is then passed to register with this view model. List and detail
 * responses go through ResponseCheck before ApiSubscriber. The three operations share doOperation
 * and report through operationResult.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.biz.httputils.mode.BaseItems
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.Item
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.PageData
import com.dorronor.waimaibiz.model.TangShiOrderDetailBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.json.JSONObject

class TangShiOrderViewModel(application: Application) : BaseViewModel(application) {

    private val apiService: ApiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

    /**
     * Holds the requested page number together with the returned items, and is set only when a
     * request succeeds with a non-null body.
     */
    var pageData = MutableLiveData<PageData<ArrayList<Item>>>()

    /**
     * Set to true on both success and failure, so it signals that a list request finished, not
     * that it succeeded.
     */
    var refreshOrLoadMoreResult = MutableLiveData<Boolean>()

    var orderDetail = MutableLiveData<TangShiOrderDetailBean>()

    /**
     * True on success even when the body is null, in which case orderDetail keeps its previous
     * value; false on failure.
     */
    var loadOrderDetailResult = MutableLiveData<Boolean>()

    /**
     * True only when the server's error field equals "0"; false for a null response, any other
     * error value, or a failed request.
     */
    var operationResult = MutableLiveData<Boolean>()

    /**
     * For example, status 1 and page 2 send the body {"status":1,"page":2}.
     */
    fun requestOrderList(status: Int, page: Int, context: Context? = null) {
        val param = JSONObject()
        param.put("status", status)
        param.put("page", page)

        apiService.requestTangShiOrderList(param.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer<BaseResponse<BaseItems<Item>>>(context, true))
            .map(ResponseCheck<BaseItems<Item>>(false))
            .subscribeWith(object : ApiSubscriber<BaseItems<Item>>(true) {
                override fun onSuccess(t: BaseItems<Item>?) {
                    refreshOrLoadMoreResult.value = true
                    t?.let {
                        // The page number comes from the caller's argument, not from the response.
                        pageData.value = PageData(page, it.items)
                    }
                }

                override fun onFailure(t: Throwable?) {
                    refreshOrLoadMoreResult.value = true
                    // A failed list request leaves pageData unchanged.
                    t?.printStackTrace()
                }

            })
            .register(this)
    }

    fun requestOrderDetail(orderId: String, context: Context? = null) {
        val param = JSONObject()
        param.put("order_id", orderId)

        apiService.requestTangShiOrderDetail(param.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer<BaseResponse<TangShiOrderDetailBean>>(context, true))
            .map(ResponseCheck<TangShiOrderDetailBean>(false))
            .subscribeWith(object : ApiSubscriber<TangShiOrderDetailBean>(true) {
                override fun onSuccess(t: TangShiOrderDetailBean?) {
                    loadOrderDetailResult.value = true
                    t?.let {
                        orderDetail.value = it
                    }
                }

                override fun onFailure(t: Throwable?) {
                    loadOrderDetailResult.value = false
                    t?.printStackTrace()
                }

            })
            .register(this)
    }

    fun requestCancel(orderId: String, context: Context? = null) {
        val param = JSONObject()
        param.put("order_id", orderId)
        // The three operation methods send the same order_id body and differ only in the endpoint
        // path given to doOperation.
        doOperation(param.toString(), "biz/dinein/order/cancel", context)
    }

    fun requestReceive(orderId: String, context: Context? = null) {
        val param = JSONObject()
        param.put("order_id", orderId)
        doOperation(param.toString(), "biz/dinein/order/jiedan", context)
    }

    fun requestConfirmPay(orderId: String, context: Context? = null) {
        val param = JSONObject()
        param.put("order_id", orderId)
        doOperation(param.toString(), "biz/dinein/order/setpay", context)
    }

    // Posts the order operation to the given endpoint; success means the server answered error "0".
    private fun doOperation(param: String, api: String, context: Context?) {
        // Unlike the list and detail calls, no ResponseCheck map is applied, so the subscriber
        // receives the whole BaseResponse and judges the error field itself.
        apiService.requestTangShiOperation(param, api)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer<BaseResponse<String>>(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                override fun onSuccess(t: BaseResponse<String>?) {
                    if (t == null) {
                        operationResult.value = false
                    } else {
                        // The server message is shown for every non-null response, whether the
                        // operation succeeded or not, using the application rather than the passed
                        // context.
                        Toast.makeText(getApplication(), t.message, Toast.LENGTH_SHORT).show()
                        operationResult.value = "0" == t.error
                    }
                }

                override fun onFailure(t: Throwable?) {
                    // Failures show no toast and print no stack trace, unlike the list and detail
                    // requests.
                    operationResult.value = false
                }

            })
            .register(this)
    }

}
