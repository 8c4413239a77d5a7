/*
 * Read-only staff record tying a person to a shop: shop id and name, record id, real name, branch
 * user id, work number and account type.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class ZsStaffShopInfo extends RSBase<ZsStaffShopInfo> {

    private String shopId;
    private String id;
    private String shopName;
    private String realName;
    private String branchUserId;
    private String workNumber;
    /**
     * accountType is a string, so compare it as text, since nothing here maps it to fixed values.
     */
    private String accountType;

    public String getShopId() {
        return shopId;
    }

    public String getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getRealName() {
        return realName;
    }

    public String getBranchUserId() {
        return branchUserId;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public String getAccountType() {
        return accountType;
    }
}
