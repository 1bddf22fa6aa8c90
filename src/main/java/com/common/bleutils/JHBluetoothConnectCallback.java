package com.common.bleutils;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙连接回调：onStartConnect 在发起连接的线程回调，其余在主线程回调
 */
public interface JHBluetoothConnectCallback {
    void onStartConnect();

    void onConnectSuccess(BluetoothDevice bluetoothDevice);

    void onConnectFailed(Exception e);

    void onDisconnected(BluetoothDevice bluetoothDevice);
}
