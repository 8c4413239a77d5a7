// Stand-in for the AMap 3D map SDK's marker TranslateAnimation (the map is not to be had here: a device and a server).
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    public TranslateAnimation(LatLng target) {
    }
}
