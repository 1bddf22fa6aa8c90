/*
 * Holds the relative endpoint paths the app sends requests to, plus shared client values kept in
 * static fields. BASE_URL is built once, when the class is loaded, from two system properties with
 * defaults, so later assignments to SCHEME or BASE_URL_NOHTTP do not change it. The shown requests
 * pass a path such as API_GET_BUSINESS or API_IMPRESS on its own to HttpRequestUtil, not joined
 * with BASE_URL. appInfo fills the page URLs from values given at runtime, and the other non-final
 * fields keep their starting values until something assigns them.
 */
package com.dorronor.waimaibiz.model;

/**
 * 这里涉及到全部接口路径
 */

public class Api {
    public static final String BASE_PIC_URL = "";//图片前缀
    public static String SCHEME = System.getProperty("api.scheme", "https://");
    /**
     * Host name without a scheme, taken from the api.host system property, or the fixed default
     * when the property is unset.
     */
    public static String BASE_URL_NOHTTP = System.getProperty("api.host", "takeout.example");
        /**
         * Joins scheme, host and /api.php with no separator added, so a host that ends in a slash
         * yields a double slash before api.php.
         */
        public static String BASE_URL =  SCHEME + BASE_URL_NOHTTP + "/api.php";
    /**
     * Paths here and below are relative, with no leading slash. Some constants repeat one path and
     * so reach the same endpoint: API_ORDER_LIST and API_WAI_MAI_ORDER_LIST, and API_YUE_CHONGZHI
     * and API_UPDATE_PS_TIME.
     */
    public final static String API_REGIST = "biz/account/setmobile";//9 注册接口，一个手机号就是一家商家对应
    public final static String API_IMPRESS = "biz/payment/deliver";//9 支付
    public final static String api_single_refound = "biz/waimai/order/part_refund";//4 部分退款
    public final static String ADD_QUICK_TEXTS = "biz/waimai/phrase/create";//9 添加快捷回复
    public final static String MSG_WECHAT_LIST = "biz/waimai/msg/getmsgstatic";//9 获取微信消息首页统计
    public final static String GET_ORDER_MSG = "biz/waimai/msg/getmsgitems";//9 获取订单信息
    public final static String GET_PERSONS_INFO = "biz/waimai/msg/getmsgdetail";//9 个人消息
    public final static String SEND_TEXT_MSG = "biz/waimai/msg/sendtextmsg";//9 文字消息接口
    public final static String SEND_VOICE_MSG = "biz/waimai/msg/sendvoicemsg";//9 音频消息接口
    public final static String SEND_IMG_MSG = "biz/waimai/msg/sendimgmsg";//9 图片消息接口
    public final static String GET_QUICK_TEXTS = "biz/waimai/phrase/items";//9 获取快捷文本


    public static final String api_get_protocol = "magic/privacy";
    /**
     * The API_ADDRESS_* paths live under biz/waimai/addr and the API_SANFANG_*_ADDRESS paths under
     * biz/shop/addr. The two address groups are separate endpoints with parallel items, create,
     * edit and delete actions.
     */
    public static final String API_ADDRESS_LIST = "biz/waimai/addr/items";//地址管理列表
    public static final String API_ADDRESS_CREATE = "biz/waimai/addr/create";//地址管理创建
    public static final String API_ADDRESS_EDIT = "biz/waimai/addr/edit";//地址管理编辑
    public static final String API_ADDRESS_DELETE = "biz/waimai/addr/del";//地址管理删除

    public static final String API_SANFANG_ADDRESS_LIST = "biz/shop/addr/items";//三方地址管理列表
    public static final String API_SANFANG_CREATE_ADDRESS = "biz/shop/addr/create";//三方地址创建
    public static final String API_SANFANG_EDIT_ADDRESS = "biz/shop/addr/edit";//三方地址编辑
    public static final String API_SANFANG_DELETE_ADDRESS = "biz/shop/addr/del";//三方地址删除

    public static final String API_HISTORY_ORDER_LIST = "biz/order/items";//历史订单列表
    public static final String API_SAN_FANG_ORDER_LIST = "biz/other/order/items";//三方订单列表
    public static final String API_SANFANG_ORDER_DETAIL = "biz/other/order/detail";//三方订单详情
    public static final String API_ORDER_LIST = "biz/waimai/order/items";//外卖订单列表

