package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限工具类（结果由 Activity 的 onRequestPermissionsResult 处理）
 */
public class PermissionUtil {

    /**
     * 是否 Android 6.0 及以上（需要运行时权限）
     */
    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 权限是否已授予
     */
    public static boolean isPermissionValid(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请尚未授予的权限
     */
    public static void requestPermissions(Activity activity, int requestCode, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionValid(activity, permission)) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }
}
