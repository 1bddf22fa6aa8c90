/*
 * Binds RegisterActivity's layout views to its fields and sends clicks on six views to its single
 * onClick method, then undoes that wiring on unbind. bind looks up each view by id, casts it into
 * the matching activity field where there is one, and for each clickable view keeps the View in an
 * InnerUnbinder and attaches a debouncing click listener. The returned unbinder holds those views
 * so that unbind can detach the listeners and null the activity fields. An unbinder can be used
 * only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call passes a description string, which ButterKnife puts into the error
   * it raises when the id is not found in source.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Creating the unbinder through a protected method lets a subclass supply its own
    // InnerUnbinder with more cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.etMobile = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_mobile, "field 'etMobile'"), com.dorronor.waimaibiz.R.id.et_mobile, "field 'etMobile'");
    target.etVerifyCode = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_verify_code, "field 'etVerifyCode'"), com.dorronor.waimaibiz.R.id.et_verify_code, "field 'etVerifyCode'");
    target.etPassword = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_password, "field 'etPassword'"), com.dorronor.waimaibiz.R.id.et_password, "field 'etPassword'");
    // A single lookup serves both the btObtainCode field and its click listener, so the same View
    // object is kept for removing the listener later.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = finder.castView(view, com.dorronor.waimaibiz.R.id.bt_obtain_code, "field 'btObtainCode'");
    unbinder.obtainCodeView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on a button does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, which tells the views apart by view.getId().
        target.onClick(p0);
      }
    });
    target.ivRegister = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_register, "field 'ivRegister'"), com.dorronor.waimaibiz.R.id.iv_register, "field 'ivRegister'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, com.dorronor.waimaibiz.R.id.bt_commit, "field 'btCommit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back, ll_register, p_protocol and p_yinsi have no activity field, so the reference
    // kept in the unbinder is the only handle left for removing their listeners.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_register, "method 'onClick'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.p_protocol, "method 'onClick'");
    unbinder.protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.p_yinsi, "method 'onClick'");
    unbinder.privacyView = view;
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

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; the null value marks the bindings as cleared.
     */
    private T target;

    View obtainCodeView;

    View commitView;

    View titleBackView;

    View registerView;

    View protocolView;

    View privacyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The subclass hook runs before target is nulled, so overrides still receive the activity.
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are cleared through the stored views rather than the activity fields, because four
     * of the clickable views have no field.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.etMobile = null;
      target.etVerifyCode = null;
      target.etPassword = null;
      obtainCodeView.setOnClickListener(null);
      target.btObtainCode = null;
      target.ivRegister = null;
      commitView.setOnClickListener(null);
      target.btCommit = null;
      titleBackView.setOnClickListener(null);
      registerView.setOnClickListener(null);
      protocolView.setOnClickListener(null);
      privacyView.setOnClickListener(null);
    }
  }
}
