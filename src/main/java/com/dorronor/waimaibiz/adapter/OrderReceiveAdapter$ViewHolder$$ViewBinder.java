/*
 * Looks up each view of an order row by its resource id inside the given source and stores it in
 * the matching field of OrderReceiveAdapter.ViewHolder, then returns an unbinder that clears those
 * same fields. bind fills all twenty-two fields in one pass. The returned InnerUnbinder keeps the
 * holder until unbind is called, and a second call throws. createUnbinder decides which unbinder
 * bind returns, so a subclass can supply one that clears more fields.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

/**
 * The type parameter lets one binder serve ViewHolder or any subclass; the holder is passed as
 * target and the row view as source.
 */
public class OrderReceiveAdapter$ViewHolder$$ViewBinder<T extends OrderReceiveAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so if a lookup throws part way, the fields
    // already set stay on the target and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line finds the view with findRequiredView, which throws when the id is absent from
    // source, and then casts it to the field's type; the quoted field name is used only in that
    // error message.
    target.tvContact = finder.castView(finder.<View>findRequiredView(source, R.id.tv_contact, "field 'tvContact'"), R.id.tv_contact, "field 'tvContact'");
    target.tvMobile = finder.castView(finder.<View>findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
    target.tvAddr = finder.castView(finder.<View>findRequiredView(source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
    target.tvDistance = finder.castView(finder.<View>findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
    target.tvSendTime = finder.castView(finder.<View>findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'"), R.id.tv_send_time, "field 'tvSendTime'");
    target.llProduct = finder.castView(finder.<View>findRequiredView(source, R.id.ll_product, "field 'llProduct'"), R.id.ll_product, "field 'llProduct'");
    // This id and the order-number id are read from a second R class, so the inflated layout must
    // contain views with those ids.
    target.tvCancel = finder.castView(finder.<View>findRequiredView(source, com.dida.shop.R.id.tv_cancel, "field 'tvCancel'"), com.dida.shop.R.id.tv_cancel, "field 'tvCancel'");
    target.tvReceive = finder.castView(finder.<View>findRequiredView(source, R.id.tv_receive, "field 'tvReceive'"), R.id.tv_receive, "field 'tvReceive'");
    target.tvIncome = finder.castView(finder.<View>findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
    target.tvOrderNum = finder.castView(finder.<View>findRequiredView(source, com.dida.shop.R.id.tv_order_num, "field 'tvOrderNum'"), com.dida.shop.R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderTime = finder.castView(finder.<View>findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvNote = finder.castView(finder.<View>findRequiredView(source, R.id.tv_note, "field 'tvNote'"), R.id.tv_note, "field 'tvNote'");
    target.tvPackagePrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'"), R.id.tv_package_price, "field 'tvPackagePrice'");
    target.llPackagePrice = finder.castView(finder.<View>findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'"), R.id.ll_package_price, "field 'llPackagePrice'");
    target.tvSendAmount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_send_amount, "field 'tvSendAmount'"), R.id.tv_send_amount, "field 'tvSendAmount'");
    target.llSendAmount = finder.castView(finder.<View>findRequiredView(source, R.id.ll_send_amount, "field 'llSendAmount'"), R.id.ll_send_amount, "field 'llSendAmount'");
    target.tvFirstDiscount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_first_discount, "field 'tvFirstDiscount'"), R.id.tv_first_discount, "field 'tvFirstDiscount'");
    target.llFirstDiscount = finder.castView(finder.<View>findRequiredView(source, R.id.ll_first_discount, "field 'llFirstDiscount'"), R.id.ll_first_discount, "field 'llFirstDiscount'");
    target.tvRedPacketDiscount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_red_packet_discount, "field 'tvRedPacketDiscount'"), R.id.tv_red_packet_discount, "field 'tvRedPacketDiscount'");
    target.llRedPacketDiscount = finder.castView(finder.<View>findRequiredView(source, R.id.ll_red_packet_discount, "field 'llRedPacketDiscount'"), R.id.ll_red_packet_discount, "field 'llRedPacketDiscount'");
    target.tvAbstractDiscount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_abstract_discount, "field 'tvAbstractDiscount'"), R.id.tv_abstract_discount, "field 'tvAbstractDiscount'");
    target.llAbstractDiscount = finder.castView(finder.<View>findRequiredView(source, R.id.ll_abstract_discount, "field 'llAbstractDiscount'"), R.id.ll_abstract_discount, "field 'llAbstractDiscount'");
    return unbinder;
  }

  /**
   * bind returns whatever this method yields, so overriding it lets a subclass unbinder extend the
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the one holder it will clear; setting target to null afterwards also marks the bindings
   * as cleared.
   */
  protected static class InnerUnbinder<T extends OrderReceiveAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the null guard and the reset of target always surround the per-field
     * cleanup; a second call throws IllegalStateException instead of clearing again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same twenty-two fields that bind set, in the same order, so the holder stops
     * referencing the row's views; a field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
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
      target.tvFirstDiscount = null;
      target.llFirstDiscount = null;
      target.tvRedPacketDiscount = null;
      target.llRedPacketDiscount = null;
      target.tvAbstractDiscount = null;
      target.llAbstractDiscount = null;
    }
  }
}
