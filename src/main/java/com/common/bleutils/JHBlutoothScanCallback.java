package com.common.bleutils;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * 蓝牙扫描回调（主线程）
 */
public interface JHBlutoothScanCallback {
    void onStartScan();

    /**
     * 扫描到一个设备
     */
    void onScaning(BluetoothDevice bluetoothDevice);

    /**
     * 扫描结束，list 为本次扫描到的全部设备
     */
    void onFinishedScan(List<BluetoothDevice> list);
}
