package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorronor.waimaibiz.R;

/**
 * 承载一个 Fragment 的界面（堂食订单、发单列表），Fragment 由类名指定
 */
public class FragmentContainerActivity extends BaseActivity {
    private static final String INTENT_PARAM_FRAGMENT_NAME = "fragmentName";
    private static final String FRAGMENT_PACKAGE = "com.dorronor.waimaibiz.fragment.";

    /**
     * @param fragmentName com.dorronor.waimaibiz.fragment 包下的 Fragment 类名，如 "TangShiOrderFragment"
     */
    public static Intent buildIntent(Context context, String fragmentName) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(INTENT_PARAM_FRAGMENT_NAME, fragmentName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // 重建时 FragmentManager 会自己恢复 Fragment
        if (savedInstanceState == null) {
            String fragmentName = getIntent().getStringExtra(INTENT_PARAM_FRAGMENT_NAME);
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), FRAGMENT_PACKAGE + fragmentName);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_container, fragment)
                    .commit();
        }
    }
}
