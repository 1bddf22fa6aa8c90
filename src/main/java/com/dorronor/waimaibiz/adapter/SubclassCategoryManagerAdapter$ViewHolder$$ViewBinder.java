/*
 * Generated ButterKnife binder for a SubclassCategoryManagerAdapter.ViewHolder. bind finds the
 * three required row views by id, casts each one and stores it in the matching holder field, then
 * returns an unbinder that later sets those same fields back to null.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class SubclassCategoryManagerAdapter$ViewHolder$$ViewBinder<T extends SubclassCategoryManagerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when source has no view with this id, so a layout missing any of the
    // three ids fails at bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.iv_repair, "field 'ivRepair'");
    target.ivRepair = finder.castView(view, R.id.iv_repair, "field 'ivRepair'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SubclassCategoryManagerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails at once instead of doing nothing, and the target reference is
      // dropped afterwards so the unbinder no longer keeps the holder alive.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This method is protected so a subclass binder can clear extra fields. It must null every
     * field that bind assigns.
     */
    protected void unbind(T target) {
      target.checkbox = null;
      target.tvCategory = null;
      target.ivRepair = null;
    }
  }
}
