package com.common.utils;

/**
 * 服务端返回的数字字符串解析，空或格式不对时为 0
 */
public class NumberParse {

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            // "2.0" 之类的小数串取整数部分
            return (int) parseDouble(value);
        }
    }

    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
