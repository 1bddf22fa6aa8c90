/*
 * Click handler that, after confirmation, puts the selected goods on sale; the dialog text
 * includes how many are selected.
 */
package com.dorronor.waimaibiz.activity

import android.view.View
import com.dorronor.waimaibiz.R

/**
 * 上架商品的点击事件
 */
internal class GoodsManagerActivityInitViewClosure13(private val activity: GoodsManagerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selectGoodsList = activity.getSelectedGoodsIds()
        // No selection means no dialog and no request.
        if (selectGoodsList.isEmpty()) return

        activity.showDialog(activity.getString(R.string.是否上架format, selectGoodsList.size)) {
            activity.goodsManagerViewModel.requestChangeGoodsStatus(activity, selectGoodsList, status = "1")
        }
    }
}
