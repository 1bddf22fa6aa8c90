/*
 * Creates, edits, deletes and lists pickup addresses, and reports results through two LiveData
 * values. Each call turns its input into a JSON string, runs the request on the io scheduler and
 * handles the reply on the main thread. There, error "0" counts as success, and any other reply
 * with a message shows it through tipMessage. Create and edit share one request and one parameter
 * builder; whether addr_id is present decides which endpoint is called. A successful create, edit
 * or delete sets refreshResult to true, while requestAddressList fills addressList.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.AddressInfoBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.utils.register
import com.dorronor.waimaibiz.utils.tipMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class SetAddressViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Only ever set to true. Failed replies show a message instead of posting false.
     */
    val refreshResult = MutableLiveData<Boolean>()
    val addressList = MutableLiveData<MutableList<AddressInfoBean>>()

    private val apiService = RetrofitClient.getRetrofit()
            .create(ApiService::class.java)

    fun requestEditOrCreateAddress(addressInfoBean: AddressInfoBean) {
        // Stops with a prompt before any request is sent if a required field is blank.
        if (validateAddressInfo(addressInfoBean)) {
            tipMessage(R.string.请将信息补充完整)
            return
        }
        // A non-empty addr_id edits an existing address; a null or empty one creates a new
        // address.
        val isEditAddress = !addressInfoBean.addr_id.isNullOrEmpty()
        val servicePath = if (isEditAddress) "biz/waimai/addr/edit" else "biz/waimai/addr/create"
        val paramsJsonObject = buildAddressInfoParams(addressInfoBean)
        apiService.requestEditOrCreateZiTiAddress(paramsJsonObject.toString(), servicePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null && "0" == it.error) {
                        refreshResult.value = true
                    } else {
                        it?.message?.let {
                            tipMessage(it)
                        }
                    }
                }) {
                    it.printStackTrace()
                }.register(this)
    }

    /**
     * Returns true when any of contact, house, addr, lng or lat is null or empty, so true means
     * the address is incomplete. Mobile is not checked.
     */
    private fun validateAddressInfo(addressInfoBean: AddressInfoBean): Boolean = TextUtils.isEmpty(addressInfoBean.contact) ||
            TextUtils.isEmpty(addressInfoBean.house) || TextUtils.isEmpty(addressInfoBean.addr) ||
            TextUtils.isEmpty(addressInfoBean.lng) || TextUtils.isEmpty(addressInfoBean.lat)

    fun requestDeleteAddress(addressId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("addr_id", addressId)
        val paramString = jsonObject.toString()
        apiService.requestDeleteZiTiAddress(paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null && "0" == it.error) {
                        refreshResult.value = true
                    } else {
                        it?.message?.let {
                            tipMessage(it)
                        }
                    }
                }) {
                    it.printStackTrace()
                }.register(this)

    }

    /**
     * This is the only request here composed with DialogTransformer, which is why it takes a
     * Context.
     */
    fun requestAddressList(context: Context) {
        apiService.requestZiTiAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .subscribe({
                    if (it != null && "0" == it.error) {
                        addressList.value = it.items
                    } else {
                        it?.message?.let {
                            tipMessage(it)
                        }
                        // Error replies and thrown errors both post an empty list, so every
                        // completed request gives observers a value.
                        addressList.value = mutableListOf()
                    }
                }) {
                    it.printStackTrace()
                    addressList.value = mutableListOf()
                }.register(this)
    }

    private fun buildAddressInfoParams(addressInfoBean: AddressInfoBean): JSONObject {
        val jsonObject = JSONObject()
        // addr_id is copied as it is for both create and edit; only the endpoint chosen by the
        // caller differs.
        jsonObject.put("addr_id", addressInfoBean.addr_id)
        jsonObject.put("mobile", addressInfoBean.mobile)
        jsonObject.put("contact", addressInfoBean.contact)
        jsonObject.put("house", addressInfoBean.house)
        jsonObject.put("addr", addressInfoBean.addr)
        jsonObject.put("lng", addressInfoBean.lng)
        jsonObject.put("lat", addressInfoBean.lat)
        return jsonObject
    }
}
