/*
 * Prepared listener that starts the MediaPlayer as soon as it is ready, then tells the optional
 * callback that playback has begun.
 */
package com.dorronor.waimaibiz.activity

import android.media.MediaPlayer

class ContactDialogueActivityOnStartSoundInlinedLetLambda1 internal constructor(private val recUrl: String?, private val callBack: ContactDialogueActivity.PlayCallBack?) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        ContactDialogueActivity.logd("加载好了 准备播放...")
        mp?.start()

        callBack?.onStartPlay()
    }
}
