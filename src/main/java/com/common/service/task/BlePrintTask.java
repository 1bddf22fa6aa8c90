package com.common.service.task;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.common.bleutils.JHBleManager;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 向已连接的蓝牙打印机发送一份小票数据（同步执行）
 */
public class BlePrintTask implements Callable<String> {
    public static final String WRITE_FAILURE = "writeFailure";
    public static final String WRITE_SUCCESS = "writeSuccess";
    public static final String TAG = "BlePrintTask";

    private List<Byte> printData;

    private BluetoothDevice bluetoothDevice;

    public BlePrintTask(List<Byte> printData, BluetoothDevice bluetoothDevice) {
        this.printData = printData;
        this.bluetoothDevice = bluetoothDevice;
    }

    @Override
    public String call() {
        byte[] bytes = new byte[printData.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = printData.get(i);
        }
        boolean success = JHBleManager.getInstance().write(bluetoothDevice, bytes);
        Log.e(TAG, "call: " + success);
        return success ? WRITE_SUCCESS : WRITE_FAILURE;
    }
}
