// Stand-in for Android-PickerView 2.1's BasePickerView (com.bigkoo.pickerview, not served by any registry
// here): a dimmed overlay added to the activity's content, with a bottom panel holding a bar
// (取消 / title / 确定) and the pickers' wheels.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BasePickerView {
    protected final Context context;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    /** 放滚轮的横向容器 */
    protected final LinearLayout wheelsLayout;
    private final TextView tvTitle;
    private boolean cancelable;

    public BasePickerView(Context context) {
        this.context = context;
        decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        float density = context.getResources().getDisplayMetrics().density;

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (cancelable) {
                dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        int barHeight = (int) (44 * density);
        TextView btnCancel = barText("取消", density);
        btnCancel.setOnClickListener(v -> dismiss());
        bar.addView(btnCancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight));
        tvTitle = barText("", density);
        tvTitle.setTextColor(0xFF000000);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, barHeight, 1));
        TextView btnSubmit = barText("确定", density);
        btnSubmit.setOnClickListener(v -> {
            onSubmit();
            dismiss();
        });
        bar.addView(btnSubmit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight));
        panel.addView(bar);

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        panel.addView(wheelsLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        rootView.addView(panel, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView barText(String text, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF057DFF);
        int pad = (int) (16 * density);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** 点击 确定 时调用, 子类回调所选的值 */
    protected void onSubmit() {
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        decorView.addView(rootView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        decorView.removeView(rootView);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /** 为 true 时点击外部阴影关闭 */
    public BasePickerView setCancelable(boolean isCancelable) {
        cancelable = isCancelable;
        return this;
    }
}
