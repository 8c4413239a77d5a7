// Stand-in for the AMap 3D map SDK's MarkerOptions (the map is not to be had here: a device and a server).
// Nothing is drawn, so anchor and icon only build the options.
package com.amap.api.maps.model;

public class MarkerOptions {
    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
