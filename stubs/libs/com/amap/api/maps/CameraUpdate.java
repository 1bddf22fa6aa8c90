// Stand-in for the AMap (Gaode) map SDK, which is not used here: a change of the map camera
// (a new zoom level), applied by AMap.moveCamera.
package com.amap.api.maps;

public final class CameraUpdate {
    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
