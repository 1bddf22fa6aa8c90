/*
 * Lets the user edit a list of SpecificationInfoBean entries, one data-bound row each inside
 * llContainer, and returns the edited list as the activity result. onCreate reads the isTangShi
 * flag before initView builds the rows, because row editing and the add button depend on it. Each
 * row's root view holds its binding in its tag, which is how checkSpecData and doFinish read the
 * beans back.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.databinding.ItemSpecManagerLayoutBinding
import com.dorronor.waimaibiz.model.SpecificationInfoBean
import com.dorronor.waimaibiz.utils.showAlterDialog
import com.dorronor.waimaibiz.utils.tipMessage
import kotlinx.android.synthetic.main.activity_specification_manager.*

fun SpecificationInfoBean.checkIntegrity(): Boolean {
    // Passes only when price, spec_name and max_sku are all non-null and non-empty; sale_sku and
    // package_price are left to doFinish's defaults.
    return !price.isNullOrEmpty() && !spec_name.isNullOrEmpty() && !max_sku.isNullOrEmpty()
}

class SpecificationManagerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_specification_manager)
        // Must be set before initView, since tvAdd visibility and each row's enable flag come from
        // it.
        isTangShi = intent.getBooleanExtra(INTENT_PARAM_IS_TANG_SHI, false)
        initView()
    }

    private var isTangShi: Boolean = false

    private fun initView() {
        title_back.setOnClickListener { finish() }
        title_name.setText(R.string.规格管理)
        right_tv.setText(R.string.保存)
        right_tv.visibility = View.VISIBLE
        right_tv.setOnClickListener {
            if (checkSpecData()) {
                doFinish()
            }
        }
        val list = intent.getSerializableExtra(INTENT_PARAM_SPEC) as? ArrayList<SpecificationInfoBean>
                ?: ArrayList()
        // Pads to at least two rows: a missing extra gives two blank rows, a single passed spec
        // gets one blank row added.
        while (list.size < 2) {
            list.add(SpecificationInfoBean())
        }
        for (bean in list) {
            llContainer.addView(getSpecView(llContainer, bean))
        }
        tvAdd.visibility = if (isTangShi) View.GONE else View.VISIBLE
        tvAdd.setOnClickListener {
            llContainer.addView(getSpecView(llContainer, SpecificationInfoBean()))
        }
    }

    private fun checkSpecData(): Boolean {
        val len = llContainer.childCount
        for (i in 0 until len) {
            val view = llContainer.getChildAt(i)
            // A child with no binding tag or a null spec counts as incomplete.
            val spec = (view.tag as? ItemSpecManagerLayoutBinding)?.spec?.checkIntegrity()
                    ?: false
            if (!spec) {
                // Reports only the first failing row, as a 1-based position, so i = 0 shows 1.
                val s = getString(R.string.spec_integrity_tip, i + 1)
                tipMessage(s)
                return false
            }
        }
        return true
    }

    fun showDeleteTipDialog(view: View) {
        // Confirming removes the row and returns the result at once, without running
        // checkSpecData.
        showAlterDialog(R.string.delete_spec_tip, positiveAction = {
            llContainer.removeView(view)
            doFinish()
        })

    }

    private fun doFinish() {
        val specs = ArrayList<SpecificationInfoBean>()
        val len = llContainer.childCount
        for (i in 0 until len) {
            val childAt = llContainer.getChildAt(i)
            (childAt.tag as? ItemSpecManagerLayoutBinding)?.spec?.let {
                specs.add(it)
            }
        }
        // The defaults are written into the same bean objects the row bindings hold.
        specs.forEach {
            if (it.sale_sku.isNullOrEmpty()) {
                it.sale_sku = "0"
            }
            if (TextUtils.isEmpty(it.package_price)) {
                it.package_price = "0"
            }
        }
        val intent = Intent()
        // Same key as the incoming extra, so the caller reads the result with INTENT_PARAM_SPEC.
        intent.putExtra(INTENT_PARAM_SPEC, specs)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    /**
     * 构造一个视图
     */
    private fun getSpecView(parent: ViewGroup, it: SpecificationInfoBean): View {
        val binding = DataBindingUtil.inflate<ItemSpecManagerLayoutBinding>(
                LayoutInflater.from(this),
                R.layout.item_spec_manager_layout, parent, false)
        binding.spec = it
        binding.enable = !isTangShi
        val root = binding.root
        // This tag is the only link from a row view back to its bean.
        root.tag = binding
        // Both quick actions write sale_sku straight into the bound bean: "0" here, max_sku below.
        binding.tvGuQing.setOnClickListener { binding.spec?.sale_sku = "0" }
        binding.tvZhiMan.setOnClickListener { binding.spec?.sale_sku = binding.spec?.max_sku }
        binding.tvDelete.setOnClickListener {
            if (llContainer.childCount <= 2) {//规格数量已到最低限制时先弹窗确认
                showDeleteTipDialog(binding.root)
            } else {
                llContainer.removeView(binding.root)
            }
        }
        return binding.root
    }

    companion object {
        const val INTENT_PARAM_SPEC = "specs"
        private const val INTENT_PARAM_IS_TANG_SHI = "isTangShi"

        @JvmStatic
        fun buildIntent(
                context: Context,
                specs: ArrayList<SpecificationInfoBean>? = null,
                isTangShi: Boolean = false
        ): Intent {
            val intent = Intent(context, SpecificationManagerActivity::class.java)
            // A null specs value makes the screen open with two blank rows.
            intent.putExtra(INTENT_PARAM_SPEC, specs)
            intent.putExtra(INTENT_PARAM_IS_TANG_SHI, isTangShi)
            return intent
        }
    }

}
