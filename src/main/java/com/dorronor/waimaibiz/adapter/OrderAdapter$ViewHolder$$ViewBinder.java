/*
 * Binds the views of an OrderAdapter.ViewHolder to its 35 fields and clears them again later. bind
 * resolves each view as required: it finds it by id within source and casts it to the type of its
 * field, mostly TextView, LinearLayout and ImageView. It returns an InnerUnbinder that keeps the
 * holder. Most ids come from com.dorronor.waimaibiz.R, but a few are read from com.dida.shop.R, so
 * those lookups depend on that package's id constants. unbind nulls the same 35 fields exactly
 * once, and any later call throws.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

/**
 * T may be ViewHolder or a subclass, and the fields written below are reached directly on it, so
 * they must be visible from this package.
 */
public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before the lookups. If any findRequiredView or castView call throws, the
        // unbinder is never returned, and fields set on earlier lines keep their views.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each line follows one pattern. findRequiredView throws when source has no view with the
        // id, and castView throws when that view has another type. The quoted field text goes into
        // the error message, so a layout that lacks one of these ids fails bind rather than
        // leaving a null field.
        target.tvLabelNewUser = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_newuser, "field 'tvLabelNewUser'"), R.id.tv_label_newuser, "field 'tvLabelNewUser'");
        target.tvContact = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'"), R.id.tv_contact, "field 'tvContact'");
        target.tvMobile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
        target.tvAddr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
        target.tvDistance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
        target.tvSendTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'"), R.id.tv_send_time, "field 'tvSendTime'");
        target.llProduct = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'"), R.id.ll_product, "field 'llProduct'");
        // This id and those for tvOrderNum and tvOrderStatusLabel are taken from com.dida.shop.R,
        // not the package R imported above. Both the lookup and the cast message use that
        // constant.
        target.tvCancel = (TextView) finder.castView((View) finder.findRequiredView(source, com.dida.shop.R.id.tv_cancel, "field 'tvCancel'"), com.dida.shop.R.id.tv_cancel, "field 'tvCancel'");
        target.tvReceive = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'"), R.id.tv_receive, "field 'tvReceive'");
        target.tvIncome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
        target.tvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, com.dida.shop.R.id.tv_order_num, "field 'tvOrderNum'"), com.dida.shop.R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvNote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'"), R.id.tv_note, "field 'tvNote'");
        target.tvPackagePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'"), R.id.tv_package_price, "field 'tvPackagePrice'");
        target.llPackagePrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'"), R.id.ll_package_price, "field 'llPackagePrice'");
        target.tvSendAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_amount, "field 'tvSendAmount'"), R.id.tv_send_amount, "field 'tvSendAmount'");
        target.llSendAmount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_send_amount, "field 'llSendAmount'"), R.id.ll_send_amount, "field 'llSendAmount'");
        target.ivCall = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'"), R.id.iv_call, "field 'ivCall'");
        target.ivAddress = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_address, "field 'ivAddress'"), R.id.iv_address, "field 'ivAddress'");
        target.llExtend = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_extend, "field 'llExtend'"), R.id.ll_extend, "field 'llExtend'");
        target.llProductInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo'"), R.id.ll_product_info, "field 'llProductInfo'");
        // The field name iv_extend is used as it stands. The quoted text must match it so that
        // error messages name the right field.
        target.iv_extend = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_extend, "field 'iv_extend'"), R.id.iv_extend, "field 'iv_extend'");
        target.tvExtendStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_extend_status, "field 'tvExtendStatus'"), R.id.tv_extend_status, "field 'tvExtendStatus'");
        target.tvPayType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
        target.llDistance = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'"), R.id.ll_distance, "field 'llDistance'");
        // tvAddress is bound to R.id.tv_address, separate from tvAddr above, which takes
        // R.id.tv_addr. Both ids must exist in the layout.
        target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        target.tvOrderStatusLabel = (TextView) finder.castView((View) finder.findRequiredView(source, com.dida.shop.R.id.tv_order_status_label, "field 'tvOrderStatusLabel'"), com.dida.shop.R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
        target.tvUserStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_userStatus, "field 'tvUserStatus'"), R.id.tv_userStatus, "field 'tvUserStatus'");
        target.tvDayNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day_num, "field 'tvDayNum'"), R.id.tv_day_num, "field 'tvDayNum'");
        target.ll_AllStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_allStatus, "field 'll_AllStatus'"), R.id.ll_allStatus, "field 'll_AllStatus'");
        // The field ivDaiShou is filled from the view with id R.id.iv_huodao. The field name and
        // id differ, so the quoted text names the field, not the id.
        target.ivDaiShou = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_huodao, "field 'ivDaiShou'"), R.id.iv_huodao, "field 'ivDaiShou'");
        target.tvOrderTimes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_times, "field 'tvOrderTimes'"), R.id.tv_order_times, "field 'tvOrderTimes'");
        target.llYouhui = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_youhui, "field 'llYouhui'"), R.id.ll_youhui, "field 'llYouhui'");
        target.ivPriceDesc = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_price_desc, "field 'ivPriceDesc'"), R.id.iv_price_desc, "field 'ivPriceDesc'");
        target.tvExpectedIncome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expected_income, "field 'tvExpectedIncome'"), R.id.tv_expected_income, "field 'tvExpectedIncome'");
        return unbinder;
    }

    /**
     * The one place the unbinder is built. A subclass can override it to return an InnerUnbinder
     * subclass that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound holder until unbind is called. Its generic bound matches the outer class, so
     * unbind(T) can reach the same fields that bind set.
     */
    protected static class InnerUnbinder<T extends OrderAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A null target means this unbinder has already run. The check keeps unbind to a
            // single pass over the fields.
            if (target != null) {
                unbind(target);
                this.target = null;
                return;
            }
            // Reached only on a repeated call, because the first call set this.target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }

        /**
         * Called before this.target is cleared, so a subclass override can still use the holder.
         * It nulls all 35 fields in the same order bind set them, which drops the holder's
         * references to the views.
         */
        protected void unbind(T target) {
            target.tvLabelNewUser = null;
            target.tvContact = null;
            target.tvMobile = null;
            target.tvAddr = null;
            target.tvDistance = null;
            target.tvSendTime = null;
            target.llProduct = null;
            target.tvCancel = null;
            target.tvReceive = null;
            target.tvIncome = null;
            target.tvOrderNum = null;
            target.tvOrderTime = null;
            target.tvNote = null;
            target.tvPackagePrice = null;
            target.llPackagePrice = null;
            target.tvSendAmount = null;
            target.llSendAmount = null;
            target.ivCall = null;
            target.ivAddress = null;
            target.llExtend = null;
            target.llProductInfo = null;
            target.iv_extend = null;
            target.tvExtendStatus = null;
            target.tvPayType = null;
            target.llDistance = null;
            target.tvAddress = null;
            target.tvOrderStatusLabel = null;
            target.tvUserStatus = null;
            target.tvDayNum = null;
            target.ll_AllStatus = null;
            target.ivDaiShou = null;
            target.tvOrderTimes = null;
            target.llYouhui = null;
            target.ivPriceDesc = null;
            target.tvExpectedIncome = null;
        }
    }
}
