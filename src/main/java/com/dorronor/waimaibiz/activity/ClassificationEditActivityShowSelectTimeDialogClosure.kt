/*
 * Time picker confirm listener that writes the chosen start and end times into one time row's text
 * views.
 */
package com.dorronor.waimaibiz.activity

import android.view.View
import android.widget.TextView
import com.dida.shop.R
import com.dorronor.waimaibiz.dialog.TimePickerDialog
import com.dorronor.waimaibiz.model.TimeInfoBean

internal class ClassificationEditActivityShowSelectTimeDialogClosure(private val timeItemView: View) : TimePickerDialog.OnConfirmListener {
    override fun onConfirm(startTime: String?, endTime: String?) {
        timeItemView.findViewById<TextView>(R.id.tvStartTime).text = startTime
        timeItemView.findViewById<TextView>(R.id.tvEndTime).text = endTime

        // When the row's tag holds a TimeInfoBean, its stime and ltime fields get the same values.
        // Any other tag leaves only the displayed text changed.
        val timeInfo = timeItemView.tag as? TimeInfoBean
        timeInfo?.apply {
            stime = startTime
            ltime = endTime
        }
    }
}
