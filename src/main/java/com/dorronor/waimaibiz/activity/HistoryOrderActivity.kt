/*
 * Hosts three HistoryOrderListFragment tabs in a ViewPager, titled from a string array, and
 * forwards filter results to them. The filter screen is opened for a result, and the start time,
 * end time and order type it returns are pushed into each fragment. The fragments list is filled
 * once in onCreate and reused by onActivityResult, so both work on the same instances.
 */
package com.dorronor.waimaibiz.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.OrderListFragmentAdapter
import com.dorronor.waimaibiz.fragment.HistoryOrderListFragment
import kotlinx.android.synthetic.main.activity_history_order.*

/**
 * 历史订单的Activity
 */
class HistoryOrderActivity :AppCompatActivity() {
    // Lazy, so resources are read on first use in onCreate, when the activity has a context.
    private val titleArray by lazy { resources.getStringArray(R.array.history_order_tab) }
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_order)

        // 初始化 Fragments
        fragments.add(HistoryOrderListFragment.newInstance(GoodsManagerShowType.SHOW_TYPE_NORMAL))
        fragments.add(HistoryOrderListFragment.newInstance(GoodsManagerShowType.SHOW_TYPE_BATCH))
        fragments.add(HistoryOrderListFragment.newInstance(GoodsManagerShowType.SHOW_TYPE_SORT))

        viewPager.adapter = OrderListFragmentAdapter(supportFragmentManager, titleArray, fragments)
        // A limit of 3 covers all three pages, so none is destroyed when switching tabs.
        viewPager.offscreenPageLimit = 3
        tableLayout.setupWithViewPager(viewPager)

        tv_filter.setOnClickListener {
            startActivityForResult(Intent(this, FilterActivity::class.java), REQUEST_CODE_FILTER)
        }

        tv_order_num.setOnClickListener {
            startActivity(Intent(this, OrderSearchActivity::class.java))
        }

        title_name.text = "历史订单"
        title_back.setOnClickListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only non-null data is handled; resultCode is not checked, so any returned data updates
        // the fragments.
        if (data != null) {
            val startTime = data.getStringExtra("startTime")
            val endTime = data.getStringExtra("endTime")
            val orderType = data.getStringExtra("orderType")

            fragments.forEach {
                if (it is HistoryOrderListFragment) {
                    it.setTime(startTime, endTime)
                    it.orderType = orderType
                }
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_FILTER = 18
    }
}
