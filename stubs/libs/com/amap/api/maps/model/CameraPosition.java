// Stand-in for the AMap 3D map SDK's CameraPosition (the map is not to be had here: a device and a server).
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
