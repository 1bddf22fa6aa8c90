/*
 * Binds the views of one order row, held in an OrderAdapter.WaiMaiViewHolder, to that holder's
 * fields and later clears them. bind looks up 36 view ids under the given source through the
 * Finder, casts each view to its field's type and assigns it, then returns an InnerUnbinder from
 * createUnbinder that keeps the holder. Calling unbind on that unbinder sets the same 36 fields
 * back to null and drops the holder, and a second call throws. Most ids come from
 * com.dorronor.waimaibiz.R, while five come from com.dida.shop.R.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

/**
 * Implementing ViewBinder lets ButterKnife call bind with a holder and the source to search, which
 * is usually the row's root view; T is bounded so every field written below exists on the target.
 */
public class OrderAdapter$WaiMaiViewHolder$$ViewBinder<T extends OrderAdapter.WaiMaiViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup and keeps the target, but if a lookup throws,
        // bind ends without returning it, so the caller never receives an unbinder for a
        // half-bound holder.
        InnerUnbinder unbinder = createUnbinder(target);
        // Each assignment follows one pattern: findRequiredView searches source for the id and
        // fails if it is absent, then castView converts the view to the field's declared type, and
        // the quoted string names the field so either failure reports which binding broke. This id
        // resolves through com.dida.shop.R, which is imported above.
        target.tvOrderNum = finder.castView(finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
        // Here and in most lines the id is fully qualified against com.dorronor.waimaibiz.R, so it
        // must exist in that module's generated resources, and renaming it means updating both the
        // lookup and the cast argument on the line.
        target.tvDeliveryTime = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_delivery_time, "field 'tvDeliveryTime'"), com.dorronor.waimaibiz.R.id.tv_delivery_time, "field 'tvDeliveryTime'");
        target.tvDeliveryStatus = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_delivery_status, "field 'tvDeliveryStatus'"), com.dorronor.waimaibiz.R.id.tv_delivery_status, "field 'tvDeliveryStatus'");
        target.tvReplyText = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_reply_text, "field 'tvReplyText'"), com.dorronor.waimaibiz.R.id.tv_reply_text, "field 'tvReplyText'");
        target.llCui = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_cui, "field 'llCui'"), com.dorronor.waimaibiz.R.id.ll_cui, "field 'llCui'");
        target.tvRefundTip = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_refund_tip, "field 'tvRefundTip'"), com.dorronor.waimaibiz.R.id.tv_refund_tip, "field 'tvRefundTip'");
        target.tvTime = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_time, "field 'tvTime'"), com.dorronor.waimaibiz.R.id.tv_time, "field 'tvTime'");
        target.clRefund = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.cl_refund, "field 'clRefund'"), com.dorronor.waimaibiz.R.id.cl_refund, "field 'clRefund'");
        target.ivCall = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_call, "field 'ivCall'"), com.dorronor.waimaibiz.R.id.iv_call, "field 'ivCall'");
        target.ivLocation = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_location, "field 'ivLocation'"), com.dorronor.waimaibiz.R.id.iv_location, "field 'ivLocation'");
        target.tvCustomerName = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_customer_name, "field 'tvCustomerName'"), com.dorronor.waimaibiz.R.id.tv_customer_name, "field 'tvCustomerName'");
        target.tvNewCustomerLabel = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_new_customer_label, "field 'tvNewCustomerLabel'"), com.dorronor.waimaibiz.R.id.tv_new_customer_label, "field 'tvNewCustomerLabel'");
        target.ivOrderType = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_order_type, "field 'ivOrderType'"), com.dorronor.waimaibiz.R.id.iv_order_type, "field 'ivOrderType'");
        target.tvOrderTimes = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_order_times, "field 'tvOrderTimes'"), com.dorronor.waimaibiz.R.id.tv_order_times, "field 'tvOrderTimes'");
        target.tvAddress = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_address, "field 'tvAddress'"), com.dorronor.waimaibiz.R.id.tv_address, "field 'tvAddress'");
        target.ivHuodao = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_huodao, "field 'ivHuodao'"), com.dorronor.waimaibiz.R.id.iv_huodao, "field 'ivHuodao'");
        target.tvGoodsCount = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_goods_count, "field 'tvGoodsCount'"), com.dorronor.waimaibiz.R.id.tv_goods_count, "field 'tvGoodsCount'");
        target.tvExpand = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_expand, "field 'tvExpand'"), com.dorronor.waimaibiz.R.id.tv_expand, "field 'tvExpand'");
        target.llGoodsContainer = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_goods_container, "field 'llGoodsContainer'"), com.dorronor.waimaibiz.R.id.ll_goods_container, "field 'llGoodsContainer'");
        target.tvPackagePrice = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_package_price, "field 'tvPackagePrice'"), com.dorronor.waimaibiz.R.id.tv_package_price, "field 'tvPackagePrice'");
        target.tvDeliveryPrice = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_delivery_price, "field 'tvDeliveryPrice'"), com.dorronor.waimaibiz.R.id.tv_delivery_price, "field 'tvDeliveryPrice'");
        target.rlDeliveryPrice = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.rl_delivery_price, "field 'rlDeliveryPrice'"), com.dorronor.waimaibiz.R.id.rl_delivery_price, "field 'rlDeliveryPrice'");
        // Like tv_order_num, this id and the ones for llBtnContainer, tvOrderId and tvCancel come
        // from com.dida.shop.R rather than com.dorronor.waimaibiz.R.
        target.llGoodsInfoContainer = finder.castView(finder.findRequiredView(source, R.id.ll_goods_info_container, "field 'llGoodsInfoContainer'"), R.id.ll_goods_info_container, "field 'llGoodsInfoContainer'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_price, "field 'tvPrice'"), com.dorronor.waimaibiz.R.id.tv_price, "field 'tvPrice'");
        target.tag1 = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tag1, "field 'tag1'"), com.dorronor.waimaibiz.R.id.tag1, "field 'tag1'");
        target.ivExpectIncome = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_expect_income, "field 'ivExpectIncome'"), com.dorronor.waimaibiz.R.id.iv_expect_income, "field 'ivExpectIncome'");
        target.tvMark = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_mark, "field 'tvMark'"), com.dorronor.waimaibiz.R.id.tv_mark, "field 'tvMark'");
        target.llBtnContainer = finder.castView(finder.findRequiredView(source, R.id.ll_btn_container, "field 'llBtnContainer'"), R.id.ll_btn_container, "field 'llBtnContainer'");
        target.clGoodsInfo = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.cl_goods_info, "field 'clGoodsInfo'"), com.dorronor.waimaibiz.R.id.cl_goods_info, "field 'clGoodsInfo'");
        target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
        target.tvOrderTime = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_order_time, "field 'tvOrderTime'"), com.dorronor.waimaibiz.R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvPayType = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_pay_type, "field 'tvPayType'"), com.dorronor.waimaibiz.R.id.tv_pay_type, "field 'tvPayType'");
        target.llOrderInfo = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_order_info, "field 'llOrderInfo'"), com.dorronor.waimaibiz.R.id.ll_order_info, "field 'llOrderInfo'");
        target.llDiscountContainer = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_discount_container, "field 'llDiscountContainer'"), com.dorronor.waimaibiz.R.id.ll_discount_container, "field 'llDiscountContainer'");
        target.tvCancel = finder.castView(finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
        // A new bound field needs a line here and a matching null assignment in
        // InnerUnbinder.unbind(T), or the holder keeps a reference to that view after unbinding.
        target.tvReceive = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_receive, "field 'tvReceive'"), com.dorronor.waimaibiz.R.id.tv_receive, "field 'tvReceive'");
        // The caller keeps this unbinder and calls unbind once, when the row's views are no longer
        // used.
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own InnerUnbinder subclass, whose unbind(T)
     * override can clear further fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Static, so it keeps no reference to the binder that created it, only to the holder it must
     * clear.
     */
    protected static class InnerUnbinder<T extends OrderAdapter.WaiMaiViewHolder> implements Unbinder {
        /**
         * Null once unbind has run, which marks that the bindings are already gone.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the one-shot check and the release of target cannot be overridden, and
         * subclasses change only what unbind(T) clears.
         */
        public final void unbind() {
            // A second call finds target already null and throws instead of silently doing
            // nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            // Dropping the reference after clearing lets the holder be collected even while this
            // unbinder is still held, and arms the check above for any later call.
            this.target = null;
        }

        /**
         * Sets the 36 fields that bind assigns back to null, in the same order, and a field added
         * to bind but left out here keeps pointing at its view.
         */
        protected void unbind(T target) {
            target.tvOrderNum = null;
            target.tvDeliveryTime = null;
            target.tvDeliveryStatus = null;
            target.tvReplyText = null;
            target.llCui = null;
            target.tvRefundTip = null;
            target.tvTime = null;
            target.clRefund = null;
            target.ivCall = null;
            target.ivLocation = null;
            target.tvCustomerName = null;
            target.tvNewCustomerLabel = null;
            target.ivOrderType = null;
            target.tvOrderTimes = null;
            target.tvAddress = null;
            target.ivHuodao = null;
            target.tvGoodsCount = null;
            target.tvExpand = null;
            target.llGoodsContainer = null;
            target.tvPackagePrice = null;
            target.tvDeliveryPrice = null;
            target.rlDeliveryPrice = null;
            target.llGoodsInfoContainer = null;
            target.tvPrice = null;
            target.tag1 = null;
            target.ivExpectIncome = null;
            target.tvMark = null;
            target.llBtnContainer = null;
            target.clGoodsInfo = null;
            target.tvOrderId = null;
            target.tvOrderTime = null;
            target.tvPayType = null;
            target.llOrderInfo = null;
            target.llDiscountContainer = null;
            target.tvCancel = null;
            target.tvReceive = null;
        }
    }
}
