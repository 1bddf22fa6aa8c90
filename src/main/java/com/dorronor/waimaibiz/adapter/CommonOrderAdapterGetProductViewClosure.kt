/*
 * Click handler for a product row that asks the user to confirm a refund. It then passes the order
 * item, tagged with the product and the chosen quantity, to the adapter's operation listener as a
 * single refund.
 */
package com.dorronor.waimaibiz.adapter

import android.view.View
import com.biz.httputils.mode.Item
import com.biz.httputils.mode.ProductInfo
import com.dorronor.waimaibiz.dialog.ProductRefundDialog
import com.dorronor.waimaibiz.utils.getSpliceName

class CommonOrderAdapterGetProductViewClosure(val owner: CommonOrderAdapter, val productInfo: ProductInfo, val item: Item) : View.OnClickListener {
    override fun onClick(v: View?) {
        val msg = "确定将${productInfo.getSpliceName()}的金额退款给客户吗"
        owner.showTipDialog(msg, productInfo.product_number.toInt(), object : ProductRefundDialog.OnButtonClickListener {
            override fun onClick(view: View, refundNumber: Int) {
                item.pid = productInfo.pid
                item.refundNumber = refundNumber
                // Nothing happens when no listener is set.
                owner.waiMaiOperationListener?.invoke("single_refund", item)
            }
        })
    }
}
