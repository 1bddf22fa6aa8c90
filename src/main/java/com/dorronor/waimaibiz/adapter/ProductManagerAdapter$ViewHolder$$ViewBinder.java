/*
 * Binds the thirteen views of a ProductManagerAdapter.ViewHolder by id through ButterKnife's
 * Finder and returns an unbinder that nulls the same fields. These are the checkbox, photo, name,
 * category, price, stock, sales, shelf state, creation time and four action labels. bind wraps the
 * target in an InnerUnbinder first, then finds each required view in source and casts it to the
 * field's type. The unbinder works once; a second unbind throws IllegalStateException.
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

public class ProductManagerAdapter$ViewHolder$$ViewBinder<T extends ProductManagerAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before the lookups, and createUnbinder is protected so a
        // subclass can return its own InnerUnbinder.
        Unbinder unbinder = createUnbinder(target);
        ((T) target).checkbox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
        ((T) target).ivGroupPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_group_photo, "field 'ivGroupPhoto'"), R.id.iv_group_photo, "field 'ivGroupPhoto'");
        ((T) target).tvProductName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"), R.id.tv_product_name, "field 'tvProductName'");
        ((T) target).tvProductType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_type, "field 'tvProductType'"), R.id.tv_product_type, "field 'tvProductType'");
        ((T) target).tvActualPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_actual_price, "field 'tvActualPrice'"), R.id.tv_actual_price, "field 'tvActualPrice'");
        ((T) target).tvStock = (TextView) finder.castView((View) finder.findRequiredView(source, com.dida.shop.R.id.tv_stock, "field 'tvStock'"), com.dida.shop.R.id.tv_stock, "field 'tvStock'");
        ((T) target).tvSalesNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sales_num, "field 'tvSalesNum'"), R.id.tv_sales_num, "field 'tvSalesNum'");
        ((T) target).tvShelveBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shelve_btn, "field 'tvShelveBtn'"), R.id.tv_shelve_btn, "field 'tvShelveBtn'");
        ((T) target).tvCreateTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
        ((T) target).tvOne = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'"), R.id.tv_one, "field 'tvOne'");
        ((T) target).tvTwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'"), R.id.tv_two, "field 'tvTwo'");
        ((T) target).tvThree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'"), R.id.tv_three, "field 'tvThree'");
        ((T) target).tvFour = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_four, "field 'tvFour'"), R.id.tv_four, "field 'tvFour'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ProductManagerAdapter.ViewHolder>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so this check catches a second call.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Must clear every field that bind() assigned; adding a view to ViewHolder means adding it
         * to both methods.
         */
        protected void unbind(T target) {
            ((T) target).checkbox = null;
            ((T) target).ivGroupPhoto = null;
            ((T) target).tvProductName = null;
            ((T) target).tvProductType = null;
            ((T) target).tvActualPrice = null;
            ((T) target).tvStock = null;
            ((T) target).tvSalesNum = null;
            ((T) target).tvShelveBtn = null;
            ((T) target).tvCreateTime = null;
            ((T) target).tvOne = null;
            ((T) target).tvTwo = null;
            ((T) target).tvThree = null;
            ((T) target).tvFour = null;
        }
    }
}
