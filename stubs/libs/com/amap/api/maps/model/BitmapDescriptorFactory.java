// Stand-in for the AMap 3D map SDK's BitmapDescriptorFactory (the map is not to be had here: a device and a server).
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
