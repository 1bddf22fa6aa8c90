/*
 * Binds a list of categories where each row shows the category title (hidden when the stored
 * "tmpl_type" is "waimai") and a tag flow of its sub-categories. Selection state is kept in each
 * sub-category's isSelected flag. Binding seeds the tag layout from those flags, and the select
 * listener writes tag choices back into them. getSelectedSubCates later reads the same flags
 * across all categories, so they are the only state shared between binding and reading.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.model.SubCateInfoBean
import com.orhanobut.hawk.Hawk
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class SelectCateListAdapter(context: Context) : BaseRvAdapter<CateInfoBean>(context) {
    /**
     * Read once when the adapter is built, so changing the stored template type afterwards does
     * not affect an existing adapter.
     */
    private val isWaiMai = "waimai" == Hawk.get<Any>("tmpl_type")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val item = data[position]

        holder.getView<TextView>(R.id.tv_name).text = item.title
        if (isWaiMai) {
            holder.getView<View>(R.id.tv_name).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.tv_name).visibility = View.VISIBLE
        }

        val childrens = item.childrens
        // A category with null or no children skips all tag binding, and its tag layout is left as
        // it was.
        if (item.childrens != null && item.childrens.isNotEmpty()) {
            // Collects the indices of children already marked selected, so a rebound row shows
            // earlier picks; for example, children 0 and 2 selected gives {0, 2}.
            val set = HashSet<Int>()
            for (i in 0 until childrens.size) {
                val cate = childrens[i]
                if (cate.isSelected) {
                    set.add(i)
                }
            }
            val tfl_tag = holder.getView<TagFlowLayout>(R.id.tfl_tag)
            val adapter = CateTagAdapter(childrens)
            adapter.setSelectedList(set)
            tfl_tag.adapter = adapter
            // Every child's flag is overwritten from index membership in the new set, so a
            // deselected tag clears its flag as well.
            tfl_tag.setOnSelectListener { set ->
                for (i in 0 until childrens.size) {
                    val cate = childrens[i]
                    cate.isSelected = set.contains(i)
                }
            }
        }
    }


    /**
     * Flattens children in category order, treating null children as empty, then keeps the
     * selected ones; the returned list holds the same bean objects that the rows mutate.
     */
    fun getSelectedSubCates(): List<SubCateInfoBean> {
        val allSubCates = ArrayList<SubCateInfoBean>()
        for (cate in data) {
            val childrens = cate.childrens ?: ArrayList()
            allSubCates.addAll(childrens)
        }
        val selectSubCates = ArrayList<SubCateInfoBean>()
        for (subCate in allSubCates) {
            if (subCate.isSelected) {
                selectSubCates.add(subCate)
            }
        }
        return selectSubCates
    }

    private class CateTagAdapter(data: List<SubCateInfoBean>) :
        TagAdapter<SubCateInfoBean>(data) {

        /**
         * The parent is forced non-null before inflating; each tag is a fresh TextView showing the
         * sub-category title.
         */
        override fun getView(parent: FlowLayout?, position: Int, t: SubCateInfoBean?): View {
            val inflater = LayoutInflater.from(parent!!.context)
            val tagTv = inflater.inflate(R.layout.item_cate_tag_layout, parent, false) as TextView
            tagTv.text = t?.title

            return tagTv
        }

    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_cate_select_layout
    }
}
