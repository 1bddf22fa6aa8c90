/*
 * Binds the view with id look_img_pager into the lookImgPager field of a LookLocalImageActivity
 * and returns an unbinder that clears it again. The activity's content view must exist before bind
 * runs, because findRequiredView searches the source for that id.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class LookLocalImageActivity$$ViewBinder<T extends LookLocalImageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.look_img_pager, "field 'lookImgPager'");
        target.lookImgPager = finder.castView(view, R.id.look_img_pager, "field 'lookImgPager'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

@SuppressWarnings("UnusedParameters")
    protected static class InnerUnbinder<T extends LookLocalImageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        // target is nulled after the first unbind, so a repeated call fails here rather than
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        target = null;
    }

    protected void unbind(T target) {
        // Drops the activity's reference to the pager only.
        target.lookImgPager = null;
    }
    }
}
