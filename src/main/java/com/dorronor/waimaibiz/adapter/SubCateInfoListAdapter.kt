/*
 * Lists sub-category entries the user can edit, delete, add and reorder. Each row shows either
 * edit actions or a drag handle, depending on currentShowType. Dragging starts from the handle
 * through an externally assigned ItemTouchHelper, and reported moves arrive in onMove. getData
 * hands back the edited list.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.ItemTouchHelper

import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.SubCateInfoBean
import com.dorronor.waimaibiz.utils.ItemTouchCallBack

import java.util.Collections

class SubCateInfoListAdapter(context: Context) : BaseRvAdapter<SubCateInfoBean>(context), ItemTouchCallBack.OnItemTouchListener {
    /**
     * Must be assigned by the owner before long presses on the sort handle can start a drag; while
     * it is null the press is consumed and nothing happens.
     */
    var touchHelper: ItemTouchHelper? = null


    /**
     * Only read during binding, so after changing it the caller has to refresh the rows for the
     * new mode to appear.
     */
    var currentShowType = SHOW_TYPE_EDIT

    companion object {
        // Edit mode shows the edit/delete actions, sort mode shows the drag handle
        const val SHOW_TYPE_EDIT = 18
        const val SHOW_TYPE_SORT = 19
    }

    override fun getLayoutResourceId(viewType: Int): Int = R.layout.list_item_sub_cate_layout

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        holder.getView<TextView>(R.id.tv_name).text = item.title
        holder.getView<View>(R.id.iv_sort).visibility = if (currentShowType == SHOW_TYPE_SORT) View.VISIBLE else View.GONE
        holder.getView<Group>(R.id.group_edit).visibility = if (currentShowType == SHOW_TYPE_EDIT) View.VISIBLE else View.GONE

        holder.getView<View>(R.id.tv_delete).setOnClickListener {
            // The position is read at click time rather than captured at bind, so it stays correct
            // after earlier rows were removed or moved.
            val currentIndex = holder.adapterPosition
            data.removeAt(currentIndex)
            notifyItemRemoved(currentIndex)
        }
        holder.getView<View>(R.id.tv_edit).setOnClickListener {
            val currentIndex = holder.adapterPosition
            listener?.onItemClick(currentIndex, data[currentIndex])
        }

        holder.getView<View>(R.id.iv_sort).setOnLongClickListener {
            touchHelper?.startDrag(holder)
            true
        }
    }

    override fun onMove(from: Int, to: Int): Boolean {
        // Swaps the two entries, e.g. from=0, to=2 on [A,B,C] gives [C,B,A].
        Collections.swap(data, from, to)
        notifyItemMoved(from, to)
        return true
    }

    fun appendItem() {
        data.add(SubCateInfoBean())
        notifyDataSetChanged()
    }

    fun getData(): List<SubCateInfoBean> {
        return data
    }
}
