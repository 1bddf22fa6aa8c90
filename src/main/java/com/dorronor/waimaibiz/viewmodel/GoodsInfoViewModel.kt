/*
 * Holds one goods item's screen state and makes its network calls: fetching the detail, the
 * unit-and-time options, uploading a photo, creating or editing, and deleting. Callers set
 * isTangShi before requesting, since the detail and edit URLs are chosen from it and passed into
 * generic ApiService methods. Most calls go through Retrofit with io and main-thread schedulers
 * and are registered with this view model, while the photo upload goes through HttpRequestUtil
 * with a callback. Each outcome is published to its own LiveData field, and the boolean results
 * are only ever set to true.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import cn.finalteam.okhttpfinal.RequestParams

import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallback
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.BizResponse
import com.biz.httputils.mode.Data
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.model.GoodsUnitAndTimeResponse
import com.dorronor.waimaibiz.model.ProductIdBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register
import com.dorronor.waimaibiz.utils.tipMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

/**
 * @description : 商品信息
 */
class GoodsInfoViewModel(application: Application) : BaseViewModel(application) {
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

    /**
     * 商品详情
     */
    val goodsDetail = MutableLiveData<GoodsInfoBean>()

    /**
     * 单位和时间
     */
    val unitAndTime = MutableLiveData<GoodsUnitAndTimeResponse.ItemBean>()

    /**
     * 上传图片
     */
    val uploadResult = MutableLiveData<Data>()

    /**
     * true 创建或编辑成功
     */
    val createOrEditResult = MutableLiveData<Boolean>()
    /**
     * true 删除成功
     */
    val deleteResult = MutableLiveData<Boolean>()

    /**
     * Chooses dine-in URLs for the detail and edit requests; defaults to the standard endpoints.
     */
    var isTangShi = false

    /**
     * 请求商品详情
     * isTangshi  是否是堂食
     */
    fun requestGoodsDetail(productId: String) {
        // The endpoint path is passed as an argument, so one service method serves both menus.
        val url = if (isTangShi) "biz/dinein/product/detail" else "biz/product/product/detail"
        val jsonObject = JSONObject()
        jsonObject.put("product_id", productId)
        apiService.requestProductDetail(jsonObject.toString(), url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<GoodsInfoBean>(true) {
                override fun onSuccess(t: GoodsInfoBean?) {
                    // Assigns whatever arrives, so a null body clears goodsDetail.
                    goodsDetail.value = t
                }

                override fun onFailure(t: Throwable?) {

                }
            }).register(this)
    }

    /**
     * 请求商品单位和时间
     */
    fun requestUnit() {
        apiService.requestGoodsUnitAndTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only error code "0" updates unitAndTime; other codes leave the previous value.
                if ("0" == it.error) {
                    unitAndTime.value = it.items
                }
            }.register(this)
    }

    /**
     * 上传菜品图片
     */
    fun uploadPhoto(context: Context?, path: String) {
        val file = File(path)
        val map = HashMap<String, Any>()
        val requestParams = RequestParams()
        // Sends the file as a multipart form field named "photo".
        requestParams.addFormDataPart("photo", file)
        HttpRequestUtil.requestFileData(
            "biz/product/product/upload_product_img",
            requestParams,
            "",
            object : HttpRequestCallback<BizResponse>() {
                override fun onSuccess(response: BizResponse?) {
                    super.onSuccess(response)
                    Log.e("TAG", "success")
                    // The safe call makes a null response compare unequal to "0", so nothing is
                    // published then.
                    if ("0" == response?.error) {
                        uploadResult.value = response?.data
                    }
                }

                override fun onFailure(errorCode: Int, msg: String?) {
                    super.onFailure(errorCode, msg)
                    Log.e("TAG", "msg:${msg}")
                }
            })
    }

    /**
     * 创建或编辑商品
     */
    fun requestCreateOrEditGoods(context: Context?, data: String, isEdit: Boolean) {
        // The path is chosen first by isEdit, then by a dine-in flag, giving one of four
        // endpoints.
        val url = when {
            isEdit -> if (isTangShi) "biz/dinein/product/edit" else "biz/product/product/edit"
            else -> if (Api.isTangshi) "biz/dinein/product/create" else "biz/product/product/create"
        }
        apiService.requestCreateOrEditGoods(data, url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<ProductIdBean>>(true) {

                override fun onSuccess(t: BaseResponse<ProductIdBean>?) {
                    if (t != null) {
                        // The server message is shown for every response, success or not.
                        tipMessage(t.message)
                        if (t.error == "0") {
                            // createOrEditResult turns true only on code "0"; other codes publish
                            // nothing.
                            createOrEditResult.value = true
                        }
                    }
                }

                override fun onFailure(t: Throwable?) {

                }
            }).register(this)
    }

    /**
     * 删除商品
     */
    fun requestDeleteGoods(context: Context?, productId: String) {
        // A single id is still sent as an array, e.g. "42" becomes {"product_ids":["42"]}.
        val jsonObject = JSONObject()
        val array = JSONArray()
        array.put(productId)
        jsonObject.put("product_ids", array)
        apiService.requestDeleteGoods(jsonObject.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {

                override fun onSuccess(t: BaseResponse<String>?) {
                    if (t != null) {
                        tipMessage(t.message)
                        if (t.error == "0") {
                            // deleteResult is set only on code "0" and never reset to false.
                            deleteResult.value = true
                        }
                    }
                }

                override fun onFailure(t: Throwable?) {

                }
            }).register(this)
    }
}
