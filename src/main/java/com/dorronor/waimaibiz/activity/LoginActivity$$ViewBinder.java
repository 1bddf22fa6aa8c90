/*
 * Connects LoginActivity to its layout. bind fills the activity's two input fields and three
 * clickable fields from the source, and sends the login, tv_shop and forgot-password clicks to the
 * activity's onClick. The returned InnerUnbinder keeps the three clicked views so unbind can
 * remove their listeners and null every field. unbind may run only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing and castView throws if the view is not a
    // ClearEditText, so a layout mismatch fails at bind time.
    target.etLoginUserName = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_login_user_name, "field 'etLoginUserName'"), R.id.et_login_user_name, "field 'etLoginUserName'");
    target.etLoginUserPwd = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_login_user_pwd, "field 'etLoginUserPwd'"), R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    view = (View) finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = (Button) finder.castView(view, R.id.bt_login, "field 'btLogin'");
    unbinder.view2131296423 = view;
    // Debouncing ignores a repeat tap that arrives before the first is handled, so one quick
    // double press reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onClick'");
    target.tvShop = (TextView) finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    unbinder.view2131297882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = (TextView) finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    unbinder.view2131297750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
   * Keeps the target until unbind, plus the clickable views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.activity.LoginActivity> implements Unbinder {
    private T target;

    View view2131296423;

    View view2131297882;

    View view2131297750;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as cleared, so a second unbind throws instead of touching
      // nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view the listener is removed before its field is nulled, so no click
     * reaches the activity afterwards.
     */
    protected void unbind(T target) {
      target.etLoginUserName = null;
      target.etLoginUserPwd = null;
      view2131296423.setOnClickListener(null);
      target.btLogin = null;
      view2131297882.setOnClickListener(null);
      target.tvShop = null;
      view2131297750.setOnClickListener(null);
      target.tvForgetPassword = null;
    }
  }
}
