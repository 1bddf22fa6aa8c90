// Stand-in for the AMap (Gaode) map SDK, which is not used here: how the map shows the device's own location.
package com.amap.api.maps.model;

public class MyLocationStyle {
    /** 定位一次，并把地图移到定位点 */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int myLocationType = LOCATION_TYPE_LOCATE;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }
}
