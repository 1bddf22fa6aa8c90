/*
 * Full-screen page that loads an image from the "url" intent extra into ivQr with Glide and closes
 * on ivClose.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.dorronor.waimaibiz.R
import kotlinx.android.synthetic.main.activity_live_qr.*

class LiveQrActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_qr)

        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        window.setLayout(-1, -1)

        val layoutParams = ll_out.layoutParams as ConstraintLayout.LayoutParams
        // The outer layout is set to the full display height in pixels.
        layoutParams.height = resources.displayMetrics.heightPixels * 1
        ll_out.layoutParams = layoutParams

        val url = intent.getStringExtra("url")
        Glide.with(this).load(url).into(ivQr)

        ivQr.setOnLongClickListener {

            true
        }

        ivClose.setOnClickListener {
            finish()
        }
    }
}
