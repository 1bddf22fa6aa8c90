/*
 * Shows the shop's category list and lets the user open a category for editing, add a new one, or
 * reorder them. The view model loads the list into `cateList`, and the observer hands each result
 * to `CateInfoListAdapter`. The title-bar button switches the adapter between normal and sort mode
 * and sends the new order when leaving sort mode. Both the add and edit screens start with
 * `REQUEST_CODE_EDIT`, and an OK result reloads the list.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.listener.BaseListener
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.CateInfoListAdapter
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.utils.ItemTouchCallBack
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.ClassificationManagerViewModel
import kotlinx.android.synthetic.main.activity_manager_classification.*

class ManagerClassificationActivity : AppCompatActivity() {

    companion object {
        /**
         * Used for both adding and editing, so `onActivityResult` handles both the same way by
         * reloading the list.
         */
        const val REQUEST_CODE_EDIT = 18

        private const val IS_TANGSHI = "is_tangshi"

        /**
         * Puts the flag under `IS_TANGSHI`; `onCreate` reads it back and defaults to false when it
         * is absent.
         */
        fun getIntent(context: Context, tangShi: Boolean): Intent {
            return Intent(context, ManagerClassificationActivity::class.java).apply {
                putExtra(IS_TANGSHI, tangShi)
            }
        }
    }

    private var mIsTangShi = false

    private lateinit var classifyViewModel: ClassificationManagerViewModel

    private lateinit var adapter: CateInfoListAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_classification)

        mIsTangShi = intent.getBooleanExtra(IS_TANGSHI, false)

        classifyViewModel = obtainViewModel(ClassificationManagerViewModel::class.java)
        // `initView` must run before `initObserver`, because the observer callback uses the
        // lateinit `adapter` created in `initView`.
        initView()
        initObserver()

        // Only starts the load; the data reaches the screen through the `cateList` observer.
        classifyViewModel.requestCateList(this)

    }

    private fun initObserver() {
        // Each emission replaces the whole adapter content (clear, add, full refresh), so repeated
        // loads never leave duplicate rows.
        classifyViewModel.cateList.observe(this,  {
            adapter.clearData()
            adapter.addData(it)
            adapter.notifyDataSetChanged()
        })
    }

    private fun initView() {
        title_back.setOnClickListener { this.finish() }
        title_name.setText(R.string.管理分类)
        right_tv.setText(R.string.排序)
        right_tv.visibility = View.VISIBLE

        rvClassification.layoutManager = LinearLayoutManager(this)
        adapter = CateInfoListAdapter(this)
        rvClassification.adapter = adapter

        val helper = ItemTouchHelper(ItemTouchCallBack())
        helper.attachToRecyclerView(rvClassification)
        adapter.touchHelper = helper


        adapter.setOnItemClickListener(object : BaseListener<CateInfoBean> {
            override fun onItemClick(position: Int, data: CateInfoBean) {
                startActivityForResult(
                    ClassificationEditActivity.buildIntent(this@ManagerClassificationActivity, data),
                    REQUEST_CODE_EDIT
                )

            }
        })

        tvAdd.setOnClickListener {
            startActivityForResult(
                ClassificationEditActivity.buildIntent(this@ManagerClassificationActivity),
                REQUEST_CODE_EDIT
            )
        }

        right_tv.setOnClickListener {
            // The view's tag stores the toggle state, and a missing tag on the first tap counts as
            // false. First tap: `isEdit` is false, the tag becomes true, the label switches and
            // the type becomes 19. Second tap: `isEdit` is true, the tag becomes false and the
            // type goes back to 18.
            val isEdit = (it.tag as? Boolean?) ?: false

            it.tag = !isEdit

            right_tv.setText(if (isEdit) R.string.排序 else R.string.保存)

            // 19 shows the list in sort mode, 18 in normal mode
            adapter.currentShowType = if (!isEdit) 19 else 18

            adapter.notifyDataSetChanged()


            if (isEdit) {
                // The order is saved only when leaving sort mode, using the ids the adapter
                // returns at that moment.
                classifyViewModel.requestCateSort(this@ManagerClassificationActivity, adapter.getCateIds())
            }

        }

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed edit skips the reload.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_EDIT -> {
                    classifyViewModel.requestCateList(this)
                }
            }
        }
    }
}
