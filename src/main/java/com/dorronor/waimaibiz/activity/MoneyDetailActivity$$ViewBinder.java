/*
 * Binds MoneyDetailActivity's views and its back-button click by looking up each id in the given
 * source and writing the cast view into the activity's package-visible fields, then returns an
 * unbinder that can undo this once. Every lookup is required, so bind needs the screen's layout
 * already in place. The unbinder keeps the back view so it can detach the click listener, and it
 * clears the four view fields on the activity.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MoneyDetailActivity$$ViewBinder<T extends MoneyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the whole bind if the id is missing from the layout; the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, com.dorronor.waimaibiz.R.id.lv_message, "field 'lvMessage'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, com.dorronor.waimaibiz.R.id.refresh_layout, "field 'refreshLayout'");
    // The back view is stored on the unbinder, not on the activity, because only the unbinder
    // needs it later to remove the listener.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MoneyDetailActivity> implements Unbinder {
    private T target;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null below once the first call has
      // cleared the bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.tvAmount = null;
      target.lvMessage = null;
      target.refreshLayout = null;

      // Removing the listener drops the back view's reference to the anonymous listener, which
      // holds the activity.
      titleBackView.setOnClickListener(null);
    }
  }
}
