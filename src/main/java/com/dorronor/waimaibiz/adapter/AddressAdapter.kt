/*
 * Binds address beans into list_item_address_layout rows through data binding and routes taps to
 * the inherited callbacks. A tap on the row goes to the item-click listener. The edit and delete
 * labels both call the action listener, passing ACTION_TYPE_EDIT or ACTION_TYPE_DELETE so that one
 * handler can tell them apart.
 */
package com.dorronor.waimaibiz.adapter

import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.databinding.ListItemAddressLayoutBinding
import com.dorronor.waimaibiz.model.AddressInfoBean

class AddressAdapter : DataBindingAdapter<AddressInfoBean>() {

    companion object {
        const val ACTION_TYPE_EDIT = 18
        const val ACTION_TYPE_DELETE = 19
    }

    override fun onBindViewHolder(holder: DataBindingHolder, position: Int) {
        val itemData = mData[position]
        with(holder.dataBinding) {
            // Any other binding type is left unbound.
            if (this is ListItemAddressLayoutBinding) {
                item = itemData
                root.setOnClickListener { _ -> onItemClickListener?.invoke(position, itemData) }
                tvEdit.setOnClickListener { _ -> onItemActionClickListener?.invoke(position, itemData, ACTION_TYPE_EDIT) }
                tvDelete.setOnClickListener { _ -> onItemActionClickListener?.invoke(position, itemData, ACTION_TYPE_DELETE) }
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.list_item_address_layout
    }
}
