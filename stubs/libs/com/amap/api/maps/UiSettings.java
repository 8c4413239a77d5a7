// Stand-in for the AMap 3D map SDK's UiSettings (the map is not to be had here: a device and a server).
// The stand-in map draws no controls, so the settings are not kept.
package com.amap.api.maps;

public class UiSettings {
    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
