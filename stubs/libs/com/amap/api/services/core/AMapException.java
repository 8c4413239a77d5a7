// Stand-in for the AMap search SDK's AMapException (the AMap services are not to be had: a device and a server).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
