/*
 * Binds the category-manager activity's views and click handlers from a view source, and returns
 * an unbinder that undoes the binding. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target. Four of the views get debouncing click listeners, and
 * each listener forwards to the target's single onClick, which switches on the view id. The views
 * that carry listeners are kept on the unbinder, so unbind can detach those listeners while it
 * nulls the target's view fields.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

public class SubclassCategoryManagerActivity$$ViewBinder<T extends SubclassCategoryManagerActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each listener-bearing view can be stored on it as soon
    // as that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    // tv_editor is both a field and a click source, so the found view is kept in a local and
    // reused for the cast, the unbinder reference and the listener.
    View view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_editor, "field 'tvEditor' and method 'onClick'");
    target.tvEditor = (TextView) finder.castView(view, com.dorronor.waimaibiz.R.id.tv_editor, "field 'tvEditor'");
    unbinder.tvEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvParentCategory = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_parent_category, "field 'tvParentCategory'"), com.dorronor.waimaibiz.R.id.tv_parent_category, "field 'tvParentCategory'");
    target.ivSelectBg = (ImageView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_select_bg, "field 'ivSelectBg'"), com.dorronor.waimaibiz.R.id.iv_select_bg, "field 'ivSelectBg'");
    target.llAllSelect = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_all_select, "field 'llAllSelect'"), com.dorronor.waimaibiz.R.id.ll_all_select, "field 'llAllSelect'");
    target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_bottom, "field 'llBottom'"), com.dorronor.waimaibiz.R.id.ll_bottom, "field 'llBottom'");
    target.lvMessage = (ListView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.lv_message, "field 'lvMessage'"), com.dorronor.waimaibiz.R.id.lv_message, "field 'lvMessage'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.refresh_layout, "field 'refreshLayout'"), com.dorronor.waimaibiz.R.id.refresh_layout, "field 'refreshLayout'");
    // title_back, iv_add and tv_delete are looked up only for their clicks; no activity field
    // holds them, so the unbinder keeps the only reference made here.
    unbinder.titleBackView = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.ivAddView = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_add, "method 'onClick'");
    unbinder.ivAddView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.tvDeleteView = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_delete, "method 'onClick'");
    unbinder.tvDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SubclassCategoryManagerActivity> implements Unbinder {
    private T target;

    View tvEditorView;

    View titleBackView;

    View ivAddView;

    View tvDeleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks a finished unbind, so a second call fails instead of touching fields
      // that are already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every bound field and removes the four click listeners, so the views no longer call
     * back into the target.
     */
    protected void unbind(T target) {
      target.titleName = null;
      tvEditorView.setOnClickListener(null);
      target.tvEditor = null;
      target.tvParentCategory = null;
      target.ivSelectBg = null;
      target.llAllSelect = null;
      target.llBottom = null;
      target.lvMessage = null;
      target.refreshLayout = null;
      titleBackView.setOnClickListener(null);
      ivAddView.setOnClickListener(null);
      tvDeleteView.setOnClickListener(null);
    }
  }
}
