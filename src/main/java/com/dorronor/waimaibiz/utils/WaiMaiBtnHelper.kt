/*
 * Maps server flags to the order-action buttons, builds one TextView per selected action and lays
 * them out in a weighted row. getButtonList picks and orders the configs, buildButton turns each
 * one into a view tagged with its key, and addToContainer sizes the views and adds them. Display
 * order is fixed by btnOrder's insertion order, whatever order the input map has. All twelve
 * configs share the same background and text colour and differ only in key and label.
 */
package com.dorronor.waimaibiz.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorronor.waimaibiz.R

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class WaiMaiBtnHelper {
    //利用linkhashMap确定button 顺序
    private val btnOrder = LinkedHashMap<String, ButtonConfig>().apply {
        // Keys not listed here are ignored by getButtonList, even if they are flagged "1".
        put("cancel", ButtonConfig("cancel", R.drawable.bg_btn_negative_shape, R.string.取消订单, R.color.color_FF8D1A))
        put("refuse", ButtonConfig("refuse", R.drawable.bg_btn_negative_shape, R.string.拒绝退款, R.color.color_FF8D1A))
        put("seeComment", ButtonConfig("seeComment", R.drawable.bg_btn_negative_shape, R.string.查看评论, R.color.color_FF8D1A))
        put("jiedan", ButtonConfig("jiedan", R.drawable.bg_btn_negative_shape, R.string.接单, R.color.color_FF8D1A))
        put("makeProduct", ButtonConfig("makeProduct", R.drawable.bg_btn_negative_shape, R.string.准备出餐, R.color.color_FF8D1A))
        put("setpei", ButtonConfig("setpei", R.drawable.bg_btn_negative_shape, R.string.开始配送, R.color.color_FF8D1A))
        put("replyCui", ButtonConfig("replyCui", R.drawable.bg_btn_negative_shape, R.string.回复催单, R.color.color_FF8D1A))
        put("delivered", ButtonConfig("delivered", R.drawable.bg_btn_negative_shape, R.string.确认送达, R.color.color_FF8D1A))
        put("setSpend", ButtonConfig("setSpend", R.drawable.bg_btn_negative_shape, R.string.验证核销, R.color.color_FF8D1A))
        put("agree", ButtonConfig("agree", R.drawable.bg_btn_negative_shape, R.string.同意退款, R.color.color_FF8D1A))
        put("replyComment", ButtonConfig("replyComment", R.drawable.bg_btn_negative_shape, R.string.回复评论, R.color.color_FF8D1A))
        put("chucan", ButtonConfig("chucan", R.drawable.bg_btn_negative_shape, R.string.出餐, R.color.color_FF8D1A))
    }

    fun getButtonList(showButtons: HashMap<String, String>?): ArrayList<ButtonConfig> {
        val buttons = ArrayList<ButtonConfig>()
        // A null map yields an empty list, and so no buttons.
        if (null != showButtons) {
            for (btnConfig in btnOrder.entries) {
                // A key counts only when its value is exactly "1". For example,
                // {"agree":"1","cancel":"1"} yields [cancel, agree], because cancel comes first in
                // btnOrder.
                if ("1" == showButtons[btnConfig.key]) {
                    buttons.add(btnConfig.value)
                }
            }
        }
        return buttons
    }


    fun buildButton(context: Context, buttonConfig: ButtonConfig): View {
        val button = TextView(context)
        button.gravity = Gravity.CENTER
        button.setTextColor(ContextCompat.getColor(context, buttonConfig.textColor))
        button.setBackgroundResource(buttonConfig.backGround)
        button.setText(buttonConfig.text)
        button.tag = buttonConfig.key
        // The key stored as the tag is what identifies which action the view stands for.
        return button
    }

    fun addToContainer(container: ViewGroup, buttonList: List<View>) {
        //处理button 布局
        val size = buttonList.size
        val height = 36.dp2px(container.context).toInt()
        for (index in buttonList.indices) {
            //第一个按钮是按钮个数大于1 时宽带为0（权重） 所以1个按钮宽100dp
            val width = if (size > 1) 0 else 100.dp2px(container.context).toInt()
            val btnParams = LinearLayout.LayoutParams(width, height)
            if (size > 1) {
                //第一个按钮权重为1 两个按钮时第二个按钮权重为2 多于两个时其余是1
                if (index == 0) {
                    btnParams.weight = 1f
                } else {
                    // Example: two buttons get weights 1 and 2, a third and two thirds of the free
                    // width. Four buttons get 1, 1, 1, 1 and share it equally.
                    val weight = if (size <= 2) 2f else 1f
                    btnParams.weight = weight
                    // Only buttons after the first get the 8dp left gap.
                    btnParams.leftMargin = 8.dp2px(container.context).toInt()
                }
            }

            val button = buttonList[index]
            button.layoutParams = btnParams
            // The container is not cleared first, so earlier children stay.
            container.addView(button)
        }
    }
}
