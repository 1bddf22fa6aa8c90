package com.common.bleutils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * 商米机器内置打印机：系统里是一个固定地址的蓝牙设备，按 SPP 连接后直接写入打印数据
 */
public class SunMiBluetoothUtil {
    private static final String SUNMI_PRINTER_ADDRESS = "00:11:22:33:44:55";

    public static void printOrder(List<Byte> printData, Context context) throws IOException {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothDevice device = bluetoothManager.getAdapter().getRemoteDevice(SUNMI_PRINTER_ADDRESS);
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(JHBleManager.SPP_UUID);
        try {
            socket.connect();
            byte[] bytes = new byte[printData.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = printData.get(i);
            }
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(bytes);
            outputStream.flush();
        } finally {
            socket.close();
        }
    }
}
