/*
 * Click listener that runs the optional negative action, if one is set, and then dismisses the
 * dialog that was clicked.
 */
package com.dorronor.waimaibiz.activity

import android.content.DialogInterface

internal class ContactDialogueActivityShowAlterDialogInlinedApplyLambda1(
    private val negativeText: Int?,
    private val negativeAction: (() -> Unit)?
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        negativeAction?.invoke()
        di!!.dismiss()
    }
}
