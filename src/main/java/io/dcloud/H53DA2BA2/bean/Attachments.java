/*
 * Picture attachment pairing an id with a picture URL. Both fields are mutable through setters,
 * and the class is Serializable.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class Attachments implements Serializable {

    private String id;
    private String picUrl;

    public String getId() {
        return id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setId(String id) {
        this.id = id;
    }
}
