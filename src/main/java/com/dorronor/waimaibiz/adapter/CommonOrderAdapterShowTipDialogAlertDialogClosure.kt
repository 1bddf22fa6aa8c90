/*
 * Dialog button handler that just dismisses the dialog; a null dialog throws.
 */
package com.dorronor.waimaibiz.adapter

import android.content.DialogInterface

object CommonOrderAdapterShowTipDialogAlertDialogClosure : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
