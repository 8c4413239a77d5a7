// Stand-in for the AMap 3D map SDK's BitmapDescriptor (the map is not to be had here: a device and a server).
// Nothing is drawn, so an icon holds nothing.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
