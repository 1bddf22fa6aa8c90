/*
 * Looks up the activity's views by id in the given source, casts them into the target's fields,
 * and routes clicks on three views to target.onClick through debounced listeners. It returns an
 * unbinder that holds those three views. Its unbind call nulls the fields and removes the
 * listeners once, and a second call throws.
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

import me.xdj.view.SimpleMultiStateView;

public class MoneyManagerActivity$$ViewBinder<T extends MoneyManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each click view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that failure; castView then checks the view's type. This id comes from
    // com.dida.shop.R, while the others come from the app's own R.
    target.titleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvBalance = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_balance, "field 'tvBalance'"), com.dorronor.waimaibiz.R.id.tv_balance, "field 'tvBalance'");
    target.lvMessage = (ListView) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.lv_message, "field 'lvMessage'"), com.dorronor.waimaibiz.R.id.lv_message, "field 'lvMessage'");
    target.refreshLayout = (TwinklingRefreshLayout) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.refresh_layout, "field 'refreshLayout'"), com.dorronor.waimaibiz.R.id.refresh_layout, "field 'refreshLayout'");
    target.multiStateView = (SimpleMultiStateView) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'"), com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'");
    // Click views are kept on the unbinder, not on the target, so unbind can still reach them to
    // detach their listeners.
    unbinder.titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // The debouncing listener suppresses rapid repeat clicks before forwarding to target.onClick,
    // which tells the views apart by id.
    unbinder.titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.llWithdrawListView = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_withdraw_list, "method 'onClick'");
    unbinder.llWithdrawListView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.llBillListView = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_bill_list, "method 'onClick'");
    unbinder.llBillListView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this hook to supply its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three click views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends MoneyManagerActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llWithdrawListView;

    View llBillListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target makes any later unbind call fail the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.tvBalance = null;
      target.lvMessage = null;
      target.refreshLayout = null;
      target.multiStateView = null;

      // Removing the listeners releases the anonymous listeners, which capture the target.
      titleBackView.setOnClickListener(null);
      llWithdrawListView.setOnClickListener(null);
      llBillListView.setOnClickListener(null);
    }
  }
}
