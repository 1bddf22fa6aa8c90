/*
 * Binds the shop management fragment's four views from the inflated layout into its
 * package-visible fields, and returns an unbinder that later sets them back to null. Each lookup
 * goes through ButterKnife's Finder, so a missing id or a view of the wrong type stops binding at
 * once, and the quoted field name is the label for that lookup.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopManagerFragment$$ViewBinder<T extends ShopManagerFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // The unbinder is created before any lookup but is returned only after all four fields are
        // assigned. createUnbinder is protected so a subclass can supply its own InnerUnbinder.
        Unbinder unbinder = createUnbinder(target);
        target.tvTurnover = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_turnover, "field 'tvTurnover'"), R.id.tv_turnover, "field 'tvTurnover'");
        target.tvOrderCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'"), R.id.tv_order_count, "field 'tvOrderCount'");
        target.srlRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'"), R.id.srl_refresh, "field 'srlRefresh'");
        target.rcvAction = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_action, "field 'rcvAction'"), R.id.rcv_action, "field 'rcvAction'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ShopManagerFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Reading target once and clearing it afterward makes unbind a one-shot call: a second
            // call finds null and throws instead of touching the fragment again.
            T t = this.target;
            if (t != null) {
                unbind(t);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }

        protected void unbind(T target) {
            target.tvTurnover = null;
            target.tvOrderCount = null;
            target.srlRefresh = null;
            target.rcvAction = null;
        }
    }
}
