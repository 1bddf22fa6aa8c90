// Stand-in for the AMap (Gaode) map SDK, which is not used here: a change of the map camera
// (a new zoom level, and a new target when given), applied by AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(float zoom) {
        this(null, zoom);
    }

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
