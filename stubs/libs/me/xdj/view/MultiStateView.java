// Stand-in for MultiStateView 2.x (me.xdj.view, not served by any registry here): a FrameLayout that shows
// either its content (the children from the layout) or a view for the loading / empty / fail state, inflated
// the first time that state is shown, telling the OnInflateListener about it.
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {
    public static final int STATE_CONTENT = 10001;
    public static final int STATE_LOADING = 10002;
    public static final int STATE_EMPTY = 10003;
    public static final int STATE_FAIL = 10004;

    private final SparseIntArray stateLayouts = new SparseIntArray();
    private final SparseArray<View> stateViews = new SparseArray<>();
    /** 布局中的子 View 都放进这个容器, 作为内容视图整体显示 / 隐藏 */
    private FrameLayout contentContainer;
    private int viewState = STATE_CONTENT;
    private OnInflateListener onInflateListener;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 设置某个状态要显示的布局 */
    protected void setStateLayout(int state, int layoutRes) {
        stateLayouts.put(state, layoutRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentContainer = new FrameLayout(getContext());
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            removeViewAt(0);
            contentContainer.addView(child, lp);
        }
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showState();
    }

    public void setOnInflateListener(OnInflateListener listener) {
        onInflateListener = listener;
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        if (state != STATE_CONTENT && stateViews.get(state) == null && stateLayouts.indexOfKey(state) >= 0) {
            View view = LayoutInflater.from(getContext()).inflate(stateLayouts.get(state), this, false);
            stateViews.put(state, view);
            addView(view);
            if (onInflateListener != null) {
                onInflateListener.onInflate(state, view);
            }
        }
        showState();
    }

    private void showState() {
        if (contentContainer != null) {
            contentContainer.setVisibility(viewState == STATE_CONTENT ? VISIBLE : GONE);
        }
        for (int i = 0; i < stateViews.size(); i++) {
            stateViews.valueAt(i).setVisibility(stateViews.keyAt(i) == viewState ? VISIBLE : GONE);
        }
    }

    public interface OnInflateListener {
        void onInflate(int viewState, View view);
    }
}
