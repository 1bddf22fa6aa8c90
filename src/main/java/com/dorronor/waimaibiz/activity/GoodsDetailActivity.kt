/*
 * Drives a screen for creating or editing one goods item and submitting it through
 * GoodsInfoViewModel. onCreate reads the intent extras and treats a non-empty productId as edit
 * mode, then wires the views and observers and asks the view model for unit and time options and,
 * in edit mode, the item detail. The detail, upload and submit results come back as LiveData, and
 * picks from the child screens return through onActivityResult; both paths write into the shared
 * databinding.goodsInfo and databinding.singleSpec. A product runs either in multi-spec mode, with
 * goodsInfo.spec_data holding the list and shown as rows, or in single-spec mode, with singleSpec
 * holding the price and stock. The top-right button runs checkDataIntegrity and then buildParams,
 * and the view model performs the create or edit call.
 */
package com.dorronor.waimaibiz.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.databinding.ActivityGoodsDetailBinding
import com.dorronor.waimaibiz.dialog.UnitSelectDialog
import com.dorronor.waimaibiz.dialog.UniversalItemDialog
import com.dorronor.waimaibiz.model.AttributeInfoBean
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.model.GoodsUnitAndTimeResponse
import com.dorronor.waimaibiz.model.SpecificationInfoBean
import com.dorronor.waimaibiz.model.SubCateInfoBean
import com.dorronor.waimaibiz.utils.ImageCaptureManager
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.utils.openCamera
import com.dorronor.waimaibiz.utils.parseResult
import com.dorronor.waimaibiz.utils.selectPhoto
import com.dorronor.waimaibiz.utils.showAlterDialog
import com.dorronor.waimaibiz.utils.tipMessage
import com.dorronor.waimaibiz.viewmodel.GoodsInfoViewModel
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.activity_goods_detail.*
import kotlinx.android.synthetic.main.item_attr_simple_layout.view.*
import kotlinx.android.synthetic.main.item_spec_simple_layout.view.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * 编辑商品
 */
class GoodsDetailActivity : AppCompatActivity() {

    /**
     * Intent keys and request codes; onActivityResult dispatches on the codes, so each one must
     * stay distinct.
     */
    companion object {
        private const val INTENT_PARAM_PRODUCT_ID = "productId"
        private const val INTENT_PARAM_IS_TANG_SHI = "isTangShi"

        private const val REQUEST_CODE_CATE = 18
        private const val REQUEST_CODE_SPEC = 19
        private const val REQUEST_CODE_ATTR = 20
        private const val REQUEST_CODE_SELECT_PIC = 21
        private const val REQUEST_CODE_TAKE_PHOTO = 22
        private const val REQUEST_CODE_CROP = 23

        @JvmStatic
        fun buildIntent(context: Context, productId: String? = null, isTangShi: Boolean = false): Intent {
            return Intent(context, GoodsDetailActivity::class.java).apply {
                if (productId != null) {
                    putExtra(INTENT_PARAM_PRODUCT_ID, productId)
                }
                putExtra(INTENT_PARAM_IS_TANG_SHI, isTangShi)
            }
        }
    }

    private val imageCaptureManager = ImageCaptureManager(this)


    private lateinit var goodsInfoViewModel: GoodsInfoViewModel
    private lateinit var databinding: ActivityGoodsDetailBinding

    private var isEdit: Boolean = false
    private var productId: String? = null
    internal var isTangShi: Boolean = false

