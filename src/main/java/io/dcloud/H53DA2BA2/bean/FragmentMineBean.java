/*
 * Carries four descriptive strings (name, recName, headPortrait, type) together with three
 * commission amounts, all as text; it extends RSBase typed with itself and only stores and returns
 * values.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class FragmentMineBean extends RSBase<FragmentMineBean> {

    /**
     * The three commission amounts are independent text values; nothing here adds
     * alreadyWithdrawalCommission, canWithdrawalCommission and waitProfitCommission together or
     * keeps them non-negative. When shown, a null value needs replacing before concatenation,
     * since "" + null yields the text "null".
     */
    private String alreadyWithdrawalCommission;

    private String canWithdrawalCommission;

    private String headPortrait;

    private String name;

    private String recName;

    /**
     * type is text, so comparing it needs equals rather than ==.
     */
    private String type;

    private String waitProfitCommission;

    public String getAlreadyWithdrawalCommission() {
        return alreadyWithdrawalCommission;
    }

    public void setAlreadyWithdrawalCommission(String alreadyWithdrawalCommission) {
        this.alreadyWithdrawalCommission = alreadyWithdrawalCommission;
    }

    public String getCanWithdrawalCommission() {
        return canWithdrawalCommission;
    }

    public void setCanWithdrawalCommission(String canWithdrawalCommission) {
        this.canWithdrawalCommission = canWithdrawalCommission;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWaitProfitCommission() {
        return waitProfitCommission;
    }

    public void setWaitProfitCommission(String waitProfitCommission) {
        this.waitProfitCommission = waitProfitCommission;
    }

}
