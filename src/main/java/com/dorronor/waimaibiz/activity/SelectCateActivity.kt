/*
 * Lets the user pick sub-categories from the category list the view model loads, with entries
 * passed in through the intent shown as already selected. onCreate builds the views first, then
 * registers the observer, then requests the list. The observer reshapes the list in one of two
 * ways, depending on the "tmpl_type" value stored in Hawk, marks the preselected entries, and
 * hands the result to the adapter. Save returns the adapter's selected sub-categories as a
 * RESULT_OK extra under INTENT_PARAM_SELECTED_CATES, the same key used for the incoming
 * preselection.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.SelectCateListAdapter
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.model.SubCateInfoBean
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.utils.tipMessage
import com.dorronor.waimaibiz.viewmodel.ClassificationManagerViewModel
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.activity_select_cate.*

class SelectCateActivity : AppCompatActivity() {

    // This is read once, when the activity is constructed. A missing or different stored value
    // gives false.
    private val isWaiMai = "waimai" == Hawk.get<String>("tmpl_type")

    private lateinit var classificationViewModel: ClassificationManagerViewModel
    private lateinit var selectCateListAdapter: SelectCateListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_cate)
        classificationViewModel = obtainViewModel(ClassificationManagerViewModel::class.java)

        // initView must run first because the observer uses selectCateListAdapter, which initView
        // creates.
        initView()
        initObserver()

        // The request goes out only after the observer is registered, so the response reaches it.
        classificationViewModel.requestCateList(this)
    }

    private fun initObserver() {

        classificationViewModel.cateList.observe(this, Observer {

            // content state
            sms_view.viewState = 10001
            selectCateListAdapter.clearData()

            if (isWaiMai) {
                // The list is cast to MutableList because initSelectForWaiMai clears and refills
                // it in place, and that same object is then passed to addData.
                initSelectForWaiMai(it as MutableList<CateInfoBean>?)
            } else {
                initSelect(it)
            }

            selectCateListAdapter.addData(it)
            selectCateListAdapter.notifyDataSetChanged()
        })
    }

    private fun initSelectForWaiMai(cateList: MutableList<CateInfoBean>?) {
        // A null or empty list is passed on unchanged, with nothing marked.
        if (cateList.isNullOrEmpty()) {
            return
        }
        // All categories are shown as sub categories of the first one
        val selectedSubCates = cateList.map {
            // Each sub-category copies a top-level category's id and title, with parent_id "0".
            // For example, top-level categories A, B and C become sub-categories A, B and C.
            SubCateInfoBean().apply {
                this.cate_id = it.cate_id
                this.parent_id = "0"
                this.title = it.title
            }
        }

        // The first category becomes the only parent, and any children it had before are replaced.
        val mainCate = cateList[0].apply {
            this.childrens = ArrayList(selectedSubCates)
        }
        // After this the list holds one element: with A, B and C, it becomes [A] with children A,
        // B and C.
        cateList.clear()
        cateList.add(mainCate)

        val allCate = intent.getSerializableExtra(INTENT_PARAM_SELECTED_CATES) as? ArrayList<SubCateInfoBean>
        if (allCate.isNullOrEmpty()) {
            return
        }
        // Matching uses cate_id only. A duplicate entry in the preselection just sets the same
        // flag again.
        mainCate.childrens.forEach { subCate ->
            allCate.forEach {
                if (subCate.cate_id == it.cate_id) {
                    subCate.isSelected = true
                }
            }
        }
    }

    private fun initSelect(cateList: List<CateInfoBean>?) {

        val allCate = intent.getSerializableExtra(INTENT_PARAM_SELECTED_CATES) as? ArrayList<SubCateInfoBean>

        if (cateList.isNullOrEmpty()) {
            return
        }
        // A top-level category with no children gets a single child copying its own id and title,
        // so it can still be selected.
        cateList.forEach { mainCate ->
            if (mainCate.childrens.isNullOrEmpty()) {
                val newSubCate = SubCateInfoBean().apply {
                    this.cate_id = mainCate.cate_id
                    this.parent_id = "0"
                    this.title = mainCate.title
                }
                mainCate.childrens = arrayListOf(newSubCate)
            }
        }

        // With no preselection, the list is only padded with children and nothing is marked.
        if (allCate.isNullOrEmpty()) {
            return
        }
        // A preselected entry is marked only when its parent_id equals a top-level cate_id and its
        // cate_id matches one of that category's children.
        allCate.forEach { selectedSubCate ->
            cateList.forEach { mainCate ->
                if (TextUtils.equals(mainCate.cate_id, selectedSubCate.parent_id)) {
                    mainCate.childrens?.forEach {
                        if (it.cate_id == selectedSubCate.cate_id) {
                            it.isSelected = true
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        // loading state
        sms_view.viewState = 10002
        title_back.setOnClickListener { finish() }
        title_name.setText(R.string.选择分类)
        right_tv.apply {
            setText(R.string.保存)
            visibility = View.VISIBLE
            setOnClickListener {
                val selectedCates = selectCateListAdapter.getSelectedSubCates()
                // An empty selection shows a tip and keeps the screen open.
                if (selectedCates.isEmpty()) {
                    tipMessage(R.string.请选择分类)
                    return@setOnClickListener
                }
                val data = Intent().apply {
                    // The list goes in as a Serializable ArrayList under the same key buildIntent
                    // uses for the preselection.
                    putExtra(INTENT_PARAM_SELECTED_CATES, selectedCates as ArrayList<SubCateInfoBean>)
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
        rvCate.layoutManager = LinearLayoutManager(this)
        selectCateListAdapter = SelectCateListAdapter(this)
        rvCate.adapter = selectCateListAdapter
    }

    companion object {

        /**
         * This key is public so other code can build the preselection extra and read the result.
         */
        const val INTENT_PARAM_SELECTED_CATES = "selectedCates"

        @JvmStatic
        fun buildIntent(context: Context, cates: ArrayList<SubCateInfoBean>?): Intent {
            return Intent(context, SelectCateActivity::class.java).apply {
                // return@apply leaves only the apply block. The intent is still returned, just
                // without the extra, which the selection code treats as nothing preselected.
                if (cates.isNullOrEmpty()) {
                    return@apply
                }
                putExtra(INTENT_PARAM_SELECTED_CATES, cates)
            }
        }
    }
}
