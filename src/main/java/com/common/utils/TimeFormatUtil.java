package com.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳（秒）格式化
 */
public class TimeFormatUtil {

    public static String timestampFormat(String timestamp, String pattern) {
        long seconds = (long) NumberParse.parseDouble(timestamp);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
