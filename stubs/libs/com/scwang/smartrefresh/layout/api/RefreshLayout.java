// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout, not served by any registry here):
// the refresh layout as its listeners and creators see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** 设置主题颜色: 第一个为背景色, 第二个为文字色 */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
