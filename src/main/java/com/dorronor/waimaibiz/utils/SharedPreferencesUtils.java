/*
 * Stores and reads single values in the private preferences file share_date, picking the typed
 * SharedPreferences accessor from the runtime class of the value passed in. setParam writes
 * synchronously with commit. getParam uses the default value's class to choose its getter, so the
 * default must have the same type the key was stored with.
 */
package com.dorronor.waimaibiz.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用于存储共用数据.
 */
public class SharedPreferencesUtils {
    private final static String FILE_NAME = "share_date";

    /**
     * 存入数据
     */
    public static void setParam(Context context, String filekey, Object fileVal) {
        // fileVal must not be null. Only String, Integer, Boolean, Float and Long are written; any
        // other type, such as Double, writes nothing, though commit still runs.
        String type = fileVal.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("String".equals(type)) {
            editor.putString(filekey, (String) fileVal);
        } else if ("Integer".equals(type)) {
            editor.putInt(filekey, (Integer) fileVal);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(filekey, (Boolean) fileVal);
        } else if ("Float".equals(type)) {
            editor.putFloat(filekey, (Float) fileVal);
        } else if ("Long".equals(type)) {
            editor.putLong(filekey, (Long) fileVal);
        }
        // commit writes to disk on the calling thread; its boolean result is ignored.
        editor.commit();
    }

    /**
     * 获取存放的数据
     */
    public static Object getParam(Context context, String filekey, Object defaultValue) {
        // Reading a key with a default of another type makes SharedPreferences throw
        // ClassCastException, e.g. a value stored as Integer read with a Long default.
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sharedPreferences.getString(filekey, (String) defaultValue);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(filekey, (Integer) defaultValue);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(filekey, (Boolean) defaultValue);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(filekey, (Float) defaultValue);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(filekey, (Long) defaultValue);
        }
        // An unsupported default type returns null rather than the default itself.
        return null;
    }
}
