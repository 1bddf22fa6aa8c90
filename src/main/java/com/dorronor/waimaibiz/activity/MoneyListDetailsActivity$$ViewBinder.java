/*
 * Binds MoneyListDetailsActivity's six views and its back-button click by finding each id in the
 * source and assigning the cast view to the activity's fields, then returns an unbinder that
 * reverses this. Each lookup is required, so bind needs the detail layout already set. The
 * unbinder holds the back view so it can remove the click listener, and it nulls the six fields on
 * the activity. It can be used only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

import me.xdj.view.SimpleMultiStateView;

public class MoneyListDetailsActivity$$ViewBinder<T extends MoneyListDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_notes, "field 'tvNotes'");
    target.tvNotes = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_notes, "field 'tvNotes'");
    // The view at this id must be a SimpleMultiStateView, because castView fails the bind when the
    // view has another type.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    // The clicked view is passed on, so the activity's onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MoneyListDetailsActivity> implements Unbinder {
    private T target;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second call, since target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.tvAmount = null;
      target.tvType = null;
      target.tvTime = null;
      target.tvNotes = null;
      target.multiStateView = null;

      // Removing the listener releases the back view's hold on the listener and, through it, on
      // the activity.
      titleBackView.setOnClickListener(null);
    }
  }
}
