package com.dorronor.waimaibiz.activity

import com.common.listener.BaseListener

internal class ClassificationEditActivitySamComCommonListenerBaseListenerClosure0(
    private val function: (itemPosition: Int, itemData: Any?) -> Unit
) : BaseListener {

    override fun onItemClick(itemPosition: Int, itemData: Any?) {
        function(itemPosition, itemData)
    }
}
