// Stand-in for the AMap (Gaode) map SDK, which is not used here (its renderer needs native GL).
// Keeps the map state: camera (target and zoom), markers, my-location style. With my-location on,
// it locates once through AMapLocationClient, moves the camera there and reports it to the
// my-location listener. MapView turns a tap into a LatLng and reports it to the map-click listener.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    // 高德地图的默认镜头：北京，缩放级别10
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private AMapLocationClient locationClient;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnMapClickListener onMapClickListener;

    AMap(Context context) {
        this.context = context;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        zoom = update.zoom;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (!enabled || locationClient != null) {
            return;
        }
        try {
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(location -> {
            if (!myLocationEnabled) {
                return;
            }
            target = new LatLng(location.getLatitude(), location.getLongitude());
            if (onMyLocationChangeListener != null) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
        });
        locationClient.startLocation();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    void click(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    void destroy() {
        myLocationEnabled = false;
        markers.clear();
    }
}
