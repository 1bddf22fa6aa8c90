package com.dorronor.waimaibiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 消息管理（订单/评价/投诉/系统消息）的 ViewPager 适配器，标题栏由页面自己画
 */
public class ComTitleAdapter extends OrderFragmentAdapter {

    public ComTitleAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
