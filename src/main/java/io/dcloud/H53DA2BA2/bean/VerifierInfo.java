/*
 * Serializable record of one verifier: icon URL, nick name, user name, id and mobile.
 * VerifierListResult uses it as its list element type.
 */
package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;

public class VerifierInfo implements Serializable {

    private String iconUrl;
    private String nickName;
    private String userName;
    private String id;
    private String mobile;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }
}