    public static final String API_SHOP_INFO = "biz/shop/shop/info";//商店信息

    public static final String API_YUE_CHONGZHI = "biz/shop/shop/update_ps_time";//余额充值

    public static final String API_PRODUCT_UNIT = "biz/common/get_unit_and_stetime";//商品中的商品单位

    /**
     * The API_PRODUCT_* group sits under biz/product/product, while API_POST_PRODUCT_CREATE,
     * UPDATE and DELETE below sit under biz/waimai/product. Each group has its own create and edit
     * or update path, so moving a screen from one group to the other changes the endpoint it
     * calls.
     */
    public static final String API_PRODUCT_CREATE = "biz/product/product/create";//商品创建
    public static final String API_SORT_GOODS = "biz/product/product/sort";//商品排序
    public static final String API_PRODUCT_EDIT = "biz/product/product/edit";//商品编辑
    public static final String API_GOODS_LIST = "biz/product/product/items";//商品列表
    public static final String API_CHANGE_GOODS_STATUS = "biz/product/product/batch_status";//更新商品状态批量
    public static final String API_SET_GOODS_STOCK = "biz/product/product/batch_stock";//更新商品库存批量
    public static final String API_GUQING_GOODS = "biz/waimai/product/product/reset";//商品估清
    public static final String API_CATE_SORT = "biz/product/cate/sort";//商品管理商品分类排序
    public static final String API_PRODUCT_DELETE = "biz/product/product/delete";//商品删除
    public static final String API_PRODUCT_DETAIL = "biz/product/product/detail";//商品详情

    public static final String API_POST_PRODUCT_CREATE = "biz/waimai/product/product/create";//商品创建
    public static final String API_POST_PRODUCT_UPDATE = "biz/waimai/product/product/update";//商品编辑
    public static final String API_POST_PRODUCT_DELETE = "biz/waimai/product/delete";//商品删除


    /**
     * Product categories use create, edit, delete and sort actions under biz/product/cate. The
     * classify paths further down use update instead of edit, under biz/waimai/product/cate.
     */
    public static final String API_CATE_ITEMS = "biz/product/cate/items";//商品管理商品分类列表
    public static final String API_CATE_CREATE = "biz/product/cate/create";//商品管理商品分类创建
    public static final String API_CATE_EDIT = "biz/product/cate/edit";//商品管理商品分类编辑
    public static final String API_CATE_DELETE = "biz/product/cate/delete";//商品管理商品分类删除


    /**
     * Every API_TANGSHI* and API_TANG_SHI_* path shares the biz/dinein prefix and covers
     * categories, products and orders, including batch stock, batch status and batch reset
     * actions.
     */
    public static final String API_TANGSHI_CATE_ITEMS = "biz/dinein/cate/items";//堂食商品管理商品分类列表
    public static final String API_TANGSHI_CATE_EDIT = "biz/dinein/cate/edit";//堂食商品管理商品分类编辑
    public static final String API_TANGSHICATE_SORT = "biz/dinein/cate/sort";//堂食商品分类排序
    public static final String API_TANGSHICATE_CREATE = "biz/dinein/cate/create";//堂食商品分类创建
    public static final String API_TANGSHICATE_DELETE = "biz/dinein/cate/delete";//堂食商品分类删除
    public static final String API_TANGSHIPRODUCT_CREATE = "biz/dinein/product/create";//堂食商品创建
    public static final String API_TANG_SHI_CATE_LIST = "biz/dinein/product/get_product_cate";//堂食商品分类列表
    public static final String API_TANG_SHI_PRODUCT_SEARCH = "biz/dinein/product/items";//堂食商品搜索
    public static final String API_TANG_SHI_PRODUCT_STOCK_CHANGE = "biz/dinein/product/batch_stock";//堂食商品库存修改
    public static final String API_TANG_SHI_PRODUCT_STATUS_CHANGE = "biz/dinein/product/batch_status";//堂食商品状态修改
    public static final String API_TANG_SHI_PRODUCT_DETAIL = "biz/dinein/product/detail";//堂食商品详情
    public static final String API_TANG_SHI_PRODUCT_EDIT = "biz/dinein/product/edit";//堂食商品编辑
    public static final String API_TANG_SHI_PRODUCT_GU_QING = "biz/dinein/product/batch_reset";//堂食商品估清
    public static final String API_TANG_SHI_ORDER_LIST = "biz/dinein/order/items";//堂食商品订单列表
    public static final String API_TANG_SHI_ORDER_DETAIL = "biz/dinein/order/detail";//堂食订单详情
    public static final String API_TANG_SHI_ORDER_PAY = "biz/dinein/order/setpay";//堂食订单支付
    public static final String API_TANG_SHI_ORDER_CANCEL = "biz/dinein/order/cancel";//堂食商品订单取消
    public static final String API_TANG_SHI_ORDER_RECEIVE = "biz/dinein/order/jiedan";//堂食订单接单


