package com.dorronor.waimaibiz.adapter

import android.content.DialogInterface
import android.view.View
import com.common.bleutils.ValueStoreUtil

class CommonOrderAdapterBindEmptyViewStateClosure5(val adapter: CommonOrderAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Confirming hides the print setting warning for the rest of this session
        adapter.showTipDialog(DialogInterface.OnClickListener { dialog, _ ->
            ValueStoreUtil.getInstance().putValueInMemory("ignorePrintSetting", true)
            // Runs after the flag is stored, so rows rebound here already see the warning
            // dismissed.
            adapter.notifyDataSetChanged()
            dialog.dismiss()
        })
    }
}
