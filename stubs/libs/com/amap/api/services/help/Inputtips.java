// Stand-in for the AMap (Gaode) search SDK, which is not used here (its servers can't be reached):
// finds the places of StubPlaces whose name or address holds the typed text and reports them as
// tips on the main thread.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        if (!query.cityLimit || StubPlaces.inCity(query.city)) {
            for (StubPlaces.Place place : StubPlaces.PLACES) {
                if (place.matches(query.keyword)) {
                    tips.add(new Tip(place.name, place.address, new LatLonPoint(place.latitude, place.longitude)));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
