/*
 * Binds SetBankActivity's widget fields to the views found by id in the source. It also routes
 * clicks on the save button, the title back view and the arrow row to the activity's single
 * onClick method, through ButterKnife debouncing listeners. The returned InnerUnbinder keeps the
 * three clicked views so that unbind can detach their listeners and null the fields. Each lookup
 * uses findRequiredView, which fails at bind time when a layout lacks one of these ids.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

public class SetBankActivity$$ViewBinder<T extends SetBankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // its listener is attached.
    InnerUnbinder unbinder = createUnbinder(target);
    target.titleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.etName = finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.etCardNumber = finder.castView((View) finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber'"), R.id.et_card_number, "field 'etCardNumber'");
    target.tvBank = finder.castView((View) finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'"), R.id.tv_bank, "field 'tvBank'");
    target.ivArrow = finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'");
    target.chooseBank = finder.castView((View) finder.findRequiredView(source, R.id.choose_bank, "field 'chooseBank'"), R.id.choose_bank, "field 'chooseBank'");
    target.etBankNumber = finder.castView((View) finder.findRequiredView(source, R.id.et_bank_number, "field 'etBankNumber'"), R.id.et_bank_number, "field 'etBankNumber'");
    View view;
    // btKeep is both a field and a click target, so the view found here is kept in a local. It is
    // cast once for the field, then receives the listener and is stored on the unbinder.
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
    unbinder.btKeepView = view;
    // All three listeners call the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back and ll_arrow are click targets only, so no activity field is set and only the
    // unbinder keeps a reference to them.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_arrow, "method 'onClick'");
    unbinder.llArrowView = view;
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

  protected static class InnerUnbinder<T extends SetBankActivity> implements Unbinder {
    /**
     * Set to null after the first unbind and used as the already-unbound marker.
     */
    private T target;

    View btKeepView;

    View titleBackView;

    View llArrowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: a second call throws because target was nulled at the end of the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Assumes bind completed, because the three stored views are dereferenced without null checks
     * to clear their listeners.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.etName = null;
      target.etCardNumber = null;
      target.tvBank = null;
      target.ivArrow = null;
      target.chooseBank = null;
      target.etBankNumber = null;
      btKeepView.setOnClickListener(null);
      target.btKeep = null;
      titleBackView.setOnClickListener(null);
      llArrowView.setOnClickListener(null);
    }
  }
}
