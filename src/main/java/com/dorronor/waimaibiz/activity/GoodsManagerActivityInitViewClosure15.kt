/*
 * Click handler that, after confirmation, marks the selected goods as sold out; the dialog text
 * includes the selection count.
 */
package com.dorronor.waimaibiz.activity

import android.view.View
import com.dorronor.waimaibiz.R

/**
 * 沽清商品的点击事件
 */
internal class GoodsManagerActivityInitViewClosure15(private val activity: GoodsManagerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selectGoodsList = activity.getSelectedGoodsIds()
        // No selection means no dialog and no request.
        if (selectGoodsList.isEmpty()) return

        activity.showDialog(activity.getString(R.string.是否沽清format, selectGoodsList.size)) {
            activity.goodsManagerViewModel.requestGuqingGoods(activity, selectGoodsList)
        }
    }
}
