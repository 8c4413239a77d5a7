// Stand-in for the AMap 3D map SDK's Marker (the map is not to be had here: a device and a server).
// A marker pinned to a screen pixel stays there while the camera moves, so its position is the point under
// that pixel. Nothing is drawn or animated.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private final AMap map;
    private Point pixel;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    public LatLng getPosition() {
        return pixel == null ? map.getCameraPosition().target : map.getProjection().fromScreenLocation(pixel);
    }

    public void setAnimation(Animation animation) {
    }

    public boolean startAnimation() {
        return true;
    }
}
