/*
 * Manages a list of addresses through SetAddressViewModel, where rows can be deleted, saved, or
 * given a location picked on a map. initView connects the adapter's callbacks to view-model
 * requests. initObserver redraws the list on each addressList emission and requests the list again
 * whenever refreshResult emits. The list is then loaded once at startup. A map pick is tied to its
 * row through the address field and applied in onActivityResult.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.AddressListAdapter
import com.dorronor.waimaibiz.model.AddressInfoBean
import com.dorronor.waimaibiz.viewmodel.SetAddressViewModel
import com.renbevan.mapwrapper.AddressChooseActivity
import com.renbevan.mapwrapper.model.AddressModel

class SetAddressActivity : AppCompatActivity() {

    /**
     * Lets onActivityResult tell the map-picker result apart from other results.
     */
    private val REQUEST_CODE_ADDRESS = 18

    private lateinit var viewModel: SetAddressViewModel
    private lateinit var adapter: AddressListAdapter
    /**
     * The row waiting for a map pick; it is set in onSelectAddress and changed in
     * onActivityResult.
     */
    private var address: AddressInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_address_layout)
        viewModel = ViewModelProviders.of(this).get(SetAddressViewModel::class.java)
        initView()
        // initView must run first because the observers use the lateinit adapter.
        initObserver()
        viewModel.requestAddressList(this)
    }

    private fun initObserver() {
        viewModel.addressList.observe(this, Observer {
            adapter.clearData()
            // A null or empty list shows one edit item, so a first address can still be entered.
            if (it.isNullOrEmpty()) {
                adapter.addEditItem()
            } else {
                adapter.addData(it)
            }
            adapter.notifyDataSetChanged()
        })

        // Any emission, whatever its value, reloads the list, so delete and save requests end with
        // fresh data.
        viewModel.refreshResult.observe(this, Observer {
            viewModel.requestAddressList(this)
        })
    }

    private fun initView() {
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(this)
        adapter = AddressListAdapter(this)
        rvList.adapter = adapter
        adapter.onItemDelete = { _, item ->
            viewModel.requestDeleteAddress(item.addr_id)
        }
        adapter.onItemSave = { _, item ->
            viewModel.requestEditOrCreateAddress(item)
        }
        adapter.onSelectAddress = { _, item ->
            // Remember which entry receives the location picked on the map
            address = item
            startActivityForResult(Intent(this, AddressChooseActivity::class.java), REQUEST_CODE_ADDRESS)
        }

        findViewById<ImageView>(R.id.title_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_name).setText(R.string.设置自提地址)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or missing data leaves the row unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADDRESS && data != null) {
            val result = data.getSerializableExtra("address") as AddressModel
            // Only the local row is updated here; no view-model request is sent until the row is
            // saved.
            address?.let {
                it.addr = result.getAddress()
                // Coordinates are stored as strings through toString, for example 31.2 becomes
                // "31.2".
                it.lat = result.getLatitude().toString()
                it.lng = result.getLongitude().toString()
                adapter.notifyDataSetChanged()
            }
        }
    }

}
