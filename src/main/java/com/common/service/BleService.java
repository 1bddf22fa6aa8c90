/*
 * Runs printer connection and receipt printing on the IntentService worker thread, so callers only
 * send an intent through startActionPrint or startActionConnect. onHandleIntent first checks that
 * Bluetooth is enabled and that a printer has been chosen. It then either retries a connection or
 * prints the byte payload the requested number of times. Connecting and each print job run as
 * blocking Callable tasks called directly on this thread. Failures reach the user as toasts posted
 * to the main thread through the shared handler.
 */
package com.common.service;

import android.app.IntentService;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.common.bleutils.BTPrinterUtils;
import com.common.bleutils.JHBleManager;
import com.common.bleutils.SunMiBluetoothUtil;
import com.common.service.task.BleConnectTask;
import com.common.service.task.BlePrintTask;
import com.dida.shop.R;

import java.util.ArrayList;

public class BleService extends IntentService {
    private static final String ACTION_PRINT_ORDER = "com.dorronor.waimaibizsass.service.action.PRINT_ORDER";
    private static final String ACTION_CONNECT_BLE = "com.dorronor.waimaibizsass.service.action.CONNECT_BLE";


    /**
     * These are the extra keys. The byte list travels as a Serializable extra and is cast back to
     * ArrayList<Byte> in onHandleIntent.
     */
    private static final String EXTRA_PRINT_DADA = "printData";
    private static final String EXTRA_PRINT_COUNT = "printCount";

    private Handler handler;

    public BleService() {
        super("BleService");
    }

    /**
     * 打印小票
     *
     * @see IntentService
     */
    public static void startActionPrint(Context context, ArrayList<Byte> printData, int count) {
        // Passing an ArrayList keeps the payload serializable as an extra. The resulting intents
        // are queued and handled one at a time by onHandleIntent.
        Intent intent = new Intent(context, BleService.class);
        intent.setAction(ACTION_PRINT_ORDER);
        intent.putExtra(EXTRA_PRINT_DADA, printData);
        intent.putExtra(EXTRA_PRINT_COUNT, count);
        context.startService(intent);
    }

    public static void startActionConnect(Context context) {
        Intent intent = new Intent(context, BleService.class);
        intent.setAction(ACTION_CONNECT_BLE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // When the Bluetooth manager reports it is not enabled, the intent is dropped silently,
        // with no toast.
        if (!JHBleManager.getInstance().isEnable()) {
            return;
        }

        // The handler is created before any branch that can call showTip. It targets the main
        // looper, because a Toast must be shown from a looper thread.
        handler = new Handler(Looper.getMainLooper());

        if (intent != null) {
            final String action = intent.getAction();
            // A null device means no printer has been selected, and both actions are then ignored.
            BluetoothDevice bluetoothDevice = BTPrinterUtils.getPinterBTDevice(this);
            if (bluetoothDevice == null) { // 未选中
                return;
            }

            if (ACTION_CONNECT_BLE.equals(action)) {
                // Makes up to three attempts and stops at the first success.
                connectBle(bluetoothDevice, 3);
            } else if (ACTION_PRINT_ORDER.equals(action)) { // 打印小票
                ArrayList<Byte> printData = (ArrayList<Byte>) intent.getSerializableExtra(EXTRA_PRINT_DADA);
                // A missing count defaults to one copy.
                int printCount = intent.getIntExtra(EXTRA_PRINT_COUNT, 1);
                print(bluetoothDevice, printData, printCount);
            }
        }
    }

    /**
     * 打印小票
     */
    private void print(BluetoothDevice bluetoothDevice, ArrayList<Byte> printData, int printCount) {
        try {
            // Zero or negative counts are raised to one, so a count of 0 still prints one copy.
            if (printCount < 1) {
                printCount = 1;
            }

            //连接sunmi设备
            boolean isSunMiDevice = bluetoothDevice.getAddress().equals("00:11:22:33:44:55");

            //如果为蓝牙打印设备，且没有连接
            if (!isSunMiDevice && !JHBleManager.getInstance().isConnected(bluetoothDevice)) {
                //执行重连
                BleConnectTask task = new BleConnectTask(bluetoothDevice);

                // A device matching the fixed address skips this reconnect and goes through
                // SunMiBluetoothUtil. Any other device gets one blocking connect attempt, and if
                // it fails a toast is shown and nothing is printed.
                String connectResult = task.call();
                if (BleConnectTask.CONNECT_FAILURE.equals(connectResult)) {
                    showTip(R.string.重连失败);
                    return;
                }
            }

            // Prints printCount copies. A failed write waits 500 ms and shows a toast, then still
            // continues with the next copy.
            for (int i = 0; i < printCount; i++) {
                if (isSunMiDevice) {
                    //连接sunmi设备
                    SunMiBluetoothUtil.printOrder(printData, this);
                } else {  //为蓝牙打印设备
                    //执行打印任务，同步阻塞
                    BlePrintTask blePrintTask = new BlePrintTask(printData, bluetoothDevice);
                    String printResult = blePrintTask.call();
                    if ("writeFailure".equals(printResult)) {
                        Thread.sleep(500);
                        showTip(R.string.打印失败);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including an interrupted sleep or wait, ends the remaining copies and
            // shows the print-failed toast.
            e.printStackTrace();
            showTip(R.string.打印失败);
        }
    }

    private void showTip(int id) {
        // The Service is used as the toast Context, and the lambda captures id and runs on the
        // main thread.
        handler.post(() -> Toast.makeText(this, id, Toast.LENGTH_SHORT).show());
    }

    /**
     * 重连指定蓝牙打印设备
     *
     * @param bluetoothDevice 待连接的蓝牙设备
     * @param reconnectCount  重连次数
     */
    private void connectBle(BluetoothDevice bluetoothDevice, int reconnectCount) {
        // An exception from one attempt is logged and the loop moves on to the next. After the
        // last failure the method returns without telling the user.
        for (int i = 0; i < reconnectCount; i++) {
            try {
                //执行重连
                BleConnectTask task = new BleConnectTask(bluetoothDevice);
                String result = task.call();
                if (BleConnectTask.CONNECT_SUCCESS.equals(result)) { // 连接成功
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
