/*
 * Binds the photo dialog's views and clicks from its layout: bind looks up each required view in
 * the given source, casts it into the dialog's field, and routes clicks on ok, take, close, img
 * and cl_photo to the dialog's single onClick. The returned InnerUnbinder keeps the clicked views
 * so unbind can detach their listeners and null the dialog's fields again, and it may be called
 * only once.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class TakePhotoBottomDialog$$ViewBinder<T extends TakePhotoBottomDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // names the binding in that error.
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    unbinder.okView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hint text is only a field, with no click handler, so the unbinder does not need to keep
    // its view.
    target.hint = finder.castView(finder.findRequiredView(source, R.id.hint, "field 'hint'"), R.id.hint, "field 'hint'");
    view = finder.findRequiredView(source, R.id.take, "field 'take' and method 'onClick'");
    target.take = finder.castView(view, R.id.take, "field 'take'");
    unbinder.takeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    unbinder.imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cl_photo has a click handler but no field on the dialog, so only the unbinder keeps a
    // reference to it.
    view = finder.findRequiredView(source, R.id.cl_photo, "method 'onClick'");
    unbinder.clPhotoView = view;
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

  protected static class InnerUnbinder<T extends TakePhotoBottomDialog> implements Unbinder {
    private T target;

    View okView;

    View takeView;

    View closeView;

    View imgView;

    View clPhotoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // the listeners twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      okView.setOnClickListener(null);
      target.ok = null;
      target.hint = null;
      takeView.setOnClickListener(null);
      target.take = null;
      closeView.setOnClickListener(null);
      target.close = null;
      imgView.setOnClickListener(null);
      target.img = null;
      clPhotoView.setOnClickListener(null);
    }
  }
}
