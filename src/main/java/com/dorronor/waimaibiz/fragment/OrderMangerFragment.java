/*
 * Shows the order-management screen: a pager of five order-list pages driven by a row of five tab
 * views, with per-tab count badges and title-bar actions. onCreateView inflates the layout, binds
 * views and registers for EventBus events, and onActivityCreated then builds the pages and
 * adapter. The pager listener and tab clicks both go through checked to keep the tab highlight in
 * step with the page, while currentPage records the page for refresh events. Count updates arrive
 * as HashMap events, and onDestroyView undoes registration and binding in the reverse order.
 */
package com.dorronor.waimaibiz.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.activity.ShopSettingActivity;
import com.dorronor.waimaibiz.adapter.OrderFragmentAdapter;
import com.dorronor.waimaibiz.dialog.PermissionHintDialog;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.NoSlideViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商家中心订单管理界面
 */
public class OrderMangerFragment extends BaseFragment {


    /**
     * These view fields are filled by OrderMangerFragment$$ViewBinder during onCreateView and set
     * back to null by its unbinder in onDestroyView.
     */
    TextView titleName;
    LinearLayout llReceiveOrder;
    LinearLayout llSendOrder;
    LinearLayout llTakeOrder;
    LinearLayout llReminderOrder;
    LinearLayout llBackOrder;
    NoSlideViewPager viewPage;
    /**
     * 扫一扫
     */
    ImageView ivScan;
    /**
     * 设置
     */
    ImageView ivSetting;
    /**
     * 右侧文字
     */
    TextView rightTv;
    /**
     * 右边标题
     */
    TextView rightSecondTv;

    /**
     * 当前显示的界面
     */
    int currentPage = 0;

    /**
     * fragment数据集合
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Fragment 适配器
     */
    private OrderFragmentAdapter mFragmentAdapter;
    /**
     * 新待接单
     */
    TextView tvReceiveNum;
    /**
     * 已接单
     */
    TextView tvSendOrderNum;
    /**
     * 待自提
     */
    TextView tvTakeOrderNum;
    /**
     * 催单
     */
    TextView tvReminderOrderNum;
    /**
     * 退款订单
     */
    TextView tvBackOrderNum;

    /**
     * Unbinder returned by ButterKnife.bind; it is used once in onDestroyView.
     */
    private Unbinder bind;

    /**
     * Returns the backing list itself, so callers see the pages that initData added and any
     * changes they make reach the adapter's data.
     */
    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public NoSlideViewPager getViewPage() {
        return viewPage;
    }

