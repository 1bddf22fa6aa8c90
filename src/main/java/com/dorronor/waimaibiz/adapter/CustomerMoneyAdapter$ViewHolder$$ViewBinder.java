/*
 * Looks up the order number, order time and amount TextViews in a CustomerMoneyAdapter row, stores
 * them in the holder, and returns an Unbinder that sets them back to null.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

public class CustomerMoneyAdapter$ViewHolder$$ViewBinder<T extends CustomerMoneyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first and refers to the same holder that the lookups below fill.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // This id comes from the imported R class, while the next two are read from
    // com.dorronor.waimaibiz.R by its full name.
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = (TextView) finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = (TextView) finder.castView(view, com.dorronor.waimaibiz.R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) finder.castView(view, com.dorronor.waimaibiz.R.id.tv_amount, "field 'tvAmount'");
    // A missing id or a view that is not a TextView makes findRequiredView or castView throw
    // before this return, so binding fails with an exception rather than leaving a field null.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CustomerMoneyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call clears the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvOrderNum = null;
      target.tvOrderTime = null;
      target.tvAmount = null;
    }
  }
}
