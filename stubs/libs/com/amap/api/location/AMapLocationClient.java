// Stand-in for the AMap (Gaode) location SDK, which is not used here (there is no GPS device).
// startLocation() reports ONE fix on the main thread, read from the system property
// "stub.location" = "lat,lng,city,address[,cityCode]"; without it, Hefei city hall (city code 0551).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String PROPERTY_LOCATION = "stub.location";
    private static final String DEFAULT_LOCATION = "31.820587,117.227239,合肥市,安徽省合肥市蜀山区东流路100号,0551";

    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) throws Exception {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        String[] parts = System.getProperty(PROPERTY_LOCATION, DEFAULT_LOCATION).split(",");
        AMapLocation location = new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                parts[2].trim(), parts.length > 4 ? parts[4].trim() : "", parts[3].trim());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
