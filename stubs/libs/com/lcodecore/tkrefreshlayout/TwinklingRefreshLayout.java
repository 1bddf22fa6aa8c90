// Stand-in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout, not served by any registry here):
// a FrameLayout around the content view; pulling down at the top of the content refreshes, pulling up at its
// bottom (or scrolling to the bottom with auto load more) loads more, and the listener is told.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TwinklingRefreshLayout extends FrameLayout {

    private final List<View> contentViews = new ArrayList<>();
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore = false;
    private boolean refreshing;
    private boolean loadingMore;

    private final int headHeight;
    private final int bottomHeight;
    private final int maxPull;
    private final int touchSlop;
    private float downY;
    /** 1 下拉刷新, -1 上拉加载, 0 无 */
    private int pullMode;
    private float offset;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // 自动加载更多: 内容滚动到底部时
            if (autoLoadMore && enableLoadmore && !refreshing && !loadingMore
                    && !canContentScroll(1) && canContentScroll(-1)) {
                beginLoadMore();
            }
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = (int) (60 * density);
        bottomHeight = (int) (50 * density);
        maxPull = (int) (120 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    public void setHeaderView(IHeaderView header) {
        if (headerView != null) {
            removeView(headerView.getView());
        }
        headerView = header;
        addView(header.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headHeight, Gravity.TOP));
        applyOffset();
    }

    public void setBottomView(IBottomView bottom) {
        if (bottomView != null) {
            removeView(bottomView.getView());
        }
        bottomView = bottom;
        addView(bottom.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomHeight, Gravity.BOTTOM));
        applyOffset();
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    /** 显示刷新头并回调 onRefresh */
    public void startRefresh() {
        refreshing = true;
        offset = headHeight;
        applyOffset();
        if (headerView != null) {
            headerView.startAnim();
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.reset();
        }
        if (!loadingMore) {
            offset = 0;
            applyOffset();
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottomView != null) {
            bottomView.reset();
        }
        if (!refreshing) {
            offset = 0;
            applyOffset();
        }
    }

    private void beginLoadMore() {
        loadingMore = true;
        offset = -bottomHeight;
        applyOffset();
        if (bottomView != null) {
            bottomView.startAnim();
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return decidePull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (pullMode == 0 && !decidePull(dy)) {
                    return true;
                }
                if (pullMode == 1) {
                    offset = Math.max(0, Math.min(maxPull, (dy - touchSlop) / 2));
                    if (headerView != null) {
                        headerView.onPullingDown(offset / headHeight);
                    }
                } else {
                    offset = -Math.max(0, Math.min(maxPull, (-dy - touchSlop) / 2));
                    if (bottomView != null) {
                        bottomView.onPullingUp(-offset / bottomHeight);
                    }
                }
                applyOffset();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullMode == 1 && offset >= headHeight) {
                    startRefresh();
                } else if (pullMode == -1 && -offset >= bottomHeight) {
                    beginLoadMore();
                } else if (pullMode != 0) {
                    offset = 0;
                    applyOffset();
                    if (headerView != null) {
                        headerView.reset();
                    }
                    if (bottomView != null) {
                        bottomView.reset();
                    }
                }
                pullMode = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 根据手指移动距离判断是否开始下拉 / 上拉 */
    private boolean decidePull(float dy) {
        if (refreshing || loadingMore) {
            return false;
        }
        if (dy > touchSlop && enableRefresh && !canContentScroll(-1)) {
            pullMode = 1;
        } else if (dy < -touchSlop && enableLoadmore && !canContentScroll(1)) {
            pullMode = -1;
        }
        return pullMode != 0;
    }

    private void applyOffset() {
        for (View content : contentViews) {
            content.setTranslationY(offset);
        }
        if (headerView != null) {
            View header = headerView.getView();
            header.setTranslationY(offset - headHeight);
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (bottomView != null) {
            View bottom = bottomView.getView();
            bottom.setTranslationY(bottomHeight + offset);
            bottom.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    private boolean canContentScroll(int direction) {
        for (View content : contentViews) {
            if (canScroll(content, direction)) {
                return true;
            }
        }
        return false;
    }

    /** 内容中任一可见的视图还能朝该方向滚动 */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
