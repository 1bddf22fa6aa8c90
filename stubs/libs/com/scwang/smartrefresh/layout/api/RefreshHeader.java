// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout, not served by any registry here):
// a refresh header shown above the content while pulling down / refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshState state);
}
