/*
 * Binds the activity's views and click handlers and returns an unbinder that later clears them.
 * Each required view is looked up in source by id, cast to its field type and assigned on the
 * target. The add_time, title_back and bt_commit views get debouncing click listeners that all
 * forward to target.onViewClicked. Those three views are kept on the InnerUnbinder so unbind can
 * detach their listeners. The target's fields are only valid after bind, and unbind may run once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

import me.xdj.view.SimpleMultiStateView;

public class DeliveryTimeActivity$$ViewBinder<T extends DeliveryTimeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the click views can be stored on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // titleName and title_back use ids from com.dida.shop.R, while the other views use ids from
    // the activity's own R class.
    target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.llAllPeriod = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_all_period, "field 'llAllPeriod'"), com.dorronor.waimaibiz.R.id.ll_all_period, "field 'llAllPeriod'");
    target.multiStateView = (SimpleMultiStateView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'"), com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'");
    // The add_time view is looked up once and used for both the field cast and the listener, so
    // its description names both the field and the method.
    unbinder.addTimeView = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.add_time, "field 'addTime' and method 'onViewClicked'");
    target.addTime = (Button) finder.castView(unbinder.addTimeView, com.dorronor.waimaibiz.R.id.add_time, "field 'addTime'");
    unbinder.addTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbCustomTime = (ToggleButton) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tb_custom_time, "field 'tbCustomTime'"), com.dorronor.waimaibiz.R.id.tb_custom_time, "field 'tbCustomTime'");
    target.tvMark = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_mark, "field 'tvMark'"), com.dorronor.waimaibiz.R.id.tv_mark, "field 'tvMark'");
    // title_back and bt_commit have no field on the target; they are only looked up to attach a
    // listener, and are kept here so the listener can be removed later.
    unbinder.titleBackView = (View) finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    unbinder.titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.commitView = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_commit, "method 'onViewClicked'");
    unbinder.commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind; a null target marks bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends DeliveryTimeActivity> implements Unbinder {
    private T target;

    View addTimeView;

    View titleBackView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of touching the target again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes the three click listeners; being protected, a subclass
     * can extend it.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.llAllPeriod = null;
      target.multiStateView = null;
      addTimeView.setOnClickListener(null);
      target.addTime = null;
      target.tbCustomTime = null;
      target.tvMark = null;
      titleBackView.setOnClickListener(null);
      commitView.setOnClickListener(null);
    }
  }
}
