package com.dorronor.waimaibiz.utils;

import android.text.TextUtils;

import com.biz.httputils.mode.Comment;
import com.biz.httputils.mode.Item;

/**
 * 根据订单状态判断订单列表中显示的按钮
 * <p>
 * order_status：-1 已取消，0 待接单，1/2 已接单，3 配送中，4 已送达，8 已完成；
 * refund_status：0 未退款，1 申请退款，2 已退款，-1 拒绝退款；
 * pei_type：0 商家自送，1 第三方送，2 第三方代购及配送，3 自提
 */
public class JudgeOrderStatus {

    public static final int REFUND_APPLY = 101;        // 拒绝／退款
    public static final int REFUND_REFUSED = 102;      // 已拒绝
    public static final int REFUNDED = 103;            // 已退款
    public static final int CANCELED = 104;            // 已取消
    public static final int WAIT_RECEIVE = 105;        // 接单／弃单
    public static final int COMMENT_REPLY = 107;       // 回复评价
    public static final int WAIT_COMMENT = 108;        // 待评价
    public static final int SHOP_SEND = 110;           // 开始配送（商家自送）
    public static final int SHOP_COMPLETE = 111;       // 完成配送
    public static final int DELIVERED = 112;           // 已配送
    public static final int SHOP_QIANG = 113;          // 开始配送（商家抢单自送）
    public static final int VERIFY = 114;              // 验证核销
    public static final int DELIVERING = 115;          // 配送中
    public static final int NONE = 116;                // 无按钮
    public static final int REMINDER_REPLY = 117;      // 回复催单
    public static final int REMINDER_REPLIED = 118;    // 已回复催单

    // 列表类型：催单
    private static final int TYPE_REMINDER = 4;

    /**
     * 按订单状态判断
     */
    public static int result(String orderStatus, String refundStatus, Comment commentInfo, String peiType) {
        if ("1".equals(refundStatus)) {
            return REFUND_APPLY;
        }
        if ("-1".equals(orderStatus)) {
            if ("2".equals(refundStatus)) {
                return REFUNDED;
            }
            if ("-1".equals(refundStatus)) {
                return REFUND_REFUSED;
            }
            return CANCELED;
        }
        if ("0".equals(orderStatus)) {
            return WAIT_RECEIVE;
        }
        if ("1".equals(orderStatus) || "2".equals(orderStatus)) {
            if ("3".equals(peiType)) {
                return VERIFY;
            }
            return "0".equals(peiType) ? SHOP_SEND : SHOP_QIANG;
        }
        if ("3".equals(orderStatus)) {
            return "0".equals(peiType) ? SHOP_COMPLETE : DELIVERING;
        }
        if ("4".equals(orderStatus)) {
            return DELIVERED;
        }
        if ("8".equals(orderStatus)) {
            boolean hasComment = commentInfo != null && !TextUtils.isEmpty(commentInfo.comment_id)
                    && !"0".equals(commentInfo.comment_id);
            return hasComment ? COMMENT_REPLY : WAIT_COMMENT;
        }
        return NONE;
    }

    /**
     * 按列表类型和订单判断，催单列表只显示催单回复按钮
     */
    public static int results(int type, Item item) {
        if (type == TYPE_REMINDER) {
            if (Utils.parseInt(item.cui_count) <= 0) {
                return NONE;
            }
            return Utils.parseInt(item.reply_time) > 0 ? REMINDER_REPLIED : REMINDER_REPLY;
        }
        return result(item.order_status, item.refund_status, item.comment_info, item.pei_type);
    }
}
