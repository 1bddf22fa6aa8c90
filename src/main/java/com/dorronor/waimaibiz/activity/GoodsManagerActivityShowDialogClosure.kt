/*
 * Dialog button listener that only dismisses the dialog; a null dialog is ignored.
 */
package com.dorronor.waimaibiz.activity

import android.content.DialogInterface

/**
 * 对话框关闭的点击事件
 */
internal object GoodsManagerActivityShowDialogClosure : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

}
