/*
 * User account record with shop id and name, ids, names, user type, account type and branch user
 * id. It extends Base directly rather than a list or RSBase wrapper.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class CosmeticsUserInfoRs extends Base {

    private String shopId;
    private String id;
    private String username;
    private String realName;
    private String shopName;
    private String userType;
    private String accountType;
    private String branchUserId;

    public String getShopId() {
        return shopId;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getRealName() {
        return realName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * userType is the only field with a setter, so it alone can be changed after the object is
     * filled.
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBranchUserId() {
        return branchUserId;
    }
}
