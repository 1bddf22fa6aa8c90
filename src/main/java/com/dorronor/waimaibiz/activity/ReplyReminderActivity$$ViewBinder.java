/*
 * Binds ReplyReminderActivity's layout views to its seven fields and routes clicks on two of them,
 * the back view and the keep button, to the activity's onClick. bind looks up each view by id and
 * casts it into its field. The two clickable views are also kept in an InnerUnbinder, which later
 * removes their listeners and nulls every field, once only.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

public class ReplyReminderActivity$$ViewBinder<T extends ReplyReminderActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup provides both the titleBack field and the view that receives the click listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap on keep does not post
    // the reply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.rbOne = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.rb_one, "field 'rbOne'"), com.dorronor.waimaibiz.R.id.rb_one, "field 'rbOne'");
    target.rbTwo = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.rb_two, "field 'rbTwo'"), com.dorronor.waimaibiz.R.id.rb_two, "field 'rbTwo'");
    // Only the field is bound here. The activity attaches its own check-change listener in
    // initData.
    target.radioGroup = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.radio_group, "field 'radioGroup'"), com.dorronor.waimaibiz.R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, com.dorronor.waimaibiz.R.id.bt_keep, "field 'btKeep'");
    unbinder.keepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReplyContent = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_reply_content, "field 'etReplyContent'"), com.dorronor.waimaibiz.R.id.et_reply_content, "field 'etReplyContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReplyReminderActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private T target;

    View titleBackView;

    View keepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Calling unbind a second time throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the stored views before the fields are nulled, in the same
      // order as bind.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.rbOne = null;
      target.rbTwo = null;
      target.radioGroup = null;
      keepView.setOnClickListener(null);
      target.btKeep = null;
      target.etReplyContent = null;
    }
  }
}
