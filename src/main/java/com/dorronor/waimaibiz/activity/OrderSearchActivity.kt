/*
 * Hosts a `HistoryOrderListFragment` and feeds it search text from the input field. Submitting a
 * non-empty query from the keyboard's search action sets the fragment's `searchContent`.
 */
package com.dorronor.waimaibiz.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.fragment.HistoryOrderListFragment
import kotlinx.android.synthetic.main.activity_order_search.*

class OrderSearchActivity : BaseActivity() {

    private lateinit var fragment: HistoryOrderListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_search)
        // `commitNow` attaches the fragment synchronously, before the listeners below can use it.
        fragment = HistoryOrderListFragment.newInstance(null)
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fm_container, fragment)
            commitNow()
        }
        tv_cancel.setOnClickListener {
            // Clears only the input field; the fragment keeps its last `searchContent`.
            et_search.setText(null)
        }
        // Only the search action is consumed (returns true), and empty text is ignored. Any other
        // action returns false so the default handling runs.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val value = et_search.text.toString()
                if (!TextUtils.isEmpty(value)) {
                    fragment.searchContent = value
                }
                true
            } else {
                false
            }
        }
        iv_back.setOnClickListener {
            finish()
        }
    }
}
