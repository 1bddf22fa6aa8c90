package com.dorronor.waimaibiz.utils;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorronor.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：先弹出权限使用说明，确认后申请，结果通过 PermissionListener2 回调
 */
public class PermissionsUtils {

    private static final String FRAGMENT_TAG = "PermissionsUtils";

    /**
     * @param title   权限使用说明标题
     * @param message 权限使用说明内容
     */
    public static void requestPermissions(FragmentActivity activity, String[] permissions, String title,
                                          String message, PermissionListener2 listener) {
        final List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (dialog, which) -> listener.onDenied())
                .setPositiveButton(R.string.确定, (dialog, which) -> {
                    PermissionFragment fragment = new PermissionFragment();
                    fragment.listener = listener;
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(fragment, FRAGMENT_TAG)
                            .commitNowAllowingStateLoss();
                    fragment.requestPermissions(denied.toArray(new String[0]), PermissionFragment.REQUEST_CODE);
                })
                .show();
    }

    public interface PermissionListener2 {
        // 全部授予
        void onGranted();

        // 被拒绝
        void onDenied();

        // 被拒绝且勾选了不再询问
        void onDeniedWithNeverAsk();
    }

    /**
     * 无界面的 Fragment，用来接收权限申请结果
     */
    public static class PermissionFragment extends Fragment {
        static final int REQUEST_CODE = 0x51;

        PermissionListener2 listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = true;
            boolean neverAsk = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        neverAsk = true;
                    }
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // 页面重建后的 Fragment 没有回调
            if (listener == null) {
                return;
            }
            if (granted) {
                listener.onGranted();
            } else if (neverAsk) {
                listener.onDeniedWithNeverAsk();
            } else {
                listener.onDenied();
            }
        }
    }
}
