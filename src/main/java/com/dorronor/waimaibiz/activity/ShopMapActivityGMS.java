package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

/**
 * 非高德地图版本（MyApplication.MAP 不是 GAODE）查看顾客地址：不依赖谷歌地图，以文字显示经纬度
 */
public class ShopMapActivityGMS extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map_gms);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.查看位置);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_location)).setText(getString(R.string.location_format,
                getIntent().getStringExtra("lat"), getIntent().getStringExtra("lng")));
    }
}
