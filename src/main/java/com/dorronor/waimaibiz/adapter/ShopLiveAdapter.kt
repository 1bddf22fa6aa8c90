/*
 * Shows a shop's live-stream rooms in a list, or a single placeholder row with a reload button
 * when there is no data. getItemCount and getItemViewType together make the placeholder appear
 * only at position 0 of an empty list, and getLayoutResourceId maps each view type to its layout.
 * Binding a data row fills in the logo, name, status, live and apply times and anchor details. It
 * also wires two taps: one opens the room link as a WeChat mini program, and one opens
 * LiveQrActivity with the QR code URL. The remaining private helpers build tip dialogs, a map
 * intent and a call dialog.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.biz.httputils.mode.Item
import com.bumptech.glide.Glide
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.MyApplication
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.activity.LiveQrActivity
import com.dorronor.waimaibiz.activity.ShopMapActivity
import com.dorronor.waimaibiz.activity.ShopMapActivityGMS
import com.dorronor.waimaibiz.dialog.CallPhoneDialog
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.model.MyLiveData
import com.dorronor.waimaibiz.utils.TimeUtils
import com.dorronor.waimaibiz.utils.Utils

class ShopLiveAdapter(context: Context) : BaseRvAdapter<MyLiveData.ItemsBean>(context) {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mIvClose: ImageView? = null
    private var mIvQr: ImageView? = null
    private var liveQrCodeTipDialog: AlertDialog? = null
    /**
     * Set by the owner to reload data; it is called from the placeholder's reload button, and when
     * it is null the tap does nothing.
     */
    var onReloadListener: (() -> Unit)? = null


    companion object {
        private const val VIEW_TYPE_SHOPLIVEDATA = 16
        private const val VIEW_TYPE_EMPTY = 17
    }

    // 没有数据时显示一个空布局条目
    override fun getItemCount(): Int {
        // For example, 0 rows of data gives a count of 1 (the placeholder), and 3 rows gives 3.
        return if (super.getItemCount() == 0) 1 else super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {

        // The empty type is returned only for position 0 of an empty list; every other position is
        // treated as a data row.
        return if (position == 0 && super.getItemCount() == 0) {
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_SHOPLIVEDATA
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val itemViewType = getItemViewType(position)
        when (itemViewType) {
            VIEW_TYPE_SHOPLIVEDATA -> {
                // Indexing is in range because this type is only returned when the data is
                // non-empty.
                val item = data[position]
                bindViewData(holder, item)
            }


            VIEW_TYPE_EMPTY -> bindEmptyView(holder)
        }

    }


    override fun getLayoutResourceId(viewType: Int): Int {
        // Any view type other than the data type gets the empty layout.
        return if (viewType == VIEW_TYPE_SHOPLIVEDATA) R.layout.shop_live_layout else R.layout.list_item_empty_layout
    }


    private fun bindViewData(holder: BaseViewHolder, item: MyLiveData.ItemsBean) {

        val mIvShopLogo = holder.getView<ImageView>(R.id.tv_shopLogo)         //直播间Logo
        val mTvLiveName = holder.getView<TextView>(R.id.tv_liveName)              //直播间名称
        val mTvLiveStatus = holder.getView<TextView>(R.id.tv_liveStatus)             //直播间状态
        val mTvLiveTime = holder.getView<TextView>(R.id.tv_liveTime)              //直播时间
        val mTvApplyTime = holder.getView<TextView>(R.id.tv_applyTime)             //申请时间
        val mTvEnterLive = holder.getView<TextView>(R.id.tv_enterLive)              //进入直播间
        val mTvAnchorNickName = holder.getView<TextView>(R.id.tv_ancherNickName)             //主播昵称
        val mTvWeChatNumber = holder.getView<TextView>(R.id.tv_wechatNumber)             //主播微信号
        val mTvSeeLiveCode = holder.getView<TextView>(R.id.tv_seeLiveCode)              //直播二维码


        //店铺logo
        Glide.with(context)
                .load(item.logo)
                .into(mIvShopLogo)

        //直播间名称
        mTvLiveName.text = item.name

        //直播间状态
        mTvLiveStatus.text = item.status_label

        //直播时间
        var timeStr: String?

        if (TimeUtils.isInSameDay(item.startTime.toLong(), item.endTime.toLong())) {
            // When both times fall on the same day, the end shows only its time, for example "day
            // start-end"; otherwise both ends carry the day and time.
            timeStr = TimeUtils.formatForDayAndTime(item.startTime.toLong())+"-" + TimeUtils.formatForTime(item.endTime.toLong())
        }else{
            timeStr = TimeUtils.formatForDayAndTime(item.startTime.toLong())+"-" + TimeUtils.formatForDayAndTime(item.endTime.toLong())
        }
        // The format resource takes the joined range string as its single argument.
        mTvLiveTime.text = String.format(context.getString(R.string.直播时间), timeStr)

        //申请时间
        val applyTime = String.format(context.getString(R.string.申请时间),
                TimeUtils.formatForDayAndTime(item.dateline.toLong())
        )
        mTvApplyTime.text = applyTime

        //主播昵称
        val anchorName = String.format(context.getString(R.string.主播昵称), item.anchorName)
        mTvAnchorNickName.text = anchorName

        //主播微信号
        val anchorWechat = String.format(context.getString(R.string.主播微信号), item.anchorWechat)
        mTvWeChatNumber.text = anchorWechat

        //进入直播间
        mTvEnterLive.setOnClickListener(View.OnClickListener {
            // An empty or null link only logs, and the user gets no feedback.
            if (!TextUtils.isEmpty(item.live_link)) {
                Log.d("jyw","跳转直播连接 == " + item.live_link + "  appid="+Api.wxAppId)
                // The stored link and the app id from Api are handed to Utils to open the mini
                // program.
                Utils.goWechatLittleProgram(item.live_link, context, Api.wxAppId)
            }else{
                Log.d("jyw","跳转直播连接为空 == " + item.live_link)
            }
        })

        //查看直播二维码

        mTvSeeLiveCode.setOnClickListener(View.OnClickListener {

            // The QR URL is passed under the "url" extra, and nothing opens when it is empty.
            if (!TextUtils.isEmpty(item.qrcode_url)) {
                val intent = Intent(context, LiveQrActivity::class.java)
                intent.putExtra("url", item.qrcode_url)
                context.startActivity(intent)
            }else{
                Log.d("jyw","二维码连接为空 == " + item.qrcode_url)
            }
        })

    }


    /**
     * Builds a one-button message dialog in the LightDialog style. The button colour is set in the
     * show listener because the dialog's buttons are only available once it is shown.
     */
    private fun showTipDialog(content: String) {
        val dialog = AlertDialog.Builder(context, R.style.LightDialog)
                .setMessage(content)
                .setPositiveButton(R.string.确定) { dialog, which -> dialog.dismiss() }
                .create()
        dialog.setOnShowListener {
            dialog
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_4A9FFD))
        }

        dialog.show()
    }


    private fun bindEmptyView(holder: BaseViewHolder) {

        // The listener is set again on each bind, so it always calls the current onReloadListener.
        holder.getView<View>(R.id.bt_reload).setOnClickListener {
            if (onReloadListener != null) {
                onReloadListener?.invoke()
            }
        }
    }


    /**
     * @param title             描述文字
     * @param onConfirm         点击确定
     */
    private fun showTipDialog(title: String, onConfirm: DialogInterface.OnClickListener) {
        // Builds a refund prompt where cancel just dismisses and confirm runs the handler the
        // caller supplies; both buttons are recoloured once the dialog is shown.
        val dialog = AlertDialog.Builder(context)
                .setTitle(R.string.退款提示)
                .setMessage(title)
                .setNegativeButton(R.string.cancle) { dialog, which -> dialog.dismiss() }
                .setPositiveButton(R.string.确定, onConfirm)
                .create()

        dialog.setOnShowListener {
            dialog
                    .getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0))
            dialog
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0))
        }

        dialog.show()
    }

    /**
     * Same two-button shape, but the title and message come from fixed string resources.
     */
    private fun showTipDialog(onConfirm: DialogInterface.OnClickListener) {
        val dialog = AlertDialog.Builder(context)
                .setTitle(R.string.温馨提示)
                .setMessage(R.string.ignore_setting)
                .setNegativeButton(R.string.cancle) { dialog, which -> dialog.dismiss() }
                .setPositiveButton(R.string.确定, onConfirm)
                .create()
        dialog.setOnShowListener {
            dialog
                    .getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0))
            dialog
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0))
        }

        dialog.show()
    }

    /**
     * Chooses the map screen by MyApplication.MAP and passes the item's lat and lng. For any other
     * map value, the intent has no target class and no extras.
     */
    private fun getLookPathIntent(item: Item): Intent {
        val intent = Intent()
        if (MyApplication.MAP == Api.GAODE) {
            intent.setClass(context, ShopMapActivity::class.java)
            intent.putExtra("lat", item.lat)
            intent.putExtra("lng", item.lng)
        } else if (MyApplication.MAP == Api.GOOGLE) {
            intent.setClass(context, ShopMapActivityGMS::class.java)
            intent.putExtra("lat", item.lat)
            intent.putExtra("lng", item.lng)
        }
        return intent
    }

    private fun showCallDialog(item: Item) {
        // Items without a mobile number get no dialog at all.
        if (TextUtils.isEmpty(item.mobile)) {
            return
        }
        var staffMobile: String? = null
        val staff = item.staff
        // The staff number is optional: null is passed when there is no staff or the staff mobile
        // is empty, alongside the item's own mobile.
        if (staff != null && !TextUtils.isEmpty(staff.mobile)) {
            staffMobile = staff.mobile
        }
        val callPhoneDialog = CallPhoneDialog(context)
        callPhoneDialog.setPhonenum(staffMobile, item.mobile)
        callPhoneDialog.show()
    }
}
