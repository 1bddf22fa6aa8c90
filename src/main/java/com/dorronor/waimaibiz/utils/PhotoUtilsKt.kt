/*
 * Opens PictureSelector's image gallery or camera from an Activity or Fragment, and turns the
 * returned Intent into file paths. Every request uses the Glide-based image engine and delivers
 * its result under the given requestCode. The caller passes that result to parseResult. A quality
 * below 100 switches compression on at that quality, while the default of 100 keeps the originals.
 * Only the Fragment camera variant asks for camera and storage permissions first.
 */
@file:JvmName("PhotoUtilsKt")
package com.dorronor.waimaibiz.utils

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

/**
 * selectCount is the most images the user can pick.
 */
fun Activity.selectPhoto(requestCode: Int, selectCount: Int, quality: Int = 100) {
    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .isCompress(quality < 100)
            .compressQuality(quality)
            .maxSelectNum(selectCount)
            .isWeChatStyle(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(requestCode)
}

fun Fragment.selectPhoto(requestCode: Int, selectCount: Int, quality: Int = 100) {
    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .isCompress(quality < 100)
            .maxSelectNum(selectCount)
            .compressQuality(quality)
            .isWeChatStyle(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(requestCode)
}

fun Activity.openCamera(requestCode: Int, quality: Int = 100) {
    PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
            .isCompress(quality < 100)
            .compressQuality(quality)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(requestCode)
}

fun Fragment.openCamera(requestCode: Int, quality: Int = 100) {
    // The camera opens only from onGranted. Both kinds of denial show the same toast and nothing
    // else.
    PermissionsUtils.requestPermissions(activity,
            arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"),
            "相机，存储权限使用说明", "相机权限：实现您拍照功能，需要您的相机权限。\n存储权限：为了节省您的网络流量，拍摄的照片需要压缩保存后上传",
            object : PermissionsUtils.PermissionListener2 {
                override fun onGranted() {
                    // this@openCamera makes the Fragment receive the result; a plain this would
                    // refer to the listener object.
                    PictureSelector.create(this@openCamera).openCamera(PictureMimeType.ofImage())
                            .isCompress(quality < 100)
                            .compressQuality(quality)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .forResult(requestCode)
                }

                override fun onDenied() {
                    ToastUtils.showShort("缺少相关权限,请到权限管理中设置")
                }

                override fun onDeniedWithNeverAsk() {
                    ToastUtils.showShort("缺少相关权限,请到权限管理中设置")
                }
            }
    )
}

/**
 * Returns null when data is null or the result is not OK. Otherwise it returns one path per
 * selected item: the compressed file if compression ran, else the real path. Because the default
 * resultCode is RESULT_OK, callers that omit it skip that check.
 */
fun parseResult(data: Intent?, resultCode: Int = Activity.RESULT_OK): List<String>? {
    data?.let {
        if (resultCode == Activity.RESULT_OK) {
            return PictureSelector.obtainMultipleResult(data).map {
                if (it.isCompressed) {
                    return@map it.compressPath
                } else {
                    return@map it.realPath
                }
            }.toList()
        }
    }
    return null
}
