// Stand-in for the AMap search SDK's RegeocodeAddress (the AMap services are not to be had: a device and a
// server): the address of a point of interest, formatted as province, city, district and street run together.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

public class RegeocodeAddress {
    private final PoiItem poi;

    RegeocodeAddress(PoiItem poi) {
        this.poi = poi;
    }

    public String getFormatAddress() {
        return poi.getProvinceName() + poi.getCityName() + poi.getAdName() + poi.getSnippet();
    }

    public String getProvince() {
        return poi.getProvinceName();
    }

    public String getCity() {
        return poi.getCityName();
    }

    public String getDistrict() {
        return poi.getAdName();
    }
}
