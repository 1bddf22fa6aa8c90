// Stand-in for the AMap (Gaode) map SDK, which is not used here: an icon for a marker or the
// my-location point, holding the bitmap it was made from.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
