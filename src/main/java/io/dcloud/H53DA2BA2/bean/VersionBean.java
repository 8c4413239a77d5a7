/*
 * Read-only version record: a version string, a download link, a forced-update flag and an edit
 * marker.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {

    private String version;
    private String apkUrl;
    /**
     * A primitive boolean, so an absent value reads as false.
     */
    private boolean forcedUpdate;
    private String isAppEdit;

    public String getVersion() {
        return version;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public String getIsAppEdit() {
        return isAppEdit;
    }
}
