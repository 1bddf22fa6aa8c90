package com.dorronor.waimaibiz.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimaibiz.R;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * 蓝牙打印机列表：开关连接/断开，已连接的打印机可设置打印份数（print_num）
 */
public class BtdeviceNewAdapter extends RecyclerView.Adapter<BtdeviceNewAdapter.ViewHolder> {
    private List<BluetoothDevice> devices;
    private String connectedAddress;
    private LayoutInflater layoutInflater;
    private OnBlueCheckedChangeListener listener;

    public BtdeviceNewAdapter(Context context, List<BluetoothDevice> devices, String connectedAddress) {
        this.devices = devices;
        this.connectedAddress = connectedAddress;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setConnectedAddress(String connectedAddress) {
        this.connectedAddress = connectedAddress;
    }

    /**
     * 该位置的打印机是否已连接
     */
    public boolean getIsOpen(int position) {
        return devices.get(position).getAddress().equals(connectedAddress);
    }

    public void setOnBlueCheckedChangeListener(OnBlueCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.btdevice_new_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    public interface OnBlueCheckedChangeListener {
        void OnBlueChecked(View v, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBluName;
        private ImageView tvBluJian;
        private TextView tvBluNum;
        private ImageView tvBluJia;
        private ImageView tbBluetoothPrint;

        public ViewHolder(View itemView) {
            super(itemView);
            tvBluName = itemView.findViewById(R.id.tv_blu_name);
            tvBluJian = itemView.findViewById(R.id.tv_blu_jian);
            tvBluNum = itemView.findViewById(R.id.tv_blu_num);
            tvBluJia = itemView.findViewById(R.id.tv_blu_jia);
            tbBluetoothPrint = itemView.findViewById(R.id.tb_bluetooth_print);
        }

        public void bindData(final int position) {
            tvBluName.setText(devices.get(position).getName());
            tvBluNum.setText(String.valueOf((int) Hawk.get("print_num", 1)));
            boolean open = getIsOpen(position);
            tbBluetoothPrint.setSelected(open);
            tvBluJia.setEnabled(open);
            tvBluJian.setEnabled(open);
            tbBluetoothPrint.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBlueChecked(v, position);
                }
            });
            tvBluJian.setOnClickListener(v -> {
                int num = Hawk.get("print_num", 1);
                if (num > 1) {
                    num -= 1;
                    Hawk.put("print_num", num);
                    tvBluNum.setText(String.valueOf(num));
                }
            });
            tvBluJia.setOnClickListener(v -> {
                int num = Hawk.get("print_num", 1);
                num += 1;
                Hawk.put("print_num", num);
                tvBluNum.setText(String.valueOf(num));
            });
        }
    }
}
