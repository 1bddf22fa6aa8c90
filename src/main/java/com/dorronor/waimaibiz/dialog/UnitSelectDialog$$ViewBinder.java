/*
 * Wires the views of the unit-selection dialog into its package-visible fields and routes clicks
 * on the cancel and confirm views to the dialog's onViewClicked. bind looks up each view with
 * findRequiredView, which fails with the quoted field description when the id is absent from the
 * layout. It returns an InnerUnbinder that keeps the two clickable views, so unbind can later
 * detach their listeners and null every bound field.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.pickerview.lib.WheelView;
import com.dorronor.waimaibiz.R;

public class UnitSelectDialog$$ViewBinder<T extends UnitSelectDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.divider1 = finder.findRequiredView(source, R.id.divider1, "field 'divider1'");
        target.divider2 = finder.findRequiredView(source, R.id.divider2, "field 'divider2'");
        // view is reused for each clickable view, so one reference serves the cast into the field,
        // the copy kept in the unbinder and the listener.
        View view;
        view = finder.findRequiredView(source, com.dida.shop.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = finder.castView(view, com.dida.shop.R.id.tv_cancel, "field 'tvCancel'");
        unbinder.cancelView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        unbinder.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.wvOption = finder.castView(finder.findRequiredView(source, R.id.wv_option, "field 'wvOption'"), R.id.wv_option, "field 'wvOption'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the target until unbind. The clickable views are kept here because their target fields
     * are set to null during unbinding, and their listeners still have to be removed.
     */
    protected static class InnerUnbinder<T extends UnitSelectDialog> implements Unbinder {
        private T target;
        View cancelView;
        View confirmView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the first one cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }
        protected void unbind(T target) {
            target.tvName = null;
            target.divider1 = null;
            target.divider2 = null;
            cancelView.setOnClickListener(null);
            target.tvCancel = null;
            confirmView.setOnClickListener(null);
            target.tvConfirm = null;
            target.wvOption = null;
        }
    }
}
