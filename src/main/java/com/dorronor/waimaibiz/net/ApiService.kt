/*
 * Declares the HTTP calls of the merchant app as a Retrofit interface, in which every request is a
 * POST to the same relative path "api.php". The server action is picked by the "API" form field
 * rather than by the URL, and most methods supply that route as a Kotlin default argument. The
 * request payload travels as a single "data" string field. The one exception is photo upload,
 * which sends multipart parts. Each call returns an RxJava Flowable, so the request runs only once
 * something subscribes to it.
 */
package com.dorronor.waimaibiz.net

import com.biz.httputils.mode.BaseItems
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.Data
import com.biz.httputils.mode.Item
import com.biz.httputils.mode.WaiMaiOrderListBean
import com.dorronor.waimaibiz.model.AddressInfoBean
import com.dorronor.waimaibiz.model.AddressListResponse
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean
import com.dorronor.waimaibiz.model.GoodsUnitAndTimeResponse
import com.dorronor.waimaibiz.model.ItemsData
import com.dorronor.waimaibiz.model.ProductIdBean
import com.dorronor.waimaibiz.model.TangShiOrderDetailBean

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

/**
 * Because the routes are default arguments, Kotlin callers can omit them, but Java callers must
 * pass every argument. Three methods have no default route and need the caller to name the action
 * on every call: requestTangShiOperation, requestCreateOrEditGoods and requestWaiMaiOperation.
 * Passing a wrong "API" value still reaches api.php, so the mistake shows up only in the server
 * response. Each form-encoded method declares the "API" field, which gives Retrofit the
 * at-least-one field it requires even when there is no "data". Matching dine-in (dinein) and
 * product category calls differ only in their route prefix and share CateInfoBean.
 */
interface ApiService {

    /**
     * 上传图片
     */
    @Multipart
    @POST("api.php")
    fun requestUploadPhoto(@PartMap body: Map<String, RequestBody>): Flowable<String>


    /**
     * 获取订单状态标记
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestMarks(@Field("API") API: String = "biz/other/order/intro"): Flowable<ItemsData<String>>

    /**
     * 获取第三方订单列表
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestSanFangOrderList(@Field("data") data: String, @Field("API") API: String = "biz/other/order/items"): Flowable<BaseResponse<BaseItems<Item>>>

    /**
     *  堂食操作
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangShiOperation(@Field("data") data: String, @Field("API") API: String): Flowable<BaseResponse<String>>


    /***********  分类管理 ************/
    /**
     * 创建分类
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestCateCreate(@Field("data") data: String, @Field("API") API: String = "biz/product/cate/create"): Flowable<BaseResponse<Data>>

    /**
     * 编辑分类
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestCateEdit(@Field("data") data: String, @Field("API") API: String = "biz/product/cate/edit"): Flowable<BaseResponse<Data>>


    /**
     * 分类排序
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestCateSort(@Field("data") data: String, @Field("API") API: String = "biz/product/cate/sort"): Flowable<BaseResponse<String>>

    /**
     * 获取分类列表
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestCateItems(@Field("API") API: String = "biz/product/cate/items"): Flowable<BaseResponse<BaseItems<CateInfoBean>>>

    /**
     * 删除分类
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestCateDelete(@Field("data") data: String, @Field("API") API: String = "biz/product/cate/delete"): Flowable<BaseResponse<String>>

    /**
     * 获取商品详情
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestProductDetail(@Field("data") data: String, @Field("API") API: String = "biz/product/product/detail"): Flowable<BaseResponse<GoodsInfoBean>>


    /**
     * 创建或编辑商品
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestCreateOrEditGoods(@Field("data") data: String, @Field("API") API: String): Flowable<BaseResponse<ProductIdBean>>

    /**
     * 设置商品库存
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestSetGoodsStock(@Field("data") data: String, @Field("API") API: String = "biz/product/product/batch_stock"): Flowable<BaseResponse<String>>


    /**
     * 获取商品单位和时间
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestGoodsUnitAndTime(@Field("API") API: String = "biz/common/get_unit_and_stetime"): Flowable<GoodsUnitAndTimeResponse>


    /**
     * 获取商品列表
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestGoodsList(@Field("data") data: String, @Field("API") API: String = "biz/product/product/items"): Flowable<BaseResponse<BaseItems<GoodsInfoBean>>>

    /**
     * 商品排序
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestSortGoods(@Field("data") data: String, @Field("API") API: String = "biz/product/product/sort"): Flowable<BaseResponse<String>>

    /**
     * 重置商品
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestGuqingGoods(@Field("data") data: String, @Field("API") API: String = "biz/waimai/product/product/reset"): Flowable<BaseResponse<String>>


    /**
     * 修改商品状态
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestChangeGoodsStatus(@Field("data") data: String, @Field("API") API: String = "biz/product/product/batch_status"): Flowable<BaseResponse<String>>


    /**
     * 获取商品管理列表（按分类）
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestGoodsManagerList(@Field("API") API: String = "biz/product/product/get_product_cate"): Flowable<BaseResponse<BaseItems<GoodsManagerItemsBean>>>

    /**
     * 删除商品
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestDeleteGoods(@Field("data") data: String, @Field("API") API: String = "biz/product/product/delete"): Flowable<BaseResponse<String>>

    /**
     * 获取自提地址列表
     */

