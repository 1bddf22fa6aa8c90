/*
 * Binds the classify dialog's list and its two buttons, and routes both buttons to onViewClicked.
 * All three ids are required, so bind throws if the layout lacks any of them. Only the cancel and
 * confirm views are kept in the InnerUnbinder, because they are the only ones given listeners.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class ClassifyDialog$$ViewBinder<T extends ClassifyDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    unbinder.cancleView = view;
    // Both buttons share onViewClicked, and debouncing suppresses extra clicks until the main
    // thread re-enables clicking.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list has no click binding, so it is set on the target only.
    target.rvList = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClassifyDialog> implements Unbinder {
    private T target;

    View cancleView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The second and later calls throw, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed before the fields are cleared, which drops the callbacks into the
     * dialog.
     */
    protected void unbind(T target) {
      cancleView.setOnClickListener(null);
      target.tvCancle = null;
      confirmView.setOnClickListener(null);
      target.tvConfirm = null;
      target.rvList = null;
    }
  }
}