    public static final String API_GOODS_MANAGER_LIST = "biz/product/product/get_product_cate";//商品管理商品列表


    public static final String API_BASIC_SHOP_INFO = "biz/shop/shop/index";//基本信息
    public static final String API_UPDATE_PS_TIME = "biz/shop/shop/update_ps_time";//配送时间设置
    public static final String API_GET_BUSINESS = "biz/shop/shop/get_business";//获取营业时间
    public static final String API_UPLOAD_PHOTO = "biz/product/product/upload_product_img";//上传图片

    /**
     * The API_WAI_MAI_ORDER_* paths all share biz/waimai/order, except
     * API_WAI_MAI_ORDER_VERIFY_CODE, which uses biz/quan/get.
     */
    public static final String API_WAI_MAI_ORDER_LIST = "biz/waimai/order/items";//外卖订单列表
    public static final String API_WAI_MAI_ORDER_RECEIVE = "biz/waimai/order/jiedan";//外卖订单接单
    public static final String API_WAI_MAI_ORDER_CANCEL = "biz/waimai/order/cancel";//外卖订单取消
    public static final String API_WAI_MAI_ORDER_APPLY_DELIVERY = "biz/waimai/order/apply_delivery";//外卖订单申请配送
    public static final String API_WAI_MAI_ORDER_VERIFY_CODE = "biz/quan/get";//外卖订单订单验证码
    public static final String API_WAI_MAI_ORDER_REFUND = "biz/waimai/order/refund";//外卖订单订单退款
    public static final String API_WAI_MAI_ORDER_REFUSE_REFUND = "biz/waimai/order/refund_refused";//外卖拒绝退款
    public static final String API_WAI_MAI_ORDER_BEGIN_DELIVERY = "biz/waimai/order/pei";//外卖订单订单开始配送
    public static final String API_WAI_MAI_ORDER_DELIVERED = "biz/waimai/order/delivered";//外卖订单订单配送完成
    public static final String API_GET_CLASSIFY_LIST = "biz/waimai/product/cate/all";//外卖商品分类列表
    public static final String API_POST_CLASSIFY_CREATE = "biz/waimai/product/cate/create";//外卖商品分类添加
    public static final String API_POST_CLASSIFY_DELETE = "biz/waimai/product/cate/delete";//外卖商品分类删除
    public static final String API_POST_CLASSIFY_UPDATE = "biz/waimai/product/cate/update";//外卖商品分类更新
    public static final String API_UPDATE_YY_DAY = "biz/shop/shop/update_yuyue_day";//预约天数更新
    public static final String API_UPDATE_YY_PEITIME = "biz/shop/shop/update_yy_peitime";//预约时间设置
    public static final String API_COMMENT_DETAIL = "biz/waimai/comment/detail";//评论详情
    public static final String API_COMMENT_REPLY = "biz/waimai/comment/reply";//商家回复评论
    public static final String API_WAI_MAI_ORDER_CHUCAN = "biz/waimai/order/chucan";//订单出餐成功
    public static final String API_GET_TIME = "biz/common/getTime";//获取服务器当前时间
    public final static String API_WAI_MAI_ORDER_YU_DING = "biz/waimai/order/yuding";//外卖订单预定

