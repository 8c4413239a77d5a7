/*
 * One activity entry for a multi-type list: a name, a time span, rules, a description, a sign-up
 * count, an id, a link, a main picture and an add marker.
 */
package io.dcloud.H53DA2BA2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class XQFreshItem implements Serializable, MultiItemEntity {

    /**
     * Primitive int, so an absent count reads as 0.
     */
    private int applySignNum;
    private String actName;
    private String startTime;
    private String endTime;
    private String applyRules;
    private String actDesc;
    private String id;
    private String actUrl;
    private String isAdd;
    private String mainPic;

    public String getActName() {
        return actName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getApplyRules() {
        return applyRules;
    }

    public String getActDesc() {
        return actDesc;
    }

    public int getApplySignNum() {
        return applySignNum;
    }

    public String getId() {
        return id;
    }

    public String getActUrl() {
        return actUrl;
    }

    public String getIsAdd() {
        return isAdd;
    }

    /**
     * The only setter, so isAdd is the one field callers can change once the item exists.
     */
    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    public String getMainPic() {
        return mainPic;
    }

    /** The home list's activity row (NewHomeMultipleItemQuickAdapter type 1). */
    @Override
    public int getItemType() {
        // A constant, so every item takes the same row type whatever its fields hold.
        return 1;
    }
}
