/*
 * Lets the user choose between Bluetooth and cloud printing and pick a Bluetooth printer, keeping
 * the choices in Hawk under "blu", "cloud" and "connect". onCreate binds the views, and initData
 * then restores the toggles and takes the shared BluetoothService from MainActivity. initBloo
 * registers the discovery receiver and builds the device list and adapter, and processLogic fills
 * that list with paired devices; this order matters because processLogic uses the list made in
 * initBloo. Discovery results arrive through discoverReceiver, a tap on a device starts a
 * connection, and a RefreshEvent reports the outcome so the adapter can mark the connected
 * address.
 */
package com.dorronor.waimaibiz.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.BtdeviceAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrintSetActivity extends BaseActivity {


    TextView titleName;
    ToggleButton tbBluetoothPrint;
    ToggleButton tbCloudPrint;
    ListView deviceLv;
    ListView lvCloud;
    LinearLayout llNoData;
    Button btSearch;
    RelativeLayout rlDevice;
    TextView rightTv;
    /**
     * Taken from MainActivity.instance rather than created here; this activity only checks, scans
     * with, stops, starts and connects it.
     */
    private BluetoothService btService;
    private boolean bluSelected = false;
    private boolean cloudSelected = false;
    private List<BluetoothDevice> bluetoothDevices;
    private BtdeviceAdapter adapter;
    /**
     * Address of the device last tapped; it is stored in Hawk as the connected address only when a
     * "connect" event arrives.
     */
    private String addr = "no";
    /**
     * Registered for two actions in initBloo: a found device is added once to the list, and the
     * end of discovery resets the search button.
     */
    private final BroadcastReceiver discoverReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // BluetoothDevice equality is by address, so a paired device already added in
                // processLogic is not listed again when discovery finds it.
                if (!bluetoothDevices.contains(device)) {
                    bluetoothDevices.add(device);
                }
                adapter.notifyDataSetChanged();
                // The device panel's visibility follows the stored Bluetooth choice, not the
                // toggle widget.
                if ((boolean) Hawk.get("blu", false)) {
                    rlDevice.setVisibility(View.VISIBLE);
                } else {
                    rlDevice.setVisibility(View.GONE);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                btSearch.setSelected(false);
                btSearch.setText("搜索完毕");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_set);
        ButterKnife.bind(this);
        initData();
        initBloo();
        processLogic();

    }

    private void initBloo() {
        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(discoverReceiver, filter);

        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(discoverReceiver, filter);
        // With no stored connection ("no"), the tapped device is connected directly. Otherwise the
        // service is stopped and restarted first, and a connect is issued only when the tapped
        // address differs from the stored one, so tapping the stored device issues no new connect.
        deviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                addr = bluetoothDevices.get(position).getAddress();
                if ("no".equals(Hawk.get("connect", "no"))) {
                    btService.connect((bluetoothDevices.get(position)));
                } else {
                    btService.stop();
                    btService.start();
                    if (!addr.equals(Hawk.get("connect", "no"))) {
                        btService.connect((bluetoothDevices.get(position)));
                    }
                }

            }
        });
        // Read without a default, so the adapter gets whatever was last stored under "connect".
        addr = (String) Hawk.get("connect");
        bluetoothDevices = new ArrayList<>();
        adapter = new BtdeviceAdapter(this, bluetoothDevices, addr);
        deviceLv.setAdapter(adapter);
        deviceLv.setEmptyView(llNoData);
    }

    private void initData() {
        EventBus.getDefault().register(this);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.打印设置);
        btService = MainActivity.instance.getService();
        titleName.setText(R.string.选择打印机);
        // The toggles are set before their listeners are attached, so restoring their state
        // neither writes back to Hawk nor starts discovery.
        bluSelected = Hawk.get("blu", false);
        cloudSelected = Hawk.get("cloud", false);
        tbBluetoothPrint.setChecked(bluSelected);
        tbCloudPrint.setChecked(cloudSelected);
        tbBluetoothPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("blu", isChecked);
                // Turning Bluetooth on asks to enable the adapter if needed, starts a fresh scan
                // and unchecks the cloud toggle. That uncheck fires the cloud listener, which
                // stores false for "cloud" and hides the cloud list.
                if (isChecked) {
                    if (!btService.isBTopen()) {
                        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableIntent, 101);
                    }
                    rlDevice.setVisibility(View.VISIBLE);
                    lvCloud.setVisibility(View.GONE);
                    // A running discovery is cancelled first so that startDiscovery begins a new
                    // scan.
                    if (btService.isDiscovering()) {
                        btService.cancelDiscovery();
                    }
                    btService.startDiscovery();
                    btSearch.setSelected(true);
                    btSearch.setText("正在搜索...");
                    if (tbCloudPrint.isChecked()) {
                        tbCloudPrint.setChecked(false);
                    }

                } else {
                    rlDevice.setVisibility(View.GONE);
                }

            }
        });
        tbCloudPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("cloud", isChecked);
                if (isChecked) {
                    lvCloud.setVisibility(View.VISIBLE);
                    rlDevice.setVisibility(View.GONE);
                    // Unchecking the Bluetooth toggle fires its listener, which stores false for
                    // "blu" and hides the device panel, so the two modes stay exclusive.
                    if (tbBluetoothPrint.isChecked()) {
                        tbBluetoothPrint.setChecked(false);
                    }
                    return;
                }
                lvCloud.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Wired by the view binder to the right text view and the back button, whose ids come from
     * com.dida.shop.R.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case com.dida.shop.R.id.right_tv:
                intent.setClass(this, BluPrintSetActivity.class);
                startActivity(intent);
                break;
            case com.dida.shop.R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Only the message "connect" marks a device as connected, storing the last tapped address. Any
     * other message clears the mark in the adapter but leaves the stored address unchanged.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if ("connect".equals(event.getmMsg())) {
            Hawk.put("connect", addr);
            adapter.setConnectedAddress(addr);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setConnectedAddress("no");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the enable-Bluetooth prompt and result 0 is RESULT_CANCELED, so refusing
        // the prompt turns Bluetooth printing back off.
        if (requestCode == 101 && resultCode == 0) {
            tbBluetoothPrint.setChecked(false);
            Hawk.put("blu", false);
        }
    }

    protected void processLogic() {
        // finish() does not return from this method, so the steps below still run after the toast.
        if (!btService.isAvailable()) {
            Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_LONG).show();
            finish();

        }
        if (!btService.isBTopen()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 101);
        }
        // Paired devices are added first, with no duplicate check, so they head the list.
        Set<BluetoothDevice> pairedDevices = btService
                .getPairedDev();
        for (BluetoothDevice device : pairedDevices) {
            bluetoothDevices.add(device);
        }
        adapter.notifyDataSetChanged();
        if ((boolean) Hawk.get("blu", false)) {
            rlDevice.setVisibility(View.VISIBLE);
        } else {
            rlDevice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // A single unregister call removes the receiver for both filters registered in initBloo.
        super.onDestroy();
        // Unregister broadcast listeners
        this.unregisterReceiver(discoverReceiver);
        EventBus.getDefault().unregister(this);
    }
}
