// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout, not served by any registry here):
// builds the header of every layout that was given none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
