package com.dorronor.waimaibiz.fragment;

import androidx.fragment.app.Fragment;

/**
 * ViewPager 中懒加载的 Fragment 基类：页面对用户可见时调用 lazyLoad()
 */
public abstract class CustomerBaseFragment extends Fragment {
    /** 当前页面是否对用户可见 */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * 页面可见且已准备好时加载数据
     */
    protected abstract void lazyLoad();

    /**
     * 全部标为已读（消息列表页实现）
     */
    public void readAllMsg() {
    }
}
