/*
 * Click listener that detaches a given view from its parent, doing nothing when the parent is
 * missing or is not a ViewGroup.
 */
package com.dorronor.waimaibiz.activity

import android.view.View
import android.view.ViewGroup

internal class ClassificationEditActivityBuildTimeItemViewClosure(private val viewToRemove: View) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewGroup: ViewGroup = viewToRemove.parent as? ViewGroup ?: return
        viewGroup.removeView(viewToRemove)
    }
}
