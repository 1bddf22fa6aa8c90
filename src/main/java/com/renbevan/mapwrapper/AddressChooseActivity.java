/*
 * Lets the user pick an address on an AMap map and returns it to the caller. A one-shot location
 * fix supplies the city code that limits keyword tip searches. The map's own location updates, or
 * a position passed in the intent, place a single marker. Every marker placement, including one
 * from a map tap, starts a 1000 m nearby POI search that refills the POI list, while typing in the
 * search box refills the tip list. Choosing a tip or a POI packs its address and coordinates into
 * an AddressModel, returns it with RESULT_OK under RESULT_ADDRESS and finishes; the MapView gets
 * the activity's lifecycle calls forwarded.
 */
package com.renbevan.mapwrapper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.renbevan.mapwrapper.model.AddressModel;

import java.util.List;

public class AddressChooseActivity extends AppCompatActivity implements
                                                            PoiSearch.OnPoiSearchListener,
                                                            Inputtips.InputtipsListener,
                                                            AMapLocationListener {

    public static final String TAG = AddressChooseActivity.class.getSimpleName();

    /**
     * Extra key under which the chosen AddressModel is returned to the caller.
     */
    public static final String RESULT_ADDRESS = "address";
    //默认标题
    public static final String INTENT_PARAM_TITLE = "title";
    //默认位置
    public static final String INTENT_PARAM_POSITION = "position";

    private MapView mvMap;

    /**
     * Taken from mvMap after mvMap.onCreate, so it is usable only once initView has run.
     */
    private AMap map;

    public AMapLocationClientOption mLocationOption = null;

    /**
     * 基本组件
     */
    private ImageButton ivBack;

    private TextView tvTitle;


    private EditText etSearch;

    private TextView tvSearch;

    private RecyclerView rvPoi;

    private PoiAdapter poiAdapter;

    private RecyclerView rvTip;

    private TipAdapter tipAdapter;

    public AMapLocationClient mlocationClient;


    /**
     * The single marker on the map. It is created on the first placement and only moved after
     * that.
     */
    private Marker marker;

    /**
     * City code from the location fix. It stays null until onLocationChanged runs, and while null,
     * tip searches carry no city.
     */
    private String mCityCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the content view is set, so this comes
        // before super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_choose);
        // initView needs savedInstanceState so the MapView can restore its state.
        initView(savedInstanceState);
        String title = getIntent().getStringExtra(INTENT_PARAM_TITLE);
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.address_choose);
        }
        tvTitle.setText(title);
        getLocation();
    }

    /**
     * 获取当前定位
     */
    private void getLocation() {
        // Any failure creating or starting the client is only printed, and mCityCode then stays
        // null.
        try {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            //设置是否只定位一次
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only the city code is kept; the marker follows the map's own my-location updates
        // instead.
        mCityCode = amapLocation.getCityCode();
    }

    private void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.ib_back);
        ivBack.setOnClickListener(v -> finish());

        tvTitle = findViewById(R.id.tv_title);
        tvSearch = findViewById(R.id.tv_search);
        etSearch = findViewById(R.id.et_search);
        mvMap = findViewById(R.id.mv_map);
        rvPoi = findViewById(R.id.rv_poi);
        rvTip = findViewById(R.id.rv_tip);
        // The MapView must receive onCreate before its AMap is taken and configured.
        mvMap.onCreate(savedInstanceState);
        map = mvMap.getMap();
        initMap();
    }

    /**
     * 地图设置
     */
    private void initMap() {
        MyLocationStyle style = new MyLocationStyle();
        // LOCATE mode locates once and moves the camera to that fix.
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_round);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        style.myLocationIcon(descriptor);
        map.setMyLocationStyle(style);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        map.setMyLocationEnabled(true);


        //缩放等级
        map.moveCamera(CameraUpdateFactory.zoomTo(15));

        map.setOnMyLocationChangeListener(location -> {
            // A position passed in the intent wins over the device fix. It is reread on every
            // update, so each update places the marker there.
            LatLng position = getIntent().getParcelableExtra(INTENT_PARAM_POSITION);
            if (position != null) {
                addMarker(position);
            } else {
                position = new LatLng(location.getLatitude(), location.getLongitude());
                addMarker(position);
            }
            Log.e(TAG, "initMap: " + location.toString());
        });


        // A tap moves the marker to the tapped point, which also starts a nearby POI search there.
        map.setOnMapClickListener(this::addMarker);

        //列表设置
        rvPoi.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new PoiAdapter(this);
        rvPoi.setAdapter(poiAdapter);

        rvTip.setLayoutManager(new LinearLayoutManager(this));
        tipAdapter = new TipAdapter(this);
        rvTip.setAdapter(tipAdapter);

        //条目点击
        tipAdapter.setOnItemClickListener((position, tip) -> onAddressSelect(tip));
        // Either list ends the activity with the chosen item through the matching onAddressSelect
        // overload.
        poiAdapter.setOnItemClickListener((position, item) -> onAddressSelect(item));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts a tip request; empty text is dropped in searchTip.
                searchTip(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            // The search button and the tip list show only while the search box has focus.
            tvSearch.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            rvTip.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });

        tvSearch.setOnClickListener(v -> {
            // Dropping focus hides the tips. Clearing the text fires onTextChanged with an empty
            // string, which searchTip ignores, so clearData is what empties the tip list.
            etSearch.clearFocus();
            etSearch.setText("");
            tipAdapter.clearData();
        });
    }

    /**
     * 搜索提示
     */
    private void searchTip(String s) {
        // An empty query is skipped, so deleting all the text by hand leaves the previous tips in
        // place.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        String cityCode = null;
        if (!TextUtils.isEmpty(mCityCode)) {
            cityCode = mCityCode;
        }
        InputtipsQuery query = new InputtipsQuery(s, cityCode);
        // Results are limited to the city when a code is known.
        query.setCityLimit(true);
        Inputtips inputtips = new Inputtips(AddressChooseActivity.this, query);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    private void addMarker(LatLng position) {
        // Reuses the existing marker. Because getMarkerOptions also starts a POI search, every
        // call here queries nearby places.
        if (marker != null) {
            marker.setMarkerOptions(getMarkerOptions(position));
        } else {
            marker = map.addMarker(getMarkerOptions(position));
        }
    }

    private MarkerOptions getMarkerOptions(LatLng position) {
        // Side effect: a nearby POI search around the new position, whose result arrives in
        // onPoiSearched.
        searchNearbyPoi(position);
        MarkerOptions options = new MarkerOptions();
        //设置Marker不可拖动
        options.draggable(false);
        options.position(position);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_point);
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // 将Marker设置为贴地显示
        options.setFlat(true);
        return options;
    }

    /**
     * 搜索附近poi
     */
    private void searchNearbyPoi(LatLng position) {
        // Empty keyword, no city, and three POI categories joined by '|' as the type filter.
        PoiSearch.Query query = new PoiSearch.Query("", "餐饮服务|商务住宅|生活服务", "");
        query.setCityLimit(true);
        // Only the first page of 10 results is requested.
        query.setPageSize(10);
        query.setPageNum(1);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            // The search circle has a 1000 m radius, centred on the marker position.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(position.latitude, position.longitude), 1000));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarding each lifecycle call keeps the MapView's resources in step with the activity.
        mvMap.onDestroy();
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
        // Lets the MapView store its own state, which mvMap.onCreate reads back in initView.
        mvMap.onSaveInstanceState(outState);
    }

    /**
     * Poi结果
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int poiResultCode) {
        Log.e(TAG, "poiResultCode: " + poiResultCode);
        // On success the POI list is replaced and scrolled to the top; otherwise a toast is shown
        // and the old list stays.
        if (poiResultCode == AMapException.CODE_AMAP_SUCCESS) {
            poiAdapter.clearData();
            poiAdapter.addData(poiResult.getPois());
            poiAdapter.notifyDataSetChanged();
            rvPoi.scrollToPosition(0);
        } else {
            Toast.makeText(this, R.string.no_result, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // The tip list is shown and replaced whatever rCode is, then scrolled back to the first
        // tip.
        rvTip.setVisibility(View.VISIBLE);
        tipAdapter.clearData();
        tipAdapter.addData(tipList);
        tipAdapter.notifyDataSetChanged();
        rvTip.scrollToPosition(0);
    }


    private void onAddressSelect(Tip tip) {
        AddressModel model = new AddressModel();
        // A tip's address and point become the result. setResult comes before finish so the caller
        // receives the data.
        model.setAddress(tip.getAddress());
        LatLonPoint point = tip.getPoint();
        model.setLatitude(point.getLatitude());
        model.setLongitude(point.getLongitude());
        Intent data = new Intent();
        data.putExtra(RESULT_ADDRESS, model);
        setResult(RESULT_OK, data);
        finish();
    }


    private void onAddressSelect(PoiItem poiItem) {
        AddressModel model = new AddressModel();
        // A POI contributes its snippet as the address, together with its coordinates.
        model.setAddress(poiItem.getSnippet());
        LatLonPoint point = poiItem.getLatLonPoint();
        model.setLatitude(point.getLatitude());
        model.setLongitude(point.getLongitude());
        Intent data = new Intent();
        data.putExtra(RESULT_ADDRESS, model);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
