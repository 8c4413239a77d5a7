// Stand-in for the AMap 3D map SDK's MyLocationStyle (the map is not to be had here: a device and a server).
// Nothing is drawn, so the style's setters only build it.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
