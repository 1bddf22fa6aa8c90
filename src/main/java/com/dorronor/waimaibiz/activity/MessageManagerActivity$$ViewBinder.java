package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.widget.NoSlideViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the MessageManagerActivity views by id and wires the back button's click to
 * target.onClick. findRequiredView throws if the layout lacks an id, and castView throws if the
 * view is not of the field's type.
 */
public class MessageManagerActivity$$ViewBinder<T extends MessageManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that the back view can be stored on it for unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.back_iv, "field 'titleBack' and method 'onClick'");
    target.titleBack = (ImageView) finder.castView(view, R.id.back_iv, "field 'titleBack'");
    // The unbinder keeps the back view because it is the only view given a listener, which unbind
    // must clear.
    unbinder.backView = view;
    // DebouncingOnClickListener drops clicks that come too soon after a previous one, so a double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleName'"), R.id.title_tv, "field 'titleName'");
    target.mTvChatTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chat_title, "field 'mTvChatTitle'"), R.id.tv_chat_title, "field 'mTvChatTitle'");
    target.mTvRightTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle'"), R.id.tv_right_title, "field 'mTvRightTitle'");
    target.orderInfoMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.orderInfo_msg, "field 'orderInfoMsg'"), R.id.orderInfo_msg, "field 'orderInfoMsg'");
    target.orderInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.orderInfo, "field 'orderInfo'"), R.id.orderInfo, "field 'orderInfo'");
    target.evaluateInfoMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.evaluateInfo_msg, "field 'evaluateInfoMsg'"), R.id.evaluateInfo_msg, "field 'evaluateInfoMsg'");
    target.evaluateInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.evaluateInfo, "field 'evaluateInfo'"), R.id.evaluateInfo, "field 'evaluateInfo'");
    target.complaintInfoMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.complaintInfo_msg, "field 'complaintInfoMsg'"), R.id.complaintInfo_msg, "field 'complaintInfoMsg'");
    target.complaintInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.complaintInfo, "field 'complaintInfo'"), R.id.complaintInfo, "field 'complaintInfo'");
    target.llQun = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_qun, "field 'llQun'"), R.id.ll_qun, "field 'llQun'");
    target.llDef = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_def, "field 'llDef'"), R.id.ll_def, "field 'llDef'");
    target.systemInfoMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.systemInfo_msg, "field 'systemInfoMsg'"), R.id.systemInfo_msg, "field 'systemInfoMsg'");
    target.systemInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.systemInfo, "field 'systemInfo'"), R.id.systemInfo, "field 'systemInfo'");
    target.viewPager = (NoSlideViewPager) finder.castView((View) finder.findRequiredView(source, R.id.info_viewpager, "field 'viewPager'"), R.id.info_viewpager, "field 'viewPager'");
    // Unlike the other ids here, this one is taken from com.dida.shop.R, and it must match the
    // srlRefresh view in activity_message.
    target.srlRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.dida.shop.R.id.srlRefresh, "field 'srlRefresh'"), com.dida.shop.R.id.srlRefresh, "field 'srlRefresh'");
    target.rvChatMessage = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvChatMessage, "field 'rvChatMessage'"), R.id.rvChatMessage, "field 'rvChatMessage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind. unbind clears the back listener and every bound field, so the
   * views are no longer reachable from the activity.
   */
  protected static class InnerUnbinder<T extends MessageManagerActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Only one unbind is allowed. A second call finds target null and throws.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Subclasses can override this hook. It runs before target is cleared, so target is still
     * non-null here.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.mTvChatTitle = null;
      target.mTvRightTitle = null;
      target.orderInfoMsg = null;
      target.orderInfo = null;
      target.evaluateInfoMsg = null;
      target.evaluateInfo = null;
      target.complaintInfoMsg = null;
      target.complaintInfo = null;
      target.llQun = null;
      target.llDef = null;
      target.systemInfoMsg = null;
      target.systemInfo = null;
      target.viewPager = null;
      target.srlRefresh = null;
      target.rvChatMessage = null;
    }
  }
}
