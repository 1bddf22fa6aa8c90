// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout, not served by any registry here):
// the states the layout passes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