    /**
     * Every API_SANFANG_ORDER_* path is under biz/other/order, the same tree as
     * API_SAN_FANG_ORDER_LIST and API_SANFANG_ORDER_DETAIL above.
     */
    public static final String API_SANFANG_ORDER_ACCEPT = "biz/other/order/jiedan";//三方订单接单
    public static final String API_SANFANG_ORDER_AGREE_REFUND = "biz/other/order/agree";//三方订单同意退单/退款
    public static final String API_SANFANG_ORDER_APPLY_DELIVERY = "biz/other/order/setpei";//三方订单申请配送
    public static final String API_SANFANG_ORDER_ADD_TIP = "biz/other/order/addtip";//三方订单加小费
    public static final String API_SANFANG_ORDER_CANCLE = "biz/other/order/cancel";//三方订单取消
    public static final String API_SANFANG_ORDER_CANCLE_DELIVERY = "biz/other/order/cancelpei";//三方订单取消配送
    public static final String API_SANFANG_ORDER_CONFIRM_DELIVERY_COMPLETE = "biz/other/order/setconfirm";//三方订单确认送达
    public static final String API_SANFANG_ORDER_DISAGREE_REFUND = "biz/other/order/refuse";//三方订单拒绝退款
    public static final String API_SANFANG_ORDER_GENERATE = "biz/other/order/fadan";//三方订单订单发单
    public static final String API_SANFANG_ORDER_GET_DELIVERY_AMOUNT = "biz/other/order/get_minpei";//三方订单获取最低加价金额
    public static final String API_SANFANG_ORDER_MARKS = "biz/other/order/intro";

    public static final String GET_LIVE_DATA = "biz/live/index/index";


    /**
     * Null until appInfo copies diandan_info into it.
     */
    public static String ADV_URL;//广告页


    /**
     * CLIENT_OS, CLIENT_API and CITY_ID are fixed, while CLIENT_VER is non-final and can be
     * reassigned at runtime.
     */
    public static final String CLIENT_OS = "ANDROID";
    public static final String CLIENT_API = "BIZ";
    public static String CLIENT_VER = "9.3.20240903";
    public static final String CITY_ID = "0551";//城市ID
    /**
     * Both tokens start as empty strings and stay empty until assigned, and every reader sees the
     * one shared static value.
     */
    public static String TOKEN = "";
    public static String UPLOAD_TOKEN = "";
    /**
     * These page and app identifiers start null, so readers must handle a value that has not been
     * set.
     */
    public static String privacy_protocol;
    public static String privacy_policy;
    public static String protocol;
    public static String wxAppId;



    public static String yxOrderUrl;//易星订单url
    public static String yxGoodsUrl;//易星商品url
    public static String yxBillsUrl;//易星对账url

    /**
     * These four are filled together by appInfo and are null before it runs.
     */
    public static String IDENTIFY;//累积口碑
    public static String RECONCILIATION;//对账
    public static String ACTIVITYCENTER;//活动中心
    public static String DISTRIBUTIONCOOPERATION;//分销合作
    public static String haveLive;
    /**
     * isTangshi starts false and isSupportTangShi starts true, and any code can change either
     * static flag.
     */
    public static boolean isTangshi;
    public static boolean isSupportTangShi = true;




    /**
     * Each of these holds its own name as text, and since they are non-final they can be
     * reassigned like the other static fields.
     */
    public static String GAODE="GAODE";
    public static String GOOGLE="GOOGLE";

    /**
     * Builds the page URLs by appending fixed paths to takeout_info. For example, a takeout_info
     * of T gives IDENTIFY T/webview/index, RECONCILIATION T/webview/bills/bills, ACTIVITYCENTER
     * T/webview/huodong/index and DISTRIBUTIONCOOPERATION T/webview/hezuo, while ADV_URL takes
     * diandan_info as given. No slash is trimmed, so a takeout_info that ends in a slash yields a
     * double slash, and a null one yields strings that start with null.
     */
    public static void appInfo(String appointrut_info,
                               String takeout_info,
                               String share_info,
                               String diandan_info) {
        Api.IDENTIFY = takeout_info + "/webview/index";
        Api.RECONCILIATION = takeout_info + "/webview/bills/bills";
        Api.ACTIVITYCENTER = takeout_info + "/webview/huodong/index";
        Api.DISTRIBUTIONCOOPERATION = takeout_info + "/webview/hezuo";
        Api.ADV_URL = diandan_info;
    }




    /**
     * Null until assigned.
     */
    public static String REGISTRATION_ID;


}
