/*
 * Plain holder for a picked place's address parts, coordinates and zip, with getters, setters and
 * a one-line toString.
 */
package cn.jalvador.amap.model;

import java.io.Serializable;

/**
 * A picked place: "province/city/district" in address, the rest in detailed_address, and its
 * coordinates. Serializable because the picker hands it back as an Intent extra.
 */
public class LoacationInfo implements Serializable {
    private String address;
    private String detailed_address;
    /**
     * Latitude and longitude stay 0.0 until set, and toString prints them that way.
     */
    private double latitude;
    private double longitude;
    private String zip;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailed_address() {
        return detailed_address;
    }

    public void setDetailed_address(String detailed_address) {
        this.detailed_address = detailed_address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    @Override
    public String toString() {
        // For example, address "a", detailed "b" and the point 30.5, 114.3 give "a b
        // (30.5,114.3)". Unset strings print as null.
        return address + " " + detailed_address + " (" + latitude + "," + longitude + ")";
    }
}
