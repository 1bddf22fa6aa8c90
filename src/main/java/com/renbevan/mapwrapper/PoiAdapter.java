package com.renbevan.mapwrapper;

import android.content.Context;

import com.amap.api.services.core.PoiItem;

/**
 * 附近地点列表
 */
public class PoiAdapter extends PlaceAdapter<PoiItem> {

    public PoiAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(PoiItem item) {
        return item.getTitle();
    }

    @Override
    protected String getAddress(PoiItem item) {
        return item.getSnippet();
    }
}
