/*
 * Shows one image full screen, loaded from the address passed as param1. onCreate applies a
 * no-title, full-screen style. onCreateView then clears the window's padding, sizes it to match
 * its parent and sets an animation before inflating the layout. Tapping the image or the back
 * button closes the dialog.
 */
package com.dorronor.waimaibiz.fragment

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.utils.Utils
import kotlin.jvm.JvmStatic

/**
 * These bundle keys are shared by newInstance, which writes them, and onCreate, which reads them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 查看大图
 * A simple [Fragment] subclass.
 * Use the [LookPhotoDialog.newInstance] factory method to
 * create an instance of this fragment.
 */
class LookPhotoDialog : DialogFragment() {
    private var param1: String? = null
    private var param2: String? = null

    lateinit var onAddQuickTextListener:((String)->Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before the dialog is built, for it to take
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        val logger = { msg: String -> Log.d("dev", msg) }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // requireDialog throws if this fragment is shown as a plain embedded fragment rather than
        // as a dialog.
        val dialog: Dialog = requireDialog()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = dialog.getWindow()!!
        /*去掉Dialog默认的padding*/

        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        //设置Dialog动画
        lp.windowAnimations = R.style.BottomSheetDialog
        // The changed attributes only apply once they are written back to the window.
        window.attributes = lp
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.look_photo_dialogview, container, false)
        val backIv = rootView.findViewById<ImageView>(R.id.back_iv)
        val titleTv = rootView.findViewById<TextView>(R.id.title_tv)
        val photoIv = rootView.findViewById<ImageView>(R.id.iv_photo)
        // param1 is handed to the loader as the image address, including when it is null.
        Utils.LoadUrlImage(context,param1,photoIv)
        photoIv.setOnClickListener {
            dismiss()
        }
        backIv.setOnClickListener { dismiss() }
        return rootView
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String? = null, param2: String? = null) =
                LookPhotoDialog().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
