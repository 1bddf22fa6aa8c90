/*
 * Binds the fragment's views from an inflated layout through Butter Knife's Finder. Four required
 * views are cast into the fragment's fields, and the refresh button gets a debouncing click
 * listener that forwards to the fragment's onClick. The returned unbinder keeps the button so that
 * unbinding can detach its listener and null those fields.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ReceiveOrderFragment$$ViewBinder<T extends ReceiveOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.listView = finder.castView(finder.<View>findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.refreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refresh, "field 'refreshLayout'"), R.id.refresh, "field 'refreshLayout'");
    target.llNoData = finder.castView(finder.<View>findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
    target.Toplayout = finder.castView(finder.<View>findRequiredView(source, R.id.layout, "field 'Toplayout'"), R.id.layout, "field 'Toplayout'");
    // The button is kept on the unbinder rather than the fragment, because the fragment has no
    // field for it and unbind still has to clear its listener.
    unbinder.btRefresh = finder.<View>findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    unbinder.btRefresh.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an extended unbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ReceiveOrderFragment> implements Unbinder {
    private T target;

    View btRefresh;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the fields are nulled, which is what makes a repeated
      // unbind throw.
      target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
      target.refreshLayout = null;
      target.llNoData = null;
      target.Toplayout = null;

      btRefresh.setOnClickListener(null);
    }
  }
}
