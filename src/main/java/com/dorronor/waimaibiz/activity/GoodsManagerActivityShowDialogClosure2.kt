/*
 * Confirm-button listener that dismisses the dialog first, then runs the optional action; a null
 * action only closes it.
 */
package com.dorronor.waimaibiz.activity

import android.content.DialogInterface

/**
 * 对话框的确定按钮点击事件
 */
internal class GoodsManagerActivityShowDialogClosure2(private val confirmAction: (() -> Unit)?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        confirmAction?.invoke()
    }
}
