/*
 * Backs the shop address screens: it validates and submits address edits and creations, deletes
 * addresses and loads paged address lists, reporting results through LiveData. Edit and create
 * share validateAddressInfo and buildAddressInfoParams, and both post true to editResult on
 * success, so an observer cannot tell which one finished. Edit, create and delete go through
 * HttpRequestUtil with JSON string bodies, while the list goes through the Retrofit ApiService
 * with RxJava. Server errors and request failures are shown with tipMessage, and editResult and
 * deleteResult only ever receive true.
 */
package com.dorronor.waimaibiz.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallback
import com.biz.httputils.mode.BizResponse
import com.biz.httputils.net.RetrofitClient
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.AddressInfoBean
import com.dorronor.waimaibiz.model.ItemsData
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.utils.tipMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class AddressViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Receives true after a successful edit or create; failures never post false but show a tip
     * instead.
     */
    val editResult = MutableLiveData<Boolean>()
    val deleteResult = MutableLiveData<Boolean>()
    val addressPageData = MutableLiveData<AddressPageData>()
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

    //编辑地址
    fun requestEditAddress(addressInfoBean: AddressInfoBean) {
        // validateAddressInfo returns true when a field is missing, so true here means abort
        // before any request is sent.
        if (validateAddressInfo(addressInfoBean)) {
            tipMessage(R.string.请将信息补充完整)
            return
        }
        HttpRequestUtil.httpRequest("biz/shop/addr/edit", buildAddressInfoParams(addressInfoBean).toString(), object : HttpRequestCallback<BizResponse>() {
            override fun onSuccess(response: BizResponse?) {
                super.onSuccess(response)
                // A null response is ignored silently, with no tip and no result.
                if (null != response) {
                    // The server signals success with error equal to "0"; any other value shows
                    // the server's message.
                    if ("0" == response.error) {
                        editResult.value = true
                    } else {
                        tipMessage(response.message)
                    }
                }
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                super.onFailure(errorCode, msg)
                // Transport failures show a generic tip; errorCode and msg are only passed to
                // super.
                tipMessage(R.string.请求出错)
            }
        })

    }

    //新增地址
    fun requestCreateAddress(addressInfoBean: AddressInfoBean) {
        if (validateAddressInfo(addressInfoBean)) {
            tipMessage(R.string.请将信息补充完整)
            return
        }
        HttpRequestUtil.httpRequest("biz/shop/addr/create", buildAddressInfoParams(addressInfoBean).toString(), object : HttpRequestCallback<BizResponse>() {
            override fun onSuccess(response: BizResponse?) {
                super.onSuccess(response)
                if (null != response) {
                    if ("0" == response.error) {
                        // Create reuses editResult, so one observer serves both flows.
                        editResult.value = true
                    } else {
                        tipMessage(response.message)
                    }
                }
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                super.onFailure(errorCode, msg)
                tipMessage(R.string.请求出错)
            }
        })

    }

    private fun validateAddressInfo(addressInfoBean: AddressInfoBean): Boolean {
        // Any empty field among mobile, contact, house, addr, lng and lat makes the whole check
        // true; addr_id is not checked.
        return (TextUtils.isEmpty(addressInfoBean.mobile)
                || TextUtils.isEmpty(addressInfoBean.contact)
                || TextUtils.isEmpty(addressInfoBean.house)
                || TextUtils.isEmpty(addressInfoBean.addr)
                || TextUtils.isEmpty(addressInfoBean.lng)
                || TextUtils.isEmpty(addressInfoBean.lat))
    }

    //删除地址
    fun requestDeleteAddress(addressId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("addr_id", addressId)
        HttpRequestUtil.httpRequest("biz/shop/addr/del", jsonObject.toString(), object : HttpRequestCallback<BizResponse>() {
            override fun onSuccess(response: BizResponse?) {
                super.onSuccess(response)
                if (null != response) {
                    if ("0" == response.error) {
                        // Like editResult, deleteResult is only ever set to true.
                        deleteResult.value = true
                    } else {
                        tipMessage(response.message)
                    }
                }
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                super.onFailure(errorCode, msg)
                tipMessage(R.string.请求出错)
            }
        })

    }

    //获取地址列表
    @SuppressLint("CheckResult")
    fun requestAddressList(page: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("page", page)
        apiService.requestAddressList(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ItemsData<AddressInfoBean>> {
                    override fun accept(data: ItemsData<AddressInfoBean>?) {
                        if (null != data && "0" == data.error) {
                            // The page number travels with the items so the observer knows which
                            // page they belong to.
                            addressPageData.value = AddressPageData(page, data.items)
                        } else {
                            if (null != data && null != data.message) {
                                tipMessage(data.message)
                            }
                            // Server errors still post a result for that page with null data, so
                            // observers learn the request ended; the message is shown only if
                            // present.
                            addressPageData.value = AddressPageData(page, null)
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        e.printStackTrace()
                        // Thrown errors end the same way, with a null list for that page, but no
                        // tip is shown.
                        addressPageData.value = AddressPageData(page, null)
                    }
                })
    }

    private fun buildAddressInfoParams(addressInfoBean: AddressInfoBean): JSONObject {
        val params = JSONObject()
        // addr_id is sent for both edit and create; all values come straight from the bean.
        params.put("addr_id",addressInfoBean.addr_id)
        params.put("mobile", addressInfoBean.mobile)
        params.put("contact", addressInfoBean.contact)
        params.put("house", addressInfoBean.house)
        params.put("addr", addressInfoBean.addr)
        params.put("lng", addressInfoBean.lng)
        params.put("lat", addressInfoBean.lat)
        return params
    }

    /**
     * data is null whenever the request threw or the server returned an error; otherwise it holds
     * that page's items.
     */
    data class AddressPageData(val page: Int, val data: List<AddressInfoBean>?)
}
