package com.common.utils

import android.content.Context

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer

import org.reactivestreams.Publisher

/**
 * 请求期间显示加载弹窗：订阅时弹出，结束、出错或取消时关闭
 */
class DialogTransformer<T>(private val context: Context?, private val showLoading: Boolean) : FlowableTransformer<T, T> {

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        val ctx = context
        if (ctx == null || !showLoading) {
            return upstream
        }
        return Flowable.defer<T> {
            val dialog = DialogUtil.getLoadingDialog(ctx)
            upstream.doOnSubscribe { dialog.show() }
                .doFinally { dialog.dismiss() }
        }
    }
}
