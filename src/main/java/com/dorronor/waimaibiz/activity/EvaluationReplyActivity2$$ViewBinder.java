/*
 * Looks up each required view in the source by its resource id, casts it to the type of the
 * matching field and stores it on the target activity. It then returns an unbinder that later sets
 * those same fields back to null. The activity must have its layout set before bind runs, because
 * every lookup here is required and a missing id fails the bind.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

/**
 * Binds sixteen view fields of the activity and hands back the unbinder that releases them.
 */
public class EvaluationReplyActivity2$$ViewBinder<T extends EvaluationReplyActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it holds the same target whose fields are filled below, and
    // it is returned once every field is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field, so a failed lookup or a failed cast reports which
    // field and id were at fault.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack'");
    target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (TextView) finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = (AppCompatRatingBar) finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation'");
    target.tvEvaluation = (TextView) finder.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'");
    view = finder.findRequiredView(source, R.id.rv_picture, "field 'rvPicture'");
    target.rvPicture = (RecyclerView) finder.castView(view, R.id.rv_picture, "field 'rvPicture'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.et_reply, "field 'etReply'");
    target.etReply = (EditText) finder.castView(view, R.id.et_reply, "field 'etReply'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'tvTextCount'");
    target.tvTextCount = (TextView) finder.castView(view, R.id.tv_text_count, "field 'tvTextCount'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm'");
    target.btConfirm = (Button) finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view = finder.findRequiredView(source, R.id.nsv_list, "field 'nsvList'");
    target.nsvList = (NestedScrollView) finder.castView(view, R.id.nsv_list, "field 'nsvList'");
    view = finder.findRequiredView(source, R.id.msv_multiple, "field 'msvMultiple'");
    target.msvMultiple = (SimpleMultiStateView) finder.castView(view, R.id.msv_multiple, "field 'msvMultiple'");
    view = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.contentContainer = (ConstraintLayout) finder.castView(view, R.id.content_container, "field 'contentContainer'");
    view = finder.findRequiredView(source, R.id.tag1, "field 'tag1'");
    target.tag1 = (TextView) finder.castView(view, R.id.tag1, "field 'tag1'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder that also clears extra fields, while bind
   * stays unchanged.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the bound activity only until unbind is called.
   */
  protected static class InnerUnbinder<T extends EvaluationReplyActivity2> implements Unbinder {
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a second call always throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer keeps the activity or its views
      // reachable.
      target = null;
    }
    /**
     * Clears exactly the sixteen fields that bind assigns, so the activity drops its view
     * references; a new field added to bind must also be added here.
     */
    protected void unbind(final T target) {
      target.ibBack = null;
      target.tvTitle = null;
      target.tvRightText = null;
      target.ivHead = null;
      target.tvName = null;
      target.rbStar = null;
      target.tvEvaluation = null;
      target.rvPicture = null;
      target.tvTime = null;
      target.etReply = null;
      target.tvTextCount = null;
      target.btConfirm = null;
      target.nsvList = null;
      target.msvMultiple = null;
      target.contentContainer = null;
      target.tag1 = null;
    }
  }
}
