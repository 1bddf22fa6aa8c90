/*
 * Wires the add-tip dialog's views to its fields and routes its two buttons to onViewClicked, then
 * undoes that on unbind. bind finds each view by id in the source and casts it into the target's
 * field. It keeps the two clickable views in an InnerUnbinder so their listeners can be detached
 * later. Every lookup is required, so a layout missing any of the five ids makes bind throw rather
 * than leave a field null.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class AddTipDialog$$ViewBinder<T extends AddTipDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.etMsg = finder.castView(finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'"), R.id.et_msg, "field 'etMsg'");
    // Confirm and cancel share one onViewClicked, and the dialog tells them apart by view id. The
    // debouncing listener ignores further clicks until the main thread re-enables clicking after
    // the first, so a quick double tap does not confirm twice.
    View view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    unbinder.tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.dida.shop.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, com.dida.shop.R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddTipDialog> implements Unbinder {
    private T target;

    View tvConfirmView;

    View tvCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding twice throws, because target is cleared after the first pass.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed along with the fields so the buttons no longer hold a callback into
     * the dialog.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.etMsg = null;
      tvConfirmView.setOnClickListener(null);
      target.tvConfirm = null;
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.tvPrice = null;
    }
  }
}
