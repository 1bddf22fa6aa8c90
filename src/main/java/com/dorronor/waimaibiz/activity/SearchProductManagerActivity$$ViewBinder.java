/*
 * Binds the product search screen's views to the activity's fields and sends clicks on four of
 * those views to the activity's single onClick method. bind finds each view by id in the given
 * source and casts it to the field's type, then stores the four clickable views in an
 * InnerUnbinder, which it returns. Calling unbind on that object removes those listeners and nulls
 * the target's fields. A second unbind call throws IllegalStateException.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;
import com.dorronor.waimaibiz.widget.ClearEditText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchProductManagerActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.SearchProductManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Goes through the protected createUnbinder, so a subclass can supply its own InnerUnbinder
    // before any view is recorded in it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error built from the description string if the id is absent,
    // so a layout missing any of these views fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.right_tv, "field 'titleRight'");
    // The view is kept here so unbind can later detach the listener set on the next line.
    unbinder.titleRightView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onClick only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get only a field assignment and no listener, so the unbinder needs to
    // keep none of them.
    target.llBottomOne = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_bottom_one, "field 'llBottomOne'"), com.dorronor.waimaibiz.R.id.ll_bottom_one, "field 'llBottomOne'");
    target.ivSelectBg = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_select_bg, "field 'ivSelectBg'"), com.dorronor.waimaibiz.R.id.iv_select_bg, "field 'ivSelectBg'");
    target.llAllSelect = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_all_select, "field 'llAllSelect'"), com.dorronor.waimaibiz.R.id.ll_all_select, "field 'llAllSelect'");
    target.llGroupStatus = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_group_status, "field 'llGroupStatus'"), com.dorronor.waimaibiz.R.id.ll_group_status, "field 'llGroupStatus'");
    target.llBottomTwo = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_bottom_two, "field 'llBottomTwo'"), com.dorronor.waimaibiz.R.id.ll_bottom_two, "field 'llBottomTwo'");
    target.listView = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.list_view, "field 'listView'"), com.dorronor.waimaibiz.R.id.list_view, "field 'listView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.refresh_layout, "field 'refreshLayout'"), com.dorronor.waimaibiz.R.id.refresh_layout, "field 'refreshLayout'");
    target.tvShelveStatus = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_shelve_status, "field 'tvShelveStatus'"), com.dorronor.waimaibiz.R.id.tv_shelve_status, "field 'tvShelveStatus'");
    target.etOrderNum = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_order_num, "field 'etOrderNum'"), com.dorronor.waimaibiz.R.id.et_order_num, "field 'etOrderNum'");
    target.llNoData = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_no_data, "field 'llNoData'"), com.dorronor.waimaibiz.R.id.ll_no_data, "field 'llNoData'");
    // The back view gets no field on the target; the unbinder's reference is the only way to reach
    // it when clearing its listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_add_product, "method 'onClick'");
    unbinder.llAddProductView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_product_manager, "method 'onClick'");
    unbinder.llProductManagerView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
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

  /**
   * Holds the bound target and the four views that carry click listeners; the target reference
   * doubles as the bound flag, being null once bindings are cleared.
   */
  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.activity.SearchProductManagerActivity> implements Unbinder {
    private T target;

    View titleRightView;

    View ivBackView;

    View llAddProductView;

    View llProductManagerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against clearing twice; the null check relies on target being set to null after the
      // first successful unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Done after the protected unbind so that a subclass's unbind(T) still receives the live
      // target.
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed before or alongside nulling the fields, so no click can reach the
      // activity after unbinding.
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.llBottomOne = null;
      target.ivSelectBg = null;
      target.llAllSelect = null;
      target.llGroupStatus = null;
      target.llBottomTwo = null;
      target.listView = null;
      target.refreshLayout = null;
      target.tvShelveStatus = null;
      target.etOrderNum = null;
      target.llNoData = null;
      ivBackView.setOnClickListener(null);
      llAddProductView.setOnClickListener(null);
      llProductManagerView.setOnClickListener(null);
    }
  }
}
