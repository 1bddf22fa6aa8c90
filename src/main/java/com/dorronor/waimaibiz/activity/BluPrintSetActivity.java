package com.dorronor.waimaibiz.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

/**
 * 蓝牙打印设置：出餐后自动打印（auto）、打印份数（print_num），显示已连接的打印机并可打印测试页
 */
public class BluPrintSetActivity extends BaseActivity {
    private BluetoothService btService;
    private TextView tvPrintNum;
    private TextView tvPrinter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blu_print_set);
        btService = MainActivity.instance.getService();
        ((TextView) findViewById(R.id.title_name)).setText(R.string.打印设置);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        tvPrintNum = findViewById(R.id.tv_print_num);
        tvPrinter = findViewById(R.id.tv_printer);

        CompoundButton swAutoPrint = findViewById(R.id.sw_auto_print);
        swAutoPrint.setChecked(Hawk.get("auto", false));
        swAutoPrint.setOnCheckedChangeListener((buttonView, isChecked) -> Hawk.put("auto", isChecked));

        tvPrintNum.setText(String.valueOf((int) Hawk.get("print_num", 1)));
        findViewById(R.id.tv_num_jian).setOnClickListener(v -> changePrintNum(-1));
        findViewById(R.id.tv_num_jia).setOnClickListener(v -> changePrintNum(1));
        findViewById(R.id.tv_test_print).setOnClickListener(v -> testPrint());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 已连接的打印机地址由打印机选择界面记在 connect
        BluetoothDevice device = isConnected() ? Utils.buildInstance(Hawk.get("connect", "")) : null;
        tvPrinter.setText(device != null ? device.getName() : getString(R.string.未连接));
    }

    private void changePrintNum(int change) {
        int num = (int) Hawk.get("print_num", 1) + change;
        if (num < 1) {
            return;
        }
        Hawk.put("print_num", num);
        tvPrintNum.setText(String.valueOf(num));
    }

    private boolean isConnected() {
        return btService.isAvailable() && btService.isBTopen() && btService.getState() == BluetoothService.STATE_CONNECTED;
    }

    private void testPrint() {
        if (!btService.isAvailable() || !btService.isBTopen()) {
            ToastUtil.show(this, R.string.蓝牙未打开请先打开蓝牙);
            return;
        }
        if (btService.getState() != BluetoothService.STATE_CONNECTED) {
            ToastUtil.show(this, R.string.打印机未连接请先进行连接);
            return;
        }
        int num = Hawk.get("print_num", 1);
        for (int i = 0; i < num; i++) {
            btService.sendMessage(getString(R.string.打印测试页内容) + "\n\n\n", "GBK");
        }
    }
}
