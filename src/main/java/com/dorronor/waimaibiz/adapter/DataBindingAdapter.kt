/*
 * Base RecyclerView adapter that keeps rows in its own list and inflates each row through data
 * binding, using a layout chosen by view type. Subclasses supply the layouts and do the binding.
 */
package com.dorronor.waimaibiz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class DataBindingAdapter<T>() : RecyclerView.Adapter<DataBindingHolder>() {
    var onItemClickListener : ((Int, T) -> Unit)? = null

    var onItemActionClickListener : ((Int, T, Int) -> Unit) ? = null

    protected val mData = ArrayList<T>()

    protected abstract fun getLayoutId(viewType: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), getLayoutId(viewType), parent, false)
        return DataBindingHolder(viewDataBinding)

    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Null or empty input is ignored. No change is notified, so callers must refresh the list.
     */
    open fun addData(data: List<T>?) {
        data?.let {
            if (it.isNotEmpty()) {
                mData.addAll(it)
            }
        }
    }

    fun clear() {
        mData.clear()
    }
}
