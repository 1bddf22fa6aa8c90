/*
 * Top-level extension helpers, exposed to Java as the class CommonUtilsKt, for common UI and setup
 * tasks. They show short toasts, build a confirm dialog, fetch view models through
 * ViewModelProviders, hand subscriptions to a BaseViewModel, convert dp to pixels, render a
 * product row and start the push and crash-reporting libraries. The functions keep no shared
 * state. getTangShiProductView depends on getSpliceName for the row's title text.
 */
@file:JvmName("CommonUtilsKt")
package com.dorronor.waimaibiz.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProviders

import cn.jpush.android.api.JPushInterface

import com.biz.httputils.mode.ProductInfo
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.viewmodel.BaseViewModel
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.disposables.Disposable

/**
 * Uses the application context, so no Activity is needed. In the Int overloads, message is a
 * string resource id passed to Toast.makeText.
 */
fun AndroidViewModel.tipMessage(message: String) {
    Toast.makeText(getApplication<Application>(), message, Toast.LENGTH_SHORT).show()
}

fun AndroidViewModel.tipMessage(message: Int) {
    Toast.makeText(getApplication<Application>(), message, Toast.LENGTH_SHORT).show()
}

fun AppCompatActivity.tipMessage(message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun AppCompatActivity.tipMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}


/**
 * Shows the dialog immediately. Each button runs its action (if given) and then dismisses the
 * dialog. Both button colors default to the same color resource.
 */
fun Context.showAlterDialog(
        @StringRes message: Int,
        @StringRes negativeText: Int? = R.string.cancel,
        @StringRes positiveText: Int = R.string.确定,
        negativeColor: Int = ContextCompat.getColor(this, R.color.color_00C1DE),
        positiveColor: Int = ContextCompat.getColor(this, R.color.color_00C1DE),
        negativeAction: (() -> Unit)? = null,
        positiveAction: (() -> Unit)?) {
    val builder = AlertDialog.Builder(this, R.style.LightDialog).setMessage(message)
            .setPositiveButton(positiveText) { dialog, _ ->
                positiveAction?.invoke()
                dialog.dismiss()
            }

    // Passing null for negativeText gives a dialog with only the positive button.
    if (negativeText != null) {
        builder.setNegativeButton(negativeText) { dialog, _ ->
            negativeAction?.invoke()
            dialog.dismiss()
        }
    }

    val dialog = builder.create()
    // The dialog's Button views can be fetched only after it has been shown, so the colors are
    // applied in the show listener rather than on the builder.
    dialog.setOnShowListener {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(negativeColor)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveColor)
    }
    dialog.show()
}

/**
 * Scoped to the activity, so repeated calls with the same class return the same instance while
 * that scope lives.
 */
@MainThread
fun <T : AndroidViewModel> AppCompatActivity.obtainViewModel(clazz: Class<T>): T =
        ViewModelProviders.of(this).get(clazz)

/**
 * Scoped to the fragment itself, not its host activity, so the instance is separate from one
 * obtained by the activity.
 */
fun <T : AndroidViewModel> Fragment.obtainViewModel(clazz: Class<T>): T =
        ViewModelProviders.of(this).get(clazz)

/**
 * Allows fluent use such as subscribe(...).register(vm). What is done with the Disposable is
 * decided by BaseViewModel.register.
 */
fun <T : BaseViewModel> Disposable.register(baseViewModel: T) {
    baseViewModel.register(this)
}

/**
 * Converts using the screen density, unrounded. For example, 16.dp2px with density 2.0 gives 32f.
 */
fun Int.dp2px(context: Context): Float {
    val resources = context.resources
    val metrics = resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), metrics)
}

/**
 * Appends the specification values in brackets, separated by commas. For example, product_name
 * "Tea" with values "Large" and "Ice" gives "Tea(Large,Ice)". A null or empty specification list
 * gives just "Tea".
 */
fun ProductInfo.getSpliceName(): String {
    val builder = StringBuilder(product_name)
    val tipResult = StringBuilder("(")
    if (null != specification && specification.isNotEmpty()) {
        for (i in 0 until specification.size) {
            tipResult.append(specification[i].`val`)
            if (i != specification.size - 1) {
                tipResult.append(",")
            }
        }
    }
    tipResult.append(")")
    // A length of 2 means only "()" was built, so no bracket is added.
    if (tipResult.length > 2) {
        builder.append(tipResult)
    }
    return builder.toString()
}


/**
 * Inflated without attaching to container. The layout's root must be a LinearLayout or the cast
 * fails. The old price is always hidden. The quantity shows as "x" plus the number, e.g.
 * product_number 3 becomes "x3".
 */
@SuppressLint("InflateParams")
fun getTangShiProductView(inflater: LayoutInflater, productInfo: ProductInfo, container: ViewGroup): View {
    val view = inflater.inflate(R.layout.adapter_product, container, false)
    val llProduct = view as LinearLayout
    var tvSelectedClassify = llProduct.findViewById<TextView>(R.id.tv_selected_classify)
    var tvProductNum = llProduct.findViewById<TextView>(R.id.tv_product_num)
    var tvProductPrice = llProduct.findViewById<TextView>(R.id.tv_product_price)
    var tvProductOldPrice = llProduct.findViewById<TextView>(R.id.tv_product_old_price)
    tvProductOldPrice.visibility = View.GONE
    tvProductPrice.text = NumberFormatUtils.getInstance().format(productInfo.product_prices)
    tvSelectedClassify.text = productInfo.getSpliceName()
    tvProductNum.text = String.format("x%s", productInfo.product_number)
    return view
}

fun Context.preInitThirdLibrary() {
}

fun Context.initThirdLibrary() {
    // 初始化极光推送
    JPushInterface.setDebugMode(true) //  开启 DEBUG 日志
    // Debug logging is switched on before init, so initialization itself is logged.
    JPushInterface.init(this)
    // 初始化 Bugly
    CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true)
}
