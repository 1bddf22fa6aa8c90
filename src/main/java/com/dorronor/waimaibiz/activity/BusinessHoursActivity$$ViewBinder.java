/*
 * Binds the business hours screen's views into fields of BusinessHoursActivity and sends clicks on
 * the back, add-time and commit views to the activity's onViewClicked through debounced listeners.
 * bind finds each required view in the source, casts it and assigns it to the target. The returned
 * unbinder keeps the three clickable views so that unbind can later null the target's fields and
 * detach their listeners. Unbinding works once; a second call throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

import me.xdj.view.SimpleMultiStateView;

/**
 * 营业时间
 */

public class BusinessHoursActivity$$ViewBinder<T extends BusinessHoursActivity> implements ViewBinder<T> {

    /**
     * Each view comes from ButterKnife's findRequiredView, which throws when the id is absent, so
     * a layout missing any of these ids fails here rather than later with a null field.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BusinessHoursActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.rvWeek = (RecyclerView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.rv_week, "field 'rvWeek'"), com.dorronor.waimaibiz.R.id.rv_week, "field 'rvWeek'");
        target.llAllPeriod = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_all_period, "field 'llAllPeriod'"), com.dorronor.waimaibiz.R.id.ll_all_period, "field 'llAllPeriod'");
        target.multiStateView = (SimpleMultiStateView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'"), com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'");

        // The clickable views are stored on the unbinder, not the target, because unbind needs
        // them to remove the listeners.
        unbinder.titleBackView = (View) finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        unbinder.titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        unbinder.addTimeView = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.add_time, "method 'onViewClicked'");
        unbinder.addTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        unbinder.commitView = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_commit, "method 'onViewClicked'");
        unbinder.commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        return unbinder;
    }

    /**
     * This is a protected factory so that a subclass can return its own InnerUnbinder with extra
     * cleanup in unbind(T).
     */
    protected BusinessHoursActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the bound target until unbind. Its null target marks that the bindings were already
     * released.
     */
    protected static class InnerUnbinder<T extends BusinessHoursActivity> implements Unbinder {
        private T target;

        View titleBackView;
        View addTimeView;
        View commitView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * This method is final, so the null check and the clearing of target always wrap the
         * overridable unbind(T).
         */
        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            // Clearing target here is what makes a repeated unbind hit the IllegalStateException
            // above.
            this.target = null;
        }

        protected void unbind(T target) {
            target.titleName = null;
            target.rvWeek = null;
            target.llAllPeriod = null;
            target.multiStateView = null;

            // Detaching the listeners drops the anonymous DebouncingOnClickListener instances,
            // which capture target, from views that may outlive the activity.
            titleBackView.setOnClickListener(null);
            addTimeView.setOnClickListener(null);
            commitView.setOnClickListener(null);
        }
    }
}
