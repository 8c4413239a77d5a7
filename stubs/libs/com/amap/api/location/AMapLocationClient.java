// Stand-in for the AMap location SDK's AMapLocationClient (positioning is a device service, not to be had
// here). The device stands still: it reports the point set as "latitude,longitude" in the system property
// amap.location, else the first point of interest of pois.json, with the province and city of the nearest
// point of interest. Fixes come on the main looper, once or every interval as the option says.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiTable;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(fix());
            }
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation fix() {
        String setting = System.getProperty("amap.location");
        LatLonPoint point;
        if (setting != null && setting.contains(",")) {
            String[] parts = setting.split(",");
            point = new LatLonPoint(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } else {
            point = PoiTable.all().get(0).getLatLonPoint();
        }
        PoiItem nearest = PoiTable.nearest(point);
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(point.getLatitude());
        location.setLongitude(point.getLongitude());
        location.setProvince(nearest.getProvinceName());
        location.setCity(nearest.getCityName());
        return location;
    }
}
