package com.dorronor.waimaibiz.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 图片工具类
 */
public class ImageUtil {

    /**
     * 取选择/拍摄结果的本地图片路径
     *
     * @param sourceIntent 打开相册或相机时的 Intent（拍照时带 MediaStore.EXTRA_OUTPUT）
     * @param dataIntent   onActivityResult 返回的 Intent
     */
    public static String retrievePath(Context context, Intent sourceIntent, Intent dataIntent) {
        String picPath = null;
        if (dataIntent != null && dataIntent.getData() != null) {
            picPath = getPathFromUri(context, dataIntent.getData());
        }
        if (TextUtils.isEmpty(picPath) || !new File(picPath).exists()) {
            picPath = null;
            if (sourceIntent != null) {
                Uri output = sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (output != null) {
                    picPath = getPathFromUri(context, output);
                }
            }
        }
        return picPath;
    }

    private static String getPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
