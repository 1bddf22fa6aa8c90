/*
 * Connects WaimaiResumeActivity's view fields to the views in its layout, and wires the back,
 * cancel and confirm views to the activity's onClick. bind looks up each id through the Finder,
 * casts the view to the field's type and assigns it to the target. It records the three clickable
 * views in the InnerUnbinder it returns. Calling unbind on that object later removes those
 * listeners and nulls every bound field; a second call throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

/**
 * The type bound is WaimaiResumeActivity or a subclass, so a subclass that inherits these fields
 * can reuse this binder.
 */
public class WaimaiResumeActivity$$ViewBinder<T extends WaimaiResumeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored in it as soon as it is found;
    // createUnbinder is the hook a subclass can override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup; each findRequiredView call overwrites it before it is read.
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted description
    // becomes part of that error message.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Kept so unbind can remove this listener; views without listeners are not kept, because
    // unbind only needs to null their fields on the target.
    unbinder.ibBackView = view;
    // ButterKnife's debouncing listener ignores clicks on any debounced view until the main thread
    // re-enables it, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
    view = finder.findRequiredView(source, R.id.tv_order_verify_code, "field 'tvOrderVerifyCode'");
    target.tvOrderVerifyCode = finder.castView(view, R.id.tv_order_verify_code, "field 'tvOrderVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_order_label, "field 'tvOrderLabel'");
    target.tvOrderLabel = finder.castView(view, R.id.tv_order_label, "field 'tvOrderLabel'");
    // This id comes from the other package's R class rather than this module's, so the lookup
    // depends on that resource set too.
    view = finder.findRequiredView(source, com.dida.shop.R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, com.dida.shop.R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.cv_order_info, "field 'cvOrderInfo'");
    target.cvOrderInfo = finder.castView(view, R.id.cv_order_info, "field 'cvOrderInfo'");
    view = finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tv_customer_name, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_customer_phone_num, "field 'tvCustomerPhoneNum'");
    target.tvCustomerPhoneNum = finder.castView(view, R.id.tv_customer_phone_num, "field 'tvCustomerPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.cv_customer_info, "field 'cvCustomerInfo'");
    target.cvCustomerInfo = finder.castView(view, R.id.cv_customer_info, "field 'cvCustomerInfo'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'");
    target.tvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'tvGoodsCount'");
    view = finder.findRequiredView(source, com.dida.shop.R.id.ll_goods_info_container, "field 'llGoodsInfoContainer'");
    target.llGoodsInfoContainer = finder.castView(view, com.dida.shop.R.id.ll_goods_info_container, "field 'llGoodsInfoContainer'");
    view = finder.findRequiredView(source, R.id.ll_price_info_container, "field 'llPriceInfoContainer'");
    target.llPriceInfoContainer = finder.castView(view, R.id.ll_price_info_container, "field 'llPriceInfoContainer'");
    view = finder.findRequiredView(source, R.id.cv_goods_info, "field 'cvGoodsInfo'");
    target.cvGoodsInfo = finder.castView(view, R.id.cv_goods_info, "field 'cvGoodsInfo'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_settlement_price, "field 'tvSettlementPrice'");
    target.tvSettlementPrice = finder.castView(view, R.id.tv_settlement_price, "field 'tvSettlementPrice'");
    view = finder.findRequiredView(source, R.id.cv_price_info, "field 'cvPriceInfo'");
    target.cvPriceInfo = finder.castView(view, R.id.cv_price_info, "field 'cvPriceInfo'");
    view = finder.findRequiredView(source, com.dida.shop.R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, com.dida.shop.R.id.tv_cancel, "field 'tvCancel'");
    // Stored for the same reason as ibBackView: unbind must be able to detach this listener.
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // Confirm is the only view whose click leads to a network request, through onClick and
    // requestCode.
    unbinder.tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dida.shop.R.id.ll_btn_container, "field 'llBtnContainer'");
    target.llBtnContainer = finder.castView(view, com.dida.shop.R.id.ll_btn_container, "field 'llBtnContainer'");
    // The returned unbinder holds the target until unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the three views that have listeners, which is all unbind needs.
   */
  protected static class InnerUnbinder<T extends WaimaiResumeActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, so null marks the bindings as already cleared.
     */
    private T target;

    View ibBackView;

    View tvCancelView;

    View tvConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is rejected instead of running on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even if the unbinder outlives it.
      target = null;
    }

    /**
     * Detaching each listener drops the anonymous listener that captured the target, so the view
     * no longer keeps the activity reachable; every field set in bind is then nulled.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tvRightText = null;
      target.tvOrderVerifyCode = null;
      target.tvOrderLabel = null;
      target.tvOrderId = null;
      target.tvOrderTime = null;
      target.cvOrderInfo = null;
      target.tvCustomerName = null;
      target.tvCustomerPhoneNum = null;
      target.tvMark = null;
      target.cvCustomerInfo = null;
      target.tvGoodsCount = null;
      target.llGoodsInfoContainer = null;
      target.llPriceInfoContainer = null;
      target.cvGoodsInfo = null;
      target.tvTotalPrice = null;
      target.tvSettlementPrice = null;
      target.cvPriceInfo = null;
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvConfirmView.setOnClickListener(null);
      target.tvConfirm = null;
      target.llBtnContainer = null;
    }
  }
}
