package com.dorronor.waimaibiz.utils;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 删除文件夹下的全部文件（保留文件夹本身）
     *
     * @param path 文件夹路径
     * @return 文件夹存在且已清空时返回 true
     */
    public static boolean delAllFile(String path) {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        boolean result = true;
        for (File file : files) {
            if (file.isDirectory()) {
                delAllFile(file.getAbsolutePath());
            }
            if (!file.delete()) {
                result = false;
            }
        }
        return result;
    }
}
