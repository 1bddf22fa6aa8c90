/*
 * Shows a store's goods as categories, sub-categories and goods lists, in one of three display
 * modes: 18 normal, 19 batch management and 20 sort. The ViewModel's goodsList LiveData refills
 * the category adapter. Picking a category then fills the horizontal sub-category strip and the
 * goods list through doOnCateChange. In batch mode, selections held by the sub-category and goods
 * adapters decide which batch buttons are enabled. onCreate must build the views before it
 * attaches observers, because both observers use the lateinit adapters.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.bleutils.ValueStoreUtil
import com.common.listener.BaseListener
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.CateListAdapter
import com.dorronor.waimaibiz.adapter.GoodsListAdapter
import com.dorronor.waimaibiz.adapter.SubCateListAdapter
import com.dorronor.waimaibiz.dialog.SetStockDialog
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean
import com.dorronor.waimaibiz.utils.ItemTouchCallBack
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.GoodsManagerViewModel

class GoodsManagerActivity : AppCompatActivity() {

    internal lateinit var goodsManagerViewModel: GoodsManagerViewModel
    internal lateinit var goodsListAdapter: GoodsListAdapter
    internal lateinit var cateListAdapter: CateListAdapter
    internal lateinit var subCateListAdapter: SubCateListAdapter
    /**
     * Read from the intent in onCreate, copied into the ViewModel, and passed on to the detail,
     * search and classification screens.
     */
    internal var isTangShi = false
    // 展示类型：18 普通，19 批量管理，20 排序
    private var currentShowType = 18
    /**
     * In batch or sort mode, back returns to normal mode instead of closing the screen; only mode
     * 18 falls through to the default finish.
     */
    override fun onBackPressed() {
        if (currentShowType != 18) {
            changeShowType(18)
            return
        }
        super.onBackPressed()
    }

    companion object {
        private const val INTENT_PARAM_IS_TANG_SHI = "isTangShi"

        @JvmStatic
        fun buildIntent(context: Context, isTangShi: Boolean = false): Intent {
            return Intent(context, GoodsManagerActivity::class.java)
                .putExtra(INTENT_PARAM_IS_TANG_SHI, isTangShi)
        }

        /**
         * Used only for the goods detail screen; onActivityResult reloads the list only for this
         * code.
         */
        private const val REQUEST_CODE_GOODS_DETAIL = 18
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_manager)
        // Defaults to false when the extra is absent.
        isTangShi = intent.getBooleanExtra(INTENT_PARAM_IS_TANG_SHI, false)
        goodsManagerViewModel = obtainViewModel(GoodsManagerViewModel::class.java)
        goodsManagerViewModel.isTangShi = isTangShi
        // Must run before initObserver, since the observers write to adapters that are created
        // here.
        initView()
        initObserver()
        goodsManagerViewModel.requestGoodsList(this)
    }

    private fun initObserver() {
       // Every new list replaces all category data and then reapplies the selected category, so
       // both panes refresh too, for example after the detail screen returns RESULT_OK.
       goodsManagerViewModel.goodsList.observe(this, Observer {
           cateListAdapter.clearData()
           cateListAdapter.addData(it)
           cateListAdapter.notifyDataSetChanged()
           val selectedItem = cateListAdapter.getSelectedItem()
           if (selectedItem != null) {
               doOnCateChange(selectedItem)
           }
       })
        // Mode changes pushed by the ViewModel take the same path as the sort and batch buttons.
        goodsManagerViewModel.showType.observe(this, Observer {
            changeShowType(it)
        })
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // Dine-in mode shows groupNormal plus an instructions link; the link comes from
        // ValueStoreUtil memory under "tangShiInstructionLink", and a null or empty value makes
        // the click do nothing.
        if (isTangShi) {
            findViewById<Group>(R.id.groupNormal).visibility = View.VISIBLE
            findViewById<TextView>(R.id.title_name).setText(R.string.堂食商品)
            findViewById<TextView>(R.id.right_tv).setText(R.string.堂食说明)
            findViewById<TextView>(R.id.right_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.right_tv).setOnClickListener {
                val link = ValueStoreUtil.getInstance()
                    .getValueInMemory("tangShiInstructionLink") as String?
                if (!TextUtils.isEmpty(link)) {
                    val webIntent = Intent(this, IdentifyWebViewActivity::class.java)
                    webIntent.putExtra("url", link)
                    startActivity(webIntent)
                }
            }
        } else {
            findViewById<TextView>(R.id.title_name).setText(R.string.外卖商品)
        }
        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            onBackPressed()
        }
        // Categories scroll vertically, sub-categories horizontally and goods vertically.
        findViewById<RecyclerView>(R.id.rvClassification).layoutManager = LinearLayoutManager(this)
        cateListAdapter = CateListAdapter(this)
        findViewById<RecyclerView>(R.id.rvClassification).adapter = cateListAdapter
        findViewById<RecyclerView>(R.id.rvSubClassification).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        subCateListAdapter = SubCateListAdapter(this)
        findViewById<RecyclerView>(R.id.rvSubClassification).adapter = subCateListAdapter
        findViewById<RecyclerView>(R.id.rvGoods).layoutManager = LinearLayoutManager(this)
        goodsListAdapter = GoodsListAdapter()
        findViewById<RecyclerView>(R.id.rvGoods).adapter = goodsListAdapter
        // Turns off the change animation, because selection toggles refresh the whole list through
        // notifyDataSetChanged.
        findViewById<RecyclerView>(R.id.rvGoods).itemAnimator?.changeDuration = 0
        // The same helper is given to the adapter and attached to rvGoods.
        val itemTouchHelper = ItemTouchHelper(ItemTouchCallBack())
        goodsListAdapter.touchHelper = itemTouchHelper
        itemTouchHelper.attachToRecyclerView(findViewById(R.id.rvGoods))
        cateListAdapter.setOnItemClickListener(object : BaseListener<GoodsManagerItemsBean> {
            override fun onItemClick(position: Int, itemData: GoodsManagerItemsBean) {
                doOnCateChange(itemData)
            }

        })
        subCateListAdapter.setOnItemClickListener(object :
            BaseListener<GoodsManagerItemsBean.SubCateGoodsBean> {
            override fun onItemClick(
                position: Int,
                itemData: GoodsManagerItemsBean.SubCateGoodsBean
            ) {
                // Replaces the goods shown with the tapped sub-category's products; selection
                // state is not reset here.
                goodsListAdapter.clear()
                goodsListAdapter.addData(itemData.product)
                goodsListAdapter.notifyDataSetChanged()
            }

        })
        // Only the "edit" and "changeStatus" event types are handled; any other type is ignored.
        goodsListAdapter.onItemClickEventListener = { _, itemData, eventType ->
            when (eventType) {
                "edit" -> {
                    startActivityForResult(
                        GoodsDetailActivity.buildIntent(
                            this, itemData.product_id, isTangShi
                        ),
                        REQUEST_CODE_GOODS_DETAIL
                    )
                }
                "changeStatus" -> {
                    // "1" becomes "0"; any other value, including null, becomes "1".
                    val changeToStatus = if ("1" == itemData.is_onsale) "0" else "1"
                    goodsManagerViewModel.requestChangeGoodsStatus(
                        this, arrayListOf(itemData.product_id), changeToStatus
                    )
                }
            }
        }
        // The adapter reports whether every item is selected, and the select-all icon mirrors it.
        // The scope tag is shown only while the sub-category strip is visible. When the flag is
        // false the tag is cleared, so the next tap on the tag starts again from "all categories".
        goodsListAdapter.onSelectAllChangeListener = {
            findViewById<ImageView>(R.id.ivSelectAll).isSelected = it
            if (findViewById<RecyclerView>(R.id.rvSubClassification).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.tvSelectTag).visibility =
                    if (findViewById<ImageView>(R.id.ivSelectAll).isSelected) View.VISIBLE else View.GONE
            }
            if (!it) {
                findViewById<TextView>(R.id.tvSelectTag).tag = null
            }
            setSelectAllTagText()
            changeBatchOperationState()
        }

        // 点击排序
        findViewById<TextView>(R.id.tvSort).setOnClickListener {
            changeShowType(20)
        }
        // 点击批量管理
        findViewById<TextView>(R.id.tvBatchManager).setOnClickListener {
            changeShowType(19)
        }

        // 点击全选
        findViewById<ImageView>(R.id.ivSelectAll).setOnClickListener {
            // Flips the icon first, then applies the new state to the adapter, so the icon and the
            // selection stay in step.
            findViewById<ImageView>(R.id.ivSelectAll).isSelected =
                !findViewById<ImageView>(R.id.ivSelectAll).isSelected
            if (findViewById<ImageView>(R.id.ivSelectAll).isSelected) {
                goodsListAdapter.selectAll()
            } else {
                goodsListAdapter.resetSelection()
            }
            goodsListAdapter.notifyDataSetChanged()
            if (findViewById<RecyclerView>(R.id.rvSubClassification).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.tvSelectTag).visibility =
                    if (findViewById<ImageView>(R.id.ivSelectAll).isSelected) View.VISIBLE else View.GONE
            }
            setSelectAllTagText()
            changeBatchOperationState()
        }
        findViewById<TextView>(R.id.tvSelectTag).setOnClickListener {
            // The tag holds a Boolean, and null counts as false. With null, preState is false, the
            // tag becomes true, the text switches to 只选择当前分类, and the goods of every sub-category
            // get selected. A second tap sets the tag back to false and narrows the selection to
            // the current sub-category.
            val preState = (it.tag as? Boolean) ?: false
            it.tag = !preState
            setSelectAllTagText()
            if (!preState) {
                subCateListAdapter.doSelectAllCateGoods(true)
            } else {
                subCateListAdapter.doSelectCurrentCateGoods()
            }
        }

        // 按销售额排序
        findViewById<TextView>(R.id.tvSortBySales).setOnClickListener {
            // Only reorders the adapter's list in memory and redraws it.
            goodsListAdapter.sortBySales()
            goodsListAdapter.notifyDataSetChanged()
        }

        // 保存
        findViewById<TextView>(R.id.tvSave).setOnClickListener(GoodsManagerActivityInitViewClosure12(this))


        // 上架
        findViewById<TextView>(R.id.tvShangjia).setOnClickListener(GoodsManagerActivityInitViewClosure13(this))
        // 下架
        findViewById<TextView>(R.id.tvXiajia).setOnClickListener(GoodsManagerActivityInitViewClosure14(this))
        findViewById<TextView>(R.id.tvGuqing).setOnClickListener(GoodsManagerActivityInitViewClosure15(this))
        // 库存
        findViewById<TextView>(R.id.tvKucun).setOnClickListener {
            // getSelectedGoodsIds already shows a toast when nothing is selected, so an empty
            // selection gives feedback and opens no dialog.
            if (getSelectedGoodsIds().isEmpty()) {
                return@setOnClickListener
            }
            showSetStockDialog()
        }

        // 搜索框
        findViewById<RelativeLayout>(R.id.rlSearch).setOnClickListener {
            startActivity(SearchGoodsActivity.buildIntent(this, isTangShi))
        }

        // 点击栏目管理
        findViewById<TextView>(R.id.tvManagerClass).setOnClickListener {
            startActivity(ManagerClassificationActivity.getIntent(this, isTangShi))
        }

        // 点击添加商品
        findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            // Adds a new product; only the context is passed, and a RESULT_OK return reloads the
            // list.
            startActivityForResult(
                GoodsDetailActivity.buildIntent(this),
                REQUEST_CODE_GOODS_DETAIL
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_GOODS_DETAIL -> {
                goodsManagerViewModel.requestGoodsList(this)
            }
        }
    }

    /**
     * Rebuilds both panes for a category and clears every selection. If the category has
     * sub-categories and products of its own, it inserts a sub-category made from the parent at
     * the front of childrens, mutating that list in place. Example: parent 5 with 3 products and
     * children [7, 8] becomes [5, 7, 8], and the goods list shows the parent's 3 products. On a
     * later call, index 0 already has cate_id 5, so nothing is inserted twice.
     */
    private fun doOnCateChange(itemData: GoodsManagerItemsBean) {

            val subCateList = itemData.childrens
            goodsListAdapter.clear()
            subCateListAdapter.clearData()
            subCateListAdapter.resetSelection()
            findViewById<ImageView>(R.id.ivSelectAll).isSelected = false
            findViewById<TextView>(R.id.tvSelectTag).tag = null
            if (!subCateList.isNullOrEmpty()) {
                // An empty product list is treated as null, so a single isNullOrEmpty check covers
                // both cases.
                val products = if (itemData.product.isNullOrEmpty()) null else itemData.product
                if (!products.isNullOrEmpty() && subCateList[0].cate_id != itemData.cate_id) {
                    val subCategoryBean = GoodsManagerItemsBean.SubCateGoodsBean()
                    subCategoryBean.cate_id = itemData.cate_id
                    subCategoryBean.parent_id = itemData.cate_id
                    subCategoryBean.title = itemData.title
                    subCategoryBean.product = products
                    subCateList.add(0, subCategoryBean)
                }
                // The goods pane starts on the first sub-category, which is the parent's own
                // products when one was inserted.
                goodsListAdapter.addData(subCateList[0].product)
                findViewById<RecyclerView>(R.id.rvSubClassification).visibility = View.VISIBLE
                subCateListAdapter.addData(subCateList)
            } else {
                findViewById<RecyclerView>(R.id.rvSubClassification).visibility = View.GONE
                goodsListAdapter.addData(itemData.product)
            }
        // Selections are cleared after the data swap; changeBatchOperationState only acts in mode
        // 19.
        subCateListAdapter.doSelectAllCateGoods(false)
        goodsListAdapter.resetSelection()
        changeBatchOperationState()
        findViewById<ImageView>(R.id.ivSelectAll).isSelected = false
        findViewById<TextView>(R.id.tvSelectTag).visibility= View.GONE
        goodsListAdapter.notifyDataSetChanged()
        subCateListAdapter.notifyDataSetChanged()
    }


    /**
     * When the sub-category strip is visible, ids come from the sub-category adapter, which can
     * span several sub-categories; otherwise they come from the goods adapter. showTip false lets
     * state updates run without a toast each time.
     */
    internal fun getSelectedGoodsIds(showTip: Boolean = true): List<String> {
        val ids = if (findViewById<RecyclerView>(R.id.rvSubClassification).visibility == View.VISIBLE) {
            subCateListAdapter.getSelectedGoodsIds()
        } else {
            goodsListAdapter.getGoodsIds()
        }
        if (ids.isEmpty() && showTip) {
            Toast.makeText(this, R.string.您还没有选择商品, Toast.LENGTH_SHORT).show()
        }
        return ids
    }

    private fun showSetStockDialog() {
        val setStockDialog = SetStockDialog(this)
        // Selected ids are read again at confirm time, and the entered value goes to
        // requestSetGoodsStock.
        setStockDialog.setOnConfirmListenr {
            val ids = getSelectedGoodsIds()
            if (ids.isEmpty()) {
                return@setOnConfirmListenr
            }
            goodsManagerViewModel.requestSetGoodsStock(this, ids, it)
        }
        setStockDialog.show()
    }

    /**
     * 更改展示类型
     */
    private fun changeShowType(showType: Int) {
        // Choosing the current mode again does nothing, and skips the refresh below.
        if (currentShowType == showType) {
            return
        }
        // Leaving batch mode drops every selection, so none carry over into normal or sort mode.
        if (currentShowType == 19) {
            subCateListAdapter.doSelectAllCateGoods(false)
            goodsListAdapter.resetSelection()
            findViewById<ImageView>(R.id.ivSelectAll).isSelected = false
            findViewById<TextView>(R.id.tvSelectTag).tag = null
        }
        currentShowType = showType
        // Runs after the mode is updated, so the buttons are only refreshed when entering mode 19.
        changeBatchOperationState()
        // groupNormal and groupNormal2 show only in mode 18, groupSort only in 20, and groupBatch
        // only in 19.
        findViewById<Group>(R.id.groupNormal).visibility =
            if (currentShowType == 18) View.VISIBLE else View.GONE
        findViewById<Group>(R.id.groupNormal2).visibility =
            if (currentShowType == 18) View.VISIBLE else View.GONE
        findViewById<Group>(R.id.groupSort).visibility =
            if (currentShowType == 20) View.VISIBLE else View.GONE
        findViewById<Group>(R.id.groupBatch).visibility =
            if (currentShowType == 19) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvSelectTag).visibility = View.GONE
        // The adapter receives the mode so it can draw rows for normal, batch or sort display.
        goodsListAdapter.mShowType = showType
        goodsListAdapter.notifyDataSetChanged()
    }

    private fun changeBatchOperationState() {
        if (currentShowType != 19) {
            return
        }
        val list = getSelectedGoodsIds(false)
        // All four batch buttons are enabled together only when at least one product is selected.
        findViewById<TextView>(R.id.tvShangjia).isEnabled = list.isNotEmpty()
        findViewById<TextView>(R.id.tvXiajia).isEnabled = list.isNotEmpty()
        findViewById<TextView>(R.id.tvGuqing).isEnabled = list.isNotEmpty()
        findViewById<TextView>(R.id.tvKucun).isEnabled = list.isNotEmpty()
    }

    private fun setSelectAllTagText() {
        // This checks tvSelectAll, which is a different view from the ivSelectAll icon.
        if (findViewById<TextView>(R.id.tvSelectAll).visibility != View.VISIBLE) {
            return
        }
        findViewById<TextView>(R.id.tvSelectTag).setText(
            if ((findViewById<TextView>(R.id.tvSelectTag).tag as? Boolean) == true) {
                R.string.只选择当前分类
            } else {
                R.string.选择全部分类
            }
        )
    }

    internal fun showDialog(
        message: String,
        negativeText: Int = R.string.取消,
        positiveText: Int = R.string.确定,
        confirmAction: (() -> Unit)? = null,
    ) {

        // confirmAction, which may be null, is handed to the positive button's listener; the
        // negative button uses a shared listener.
        AlertDialog.Builder(this, R.style.LightDialog)
            .setMessage(message)
            .setNegativeButton(negativeText, GoodsManagerActivityShowDialogClosure)
            .setPositiveButton(positiveText, GoodsManagerActivityShowDialogClosure2(confirmAction))
            .show()
    }

}
