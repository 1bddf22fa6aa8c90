// Stand-in for the AMap (Gaode) location SDK, which is not used here: one location fix
// (a Location with the city, city code and address of the place).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String city;
    private final String cityCode;
    private final String address;

    AMapLocation(double latitude, double longitude, String city, String cityCode, String address) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        this.city = city;
        this.cityCode = cityCode;
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    @Override
    public String toString() {
        return "AMapLocation[" + getLatitude() + "," + getLongitude() + " " + city + "(" + cityCode + ") " + address + "]";
    }
}
