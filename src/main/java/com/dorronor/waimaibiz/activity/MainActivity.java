package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.biz.httputils.HttpRequestUtil;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.dorronor.waimaibiz.fragment.ShopManagerFragment;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.zj.btsdk.BluetoothService;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页：订单管理、店铺两个标签
 */
public class MainActivity extends BaseActivity {
    public static MainActivity instance;
    private BluetoothService mService;
    private OrderMangerFragment orderFragment;
    private ShopManagerFragment shopFragment;
    private TextView tvTabOrder;
    private TextView tvTabShop;
    /**
     * 订单列表请求带回的各类订单数量，转发给订单管理界面
     */
    private final HttpRequestUtil.OnOrderCountChangeListener countListener = count -> EventBus.getDefault().post(count);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        mService = new BluetoothService(this, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 打印机连上或断开，告诉打印机选择界面
                if (msg.what == BluetoothService.MESSAGE_STATE_CHANGE && msg.arg1 == BluetoothService.STATE_CONNECTED) {
                    EventBus.getDefault().post(new RefreshEvent("connect"));
                } else if (msg.what == BluetoothService.MESSAGE_CONNECTION_LOST || msg.what == BluetoothService.MESSAGE_UNABLE_CONNECT) {
                    EventBus.getDefault().post(new RefreshEvent("disconnect"));
                }
            }
        });
        HttpRequestUtil.addOnOrderCoundChangeListener(countListener);
        tvTabOrder = findViewById(R.id.tv_tab_order);
        tvTabShop = findViewById(R.id.tv_tab_shop);
        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            orderFragment = new OrderMangerFragment();
            shopFragment = new ShopManagerFragment();
            fm.beginTransaction()
                    .add(R.id.main_container, orderFragment, "order")
                    .add(R.id.main_container, shopFragment, "shop")
                    .hide(shopFragment)
                    .commit();
        } else {
            orderFragment = (OrderMangerFragment) fm.findFragmentByTag("order");
            shopFragment = (ShopManagerFragment) fm.findFragmentByTag("shop");
        }
        tvTabOrder.setOnClickListener(v -> selectTab(0));
        tvTabShop.setOnClickListener(v -> selectTab(1));
        tvTabOrder.setSelected(true);
    }

    private void selectTab(int position) {
        Fragment show = position == 0 ? orderFragment : shopFragment;
        Fragment hide = position == 0 ? shopFragment : orderFragment;
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commit();
        tvTabOrder.setSelected(position == 0);
        tvTabShop.setSelected(position == 1);
    }

    /**
     * 打印机服务
     */
    public BluetoothService getService() {
        return mService;
    }

    /**
     * 刷新新订单，列表请求会带回各类订单数量
     *
     * @param showOrderTab 是否切回订单标签
     */
    public void upData(boolean showOrderTab) {
        if (showOrderTab) {
            selectTab(0);
        }
        orderFragment.refreshNewOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpRequestUtil.removeOnOrderChangerListener(countListener);
        mService.stop();
        if (instance == this) {
            instance = null;
        }
    }
}
