package com.dorronor.waimaibiz.utils;

import android.content.Context;

/**
 * 相机拍照处理类（拍照本身由 PhotoUtilsKt.openCamera 交给 PictureSelector 完成）
 */
public class ImageCaptureManager {

    private final Context mContext;

    public ImageCaptureManager(Context context) {
        this.mContext = context;
    }
}
