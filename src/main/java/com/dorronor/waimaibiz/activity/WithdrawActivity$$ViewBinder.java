/*
 * Fills a WithdrawActivity's view fields from the given source and wires three clickable views to
 * its onClick method. bind looks up each required view, casts it into the matching target field,
 * then attaches debounced click listeners to the back, set-account and confirm views. The
 * InnerUnbinder it returns keeps the target and those three views so that unbind can null the
 * fields and detach the listeners. A second unbind call on the same unbinder throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

import me.xdj.view.SimpleMultiStateView;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field in that error; castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_account_info, "field 'tvAccountInfo'");
    target.tvAccountInfo = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_account_info, "field 'tvAccountInfo'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_draw_money, "field 'etDrawMoney'");
    target.etDrawMoney = finder.castView(view, com.dorronor.waimaibiz.R.id.et_draw_money, "field 'etDrawMoney'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_withdraw_precent, "field 'tvWithdrawPrecent'");
    target.tvWithdrawPrecent = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_withdraw_precent, "field 'tvWithdrawPrecent'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, com.dorronor.waimaibiz.R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'");
    // These three views have no field on the target, so the unbinder keeps them; unbind needs them
    // to clear their listeners.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    // Butterknife's debouncing listener ignores further clicks until a re-enable posted to the
    // main thread has run, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners forward to the same target.onClick, which decides what to do from
        // the clicked view's id.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_set_account, "method 'onClick'");
    unbinder.llSetAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_confirm, "method 'onClick'");
    unbinder.btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subtype that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until the first unbind and the three views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends WithdrawActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llSetAccountView;

    View btConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any later call fails here instead of clearing
      // bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaching the listeners matters as well as nulling the fields, because each anonymous
     * listener captures the target activity and would otherwise keep it reachable through the
     * views.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvAmount = null;
      target.tvDesc = null;
      target.tvBankName = null;
      target.tvAccountInfo = null;
      target.etDrawMoney = null;
      target.tvWithdrawPrecent = null;
      target.etPassword = null;
      target.multiStateView = null;

      titleBackView.setOnClickListener(null);
      llSetAccountView.setOnClickListener(null);
      btConfirmView.setOnClickListener(null);
    }
  }
}
