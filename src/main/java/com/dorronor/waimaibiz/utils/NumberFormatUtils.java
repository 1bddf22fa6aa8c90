package com.dorronor.waimaibiz.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额格式化：￥ + 两位小数，如 ￥12.50
 */
public class NumberFormatUtils {

    // 人民币符号（全角，小票打印机的 GBK 编码也能打印）
    private static final String SYMBOL = "￥";

    private static NumberFormatUtils instance;

    private final DecimalFormat decimalFormat;

    private NumberFormatUtils() {
        decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    public static NumberFormatUtils getInstance() {
        if (instance == null) {
            instance = new NumberFormatUtils();
        }
        return instance;
    }

    public String format(double number) {
        return SYMBOL + decimalFormat.format(number);
    }

    /**
     * 字符串金额，无法解析时按 0 处理
     */
    public String format(String number) {
        return format(Utils.parseDouble(number));
    }

    public String getSymbol() {
        return SYMBOL;
    }
}
