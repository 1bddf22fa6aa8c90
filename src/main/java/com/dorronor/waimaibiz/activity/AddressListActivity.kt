/*
 * Lists saved addresses in a paged, pull-to-refresh list and hands the tapped address back to the
 * caller. Refresh and load-more gestures set currentPage and ask AddressViewModel for that page.
 * The page observer clears rows on page 1, closes the matching header or footer, and then either
 * appends rows or steps the page back when a page is empty. Adding and editing go through
 * EditAddressActivity for a result. An OK result or a finished delete starts a new refresh from
 * page 1.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.AddressAdapter
import com.dorronor.waimaibiz.model.AddressInfoBean
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.AddressViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import java.io.Serializable

class AddressListActivity : AppCompatActivity() {

    companion object {
        /**
         * Extra key under which the chosen address goes back to the caller.
         */
        const val INTENT_PARAM_ADDRESS_INFO = "addressInfo"
        private const val REQUEST_CODE_EDIT = 0x12
    }

    /**
     * Page most recently requested: reset to 1 on refresh, raised by one on load-more, lowered
     * again when a page comes back empty.
     */
    private var currentPage = 1

    private lateinit var addressAdapter: AddressAdapter
    private lateinit var addressViewModel: AddressViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_list)

        initView()
        initObserver()
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_name).setText(R.string.地址簿)

        findViewById<TextView>(R.id.right_tv).apply {
            setText(R.string.新增)
            visibility = View.VISIBLE
            setOnClickListener {
                // The add button and the edit action share REQUEST_CODE_EDIT, and onActivityResult
                // does not check the code, so either one refreshes the list on RESULT_OK.
                this@AddressListActivity.startActivityForResult(EditAddressActivity.buildIntent(this@AddressListActivity), REQUEST_CODE_EDIT)
            }
        }

        findViewById<ImageView>(R.id.title_back).apply {
            setOnClickListener { finish() }
        }

        // These listeners read addressViewModel, which is only assigned in initObserver after
        // initView returns.
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).apply {
            setRefreshHeader(ClassicsHeader(this@AddressListActivity))
            setRefreshFooter(ClassicsFooter(this@AddressListActivity))

            setOnRefreshListener {
                currentPage = 1
                addressViewModel.requestAddressList(currentPage)
            }

            setOnLoadMoreListener {
                currentPage += 1
                addressViewModel.requestAddressList(currentPage)
            }
        }.autoRefresh()

        addressAdapter = AddressAdapter().apply {
            // A plain row tap picks that address and ends the screen with it as the result.
            onItemClickListener = { _, itemData ->
                setResultAndFinish(itemData)
            }

            // 18: 编辑, 19: 删除
            onItemActionClickListener = { _, itemData, actionCode ->
                when (actionCode) {
                    18 -> {
                        startActivityForResult(EditAddressActivity.buildIntent(this@AddressListActivity, itemData), REQUEST_CODE_EDIT)
                    }
                    19 -> {
                        addressViewModel.requestDeleteAddress(itemData.addr_id)
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.rvAddress).apply {
            adapter = addressAdapter
            layoutManager = LinearLayoutManager(this@AddressListActivity)
        }
    }

    private fun initObserver() {
        // Page results and delete results both come back through this view model's LiveData, and
        // the observers stop with this activity's lifecycle.
        addressViewModel = obtainViewModel(AddressViewModel::class.java).apply {
            addressPageData.observe(this@AddressListActivity) {
                // Page 1 is a refresh, so old rows are dropped before new ones are appended and
                // the header is closed. Any later page closes the footer instead.
                if (it.page == 1) {
                    addressAdapter.clear()

                    findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishRefresh()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadMore()
                }

                val data = it.data
                // An empty page undoes the load-more step. If page 3 is empty, currentPage drops
                // back to 2, so the next load-more asks for 3 again. An empty page 1 would go to 0
                // and is held at 1.
                if (data.isNullOrEmpty()) {
                    currentPage--
                    if (currentPage <= 0) {
                        currentPage = 1
                    }
                } else {
                    addressAdapter.addData(data)
                    addressAdapter.notifyDataSetChanged()
                }
            }

            deleteResult.observe(this@AddressListActivity) {
                // 删除结果返回后重新刷新界面
                findViewById<SmartRefreshLayout>(R.id.srlRefresh).autoRefresh()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // autoRefresh fires the refresh listener above, which reloads from page 1.
        if (resultCode == Activity.RESULT_OK) {
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).autoRefresh()
        }
    }

    private fun setResultAndFinish(addressInfo: AddressInfoBean) {
        val result = Intent()
        // The cast picks the Serializable overload of putExtra. The caller reads the bean back
        // under INTENT_PARAM_ADDRESS_INFO.
        result.putExtra(INTENT_PARAM_ADDRESS_INFO, addressInfo as Serializable)
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
