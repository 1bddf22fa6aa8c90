/*
 * Pages through a list of picture strings taken from the intent's "pics" extra, building one
 * LookLocalImageFragment per entry with the string stored under "url". It uses the same layout as
 * the remote-image viewer: a ViewPager, a total-count label and a 1-based current-page label. The
 * optional "page" extra chooses the starting page.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.fragment.LookLocalImageFragment;

import java.util.ArrayList;
import java.util.List;

public class LookLocalImageActivity extends BaseActivity implements View.OnClickListener {

    ViewPager lookImgPager;
    FragmentManager manager;
    /**
     * Filled in pics order, so the adapter can return fragments.get(position) directly.
     */
    List<Fragment> fragments = new ArrayList<>();
    FragmentPagerAdapter pagerAdapter;
    List<String> pics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        TextView currentImg = (TextView) findViewById(R.id.current_img);
        TextView countImg = (TextView) findViewById(R.id.img_count);
        // The intent must carry extras holding a "pics" string list; it is used without a check.
        pics = getIntent().getExtras().getStringArrayList("pics");
        manager = getSupportFragmentManager();
        for (int i = 0; i < pics.size(); i++) {
            Fragment fragment = new LookLocalImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", pics.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // Shows how many pictures there are, e.g. five entries gives "5".
        countImg.setText(pics.size() + "");

        pagerAdapter = new FragmentPagerAdapter(manager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Same size as fragments, since both come from pics in the loop above.
                return pics.size();
            }
        };
        lookImgPager.setAdapter(pagerAdapter);
        // 0-based start index, with -1 meaning absent; when absent the current label keeps its
        // layout text. Example: page 0 selects the first picture and writes "1".
        int page = getIntent().getIntExtra("page", -1);
        if (page != -1) {
            lookImgPager.setCurrentItem(page);
            page++;
            currentImg.setText(page + "");
        }
        // Registered after the start page is set, so that initial selection is not reported here;
        // the label was already set above.
        lookImgPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns the 0-based position into the 1-based page number shown.
                currentImg.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Must follow finish to swap in the centered fade animations for closing.
        this.overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
    }

}
