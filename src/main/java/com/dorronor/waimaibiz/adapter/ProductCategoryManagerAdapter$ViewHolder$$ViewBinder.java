/*
 * Binds the four row views of a ProductCategoryManagerAdapter.ViewHolder by id through
 * ButterKnife's Finder, and returns an unbinder that later nulls those same four fields. bind
 * first wraps the target in an InnerUnbinder, then finds each required view in source and casts it
 * to the field's type. unbind clears the same set of fields, and the unbinder works only once: a
 * second unbind call throws IllegalStateException.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class ProductCategoryManagerAdapter$ViewHolder$$ViewBinder<T extends ProductCategoryManagerAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is built before any lookup, and createUnbinder is protected so a subclass
        // can supply its own InnerUnbinder.
        Unbinder unbinder = createUnbinder(target);
        ((T) target).checkbox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
        ((T) target).tvCategory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'"), R.id.tv_category, "field 'tvCategory'");
        ((T) target).ivModify = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_modify, "field 'ivModify'"), R.id.iv_modify, "field 'ivModify'");
        ((T) target).tvDisplaySetting = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_display_setting, "field 'tvDisplaySetting'"), R.id.tv_display_setting, "field 'tvDisplaySetting'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ProductCategoryManagerAdapter.ViewHolder>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a repeat call fails here instead of
            // touching a released holder again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Protected hook run once by unbind(); it must null every field that bind() assigned, so
         * the holder keeps no view references.
         */
        protected void unbind(T target) {
            ((T) target).checkbox = null;
            ((T) target).tvCategory = null;
            ((T) target).ivModify = null;
            ((T) target).tvDisplaySetting = null;
        }
    }
}
