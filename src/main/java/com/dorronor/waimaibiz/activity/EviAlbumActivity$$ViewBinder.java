/*
 * Connects the album screen's views to the activity. bind looks up each id through the Finder,
 * which fails if the view is missing, and casts the view into the matching field. For the four
 * clickable views it also attaches a debouncing listener that calls the activity's onClick. Those
 * four views are stored in the returned InnerUnbinder, which later detaches their listeners and
 * nulls the fields; its unbind can run only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

public class EviAlbumActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.EviAlbumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Going through this protected factory lets a subclass supply its own InnerUnbinder; every
    // clickable view below is recorded on it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, com.dorronor.waimaibiz.R.id.title_right, "field 'titleRight'");
    // Kept on the unbinder so the listener can be removed later; the activity field is cleared
    // separately.
    unbinder.view2131297552 = view;
    // All clickable views share one handler, target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, com.dorronor.waimaibiz.R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_bottom, "field 'tvBottom'");
    unbinder.view2131297672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_second_right, "field 'tvSecondRight' and method 'onClick'");
    target.tvSecondRight = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_second_right, "field 'tvSecondRight'");
    unbinder.view2131297863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back gets no field on the activity, so the unbinder's reference is the only one kept
    // for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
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
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.activity.EviAlbumActivity> implements Unbinder {
    private T target;

    View view2131297552;

    View view2131297672;

    View view2131297863;

    View view2131297550;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing each listener drops the anonymous classes that hold the activity, and nulling the
     * fields drops the activity's view references.
     */
    protected void unbind(T target) {
      target.titleName = null;
      view2131297552.setOnClickListener(null);
      target.titleRight = null;
      target.gridView = null;
      view2131297672.setOnClickListener(null);
      target.tvBottom = null;
      view2131297863.setOnClickListener(null);
      target.tvSecondRight = null;
      view2131297550.setOnClickListener(null);
    }
  }
}
