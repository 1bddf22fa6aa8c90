// Stand-in for MultiStateView 2.x's SimpleMultiStateView (me.xdj.view, not served by any registry here):
// a MultiStateView with ready-made loading, empty and fail views (the fail view has a retry @id/button).
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleMultiStateView extends MultiStateView {

    public SimpleMultiStateView(Context context) {
        this(context, null);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStateLayout(STATE_LOADING, R.layout.msv_loading);
        setStateLayout(STATE_EMPTY, R.layout.msv_empty);
        setStateLayout(STATE_FAIL, R.layout.msv_fail);
    }
}
