/*
 * Binds the time text, arrow icon and delete label of a SetSendTimeAdapter.ViewHolder by id
 * through ButterKnife's Finder, and returns an unbinder that nulls those three fields. bind wraps
 * the target in the unbinder before looking up the views. The unbinder may run once; after that it
 * throws IllegalStateException.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class SetSendTimeAdapter$ViewHolder$$ViewBinder<T extends SetSendTimeAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Creating the unbinder first lets a subclass supply its own InnerUnbinder through the
        // protected createUnbinder.
        Unbinder unbinder = createUnbinder(target);
        ((T) target).tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        ((T) target).ivArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'");
        ((T) target).tvDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SetSendTimeAdapter.ViewHolder>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran on this unbinder.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Must clear every field that bind() assigned.
         */
        protected void unbind(T target) {
            ((T) target).tvTime = null;
            ((T) target).ivArrow = null;
            ((T) target).tvDelete = null;
        }
    }
}
