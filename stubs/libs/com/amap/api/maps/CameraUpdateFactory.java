// Stand-in for the AMap (Gaode) map SDK, which is not used here: builds camera changes.
package com.amap.api.maps;

public final class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom);
    }
}