    /**
     * Created with the activity at construction time and used only to ask for the camera
     * permission before openCamera runs.
     */
    internal val rxPermission = RxPermissions(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        databinding = DataBindingUtil.setContentView<ActivityGoodsDetailBinding>(this, R.layout.activity_goods_detail)
        goodsInfoViewModel = obtainViewModel(GoodsInfoViewModel::class.java)

        productId = intent.getStringExtra(INTENT_PARAM_PRODUCT_ID)
        // Edit mode needs a non-null, non-empty id, so an empty string counts as create.
        isEdit = productId.isNullOrEmpty().not()
        isTangShi = intent.getBooleanExtra(INTENT_PARAM_IS_TANG_SHI, false)

        goodsInfoViewModel.isTangShi = isTangShi
        // False only when both isEdit and isTangShi are true. For example, isEdit=true and
        // isTangShi=true gives false, and isEdit=false with any isTangShi gives true.
        databinding.enable = isEdit.not() || isTangShi.not()
        initView()
        initObserver()
        // The unit, chucan and settime dialogs all return silently until this request fills
        // unitAndTime.
        goodsInfoViewModel.requestUnit()
        productId?.let {
            goodsInfoViewModel.requestGoodsDetail(it)
        }
        // In create mode the binding gets empty beans so that the goodsInfo?.let and
        // singleSpec?.let handlers have a target. In edit mode both stay null until goodsDetail
        // delivers.
        if (isEdit.not()) {
            databinding.goodsInfo = GoodsInfoBean()
            databinding.singleSpec = SpecificationInfoBean()
        }

        // Delete is offered only when editing and isTangShi is false.
        databinding.tvDelete.visibility = if (isEdit && isTangShi.not()) View.VISIBLE else View.GONE
        databinding.tag30.visibility = if (isTangShi) View.VISIBLE else View.GONE
    }


    private fun initObserver() {
        goodsInfoViewModel.apply {
            // A non-empty spec_data puts the item in multi-spec mode and builds its rows;
            // otherwise singleSpec is derived from the product's own fields. The tag on
            // tvZhiManTime keeps the raw value that checkDataIntegrity and buildParams read later.
            goodsDetail.observe(this@GoodsDetailActivity, Observer {
                if (it != null) {
                    databinding.goodsInfo = it
                    val spec = it.spec_data
                    if (spec != null && spec.isNotEmpty()) {
                        setSpecs(spec)
                    } else {
                        databinding.singleSpec = getSingleSpec(it)
                    }
                    tvZhiManTime.text = it.reset_time_format
                    tvZhiManTime.tag = it.reset_time_format

                    val attribute = it.specification
                    if (attribute != null) {
                        setAttrs(attribute)
                    }
                }
            })
            // photo_img is what checkDataIntegrity requires, and photo is the value buildParams
            // sends.
            uploadResult.observe(this@GoodsDetailActivity, Observer {
                if (it != null) {
                    databinding.goodsInfo?.let { info ->
                        info.photo_img = it.img
                        info.photo = it.photo
                    }
                }
            })
            // Any emission closes the screen with RESULT_OK, whatever the value. The delete
            // observer below does the same.
            createOrEditResult.observe(this@GoodsDetailActivity, Observer {
                setResult(Activity.RESULT_OK)
                finish()
            })
            deleteResult.observe(this@GoodsDetailActivity, Observer {
                setResult(Activity.RESULT_OK)
                finish()
            })
        }

    }

    /**
     * Removes every child but the last, which stays as the fixed tail. Each row is then inserted
     * at index 0, so the order is reversed: specs [A, B, C] end up as C, B, A followed by the kept
     * child.
     */
    private fun setSpecs(specs: List<SpecificationInfoBean>?) {
        while (llSpecContainer.childCount > 1) {
            llSpecContainer.removeViewAt(0)
        }
        // A null or empty list leaves only the kept child.
        if (specs == null || specs.isEmpty()) return
        specs.forEach {
            llSpecContainer.addView(getSpecItemView(llSpecContainer, it), 0)
        }
    }

