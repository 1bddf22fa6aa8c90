/*
 * Drives an editable address list whose rows switch between a read-only layout and an inline edit
 * form, followed by a trailing button row that has no bean in data. getItemViewType picks each
 * row's layout from the bean's isEdit flag, and onBindViewHolder wires the controls of that
 * layout. Text watchers write typed values straight back into the bean, so the owner's onItemSave
 * callback receives current values.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.AddressInfoBean

class AddressListAdapter(context: Context) : BaseRvAdapter<AddressInfoBean>(context) {

    /**
     * View type codes returned by getItemViewType and mapped to layouts in getLayoutResourceId.
     */
    private val VIEW_TYPE_NOMAL = 18 //地址展示
    private val VIEW_TYPE_EDIT = 19 //地址编辑
    private val VIEW_TYPE_BTN = 20 //按钮

    /**
     * Owner-supplied callbacks, each given the row position and the bean; onSelectAddress fires
     * when the address line of an edit row is tapped.
     */
    var onSelectAddress: ((Int, AddressInfoBean) -> Unit)? = null
    var onItemDelete: ((Int, AddressInfoBean) -> Unit)? = null
    var onItemSave: ((Int, AddressInfoBean) -> Unit)? = null

    /**
     * The list starts with one blank row already in edit mode, so an empty list still shows an
     * input form.
     */
    init {
        addEditItem()
    }

    /**
     * Adds one position for the button row, which has no entry in data.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the button row; for example, with two beans itemCount is 3,
        // position 2 is the button, and positions 0 and 1 are read from data.
        return if (position == itemCount - 1) {
            VIEW_TYPE_BTN
        } else {
            val addressInfoBean = data[position]
            if (addressInfoBean.isEdit) {
                VIEW_TYPE_EDIT
            } else {
                VIEW_TYPE_NOMAL
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val holderViewType = getItemViewType(position)
        if (holderViewType == VIEW_TYPE_BTN) {
            with(holder) {
                itemView.setOnClickListener {
                    // Appends another blank edit row; the full refresh is needed because the
                    // button row shifts down by one.
                    addEditItem()
                    notifyDataSetChanged()
                }
            }
        } else {
            val itemData = data[position]
            if (holderViewType == VIEW_TYPE_EDIT) {
                with(holder) {
                    getView<View>(R.id.iv_save).setOnClickListener {
                        onItemSave?.invoke(position, itemData)
                    }

                    getView<View>(R.id.iv_delete).setOnClickListener {
                        // A bean without addr_id has not been stored, so it is dropped locally;
                        // stored beans go to the owner through onItemDelete.
                        if (itemData.addr_id.isNullOrEmpty()){
                            data.remove(itemData)
                            notifyDataSetChanged()
                        }else {
                            onItemDelete?.invoke(position, itemData)
                        }
                    }
                    getView<EditText>(R.id.et_address_name).apply {
                        setText(itemData.contact)
                        // Copies each edit into the bean, so onItemSave reads what was typed
                        // without querying the view.
                        addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {
                                itemData.contact = s.toString()
                            }

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {

                            }
                        })
                    }
                    // The address is not typed in; tapping it asks the owner to pick one through
                    // onSelectAddress.
                    getView<TextView>(R.id.tv_address_detail).apply {
                        setText(itemData.addr)
                        setOnClickListener {
                            onSelectAddress?.invoke(position, itemData)
                        }
                    }
                    getView<EditText>(R.id.et_house_num).apply {
                        setText(itemData.house)
                        addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {
                                itemData.house = s.toString()
                            }

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {

                            }
                        })
                    }
                }
            } else {
                with(holder) {
                    getView<View>(R.id.iv_edit).setOnClickListener {
                        // Flipping isEdit changes getItemViewType for this position, so
                        // notifyItemChanged rebinds it with the edit layout.
                        itemData.isEdit = true
                        notifyItemChanged(position)
                    }

                    getView<View>(R.id.iv_delete).setOnClickListener {
                        onItemDelete?.invoke(position, itemData)
                    }
                    getView<TextView>(R.id.tv_address_name).apply {
                        setText(itemData.contact)
                    }
                    getView<TextView>(R.id.tv_address_detail).apply {
                        // Address and house number are joined with no separator.
                        setText("${itemData.addr}${itemData.house}")
                    }
                }
            }
        }

    }

    /**
     * Adds a bean with only isEdit set; its other fields keep the bean's defaults.
     */
    fun addEditItem() {
        data.add(AddressInfoBean().apply {
            isEdit = true
        })
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return if (viewType == VIEW_TYPE_BTN) {
            R.layout.item_btn_layout
        } else if (viewType == VIEW_TYPE_EDIT) {
            R.layout.item_edit_address_edit_layout
        } else R.layout.item_edit_address_layout
    }
}
