/*
 * Lists categories in one of two modes. Edit mode shows an edit icon whose tap goes to the
 * inherited item-click listener, and sort mode shows a handle that starts a drag on long press.
 * onMove reorders data as rows are dragged, so getCateIds returns category ids in on-screen order.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.utils.ItemTouchCallBack

import java.util.Collections

class CateInfoListAdapter(context: Context) : BaseRvAdapter<CateInfoBean>(context),
        ItemTouchCallBack.OnItemTouchListener {

    companion object {
        const val SHOW_TYPE_EDIT = 18
        const val SHOW_TYPE_SORT = 19
    }

    /**
     * Icon visibility is applied only during binding, so after the mode changes the owner must
     * refresh the list.
     */
    var currentShowType = SHOW_TYPE_EDIT
    /**
     * Must be set by the owner before sorting; while it is null, long presses on the handle do
     * nothing.
     */
    var touchHelper: ItemTouchHelper? = null

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        holder.getView<TextView>(R.id.tv_name).setText(item.title)
        holder.getView<View>(R.id.iv_edit).setVisibility(if (currentShowType == SHOW_TYPE_EDIT) View.VISIBLE else View.GONE)
        holder.getView<View>(R.id.iv_sort).setVisibility(if (currentShowType == SHOW_TYPE_SORT) View.VISIBLE else View.GONE)
        with(holder) {
            getView<View>(R.id.iv_edit).setOnClickListener {
                listener?.onItemClick(position, item)
            }
            getView<View>(R.id.iv_sort).setOnLongClickListener {
                touchHelper?.startDrag(holder as RecyclerView.ViewHolder)
                true
            }
        }
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_classification_layout2
    }

    override fun onMove(from: Int, to: Int): Boolean {
        // Swaps the entries so that data keeps the displayed order.
        Collections.swap(data, from, to)
        notifyItemMoved(from, to)
        return true
    }

    fun getCateIds() = data.map { it.cate_id }


}
