/*
 * Connects the cancelled-search fragment to views from its inflated layout and routes the refresh
 * button's clicks to onViewClicked, which takes no argument. bind looks up the list, refresh
 * layout and empty-state container by id and stores them on the fragment, failing if any is
 * missing or mistyped. It returns an unbinder holding the button, which the fragment keeps and
 * calls when its view is destroyed to null those fields and detach the listener.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchCancelFragment$$ViewBinder<T extends SearchCancelFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
      // Created before the lookups so the button can be stored on it for later listener removal.
      InnerUnbinder<T> unbinder = createUnbinder(target);
    target.listView = (ListView) finder.castView(finder.<View>findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.refreshLayout = (TwinklingRefreshLayout) finder.castView(finder.<View>findRequiredView(source, R.id.refresh, "field 'refreshLayout'"), R.id.refresh, "field 'refreshLayout'");
    target.llNoData = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
    // Kept only on the unbinder, since the fragment reaches the button through onViewClicked
    // alone.
    unbinder.btRefresh = finder.<View>findRequiredView(source, R.id.bt_refresh, "method 'onViewClicked'");
      ((View) unbinder.btRefresh).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
      return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchCancelFragment> implements Unbinder {
    private T target;

      View btRefresh;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call throws rather than clearing a
      // released fragment's fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
      target.refreshLayout = null;
      target.llNoData = null;

        btRefresh.setOnClickListener(null);
    }
  }
}
