// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by any registry here):
// the bottom (load more) view contract of the refresh layout.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    /** 上拉中, fraction = 上拉距离 / 底部高度 */
    void onPullingUp(float fraction);

    /** 开始加载 */
    void startAnim();

    /** 加载结束, 回到初始状态 */
    void reset();
}
