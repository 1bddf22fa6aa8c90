/*
 * Connects IdentityVerifyActivity to its layout. bind looks up each required view in the source,
 * casts it into the matching activity field, and sends clicks from four views to the activity's
 * single onClick. The InnerUnbinder it returns keeps every clicked view, including the back view,
 * which has no field on the activity, so unbind can later detach each listener and null each
 * field. bind must run before the activity uses its fields, and unbind may run only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

/**
 * Typed on the activity or a subclass of it. createUnbinder is the hook through which a subclass
 * binder can return its own unbinder.
 */
public class IdentityVerifyActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.IdentityVerifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the given description if the id is absent from
    // the source, and castView throws likewise if the view is not a TextView, so a layout mismatch
    // fails at bind time.
    target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.etName = (EditText) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_name, "field 'etName'"), com.dorronor.waimaibiz.R.id.et_name, "field 'etName'");
    target.etIdCardNum = (EditText) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_id_card_num, "field 'etIdCardNum'"), com.dorronor.waimaibiz.R.id.et_id_card_num, "field 'etIdCardNum'");
    target.ivMyPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_my_photo, "field 'ivMyPhoto'"), com.dorronor.waimaibiz.R.id.iv_my_photo, "field 'ivMyPhoto'");
    target.ivShopPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_shop_photo, "field 'ivShopPhoto'"), com.dorronor.waimaibiz.R.id.iv_shop_photo, "field 'ivShopPhoto'");
    // A view that is both a field and a click target is looked up once, then reused for the cast,
    // the unbinder reference and the listener.
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = (Button) finder.castView(view, com.dorronor.waimaibiz.R.id.bt_keep, "field 'btKeep'");
    unbinder.view2131296422 = view;
    // Each DebouncingOnClickListener ignores a further tap that arrives before the previous one
    // has been handled, then forwards the view to the activity's one onClick, which switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.fL_add_my_photo, "field 'fLAddMyPhoto' and method 'onClick'");
    target.fLAddMyPhoto = (FrameLayout) finder.castView(view, com.dorronor.waimaibiz.R.id.fL_add_my_photo, "field 'fLAddMyPhoto'");
    unbinder.view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.fl_add_shop_photo, "field 'flAddShopPhoto' and method 'onClick'");
    target.flAddShopPhoto = (FrameLayout) finder.castView(view, com.dorronor.waimaibiz.R.id.fl_add_shop_photo, "field 'flAddShopPhoto'");
    unbinder.view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view gets a listener but no field, so the unbinder's reference is the only handle
    // for clearing that listener later.
    view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.view2131297550 = view;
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
   * Holds the target until unbind, plus the clickable views, so their listeners can be removed.
   */
  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.activity.IdentityVerifyActivity> implements Unbinder {
    private T target;

    View view2131297550;

    View view2131296422;

    View view2131296689;

    View view2131296706;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means the bindings are already cleared, so a second
      // call fails here instead of touching nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view the listener is removed before the field is nulled, so no click can
     * reach the activity after unbinding.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.etName = null;
      target.etIdCardNum = null;
      target.ivMyPhoto = null;
      target.ivShopPhoto = null;
      view2131296422.setOnClickListener(null);
      target.btKeep = null;
      view2131296689.setOnClickListener(null);
      target.fLAddMyPhoto = null;
      view2131296706.setOnClickListener(null);
      target.flAddShopPhoto = null;
      view2131297550.setOnClickListener(null);
    }
  }
}
