/*
 * Binds the views of an OrderAdapter.ViewHolderSecond to its 23 fields and releases them later.
 * bind finds each view as required by id within source, casts it to the field's type and stores
 * it. It then returns an InnerUnbinder that keeps the holder. Two fields are typed as
 * ConstraintLayout Group, and a few ids come from com.dida.shop.R instead of the package R. unbind
 * clears all 23 fields once, and a second call throws.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

/**
 * T is ViewHolderSecond or a subclass. bind writes the holder's fields directly, so they must be
 * reachable from this package.
 */
public class OrderAdapter$ViewHolderSecond$$ViewBinder<T extends OrderAdapter.ViewHolderSecond> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first. If a later lookup throws, this unbinder is never handed back, and fields
        // already assigned keep their views.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws if source has no view with R.id.cl_refund, and castView throws
        // if that view is not a ConstraintLayout. The field name rlOrderHeaderTuikuan stays as it
        // is in the message text.
        target.rlOrderHeaderTuikuan = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_refund, "field 'rlOrderHeaderTuikuan'"), R.id.cl_refund, "field 'rlOrderHeaderTuikuan'");
        target.tvRefundTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvRefundTime'"), R.id.tv_time, "field 'tvRefundTime'");
        target.tvRefundText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_tip, "field 'tvRefundText'"), R.id.tv_refund_tip, "field 'tvRefundText'");
        // tvOrderDayNum takes the view with com.dida.shop.R.id.tv_order_num, while tvOrderNum
        // below takes com.dida.shop.R.id.tv_order_id. The field names and ids do not line up one
        // to one.
        target.tvOrderDayNum = (TextView) finder.castView((View) finder.findRequiredView(source, com.dida.shop.R.id.tv_order_num, "field 'tvOrderDayNum'"), com.dida.shop.R.id.tv_order_num, "field 'tvOrderDayNum'");
        target.ivOrderType = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_order_type, "field 'ivOrderType'"), R.id.iv_order_type, "field 'ivOrderType'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvName'"), R.id.tv_customer_name, "field 'tvName'");
        // tvOrderStatusLabel is filled from R.id.tv_delivery_status, and tvReceiveAddress from
        // R.id.tv_address, so renaming either id breaks only these lookups.
        target.tvOrderStatusLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_status, "field 'tvOrderStatusLabel'"), R.id.tv_delivery_status, "field 'tvOrderStatusLabel'");
        target.tvReceiveAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvReceiveAddress'"), R.id.tv_address, "field 'tvReceiveAddress'");
        target.tvPayType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
        target.tvDeliveryTiem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTiem'"), R.id.tv_delivery_time, "field 'tvDeliveryTiem'");
        target.tvExpand = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expand, "field 'tvExpand'"), R.id.tv_expand, "field 'tvExpand'");
        target.llProductContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_goods_container, "field 'llProductContainer'"), R.id.ll_goods_container, "field 'llProductContainer'");
        // The view must be a ConstraintLayout Group, a helper that sets visibility for the views
        // it references. A plain LinearLayout here would fail the cast despite the field name.
        target.llPriceInfo = (Group) finder.castView((View) finder.findRequiredView(source, R.id.group_price_info, "field 'llPriceInfo'"), R.id.group_price_info, "field 'llPriceInfo'");
        target.tvDeliveryPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'"), R.id.tv_delivery_price, "field 'tvDeliveryPrice'");
        target.tvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, com.dida.shop.R.id.tv_order_id, "field 'tvOrderNum'"), com.dida.shop.R.id.tv_order_id, "field 'tvOrderNum'");
        target.tvPlaceOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvPlaceOrderTime'"), R.id.tv_order_time, "field 'tvPlaceOrderTime'");
        target.tvMark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'"), R.id.tv_mark, "field 'tvMark'");
        target.ivCallPhone = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_call, "field 'ivCallPhone'"), R.id.iv_call, "field 'ivCallPhone'");
        // This id, like tv_order_num and tv_order_id, is resolved through com.dida.shop.R, so it
        // must exist in that package's resources.
        target.llOperationContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.dida.shop.R.id.ll_btn_container, "field 'llOperationContainer'"), com.dida.shop.R.id.ll_btn_container, "field 'llOperationContainer'");
        target.ivLocation = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'"), R.id.iv_location, "field 'ivLocation'");
        target.tvNewCustomerLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new_customer_label, "field 'tvNewCustomerLabel'"), R.id.tv_new_customer_label, "field 'tvNewCustomerLabel'");
        target.groupGoodsInfo = (Group) finder.castView((View) finder.findRequiredView(source, R.id.group_goods_info, "field 'groupGoodsInfo'"), R.id.group_goods_info, "field 'groupGoodsInfo'");
        target.tvGoodsCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'"), R.id.tv_goods_count, "field 'tvGoodsCount'");
        return unbinder;
    }

    /**
     * The single construction point for the unbinder, which a subclass can override to clear extra
     * fields of its own.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OrderAdapter.ViewHolderSecond> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Kept in a local so that the check and the call below use one value. this.target is
            // then set to null only after the fields are cleared.
            T target = this.target;
            if (target != null) {
                unbind(target);
                this.target = null;
                return;
            }
            // Only a repeated call gets here, because the first successful unbind left this.target
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        }

        /**
         * Runs while the holder is still referenced by this.target. It sets each of the 23 fields
         * that bind assigned back to null.
         */
        protected void unbind(T target) {
            target.rlOrderHeaderTuikuan = null;
            target.tvRefundTime = null;
            target.tvRefundText = null;
            target.tvOrderDayNum = null;
            target.ivOrderType = null;
            target.tvName = null;
            target.tvOrderStatusLabel = null;
            target.tvReceiveAddress = null;
            target.tvPayType = null;
            target.tvDeliveryTiem = null;
            target.tvExpand = null;
            target.llProductContainer = null;
            target.llPriceInfo = null;
            target.tvDeliveryPrice = null;
            target.tvOrderNum = null;
            target.tvPlaceOrderTime = null;
            target.tvMark = null;
            target.ivCallPhone = null;
            target.llOperationContainer = null;
            target.ivLocation = null;
            target.tvNewCustomerLabel = null;
            target.groupGoodsInfo = null;
            target.tvGoodsCount = null;
        }
    }
}
