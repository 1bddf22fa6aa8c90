/*
 * Adapts a Kotlin function taking a position and a SubCateInfoBean to BaseListener, passing each
 * onItemClick call straight through to that function.
 */
package com.dorronor.waimaibiz.activity

import com.common.listener.BaseListener
import com.dorronor.waimaibiz.model.SubCateInfoBean

internal class ClassificationEditActivitySamComCommonListenerBaseListenerClosure0(
    private val function: (itemPosition: Int, itemData: SubCateInfoBean) -> Unit
) : BaseListener<SubCateInfoBean> {

    override fun onItemClick(itemPosition: Int, itemData: SubCateInfoBean) {
        function(itemPosition, itemData)
    }
}
