package com.renbevan.mapwrapper;

import android.content.Context;

import com.amap.api.services.help.Tip;

/**
 * 搜索提示列表
 */
public class TipAdapter extends PlaceAdapter<Tip> {

    public TipAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(Tip item) {
        return item.getName();
    }

    @Override
    protected String getAddress(Tip item) {
        return item.getAddress();
    }
}
