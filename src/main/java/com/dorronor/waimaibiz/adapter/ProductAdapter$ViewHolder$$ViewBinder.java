/*
 * Binds the product-row view holder's three text fields to their views and returns an unbinder
 * that nulls them again. bind fills the fields through findRequiredView and castView, which throw
 * on a missing id or wrong view type. The unbinder works once; a second unbind call throws.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class ProductAdapter$ViewHolder$$ViewBinder<T extends ProductAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The product-name field is bound to the view whose id is tv_selected_classify, matching the
    // @BindView on the holder.
    target.tvProductName = finder.castView(finder.findRequiredView(source, R.id.tv_selected_classify, "field 'tvProductName'"), R.id.tv_selected_classify, "field 'tvProductName'");
    target.tvProductNum = finder.castView(finder.findRequiredView(source, R.id.tv_product_num, "field 'tvProductNum'"), R.id.tv_product_num, "field 'tvProductNum'");
    target.tvProductPrice = finder.castView(finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'"), R.id.tv_product_price, "field 'tvProductPrice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check rejects any repeat call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same three fields bind sets; keep the two lists matched when fields change.
     */
    protected void unbind(T target) {
      target.tvProductName = null;
      target.tvProductNum = null;
      target.tvProductPrice = null;
    }
  }
}
