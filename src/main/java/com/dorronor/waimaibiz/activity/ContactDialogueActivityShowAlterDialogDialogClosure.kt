/*
 * Positive-button click listener that runs the optional action and then dismisses the dialog that
 * raised the click.
 */
package com.dorronor.waimaibiz.activity

import android.content.DialogInterface

internal class ContactDialogueActivityShowAlterDialogDialogClosure(
    private val positiveAction: (() -> Unit)?
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        positiveAction?.invoke()
        di!!.dismiss()
    }
}
