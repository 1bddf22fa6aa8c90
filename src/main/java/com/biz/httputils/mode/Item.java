/*
 * Describes one list entry of a response as public, mostly String fields, the same pattern as
 * Data. It overrides equals to compare only order_id, online_pay, p_order_id, refund_status and
 * staff, so two entries with those five equal count as equal whatever their other fields hold.
 */
package com.biz.httputils.mode;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Item implements Serializable {

    public String uid;
    public String mobile;
    public String order_id;
    public String order_status;
    public String order_status_label;
    public String content;
    public String tip;
    public List<ProductInfo> product;
    public String comment_id;
    public String pei_amount;
    public String online_pay;
    public String p_order_id;
    public String money;
    public String refund_status;
    public String plat_id;
    public Comment staff;
    public String face;
    /**
     * The only int field besides the boolean below, so it reads 0 rather than null when its key is
     * missing.
     */
    public int refundNumber;
    public String freight;
    public String count_order;
    public String sales;
    public String show_type;
    public String pei_time_label;
    public Comment comment_info;
    public String nickname;
    public String pei_type;
    public String people_number;
    public String title;
    public HashMap<String, String> show_btn;
    public String photo;
    public String photo_id;
    public List<String> photo_list;
    public RefundInfo refund_info;
    public String status;
    public String log_id;
    public String dateline;
    public String day;
    public String from;
    public SettingTimeModel settime;
    public String msg_id;
    public String is_read;
    public String amount;
    public String shop_amount;
    public String coupon;
    public String pay_status;
    public String desk;
    public String pei_time;
    public String pay_code;
    public String manadd;
    public String day_num;
    public String cui_count;
    public String house;
    public String orderby;
    public String lng;
    public String lat;
    public String addr;
    public String intro;
    public String hongbao;
    public String pid;
    public String contact;
    public String is_chucan_photo;
    public String order_youhui;
    public String first_youhui;
    public String reply_time;
    public List<DiscountInfoBean> youhui;
    public String cate_id;
    public String price;
    public String is_hot;
    public String is_tuijian;
    public String is_onsale;
    public String unit;
    public String sale_type;
    public String sale_sku;
    public String is_new;
    public String juli;
    public ArrayList<ClassifyModel> cate_list;
    public String sale_count;
    //皇购
    public String product_number; //皇购数量
    public String product_id;//皇购id
    public String package_price;
    public String cate_name;
    public String is_must;
    public String parent_id;
    public String spec_id; //规格id
    public String spec_name; //规格名称
    public List<List<PriceItemModel>> yuji_info;
    public String yuji_price;
    public String cat_id;
    public String cat_name;
    public String reply;
    public Member member;
    public List<BasketInfo> products;
    public List<Childrens> childrens;
    public String score; //积分
    public String spec_photo; //规格图片
    /**
     * The only field with an initializer: it starts false unless the parsed data sets it.
     */
    public boolean isExtend = false;

    @Override
    public boolean equals(Object obj) {
        // The cast is made before the try block, so only errors raised inside the try are turned
        // into false.
        Item item = (Item) obj;
        try {
            // These log calls evaluate the same comparisons as the return, so a null field throws
            // here first and the catch returns false.
            Log.e("TAG", "equals: " + this.order_id.equals(item.order_id));
            Log.e("TAG", "equals: " + this.online_pay.equals(item.online_pay));
            Log.e("TAG", "equals: " + this.p_order_id.equals(item.p_order_id));
            Log.e("TAG", "equals: " + this.refund_status.equals(item.refund_status));
            Log.e("TAG", "equals: " + this.staff.equals(item.staff));
            // staff is compared with Comment's equals. Any null among the five fields on this
            // side, or a null obj, throws NullPointerException and yields false, even when an item
            // is compared with itself.
            return this.order_id.equals(item.order_id)
                    && this.online_pay.equals(item.online_pay)
                    && this.p_order_id.equals(item.p_order_id)
                    && this.refund_status.equals(item.refund_status)
                    && this.staff.equals(item.staff);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
