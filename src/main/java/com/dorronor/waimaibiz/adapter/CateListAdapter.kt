/*
 * Shows a single-selection category list, marking the chosen row through the view's selected
 * state. A tap on another row notifies the inherited listener, moves the selection and rebinds
 * every row so the old mark clears. Tapping the already-selected row notifies nobody.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.widget.TextView

import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean

class CateListAdapter(context: Context) : BaseRvAdapter<GoodsManagerItemsBean>(context) {

    private var selectIndex = 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        holder.getView<TextView>(R.id.tv_name).setText(item.title)
        holder.itemView.isSelected = selectIndex == position
        holder.itemView.setOnClickListener {
            listener?.run {
                if (selectIndex != position) onItemClick(position, item)
            }
            selectIndex = position
            notifyDataSetChanged()
        }
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_classification_layout
    }

    /**
     * Returns null when the index is out of range, for example with an empty list, where
     * selectIndex 0 equals size 0.
     */
    fun getSelectedItem(): GoodsManagerItemsBean? {
        return if (selectIndex < data.size) data[selectIndex] else null
    }

}
