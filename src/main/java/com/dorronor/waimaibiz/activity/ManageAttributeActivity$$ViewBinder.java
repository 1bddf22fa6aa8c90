/*
 * Binds five views of a ManageAttributeActivity into its fields and wires three of them (back
 * button, right-hand text and create button) to the activity's onViewClicked through debouncing
 * listeners, which drop rapid repeated clicks. The returned unbinder keeps those three views so it
 * can remove their listeners before nulling the activity's fields. bind must run after the
 * activity's content view is set.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class ManageAttributeActivity$$ViewBinder<T extends ManageAttributeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
        // The view is kept in the unbinder as well, so unbind can remove the listener even though
        // it nulls the activity's field.
        unbinder.ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same method, which tells them apart by view
                // id.
                target.onViewClicked(p0);
            }
        });
        // tvTitle and llContainer get no listener, so the unbinder keeps no reference to them.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
        target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
        unbinder.tvRightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
        target.btnCreate = finder.castView(view, R.id.btn_create, "field 'btnCreate'");
        unbinder.btnCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
        target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

@SuppressWarnings("UnusedParameters")
    protected static class InnerUnbinder<T extends ManageAttributeActivity> implements Unbinder {
    private T target;

    /**
     * Set only by bind; unbind(T) calls methods on these, so it needs bind to have run on this
     * unbinder first.
     */
    View ibBackView;
    View tvRightTextView;
    View btnCreateView;
    protected InnerUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        // Single use: target is nulled below, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        target = null;
    }

    protected void unbind(T target) {
        // Each listener is removed before the matching field is cleared, so the view no longer
        // calls back into the activity.
        ibBackView.setOnClickListener(null);
        target.ibBack = null;
        target.tvTitle = null;
        tvRightTextView.setOnClickListener(null);
        target.tvRightText = null;
        btnCreateView.setOnClickListener(null);
        target.btnCreate = null;
        target.llContainer = null;
    }
    }
}
