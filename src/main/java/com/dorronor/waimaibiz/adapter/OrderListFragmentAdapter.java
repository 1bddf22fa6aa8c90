package com.dorronor.waimaibiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 带页签标题的订单列表 ViewPager 适配器（配合 TabLayout.setupWithViewPager）
 */
public class OrderListFragmentAdapter extends OrderFragmentAdapter {
    private CharSequence[] titles;

    public OrderListFragmentAdapter(FragmentManager fm, CharSequence[] titles, List<Fragment> fragments) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
