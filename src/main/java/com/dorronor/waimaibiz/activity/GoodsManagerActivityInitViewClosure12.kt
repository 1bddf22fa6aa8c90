/*
 * Click handler that, after the user confirms a dialog, saves the goods order currently shown.
 */
package com.dorronor.waimaibiz.activity

import android.view.View
import com.dorronor.waimaibiz.R

/**
 * 保存排序的点击事件
 */
internal class GoodsManagerActivityInitViewClosure12(private val activity: GoodsManagerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showDialog(activity.getString(R.string.是否保存排序)) {
            // The filter always returns true, so every goods id the adapter holds is requested.
            activity.goodsManagerViewModel.requestSortGoods(
                    activity,
                    activity.goodsListAdapter.getGoodsIds { true })
        }
    }
}
