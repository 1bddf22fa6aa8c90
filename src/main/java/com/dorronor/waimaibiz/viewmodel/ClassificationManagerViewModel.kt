/*
 * Holds the category-management screen's state and makes its network calls: loading the category
 * list, reordering, deleting, and creating or editing categories. Each call picks a dine-in or
 * standard endpoint from Api.isTangshi, runs the request on the io scheduler, handles the result
 * on the main thread and is registered with this view model. Results reach observers through three
 * LiveData fields: cateList, deleteResult and createOrEditResult, and the last two are only ever
 * set to true. A sort chains a fresh list load after the server accepts the new order, so cateList
 * observers get the reordered list without a separate call.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.biz.httputils.mode.BaseItems
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.Data
import com.biz.httputils.net.ApiException
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register
import com.dorronor.waimaibiz.utils.tipMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONObject

/**
* @description : 分类管理
*/
class ClassificationManagerViewModel(application: Application) : BaseViewModel(application) {
    /**
     * One Retrofit service instance per view model, shared by every request below.
     */
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

    /**
     * Written both by requestCateList and by the reload that follows a successful sort, so one
     * observer covers both cases.
     */
    val cateList = MutableLiveData<List<CateInfoBean>>()

    /**
     * 请求分类列表
     */
    fun requestCateList(context: Context) {
        // Global switch between the dine-in and standard category endpoints; both branches are
        // otherwise identical.
        if (Api.isTangshi) {
            // observeOn comes before compose and subscribeWith, so the dialog handling and
            // onSuccess run on the main thread, which setting LiveData.value requires.
            apiService.requestTangshiCateItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .map(ResponseCheck(true))
                .subscribeWith(object : ApiSubscriber<BaseItems<CateInfoBean>>(true) {
                    override fun onSuccess(t: BaseItems<CateInfoBean>?) {
                        // A null body leaves cateList unchanged rather than clearing it.
                        if (t != null) {
                            cateList.value = t.items
                        }
                    }

                    override fun onFailure(t: Throwable?) {

                    }
                }).register(this)
        } else {
            apiService.requestCateItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .map(ResponseCheck(true))
                .subscribeWith(object : ApiSubscriber<BaseItems<CateInfoBean>>(true) {

                    override fun onSuccess(t: BaseItems<CateInfoBean>?) {
                        if (t != null) {
                            cateList.value = t.items
                        }
                    }

                    override fun onFailure(t: Throwable?) {

                    }
                }).register(this)
        }

    }

    /**
     * 分类排序
     */
    fun requestCateSort(context: Context?, cateIds: List<String>) {
        // An empty list returns at once: no request is sent and cateList keeps its current value.
        if (cateIds.isEmpty()) {
            return
        }
        // Builds the body as an object holding an array of ids in display order, e.g. ["3", "1"]
        // becomes {"cate_ids":["3","1"]}.
        val jsonObject = JSONObject()
        val array = JSONArray()
        for (id in cateIds) {
            array.put(id)
        }
        jsonObject.put("cate_ids", array)
        if (Api.isTangshi) {
            // The sort request and the follow-up list load form one chain, so the dialog and
            // subscriber see only the final list.
            apiService.requestTangshiCateSort(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .flatMap { t: BaseResponse<String> ->
                    if ("0" != t.error) {
                        // Throwing inside flatMap turns into an onError signal, so a non-"0" error
                        // code skips the list reload and the ApiException goes to the subscriber.
                        throw ApiException(t.error, t.message)
                    }
                    // This sits before observeOn, so the reload request is issued from the io
                    // thread, not the main thread.
                    apiService.requestTangshiCateItems()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<BaseItems<CateInfoBean>>(true) {
                    override fun onSuccess(t: BaseItems<CateInfoBean>?) {
                        if (t != null) {
                            cateList.value = t.items
                        }
                    }

                    override fun onFailure(t: Throwable?) {

                    }
                }).register(this)
        } else {
            apiService.requestCateSort(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .flatMap { t: BaseResponse<String> ->
                    if ("0" != t.error) {
                        throw ApiException(t.error, t.message)
                    }
                    apiService.requestCateItems()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<BaseItems<CateInfoBean>>(true) {

                    override fun onSuccess(t: BaseItems<CateInfoBean>?) {
                        if (t != null) {
                            cateList.value = t.items
                        }
                    }

                    override fun onFailure(t: Throwable?) {

                    }
                }).register(this)
        }
    }

    /**
     * 删除分类
     */
    val deleteResult: MutableLiveData<Boolean> = MutableLiveData();

    fun requestDeleteCate(context: Context?, cateId: String) {
        // Wraps the single id as {"cate_id": id} for the delete endpoint.
        val jsonObject = JSONObject()
        jsonObject.put("cate_id", cateId)
        if (Api.isTangshi) {
            // No ResponseCheck here, so onSuccess gets the raw BaseResponse and checks the error
            // code itself.
            apiService.requestTangshiCateDelete(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                    override fun onSuccess(t: BaseResponse<String>?) {
                        if (t != null) {
                            // The server message is shown whatever the error code, so failures are
                            // reported through the same toast path.
                            tipMessage(t.message)
                            if (t.error == "0") {
                                // Only code "0" sets the flag; other codes leave deleteResult
                                // untouched, it is never set to false.
                                deleteResult.value = true
                            }
                        }
                    }

                    override fun onFailure(t: Throwable?) {

                    }
                }).register(this)
        } else {
            apiService.requestCateDelete(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                    override fun onSuccess(t: BaseResponse<String>?) {
                        if (t != null) {
                            tipMessage(t.message)
                            if (t.error == "0") {
                                deleteResult.value = true
                            }
                        }
                    }

                    override fun onFailure(t: Throwable?) {

                    }
                }).register(this)
        }
    }

    /**
     * true 编辑或添加成功
     */
    val createOrEditResult: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * data is an already-serialized JSON body passed through unchanged; isEdit and the dine-in
     * flag together select one of four endpoints.
     */
    fun requestEditOrCreateCate(context: Context?, data: String, isEdit: Boolean) {
        val request = when {
            isEdit -> {
                if (Api.isTangshi) {
                    apiService.requestTangshiCateEdit(data)
                } else (apiService.requestCateEdit(data))
            }
            else -> {
                if (Api.isTangshi) {
                    apiService.requestTangshiCateCreate(data)
                } else apiService.requestCateCreate(data)
            }
        }
        // All four request variants share one pipeline, so they must have the same Data response
        // type.
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<Data>(true) {

                override fun onSuccess(t: Data?) {
                    // Any onSuccess sets the flag, even when the Data value is null.
                    createOrEditResult.value = true
                }

                override fun onFailure(t: Throwable?) {

                }

            }).register(this)
    }
}
