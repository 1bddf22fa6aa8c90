package com.dorronor.waimaibiz.activity;

import java.util.List;

/**
 * 运行时权限申请结果
 */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
