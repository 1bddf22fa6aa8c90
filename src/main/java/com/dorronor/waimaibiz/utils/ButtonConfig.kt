/*
 * Holds a key with three Int values used for a button's background, text and text color.
 */
package com.dorronor.waimaibiz.utils

data class ButtonConfig(val key: String,val backGround: Int,val text: Int,val textColor: Int)
