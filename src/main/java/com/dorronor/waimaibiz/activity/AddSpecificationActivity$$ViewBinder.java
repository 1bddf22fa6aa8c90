/*
 * Binds the specification editor's views and click handlers to the activity, then releases them.
 * bind looks up each view by id, casts it into the matching activity field, and, for the clickable
 * ones, keeps the view in the unbinder and attaches a debounced listener that forwards to the
 * activity's onClick(View). The title ids come from com.dida.shop.R and the rest from
 * com.dorronor.waimaibiz.R. The returned Unbinder may be used once: unbind nulls the fields,
 * detaches the listeners and then refuses a second call.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

public class AddSpecificationActivity$$ViewBinder<T extends AddSpecificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.right_tv, "field 'titleRight'");
    // The view is kept in the unbinder as well as the field so that unbind can still reach it to
    // remove the listener.
    unbinder.titleRightView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled on the main thread. A quick double tap on the done button therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onClick'");
    target.ivAddPhoto = finder.castView(view, com.dorronor.waimaibiz.R.id.iv_add_photo, "field 'ivAddPhoto'");
    unbinder.ivAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ed_product_name, "field 'etProductName'");
    target.etProductName = finder.castView(view, com.dorronor.waimaibiz.R.id.ed_product_name, "field 'etProductName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_ku_num, "field 'etKuNum'");
    target.etKuNum = finder.castView(view, com.dorronor.waimaibiz.R.id.et_ku_num, "field 'etKuNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, com.dorronor.waimaibiz.R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_group_price, "field 'etGroupPrice'");
    target.etGroupPrice = finder.castView(view, com.dorronor.waimaibiz.R.id.et_group_price, "field 'etGroupPrice'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_customer_store, "field 'tvCustomerStore' and method 'onClick'");
    target.tvCustomerStore = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_customer_store, "field 'tvCustomerStore'");
    unbinder.tvCustomerStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_infinity_store, "field 'tvInfinityStore' and method 'onClick'");
    target.tvInfinityStore = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_infinity_store, "field 'tvInfinityStore'");
    unbinder.tvInfinityStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has no field, only a click handler, so only the unbinder keeps a reference to it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass of this binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddSpecificationActivity> implements Unbinder {
    /**
     * This is set to null once unbinding has run, and that null is the only record that bindings
     * were cleared.
     */
    private T target;

    View titleRightView;

    View ivAddPhotoView;

    View tvCustomerStoreView;

    View tvInfinityStoreView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws instead of running on views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls each bound field and removes every listener, so the views no longer hold the anonymous
     * listeners that reference the activity.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.titleRight = null;
      titleRightView.setOnClickListener(null);
      target.ivAddPhoto = null;
      ivAddPhotoView.setOnClickListener(null);
      target.etProductName = null;
      target.etKuNum = null;
      target.etPrice = null;
      target.etGroupPrice = null;
      target.tvCustomerStore = null;
      tvCustomerStoreView.setOnClickListener(null);
      target.tvInfinityStore = null;
      tvInfinityStoreView.setOnClickListener(null);
      titleBackView.setOnClickListener(null);
    }
  }
}
