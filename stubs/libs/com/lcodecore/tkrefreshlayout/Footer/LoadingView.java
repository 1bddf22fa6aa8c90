// Stand-in for TwinklingRefreshLayout's Footer.LoadingView (com.lcodecore.tkrefreshlayout, not served by any
// registry here): a footer showing a spinner while more items load.
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class LoadingView extends FrameLayout implements IBottomView {
    private final ProgressBar progressBar;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(INVISIBLE);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction) {
        progressBar.setVisibility(fraction >= 1f ? VISIBLE : INVISIBLE);
    }

    @Override
    public void startAnim() {
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void reset() {
        progressBar.setVisibility(INVISIBLE);
    }
}
