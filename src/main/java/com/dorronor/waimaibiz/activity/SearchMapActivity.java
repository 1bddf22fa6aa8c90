package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.renbevan.mapwrapper.PoiAdapter;

/**
 * 地图选址（网页 getLocation 调用）：定位或点选地图后列出附近地点，也可按关键字搜索；
 * 选中后返回 Title（名称）、Snippet（地址）、lat、lng（高德坐标）
 */
public class SearchMapActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    private MapView mvMap;
    private AMap map;
    private Marker marker;
    private EditText etSearch;
    private RecyclerView rvPoi;
    private PoiAdapter poiAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_map);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.选择位置);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(v -> searchKeyword(etSearch.getText().toString().trim()));

        rvPoi = findViewById(R.id.rv_poi);
        rvPoi.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new PoiAdapter(this);
        poiAdapter.setOnItemClickListener((position, item) -> onPoiSelect(item));
        rvPoi.setAdapter(poiAdapter);

        mvMap = findViewById(R.id.mv_map);
        mvMap.onCreate(savedInstanceState);
        map = mvMap.getMap();
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.moveCamera(CameraUpdateFactory.zoomTo(15));
        map.setMyLocationStyle(new MyLocationStyle().myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE));
        map.setOnMyLocationChangeListener(location -> selectPosition(new LatLng(location.getLatitude(), location.getLongitude())));
        map.setOnMapClickListener(this::selectPosition);
        map.setMyLocationEnabled(true);
    }

    /**
     * 标记地图上的位置，并搜索附近地点
     */
    private void selectPosition(LatLng position) {
        MarkerOptions options = new MarkerOptions().position(position).draggable(false);
        if (marker == null) {
            marker = map.addMarker(options);
        } else {
            marker.setMarkerOptions(options);
        }
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);
        query.setPageNum(1);
        search(query, new PoiSearch.SearchBound(new LatLonPoint(position.latitude, position.longitude), 1000));
    }

    private void searchKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(20);
        query.setPageNum(1);
        search(query, null);
    }

    private void search(PoiSearch.Query query, PoiSearch.SearchBound bound) {
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            if (bound != null) {
                poiSearch.setBound(bound);
            }
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        poiAdapter.clearData();
        if (rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null && !poiResult.getPois().isEmpty()) {
            poiAdapter.addData(poiResult.getPois());
            poiAdapter.notifyDataSetChanged();
            rvPoi.scrollToPosition(0);
        } else {
            ToastUtil.show(this, R.string.no_result);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    private void onPoiSelect(PoiItem item) {
        Intent data = new Intent();
        data.putExtra("Title", item.getTitle());
        data.putExtra("Snippet", item.getSnippet());
        data.putExtra("lat", item.getLatLonPoint().getLatitude());
        data.putExtra("lng", item.getLatLonPoint().getLongitude());
        setResult(RESULT_OK, data);
        finish();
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
