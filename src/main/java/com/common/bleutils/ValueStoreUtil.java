package com.common.bleutils;

import com.orhanobut.hawk.Hawk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 小设置的存取：putValue/getValue 持久保存（Hawk），...InMemory 只在本次运行内有效
 */
public class ValueStoreUtil {
    private static final ValueStoreUtil instance = new ValueStoreUtil();

    private final Map<String, Object> memoryValues = new ConcurrentHashMap<>();

    private ValueStoreUtil() {
    }

    public static ValueStoreUtil getInstance() {
        return instance;
    }

    public void putValue(String key, Object value) {
        Hawk.put(key, value);
    }

    public Object getValue(String key) {
        return Hawk.get(key);
    }

    public void deleteValue(String key) {
        Hawk.delete(key);
    }

    public void putValueInMemory(String key, Object value) {
        memoryValues.put(key, value);
    }

    public Object getValueInMemory(String key) {
        return memoryValues.get(key);
    }
}
