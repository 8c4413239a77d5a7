/*
 * Serializable contact address: province, city, county, a detail line, name, mobile and
 * coordinates, all strings read through getters.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class UserAddressVoBean implements Serializable {

    private String dictProvince;
    private String dictCity;
    private String dictCounty;
    private String detailAddress;
    private String chatName;
    private String mobile;
    /**
     * Coordinates are strings, so map or distance code must parse them, and null or non-numeric
     * text makes that parsing throw. The latitude field is spelled latitud, with getLatitud to
     * match.
     */
    private String longitude;
    private String latitud;

    public String getDictProvince() {
        return dictProvince;
    }

    public String getDictCity() {
        return dictCity;
    }

    public String getDictCounty() {
        return dictCounty;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getChatName() {
        return chatName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitud() {
        return latitud;
    }
}
