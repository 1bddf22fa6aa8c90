/*
 * Binds the refresh button, empty-state layout, list and refresh layout of the order-list fragment
 * into its fields. Clicks on the button and on the empty-state layout are sent to the fragment's
 * onClick. findRequiredView makes bind fail with the quoted description if the inflated layout
 * lacks one of the ids. The returned InnerUnbinder keeps both clickable views, so unbind can
 * remove their listeners after the fields are cleared.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AdvanceOrderFragment$$ViewBinder<T extends AdvanceOrderFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // view holds each clickable view in turn, so one reference serves the cast, the unbinder
        // and the listener.
        View view;
        view = finder.findRequiredView(source, R.id.bt_refresh, "field 'btRefresh' and method 'onClick'");
        target.btRefresh = finder.castView(view, R.id.bt_refresh, "field 'btRefresh'");
        unbinder.btRefreshView = view;
        // The listener is debounced through Butter Knife, so rapid repeat taps on the button start
        // only one refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData' and method 'onClick'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        unbinder.llNoDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'"), R.id.refresh, "field 'refreshLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends AdvanceOrderFragment> implements Unbinder {
        private T target;
        View           btRefreshView;
        View           llNoDataView;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }
        /**
         * Listeners are removed through the stored views rather than the target fields, because
         * those fields are set to null in this same pass.
         */
        protected void unbind(T target) {
            btRefreshView.setOnClickListener(null);
            target.btRefresh = null;
            llNoDataView.setOnClickListener(null);
            target.llNoData = null;
            target.listView = null;
            target.refreshLayout = null;
        }
    }
}
