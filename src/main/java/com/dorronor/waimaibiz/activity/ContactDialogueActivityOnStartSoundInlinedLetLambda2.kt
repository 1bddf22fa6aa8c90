/*
 * Completion listener that reports the end of MediaPlayer playback to the optional play callback.
 */
package com.dorronor.waimaibiz.activity

import android.media.MediaPlayer

internal class ContactDialogueActivityOnStartSoundInlinedLetLambda2(private val recUrl: String?, private val callBack: ContactDialogueActivity.PlayCallBack?) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        callBack?.onPlayComplete()
    }
}
