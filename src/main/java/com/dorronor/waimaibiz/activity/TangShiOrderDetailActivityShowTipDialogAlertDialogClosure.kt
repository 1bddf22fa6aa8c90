/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.dorronor.waimaibiz.activity

import android.content.DialogInterface

object TangShiOrderDetailActivityShowTipDialogAlertDialogClosure : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, v: Int) = di.dismiss()
}
