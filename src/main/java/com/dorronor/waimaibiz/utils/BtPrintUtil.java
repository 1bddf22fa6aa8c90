package com.dorronor.waimaibiz.utils;

import com.zj.btsdk.BluetoothService;

import java.util.List;

/**
 * 蓝牙打印（旧打印流程）：把 ESC/POS 数据通过 BluetoothService 发送给已连接的打印机。
 * 打印数据由 com.common.bleutils.print 中的 BtPrintUtil 静态方法生成。
 */
public class BtPrintUtil {

    // 最近一次创建的打印工具，PrintUtils.Print 未传入打印工具时使用
    private static BtPrintUtil current;

    private final BluetoothService mService;

    public BtPrintUtil(BluetoothService service) {
        mService = service;
        current = this;
    }

    static BtPrintUtil getCurrent() {
        return current;
    }

    /**
     * 发送打印数据
     *
     * @return 没有蓝牙服务时返回 false
     */
    boolean print(List<Byte> data) {
        if (mService == null) {
            return false;
        }
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        mService.write(bytes);
        return true;
    }
}
