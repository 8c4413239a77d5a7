/*
 * Read-only user profile: type, shop id, id, nick name, user name and mobile, all strings.
 */
package io.dcloud.H53DA2BA2.bean;

import com.google.gson.annotations.SerializedName;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class UserInfoResult extends RSBase<UserInfoResult> {

    private String userType;
    private String shopId;
    private String id;
    private String nickName;
    /**
     * Gson reads either the userName key or the username key into this field, and writes it back
     * out as userName.
     */
    @SerializedName(value = "userName", alternate = "username")
    private String userName;
    private String mobile;

    public String getUserType() {
        return userType;
    }

    public String getShopId() {
        return shopId;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }
}
