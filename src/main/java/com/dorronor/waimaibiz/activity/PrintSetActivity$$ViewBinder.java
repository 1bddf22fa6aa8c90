/*
 * Connects PrintSetActivity's view fields to the inflated layout and returns an object that undoes
 * that link. bind looks up each view by id, fails if one is absent, casts it into the matching
 * field on the target, and adds debounced click listeners to the right text view and the back
 * button. Both listeners forward to target.onClick. The returned InnerUnbinder keeps those two
 * clickable views so that unbind can detach their listeners and null the fields.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

public class PrintSetActivity$$ViewBinder<T extends PrintSetActivity> implements ViewBinder<T> {
  /**
   * The title, right text and back ids come from the com.dida.shop resource class and the rest
   * come from the app's own R, so the layout must hold views under both sets of ids or
   * findRequiredView fails.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tbBluetoothPrint = (ToggleButton) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tb_bluetooth_print, "field 'tbBluetoothPrint'"), com.dorronor.waimaibiz.R.id.tb_bluetooth_print, "field 'tbBluetoothPrint'");
    target.tbCloudPrint = (ToggleButton) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tb_cloud_print, "field 'tbCloudPrint'"), com.dorronor.waimaibiz.R.id.tb_cloud_print, "field 'tbCloudPrint'");
    target.deviceLv = (ListView) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.device_lv, "field 'deviceLv'"), com.dorronor.waimaibiz.R.id.device_lv, "field 'deviceLv'");
    target.lvCloud = (ListView) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.lv_cloud, "field 'lvCloud'"), com.dorronor.waimaibiz.R.id.lv_cloud, "field 'lvCloud'");
    target.llNoData = (LinearLayout) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_no_data, "field 'llNoData'"), com.dorronor.waimaibiz.R.id.ll_no_data, "field 'llNoData'");
    target.btSearch = (Button) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_search, "field 'btSearch'"), com.dorronor.waimaibiz.R.id.bt_search, "field 'btSearch'");
    target.rlDevice = (RelativeLayout) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.rl_device, "field 'rlDevice'"), com.dorronor.waimaibiz.R.id.rl_device, "field 'rlDevice'");
    View view;
    // One lookup serves both the field and the listener, and the view is also kept on the unbinder
    // so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back button has no field on the target and only its listener is bound, so
    // unbinder.titleBackView is the only reference to it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind so that a second call can be detected, and holds the two views
   * whose listeners must be cleared.
   */
  protected static class InnerUnbinder<T extends PrintSetActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes any repeated unbind throw instead of touching the
     * activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept apart from the final unbind() so a subclass can clear more fields. It nulls each bound
     * field and drops both click listeners so the views no longer call into the activity.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tbBluetoothPrint = null;
      target.tbCloudPrint = null;
      target.deviceLv = null;
      target.lvCloud = null;
      target.llNoData = null;
      target.btSearch = null;
      target.rlDevice = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
