/*
 * Screen where the user picks a Bluetooth printer and manages cloud printers and their print
 * counts. onCreate binds the views, then initView builds the two PrintAdapter lists, fetches the
 * cloud printers, registers for Bluetooth state and connection callbacks, and restores the last
 * connected MAC. Bluetooth devices are listed when a scan runs after a state change. Tapping a
 * device disconnects every device and then connects the chosen one after a delay; the connection
 * callbacks save the MAC and redraw the list. Cloud edits post a status change and then reload the
 * cloud list, and onDestroy undoes the registrations.
 */
package com.common.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.common.adapter.PrintAdapter;
import com.common.bleutils.BluetoothStateReceiver;
import com.common.bleutils.JHBleManager;
import com.common.bleutils.JHBluetoothConnectCallback;
import com.common.bleutils.JHBlutoothScanCallback;
import com.common.bleutils.ValueStoreUtil;
import com.common.pojo.BluetoothBean;
import com.common.pojo.CloudPrintBean;
import com.common.pojo.CloudPrintItems;
import com.common.utils.DialogUtil;
import com.dida.shop.R;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrintSettingActivity extends AppCompatActivity implements BluetoothStateReceiver.BluetoothStateChangeListener, JHBluetoothConnectCallback {
    public static final String TAG = PrintSettingActivity.class.getSimpleName();
    /**
     * These view fields are set by ButterKnife.bind and set back to null by the binder's unbind.
     */
    ImageButton ibBack;
    TextView tvTitle;
    RecyclerView rvBle;
    RecyclerView rvCloud;
    TextView tvPhone;
    private RxPermissions rxPermissions;
    /**
     * This holds the permission-request subscriptions so onDestroy can dispose any that are still
     * pending.
     */
    private CompositeDisposable compositeDisposable;
    private PrintAdapter bleAdapter, cloudAdapter;
    /**
     * A new dialog is created on each main-thread onStartConnect; the connection callbacks and
     * onDestroy dismiss whichever instance is current.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this line must stay
        // first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding has to come before initView, which dereferences tvTitle and both RecyclerViews.
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        tvTitle.setText(R.string.打印机设置);
        compositeDisposable = new CompositeDisposable();
        rxPermissions = new RxPermissions(this);
        //蓝牙
        rvBle.setLayoutManager(new LinearLayoutManager(this));
        bleAdapter = new PrintAdapter(this);
        // Only the Bluetooth adapter gets setDeviceType(true); the cloud adapter keeps the
        // adapter's default.
        bleAdapter.setDeviceType(true);
        rvBle.setAdapter(bleAdapter);
        bleAdapter.setOnClickConnectListener((pre, now) -> connectBleDevice(pre, now));
        // The Bluetooth count is stored as a string under "printCount", the same key that
        // connectBleDevice deletes and rewrites.
        bleAdapter.setOnCountChangeListener((info, count) ->
                ValueStoreUtil.getInstance().putValue("printCount", String.valueOf(count))
        );
        //云打印机
        rvCloud.setLayoutManager(new LinearLayoutManager(this));
        cloudAdapter = new PrintAdapter(this);
        rvCloud.setAdapter(cloudAdapter);
        // Count changes and connect taps on a cloud entry both send that entry's plat_id, status
        // and num through changeCloudPrint; items that are not CloudPrintBean are ignored.
        cloudAdapter.setOnCountChangeListener((info, count) -> {
            if (info instanceof CloudPrintBean) {
                CloudPrintBean cloudPrintBean = (CloudPrintBean) info;
                changeCloudPrint(String.valueOf(cloudPrintBean.getPlat_id()), cloudPrintBean.getStatus(), cloudPrintBean.getNum());
            }
        });
        cloudAdapter.setOnClickConnectListener((pre, now) -> {
            if (now instanceof CloudPrintBean) {
                CloudPrintBean cloudPrintBean = (CloudPrintBean) now;
                changeCloudPrint(String.valueOf(cloudPrintBean.getPlat_id()), cloudPrintBean.getStatus(), cloudPrintBean.getNum());
            }
        });
        requestCloudPrint();
        BluetoothStateReceiver.registStateListener(this);
        JHBleManager.getInstance().registerConnectCallBack(this);
        // When Bluetooth is off, only a tip is shown here; scanning starts later from
        // onBluetoothStateChange.
        if (!JHBleManager.getInstance().isEnable()) {
            showTipDialog();
        }
        // The saved MAC is put back into BluetoothBean's static connected-MAC value, which all
        // BluetoothBean items share.
        String connectedBluetooth = (String) ValueStoreUtil.getInstance().getValue("connectedBluetooth");
        if (connectedBluetooth != null) {
            BluetoothBean.setConnectBlutoothMac(connectedBluetooth);
        }
    }

    private void showTipDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.温馨提示)
                .setMessage(R.string.蓝牙未打开请先打开蓝牙)
                .setPositiveButton(R.string.知道了, (dialog, which) -> {
                    dialog.dismiss();
                })
                .create();
        // Button colours are set in the show listener because getButton returns the dialog's
        // buttons only after the dialog has been shown.
        alertDialog.setOnShowListener(dialog -> {
            Button mNegativeBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            mNegativeBtn.setTextColor(ContextCompat.getColor(PrintSettingActivity.this, R.color.color_00A6F0));
            Button mPositiveBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            mPositiveBtn.setTextColor(ContextCompat.getColor(PrintSettingActivity.this, R.color.color_00A6F0));
        });
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        // Wrapping this in try means a failure while dismissing or unregistering is only printed
        // and does not escape onDestroy.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            BluetoothStateReceiver.unRegistStateListener(this);
            JHBleManager.getInstance().unRegisterConnectCallBack(this);
            JHBleManager.getInstance().cancleScan();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every tap first disconnects all devices and clears the saved MAC and count. Tapping the
     * device that is already connected just leaves everything disconnected. Tapping another device
     * saves that item's count and connects it 500 ms later. Taps on items that are not
     * BluetoothBean are ignored.
     */
    private void connectBleDevice(PrintAdapter.PrintInfo info, PrintAdapter.PrintInfo item) {
        if (!(item instanceof BluetoothBean)) {
            return;
        }
        Log.e(TAG, "connectBleDevice: ");
        JHBleManager.getInstance().disConnectAll();
        ValueStoreUtil.getInstance().deleteValue("connectedBluetooth");
        ValueStoreUtil.getInstance().deleteValue("printCount");
        if (item.isConnect()) {
            BluetoothBean.setConnectBlutoothMac(null);
        } else {
            BluetoothBean.setConnectBlutoothMac(null);
            ValueStoreUtil.getInstance().putValue("printCount", item.getCount());
            // Handler() posts to the current thread's looper, so the connect call runs 500 ms
            // after disConnectAll on that same thread.
            new Handler().postDelayed(() -> {
                BluetoothBean bluetoothBean = (BluetoothBean) item;
                JHBleManager.getInstance().connectBlutooth(bluetoothBean.getBluetoothDevice());
            }, 500);
        }
    }

    /**
     * 获取云打印机列表
     */
    private void requestCloudPrint() {
        // The request body is an empty JSON object. An error string of "0" means success. A null
        // or empty item list returns without touching the adapter or the "cloud" flag, so earlier
        // entries stay on screen. Any other error shows the server message and sets "cloud" to
        // false. Transport failures are ignored.
        HttpRequestUtil.httpRequestWithGenericity("biz/printer/items", new JSONObject().toString(), new HttpRequestCallbackWithGenericity<BaseResponse<CloudPrintItems>>() {
            @Override
            public void onSuccess(BaseResponse<CloudPrintItems> result) {
                super.onSuccess(result);
                if ("0".equals(result.getError())) {
                    if (result.getData().getItems() == null) {
                        return;
                    }
                    if (result.getData().getItems().size() == 0) {
                        //没有云打印机则不显示
                        return;
                    }
                    Hawk.put("cloud", true);
                    setCloudData(result.getData().getItems());
                } else {
                    ToastUtil.show(PrintSettingActivity.this, result.getMessage());
                    Hawk.put("cloud", false);
                }
            }

            @Override
            public void onFailure(int type, String errorMsg) {
            }
        });
    }

    /**
     * 设置云打印机列表数据
     */
    private void setCloudData(ArrayList<CloudPrintBean> machineBeans) {
        // Clearing before adding replaces the whole list instead of appending duplicates on each
        // reload.
        cloudAdapter.clearData();
        cloudAdapter.addData(machineBeans);
        cloudAdapter.notifyDataSetChanged();
    }

    /**
     * The values are also cached in Hawk before the request is sent; a successful response reloads
     * the cloud list so the adapter shows the server's state, while a failure leaves the cached
     * values as written.
     */
    private void changeCloudPrint(String id, int status, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("plat_id", id);
            jsonObject.put("num", num);
            Hawk.put("connected_cloud_status", status);
            Hawk.put("connected_cloud_printId", id);
            Hawk.put("connected_cloud_num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/printer/setstatus", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse result) {
                requestCloudPrint();
            }

            @Override
            public void onFailure(int type, String errorMsg) {
            }
        });
    }

    /**
     * The binder attaches this method to the back button's click listener.
     */
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onBluetoothStateChange(int state) {
        // Only state 18 starts a scan: location permissions are requested first, and the scan
        // starts only if they are granted. Any other state empties the Bluetooth list.
        if (state == 18) {
            Disposable subsrcibe = rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            scanBle();
                        } else {
                            Toast.makeText(PrintSettingActivity.this, R.string.缺少权限, Toast.LENGTH_SHORT).show();
                        }
                    }, Throwable::printStackTrace);
            // The subscription is tracked so onDestroy can dispose it if the permission result is
            // still pending.
            compositeDisposable.add(subsrcibe);
        } else {
            bleAdapter.clearData();
            bleAdapter.notifyDataSetChanged();
        }
    }

    private void scanBle() {
        JHBleManager.getInstance().scanBluetooth(new JHBlutoothScanCallback() {
            @Override
            public void onStartScan() {

            }

            @Override
            public void onFinishedScan(List<BluetoothDevice> list) {
                // After a scan, the saved MAC is turned back into a device. If the scan did not
                // report it, it is appended, so the last connected printer stays listed even when
                // out of range. If nothing is rebuilt, or the device was already found, the list
                // is left as it is.
                BluetoothDevice bluetoothDevice = Utils.buildInstance((String) ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
                if (bluetoothDevice == null) {
                    return;
                }
                for (BluetoothDevice device : list) {
                    if (device.getAddress().equals(bluetoothDevice.getAddress())) {
                        return;
                    }
                }
                bleAdapter.addItem(new BluetoothBean(bluetoothDevice));
                bleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScaning(BluetoothDevice bluetoothDevice) {
                // Each device is added and the list redrawn as soon as the scan reports it, not
                // when the scan ends.
                bleAdapter.addItem(new BluetoothBean(bluetoothDevice));
                bleAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStartConnect() {
        // The dialog is shown only on the main thread; a call from any other thread leaves
        // loadingDialog unchanged, so a later dismiss hits the previous dialog or none.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadingDialog = DialogUtil.getLoadingDialog(this);
            loadingDialog.show();
        }
    }

    @Override
    public void onConnectSuccess(BluetoothDevice bluetoothDevice) {
        // Saving the MAC under "connectedBluetooth" lets initView and onFinishedScan restore this
        // device later.
        ValueStoreUtil.getInstance().putValue("connectedBluetooth", bluetoothDevice.getAddress());
        BluetoothBean.setConnectBlutoothMac(bluetoothDevice.getAddress());
        bleAdapter.notifyDataSetChanged();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Log.e(TAG, "onConnectSuccess: " + bluetoothDevice.getName() + "->" + bluetoothDevice.getAddress());

        // The rest of the method only logs the devices that are currently connected.
        List<BluetoothDevice> connectedBluetooths = JHBleManager.getInstance().getConnectedBluetooths();
        if (connectedBluetooths.isEmpty()) {
            return;
        }
        for (BluetoothDevice device : connectedBluetooths) {
            Log.e(TAG, "onConnectSuccess: " + device.getName() + "->" + device.getAddress());
        }
    }

    @Override
    public void onConnectFailed(Exception e) {
        e.printStackTrace();
        Toast.makeText(PrintSettingActivity.this, R.string.连接失败, Toast.LENGTH_SHORT).show();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        bleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDisconnected(BluetoothDevice bluetoothDevice) {
        // The shared MAC is cleared only when the dropped device is the recorded one, so losing
        // some other device keeps the marker.
        if (bluetoothDevice.getAddress().equals(BluetoothBean.getConnectBlutoothMac())) {
            BluetoothBean.setConnectBlutoothMac(null);
        }
        bleAdapter.notifyDataSetChanged();
        Toast.makeText(PrintSettingActivity.this, R.string.连接断开, Toast.LENGTH_SHORT).show();
        Log.e(TAG, "onDisconnected: " + bluetoothDevice.getName() + "->" + bluetoothDevice.getAddress());
        List<BluetoothDevice> connectedBluetooths = JHBleManager.getInstance().getConnectedBluetooths();
        if (connectedBluetooths.isEmpty()) {
            return;
        }
        for (BluetoothDevice device : connectedBluetooths) {
            Log.e(TAG, "onDisconnected: " + device.getName() + "->" + device.getAddress());
        }
    }

    /**
     * A subclass can return another layout here, but it must contain the five ids the binder
     * requires.
     */
    protected int layoutRes() {
        return R.layout.activity_print_setting;
    }
}
