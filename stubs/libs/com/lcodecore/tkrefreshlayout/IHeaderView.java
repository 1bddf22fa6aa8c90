// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by any registry here):
// the header view contract of the refresh layout.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** 下拉中, fraction = 下拉距离 / 头部高度 */
    void onPullingDown(float fraction);

    /** 开始刷新 */
    void startAnim();

    /** 刷新结束, 回到初始状态 */
    void reset();
}
