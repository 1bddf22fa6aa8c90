package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面基类：记录界面栈，申请运行时权限
 */
public class BaseActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSION = 1000;
    private PermissionListener permissionListener;
    /**
     * 去设置页开启权限，返回界面时重新申请
     */
    protected boolean toSet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * 申请运行时权限
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        permissionListener = listener;
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION || permissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionListener.onGranted();
        } else {
            permissionListener.onDenied(denied);
        }
    }

    /**
     * 缺少权限时提示去设置页开启
     */
    protected void showMissingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.温馨提示)
                .setMessage(R.string.missing_permission_tip)
                .setNegativeButton(R.string.取消, (dialog, which) -> finish())
                .setPositiveButton(R.string.设置, (dialog, which) -> {
                    toSet = true;
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                })
                .setCancelable(false)
                .show();
    }
}
