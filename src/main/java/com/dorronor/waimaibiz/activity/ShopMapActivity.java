package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

/**
 * 高德地图上查看顾客地址（经纬度由 lat、lng 传入）
 */
public class ShopMapActivity extends BaseActivity {
    private MapView mvMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.查看位置);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());

        LatLng position = new LatLng(Utils.parseDouble(getIntent().getStringExtra("lat")),
                Utils.parseDouble(getIntent().getStringExtra("lng")));
        mvMap = findViewById(R.id.mv_map);
        mvMap.onCreate(savedInstanceState);
        AMap map = mvMap.getMap();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
        map.addMarker(new MarkerOptions().position(position).draggable(false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvMap.onDestroy();
    }
}
