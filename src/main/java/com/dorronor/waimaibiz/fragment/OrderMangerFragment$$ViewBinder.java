/*
 * Looks up each view that OrderMangerFragment needs in the inflated layout, stores it in the
 * fragment's package-private fields, and attaches debounced click listeners that all forward to
 * the fragment's single onClick. bind fills the fields and returns an InnerUnbinder that keeps the
 * eight clickable views. Calling unbind once on that object removes those listeners and nulls
 * every field that bind set. The fragment must call bind before it uses any field and unbind at
 * most once afterwards.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;
import com.dorronor.waimaibiz.widget.NoSlideViewPager;

/**
 * The type bound on T lets bind and unbind write the fragment's package-private view fields
 * directly, so this class has to stay in the fragment's package.
 */
public class OrderMangerFragment$$ViewBinder<T extends OrderMangerFragment> implements ViewBinder<T> {
  @CallSuper
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as it is bound; subclasses can swap it through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // from the layout, and castView fails the same way if the view has the wrong type. The ids
    // title_name, title_back and right_tv come from com.dida.shop.R and the rest from the app's
    // own R, so the inflated layout must contain views with both sets of ids.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_receive_order, "field 'llReceiveOrder' and method 'onClick'");
    target.llReceiveOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_receive_order, "field 'llReceiveOrder'");
    // The raw view is kept here as well as on the target, because unbind nulls the target field
    // and still needs the view to detach its listener.
    unbinder.receiveOrderView = view;
    // The debouncing listener drops rapid repeated taps. Every listener in this method calls the
    // same target.onClick, which tells the source apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_send_order, "field 'llSendOrder' and method 'onClick'");
    target.llSendOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_send_order, "field 'llSendOrder'");
    unbinder.sendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_take_order, "field 'llTakeOrder' and method 'onClick'");
    target.llTakeOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_take_order, "field 'llTakeOrder'");
    unbinder.takeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_reminder_order, "field 'llReminderOrder' and method 'onClick'");
    target.llReminderOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_reminder_order, "field 'llReminderOrder'");
    unbinder.reminderOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_back_order, "field 'llBackOrder' and method 'onClick'");
    target.llBackOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_back_order, "field 'llBackOrder'");
    unbinder.backOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager gets no click listener; the fragment drives it through its own adapter and tab
    // clicks.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.view_page, "field 'viewPage'");
    target.viewPage = finder.castView(view, com.dorronor.waimaibiz.R.id.view_page, "field 'viewPage'");
    // The view with id title_back fills the ivScan field, and onClick matches it by
    // com.dida.shop.R.id.title_back to start the camera scan flow.
    view = finder.findRequiredView(source, R.id.title_back, "field 'ivScan' and method 'onClick'");
    target.ivScan = finder.castView(view, R.id.title_back, "field 'ivScan'");
    unbinder.scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = finder.castView(view, com.dorronor.waimaibiz.R.id.iv_setting, "field 'ivSetting'");
    unbinder.settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rightTv is only bound and not clickable; of the two right-side title views, only
    // rightSecondTv gets a listener.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.right_second_tv, "field 'rightSecondTv' and method 'onClick'");
    target.rightSecondTv = finder.castView(view, com.dorronor.waimaibiz.R.id.right_second_tv, "field 'rightSecondTv'");
    unbinder.rightSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_receive_num, "field 'tvReceiveNum'");
    target.tvReceiveNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_receive_num, "field 'tvReceiveNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_send_order_num, "field 'tvSendOrderNum'");
    target.tvSendOrderNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_send_order_num, "field 'tvSendOrderNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_take_order_num, "field 'tvTakeOrderNum'");
    target.tvTakeOrderNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_take_order_num, "field 'tvTakeOrderNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_reminder_order_num, "field 'tvReminderOrderNum'");
    target.tvReminderOrderNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_reminder_order_num, "field 'tvReminderOrderNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_back_order_num, "field 'tvBackOrderNum'");
    target.tvBackOrderNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_back_order_num, "field 'tvBackOrderNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_read_point, "field 'ivReadPoint'");
    target.ivReadPoint = finder.castView(view, com.dorronor.waimaibiz.R.id.iv_read_point, "field 'ivReadPoint'");
    // The fragment keeps this object and calls unbind on it in onDestroyView.
    return unbinder;
  }

  /**
   * This is an override point, so a subclass binder can return its own InnerUnbinder that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment plus each view that received a click listener, which are the only
   * views unbind has to detach.
   */
  protected static class InnerUnbinder<T extends OrderMangerFragment> implements Unbinder {
    /**
     * Stays non-null from construction until the first unbind; null marks the bindings as cleared.
     */
    private T target;

    View receiveOrderView;

    View sendOrderView;

    View takeOrderView;

    View reminderOrderView;

    View backOrderView;

    View scanView;

    View settingView;

    View rightSecondView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override
    public final void unbind() {
      // A second call throws instead of quietly doing nothing, which shows up double-unbind
      // mistakes in the caller.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is dropped only after its fields are cleared, so a later call hits the check
      // above.
      target = null;
    }

    /**
     * Each listener is detached through the stored view before the matching field is nulled.
     * Detaching also releases the anonymous listener, which holds a reference to the fragment.
     */
    protected void unbind(T target) {
      target.titleName = null;
      receiveOrderView.setOnClickListener(null);
      target.llReceiveOrder = null;
      sendOrderView.setOnClickListener(null);
      target.llSendOrder = null;
      takeOrderView.setOnClickListener(null);
      target.llTakeOrder = null;
      reminderOrderView.setOnClickListener(null);
      target.llReminderOrder = null;
      backOrderView.setOnClickListener(null);
      target.llBackOrder = null;
      target.viewPage = null;
      scanView.setOnClickListener(null);
      target.ivScan = null;
      settingView.setOnClickListener(null);
      target.ivSetting = null;
      target.rightTv = null;
      rightSecondView.setOnClickListener(null);
      target.rightSecondTv = null;
      target.tvReceiveNum = null;
      target.tvSendOrderNum = null;
      target.tvTakeOrderNum = null;
      target.tvReminderOrderNum = null;
      target.tvBackOrderNum = null;
      target.ivReadPoint = null;
    }
  }
}
