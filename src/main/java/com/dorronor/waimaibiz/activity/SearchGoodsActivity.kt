/*
 * Lets the user search goods by text, list the matches, open one for editing or flip its on-sale
 * state. The isTangShi flag comes from the launch intent and is passed to both the view model and
 * the detail screen. Pressing the keyboard's search action sends a request through
 * SearchGoodsViewModel, whose searchGoodsList LiveData fills the adapter. When the detail screen
 * returns RESULT_OK, the search runs again with the current text.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.GoodsListAdapter
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.SearchGoodsViewModel
import kotlinx.android.synthetic.main.activity_search_goods.*

class SearchGoodsActivity : AppCompatActivity() {

    private lateinit var searchGoodsViewModel: SearchGoodsViewModel
    private lateinit var goodsListAdapter: GoodsListAdapter
    private var isTangShi = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_goods)
        // A missing extra gives false, the same value buildIntent uses by default.
        isTangShi = intent.getBooleanExtra(INTENT_PARAM_IS_TANG_SHI, false)
        rvGoods.layoutManager = LinearLayoutManager(this)

        searchGoodsViewModel = obtainViewModel(SearchGoodsViewModel::class.java)
        // This is set before any request is made, so every search from this screen carries the
        // flag.
        searchGoodsViewModel.isTangShi = isTangShi

        goodsListAdapter = GoodsListAdapter()
        rvGoods.adapter = goodsListAdapter

        // The adapter reports clicks as an event string, and any string other than the two below
        // is ignored.
        goodsListAdapter.onItemClickEventListener = { pos, itemData, eventType ->
            when (eventType) {
                "edit" -> {
                    startActivityForResult(GoodsDetailActivity.buildIntent(this, itemData.product_id, isTangShi), REQUEST_CODE_GOODS_DETAIL)
                }
                "changeStatus" -> {
                    // This toggles the value: "1" becomes "0", and any other value, null included,
                    // becomes "1".
                    val isOnSale = if ("1" == itemData.is_onsale) "0" else "1"
                    // The status request takes a list of ids, so the single product id is wrapped
                    // in one.
                    val goodsId = arrayListOf<String>().apply { add(itemData.product_id) }
                    searchGoodsViewModel.requestChangeGoodsStatus(this, goodsId, isOnSale)
                }
            }
        }

        // Each emission replaces the whole list rather than appending to it. A null or empty
        // result shows the empty view.
        searchGoodsViewModel.searchGoodsList.observe(this, Observer { data ->
            emptyView.visibility = if (data == null || data.isEmpty()) View.VISIBLE else View.GONE
            goodsListAdapter.clear()
            goodsListAdapter.addData(data)
            goodsListAdapter.notifyDataSetChanged()
        })

        etSearch.setOnEditorActionListener { _, i, _ ->
            when (i) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val searchText = etSearch.text.toString()
                    // An empty query sends nothing, but the action still returns true, so the
                    // search key press counts as handled.
                    if (!TextUtils.isEmpty(searchText)) {
                        searchGoodsViewModel.requestSearchGoodsList(this, searchText)
                    }
                    true
                }
                else -> false
            }
        }

        tvCancel.setOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other results leave the current list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_GOODS_DETAIL -> {
                // The search runs again with whatever text the field holds now, so the list shows
                // any change made in the detail screen.
                searchGoodsViewModel.requestSearchGoodsList(this, etSearch.text.toString())
            }
        }
    }

    companion object {

        private const val INTENT_PARAM_IS_TANG_SHI = "isTangShi"

        /**
         * This code is matched only in onActivityResult above.
         */
        private const val REQUEST_CODE_GOODS_DETAIL = 0x12

        @JvmStatic
        fun buildIntent(context: Context, isTangShi: Boolean = false): Intent {
            return Intent(context, SearchGoodsActivity::class.java).apply {
                putExtra(INTENT_PARAM_IS_TANG_SHI, isTangShi)
            }
        }
    }
}
