// Stand-in for the AMap (Gaode) location SDK, which is not used here: receives location fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
