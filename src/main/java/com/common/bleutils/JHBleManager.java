package com.common.bleutils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 蓝牙打印机管理：扫描、经 SPP 串口（RFCOMM）连接、发送打印数据、断开
 */
public class JHBleManager {
    private static final String TAG = "JHBleManager";
    // SPP 串口服务 UUID，蓝牙打印机都用它
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static final JHBleManager instance = new JHBleManager();

    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<JHBluetoothConnectCallback> connectCallbacks = new CopyOnWriteArrayList<>();
    // 已连接设备 -> socket
    private final Map<BluetoothDevice, BluetoothSocket> sockets = new ConcurrentHashMap<>();
    private BroadcastReceiver scanReceiver;

    private JHBleManager() {
    }

    public static JHBleManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(new BluetoothStateReceiver(), filter);
    }

    public boolean isEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public void registerConnectCallBack(JHBluetoothConnectCallback callback) {
        if (!connectCallbacks.contains(callback)) {
            connectCallbacks.add(callback);
        }
    }

    public void unRegisterConnectCallBack(JHBluetoothConnectCallback callback) {
        connectCallbacks.remove(callback);
    }

    /**
     * 扫描蓝牙设备：先列出已配对设备，再做一次搜索，搜索结束回调 onFinishedScan
     */
    public void scanBluetooth(JHBlutoothScanCallback callback) {
        cancleScan();
        final List<BluetoothDevice> found = new ArrayList<>();
        callback.onStartScan();
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        if (bondedDevices != null) {
            for (BluetoothDevice device : bondedDevices) {
                found.add(device);
                callback.onScaning(device);
            }
        }
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null && !found.contains(device)) {
                        found.add(device);
                        callback.onScaning(device);
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                    cancleScan();
                    callback.onFinishedScan(found);
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(scanReceiver, filter);
        if (!bluetoothAdapter.startDiscovery()) {
            cancleScan();
            callback.onFinishedScan(found);
        }
    }

    public void cancleScan() {
        if (scanReceiver != null) {
            context.unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    public void connectBlutooth(String address) {
        connectBlutooth(bluetoothAdapter.getRemoteDevice(address));
    }

    /**
     * 连接设备：在后台线程建立 RFCOMM 连接，结果回到主线程
     */
    public void connectBlutooth(final BluetoothDevice bluetoothDevice) {
        for (JHBluetoothConnectCallback callback : connectCallbacks) {
            callback.onStartConnect();
        }
        new Thread(() -> {
            BluetoothSocket socket = null;
            try {
                if (!isConnected(bluetoothDevice)) {
                    bluetoothAdapter.cancelDiscovery();
                    socket = bluetoothDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    sockets.put(bluetoothDevice, socket);
                }
                mainHandler.post(() -> {
                    for (JHBluetoothConnectCallback callback : connectCallbacks) {
                        callback.onConnectSuccess(bluetoothDevice);
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "connect failed: " + bluetoothDevice.getAddress(), e);
                closeSocket(socket);
                mainHandler.post(() -> {
                    for (JHBluetoothConnectCallback callback : connectCallbacks) {
                        callback.onConnectFailed(e);
                    }
                });
            }
        }).start();
    }

    public boolean isConnected(BluetoothDevice bluetoothDevice) {
        BluetoothSocket socket = sockets.get(bluetoothDevice);
        return socket != null && socket.isConnected();
    }

    public List<BluetoothDevice> getConnectedBluetooths() {
        List<BluetoothDevice> list = new ArrayList<>();
        for (Map.Entry<BluetoothDevice, BluetoothSocket> entry : sockets.entrySet()) {
            if (entry.getValue().isConnected()) {
                list.add(entry.getKey());
            }
        }
        return list;
    }

    /**
     * 向已连接的设备发送数据，失败时断开该设备
     */
    public boolean write(BluetoothDevice bluetoothDevice, byte[] data) {
        BluetoothSocket socket = sockets.get(bluetoothDevice);
        if (socket == null) {
            return false;
        }
        try {
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(data);
            outputStream.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "write failed: " + bluetoothDevice.getAddress(), e);
            disconnect(bluetoothDevice);
            return false;
        }
    }

    void disconnect(final BluetoothDevice bluetoothDevice) {
        BluetoothSocket socket = sockets.remove(bluetoothDevice);
        if (socket == null) {
            return;
        }
        closeSocket(socket);
        mainHandler.post(() -> {
            for (JHBluetoothConnectCallback callback : connectCallbacks) {
                callback.onDisconnected(bluetoothDevice);
            }
        });
    }

    public void disConnectAll() {
        for (BluetoothDevice bluetoothDevice : new ArrayList<>(sockets.keySet())) {
            disconnect(bluetoothDevice);
        }
    }

    private void closeSocket(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
