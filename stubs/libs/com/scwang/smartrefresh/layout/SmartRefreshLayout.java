// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout, not served by any registry here):
// a FrameLayout around the content view with a header and a footer; pulling down at the top of the content
// (or autoRefresh()) refreshes, pulling up at its bottom (or scrolling to it) loads more, and the listeners are told.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final List<View> contentViews = new ArrayList<>();
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int[] primaryColors;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    /** 是否手动设置过 setEnableLoadMore, 否则设置加载监听即开启加载 */
    private boolean manualLoadMore = false;
    private RefreshState state = RefreshState.None;

    private final int headerHeight;
    private final int footerHeight;
    private final int maxPull;
    private final int touchSlop;
    private float downY;
    /** 1 下拉, -1 上拉, 0 无 */
    private int pullMode;
    private float offset;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // 内容滚动到底部时自动加载更多 (1.x 默认开启)
            if (enableLoadMore && state == RefreshState.None
                    && !canContentScroll(1) && canContentScroll(-1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        maxPull = (int) (150 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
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
        if (refreshHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (refreshFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        addView(header.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
        }
        applyOffset();
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter.getView());
        }
        refreshFooter = footer;
        addView(footer.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM));
        if (primaryColors != null) {
            footer.setPrimaryColors(primaryColors);
        }
        applyOffset();
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        primaryColors = colors;
        if (refreshHeader != null) {
            refreshHeader.setPrimaryColors(colors);
        }
        if (refreshFooter != null) {
            refreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    /** 显示刷新头并回调刷新监听, 正在刷新或加载时不做处理; 还没显示到窗口上时 (如 onCreate 里) 如原库一样延后刷新 */
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        if (!isAttachedToWindow()) {
            post(this::autoRefresh);
            return true;
        }
        startRefresh();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing || state == RefreshState.PullDownToRefresh
                || state == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.None);
            offset = 0;
            applyOffset();
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading || state == RefreshState.PullUpToLoad
                || state == RefreshState.ReleaseToLoad) {
            setState(RefreshState.None);
            offset = 0;
            applyOffset();
        }
        return this;
    }

    private void startRefresh() {
        offset = headerHeight;
        setState(RefreshState.Refreshing);
        applyOffset();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        offset = -footerHeight;
        setState(RefreshState.Loading);
        applyOffset();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState newState) {
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(newState);
        }
        if (refreshFooter != null) {
            refreshFooter.onStateChanged(newState);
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
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    offset = -Math.max(0, Math.min(maxPull, (-dy - touchSlop) / 2));
                    setState(-offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                applyOffset();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (pullMode != 0) {
                    offset = 0;
                    setState(RefreshState.None);
                    applyOffset();
                }
                pullMode = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 根据手指移动距离判断是否开始下拉 / 上拉 */
    private boolean decidePull(float dy) {
        if (state != RefreshState.None) {
            return false;
        }
        if (dy > touchSlop && enableRefresh && !canContentScroll(-1)) {
            pullMode = 1;
        } else if (dy < -touchSlop && enableLoadMore && !canContentScroll(1)) {
            pullMode = -1;
        }
        return pullMode != 0;
    }

    private void applyOffset() {
        for (View content : contentViews) {
            content.setTranslationY(offset);
        }
        if (refreshHeader != null) {
            View header = refreshHeader.getView();
            header.setTranslationY(offset - headerHeight);
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (refreshFooter != null) {
            View footer = refreshFooter.getView();
            footer.setTranslationY(footerHeight + offset);
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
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