    /**
     * The row edits the same bean object that sits in goodsInfo.spec_data, so setting sale_sku
     * here changes what buildParams serializes. GuQing sets sale_sku to "0" unless isTangShi is
     * set, and ZhiMan copies max_sku into sale_sku; both then redraw the stock text.
     */
    private fun getSpecItemView(parent: ViewGroup, spec: SpecificationInfoBean): View {
        return LayoutInflater.from(this).inflate(R.layout.item_spec_simple_layout, parent, false).apply {
            tv_name.text = getString(R.string.simple_spec_name_format, spec.spec_name, spec.price)
            tv_stock.text = getString(R.string.simple_spec_stock_format, spec.sale_sku, spec.max_sku)
            tvGuQing.setOnClickListener {
                if (isTangShi) {
                    return@setOnClickListener
                }
                spec.sale_sku = "0"
                tv_stock.text = getString(R.string.simple_spec_stock_format, spec.sale_sku, spec.max_sku)
            }
            tvZhiMan.setOnClickListener {
                spec.sale_sku = spec.max_sku
                tv_stock.text = getString(R.string.simple_spec_stock_format, spec.sale_sku, spec.max_sku)
            }
            // Keeps the bean on the row view.
            tag = spec
        }
    }

    /**
     * Same rebuild as setSpecs: the last child is kept and the attribute rows appear in reverse
     * order.
     */
    private fun setAttrs(attrs: List<AttributeInfoBean>?) {
        while (llAttrContainer.childCount > 1) {
            llAttrContainer.removeViewAt(0)
        }
        if (attrs == null || attrs.isEmpty()) return
        attrs.forEach {
            llAttrContainer.addView(getAttrItemView(llAttrContainer, it), 0)
        }
    }


