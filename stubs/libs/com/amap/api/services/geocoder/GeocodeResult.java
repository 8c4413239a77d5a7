// Stand-in for the AMap search SDK's GeocodeResult (the AMap services are not to be had: a device and a
// server). Forward geocoding is never asked for here, so it holds nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
