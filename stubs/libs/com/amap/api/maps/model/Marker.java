// Stand-in for the AMap (Gaode) map SDK, which is not used here: a marker placed on the map by AMap.addMarker.
package com.amap.api.maps.model;

public final class Marker {
    private MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setMarkerOptions(MarkerOptions options) {
        this.options = options;
    }
}
