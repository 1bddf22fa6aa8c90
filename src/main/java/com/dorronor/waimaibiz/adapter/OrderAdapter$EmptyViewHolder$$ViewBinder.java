/*
 * Binds the views of an OrderAdapter.EmptyViewHolder to its fields and later clears them. bind
 * looks up each of the twelve required views by resource id within source. It casts each one to
 * the type of its field, stores it on the holder and then returns an InnerUnbinder that keeps the
 * same holder. The first unbind call on that object sets all twelve fields back to null, and any
 * later call throws. Because createUnbinder is the only place the unbinder is built, a subclass
 * can supply its own.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

/**
 * The type bound T is EmptyViewHolder or a subclass, so the fields assigned below must be visible
 * on that class from this package.
 */
public class OrderAdapter$EmptyViewHolder$$ViewBinder<T extends OrderAdapter.EmptyViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is built before any lookup. If a lookup throws, bind exits without
        // returning it, and fields set on earlier lines keep their views.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when source holds no view with this id, and castView throws when
        // the view is not a Button. Either way the error message carries the "field 'btReload'"
        // text, and bind stops here instead of leaving the field null.
        target.btReload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_reload, "field 'btReload'"), R.id.bt_reload, "field 'btReload'");
        target.ivAutoReceiveOrder = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_auto_receive_order, "field 'ivAutoReceiveOrder'"), R.id.iv_auto_receive_order, "field 'ivAutoReceiveOrder'");
        target.ivPrintTag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_print_tag, "field 'ivPrintTag'"), R.id.iv_print_tag, "field 'ivPrintTag'");
        target.tvVoiceIgnore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_voice_ignore, "field 'tvVoiceIgnore'"), R.id.tv_voice_ignore, "field 'tvVoiceIgnore'");
        target.tvPrintSetting = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_print_setting, "field 'tvPrintSetting'"), R.id.tv_print_setting, "field 'tvPrintSetting'");
        target.tvPrintIgnore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_print_ignore, "field 'tvPrintIgnore'"), R.id.tv_print_ignore, "field 'tvPrintIgnore'");
        target.tvPushIgnore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_push_ignore, "field 'tvPushIgnore'"), R.id.tv_push_ignore, "field 'tvPushIgnore'");
        target.tvPushSetting = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_push_setting, "field 'tvPushSetting'"), R.id.tv_push_setting, "field 'tvPushSetting'");
        target.clPush = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_push, "field 'clPush'"), R.id.cl_push, "field 'clPush'");
        target.clPrint = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_print, "field 'clPrint'"), R.id.cl_print, "field 'clPrint'");
        target.clVoice = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_voice, "field 'clVoice'"), R.id.cl_voice, "field 'clVoice'");
        target.flSetting = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_setting, "field 'flSetting'"), R.id.fl_setting, "field 'flSetting'");
        return unbinder;
    }

    /**
     * The single factory for the unbinder, so a subclass can return an InnerUnbinder subclass that
     * also clears fields of its own.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OrderAdapter.EmptyViewHolder> implements Unbinder {
        /**
         * Non-null only while the binding is live. It is cleared after the first unbind, and that
         * null is how a repeated call is detected.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // On a second call target is already null, so control reaches the throw below and no
            // fields are cleared twice.
            if (target != null) {
                unbind(target);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }

        /**
         * Runs while this.target still holds the holder, so an override that calls super sees the
         * bound state. It nulls each of the twelve fields that bind set.
         */
        protected void unbind(T target) {
            target.btReload = null;
            target.ivAutoReceiveOrder = null;
            target.ivPrintTag = null;
            target.tvVoiceIgnore = null;
            target.tvPrintSetting = null;
            target.tvPrintIgnore = null;
            target.tvPushIgnore = null;
            target.tvPushSetting = null;
            target.clPush = null;
            target.clPrint = null;
            target.clVoice = null;
            target.flSetting = null;
        }
    }
}
