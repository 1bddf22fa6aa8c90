/*
 * Binds the tab layout and view pager fields and hooks two views, order number and filter, to the
 * fragment's onClick through debouncing listeners. The unbinder keeps those two views because the
 * fragment holds no fields for them, and unbinding clears the two fields and removes both
 * listeners.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;
import com.google.android.material.tabs.TabLayout;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tableLayout, "field 'tableLayout'");
    target.tableLayout = view == null ? null : finder.castView(view, R.id.tableLayout, "field 'tableLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = view == null ? null : finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "method 'onClick'");
    // The view is stored on the unbinder, not the target, so that its listener can be removed
    // later.
    unbinder.orderNumView = view == null ? null : view;
    if (view != null) {
      // DebouncingOnClickListener forwards to doClick, and both bound views share the target's
      // single onClick, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = finder.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    unbinder.filterView = view == null ? null : view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderListFragment> implements Unbinder {
    private T target;

    View orderNumView;

    View filterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    protected void unbind(T target) {
      target.tableLayout = null;
      target.viewPager = null;

      // Removing the listener drops the anonymous class's reference to the fragment held by the
      // view.
      orderNumView.setOnClickListener(null);

      filterView.setOnClickListener(null);
    }

    @Override public final void unbind() {
      T target = this.target;
      // Bindings can be cleared only once; after this the target field is null, and a repeat call
      // throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }
  }
}
