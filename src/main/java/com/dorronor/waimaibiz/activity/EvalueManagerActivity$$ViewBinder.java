/*
 * Wires EvalueManagerActivity's view fields and click handlers from a layout. bind looks up each
 * required view by id in source, casts it to the field's type and assigns it to the target. For
 * the four clickable views it also attaches a debouncing listener that forwards the click to
 * target.onClick. The views that carry listeners are kept in an InnerUnbinder, whose unbind later
 * nulls the same fields and detaches those listeners, so bind must come first and unbind may run
 * only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;

import com.dida.shop.R;

public class EvalueManagerActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.EvalueManagerActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when an id is missing from source, and the
   * description string names the field or method in that message. The ids come from two R classes:
   * title_name and title_back from com.dida.shop.R, and the rest from com.dorronor.waimaibiz.R.
   */
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.titleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.llNoData = finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_no_data, "field 'llNoData'"), com.dorronor.waimaibiz.R.id.ll_no_data, "field 'llNoData'");
    target.listView = finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.list_view, "field 'listView'"), com.dorronor.waimaibiz.R.id.list_view, "field 'listView'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.refresh, "field 'refreshLayout'"), com.dorronor.waimaibiz.R.id.refresh, "field 'refreshLayout'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_content, "field 'tvContent'"), com.dorronor.waimaibiz.R.id.tv_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_content, "field 'llContent' and method 'onClick'");
    target.llContent = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_content, "field 'llContent'");
    // Held so that unbind can clear this view's click listener later.
    unbinder.contentView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap on a filter header toggles its popup only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSatisfaction = finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_satisfaction, "field 'tvSatisfaction'"), com.dorronor.waimaibiz.R.id.tv_satisfaction, "field 'tvSatisfaction'");
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_satisfaction, "field 'llSatisfaction' and method 'onClick'");
    target.llSatisfaction = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_satisfaction, "field 'llSatisfaction'");
    unbinder.satisfactionView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatus = finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_status, "field 'tvStatus'"), com.dorronor.waimaibiz.R.id.tv_status, "field 'tvStatus'");
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_status, "field 'llStatus' and method 'onClick'");
    target.llStatus = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_status, "field 'llStatus'");
    unbinder.statusView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is a plain View, so no castView is needed.
    target.line = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.line, "field 'line'");
    view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // title_back has no field on the target, so this reference is the only way unbind can reach
    // its listener.
    unbinder.titleBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the views that have listeners, from bind until unbind.
   */
  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.activity.EvalueManagerActivity> implements Unbinder {
    private T target;

    View contentView;

    View satisfactionView;

    View statusView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after unbinding so the check above catches repeat calls and the unbinder no longer
      // holds the activity.
      this.target = null;
    }

    /**
     * Detaches every listener that bind set and nulls every field that bind assigned.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.llNoData = null;
      target.listView = null;
      target.refreshLayout = null;
      target.tvContent = null;
      contentView.setOnClickListener(null);
      target.llContent = null;
      target.tvSatisfaction = null;
      satisfactionView.setOnClickListener(null);
      target.llSatisfaction = null;
      target.tvStatus = null;
      statusView.setOnClickListener(null);
      target.llStatus = null;
      target.line = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
