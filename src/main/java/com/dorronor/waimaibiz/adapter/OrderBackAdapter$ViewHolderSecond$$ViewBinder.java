/*
 * Binds the views of the second row layout of OrderBackAdapter to the fields of ViewHolderSecond
 * and clears them again on request. bind takes the row's root as source, finds each view by
 * resource id, casts it to the field's widget type and stores it on the holder. The returned
 * InnerUnbinder keeps the holder until its unbind is called, which nulls the same 31 fields in the
 * same order, and any later call fails. Code that reads these fields must do so between bind and
 * unbind.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

/**
 * Binder for OrderBackAdapter.ViewHolderSecond; T may be a subtype, whose inherited fields are
 * filled the same way.
 */
public class OrderBackAdapter$ViewHolderSecond$$ViewBinder<T extends OrderBackAdapter.ViewHolderSecond> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first but only returned after all lookups pass; a failing lookup throws and
        // leaves the holder partly filled with no unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each line runs findRequiredView, which throws if the id is missing under source, then
        // castView, which throws if the view is not a RelativeLayout, TextView, LinearLayout,
        // ImageView or FrameLayout as the field demands. The quoted description names the field in
        // that error.
        target.rlOrderHeaderTuikuan = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_order_header_tuikuan, "field 'rlOrderHeaderTuikuan'"), R.id.rl_order_header_tuikuan, "field 'rlOrderHeaderTuikuan'");
        target.tvRefundTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_time, "field 'tvRefundTime'"), R.id.tv_refund_time, "field 'tvRefundTime'");
        target.tvRefundText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_text, "field 'tvRefundText'"), R.id.tv_refund_text, "field 'tvRefundText'");
        target.llOrderTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_order_title, "field 'llOrderTitle'"), R.id.ll_order_title, "field 'llOrderTitle'");
        target.tvOrderDayNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_day_num, "field 'tvOrderDayNum'"), R.id.tv_order_day_num, "field 'tvOrderDayNum'");
        target.tvOrderTypeTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_type_tag, "field 'tvOrderTypeTag'"), R.id.tv_order_type_tag, "field 'tvOrderTypeTag'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        // tvOrderStatusLabel and tvOrderNum take their ids from com.dida.shop.R rather than the
        // imported R.
        target.tvOrderStatusLabel = (TextView) finder.castView((View) finder.findRequiredView(source, com.dida.shop.R.id.tv_order_status_label, "field 'tvOrderStatusLabel'"), com.dida.shop.R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
        target.rlOrderAddressInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_order_address_info, "field 'rlOrderAddressInfo'"), R.id.rl_order_address_info, "field 'rlOrderAddressInfo'");
        target.tvDistance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
        target.tvReceiveAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress'"), R.id.tv_receive_address, "field 'tvReceiveAddress'");
        target.tvPayType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
        // The field tvDeliveryTiem is bound to the id tv_delivery_time; the description string
        // uses the field's spelling, not the id's.
        target.tvDeliveryTiem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTiem'"), R.id.tv_delivery_time, "field 'tvDeliveryTiem'");
        target.llOrderProductInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_order_product_info, "field 'llOrderProductInfo'"), R.id.ll_order_product_info, "field 'llOrderProductInfo'");
        target.llExpandBtn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_expand_btn, "field 'llExpandBtn'"), R.id.ll_expand_btn, "field 'llExpandBtn'");
        target.tvExpandOrClose = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expand_or_close, "field 'tvExpandOrClose'"), R.id.tv_expand_or_close, "field 'tvExpandOrClose'");
        target.ivExpandOrClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_expand_or_close, "field 'ivExpandOrClose'"), R.id.iv_expand_or_close, "field 'ivExpandOrClose'");
        target.llProductContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_product_container, "field 'llProductContainer'"), R.id.ll_product_container, "field 'llProductContainer'");
        target.llPriceInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_price_info, "field 'llPriceInfo'"), R.id.ll_price_info, "field 'llPriceInfo'");
        // The field name tvDelivery_amount, with its underscore, is used as it stands in both the
        // assignment and the description.
        target.tvDelivery_amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_amount, "field 'tvDelivery_amount'"), R.id.tv_delivery_amount, "field 'tvDelivery_amount'");
        target.tvTipAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip_amount, "field 'tvTipAmount'"), R.id.tv_tip_amount, "field 'tvTipAmount'");
        target.rlOrderInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_order_info, "field 'rlOrderInfo'"), R.id.rl_order_info, "field 'rlOrderInfo'");
        target.tvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, com.dida.shop.R.id.tv_order_num, "field 'tvOrderNum'"), com.dida.shop.R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvPlaceOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_place_order_time, "field 'tvPlaceOrderTime'"), R.id.tv_place_order_time, "field 'tvPlaceOrderTime'");
        target.tvMark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'"), R.id.tv_mark, "field 'tvMark'");
        target.ivCallPhone = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone'"), R.id.iv_call_phone, "field 'ivCallPhone'");
        // flOperation is the only FrameLayout here; casting to a different container type would
        // make castView throw.
        target.flOperation = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_operation, "field 'flOperation'"), R.id.fl_operation, "field 'flOperation'");
        target.llOperationContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_operation_container, "field 'llOperationContainer'"), R.id.ll_operation_container, "field 'llOperationContainer'");
        target.llTruePay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_true_pay, "field 'llTruePay'"), R.id.ll_true_pay, "field 'llTruePay'");
        target.tvTruePay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_true_pay, "field 'tvTruePay'"), R.id.tv_true_pay, "field 'tvTruePay'");
        target.ivLocation = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'"), R.id.iv_location, "field 'ivLocation'");
        // Keep this unbinder and call unbind once when the row's views are released.
        return unbinder;
    }

    /**
     * Overridable so a subclass binder can supply an InnerUnbinder subtype that clears its extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the holder between bind and unbind; target becomes null after the first unbind.
     */
    protected static class InnerUnbinder<T extends OrderBackAdapter.ViewHolderSecond> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Rejects a repeat call, because the first unbind already set target to null.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are cleared while target is still set, so an override of unbind(T) gets the
            // real holder before the reference is dropped.
            unbind(this.target);
            this.target = null;
        }

        /**
         * Nulls each field that bind assigned, in the same order; overrides that clear more fields
         * should call this too.
         */
        protected void unbind(T target) {
            target.rlOrderHeaderTuikuan = null;
            target.tvRefundTime = null;
            target.tvRefundText = null;
            target.llOrderTitle = null;
            target.tvOrderDayNum = null;
            target.tvOrderTypeTag = null;
            target.tvName = null;
            target.tvOrderStatusLabel = null;
            target.rlOrderAddressInfo = null;
            target.tvDistance = null;
            target.tvReceiveAddress = null;
            target.tvPayType = null;
            target.tvDeliveryTiem = null;
            target.llOrderProductInfo = null;
            target.llExpandBtn = null;
            target.tvExpandOrClose = null;
            target.ivExpandOrClose = null;
            target.llProductContainer = null;
            target.llPriceInfo = null;
            target.tvDelivery_amount = null;
            target.tvTipAmount = null;
            target.rlOrderInfo = null;
            target.tvOrderNum = null;
            target.tvPlaceOrderTime = null;
            target.tvMark = null;
            target.ivCallPhone = null;
            target.flOperation = null;
            target.llOperationContainer = null;
            target.llTruePay = null;
            target.tvTruePay = null;
            target.ivLocation = null;
        }
    }
}
