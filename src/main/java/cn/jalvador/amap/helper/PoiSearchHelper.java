/*
 * Runs an asynchronous keyword search for points of interest, limited to one result, and sends the
 * SDK callback to the listener given with the search. search stores that listener in a field, so a
 * second search made before the first answers replaces it, and both answers then reach the newer
 * listener.
 */
package cn.jalvador.amap.helper;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

/**
 * Looks a typed address up as a point of interest in a city and hands the best match to the
 * listener. Nothing found shows a toast and leaves the listener uncalled.
 */
public class PoiSearchHelper implements PoiSearch.OnPoiSearchListener {
    private final Context context;
    private OnPoiSelectedListener listener;

    public PoiSearchHelper(Context context) {
        this.context = context;
    }

    public void search(String keyword, String city, OnPoiSelectedListener listener) {
        this.listener = listener;
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        // A page size of one on page zero asks only for the top match, which is the only item
        // onPoiSearched passes on.
        query.setPageSize(1);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A failed rCode, a null result or a null list all lead to the toast branch, the same as
        // an empty list.
        ArrayList<PoiItem> pois = rCode == AMapException.CODE_AMAP_SUCCESS && result != null ? result.getPois() : null;
        if (pois != null && !pois.isEmpty()) {
            if (listener != null) {
                listener.onPoiSelected(pois.get(0));
            }
        } else {
            Toast.makeText(context, "对不起,没有搜索到相关数据!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    public interface OnPoiSelectedListener {
        void onPoiSelected(PoiItem poiItem);
    }
}
