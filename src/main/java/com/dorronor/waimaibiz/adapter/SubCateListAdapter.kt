/*
 * Shows goods sub-categories as selectable text rows and runs bulk selection over the goods they
 * contain. selectIndex marks the highlighted row, and a click changes it and rebinds all rows.
 * doSelectCurrentCateGoods uses selectIndex to clear the selection in every other sub-category.
 * Goods selection is held in each GoodsInfoBean's isSelected flag, which getSelectedGoodsIds
 * collects.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.widget.TextView

import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean

class SubCateListAdapter(context: Context) : BaseRvAdapter<GoodsManagerItemsBean.SubCateGoodsBean>(context) {

    /**
     * Starts at the first row; resetSelection returns it there without rebinding.
     */
    private var selectIndex = 0

    fun resetSelection() {
        selectIndex = 0
    }

    override fun getLayoutResourceId(viewType: Int): Int = R.layout.list_item_sub_classification_layout

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        (holder.itemView as? TextView)?.apply {
            text = item.title
            isSelected = selectIndex == position
            setOnClickListener {
                // Only notify when the selection actually changes
                listener?.takeIf { selectIndex != position }?.onItemClick(position, item)
                selectIndex = position
                notifyDataSetChanged()
            }
        }
    }

    fun doSelectAllCateGoods(isSelected: Boolean) {
        // Sub-categories whose product list is null contribute no goods.
        val result = data.flatMap { it.product ?: ArrayList<GoodsInfoBean>() }
        result.forEach {
            it.isSelected = isSelected
        }
    }

    fun doSelectCurrentCateGoods() {
        // Skips the work when the index is left over from a longer list, e.g. selectIndex 3 after
        // data shrank to 2 rows.
        if (selectIndex < itemCount) {
            val subCate = data[selectIndex]
            val cloneList = data.filter {
                it.cate_id != subCate.cate_id
            }
            cloneList.flatMap { it.product ?: ArrayList<GoodsInfoBean>() }
                    .forEach { it.isSelected = false }
        }
    }

    fun getSelectedGoodsIds(): List<String> {
        return data.flatMap { it.product ?: ArrayList<GoodsInfoBean>() }
                .filter { it.isSelected }
                .map { it.product_id }
                .toList()
    }
}
