/*
 * Shows a form for creating a new address, or for editing one passed in the launch intent, with
 * the fields bound to an AddressInfoBean through data binding. On save, four fields are checked,
 * then AddressViewModel is asked to create or edit depending on whether an address was passed in.
 * Delete sends the bean's addr_id. Tapping the address field opens AddressChooseActivity, and its
 * result fills that text and the bean's coordinates. When editResult or deleteResult emits true,
 * the activity returns RESULT_OK and closes.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.databinding.ActivityEditAddressBinding
import com.dorronor.waimaibiz.model.AddressInfoBean
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.AddressViewModel
import com.renbevan.mapwrapper.AddressChooseActivity
import com.renbevan.mapwrapper.model.AddressModel

class EditAddressActivity : AppCompatActivity() {

    companion object {

        private const val INTENT_PARAM_ADDRESS = "address"
        private const val REQUEST_CODE_ADDRESS = 18

        @JvmStatic
        fun buildIntent(context: Context, addressInfoBean: AddressInfoBean? = null): Intent {
            val intent = Intent(context, EditAddressActivity::class.java)
            if (addressInfoBean != null) intent.putExtra(INTENT_PARAM_ADDRESS, addressInfoBean)
            return intent
        }
    }

    private lateinit var addressBinding: ActivityEditAddressBinding
    private lateinit var addressViewModel: AddressViewModel
    private lateinit var addressInfoBean: AddressInfoBean

    /**
     * True only when the launch intent has no address extra, and picks the create or edit request
     * on save.
     */
    private var isCreate: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addressBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_address)
        if (intent.hasExtra(INTENT_PARAM_ADDRESS)) {
            findViewById<TextView>(R.id.title_name).setText(R.string.编辑地址)
        } else {
            findViewById<TextView>(R.id.title_name).setText(R.string.新增地址)
        }
        findViewById<ImageView>(R.id.title_back).setOnClickListener { finish() }
        addressInfoBean = intent.getSerializableExtra(INTENT_PARAM_ADDRESS) as? AddressInfoBean
            ?: AddressInfoBean()
        isCreate = !intent.hasExtra(INTENT_PARAM_ADDRESS)
        addressBinding.addressInfo = addressInfoBean
        findViewById<Button>(R.id.btSave).setOnClickListener {
            if (!checkData()) {
                Toast.makeText(this, R.string.请将内容填写完整, Toast.LENGTH_SHORT).show()
            } else {
                if (isCreate) addressViewModel.requestCreateAddress(addressInfoBean)
                else addressViewModel.requestEditAddress(addressInfoBean)
            }
        }
        findViewById<Button>(R.id.btDelete).setOnClickListener {
            addressViewModel.requestDeleteAddress(addressInfoBean.addr_id)
        }
        findViewById<TextView>(R.id.tvAddress).setOnClickListener {
            startActivityForResult(
                Intent(this, AddressChooseActivity::class.java),
                REQUEST_CODE_ADDRESS
            )
        }
        addressViewModel = obtainViewModel(AddressViewModel::class.java)
        addressViewModel.editResult.observe(this, Observer {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        addressViewModel.deleteResult.observe(this, Observer {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    /**
     * Reads the views, not the bean, and returns false at the first empty field in the order name,
     * phone, address text, house number. Whitespace-only text counts as filled, because
     * TextUtils.isEmpty only checks for null or zero length.
     */
    private fun checkData(): Boolean {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etName).text.toString())) {
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etPhoneNum).text.toString())) {
            return false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvAddress).text.toString())) {
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etHouseNum).text.toString())) {
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the address text and coordinates unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_ADDRESS -> if (data != null) {// address
                val address = data.getSerializableExtra("address") as AddressModel
                findViewById<TextView>(R.id.tvAddress).text = address.address
                // The coordinates are stored as strings through toString, so a latitude of 31.2 is
                // stored as "31.2".
                addressInfoBean.setLat(address.latitude.toString())
                addressInfoBean.setLng(address.longitude.toString())
            }
        }
    }
}
