package com.common.bleutils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听蓝牙开关和设备断开，通知注册的监听者（由 JHBleManager.init 注册）
 */
public class BluetoothStateReceiver extends BroadcastReceiver {
    // 蓝牙已打开
    private static final int STATE_OPEN = 18;
    // 蓝牙已关闭
    private static final int STATE_CLOSE = 19;

    private static final List<BluetoothStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * 注册监听，注册时先告知当前蓝牙状态
     */
    public static void registStateListener(BluetoothStateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        listener.onBluetoothStateChange(getCurrentBlutoothState());
    }

    public static void unRegistStateListener(BluetoothStateChangeListener listener) {
        listeners.remove(listener);
    }

    public static int getCurrentBlutoothState() {
        return JHBleManager.getInstance().isEnable() ? STATE_OPEN : STATE_CLOSE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON) {
                notifyState(STATE_OPEN);
            } else if (state == BluetoothAdapter.STATE_OFF) {
                JHBleManager.getInstance().disConnectAll();
                notifyState(STATE_CLOSE);
            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                JHBleManager.getInstance().disconnect(device);
            }
        }
    }

    private static void notifyState(int state) {
        for (BluetoothStateChangeListener listener : listeners) {
            listener.onBluetoothStateChange(state);
        }
    }

    public interface BluetoothStateChangeListener {
        void onBluetoothStateChange(int state);
    }
}
