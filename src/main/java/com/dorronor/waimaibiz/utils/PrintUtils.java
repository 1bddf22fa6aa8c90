package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.util.Log;

import com.biz.httputils.mode.Data;
import com.common.bleutils.print.WaimaiOrderPrint;
import com.dorronor.waimaibiz.R;

import java.util.List;

/**
 * 外卖订单小票打印（旧打印流程）
 */
public class PrintUtils {

    private static final String TAG = "PrintUtils";

    /**
     * 打印订单小票
     *
     * @param printUtil 蓝牙打印工具；为 null 时使用最近创建的打印工具
     * @param orderId   订单 id
     * @param data      订单详情（biz/waimai/order/detail 返回的 data）
     */
    public static void Print(Activity activity, BtPrintUtil printUtil, String orderId, Data data) {
        BtPrintUtil printer = printUtil != null ? printUtil : BtPrintUtil.getCurrent();
        List<Byte> printData = new WaimaiOrderPrint(data).getPrintData(activity);
        Log.d(TAG, "打印订单：" + orderId);
        if (printer == null || !printer.print(printData)) {
            ToastUtil.show(activity, activity.getString(R.string.打印机未连接请先进行连接));
        }
    }
}
