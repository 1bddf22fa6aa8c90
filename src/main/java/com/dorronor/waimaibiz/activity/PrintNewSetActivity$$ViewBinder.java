/*
 * Binds the printer-setup screen's back button, title and two lists to PrintNewSetActivity, and
 * sends debounced back-button taps to its onClick. title_back is the only view with a listener, so
 * it is the only view the unbinder keeps. unbind nulls the four fields and clears that listener,
 * and a second unbind throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

public class PrintNewSetActivity$$ViewBinder<T extends PrintNewSetActivity> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, final T target, Object obj) {
        InnerUnbinder<T> createUnbinder = createUnbinder(target);
        // title_back is both a field and a click target, so the view is found once, cast to
        // ImageView and recorded for unbinding.
        View view = (View) finder.findRequiredView(obj, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
        createUnbinder.titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.titleName = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        // Both lists use the app's R, while the title bar ids use com.dida.shop.R.
        // findRequiredView fails if either list is absent from the layout.
        target.lvBlu = (RecyclerView) finder.castView((View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.lv_blu, "field 'lvBlu'"), com.dorronor.waimaibiz.R.id.lv_blu, "field 'lvBlu'");
        target.lvCloud = (RecyclerView) finder.castView((View) finder.findRequiredView(obj, com.dorronor.waimaibiz.R.id.lv_cloud, "field 'lvCloud'"), com.dorronor.waimaibiz.R.id.lv_cloud, "field 'lvCloud'");
        return createUnbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T t) {
        return new InnerUnbinder<>(t);
    }

    protected static class InnerUnbinder<T extends PrintNewSetActivity> implements Unbinder {
        View titleBackView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A null target means unbind has already run once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            this.target = null;
        }

        protected void unbind(T activity) {
            titleBackView.setOnClickListener(null);
            activity.titleBack = null;
            activity.titleName = null;
            activity.lvBlu = null;
            activity.lvCloud = null;
        }
    }
}
