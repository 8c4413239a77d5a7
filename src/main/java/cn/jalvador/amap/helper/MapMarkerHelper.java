package cn.jalvador.amap.helper;

import android.content.Context;

import cn.jalvador.amap.adapter.PoiSearchedAdapter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;

/**
 * Moves the map to a chosen point under the marker pinned at the screen centre (which keeps its
 * place on screen, so the camera move alone puts it on the point). The list and adapter of nearby
 * places may be null when a screen shows no such list.
 */
public class MapMarkerHelper {
    private final AMap map;
    private Marker centerMarker;

    public MapMarkerHelper(Context context, Object listView, PoiSearchedAdapter adapter, AMap map) {
        this.map = map;
    }

    public void setCenterMarker(Marker centerMarker) {
        this.centerMarker = centerMarker;
    }

    /**
     * Centres the camera on the point at zoom 16; a null point (no fix yet) leaves the map as it
     * is.
     */
    public void moveToPoint(LatLonPoint point) {
        if (point == null || map == null) {
            return;
        }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), 16));
    }
}
