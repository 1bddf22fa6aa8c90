// Stand-in for the AMap (Gaode) search SDK, which is not used here (its servers can't be reached):
// searches the places of StubPlaces by keyword, category ("a|b|c"), city and bound (nearest first),
// pages the result and reports it on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private boolean cityLimit;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<String> categories = Arrays.asList(query.category == null ? new String[0] : query.category.split("\\|"));
        List<StubPlaces.Place> found = new ArrayList<>();
        for (StubPlaces.Place place : StubPlaces.PLACES) {
            if (!place.matches(query.query)) continue;
            if (!TextUtils.isEmpty(query.category) && !categories.contains(place.type)) continue;
            if (query.cityLimit && !StubPlaces.inCity(query.city)) continue;
            if (bound != null && distanceTo(place) > bound.radiusInMeters) continue;
            found.add(place);
        }
        if (bound != null) {
            found.sort(Comparator.comparingDouble(this::distanceTo));
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            StubPlaces.Place place = found.get(i);
            page.add(new PoiItem(place.id, new LatLonPoint(place.latitude, place.longitude), place.name, place.address));
        }
        PoiResult result = new PoiResult(page);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private double distanceTo(StubPlaces.Place place) {
        return StubPlaces.distance(bound.center.getLatitude(), bound.center.getLongitude(), place.latitude, place.longitude);
    }
}
