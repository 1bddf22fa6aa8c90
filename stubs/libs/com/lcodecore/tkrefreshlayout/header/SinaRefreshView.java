// Stand-in for TwinklingRefreshLayout's SinaRefreshView (com.lcodecore.tkrefreshlayout, not served by any
// registry here): a header with an arrow, a spinner and the pull / release / refreshing text.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class SinaRefreshView extends LinearLayout implements IHeaderView {
    private final ImageView ivArrow;
    private final ProgressBar progressBar;
    private final TextView tvText;

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        ivArrow = new ImageView(context);
        addView(ivArrow, new LayoutParams(size, size));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(size, size));
        tvText = new TextView(context);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvText.setPadding(size / 2, 0, 0, 0);
        tvText.setText("下拉刷新");
        addView(tvText);
    }

    public void setArrowResource(int resId) {
        ivArrow.setImageResource(resId);
    }

    public void setTextColor(int color) {
        tvText.setTextColor(color);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction) {
        ivArrow.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        if (fraction >= 1f) {
            tvText.setText("释放刷新");
            ivArrow.setRotation(180);
        } else {
            tvText.setText("下拉刷新");
            ivArrow.setRotation(0);
        }
    }

    @Override
    public void startAnim() {
        ivArrow.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        tvText.setText("正在刷新...");
    }

    @Override
    public void reset() {
        ivArrow.setVisibility(VISIBLE);
        ivArrow.setRotation(0);
        progressBar.setVisibility(GONE);
        tvText.setText("下拉刷新");
    }
}
