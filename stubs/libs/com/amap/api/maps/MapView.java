// Stand-in for the AMap (Gaode) map SDK, which is not used here (its renderer needs native GL):
// a plain FrameLayout holding an AMap. A tap is turned into the LatLng under the finger
// (web-mercator scale at the camera's zoom, around the camera target) and reported as a map click.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String KEY_TARGET = "amap_camera_target";
    private static final String KEY_ZOOM = "amap_camera_zoom";

    private final AMap map;
    private boolean resumed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new AMap(context);
        setBackgroundColor(0xFFEDEAE2);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_TARGET)) {
            map.target = savedInstanceState.getParcelable(KEY_TARGET);
            map.zoom = savedInstanceState.getFloat(KEY_ZOOM);
        }
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        map.destroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_TARGET, map.target);
        outState.putFloat(KEY_ZOOM, map.zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && resumed) {
            map.click(toLatLng(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f));
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** 把相对地图中心的像素偏移换算成经纬度（墨卡托投影，256像素瓦片） */
    private LatLng toLatLng(float dx, float dy) {
        double metersPerPixel = 156543.03392 * Math.cos(Math.toRadians(map.target.latitude))
                / Math.pow(2, map.zoom);
        double latitude = map.target.latitude - dy * metersPerPixel / 111320d;
        double longitude = map.target.longitude
                + dx * metersPerPixel / (111320d * Math.cos(Math.toRadians(map.target.latitude)));
        return new LatLng(latitude, longitude);
    }
}
