/*
 * Binds the shop login screen's views into a ShopingActivity. The title, the phone label and the
 * password field are stored in the activity's fields. The back button and login button get
 * debouncing listeners that forward to the activity's onClick. Both clickable views are kept in
 * the returned InnerUnbinder so that unbind can later null the fields and remove both listeners. A
 * missing id makes findRequiredView fail during binding.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;
import com.dorronor.waimaibiz.widget.ClearEditText;

public class ShopingActivity$$ViewBinder<T extends ShopingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // title_name and title_back resolve through a different R class than the login-specific ids.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_login_phone, "field 'tvLoginPhone'");
    target.tvLoginPhone = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_login_phone, "field 'tvLoginPhone'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    // castView converts the view to the field's type, here ClearEditText, and fails if the layout
    // holds a view of another type.
    target.etLoginUserPwd = finder.castView(view, com.dorronor.waimaibiz.R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_login is bound for clicks only; the activity reads the password from etLoginUserPwd
    // itself.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_login, "method 'onClick'");
    unbinder.btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopingActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View btLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the three fields, then detaches the two listeners that hold the target.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvLoginPhone = null;
      target.etLoginUserPwd = null;

      titleBackView.setOnClickListener(null);
      btLoginView.setOnClickListener(null);
    }
  }
}
