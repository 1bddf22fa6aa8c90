package com.dorronor.waimaibiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单各状态页的 ViewPager 适配器（页签由页面自己画，没有标题）
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