    private fun getAttrItemView(parent: ViewGroup, attr: AttributeInfoBean): View {
        return LayoutInflater.from(this).inflate(R.layout.item_attr_simple_layout, parent, false).apply {
            tv_attr_name?.text = attr.key
            tv_sub_name?.let {
                // Joins the values with commas and drops the trailing one. ["a", "b"] builds
                // "a,b," and shows "a,b"; an empty list stays "".
                val attrs = attr.`val`
                val stringBuilder = StringBuilder()
                attrs.forEach {
                    s -> stringBuilder.append(s).append(",")
                }
                var text = stringBuilder.toString()
                if (stringBuilder.length > 1) {
                    text = stringBuilder.substring(0, stringBuilder.length - 1)
                }
                it.text = text
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {

        title_name.text = getString(if (isEdit) R.string.修改商品 else R.string.添加商品)

        right_tv.text = getString(R.string.完成)
        right_tv.visibility = View.VISIBLE
        // A null result from buildParams means validation failed and a tip was shown, so nothing
        // is sent. isEdit tells the view model whether to create or edit.
        right_tv.setOnClickListener({
            buildParams()?.let {
                goodsInfoViewModel.requestCreateOrEditGoods(this, it.toString(), isEdit)
            }
        })

        tvDelete.setOnClickListener {
            productId?.let {
                goodsInfoViewModel.requestDeleteGoods(this, it)
            }
        }
        title_back.setOnClickListener {
            finish()
        }
        tvUnit.setOnClickListener {
            showUnitDialog()
        }
        tvChuCan.setOnClickListener {
            showChucanDialog()
        }
        tvCate.setOnClickListener {
            // Passes the current cate_data to the picker; the chosen list comes back under
            // REQUEST_CODE_CATE.
            startActivityForResult(SelectCateActivity.buildIntent(this, databinding.goodsInfo?.cate_data), REQUEST_CODE_CATE)
        }
        tvGuQing.setOnClickListener {
            // The single-spec GuQing sets sale_sku to "0" and then calls notifyPropertyChanged
            // with field id 10 so the bound views refresh.
            databinding.singleSpec?.sale_sku = "0"
            databinding.notifyPropertyChanged(10)
        }
        tvZhiMan.setOnClickListener {
            databinding.singleSpec?.let {
                it.sale_sku = it.max_sku
            }
        }
        // Sends a one-element list to the spec manager, built from singleSpec or, failing that,
        // derived from goodsInfo. The current etName text is written in as the spec name first. If
        // both beans are null, the list goes out empty.
        tvAddMultiple.setOnClickListener {
            val specs = ArrayList<SpecificationInfoBean>()
            var spec = databinding.singleSpec
            if (spec == null) {
                spec = databinding.goodsInfo?.let { it1 -> getSingleSpec(it1) }
            }
            spec?.let {
                it.spec_name = etName.text.toString()
                specs.add(it)
            }
            startActivityForResult(SpecificationManagerActivity.buildIntent(this, specs), REQUEST_CODE_SPEC)
        }
        tvManagerSpec.setOnClickListener {
            // The cast reuses spec_data when it is already an ArrayList and copies it otherwise.
            val specs = databinding.goodsInfo?.spec_data ?: ArrayList()
            startActivityForResult(SpecificationManagerActivity.buildIntent(this,
                    specs as? ArrayList<SpecificationInfoBean> ?: ArrayList(specs), isTangShi), REQUEST_CODE_SPEC)
        }
        tvAddAttr.setOnClickListener {
            // Null opens the attribute manager with nothing preloaded.
            startActivityForResult(ManageAttributeActivity.buildIntent(this, null), REQUEST_CODE_ATTR)
        }
        tvManagerAttr.setOnClickListener {
            // Opens the manager only when attributes already exist; with none it does nothing.
            databinding.goodsInfo?.specification?.let {
                startActivityForResult(ManageAttributeActivity.buildIntent(this, it), REQUEST_CODE_ATTR)
            }
        }

        ivQuestion.setOnClickListener {
            showAlterDialog(R.string.置满提示, positiveAction = null)
        }
        tb_zhi_man.setOnCheckedChangeListener { _, isChecked ->
            group_zhi_man.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        ivGoodsPic.setOnClickListener {
            showPhotoDialog()
        }
        tvZhiManTime.setOnClickListener {
            showSelectTimeDialog()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showChucanDialog() {
        // Returns without showing anything when the options are not loaded or empty.
        val options = goodsInfoViewModel.unitAndTime.value?.chucan_time ?: return
        if (options.isEmpty()) {
            return
        }

        val dialog = UnitSelectDialog<GoodsUnitAndTimeResponse.TimeInfo>(this)
        dialog.setOptions(options)
        dialog.setTitle(getString(R.string.chu_can))
        dialog.setOnConfirmListener(object : UnitSelectDialog.OnConfirmListener<GoodsUnitAndTimeResponse.TimeInfo> {
            override fun onConfirm(option: GoodsUnitAndTimeResponse.TimeInfo) {
                // Writes both the label and the time. checkDataIntegrity rejects the form while
                // chucan_time is null or empty.
                databinding.goodsInfo?.let {
                    it.chucan_time_label = option.label
                    it.chucan_time = option.time
                    tvChuCan.text = option.label
                }
            }

        })
        dialog.show()
    }

    private fun showSelectTimeDialog() {
        // The formatted text is shown, while the raw chosen string goes into the tag that
        // buildParams sends as reset_time.
        val arrays = goodsInfoViewModel.unitAndTime.value?.settime ?: return
        if (arrays.isEmpty()) {
            return
        }

        val dialog = UniversalItemDialog<String>(this)
        dialog.setItems(arrays)
        dialog.setOnItemSelectLisener(object : UniversalItemDialog.OnItemSelectListener<String> {
            override fun onItemSelect(position: Int, string: String) {
                tvZhiManTime.text = getString(R.string.rest_time_format, string)
                tvZhiManTime.tag = string
            }
        })
        dialog.show()
    }

    private fun showPhotoDialog() {
        val dialog = UniversalItemDialog<String>(this)
        val arrays = ArrayList<String>().apply {
            add(getString(R.string.相册))
            add(getString(R.string.拍照))
        }
        dialog.setItems(arrays)
        // First item picks from the gallery, second takes a photo
        dialog.setOnItemSelectLisener(object : UniversalItemDialog.OnItemSelectListener<String> {
            override fun onItemSelect(position: Int, string: String) {
                // Position 0 opens the photo picker. Any other position asks for the camera
                // permission, opens the camera only if it is granted, and does nothing on denial.
                if (position == 0) {
                    selectPhoto(REQUEST_CODE_SELECT_PIC, 1)
                } else {
                    rxPermission.request(Manifest.permission.CAMERA).subscribe { granted ->
                        if (granted) {
                            openCamera(REQUEST_CODE_TAKE_PHOTO)
                        }
                    }
                }
            }
        })
        dialog.show()
    }


    @SuppressLint("SetTextI18n")
    private fun showUnitDialog() {
        val options = goodsInfoViewModel.unitAndTime.value?.unit ?: return
        if (options.isEmpty()) {
            return
        }

        val dialog = UnitSelectDialog<String>(this)
        dialog.setTitle(getString(R.string.选择单位))
        dialog.setOptions(options)
        dialog.setOnConfirmListener(object : UnitSelectDialog.OnConfirmListener<String> {
            override fun onConfirm(option: String) {
                tvUnit.text = option
            }
        })
        dialog.show()
    }


    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_CATE -> {
                // A missing, mistyped or empty list returns from onActivityResult and leaves
                // cate_data unchanged.
                data?.getSerializableExtra("selectedCates")?.let {
                    val selectedCates = it as? ArrayList<SubCateInfoBean>
                    if (selectedCates == null || selectedCates.isEmpty()) {
                        return
                    }
                    databinding.goodsInfo?.apply {
                        cate_data = selectedCates
                    }
                }
            }
            REQUEST_CODE_SPEC -> {
                data?.getSerializableExtra("specs")?.let {
                    val specs = it as? ArrayList<SpecificationInfoBean>
                    if (specs == null) {
                        // A missing or mistyped list returns without touching any state.
                        return
                    } else if (specs.size == 1) {
                        databinding.goodsInfo?.apply {
                            spec_data = null
                        }
                        databinding.singleSpec = specs[0]
                        etName.setText(specs[0].spec_name)
                    } else if (specs.size > 1) {
                        databinding.goodsInfo?.apply {
                            spec_data = specs
                        }
                        databinding.singleSpec = null
                    }

                    setSpecs(databinding.goodsInfo?.spec_data)
                }
            }
            REQUEST_CODE_TAKE_PHOTO, REQUEST_CODE_SELECT_PIC -> {
                // Both photo routes share parseResult, and only the first returned path is
                // uploaded.
                val d = parseResult(data)
                if (d != null && d.isNotEmpty()) {
                    goodsInfoViewModel.uploadPhoto(this, d[0])
                }
            }
            REQUEST_CODE_ATTR -> {
                // A missing or mistyped extra gives null, which clears specification and leaves
                // only the kept child in the container.
                val attributes = data?.getSerializableExtra("attributes") as? ArrayList<AttributeInfoBean>
                databinding.goodsInfo?.apply {
                    specification = attributes
                }

                setAttrs(attributes)
            }
        }
    }


    /**
     * Returns true only if all of these hold: title, unit and photo_img are non-empty; cate_data
     * is non-empty; the ZhiMan toggle is off or a time is stored in the tag; chucan_time is
     * non-empty; and, in single-spec mode, singleSpec passes checkIntegrity. A null goodsInfo
     * fails.
     */
    private fun checkDataIntegrity(): Boolean {
        databinding.goodsInfo?.apply {
            if ((TextUtils.isEmpty(title) || TextUtils.isEmpty(unit))
                    || TextUtils.isEmpty(photo_img)
                    || cate_data.isNullOrEmpty()
                    || (tb_zhi_man.isChecked && tvZhiManTime.tag == null)) {
                return false
            }
            if (spec_data == null) {
                // Side effect: the etName text is stored into singleSpec before the check, so the
                // submitted single spec carries the current name.
                databinding.singleSpec?.apply {
                    spec_name = etName.text.toString()
                }
                if (databinding.singleSpec?.checkIntegrity() != true) {
                    return false
                }
            }
            if (chucan_time == null || chucan_time!!.isEmpty() || (tb_zhi_man.isChecked && tvZhiManTime.tag !is String)) {
                return false
            }
            return true
        }
        // Reached only when goodsInfo is null.
        return false
    }

    private fun buildParams(): JSONObject? {

        if (checkDataIntegrity().not()) {
            tipMessage(R.string.请将信息补充完整)
            return null
        }
        val goodsInfo = databinding.goodsInfo ?: return null
        val cateData = goodsInfo.cate_data
        // Collects the category ids in order; categories with ids 3 and 7 give [3, 7].
        val cateIds = cateData.fold(JSONArray(), { acc, i ->
            acc.put(i.cate_id)
        })

        // Stays null when there is no spec list, and org.json's put with a null value leaves the
        // key out of the object. The same holds for attributes.
        val spec = goodsInfo.spec_data?.fold(JSONArray(), { jsonArray, bean ->
            jsonArray.put(toJson(bean))
        })
        val attributes = goodsInfo.specification?.fold(JSONArray(), { jsonArray, bean ->
            jsonArray.put(toJson(bean))
        })



        val params = JSONObject().apply {
            put("title", goodsInfo.title)
            put("unit", goodsInfo.unit)
            put("is_hot", if (tbHot.isChecked) 1 else 0)
            put("is_must", if (tbMust.isChecked) 1 else 0)
            put("is_tuijian", if (tbRecommend.isChecked) 1 else 0)
            put("is_reset", if (tb_zhi_man.isChecked) 1 else 0)
            put("spec", spec)
            put("cate_id", cateIds)
            put("specification", attributes)
            put("photo", goodsInfo.photo)
            put("orderby", goodsInfo.orderby)
            put("chucan_time", goodsInfo.chucan_time)
            // reset_time is sent only while the ZhiMan toggle is checked.
            if (tb_zhi_man.isChecked) {
                put("reset_time", tvZhiManTime.tag as? String)
            }

            // In multi-spec mode singleSpec is null, so the top-level price and stock come from
            // the product's own fields through getSingleSpec.
            var single = databinding.singleSpec
                    ?: databinding.goodsInfo?.let { info -> getSingleSpec(info) }

            single?.let {
                // An empty sale_sku or package_price is written back into the bean as "0" before
                // sending. For example, a sale_sku of "" goes out as "0".
                if (TextUtils.isEmpty(it.sale_sku)) {
                    it.sale_sku = "0"
                }
                if (TextUtils.isEmpty(it.package_price)) {
                    it.package_price = "0"
                }
                put("price", it.price)
                put("package_price", it.package_price)
                put("sale_sku", it.sale_sku)
                put("max_sku", it.max_sku)
            }
            // product_id is sent only when present, as it is for an item loaded in edit mode.
            goodsInfo.product_id?.let {
                put("product_id", it)
            }
        }
        return params
    }

    /**
     * 无规格商品：用商品自身的价格、库存作为唯一规格
     */
    private fun getSingleSpec(info: GoodsInfoBean): SpecificationInfoBean {
        // Returns a new bean, so changes to it do not reach the GoodsInfoBean it was copied from.
        return SpecificationInfoBean().apply {
            product_id = info.product_id
            price = info.price
            package_price = info.package_price
            sale_type = info.sale_type
            sale_sku = info.sale_sku
            max_sku = info.max_sku
        }
    }

    /**
     * 把规格/属性转成提交用的 JSON 对象
     */
    private fun toJson(bean: Any): JSONObject = JSONObject(Gson().toJson(bean))
}
