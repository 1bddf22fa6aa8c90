/*
 * Holds the fields of a response payload as public members, almost all Strings, so numbers and
 * flags arrive as text and callers parse them themselves. With Gson's default mapping each field
 * is filled from the JSON key of the same name, and keys missing from a response leave the field
 * null. Implementing Serializable lets the object be passed whole, for example in a Bundle. Java
 * serialization fails at runtime if any non-null field holds a value whose type is not
 * serializable.
 */
package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Data implements Serializable {
    public String token;
    public String contact;
    public String mobile;
    public String phone;
    public String is_push;
    public String is_verify;
    public String content;
    public String order_id;
    public String pei_time_label;
    public String amount;
    public String product_name;
    public String log_link;
    public String package_price;
    public String addr;
    public String freight;
    /**
     * Map of string keys to string values, kept as given by the server.
     */
    public HashMap<String, String> show_btn;
    public List<ProductInfo> product;
    public String order_status;
    public String order_status_label;
    public String juli;
    public String money;
    public String refund_status;
    public List<OrderLogs> logs;
    public Member member;
    public ArrayList<String> refuse;
    public String face;
    public Order order;
    public Comment comment_info;
    public Custom custom;
    public List<String> photo_list;
    public String title;
    public Waimai waimai;
    public Logs log;
    public String total_count;
    public String shop_title;
    public String pay_code;
    public String total_price;
    public String pay_status;
    public String comment_id;
    public String intro;
    public Verify verify;
    public String tmpl_type;
    public String pei_time;
    public String manadd;
    public String day_num;
    public String cui_count;
    public String have_dinein;
    public String first_youhui;
    public String order_youhui;
    public String hongbao;
    public String cate_id;
    public String reply_time;
    public String siteurl;
    public List<DiscountInfoBean> youhui;
    public String online_pay;
    public String is_daofu;
    public List<PeiTime> yy_peitime;
    public String pei_type;
    public String is_ziti;
    public String qiang_order_url;
    public String pijmsg_count;
    public String zero_ziti;
    public String sms_code;
    public String is_new;
    public String cate_str;
    public String is_chucan_photo;
    public String dine_intro_link;
    public String servicePhone;
    public String pei_amount;
    public String delcare;
    public String min_pei;
    public ArrayList<String> marks;
    public String p_order_id;
    public String father;
    public String reply;
    public String apk_biz_version;
    public String apk_biz_download;
    public String apk_biz_intro;
    public String apk_biz_force_update;
    public String apk_biz_packname;
    public String tsumsg_count;
    public String sysmsg_count;
    public String privacy_protocol;
    public String privacy_policy;
    public String privacy_protocol_content;
    public String qiang_bills_url;
    public String odrmsg_count;
    public String neworders;
    public String cancel_count;
    public String complete_count;
    /**
     * A list of lists, so each inner list is one group of PriceItemModel entries.
     */
    public List<List<PriceItemModel>> infos;
    public Bank my_bank;
    public String today_order;
    public String today_amount;
    public String yy_status;
    public String open_daofu;
    public String protocol;
    public List<BasketInfo> product_list;
    public String yuyue_day;
    public String qiang_product_url;
    public String url;
    public String have_live;
    public List<String> bank_list;
    public String score;
    public String img;
    /**
     * HttpRequestUtil reads response.data.count_obj after a successful "biz/waimai/order/items"
     * call and passes it to every registered order-count listener; a null or empty map triggers no
     * notification.
     */
    public HashMap<String, String> count_obj;
    public StaffModel staff;
    public String wxapp_appid;
    public String attachurl;
    public String adsurl;
    public String yuji_price;
    public List<BasketInfo> products;
    public String redirect_url;
    public String wmbizurl;
    public String dateline;
    public List<Item> items;
    public String code;
    public String coupon;
    public String house;
    public String info;
    public String lat;
    public String lng;
    public String logo;
    public String msg;
    public String photo;
    public String tip;

    /**
     * Unlike the outer class, it keeps its fields private behind getters and setters. Gson still
     * fills private fields directly by name, and the fields stay null when their keys are absent.
     */
    public static class StaffModel implements Serializable {

        private String staff_id;
        private String name;
        private String mobile;
        private String lat;
        private String lng;

        public String getStaff_id() {
            return staff_id;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
