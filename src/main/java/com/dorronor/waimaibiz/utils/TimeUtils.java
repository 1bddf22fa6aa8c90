package com.dorronor.waimaibiz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，参数为秒级时间戳
 */
public class TimeUtils {

    /**
     * 如 2024-09-03 14:30
     */
    public static String formatForDayAndTime(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * 如 14:30
     */
    public static String formatForTime(long seconds) {
        return format(seconds, "HH:mm");
    }

    /**
     * 两个时间是否在同一天
     */
    public static boolean isInSameDay(long seconds1, long seconds2) {
        return format(seconds1, "yyyyMMdd").equals(format(seconds2, "yyyyMMdd"));
    }

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
