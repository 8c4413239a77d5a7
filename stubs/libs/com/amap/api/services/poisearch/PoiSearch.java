// Stand-in for the AMap search SDK's PoiSearch (the AMap services are not to be had: a device and a server).
// Answers from the points of interest of pois.json: with a bound, those within its radius of its centre
// (nearest first when asked); else those of the query's city whose name or address matches the keyword.
// Pages count from 0; the answer comes asynchronously on the main looper, like the SDK's.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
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
        final Query asked = new Query(query.keyword, query.category, query.city);
        asked.pageNum = query.pageNum;
        asked.pageSize = query.pageSize;
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem poi : PoiTable.all()) {
            // The query's category is never read, so it filters nothing here, unlike the SDK,
            // where it restricts the kinds of points returned.
            if (bound != null ? PoiTable.distance(bound.center, poi.getLatLonPoint()) <= bound.radius
                    && matches(poi, asked.keyword) : inCity(poi, asked.city) && matches(poi, asked.keyword)) {
                found.add(poi);
            }
        }
        if (bound != null && bound.distanceSort) {
            final LatLonPoint center = bound.center;
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(PoiTable.distance(center, a.getLatLonPoint()),
                            PoiTable.distance(center, b.getLatLonPoint()));
                }
            });
        }
        int from = Math.min(found.size(), asked.pageNum * asked.pageSize);
        int to = Math.min(found.size(), from + asked.pageSize);
        final PoiResult result = new PoiResult(asked, new ArrayList<>(found.subList(from, to)),
                (found.size() + asked.pageSize - 1) / asked.pageSize);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The code passed is always success, even for an empty page, whereas the SDK
                    // passes other codes when a search fails.
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static boolean inCity(PoiItem poi, String city) {
        return city == null || city.isEmpty() || poi.getCityName().contains(city) || city.contains(poi.getCityName());
    }

    /** The keyword is found in the name or full address, or holds the name or street address. */
    private static boolean matches(PoiItem poi, String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        String text = poi.getTitle() + poi.getProvinceName() + poi.getCityName() + poi.getAdName() + poi.getSnippet();
        return text.contains(keyword) || keyword.contains(poi.getTitle()) || keyword.contains(poi.getSnippet());
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageNum;
        private int pageSize = 20;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return Objects.equals(keyword, q.keyword) && Objects.equals(category, q.category)
                    && Objects.equals(city, q.city) && pageNum == q.pageNum && pageSize == q.pageSize;
        }

        @Override
        public int hashCode() {
            return Objects.hash(keyword, category, city, pageNum, pageSize);
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }
}
