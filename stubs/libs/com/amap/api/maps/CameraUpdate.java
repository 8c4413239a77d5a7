// Stand-in for the AMap 3D map SDK's CameraUpdate (the map is not to be had here: a device and a server).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
