/*
 * Fills an AddAttrAdapter.MyViewHolder's four view fields from its item view by id and type. No
 * listeners are attached, so the returned unbinder holds only the holder; unbind nulls the four
 * fields, and a second call throws.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.tagview.TagView;

public class AddAttrAdapter$MyViewHolder$$ViewBinder<T extends AddAttrAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned at the end, after all four fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if the id is missing from the item view, naming the field in the error,
    // and castView checks the field's type.
    view = finder.findRequiredView(source, R.id.tagview_item_list, "field 'tagviewItemList'");
    target.tagviewItemList = finder.castView(view, R.id.tagview_item_list, "field 'tagviewItemList'");
    view = finder.findRequiredView(source, R.id.tv_detele_attr, "field 'tvDeteleAttr'");
    target.tvDeteleAttr = finder.castView(view, R.id.tv_detele_attr, "field 'tvDeteleAttr'");
    view = finder.findRequiredView(source, R.id.tv_notify_attr, "field 'tvNotifyAttr'");
    target.tvNotifyAttr = finder.castView(view, R.id.tv_notify_attr, "field 'tvNotifyAttr'");
    view = finder.findRequiredView(source, R.id.tv_attr_title, "field 'tvAttrTitle'");
    target.tvAttrTitle = finder.castView(view, R.id.tv_attr_title, "field 'tvAttrTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddAttrAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so calling unbind again throws rather than
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields are cleared here, since this holder has no click bindings to detach.
     */
    protected void unbind(T target) {
      target.tagviewItemList = null;
      target.tvDeteleAttr = null;
      target.tvNotifyAttr = null;
      target.tvAttrTitle = null;
    }
  }
}
