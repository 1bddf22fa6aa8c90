package com.common.bleutils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class BTPrinterUtils {

    /**
     * 打印机设置里选中（连接过）的蓝牙打印机，没有选则为 null
     */
    public static BluetoothDevice getPinterBTDevice(Context context) {
        String address = (String) ValueStoreUtil.getInstance().getValue("connectedBluetooth");
        if (address == null) {
            return null;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return null;
        }
        return bluetoothAdapter.getRemoteDevice(address);
    }
}
