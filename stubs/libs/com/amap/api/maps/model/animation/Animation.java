// Stand-in for the AMap 3D map SDK's marker Animation (the map is not to be had here: a device and a server).
// Nothing is drawn, so the settings are not kept.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public class Animation {
    public void setInterpolator(Interpolator interpolator) {
    }

    public void setDuration(long duration) {
    }
}
