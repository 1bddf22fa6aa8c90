/*
 * Integer constants for the goods screen's display mode: normal, batch management or sorting.
 */
package com.dorronor.waimaibiz.activity

/**
 * 商品管理界面显示的样式
 */
class GoodsManagerShowType {
    companion object {
        /**普通*/
        const val SHOW_TYPE_NORMAL = 18

        /**批量管理*/
        const val SHOW_TYPE_BATCH = 19

        /**排序*/
        const val SHOW_TYPE_SORT = 20
    }


}
