/*
 * Feeds goods items to a RecyclerView through the DataBindingAdapter base, adding a placeholder
 * row for an empty list, per-row buttons, drag reordering and multi-selection. mShowType drives
 * row behaviour: it is copied into each binding on bind, the value 20 snapshots mData into backup
 * and restores it on leaving, and leaving VIEW_TYPE_EMPTY clears every selection. Button taps go
 * to onItemClickEventListener with an event string, and selection changes go to
 * onSelectAllChangeListener. Drags arrive from ItemTouchCallBack through onMove once touchHelper
 * has been set.
 */
package com.dorronor.waimaibiz.adapter

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.databinding.ListLayoutGoodsLayoutBinding
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.utils.ItemTouchCallBack
import com.dorronor.waimaibiz.utils.Utils
import java.util.Collections

class GoodsListAdapter : DataBindingAdapter<GoodsInfoBean>(), ItemTouchCallBack.OnItemTouchListener {

    private val TAG = GoodsListAdapter::class.java.canonicalName

    /**
     * Snapshot of mData taken while the show type is 20; it is copied back into mData when the
     * type changes away from 20.
     */
    private val backup = ArrayList<GoodsInfoBean>()

    /**
     * The owner must assign this for a long press on the sort handle to start a drag; while it is
     * null the long press is consumed and nothing happens.
     */
    var touchHelper: ItemTouchHelper? = null

    // Show type 20: the data is backed up on entering it and restored from the backup on leaving it
    var mShowType: Int = VIEW_TYPE_NORMAL
        set(value) {
            if (value == 20) {
                backup.clear()
                backup.addAll(mData)
            }
            // Restore and reset run only on a real change, and here field still holds the old
            // type.
            if (field != value) {
                if (field == 20) {
                    mData.clear()
                    mData.addAll(backup)
                }
                if (field == VIEW_TYPE_EMPTY) {
                    resetSelection()
                }
            }
            field = value
        }

    var onItemClickEventListener:((Int, GoodsInfoBean, String) -> Unit)? = null
    var onSelectAllChangeListener:((Boolean) -> Unit)? = null

    /**
     * After the base appends, the backup is refreshed so a later restore keeps the new items. In
     * the VIEW_TYPE_EMPTY show type the listener gets the new all-selected state, which is false
     * if any added item is unselected.
     */
    override fun addData(data: List<GoodsInfoBean>?) {
        super.addData(data)
        if (mShowType == 20) {
            backup.clear()
            backup.addAll(mData)
        } else if (mShowType == VIEW_TYPE_EMPTY) {
            onSelectAllChangeListener?.invoke(judgeIsSelectAll())
        }
    }

    /**
     * With no data the count is 1, so an empty list gives one row at position 0 with type
     * VIEW_TYPE_EMPTY.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && mData.isEmpty()){
            VIEW_TYPE_EMPTY
        } else{
            VIEW_TYPE_NORMAL
        }
    }

    override fun getItemCount(): Int {
       return if (super.getItemCount() == 0) {
            1
        } else {
            super.getItemCount()
        }
    }

    companion object {
        const val VIEW_TYPE_NORMAL = 18
        const val VIEW_TYPE_EMPTY = 19

        const val EVENT_EDIT = "edit"

        const val EVENT_CHANGE_STATUS = "changeStatus"
    }

    /**
     * Any type other than VIEW_TYPE_NORMAL gets the empty layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == VIEW_TYPE_NORMAL)
            R.layout.list_layout_goods_layout
        else
            R.layout.list_item_emtpy_layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingHolder {
        val holder =  super.onCreateViewHolder(parent, viewType)
        val binding = holder.dataBinding
        // Only goods rows get listeners. Each listener reads the holder position at click time, so
        // it stays correct after rows move.
        if (binding is ListLayoutGoodsLayoutBinding) {
            binding.root.setOnClickListener {
                // A tap toggles selection only when the row's bound show type is VIEW_TYPE_EMPTY;
                // in any other show type bean is null and the tap does nothing.
                val bean = if (binding.showType == GoodsListAdapter.VIEW_TYPE_EMPTY)
                    binding.itemData
                else
                    null
                val pos = holder.adapterPosition
                // A negative position means the holder is no longer tied to an adapter row.
                if (pos < 0) return@setOnClickListener
                bean?.let {
                    it.isSelected = !it.isSelected
                    notifyItemChanged(holder.adapterPosition)
                    onSelectAllChangeListener?.invoke(judgeIsSelectAll())
                }
            }
            // Moves the row to the front. For example, removing index 3 and inserting it at 0
            // shifts rows 0–2 to 1–3, which one move notification covers.
            binding.tvTop.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos >= 0) {
                    val item = mData.removeAt(pos)
                    mData.add(0, item)
                    notifyItemMoved(pos, 0)
                }
            }
            binding.tvEdit.setOnClickListener {
                val pos = holder.adapterPosition
                onItemClickEventListener?.let {
                    if (pos >= 0) {
                        // Relies on itemData having been set in onBindViewHolder before the row
                        // can be tapped.
                        it.invoke(pos, binding.itemData!!, EVENT_EDIT)
                    }
                }
            }
            // Both status buttons report EVENT_CHANGE_STATUS, so the event string alone does not
            // tell which one was tapped.
            binding.tvShangJia.setOnClickListener {
                val pos = holder.adapterPosition
                onItemClickEventListener?.let {
                    if (pos >= 0) {
                        it.invoke(pos, binding.itemData!!, EVENT_CHANGE_STATUS)
                    }
                }
            }
            binding.tvXiajia.setOnClickListener {
                val pos = holder.adapterPosition
                onItemClickEventListener?.let {
                    if (pos >= 0) {
                        it.invoke(pos, binding.itemData!!, EVENT_CHANGE_STATUS)
                    }
                }
            }
            binding.ivSort.setOnLongClickListener {
                touchHelper?.startDrag(holder)
                true
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: DataBindingHolder, position: Int) {
        val binding = holder.dataBinding
        // Placeholder rows are left unbound.
        if (getItemViewType(position) == VIEW_TYPE_NORMAL && binding is ListLayoutGoodsLayoutBinding) {
            val itemData = mData[position]
            binding.itemData = itemData
            binding.showType = mShowType
            binding.executePendingBindings()
        }
    }

    /**
     * Each drag step swaps the two entries in mData, so the data order follows what the view
     * shows.
     */
    override fun onMove(from: Int, to: Int): Boolean {
        Log.e(TAG, "from:$from,to:$to")
        Collections.swap(mData, from, to)
        notifyItemMoved(from, to)
        return true
    }

    /**
     * Returns true for an empty list, because the loop finds nothing to reject.
     */
    fun judgeIsSelectAll(): Boolean {
        for (data in mData) {
            if (!data.isSelected)
                return false
        }
        return true
    }
    /**
     * Changes only the flags; the view is not notified here.
     */
    fun resetSelection() {
        for (data in mData) {
            data.isSelected = false
        }
    }
    fun selectAll() {
        for (data in mData) {
            data.isSelected = true
        }
    }
    /**
     * The default predicate collects selected items. For example, items a, b and c with only b
     * selected give [b's product_id].
     */
    fun getGoodsIds(predicate: (GoodsInfoBean) -> Boolean = { it.isSelected }) = mData.filter {
         predicate(it)
    }.map {
        it.product_id
    }.toList()

    /**
     * Reorders mData in place with the highest parsed sales first; a list of zero or one item is
     * left alone.
     */
    fun sortBySales() {
        if (mData.size <= 1) return
        mData.sortByDescending {
            Utils.parseInt(it.sales)
        }
    }
}
