/*
 * Show listener that recolors the negative and positive button text of the given AlertDialog.
 */
package com.dorronor.waimaibiz.activity

import android.app.AlertDialog
import android.content.DialogInterface

internal class ContactDialogueActivityShowAlterDialogClosure(
    private val dialog: AlertDialog,
    private val negativeColor: Int,
    private val positiveColor: Int
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        // AlertDialog buttons can only be fetched once the dialog exists, so the colors are set on
        // show.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeColor)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor)
    }
}
