/*
 * Data-binding adapters declared as @JvmStatic members of a companion object, so generated binding
 * code can call them as static methods. They load images with Glide, format a price with a resized
 * first character, set selection state and summarize a category list. A null value leaves the view
 * unchanged, except in setSelected, where null means false.
 */
package com.dorronor.waimaibiz.utils

import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.model.SubCateInfoBean

class DatabindingAdapter {
    companion object {

        /**
         * Any URL starting with "http" (so also "https") is loaded as is. Otherwise it is treated
         * as a path on the shop host. For example, "img/a.png" becomes Api.SCHEME +
         * "shop.example/img/a.png".
         */
        @BindingAdapter("android:imageUrl")
        @JvmStatic
        fun loadImage(view: ImageView, url: String?) {
            url?.let {
                var realUrl = url
                if (!realUrl.startsWith("http")) {
                    realUrl = Api.SCHEME + "shop.example/" + url
                }
                Glide.with(view.context).load(realUrl).into(view)
            }
        }

        /**
         * Because requireAll is true, this adapter applies only when both attributes are set on
         * the view.
         */
        @BindingAdapter(value = ["android:priceFormat", "android:currencySignSize"], requireAll = true)
        @JvmStatic
        fun setPrice(view: TextView, price: String?, currencySignSize: Int) {
            price?.let {
                val formatPrice = NumberFormatUtils.getInstance().format(Utils.parseDouble(it))
                val spannableString = SpannableString(formatPrice)
                // Resizes only the first character, in dp because the span's second argument is
                // true. It relies on the formatted price having at least one character.
                spannableString.setSpan(AbsoluteSizeSpan(currencySignSize, true), 0, 1, SPAN_EXCLUSIVE_EXCLUSIVE)
                view.text = spannableString
            }
        }

        @BindingAdapter("isSelected")
        @JvmStatic
        fun setSelected(view: View, selected: Boolean?) {
            // A missing binding value clears the selection instead of keeping the old state.
            view.isSelected = selected ?: false
        }

        @BindingAdapter("formatCateList")
        @JvmStatic
        fun formatCateList(textView: TextView, cateList: List<SubCateInfoBean>?) {
            if (cateList != null && cateList.isNotEmpty()) {
                // A single item shows its title. Several items use cate_format with the first
                // title and the count, e.g. three items give the first title and 3. A null or
                // empty list keeps the previous text.
                if (cateList.size == 1) {
                    textView.text = cateList[0].title
                } else {
                    textView.text = textView.resources.getString(R.string.cate_format, cateList[0].title, cateList.size)
                }
            }
        }
    }
}
