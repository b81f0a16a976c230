// Stand-in for the POI search of AMap's search SDK (com.amap.api:search, served). The served
// PoiSearch asks AMap's web service, which a run on this machine cannot reach: every search
// answers 1804 (unknown host), and the address screens cannot pick or check an address without
// an answer. This class alone replaces the SDK's PoiSearch; PoiResult, PoiItem and LatLonPoint
// stay the SDK's. It searches the places of PlaceDirectory by keyword (name or address), city and
// distance, and answers 1000 on the main thread, as the SDK does.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceDirectory;
import com.amap.api.services.core.PlaceDirectory.Place;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** Keyword, category and city; pages count from 1 (0 also means the first). */
    public static class Query {
        private final String queryString;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString == null ? "" : queryString.trim();
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    /** A circle around a point, in metres; results nearest first when asked. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int range, boolean isDistanceSort) {
            this.center = center;
            this.range = range;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final PoiResult result = search();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    private PoiResult search() {
        final List<Place> hits = new ArrayList<>();
        for (Place p : PlaceDirectory.all()) {
            boolean named = query.queryString.isEmpty() || p.name.contains(query.queryString)
                    || p.address.contains(query.queryString);
            boolean inCity = !query.cityLimit || query.city.isEmpty() || p.inCity(query.city);
            if (named && inCity && (bound == null || distance(p) <= bound.range)) {
                hits.add(p);
            }
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(hits, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Double.compare(distance(a), distance(b));
                }
            });
        }
        int size = Math.max(1, query.pageSize);
        ArrayList<PoiItem> items = new ArrayList<>();
        for (int i = (Math.max(1, query.pageNum) - 1) * size; i < Math.min(hits.size(), Math.max(1, query.pageNum) * size); i++) {
            PoiItem item = hits.get(i).toPoi();
            if (bound != null) {
                item.setDistance((int) distance(hits.get(i)));
            }
            items.add(item);
        }
        return PoiResult.createPagedResult(query, bound, new ArrayList<String>(), null,
                size, (hits.size() + size - 1) / size, items);
    }

    private double distance(Place p) {
        return PlaceDirectory.distance(bound.center.getLatitude(), bound.center.getLongitude(), p.lat, p.lng);
    }
}
