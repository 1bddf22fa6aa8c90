/*
 * Lets the user pick printers from two lists. The Bluetooth list is filled from paired devices and
 * from discovery broadcasts, and the cloud printer list is loaded from the server, with its
 * switches toggled remotely. onCreate binds the views and then runs three steps in order. initData
 * registers with EventBus and borrows MainActivity's BluetoothService. initBloo registers the
 * discovery receiver and builds the Bluetooth adapter. processLogic then adds paired devices to
 * the list that initBloo created, which is why it must run after initBloo. Connection results
 * arrive as RefreshEvent messages. The Hawk key "connect" stores the connected address and "blu"
 * records whether Bluetooth was turned on; request code 101 marks the enable-Bluetooth prompt.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.BtdeviceNewAdapter;
import com.dorronor.waimaibiz.adapter.CloudAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintNewSetActivity extends BaseActivity {

    /**
     * Shared with MainActivity through MainActivity.instance; this screen does not create its own
     * service.
     */
    private BluetoothService btService;
    private BtdeviceNewAdapter adapter;
    private boolean bluSelected = false;
    /**
     * Backing list for adapter: paired devices first, then discovered ones. The adapter shows
     * changes only after notifyDataSetChanged.
     */
    private List<BluetoothDevice> bluetoothDevices;
    private CloudAdapter clodAdapter;
    /**
     * Cloud printers from the last successful biz/printer/items reply. CloudAdapter positions
     * index into this list, which stays null until that reply arrives.
     */
    private List<Item> items;

    ImageView titleBack;
    TextView titleName;
    RecyclerView lvBlu;
    RecyclerView lvCloud;

    /**
     * Address of the device tapped most recently. It is written to Hawk "connect" only when a
     * "connect" RefreshEvent arrives, so a failed connection leaves the stored value unchanged.
     */
    private String addr = "no";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_new_set);
        ButterKnife.bind(this);
        initData();
        initBloo();
        processLogic();
    }

    private void initBloo() {
        // One receiver handles both found-device and discovery-finished broadcasts; onDestroy
        // unregisters it.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(discoverReceiver, filter);
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        registerReceiver(discoverReceiver, filter);
        // The previously connected address, passed to the adapter so it can mark that device.
        addr = (String) Hawk.get("connect");
        bluetoothDevices = new ArrayList<>();
        adapter = new BtdeviceNewAdapter(this, bluetoothDevices, addr);
        lvBlu.setAdapter(adapter);
        lvBlu.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnBlueCheckedChangeListener(new BtdeviceNewAdapter.OnBlueCheckedChangeListener() {
            @Override
            public void OnBlueChecked(View v, final int position) {
                // Tapping a row that is not open starts a connection; tapping an open row
                // disconnects through stop.
                if (!adapter.getIsOpen(position)){
                    ProgressDialogUtil.showProgressDialog(PrintNewSetActivity.this);
                    // If Bluetooth is off, the enable prompt is shown instead, and
                    // onActivityResult dismisses the progress dialog.
                    if (!btService.isBTopen()) {
                        Intent enableIntent = new Intent(
                                BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableIntent, 101);
                    } else {
                        // Discovery is cancelled before connecting, because an ongoing scan slows
                        // a connection.
                        if(btService.isDiscovering())
                            btService.cancelDiscovery();
                        addr = bluetoothDevices.get(position).getAddress();
                        // With no stored connection, the tapped device is connected directly.
                        // Otherwise the service is restarted to drop the current link, and connect
                        // runs only if the tapped device differs from the stored one. Example:
                        // stored A, tap B gives stop, start, connect B; stored A, tap A gives
                        // stop, start and no connect.
                        if ("no".equals(Hawk.get("connect", "no"))) {
                            btService.connect(bluetoothDevices.get(position));
                        }else {
                             btService.stop();
                            btService.start();
                            if(addr.equals(Hawk.get("connect", "no"))){

                            }else {
                                btService.connect(bluetoothDevices.get(position));
                            }

                        }
                        // The device is stored before the connection result arrives.
                        Hawk.put("bluetoothDevice", bluetoothDevices.get(position));
                    }
                }else {
                    btService.stop();
                }
            }
        });


    }

    private void initData() {
        EventBus.getDefault().register(this);
        btService = MainActivity.instance.getService();
        titleName.setText(R.string.选择打印机);
        // Defaults to false, so on first launch initBluStatus shows the enable prompt.
        bluSelected = Hawk.get("blu", false);
        initBluStatus(bluSelected);
        initCloudStatus();
    }


    /**
     * The argument is the request path and the body is an empty JSON object. When error is "0",
     * the returned items replace the adapter's data; otherwise the server message is shown as a
     * toast.
     */
    public void getInfo(String login) {
        String url = login;
        JSONObject jsonObject = new JSONObject();
        String json = jsonObject.toString();
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse dataBean) {
                if (dataBean.error.equals("0")) {
                    Data data = dataBean.data;
                    items = data.items;
                    clodAdapter.setData(items);
                } else {
                    ToastUtil.show(PrintNewSetActivity.this, dataBean.message);
                }
            }

            @Override
            public void onFailure(int error, String msg) {

            }
        });
    }

    private void initCloudStatus() {
        clodAdapter = new CloudAdapter(this);
        lvCloud.setLayoutManager(new LinearLayoutManager(this));
        lvCloud.setAdapter(clodAdapter);
        getInfo("biz/printer/items");
        clodAdapter.setOnBlueCheckedChangeListener(new CloudAdapter.OnCloudCheckedChangeListener() {
            @Override
            public void OnCloudChecked(View v, final int position, final String status) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Requests the opposite of the tapped status: "1" becomes "0", and any other
                    // value becomes "1".
                    jsonObject.put("status",status.equals("1")?"0":"1");
                    jsonObject.put("plat_id", items.get(position).plat_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String json = jsonObject.toString();
                String url = "biz/printer/setstatus";

                HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse dataBean) {
                        // On success the local item takes the flipped status. On a server error or
                        // a failure it is reset to the status it had when tapped, so the switch
                        // returns to that state when redrawn.
                        if (dataBean.error.equals("0")) {


                            Item itemBean= items.get(position);
                            itemBean.status=status.equals("1")?"0":"1";
                            items.set(position,itemBean);
                        }else {
                            Item itemBean= items.get(position);
                            itemBean.status=status;
                            items.set(position,itemBean);
                        }
                        clodAdapter.setData(items);
                        clodAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        Item itemBean= items.get(position);
                        itemBean.status=status;
                        items.set(position,itemBean);
                        clodAdapter.setData(items);
                        clodAdapter.notifyDataSetChanged();

                    }
                });


            }
        });
    }

    /**
     * With true, discovery is restarted under a progress dialog that the discovery-finished
     * broadcast dismisses. With false, the user is asked to turn Bluetooth on.
     */
    private void initBluStatus(boolean bluSelected) {
        if (bluSelected) {
            if (btService.isDiscovering())
                btService.cancelDiscovery();
            btService.startDiscovery();
           ProgressDialogUtil.showProgressDialog(this);
        } else {
            Intent enableIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 101);
        }

    }

    /**
     * Only title_back is handled; it closes the screen.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        if (view.getId() == com.dida.shop.R.id.title_back) {
            finish();
        }
    }

    private final BroadcastReceiver discoverReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Skips devices already listed and devices without a name. BluetoothDevice
                // equality compares addresses, so a paired device found again by discovery is not
                // added twice.
                if(!bluetoothDevices.contains(device)&&!TextUtils.isEmpty(device.getName())){
                    bluetoothDevices.add(device);
                }

                adapter.notifyDataSetChanged();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) {
                ProgressDialogUtil.dismiss();
            }
        }
    };

    /**
     * 接收EventBus发来的刷新事件
     * @param event 刷新事件
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Any message other than "connect" clears the connected mark. The progress dialog opened
        // by the tap is dismissed in both cases.
        String msg = event.getmMsg();
        ProgressDialogUtil.dismiss();
        if ("connect".equals(msg)) {
            Hawk.put("connect", addr);
            adapter.setConnectedAddress(addr);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setConnectedAddress("no");
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Result of the enable prompt. Cancel records Bluetooth as off; OK starts discovery and
     * records it as on.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            ProgressDialogUtil.dismiss();
            if (resultCode == Activity.RESULT_CANCELED) {
                Hawk.put("blu", false);
            } else if (resultCode == Activity.RESULT_OK) {
                initBluStatus(true);
                Hawk.put("blu", true);
            }

        }
    }


    /**
     * Checks that Bluetooth is available and turned on, then adds each paired device that has a
     * name.
     */
    protected void processLogic() {


        // 判断蓝牙是否可用
        if (!btService.isAvailable()) {
            Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_LONG).show();
            Hawk.put("blu", false);
            finish();
        }

        if (!btService.isBTopen()) {
            Intent enableIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 101);
            Hawk.put("blu", false);
        }
        Set<BluetoothDevice> devices = btService.getPairedDev();
        for (BluetoothDevice device : devices){
            if(!TextUtils.isEmpty(device.getName())){
                bluetoothDevices.add(device);
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration from initBloo and the EventBus registration from
        // initData.
        unregisterReceiver(discoverReceiver);
        EventBus.getDefault().unregister(this);
    }
}
