// Stand-in for the Zjiang Bluetooth printer SDK (com.zj.btsdk, a jar no registry serves): connects
// to a printer over the platform Bluetooth classes (an RFCOMM socket with the SPP UUID), writes the
// print bytes to it, and reports through the Handler given to the constructor:
//   MESSAGE_STATE_CHANGE (arg1 = STATE_*), MESSAGE_READ (arg1 = byte count, obj = byte[]),
//   MESSAGE_UNABLE_CONNECT (connecting failed), MESSAGE_CONNECTION_LOST (a connection broke).
package com.zj.btsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Set;
import java.util.UUID;

public class BluetoothService {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_CONNECTION_LOST = 6;
    public static final int MESSAGE_UNABLE_CONNECT = 7;

    private final BluetoothAdapter adapter;
    private final Handler handler;
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;
    private int state = STATE_NONE;

    public BluetoothService(Context context, Handler handler) {
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.handler = handler;
    }

    public boolean isAvailable() {
        return adapter != null;
    }

    public boolean isBTopen() {
        return adapter.isEnabled();
    }

    public BluetoothDevice getDevByMac(String mac) {
        return adapter.getRemoteDevice(mac);
    }

    public Set<BluetoothDevice> getPairedDev() {
        return adapter.getBondedDevices();
    }

    public boolean isDiscovering() {
        return adapter.isDiscovering();
    }

    public boolean startDiscovery() {
        return adapter.startDiscovery();
    }

    public boolean cancelDiscovery() {
        return adapter.cancelDiscovery();
    }

    public synchronized int getState() {
        return state;
    }

    private synchronized void setState(int state) {
        this.state = state;
        handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /** 断开现有连接，等待新的连接 */
    public synchronized void start() {
        cancelThreads();
        setState(STATE_LISTEN);
    }

    public synchronized void connect(BluetoothDevice device) {
        cancelThreads();
        connectThread = new ConnectThread(device);
        connectThread.start();
        setState(STATE_CONNECTING);
    }

    public synchronized void stop() {
        cancelThreads();
        setState(STATE_NONE);
    }

    public void write(byte[] out) {
        ConnectedThread thread;
        synchronized (this) {
            if (state != STATE_CONNECTED) return;
            thread = connectedThread;
        }
        thread.write(out);
    }

    public void sendMessage(String message, String charset) {
        write(message.getBytes(Charset.forName(charset)));
    }

    private void cancelThreads() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
    }

    private synchronized void connected(BluetoothSocket socket, ConnectThread from) throws IOException {
        if (connectThread != from) {
            socket.close();
            return;
        }
        ConnectedThread thread = new ConnectedThread(socket);
        connectThread = null;
        connectedThread = thread;
        thread.start();
        setState(STATE_CONNECTED);
    }

    private synchronized void failed(int message, Thread from) {
        if (connectThread != from && connectedThread != from) return;
        connectThread = null;
        connectedThread = null;
        handler.obtainMessage(message).sendToTarget();
        setState(STATE_LISTEN);
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        private BluetoothSocket socket;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            adapter.cancelDiscovery();
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                connected(socket, this);
            } catch (IOException e) {
                cancel();
                failed(MESSAGE_UNABLE_CONNECT, this);
            }
        }

        void cancel() {
            try {
                if (socket != null) socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream in;
        private final OutputStream out;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            this.socket = socket;
            this.in = socket.getInputStream();
            this.out = socket.getOutputStream();
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    byte[] data = new byte[n];
                    System.arraycopy(buffer, 0, data, 0, n);
                    handler.obtainMessage(MESSAGE_READ, n, -1, data).sendToTarget();
                }
                failed(MESSAGE_CONNECTION_LOST, this);
            } catch (IOException e) {
                failed(MESSAGE_CONNECTION_LOST, this);
            }
        }

        void write(byte[] bytes) {
            try {
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                cancel();
                failed(MESSAGE_CONNECTION_LOST, this);
            }
        }

        void cancel() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
