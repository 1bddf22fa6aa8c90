package com.common.pojo;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.common.adapter.PrintAdapter;
import com.common.bleutils.ValueStoreUtil;
import com.common.utils.NumberParse;

/**
 * 蓝牙打印机：当前连接的打印机地址记在 connectBlutoothMac
 */
public class BluetoothBean implements PrintAdapter.PrintInfo {
    private static String connectBlutoothMac;

    private BluetoothDevice bluetoothDevice;
    private int count = 1;

    public BluetoothBean(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
        if (isConnect()) {
            // 已连接的打印机沿用保存的打印份数
            int saved = NumberParse.parseInt((String) ValueStoreUtil.getInstance().getValue("printCount"));
            if (saved > 0) {
                count = saved;
            }
        }
    }

    public static String getConnectBlutoothMac() {
        return connectBlutoothMac;
    }

    public static void setConnectBlutoothMac(String mac) {
        connectBlutoothMac = mac;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    @Override
    public String getName() {
        String name = bluetoothDevice.getName();
        return TextUtils.isEmpty(name) ? bluetoothDevice.getAddress() : name;
    }

    @Override
    public boolean isConnect() {
        return bluetoothDevice.getAddress().equals(connectBlutoothMac);
    }

    @Override
    public String getCount() {
        return String.valueOf(count);
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }
}
