/*
 * Binds IdentifyWebViewActivity's views for ButterKnife. It finds each required view in source,
 * casts it into the activity's fields, and attaches debouncing click listeners that all forward to
 * target.onClick. bind returns an InnerUnbinder that keeps the two clickable views so that unbind
 * can detach their listeners and null the fields.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;
import com.dorronor.waimaibiz.widget.ProgressWebView;

public class IdentifyWebViewActivity$$ViewBinder<T extends IdentifyWebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is not in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, com.dorronor.waimaibiz.R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.left_iv, "field 'leftIv' and method 'onClick'");
    target.leftIv = finder.castView(view, com.dorronor.waimaibiz.R.id.left_iv, "field 'leftIv'");
    // Kept on the unbinder because title_back has no field of its own, and unbind needs both views
    // to clear their listeners.
    unbinder.leftIvView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so each burst reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IdentifyWebViewActivity> implements Unbinder {
    private T target;

    View leftIvView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.webView = null;
      leftIvView.setOnClickListener(null);
      target.leftIv = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
