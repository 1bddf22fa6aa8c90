/*
 * Screen for creating or editing a classification and its sub-classifications, then saving or
 * deleting it through ClassificationManagerViewModel. An optional CateInfoBean extra chooses the
 * mode: when present, initData fills the name, sort, show type, time rows and sub-category list
 * from it. The save tap gathers the inputs in buildParams, getTimeArray and getSubCateArray into
 * one JSON object and sends it as a string to the view model. Both the save and delete results
 * come back through LiveData observers, and only a true result closes the screen with RESULT_OK.
 * Time rows are views in llTimeContainer, and each one carries its TimeInfoBean as the view tag.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.SubCateInfoListAdapter
import com.dorronor.waimaibiz.dialog.EditSubCateDialog
import com.dorronor.waimaibiz.dialog.TimePickerDialog
import com.dorronor.waimaibiz.dialog.UniversalItemDialog
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.model.SubCateInfoBean
import com.dorronor.waimaibiz.model.TimeInfoBean
import com.dorronor.waimaibiz.utils.ItemTouchCallBack
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.ClassificationManagerViewModel
import com.orhanobut.hawk.Hawk

import org.json.JSONArray
import org.json.JSONObject

class ClassificationEditActivity : AppCompatActivity() {
    private lateinit var classifyViewModel: ClassificationManagerViewModel
    /**
     * Read once when the activity object is constructed; any stored value other than the string
     * "waimai", including none, gives false, which keeps groupSubCate visible.
     */
    private val isWaiMai = "waimai" == Hawk.get<Any>("tmpl_type")
    private lateinit var subCateAdapter: SubCateInfoListAdapter
    /**
     * Lazy because getString needs the activity's resources. buildParams and initData map these
     * labels by their text, not by their list position.
     */
    private val showTypeItems: ArrayList<String> by lazy {
        arrayListOf<String>().apply {
            add(getString(R.string.全天展示))
            add(getString(R.string.不展示))
            add(getString(R.string.自定义展示))
        }
    }
    /**
     * True only when a CateInfoBean extra was received; this switches the title, shows the delete
     * button and changes how empty sub-category ids are sent.
     */
    private var isEditType = false
    private var cateId:String? = null

    companion object{
        const val INTENT_PARAM_SUB_CATE = "subCate"

        @JvmStatic
        fun buildIntent(context: Context, subCate: CateInfoBean? = null): Intent{
            return Intent(context, ClassificationEditActivity::class.java).apply {
                subCate?.let { putExtra(INTENT_PARAM_SUB_CATE, subCate) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classification_edit)
        // Obtained before initView and initObserver, because the click handlers and observers both
        // use it.
        classifyViewModel = obtainViewModel(ClassificationManagerViewModel::class.java)
        initView()
        initObserver()
    }

    private fun initObserver() {
        classifyViewModel.apply {
            createOrEditResult.observe(this@ClassificationEditActivity, Observer { isSuccess ->
                if (isSuccess){
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })

            deleteResult.observe(this@ClassificationEditActivity, Observer { isSuccess ->
                if (isSuccess){
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }
    }

    private fun initView() {
        findViewById<Group>(R.id.groupSubCate).visibility = if (isWaiMai) View.GONE else View.VISIBLE
        // The safe cast turns a missing extra, or one of another type, into null, which means
        // create mode.
        val subCate = intent.getSerializableExtra(INTENT_PARAM_SUB_CATE) as? CateInfoBean
        cateId = subCate?.cate_id
        isEditType = subCate != null
        findViewById<TextView>(R.id.right_tv).text = getString(R.string.保存)
        findViewById<TextView>(R.id.right_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.title_name).text = if (isEditType)
            getString(R.string.修改分类) else getString(R.string.添加分类)
        findViewById<TextView>(R.id.tvDelete).visibility = if (isEditType)
            View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.rvSubCate).run {
            layoutManager = LinearLayoutManager(this@ClassificationEditActivity)
            subCateAdapter = SubCateInfoListAdapter(this@ClassificationEditActivity)
            adapter = subCateAdapter
            val itemTouchHelper = ItemTouchHelper(ItemTouchCallBack())
            subCateAdapter.touchHelper = itemTouchHelper
            itemTouchHelper.attachToRecyclerView(this)
        }
        // The adapter's item clicks are routed to showEditDialog through this wrapper.
        subCateAdapter.setOnItemClickListener(ClassificationEditActivitySamComCommonListenerBaseListenerClosure0(::showEditDialog))

        findViewById<TextView>(R.id.tvAddSubCate).setOnClickListener {
            subCateAdapter.appendItem()
        }

        findViewById<TextView>(R.id.tvSort).setOnClickListener {
            //排序状态监听  使用tag绑定当前是否为排序模式,true 为排序模式
            val isSorting = it.tag as? Boolean ?: false
            (it as TextView).apply {
                text = if (isSorting){
                    getString(R.string.排序)
                }else{
                    getString(R.string.完成)
                }
                subCateAdapter.currentShowType = (
                    if (isSorting){
                        18
                    }else{
                        19
                    })
                // A full refresh is needed because the show type changes how every row is bound.
                subCateAdapter.notifyDataSetChanged()
                tag = !isSorting
            }
        }

        //选择展示状态dialog
        findViewById<View>(R.id.bg3).setOnClickListener {
            showStateDialog()
        }

        //添加时间按钮监听
        findViewById<TextView>(R.id.tvAddTime).setOnClickListener {
            val timeItemView = buildTimeItemView(TimeInfoBean(), LayoutInflater.from(this@ClassificationEditActivity))
            // Inserting at childCount - 1 keeps the container's last child at the end. With 3
            // children the new row goes in at index 2, and the old last child moves to index 3.
            findViewById<LinearLayout>(R.id.llTimeContainer).addView(timeItemView,
                findViewById<LinearLayout>(R.id.llTimeContainer).childCount - 1)
        }

        // Must run after the RecyclerView block, because initData calls subCateAdapter, which is
        // lateinit and would throw if it were read before assignment.
        subCate?.let { initData(it) }


        //监听保存点击
        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            val params = buildParams()

            // buildParams returns null only when the name or the sort field is empty.
            if (params == null){
                Toast.makeText(this@ClassificationEditActivity, R.string.请将内容填写完整, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            classifyViewModel.requestEditOrCreateCate(this@ClassificationEditActivity,params.toString(), isEditType)
        }

        //监听删除点击
        findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            // cateId is null in create mode, where this button is also hidden, so no request is
            // sent.
            cateId?.let {
                classifyViewModel.requestDeleteCate(this@ClassificationEditActivity, it)
            }
        }

    }

    /**
     * 初始化数据使用
     */
    private fun initData(cateInfo: CateInfoBean) {
        findViewById<TextView>(R.id.etName).text = cateInfo.title
        findViewById<TextView>(R.id.etSort).text = cateInfo.orderby
        // Any unknown or null show_type falls back to the all-day label, which buildParams later
        // sends as 0.
        val showType = when (cateInfo.show_type){
            "0" -> getString(R.string.全天展示)
            "-1" -> getString(R.string.不展示)
            "1" -> getString(R.string.自定义展示)
            else -> getString(R.string.全天展示)
        }
        findViewById<TextView>(R.id.tvShowType).text = showType
        // Time rows are shown only for show_type "1", but they are still built for any other
        // value.
        findViewById<LinearLayout>(R.id.llTimeContainer).visibility = if ("1" == cateInfo.show_type) View.VISIBLE else View.GONE
        initTime(cateInfo.settime)
        subCateAdapter.addData(cateInfo.childrens)
    }

    private fun initTime(times: List<TimeInfoBean>?) {
        val inflate = LayoutInflater.from(this)
        // A null list adds no rows. Each row goes before the container's last child, in the same
        // way as the add-time button.
        times?.forEach {
            findViewById<LinearLayout>(R.id.llTimeContainer).addView(buildTimeItemView(it, inflate),
                findViewById<LinearLayout>(R.id.llTimeContainer).childCount - 1)
        }
    }

    /**
     * 用于构建时间itemview使用
     */
    private fun buildTimeItemView(timeInfoBean: TimeInfoBean, inflate: LayoutInflater):View{
        // Inflating with the parent but attachToRoot false gives the row the container's layout
        // params without adding it; the caller chooses the index.
        return inflate.inflate(R.layout.item_time_set_layout, findViewById<LinearLayout>(R.id.llTimeContainer), false).apply {
            // getTimeArray reads this tag back, so the bean stored here is the one that gets
            // saved.
            tag = timeInfoBean
            findViewById<TextView>(com.dida.shop.R.id.tvStartTime).text = timeInfoBean.stime
            findViewById<TextView>(com.dida.shop.R.id.tvEndTime).text = timeInfoBean.ltime
            findViewById<TextView>(com.dida.shop.R.id.tvDelete).setOnClickListener(ClassificationEditActivityBuildTimeItemViewClosure(this))
            // Tapping anywhere on the row opens the picker bound to that same row view.
            setOnClickListener { showSelectTimeDialog(it) }
        }
    }


    /**
     * 选择时间dialog
     * @param timeItemView 当前点击的item view，选择的时间会设置到这个item View上
     */
    private fun showSelectTimeDialog(timeItemView: View) {
        TimePickerDialog(this).apply {
            // The confirm listener is tied to this row view, so the chosen time is applied only to
            // the row that was tapped.
            setOnConfirmListener(ClassificationEditActivityShowSelectTimeDialogClosure(timeItemView))
            show()
        }
    }

    /**
     * 分类展示状态dialog
     */
    private fun showStateDialog(){
        UniversalItemDialog<String>(this@ClassificationEditActivity).apply {
            setItems(showTypeItems)
            setOnItemSelectLisener(object : UniversalItemDialog.OnItemSelectListener<String>{
                override fun onItemSelect(postion: Int, selected: String) {
                    this@ClassificationEditActivity.findViewById<TextView>(R.id.tvShowType).text = selected
                    // Picking any label other than R.string.自定义展示 hides the time rows but does not
                    // remove them.
                    this@ClassificationEditActivity.findViewById<LinearLayout>(R.id.llTimeContainer).visibility = if (this@ClassificationEditActivity.getString(R.string.自定义展示) == selected)
                        View.VISIBLE else View.GONE
                }
            })
            show()
        }
    }

    /**
     * 展示子分类编辑对话框
     */
    private fun showEditDialog(position: Int, subCate: SubCateInfoBean){
        EditSubCateDialog(this@ClassificationEditActivity, subCate.title).apply {
            setOnConfirmClickListener {
                // The bean is changed in place, so the adapter's data already holds the new title.
                // notifyItemChanged then redraws only that row.
                subCate.title = it
                subCateAdapter.notifyItemChanged(position)
            }
            show()
        }
    }

    /**
     * 构建参数
     */
    private fun buildParams(): JSONObject? {
        val name = findViewById<EditText>(R.id.etName).text.toString()
        val sort = findViewById<EditText>(R.id.etSort).text.toString()
        // Only empty text is rejected; a name made of spaces passes.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(sort)){
            return null
        }

        val params = JSONObject()
        val showType = findViewById<TextView>(R.id.tvShowType).text.toString()
        // Maps the label currently shown back to a code. Custom gives 1, none gives -1, and
        // anything else, including the initial layout text, gives 0.
        val timeShowType = when(showType){
            getString(R.string.自定义展示) -> 1
            getString(R.string.不展示) -> -1
            else -> 0
        }
        //获取时间段数组
        val timeArray = getTimeArray()

        //获取子分类数组
        val subCateArray = getSubCateArray()

        params.put("title", name)
        params.put("orderby", sort)
        params.put("show_type", timeShowType)
        // The time rows are sent whatever show_type is, including rows that are hidden.
        params.put("time", timeArray)
        params.put("childrens", subCateArray)
        // Only an edit request carries cate_id, which is how the request is tied to the existing
        // category.
        cateId?.let { params.put("cate_id", it) }
        return params
    }

    /**
     * 获取时间参格式： [{"stime":"10:00","ltime":"12:00"},{"stime":"17:00","ltime":"19:00"}]
     */
    private fun getTimeArray(): JSONArray{
        val timeArray = JSONArray()
        for (position in  0 until findViewById<LinearLayout>(R.id.llTimeContainer).childCount){
            val timeItemView = findViewById<LinearLayout>(R.id.llTimeContainer).getChildAt(position)
            (timeItemView.tag as? TimeInfoBean)?.apply {
                timeArray.put(JSONObject().apply {
                    put("stime", stime)
                    put("ltime", ltime)
                })
            }
        }
        return timeArray
    }

    /**
     * 获取各个子菜单参数
     */
    private fun getSubCateArray(): JSONArray{
        val childrenArray = JSONArray()
        val data = subCateAdapter.getData()
        //[{"title":"嫩玉米","cate_id":"0"},{"title":"老玉米","cate_id":"15"}]
        data.forEach {
            // This writes into the adapter's own beans. In edit mode a new sub-category with an
            // empty id is sent as "0" on this save and on any later one; in create mode the id
            // stays null and the key is left out.
            if (TextUtils.isEmpty(it.cate_id)){
                it.cate_id = if (isEditType) "0" else null
            }

            val cateData = JSONObject().apply {
                put("title", it.title)
                // The cate_id key is added only when the id is non-null, so in create mode each
                // item carries just its title.
                it.cate_id?.let { cateId -> put("cate_id", cateId) }
            }

            childrenArray.put(cateData)
        }
        return childrenArray
    }
}