    public void setViewPage(NoSlideViewPager viewPage) {
        this.viewPage = viewPage;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout's own root layout_* attributes are not
        // resolved against the container.
        View rootView = inflater.inflate(R.layout.fragment_order_manager, null);
        bind = ButterKnife.bind(this, rootView);
        // Registered only after binding, so an event cannot reach onOrderCountChange before the
        // text views exist; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * 各类订单数量变化
     */
    @Subscribe
    public void onOrderCountChange(HashMap<String, String> event) {
        // EventBus matches on the raw class, so any posted HashMap arrives here. A missing or
        // empty key shows "0", so {"wait_jiedan":"3"} sets the first badge to "3" and leaves the
        // others at "0".
        tvReceiveNum.setText(validateOrderCount(event.get("wait_jiedan")));
        tvSendOrderNum.setText(validateOrderCount(event.get("wait_pei")));
        tvTakeOrderNum.setText(validateOrderCount(event.get("wait_ziti")));
        tvReminderOrderNum.setText(validateOrderCount(event.get("cui")));
        tvBackOrderNum.setText(validateOrderCount(event.get("refund")));
        Integer yudingCount = Utils.parseInt(event.get("yuding"));
        // The preorder dot is shown only when the parsed "yuding" count is above zero, so "2"
        // shows it and "0" hides it.
        ivReadPoint.setVisibility(yudingCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only null or empty becomes "0"; any other text, numeric or not, is shown unchanged.
     */
    private String validateOrderCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        return count;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the bound views that initData touches are already set.
        initData();
    }

    private void initData() {
        ivScan.setImageResource(R.mipmap.ic_scan);
        rightTv.setText(R.string.录单);
        titleName.setText(R.string.订单管理);
        rightSecondTv.setText("预订单");
        rightSecondTv.setVisibility(View.VISIBLE);
        /**
         * 将5个界面增加到界面的数据源中
         */
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(18, null, null));//新等待
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(19, null, null));//待配送
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(20, null, null));//待自提
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(21, null, null));//催单订单
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(22, null, null));//退款中订单

        // The child fragment manager makes these pages belong to this fragment rather than to the
        // host activity.
        mFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(), mFragmentList);

        viewPage.setAdapter(mFragmentAdapter);
        // With 5 pages, a limit of 4 keeps every page alive from any position, for example from
        // page 0 all of pages 1 to 4 stay loaded.
        viewPage.setOffscreenPageLimit(4);

        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the page so onHiddenChanged can name it in the refresh event.
                currentPage = position;
                checked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPage.setCurrentItem(0, false);
        // checked(0) is called directly so the first tab is highlighted whether or not the
        // listener fires for the initial item.
        checked(0);
    }


    /**
     * 子界面切换
     */
    public void checked(int position) {
        // Positions 0 to 4 select exactly one tab, for example 2 selects only llTakeOrder, and any
        // other value clears all five.
        llReceiveOrder.setSelected(position == 0);
        llSendOrder.setSelected(position == 1);
        llTakeOrder.setSelected(position == 2);
        llReminderOrder.setSelected(position == 3);
        llBackOrder.setSelected(position == 4);
    }

    /**
     * 界面刷新
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it posts the current page index as a string, for
        // example page 3 becomes "3".
        if (!hidden) {
            //fragment重新展示到用户面前，发送广播通知刷新
            EventBus.getDefault().post(new RefreshEvent(currentPage + ""));
        }
    }

    public void onClick(View view) {
        // One Intent is shared by the cases that start an activity; the tab cases ignore it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_receive_order://点击新待接单
                // Calling checked here repeats what the pager listener does on a page change, and
                // the repeat is harmless because checked only sets selection states.
                viewPage.setCurrentItem(0, false);
                checked(0);
                break;
            case R.id.ll_send_order://点击待配送
                viewPage.setCurrentItem(1, false);
                checked(1);
                break;
            case R.id.ll_take_order://点击待自取
                viewPage.setCurrentItem(2, false);
                checked(2);
                break;
            case R.id.ll_reminder_order://点击催单
                viewPage.setCurrentItem(3, false);
                checked(3);
                break;
            case R.id.ll_back_order://点击退款
                viewPage.setCurrentItem(4, false);
                checked(4);
                break;
            case com.dida.shop.R.id.title_back://点击二维码
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                PermissionHintDialog permissionHintDialog = new PermissionHintDialog(getActivity(),
                        "相机权限使用说明", "使用扫一扫功能将会使用您的相机权限,我们会使用相机来识别二维码");
                // The explanation dialog is shown before the system prompt and dismissed in both
                // the result and the error callbacks, so it never stays open after the request
                // ends.
                permissionHintDialog.show();
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            permissionHintDialog.dismiss();
                            // For a single permission RxPermissions emits one boolean: true starts
                            // ScanOrderActivity and false shows the camera-permission toast.
                            if (granted) {
                                intent.setClass(getActivity(), ScanOrderActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), R.string.camera_permission, Toast.LENGTH_SHORT).show();
                            }
                        }, throwable -> {
                            permissionHintDialog.dismiss();
                            throwable.printStackTrace();
                        });
                break;
            case R.id.iv_setting://点击设置
                intent.setClass(getActivity(), ShopSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.right_second_tv://点击右边标题
                // This is the "预订单" title text that initData makes visible; it opens the preorder
                // screen.
                intent.setClass(getActivity(), AdvanceOrderActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 关闭界面处理
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering comes before unbind so that a count event cannot arrive after the badge
        // fields have been nulled.
        EventBus.getDefault().unregister(this);
        // This throws if the bindings were already cleared, so each onCreateView bind must pair
        // with exactly one call here.
        bind.unbind();
    }


    /**
     * 刷新新待接单列表
     */
    public void refreshNewOrder() {
        // Requires initData to have filled the list; on an empty list, get(0) throws
        // IndexOutOfBoundsException.
        Fragment fragment = mFragmentList.get(0);
        if (fragment != null && fragment instanceof WaiMaiOrderListFragment) {
            ((WaiMaiOrderListFragment) fragment).refreshNewOrder();
        }
    }

    /**
     * 预订单标签是否显示
     */
    ImageView ivReadPoint;
}
