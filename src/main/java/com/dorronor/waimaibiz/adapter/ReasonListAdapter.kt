/*
 * Shows a list of reason strings in which a tap makes that entry the single selection, marked
 * through the selected state of its icon, and getSelectedReason returns that entry.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R

class ReasonListAdapter(context: Context) : BaseRvAdapter<String>(context) {


    /**
     * The value -1 means nothing is chosen yet, and getSelectedReason returns null in that state.
     */
    private var selectIndex = -1

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_reason_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        holder.getView<TextView>(R.id.tv_name).text = data[position]
        holder.getView<ImageView>(R.id.iv_select).isSelected = position == selectIndex

        holder.itemView.setOnClickListener {
            // Stores the bind-time position; the full refresh clears the old mark and draws the
            // new one.
            selectIndex = position
            notifyDataSetChanged()
        }
    }

    fun getSelectedReason(): String? = if (selectIndex >= 0) data[selectIndex] else null
}
