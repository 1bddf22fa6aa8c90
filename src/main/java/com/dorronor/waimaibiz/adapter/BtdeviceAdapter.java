package com.dorronor.waimaibiz.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

import java.util.List;

/**
 * 蓝牙打印机列表：设备名、地址，已连接的设备显示“已连接”
 */
public class BtdeviceAdapter extends BaseAdapter {
    private List<BluetoothDevice> devices;
    private String connectedAddress;
    private LayoutInflater mInflater;

    public BtdeviceAdapter(Context context, List<BluetoothDevice> devices, String connectedAddress) {
        this.devices = devices;
        this.connectedAddress = connectedAddress;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setConnectedAddress(String connectedAddress) {
        this.connectedAddress = connectedAddress;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.btdevice_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BluetoothDevice device = devices.get(position);
        holder.tvName.setText(device.getName());
        holder.tvAddress.setText(device.getAddress());
        boolean connected = device.getAddress().equals(connectedAddress);
        holder.tvStatus.setText(connected ? R.string.已连接 : R.string.未连接);
        holder.tvStatus.setSelected(connected);
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvAddress;
        TextView tvStatus;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
        }
    }
}
