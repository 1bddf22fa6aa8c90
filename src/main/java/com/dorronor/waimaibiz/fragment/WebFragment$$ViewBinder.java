/*
 * Binds a WebFragment's views to its fields and routes its two clickable views to the fragment's
 * onClick. bind looks up each required view in the source, casts it into the matching field and
 * returns an InnerUnbinder that keeps the two clickable views. Calling unbind on that object later
 * clears the listeners and fields, and it may be called only once.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;
import com.dorronor.waimaibiz.widget.ProgressWebView;

public class WebFragment$$ViewBinder<T extends com.dorronor.waimaibiz.fragment.WebFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // title_name and title_back are looked up through the imported R, while web_view and left_iv
    // use com.dorronor.waimaibiz.R.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.webView = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.web_view, "field 'webView'"), com.dorronor.waimaibiz.R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.left_iv, "field 'leftIv' and method 'onClick'");
    target.leftIv = finder.castView(view, com.dorronor.waimaibiz.R.id.left_iv, "field 'leftIv'");
    // The view is kept in the unbinder so that unbind can remove its click listener later.
    unbinder.view2131296950 = view;
    // The debouncing listener ignores a click that follows an earlier one too closely and passes
    // the rest to the fragment's single onClick, which must tell left_iv and title_back apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.fragment.WebFragment> implements Unbinder {
    private T target;

    View view2131296950;

    View view2131297550;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.webView = null;
      view2131296950.setOnClickListener(null);
      target.leftIv = null;
      view2131297550.setOnClickListener(null);
      target.titleBack = null;
    }
  }
}
