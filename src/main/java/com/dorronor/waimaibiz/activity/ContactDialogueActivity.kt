/*
 * Hosts the chat screen for one order. It reads the order id from the launching intent, then
 * fetches the saved quick phrases, the first page of messages and the participant details, and
 * hands each parsed result to the ContactDialoguePage view. The page calls back into the activity
 * through OnContactDialogActionListener to send text, voice and image messages, page through
 * history, play voice clips, add phrases and call support. Every server call goes through
 * HttpUtils and its reply is parsed with the shared Gson, with error "0" treated as success. The
 * message service is started and bound in onCreate and unbound in onDestroy.
 */
package com.dorronor.waimaibiz.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.dorronor.waimaibiz.MyApplication
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.dialog.CallPhoneKefuDialog
import com.dorronor.waimaibiz.fragment.AddQuickTextDialog
import com.dorronor.waimaibiz.fragment.LookPhotoDialog
import com.dorronor.waimaibiz.model.ContactMsgRespBean
import com.dorronor.waimaibiz.model.ContactPersonsInfoBean
import com.dorronor.waimaibiz.model.ContactResponseBean
import com.dorronor.waimaibiz.service.MyMsgLooperService
import com.dorronor.waimaibiz.utils.HttpUtils
import com.dorronor.waimaibiz.utils.ImageCaptureManager
import com.dorronor.waimaibiz.utils.OnRequestSuccessCallback
import com.dorronor.waimaibiz.utils.openCamera
import com.dorronor.waimaibiz.utils.parseResult
import com.dorronor.waimaibiz.utils.selectPhoto
import com.dorronor.waimaibiz.utils.ToastUtil
import com.dorronor.waimaibiz.widget.ContactDialoguePage
import com.tbruyelle.rxpermissions2.RxPermissions

import org.json.JSONObject

class ContactDialogueActivity : AppCompatActivity(), ContactDialoguePage.OnContactDialogActionListener {
    /**
     * Created with this activity; showPhotoDialog uses its request() to ask for the camera
     * permission before the camera is opened.
     */
    private val rxPermission = RxPermissions(this)
    private val imageCaptureManager = ImageCaptureManager(this)

    /**
     * Number of images announced by sendImageMsg; the handler resets its count once the count
     * reaches this value.
     */
    var photosize = 0

