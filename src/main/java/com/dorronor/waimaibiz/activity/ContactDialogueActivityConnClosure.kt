/*
 * Service connection for the dialogue screen. On bind it stores the message binder on the
 * activity, starts the service's message loop, and registers a callback that reloads page 1 of the
 * message list after each refresh.
 */
package com.dorronor.waimaibiz.activity

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.dorronor.waimaibiz.service.MyMsgLooperService

class ContactDialogueActivityConnClosure internal constructor(private val activity: ContactDialogueActivity) : ServiceConnection {

    /**
     * Disconnection is only logged, and mMsgBinder keeps its last value.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        ContactDialogueActivity.logd("与服务断开绑定...")
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        ContactDialogueActivity.logd("与服务已建立绑定...")

        activity.mMsgBinder = service as MyMsgLooperService.MsgBinder
        activity.mMsgBinder?.startLoopMsg()

        activity.mMsgBinder?.service?.setCallBack(object : MyMsgLooperService.CallBack {
            override fun onMessageRefreshed() {
                activity.requestMsgList(1)
            }
        })
    }
}
