// Part of the stand-in for the AMap SDK (its map, location and search services are not to be had: a device
// and a server). Holds the points of interest of pois.json (on the class path beside this package) that the
// search, reverse geocoding and location stand-ins answer from.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PoiTable {
    private static List<PoiItem> pois;

    private PoiTable() {
    }

    public static synchronized List<PoiItem> all() {
        if (pois == null) {
            List<PoiItem> list = new ArrayList<>();
            try (InputStream in = PoiTable.class.getResourceAsStream("/com/amap/api/services/pois.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    list.add(new PoiItem(new LatLonPoint(o.getDouble("lat"), o.getDouble("lng")),
                            o.getString("name"), o.getString("address"), o.getString("province"),
                            o.getString("city"), o.getString("district")));
                }
            } catch (Exception e) {
                throw new IllegalStateException("pois.json could not be read", e);
            }
            pois = Collections.unmodifiableList(list);
        }
        return pois;
    }

    /** The point of interest closest to the point, or null when the table is empty. */
    public static PoiItem nearest(LatLonPoint point) {
        PoiItem best = null;
        for (PoiItem poi : all()) {
            if (best == null || distance(point, poi.getLatLonPoint()) < distance(point, best.getLatLonPoint())) {
                best = poi;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
