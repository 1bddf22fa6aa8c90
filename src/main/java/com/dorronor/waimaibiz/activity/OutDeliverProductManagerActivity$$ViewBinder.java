/*
 * Connects the product-management activity's views to its fields and sends taps on eight views to
 * the activity's single onClick. bind looks up each view in the supplied source through Finder and
 * casts it to the field's declared type. Each view that gets a click listener is stored on an
 * InnerUnbinder so the listener can be removed later. unbind reverses this: it nulls every field
 * and clears each listener, and it may run only once per bind. Ids come from two resource classes:
 * com.dida.shop.R for the shared title bar and the app's own R for the rest.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Bound to T, so a subclass of the activity reuses the same bindings; obj is the source that views
 * are looked up in.
 */
public class OutDeliverProductManagerActivity$$ViewBinder<T extends OutDeliverProductManagerActivity> implements ViewBinder<T> {
    /**
     * findRequiredView fails if an id is missing, so every id listed here must exist in the
     * layout. The quoted string names the field or method for that failure message.
     */
    public Unbinder bind(Finder finder, final T target, Object obj) {
        // Created first so each clickable view can be recorded on it as it is found.
        // createUnbinder can be overridden to supply a subclass unbinder.
        InnerUnbinder<T> createUnbinder = createUnbinder(target);
        target.titleName = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        // right_tv is both a field and a click target, so the found view is kept in a local. That
        // lets it be cast once, recorded for unbinding and given a listener.
        View view = (View) finder.findRequiredView(obj, R.id.right_tv, "field 'titleRight' and method 'onClick'");
        target.titleRight = (TextView) finder.castView(view, R.id.right_tv, "field 'titleRight'");
        createUnbinder.rightTvView = view;
        // DebouncingOnClickListener drops a tap that follows closely after another, so a quick
        // double tap reaches onClick once. Every handler passes the tapped view, so onClick must
        // tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.llBottomOne = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.ll_bottom_one, "field 'llBottomOne'"), com.dorronor.waimaibiz.R.id.ll_bottom_one, "field 'llBottomOne'");
        target.ivSelectBg = (ImageView) finder.castView((View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.iv_select_bg, "field 'ivSelectBg'"), com.dorronor.waimaibiz.R.id.iv_select_bg, "field 'ivSelectBg'");
        target.llAllSelect = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.ll_all_select, "field 'llAllSelect'"), com.dorronor.waimaibiz.R.id.ll_all_select, "field 'llAllSelect'");
        target.llGroupStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.ll_group_status, "field 'llGroupStatus'"), com.dorronor.waimaibiz.R.id.ll_group_status, "field 'llGroupStatus'");
        target.llBottomTwo = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.ll_bottom_two, "field 'llBottomTwo'"), com.dorronor.waimaibiz.R.id.ll_bottom_two, "field 'llBottomTwo'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.list_view, "field 'listView'"), com.dorronor.waimaibiz.R.id.list_view, "field 'listView'");
        target.refreshLayout = (TwinklingRefreshLayout) finder.castView((View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.refresh_layout, "field 'refreshLayout'"), com.dorronor.waimaibiz.R.id.refresh_layout, "field 'refreshLayout'");
        target.ivSale = (ImageView) finder.castView((View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.iv_sale, "field 'ivSale'"), com.dorronor.waimaibiz.R.id.iv_sale, "field 'ivSale'");
        target.classify = (TextView) finder.castView((View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.classify, "field 'classify'"), com.dorronor.waimaibiz.R.id.classify, "field 'classify'");
        target.orderby = (TextView) finder.castView((View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.orderby, "field 'orderby'"), com.dorronor.waimaibiz.R.id.orderby, "field 'orderby'");
        // line is stored as a plain View, so no cast is needed.
        target.line = (View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.line, "field 'line'");
        target.tvShelveStatus = (TextView) finder.castView((View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.tv_shelve_status, "field 'tvShelveStatus'"), com.dorronor.waimaibiz.R.id.tv_shelve_status, "field 'tvShelveStatus'");
        View view2 = (View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.right_second_tv, "field 'rightSecondTv' and method 'onClick'");
        target.rightSecondTv = (TextView) finder.castView(view2, com.dorronor.waimaibiz.R.id.right_second_tv, "field 'rightSecondTv'");
        createUnbinder.rightSecondTvView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // title_back and the layouts below have no field. They are looked up only to attach
        // listeners, and the unbinder holds the only reference kept to them.
        view2 = (View) finder.findRequiredView(obj, R.id.title_back, "method 'onClick'");
        createUnbinder.titleBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2 = (View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.ll_add_product, "method 'onClick'");
        createUnbinder.llAddProductView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2 = (View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.ll_product_manager, "method 'onClick'");
        createUnbinder.llProductManagerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2 = (View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.ll_sale, "method 'onClick'");
        createUnbinder.llSaleView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2 = (View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.classify_layout, "method 'onClick'");
        createUnbinder.classifyLayoutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2 = (View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.orderby_layout, "method 'onClick'");
        createUnbinder.orderbyLayoutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The returned unbinder is the caller's only handle for clearing these bindings; if it is
        // dropped, the listeners stay attached.
        return createUnbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T t) {
        return new InnerUnbinder<>(t);
    }

    /**
     * Holds the target and every view that was given a listener. target becomes null after the
     * first unbind, which is how a second call is detected.
     */
    protected static class InnerUnbinder<T extends OutDeliverProductManagerActivity> implements Unbinder {
        /**
         * Each of these eight fields matches one listener set in bind. unbind dereferences all of
         * them, so bind must have completed before unbind runs.
         */
        View classifyLayoutView;
        View llAddProductView;
        View llProductManagerView;
        View llSaleView;
        View orderbyLayoutView;
        View rightSecondTvView;
        View rightTvView;
        View titleBackView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Read into a local so the null check and the call use the same reference.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            // Cleared after the fields are reset, so a repeat call throws instead of touching a
            // released activity.
            this.target = null;
        }

        /**
         * A subclass can override this to clear extra bindings and then call super. Fields are
         * nulled in bind order, with the right_tv and right_second_tv listeners removed next to
         * their fields; the listener-only views are cleared last.
         */
        protected void unbind(T activity) {
            activity.titleName = null;
            rightTvView.setOnClickListener(null);
            activity.titleRight = null;
            activity.llBottomOne = null;
            activity.ivSelectBg = null;
            activity.llAllSelect = null;
            activity.llGroupStatus = null;
            activity.llBottomTwo = null;
            activity.listView = null;
            activity.refreshLayout = null;
            activity.ivSale = null;
            activity.classify = null;
            activity.orderby = null;
            activity.line = null;
            activity.tvShelveStatus = null;
            rightSecondTvView.setOnClickListener(null);
            activity.rightSecondTv = null;
            titleBackView.setOnClickListener(null);
            llAddProductView.setOnClickListener(null);
            llProductManagerView.setOnClickListener(null);
            llSaleView.setOnClickListener(null);
            classifyLayoutView.setOnClickListener(null);
            orderbyLayoutView.setOnClickListener(null);
        }
    }
}
