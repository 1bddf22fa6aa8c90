/*
 * Fills the view fields of an AdvanceOrderDetailActivity from its inflated layout and routes
 * clicks on five views to the activity's single onClick(View). bind looks up each id in source
 * through the Finder, casts it to the field's type and assigns it. It also stores every clickable
 * view on an InnerUnbinder made by createUnbinder. That unbinder later nulls the same fields and
 * removes the listeners. Every lookup goes through findRequiredView, so a layout lacking any of
 * these ids fails in bind instead of leaving a null field.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;
import com.dorronor.waimaibiz.widget.NoScrollListView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.xdj.view.SimpleMultiStateView;

/**
 * Binder for AdvanceOrderDetailActivity and its subclasses; T lets the same code assign fields
 * declared on the activity type.
 */
public class AdvanceOrderDetailActivity$$ViewBinder<T extends AdvanceOrderDetailActivity>
  implements ViewBinder<T>
{
  /**
   * Runs after the activity's content view is set, because source is searched for every id; target
   * is final so the anonymous listeners below can call back into it.
   */
  public Unbinder bind(Finder finder, final T target, Object source)
  {
    // The unbinder is created before any lookup so each clickable view can be recorded on it at
    // the moment it is found.
    AdvanceOrderDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // title_name, right_tv and title_back resolve through com.dida.shop.R, while every other id
    // comes from com.dorronor.waimaibiz.R; both must name views present in the same inflated
    // layout.
    target.titleName = ((TextView)finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'"));
    // The quoted description is only used in the error reported when the id is missing or the view
    // is not a TwinklingRefreshLayout.
    target.refreshLayout = ((TwinklingRefreshLayout)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.refresh, "field 'refreshLayout'"), com.dorronor.waimaibiz.R.id.refresh, "field 'refreshLayout'"));
    target.tvTodayAmount = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_today_amount, "field 'tvTodayAmount'"), com.dorronor.waimaibiz.R.id.tv_today_amount, "field 'tvTodayAmount'"));
    target.llBottom = ((LinearLayout)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_bottom, "field 'llBottom'"), com.dorronor.waimaibiz.R.id.ll_bottom, "field 'llBottom'"));
    target.tvOderNum = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_oder_num, "field 'tvOderNum'"), com.dorronor.waimaibiz.R.id.tv_oder_num, "field 'tvOderNum'"));
    target.tvStatus = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_status, "field 'tvStatus'"), com.dorronor.waimaibiz.R.id.tv_status, "field 'tvStatus'"));
    target.llProduct = ((LinearLayout)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_product, "field 'llProduct'"), com.dorronor.waimaibiz.R.id.ll_product, "field 'llProduct'"));
    target.tvPackagePrice = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_package_price, "field 'tvPackagePrice'"), com.dorronor.waimaibiz.R.id.tv_package_price, "field 'tvPackagePrice'"));
    target.llPackagePrice = ((LinearLayout)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_package_price, "field 'llPackagePrice'"), com.dorronor.waimaibiz.R.id.ll_package_price, "field 'llPackagePrice'"));
    target.tvSendAmount = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_send_amount, "field 'tvSendAmount'"), com.dorronor.waimaibiz.R.id.tv_send_amount, "field 'tvSendAmount'"));
    target.llSendAmount = ((LinearLayout)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_send_amount, "field 'llSendAmount'"), com.dorronor.waimaibiz.R.id.ll_send_amount, "field 'llSendAmount'"));
    target.llProductInfo = ((LinearLayout)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_product_info, "field 'llProductInfo'"), com.dorronor.waimaibiz.R.id.ll_product_info, "field 'llProductInfo'"));
    target.tvPayType = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_pay_type, "field 'tvPayType'"), com.dorronor.waimaibiz.R.id.tv_pay_type, "field 'tvPayType'"));
    target.tvName = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_name, "field 'tvName'"), com.dorronor.waimaibiz.R.id.tv_name, "field 'tvName'"));
    target.tvMobile = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_mobile, "field 'tvMobile'"), com.dorronor.waimaibiz.R.id.tv_mobile, "field 'tvMobile'"));
    target.tvDistance = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_distance, "field 'tvDistance'"), com.dorronor.waimaibiz.R.id.tv_distance, "field 'tvDistance'"));
    target.tvOrderTime = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_order_time, "field 'tvOrderTime'"), com.dorronor.waimaibiz.R.id.tv_order_time, "field 'tvOrderTime'"));
    target.tvSendTime = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_send_time, "field 'tvSendTime'"), com.dorronor.waimaibiz.R.id.tv_send_time, "field 'tvSendTime'"));
    target.tvNote = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_note, "field 'tvNote'"), com.dorronor.waimaibiz.R.id.tv_note, "field 'tvNote'"));
    target.tvSendType = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_send_type, "field 'tvSendType'"), com.dorronor.waimaibiz.R.id.tv_send_type, "field 'tvSendType'"));
    target.tvIncome = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_income, "field 'tvIncome'"), com.dorronor.waimaibiz.R.id.tv_income, "field 'tvIncome'"));
    target.tvExpectedIncome = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_expected_income, "field 'tvExpectedIncome'"), com.dorronor.waimaibiz.R.id.tv_expected_income, "field 'tvExpectedIncome'"));
    target.tvAddr = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_addr, "field 'tvAddr'"), com.dorronor.waimaibiz.R.id.tv_addr, "field 'tvAddr'"));
    target.lvLog = ((NoScrollListView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.lv_log, "field 'lvLog'"), com.dorronor.waimaibiz.R.id.lv_log, "field 'lvLog'"));
    target.rightTv = ((TextView)finder.castView(finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'"));
    // A view that is both a field and a click target is looked up once; the description names both
    // uses so a missing id reports each of them.
    View view = (View)finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_two, "field 'tvTwo' and method 'onClick'");
    target.tvTwo = ((TextView)finder.castView(view, com.dorronor.waimaibiz.R.id.tv_two, "field 'tvTwo'"));
    // Kept on the unbinder so its listener can be removed in unbind without reading the activity
    // field, which unbind sets to null.
    unbinder.tvTwoView = view;
    // DebouncingOnClickListener calls doClick only for a click accepted by its debounce, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        // All five listeners call the same onClick, which has to tell the views apart by
        // v.getId().
        target.onClick(v);
      }
    });
    view = (View)finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_one, "field 'tvOne' and method 'onClick'");
    target.tvOne = ((TextView)finder.castView(view, com.dorronor.waimaibiz.R.id.tv_one, "field 'tvOne'"));
    unbinder.tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.ivCustomerCall = ((ImageView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_customer_call, "field 'ivCustomerCall'"), com.dorronor.waimaibiz.R.id.iv_customer_call, "field 'ivCustomerCall'"));
    target.ivReceiveAddress = ((ImageView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_receive_address, "field 'ivReceiveAddress'"), com.dorronor.waimaibiz.R.id.iv_receive_address, "field 'ivReceiveAddress'"));
    target.multiStateView = ((SimpleMultiStateView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'"), com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'"));
    target.tvAddress = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_address, "field 'tvAddress'"), com.dorronor.waimaibiz.R.id.tv_address, "field 'tvAddress'"));
    target.tvUserStatus = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_userStatus, "field 'tvUserStatus'"), com.dorronor.waimaibiz.R.id.tv_userStatus, "field 'tvUserStatus'"));
    target.tvDayNum = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_day_num, "field 'tvDayNum'"), com.dorronor.waimaibiz.R.id.tv_day_num, "field 'tvDayNum'"));
    target.llDistance = ((LinearLayout)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_distance, "field 'llDistance'"), com.dorronor.waimaibiz.R.id.ll_distance, "field 'llDistance'"));
    // Field Toplayout is bound to the id named layout; renaming either side needs the other kept
    // in step.
    target.Toplayout = ((LinearLayout)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.layout, "field 'Toplayout'"), com.dorronor.waimaibiz.R.id.layout, "field 'Toplayout'"));
    view = (View)finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_price_desc, "field 'ivPriceDesc' and method 'onClick'");
    target.ivPriceDesc = ((ImageView)finder.castView(view, com.dorronor.waimaibiz.R.id.iv_price_desc, "field 'ivPriceDesc'"));
    unbinder.ivPriceDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // Field ivDaiShou is bound to id iv_huodao, so the field name does not match its id.
    target.ivDaiShou = ((ImageView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_huodao, "field 'ivDaiShou'"), com.dorronor.waimaibiz.R.id.iv_huodao, "field 'ivDaiShou'"));
    target.tvSendName = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_send_name, "field 'tvSendName'"), com.dorronor.waimaibiz.R.id.tv_send_name, "field 'tvSendName'"));
    target.tvSendPhone = ((TextView)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_send_phone, "field 'tvSendPhone'"), com.dorronor.waimaibiz.R.id.tv_send_phone, "field 'tvSendPhone'"));
    target.llYouhui = ((LinearLayout)finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_youhui, "field 'llYouhui'"), com.dorronor.waimaibiz.R.id.ll_youhui, "field 'llYouhui'"));
    // title_back has no field, only a click listener, so the unbinder reference is the only place
    // the view is kept.
    view = (View)finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // ll_order_schedule is also click-only; like title_back, its listener is the last one cleared
    // in unbind.
    view = (View)finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_order_schedule, "method 'onClick'");
    unbinder.llOrderScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // The caller keeps this unbinder and calls unbind() once during teardown to release the views.
    return unbinder;
  }
  
  /**
   * Overridable hook so a subclass binder can supply an InnerUnbinder subclass that clears extra
   * fields.
   */
  protected AdvanceOrderDetailActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<T>(target);
  }
  
  /**
   * Holds the activity plus the five clickable views whose listeners must be detached on unbind.
   */
  protected static class InnerUnbinder<T extends AdvanceOrderDetailActivity>
    implements Unbinder
  {
    View ivPriceDescView;
    View llOrderScheduleView;
    /**
     * Non-null only while bound; unbind() sets it to null, so the field also records that
     * unbinding has happened.
     */
    private T target;
    View titleBackView;
    View tvOneView;
    View tvTwoView;
    
    protected InnerUnbinder(T target)
    {
      this.target = target;
    }
    
    /**
     * Final so the once-only guard cannot be bypassed; a second call throws IllegalStateException
     * instead of touching fields again.
     */
    public final void unbind()
    {
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(this.target);
      this.target = null;
    }
    
    /**
     * Nulls every bound field in binding order and detaches each stored listener, so the views no
     * longer call back into the activity. The stored View references on this unbinder are not
     * cleared.
     */
    protected void unbind(T activity)
    {
      activity.titleName = null;
      activity.refreshLayout = null;
      activity.tvTodayAmount = null;
      activity.llBottom = null;
      activity.tvOderNum = null;
      activity.tvStatus = null;
      activity.llProduct = null;
      activity.tvPackagePrice = null;
      activity.llPackagePrice = null;
      activity.tvSendAmount = null;
      activity.llSendAmount = null;
      activity.llProductInfo = null;
      activity.tvPayType = null;
      activity.tvName = null;
      activity.tvMobile = null;
      activity.tvDistance = null;
      activity.tvOrderTime = null;
      activity.tvSendTime = null;
      activity.tvNote = null;
      activity.tvSendType = null;
      activity.tvIncome = null;
      activity.tvExpectedIncome = null;
      activity.tvAddr = null;
      activity.lvLog = null;
      activity.rightTv = null;
      // The listener is removed through the stored reference, since activity.tvTwo is nulled on
      // the next line.
      this.tvTwoView.setOnClickListener(null);
      activity.tvTwo = null;
      this.tvOneView.setOnClickListener(null);
      activity.tvOne = null;
      activity.ivCustomerCall = null;
      activity.ivReceiveAddress = null;
      activity.multiStateView = null;
      activity.tvAddress = null;
      activity.tvUserStatus = null;
      activity.tvDayNum = null;
      activity.llDistance = null;
      activity.Toplayout = null;
      this.ivPriceDescView.setOnClickListener(null);
      activity.ivPriceDesc = null;
      activity.ivDaiShou = null;
      activity.tvSendName = null;
      activity.tvSendPhone = null;
      activity.llYouhui = null;
      this.titleBackView.setOnClickListener(null);
      this.llOrderScheduleView.setOnClickListener(null);
    }
  }
}
