/*
 * Puts the unread-dot image and the message text and time views of a MessageAdapter row into the
 * holder's fields, and returns an Unbinder that releases them.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // ivRed must be an ImageView and the other two must be TextViews; castView throws otherwise,
    // and findRequiredView throws when an id is absent.
    view = finder.findRequiredView(source, R.id.iv_red, "field 'ivRed'");
    target.ivRed = (ImageView) finder.castView(view, R.id.iv_red, "field 'ivRed'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = (TextView) finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tv_message_time, "field 'tvMessageTime'");
    target.tvMessageTime = (TextView) finder.castView(view, R.id.tv_message_time, "field 'tvMessageTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MessageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing twice throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Setting the fields to null means the holder no longer keeps the row's views.
      target.ivRed = null;
      target.tvMessage = null;
      target.tvMessageTime = null;
    }
  }
}