    @FormUrlEncoded
    @POST("api.php")
    fun requestZiTiAddressList(@Field("API") API: String = "biz/waimai/addr/items"): Flowable<AddressListResponse>

    /**
     * 编辑或保存自提地址
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestEditOrCreateZiTiAddress(@Field("data") data: String, @Field("API") API: String = "biz/waimai/addr/edit"): Flowable<BaseResponse<AddressInfoBean>>


    /**
     * 删除自提地址
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestDeleteZiTiAddress(@Field("data") data: String, @Field("API") API: String = "biz/waimai/addr/del"): Flowable<BaseResponse<String>>


    /**
     * 外卖操作
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestWaiMaiOperation(@Field("data") data: String, @Field("API") API: String): Flowable<BaseResponse<String>>

    /**
     * 获取外卖订单列表
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestWaiMaiOrderList(@Field("data") data: String, @Field("API") API: String = "biz/waimai/order/items"): Flowable<BaseResponse<WaiMaiOrderListBean>>


    /**
     * 外卖核销查询
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestWaiMaiVerifyCode(@Field("data") data: String, @Field("API") API: String = "biz/quan/get"): Flowable<BaseResponse<Data>>


    /**
     * 获取历史订单列表
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestHistoryOrderList(@Field("data") data: String, @Field("API") API: String = "biz/order/items"): Flowable<BaseResponse<BaseItems<Item>>>

    /**
     * 获取地址列表
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestAddressList(@Field("data") data: String, @Field("API") API: String = "biz/shop/addr/items"): Flowable<ItemsData<AddressInfoBean>>


    /************* 外卖评论 *******************/
    /**
     * 评论详情
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestCommentDetail(@Field("data") data: String, @Field("API") API: String = "biz/waimai/comment/detail"): Flowable<BaseResponse<Data>>


    /**
     * 评论回复
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestReplyComment(@Field("data") data: String, @Field("API") API: String = "biz/waimai/comment/reply"): Flowable<BaseResponse<Data>>

    /****************************堂食start*********************************************************************************/
    /**
     * 创建堂食分类
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangshiCateCreate(@Field("data") data: String, @Field("API") API: String = "biz/dinein/cate/create"): Flowable<BaseResponse<Data>>

    /**
     * 编辑堂食分类
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangshiCateEdit(@Field("data") data: String, @Field("API") API: String = "biz/dinein/cate/edit"): Flowable<BaseResponse<Data>>


    /**
     * 堂食分类排序
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangshiCateSort(@Field("data") data: String, @Field("API") API: String = "biz/dinein/cate/sort"): Flowable<BaseResponse<String>>

    /**
     * 获取堂食分类列表
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangshiCateItems(@Field("API") API: String = "biz/dinein/cate/items"): Flowable<BaseResponse<BaseItems<CateInfoBean>>>

    /**
     * 删除堂食分类
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangshiCateDelete(@Field("data") data: String, @Field("API") API: String = "biz/dinein/cate/delete"): Flowable<BaseResponse<String>>


    /**
     * 堂食订单列表
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangShiOrderList(@Field("data") data: String, @Field("API") API: String = "biz/dinein/order/items"): Flowable<BaseResponse<BaseItems<Item>>>


    /*********************堂食订单*************************************/
    /**
     * 获取堂食订单详情
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangShiOrderDetail(@Field("data") data: String, @Field("API") API: String = "biz/dinein/order/detail"): Flowable<BaseResponse<TangShiOrderDetailBean>>

}
