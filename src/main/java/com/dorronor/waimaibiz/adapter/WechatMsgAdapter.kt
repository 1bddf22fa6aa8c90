/*
 * Binds message entries to rows that show the shop name, the formatted content, a time label and a
 * rounded shop logo, and reports row taps through the base adapter's listener.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.MessageBean
import com.dorronor.waimaibiz.utils.Utils

/**
 * @Description 微信消息适配器
 */
public class WechatMsgAdapter(context: Context) : BaseRvAdapter<MessageBean>(context) {

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.wechat_msg_item_view
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val messageBean = data[position]
        holder.getView<TextView>(R.id.tv_shop_name).text = messageBean.shop_title
        holder.getView<TextView>(R.id.tvMsg).text = messageBean.content_format
        holder.getView<TextView>(R.id.tvMsgTime).text = messageBean.dateline_label
        // The logo is loaded into the image view through Utils.LoadRoundPicture rather than being
        // set on the view directly.
        Utils.LoadRoundPicture(context, messageBean.shop_logo, holder.getView<ImageView>(R.id.iv_shopPhoto))
        // The handler captures the bound position and message, and a tap does nothing while no
        // listener is set.
        holder.itemView.setOnClickListener { view: View -> if (listener != null) listener!!.onItemClick(position, messageBean) }
    }
}
