// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout, not served by any registry here):
// what the classic header and footer share: a spinner beside a state text, coloured by the primary colours.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ClassicsView extends LinearLayout {
    protected final ProgressBar progressBar;
    private final TextView tvTitle;

    protected ClassicsView(Context context, AttributeSet attrs, String idleText) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(size, size));
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setPadding(size / 2, 0, 0, 0);
        tvTitle.setText(idleText);
        addView(tvTitle);
    }

    public View getView() {
        return this;
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            tvTitle.setTextColor(colors[1]);
        }
    }

    /** Shows the spinner while busy, with the state's text. */
    protected void show(boolean busy, String text) {
        progressBar.setVisibility(busy ? VISIBLE : GONE);
        tvTitle.setText(text);
    }
}
