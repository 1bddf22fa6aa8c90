/*
 * Connects the activity's fields and click handling to the inflated layout, and later removes that
 * connection. bind looks up each required view by id in the source, casts it to the type of the
 * target's field and stores it there. For the eight clickable views it also installs a listener
 * that forwards to the target's onViewClicked. Those eight views are recorded in an InnerUnbinder,
 * which bind returns; calling its unbind once removes the listeners and nulls every bound field.
 * So bind must run before unbind, and unbind may run only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

/**
 * The generic bound ties this binder to AddOrModifyClassify and its subclasses, and the
 * package-private fields it assigns are reachable because both classes share a package.
 */
public class AddOrModifyClassify$$ViewBinder<T extends AddOrModifyClassify> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so that each clickable view can be recorded in it as soon as it is found;
        // the overridable createUnbinder lets a subclass supply its own unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Throws if the id is absent from the source; the description string names the field and
        // method so the failure points at what is missing. The title_back, right_tv and title_name
        // ids come from the com.dida.shop R class, and the others from the app's own R.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        unbinder.titleBackView = view;
        // Every listener forwards to the same onViewClicked, which tells the views apart by id;
        // the debouncing base class drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
        target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
        unbinder.rightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The input fields get no listener, so they are not recorded in the unbinder, and unbind
        // only nulls their field.
        target.etClassfyName = finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_classfy_name, "field 'etClassfyName'"), com.dorronor.waimaibiz.R.id.et_classfy_name, "field 'etClassfyName'");
        target.etSortNum = finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_sort_num, "field 'etSortNum'"), com.dorronor.waimaibiz.R.id.et_sort_num, "field 'etSortNum'");
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_custom_display, "field 'tvCustomDisplay' and method 'onViewClicked'");
        target.tvCustomDisplay = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_custom_display, "field 'tvCustomDisplay'");
        unbinder.tvCustomDisplayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_no_display, "field 'tvNoDisplay' and method 'onViewClicked'");
        target.tvNoDisplay = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_no_display, "field 'tvNoDisplay'");
        unbinder.tvNoDisplayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_all_display, "field 'tvAllDisplay' and method 'onViewClicked'");
        target.tvAllDisplay = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_all_display, "field 'tvAllDisplay'");
        unbinder.tvAllDisplayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_start_time, "field 'tvStartTime'");
        unbinder.tvStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_end_time, "field 'tvEndTime'");
        unbinder.tvEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_save, "field 'bt_save' and method 'onViewClicked'");
        target.bt_save = finder.castView(view, com.dorronor.waimaibiz.R.id.bt_save, "field 'bt_save'");
        unbinder.btSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textView17 = finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.textView17, "field 'textView17'"), com.dorronor.waimaibiz.R.id.textView17, "field 'textView17'");
        target.constraintLayout = finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.constraintLayout, "field 'constraintLayout'"), com.dorronor.waimaibiz.R.id.constraintLayout, "field 'constraintLayout'");
        target.titleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        // The returned unbinder keeps a reference to the target until unbind is called.
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the target plus each view that received a click listener, so that unbind can detach
     * those listeners as well as null the fields.
     */
    protected static class InnerUnbinder<T extends AddOrModifyClassify> implements Unbinder {
        /**
         * Nulled after the first unbind, and that null is what rejects a second call.
         */
        private T target;

        View btSaveView;

        View rightTvView;

        View titleBackView;

        View tvAllDisplayView;

        View tvCustomDisplayView;

        View tvEndTimeView;

        View tvNoDisplayView;

        View tvStartTimeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of touching fields that are already null.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.unbind(this.target);
            // Cleared after the fields are reset, so this unbinder no longer references the
            // target.
            this.target = null;
        }

        /**
         * Reverses bind in the same order: the listener is removed from the stored view, then the
         * matching field is nulled. Fields without a listener are only nulled. It is overridable
         * so a subclass can clear extra bindings.
         */
        protected void unbind(T target) {
            this.titleBackView.setOnClickListener(null);
            target.titleBack = null;
            this.rightTvView.setOnClickListener(null);
            target.rightTv = null;
            target.etClassfyName = null;
            target.etSortNum = null;
            this.tvCustomDisplayView.setOnClickListener(null);
            target.tvCustomDisplay = null;
            this.tvNoDisplayView.setOnClickListener(null);
            target.tvNoDisplay = null;
            this.tvAllDisplayView.setOnClickListener(null);
            target.tvAllDisplay = null;
            this.tvStartTimeView.setOnClickListener(null);
            target.tvStartTime = null;
            this.tvEndTimeView.setOnClickListener(null);
            target.tvEndTime = null;
            this.btSaveView.setOnClickListener(null);
            target.bt_save = null;
            target.textView17 = null;
            target.constraintLayout = null;
            target.titleName = null;
        }
    }
}