    // 按顺序逐张上传 allPhotos 中的图片，达到 photosize 后重置计数
    private val mHandler = object : Handler() {
        // Index of the next allPhotos entry to upload. It persists between messages and goes back
        // to zero only when a SEND_IMAGE_MSG arrives after the last upload.
        var count = 0
        // Each SEND_IMAGE_MSG does one step: upload one path and advance, or reset. With photosize
        // 2, the first message uploads allPhotos[0] (count becomes 1), the second uploads
        // allPhotos[1] (count 2), and the third finds 2 >= 2 and resets to 0. The count != 0 check
        // means a fresh run always takes the upload branch first.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when {
                msg.what == SEND_IMAGE_MSG -> {
                    if (count != 0 && count >= photosize) {
                        logd("上传结束了")
                        count = 0
                    } else {
                        val s = allPhotos[count]
                        requestUploadForCallBack(s)
                        count++
                    }
                }
            }
        }
    }


    /**
     * Uploads one local image file as a chat message for orderId. A success reply resets the
     * page's input; an empty or failing reply only writes a log line. Both the handler and
     * onActivityResult call this once per path, so each photo is a separate request.
     */
    private fun requestUploadForCallBack(localurl: String) {
        val jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)
        HttpUtils.postUrlWithFile(this, "biz/waimai/msg/sendimgmsg", jsonObject.toString(), localurl, false, object : OnRequestSuccessCallback {
            override fun onBeforeAnimate() {
            }

            override fun onSuccess(url: String?, s: String?) {
                logd("发送图片消息resp == $s")
                if (TextUtils.isEmpty(s)) {
                    logd("发送图片消息失败")
                    return
                }
                val responseBean = gson.fromJson(s, ContactResponseBean::class.java)
                if ("0" == responseBean.error) {
                    findViewById<ContactDialoguePage>(R.id.mContactDialoguePageView).resetInput()
                } else {
                    logd("发送图片消息失败")
                }
            }

            override fun onErrorAnimate() {
                logd("发送图片消息失败")
            }
        })
    }


    /**
     * The same instance goes to bindService in onCreate and to unbindService in onDestroy; Android
     * matches the unbind by this connection object.
     */
    private val conn = ContactDialogueActivityConnClosure(this)
    var mMsgBinder: MyMsgLooperService.MsgBinder? = null
    /**
     * Set to "1" when getmsgdetail reports a staff_id other than empty or "0", otherwise "0"; it
     * is the status passed to setShopAndStaffStatus.
     */
    var staffIsReceiver = "0"
    var shopIsReceiver = "0"
    private var mMsgServiceIntent: Intent? = null
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Empty until onCreate reads the extra; every message request body carries it.
     */
    internal var orderId = ""
    private lateinit var mLookPhotoDialog: LookPhotoDialog
    /**
     * Starts from the kefu_phone extra and is replaced by kefu_mobile once the participant details
     * arrive. onClickCallKefu does nothing while it is null or empty.
     */
    internal var mKefuPhone: String? = null

    companion object {
        const val PARAMS_ORDERID = "params_orderid"
        @JvmStatic
        fun getIntent(context: Context, orderId: String): Intent {
            val intent = Intent(context, ContactDialogueActivity::class.java)
            intent.putExtra(PARAMS_ORDERID, orderId)
            return intent
        }

        fun logd(msg: String) {
            Log.d("jyw", msg)
        }

        /**
         * These request codes tell the two photo results apart in onActivityResult; SEND_IMAGE_MSG
         * is the message what value the handler reacts to.
         */
        private const val REQUEST_CODE_SELECT_PIC = 21
        private const val REQUEST_CODE_TAKE_PHOTO = 22
        private const val SEND_IMAGE_MSG = 23

    }

    private val gson = Gson()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_dialogue)

        // 获取订单id
        try {
            // A missing extra becomes an empty string, so staffIsReceiver and shopIsReceiver can
            // hold "" instead of their "0" defaults until requestPersonsInfo sets staffIsReceiver.
            orderId = intent.getStringExtra(PARAMS_ORDERID) ?: ""
            shopIsReceiver = intent.getStringExtra("ShopIsReceiver") ?: ""
            staffIsReceiver = intent.getStringExtra("StaffIsReceiver") ?: ""
            mKefuPhone = intent.getStringExtra("kefu_phone")
        } catch (e: Exception) {
        }
        // Registers this activity to receive the page's actions, such as sending messages, loading
        // history, playing clips and photo and call clicks.
        findViewById<ContactDialoguePage>(R.id.mContactDialoguePageView).setOnContactDialogActionListener(this)

        initView()
        requestData()

        //启动并绑定消息服务
        mMsgServiceIntent = Intent(this, MyMsgLooperService::class.java)
        // A started service keeps running apart from this binding, and BIND_AUTO_CREATE creates
        // the service if it is not already running.
        startService(mMsgServiceIntent)
        bindService(mMsgServiceIntent, conn, Context.BIND_AUTO_CREATE)
        // One player is created here and reused for every clip by onStartSound.
        mMediaPlayer = MediaPlayer()
        requestPersonsInfo()

    }


    /**
     * 获取参与人员信息当前是否有店铺 骑手在送单中 根据当前状态做相应修改
     */
    private fun requestPersonsInfo() {
        val jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)
        logd("获取参与人员信息json == " + jsonObject.toString())
        HttpUtils.postUrl(this, "biz/waimai/msg/getmsgdetail", jsonObject.toString(), false, object : OnRequestSuccessCallback {
            override fun onBeforeAnimate() {

            }

            // An empty reply returns before initShopAndStaffStatus, so no status is pushed in that
            // case. A parsed reply, successful or not, and a network error both push the current
            // staffIsReceiver.
            override fun onSuccess(url: String?, s: String?) {
                logd("获取参与人员信息的数据 == $s")
                if (TextUtils.isEmpty(s)) {
                    logd("获取参与人员信息失败")
                    return
                }
                val responseBean = gson.fromJson(s, ContactPersonsInfoBean::class.java)
                if ("0" == responseBean.error) {
                    val items = responseBean.data?.items
                    if (items != null) {
                        // 客服电话
                        mKefuPhone = items.kefu_mobile
                        //骑手是否还在送单
                        if ("" != items.staff.staff_id && "0" != items.staff.staff_id) {
                            // Example: a staff_id of "15" gives "1", while "" or "0" gives "0".
                            staffIsReceiver = "1"
                        } else {
                            staffIsReceiver = "0"
                        }
                        findViewById<ContactDialoguePage>(R.id.mContactDialoguePageView).setPersonsData(items)
                    }
                } else {
                    logd("获取参与人员信息失败")
                }
                initShopAndStaffStatus()
            }

            override fun onErrorAnimate() {
                logd("获取参与人员信息失败")
                initShopAndStaffStatus()

            }
        })
    }

    /**
     * 初始化店铺和骑手的状态
     */
    private fun initShopAndStaffStatus() {
        // Only staffIsReceiver is passed to the page; shopIsReceiver is not part of this call.
        findViewById<ContactDialoguePage>(R.id.mContactDialoguePageView).setShopAndStaffStatus(staffIsReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the bindService in onCreate. Because the service was also started, unbinding
        // alone does not stop it.
        unbindService(conn)
    }

    private lateinit var mAddQuickTextDialog: AddQuickTextDialog
    private fun initView() {
        // One dialog instance is kept and shown again on each onAddQuickClicked.
        mAddQuickTextDialog = AddQuickTextDialog()
        findViewById<TextView>(R.id.tv_view_detail).setOnClickListener {
            // Opens the order detail screen for the same order id.
            startActivity(OrderDetailActivity.buildIntent(this, orderId))
        }
    }

    /**
     * Plays a voice clip from recUrl. reset() returns the shared player to idle so a new data
     * source can be set, preparation then runs asynchronously, and listeners built from recUrl and
     * callBack are attached for prepared and completion. Nothing happens while the player is null.
     */
    override fun onStartSound(recUrl: String, callBack: PlayCallBack) {
        mMediaPlayer?.let {
            it.reset()
            it.setDataSource(recUrl)
            it.prepareAsync()
            it.setOnPreparedListener(ContactDialogueActivityOnStartSoundInlinedLetLambda1(recUrl, callBack))
            it.setOnCompletionListener(ContactDialogueActivityOnStartSoundInlinedLetLambda2(recUrl, callBack))
        }
    }

    /**
     * The duration is formatted before the path is checked; a null or empty path means nothing is
     * uploaded.
     */
    override fun onRecFinished(absolutePath: String?, duration: Long) {
        logd("录音结果返回了准备上传 ... $absolutePath")
        val recDuration = calculateRecDuration(duration)
        if (!TextUtils.isEmpty(absolutePath)) {
            sendRecMsg(absolutePath!!, recDuration)
        }
    }

    /**
     * Turns a length in milliseconds into the voice_length label. Up to 1000 ms, including zero or
     * negative values, gives "1s". 45500 gives "45s", because integer division drops the fraction.
     * 125000 gives minute 2 and second (125000 - 120000) / 1000 = 5, so "2m5s". 3600000 or more
     * gives "1h+".
     */
    fun calculateRecDuration(duration: Long): String {
        if (duration <= 1000) {
            return "1s"
        }
        if (duration < 60 * 1000) {
            return "${(duration / 1000).toInt()}s"
        }
        if (duration >= 60 * 1000 && duration < 60 * 60 * 1000) {
            val minute = (duration / (60 * 1000)).toInt()
            val second = ((duration - minute * 60 * 1000) / 1000).toInt()
            return "${minute}m${second}s"
        }
        return "1h+"

    }

    /**
     * 获取快捷提示语和消息列表信息
     */
    private fun requestData() {
        // The two requests run independently; page 1 of messages replaces whatever the page
        // already shows.
        requestQuickText()
        requestMsgList(1)
    }

    /**
     * History loading and refresh both go through requestMsgList with the page number supplied by
     * the view.
     */
    override fun onLoadHistory(page: Int) {
        requestMsgList(page)
    }

    override fun onMessageRefresh(page: Int) {
        requestMsgList(page)
    }

    /**
     * 获取消息列表
     */
    fun requestMsgList(page: Int) {
        // Asks for 10 messages per page for this order.
        val jsonObject = JSONObject()
        jsonObject.put("page", page)
        jsonObject.put("limit", 10)
        jsonObject.put("order_id", orderId)
        logd("获取消息列表传递json == $jsonObject")
        HttpUtils.postUrl(this, "biz/waimai/msg/getmsgitems", jsonObject.toString(), false, object : OnRequestSuccessCallback {
            override fun onBeforeAnimate() {

            }

            override fun onSuccess(url: String?, s: String?) {
                logd("获取到消息列表resp == $s")
                if (TextUtils.isEmpty(s)) {
                    logd("获取消息列表失败")
                    return
                }
                val responseBean = gson.fromJson(s, ContactMsgRespBean::class.java)
                if ("0" == responseBean.error) {
                    logd("当前页面数 == $page")
                    // Page 1 replaces the list through setMessages; any other page is appended
                    // through addMessages. A refresh that passes 1 therefore starts the list over.
                    if (page == 1) {
                        findViewById<ContactDialoguePage>(R.id.mContactDialoguePageView).setMessages(responseBean?.data?.items)
                    } else {
                        findViewById<ContactDialoguePage>(R.id.mContactDialoguePageView).addMessages(responseBean?.data?.items)
                    }
                } else {
                    logd("发送消息失败")
                }
            }

            override fun onErrorAnimate() {
            }
        })
    }

    /**
     * Stores the path count in photosize and posts one SEND_IMAGE_MSG, which makes the handler
     * take its first step.
     */
    fun sendImageMsg(paths: ArrayList<String>) {
        logd("当前需要发送的图片路径 == $paths")
        photosize = paths.size
        mHandler.sendEmptyMessage(SEND_IMAGE_MSG)
    }

    /**
     * 发送录音消息
     */
    fun sendRecMsg(recFilePath: String, recTime: String) {
        // The formatted length travels as voice_length next to the order id, and postUrlWithFile
        // attaches the audio file.
        val jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)
        jsonObject.put("voice_length", recTime)
        logd("计算过后的录音时长 == $recTime")
        logd("发送语音消息json == $jsonObject")
        HttpUtils.postUrlWithFile(this, "biz/waimai/msg/sendvoicemsg", jsonObject.toString(), recFilePath, false, object : OnRequestSuccessCallback {
            override fun onBeforeAnimate() {
            }

            override fun onSuccess(url: String?, s: String?) {
                logd("发送语音消息resp == $s")
                if (TextUtils.isEmpty(s)) {
                    logd("发送语音消息失败")
                    return
                }
                val responseBean = gson.fromJson(s, ContactResponseBean::class.java)
                // Success clears the input, the same as for text and image messages.
                if ("0" == responseBean.error) {
                    findViewById<ContactDialoguePage>(R.id.mContactDialoguePageView).resetInput()
                } else {
                    logd("发送语音消息失败")
                }
            }

            override fun onErrorAnimate() {
                logd("发送语音消息失败")
            }
        })
    }

    /**
     * A null content sends nothing; an empty string is not filtered here and is posted as it is.
     */
    override fun sendTextMsg(content: String?) {
        content?.let {
            val jsonObject = JSONObject()
            jsonObject.put("content", content)
            jsonObject.put("order_id", orderId)
            logd("发送消息json == $jsonObject")
            HttpUtils.postUrl(this, "biz/waimai/msg/sendtextmsg", jsonObject.toString(), false, object : OnRequestSuccessCallback {
                override fun onBeforeAnimate() {

                }

                override fun onSuccess(url: String?, s: String?) {
                    logd("发送消息resp == $s")
                    if (TextUtils.isEmpty(s)) {
                        logd("发送消息失败")
                        return
                    }
                    val responseBean = gson.fromJson(s, ContactResponseBean::class.java)
                    if ("0" == responseBean.error) {
                        findViewById<ContactDialoguePage>(R.id.mContactDialoguePageView).resetInput()

                    } else {
                        logd("发送消息失败")
                    }
                }

                override fun onErrorAnimate() {
                    logd("发送消息失败")
                }
            })
        }
    }


    /**
     * Fetches the saved phrases with an empty JSON body. It is also run again after every add
     * attempt through closeAddQuickDialog.
     */
    private fun requestQuickText() {
        val jsonObject = JSONObject()
        HttpUtils.postUrl(this, "biz/waimai/phrase/items", jsonObject.toString(), false, object : OnRequestSuccessCallback {
            override fun onBeforeAnimate() {
            }

            override fun onSuccess(url: String?, s: String?) {
                logd("获取快捷提示语的数据 == $s")
                if (TextUtils.isEmpty(s)) {
                    logd("获取提示语失败")
                    return
                }
                // The reply is parsed as ContactResponseBean, and its data.items go to
                // setQuickTextData; a null items leaves the page's list unchanged.
                val responseBean = gson.fromJson(s, ContactResponseBean::class.java)
                if ("0" == responseBean.error) {
                    val items = responseBean.data?.items
                    if (items != null) {
                        findViewById<ContactDialoguePage>(R.id.mContactDialoguePageView).setQuickTextData(items)
                    }
                } else {
                    logd("获取提示语失败")
                }
            }

            override fun onErrorAnimate() {
                logd("获取快捷提示语失败")
            }
        })
    }

    /**
     * Cleared on every album or camera click and again in onActivityResult for each photo result.
     */
    private val allPhotos = ArrayList<String>()
    /**
     * Any type other than "album" is treated as the camera. The camera opens only after
     * RxPermissions reports CAMERA as granted; otherwise an alert is shown with only the confirm
     * button and no action.
     */
    private fun showPhotoDialog(type: String) {
        if (type == "album") {
            selectPhoto(REQUEST_CODE_SELECT_PIC, 2, 60)
        } else {
            rxPermission.request(Manifest.permission.CAMERA)
                    .subscribe { granted ->
                        if (granted) {
                            openCamera(REQUEST_CODE_TAKE_PHOTO, 60)
                        } else {
                            showAlterDialog(R.string.camera_permission, null, R.string.确定, positiveAction = null)
                        }
                    }
        }
    }

    /**
     * Shows a message dialog in the LightDialog style. negativeText defaults to cancel, and
     * passing null drops the negative button. positiveAction has no default, so every caller must
     * pass it, even as null. The created dialog and both colors are handed to the show listener
     * before show() is called.
     */
    fun showAlterDialog(@StringRes message: Int,
                        @StringRes negativeText: Int? = R.string.cancel,
                        @StringRes positiveText: Int = R.string.确定,
                        negativeColor: Int = ContextCompat.getColor(this, R.color.color_666666),
                        positiveColor: Int = ContextCompat.getColor(this, R.color.color_0075FF),
                        negativeAction: (() -> Unit)? = null,
                        positiveAction: (() -> Unit)?) {

        val mDialogBuilder = AlertDialog.Builder(this, R.style.LightDialog)
                .setMessage(message)
                .setPositiveButton(positiveText, ContactDialogueActivityShowAlterDialogDialogClosure(positiveAction))

        negativeText?.let {
            mDialogBuilder.setNegativeButton(it, ContactDialogueActivityShowAlterDialogInlinedApplyLambda1(negativeText, negativeAction))
        }

        mDialogBuilder.create().apply {
            setOnShowListener(ContactDialogueActivityShowAlterDialogClosure(this, negativeColor, positiveColor))
        }.show()
    }

    /**
     * The listener is set again on each click before the dialog is shown. Empty input shows a
     * failure toast and sends no request; any other input is posted by addQuickText.
     */
    override fun onAddQuickClicked() {
        mAddQuickTextDialog.let {
            it.setOnAddQuickTextListener { content ->
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(MyApplication.getContext(), "添加失败")
                } else {
                    addQuickText(content)

                }
            }
        }
        mAddQuickTextDialog.show(this.supportFragmentManager, "add_quick_dialog")
    }

    /**
     * Every outcome ends in closeAddQuickDialog: empty reply, success, server error or network
     * error. The dialog is therefore closed after each reply and the phrase list is fetched again.
     * On success the server's message is shown as the toast.
     */
    private fun addQuickText(content: String) {
        val jsonObject = JSONObject()
        jsonObject.put("content", content)
        HttpUtils.postUrl(this, "biz/waimai/phrase/create", jsonObject.toString(), false, object : OnRequestSuccessCallback {
            override fun onBeforeAnimate() {

            }

            override fun onSuccess(url: String?, s: String?) {
                logd("添加快捷提示语返回 == $s")
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.show(this@ContactDialogueActivity, getString(R.string.添加失败))
                    closeAddQuickDialog()
                    return
                }
                val responseBean = gson.fromJson(s, ContactResponseBean::class.java)
                if ("0" == responseBean.error) {
                    ToastUtil.show(this@ContactDialogueActivity, responseBean.message)
                    closeAddQuickDialog()
                } else {
                    ToastUtil.show(this@ContactDialogueActivity, getString(R.string.添加失败))
                    closeAddQuickDialog()
                }
            }

            override fun onErrorAnimate() {
                logd("添加快捷提示语失败")
                ToastUtil.show(this@ContactDialogueActivity, getString(R.string.添加失败))
                closeAddQuickDialog()

            }
        })
    }

    /**
     * Dismisses the shared dialog and reloads the phrases; addQuickText calls it after each add
     * attempt.
     */
    fun closeAddQuickDialog() {
        mAddQuickTextDialog.dismiss()
        requestQuickText()
    }

    override fun onClickAlBum() {
        allPhotos.clear()
        showPhotoDialog("album")
    }

    override fun onClickTakePhoto() {
        allPhotos.clear()
        showPhotoDialog("takephoto")
    }

    /**
     * A null url is ignored. Otherwise each click creates a new LookPhotoDialog, which replaces
     * the previous reference in mLookPhotoDialog.
     */
    override fun onClickPicture(imageUrl: String?) {
        imageUrl?.let {
            mLookPhotoDialog = LookPhotoDialog.newInstance(imageUrl)
            mLookPhotoDialog.show(this.supportFragmentManager, "see_photo")
        }
    }

    /**
     * Uses the latest number held: the intent extra or, after the participant reply, kefu_mobile.
     */
    override fun onClickCallKefu() {
        logd("联系客服")
        if (TextUtils.isEmpty(mKefuPhone)) {
            return
        }
        showCallDialog(mKefuPhone!!)
    }

    /**
     * The number is checked again because this method takes it directly; the dialog gets the
     * number through setPhonenum before it is shown.
     */
    private fun showCallDialog(kefuPhone: String) {
        if (TextUtils.isEmpty(kefuPhone)) {
            return
        }
        val mCallPhoneKefuDialog = CallPhoneKefuDialog(this@ContactDialogueActivity)
        mCallPhoneKefuDialog.setPhonenum(kefuPhone)
        mCallPhoneKefuDialog.show()
    }


    /**
     * The page passes an instance into onStartSound, which hands it to the prepared and completion
     * listeners built there.
     */
    interface PlayCallBack {
        fun onStartPlay()

        fun onPlayComplete()
    }

    override fun onClickBack() {
        finish()
    }

    /**
     * Cancelled or failed results are dropped before the request code is checked. For both the
     * gallery and the camera, parseResult turns the result into local paths, and each path is
     * uploaded at once as its own image message. A null path list uploads nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_SELECT_PIC -> {
                allPhotos.clear()
                val pathResults = parseResult(data, resultCode)
                pathResults?.forEach {
                    requestUploadForCallBack(it)
                }
            }
            REQUEST_CODE_TAKE_PHOTO -> {
                allPhotos.clear()
                val pathResults = parseResult(data, resultCode)
                pathResults?.forEach {
                    requestUploadForCallBack(it)
                }
                Log.d("jyw", "拍照后所有的照片" + allPhotos)
            }
        }
    }

}
