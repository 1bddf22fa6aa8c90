package com.common.adapter;

import android.content.Context;
import android.view.View;

import com.common.pojo.BluetoothBean;
import com.common.pojo.CloudPrintBean;
import com.common.utils.NumberParse;
import com.dida.shop.R;

/**
 * 打印机列表（蓝牙打印机 / 云打印机）：名称、连接开关、打印份数
 */
public class PrintAdapter extends BaseRvAdapter<PrintAdapter.PrintInfo> {
    private boolean isBluetooth;
    private OnClickConnectListener onClickConnectListener;
    private OnCountChangeListener onCountChangeListener;

    public PrintAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.item_cloddevice;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final PrintInfo item = data.get(position);
        boolean connect = item.isConnect();
        holder.setText(item.getName(), R.id.tv_blu_name);
        holder.setText(item.getCount(), R.id.tv_blu_num);
        View switchView = holder.getView(R.id.tb_cloud_print);
        View jian = holder.getView(R.id.tv_blu_jian);
        View jia = holder.getView(R.id.tv_blu_jia);
        // 已连接(开启)的打印机才能调打印份数
        switchView.setSelected(connect);
        jian.setSelected(connect);
        jian.setEnabled(connect);
        jia.setSelected(connect);
        jia.setEnabled(connect);

        switchView.setOnClickListener(v -> {
            PrintInfo pre = getConnectedItem();
            if (!isBluetooth && item instanceof CloudPrintBean) {
                CloudPrintBean cloudPrintBean = (CloudPrintBean) item;
                cloudPrintBean.setStatus(cloudPrintBean.isConnect() ? 0 : 1);
            }
            if (onClickConnectListener != null) {
                onClickConnectListener.onClickConnect(pre, item);
            }
            notifyDataSetChanged();
        });
        jian.setOnClickListener(v -> {
            int count = NumberParse.parseInt(item.getCount());
            if (count > 1) {
                changeCount(holder, item, count - 1);
            }
        });
        jia.setOnClickListener(v -> changeCount(holder, item, NumberParse.parseInt(item.getCount()) + 1));
    }

    private void changeCount(BaseViewHolder holder, PrintInfo item, int count) {
        item.setCount(count);
        holder.setText(item.getCount(), R.id.tv_blu_num);
        if (onCountChangeListener != null) {
            onCountChangeListener.onCountChange(item, count);
        }
    }

    private PrintInfo getConnectedItem() {
        for (PrintInfo info : data) {
            if (info.isConnect()) {
                return info;
            }
        }
        return null;
    }

    /**
     * 添加扫描到的蓝牙设备，同一地址只加一次
     */
    public void addItem(BluetoothBean bean) {
        String address = bean.getBluetoothDevice().getAddress();
        for (PrintInfo info : data) {
            if (info instanceof BluetoothBean && ((BluetoothBean) info).getBluetoothDevice().getAddress().equals(address)) {
                return;
            }
        }
        data.add(bean);
    }

    /**
     * true: 蓝牙打印机列表；false: 云打印机列表
     */
    public void setDeviceType(boolean isBluetooth) {
        this.isBluetooth = isBluetooth;
    }

    public void setOnClickConnectListener(OnClickConnectListener onClickConnectListener) {
        this.onClickConnectListener = onClickConnectListener;
    }

    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener) {
        this.onCountChangeListener = onCountChangeListener;
    }

    public interface PrintInfo {
        String getName();

        boolean isConnect();

        String getCount();

        void setCount(int count);
    }

    public interface OnClickConnectListener {
        /**
         * @param pre 点击前已连接的打印机，没有为 null
         * @param now 点击的打印机
         */
        void onClickConnect(PrintInfo pre, PrintInfo now);
    }

    public interface OnCountChangeListener {
        void onCountChange(PrintInfo info, int count);
    }
}
