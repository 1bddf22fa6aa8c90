/*
 * Connects the forgot-password screen's views to the activity. bind finds each required id and
 * casts the phone, code, password and title views into their fields. It gives bt_obtain_code,
 * title_back and bt_confirm a debouncing listener that forwards to the activity's onClick. The
 * returned InnerUnbinder keeps those three views so unbind can detach their listeners and null the
 * fields, and it allows only one unbind.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.ForgetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be stored on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, com.dorronor.waimaibiz.R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, com.dorronor.waimaibiz.R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = finder.castView(view, com.dorronor.waimaibiz.R.id.bt_obtain_code, "field 'btObtainCode'");
    // bt_obtain_code is both a field and a click target; this stored copy is what unbind uses to
    // clear its listener.
    unbinder.view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    target.etLoginUserPwd = finder.castView(view, com.dorronor.waimaibiz.R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    // title_back and bt_confirm are bound for clicks only, with no activity field.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_confirm, "method 'onClick'");
    unbinder.view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.activity.ForgetPasswordActivity> implements Unbinder {
    private T target;

    /**
     * One field per clickable view; each is set in bind before its listener is attached, so unbind
     * can rely on all three being non-null.
     */
    View view2131296424;

    View view2131297550;

    View view2131296421;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeated call fails rather
      // than touching the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the inner unbind marks this unbinder as spent.
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.etUserPhone = null;
      target.etVerifyCode = null;
      view2131296424.setOnClickListener(null);
      target.btObtainCode = null;
      target.etLoginUserPwd = null;
      view2131297550.setOnClickListener(null);
      view2131296421.setOnClickListener(null);
    }
  }
}
