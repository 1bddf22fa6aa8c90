/*
 * Hosts an order list of three tabs, each a child fragment paged by a ViewPager, with a TabLayout
 * linked to the pager. The tab titles and the fragment list share the same order. When the
 * fragment is shown again, it posts a RefreshEvent naming the selected tab. Its onClick opens
 * order search, or opens the filter screen for a result.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.FilterActivity;
import com.dorronor.waimaibiz.activity.OrderSearchActivity;
import com.dorronor.waimaibiz.adapter.OrderListFragmentAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListFragment extends BaseFragment {
    TabLayout tableLayout;
    ViewPager viewPager;
    private OrderListFragmentAdapter mAdapter;
    /**
     * The order here matches titles, so index i is both tab i and page i.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    int year, month, day;
    CharSequence titles[] = {"进行中", "已退款", "已取消"};
    /**
     * Request code passed with the filter screen so its result can be told apart from other
     * activity results.
     */
    private static final int REQUEST_CODE_FILTER = 18;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        ToOrderFragment toOrderFragment = new ToOrderFragment();
        CompletedFragment completedFragment = new CompletedFragment();
        CancelFragment cancelFragment = new CancelFragment();
        mFragmentList.add(toOrderFragment);
        mFragmentList.add(completedFragment);
        mFragmentList.add(cancelFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new OrderListFragmentAdapter(getChildFragmentManager(), titles, mFragmentList);
        viewPager.setAdapter(mAdapter);
        // With three pages and a limit of 2, all pages stay alive from any position; from page 0,
        // pages 1 and 2 are both kept.
        viewPager.setOffscreenPageLimit(2);
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);//设置TabLayout模式
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            int selectedIndex = tableLayout.getSelectedTabPosition();
            // The event key is "l" plus the tab index; with the third tab selected it is "l2".
            EventBus.getDefault().post(new RefreshEvent("l" + selectedIndex));
        }

    }

    public void onClick(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        // These ids are the same ones the view binder registered this method for, so only these
        // two branches are expected.
        if (id == com.dida.shop.R.id.tv_order_num) {
            intent.setClass(getActivity(), OrderSearchActivity.class);
            startActivity(intent);

        } else if (id == com.dida.shop.R.id.tv_filter) {
            startActivityForResult(new Intent(getContext(), FilterActivity.class), REQUEST_CODE_FILTER);

        }
    }

}
