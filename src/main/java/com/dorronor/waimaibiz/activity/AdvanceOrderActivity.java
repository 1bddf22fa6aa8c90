/*
 * Shows pre-orders in nine pager tabs: all, due soon, and one tab for each of the seven days
 * starting today. initData fills the titles array and the fragment list in parallel, and they must
 * stay index-aligned because the adapter pairs title i with fragment i. The back button closes the
 * screen.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.OrderListFragmentAdapter;
import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AdvanceOrderActivity extends BaseActivity {

    TextView titleName;
    TabLayout tabLayout;
    ViewPager viewPage;
    private String[] titles;
    private List<Fragment> mFragmentList;
    private static final String TAG = "AdvanceOrderActivity";

    private OrderListFragmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Nine titles: two fixed tabs plus seven day tabs.
        titles = new String[9];
        titles[0] = getString(R.string.全部);
        titles[1] = getString(R.string.即将到时);
        // The calendar jumps two days ahead because slots 2 and 3 use fixed today and tomorrow
        // labels. On the 10th, for example, slots 4 to 8 show 12 to 16.
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        for (int i = 2; i < titles.length; i++) {
            if (i == 2) {
                titles[i] = getString(R.string.今日);
            } else if (i == 3) {
                titles[i] = getString(R.string.明日);
            } else {
                titles[i] = getString(R.string.day_format, calendar.get(Calendar.DATE));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }


        }


        //使用Calendar获取未来七天，并格式化
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        // Fragment dates start today, so date i lands at index i + 2, the same index as its title.
        mCalendar.setTime(new Date());
        mFragmentList = new ArrayList<>();
        // Every fragment gets 23 as its first argument. The all tab passes no date and no flag,
        // the due-soon tab passes 1 as the third argument, and each day tab passes a yyyy-MM-dd
        // date.
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(23, null, null));
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(23, null, 1));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            String expiredDay = df.format(mCalendar.getTime());
            Log.e(TAG, expiredDay);
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(23, expiredDay, null));
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        titleName.setText(R.string.预订单);
        mAdapter = new OrderListFragmentAdapter(getSupportFragmentManager(), titles, mFragmentList);
        viewPage.setAdapter(mAdapter);
        // Only one page on each side of the current one is kept alive.
        viewPage.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPage);

    }

    /**
     * The binder calls this for the back button.
     */
    public void onClick() {
        finish();
    }
}
