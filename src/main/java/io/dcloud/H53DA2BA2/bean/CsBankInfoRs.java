/*
 * Bank and identity record: account number, card name, holder name, mobile, sex, ID card number
 * and front and back ID pictures, plus id, userId and tryId. Most fields have both a getter and a
 * setter, so one instance can be filled field by field and read back. The exceptions are noted on
 * the fields below.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class CsBankInfoRs extends RSBase<CsBankInfoRs> {

    private String accountNo;
    private String cardName;
    private String mobile;
    private String name;
    /**
     * sex has a getter but no setter, so it cannot be changed through this class's methods.
     */
    private String sex;
    private String idCard;
    private String id;
    /**
     * The two picture fields are plain strings set and read like the text fields; nothing here
     * loads or checks them.
     */
    private String idCardBackPic;
    private String idCardMainPic;
    /**
     * userId and tryId are write-only: they can be set through setters, but no method here reads
     * them back.
     */
    private String userId;
    private String tryId;

    public String getAccountNo() {
        return accountNo;
    }

    public String getCardName() {
        return cardName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getId() {
        return id;
    }

    public String getIdCardBackPic() {
        return idCardBackPic;
    }

    public String getIdCardMainPic() {
        return idCardMainPic;
    }

    /**
     * Setters only assign the field; there is no validation or trimming of account, card or ID
     * values.
     */
    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCardBackPic(String idCardBackPic) {
        this.idCardBackPic = idCardBackPic;
    }

    public void setIdCardMainPic(String idCardMainPic) {
        this.idCardMainPic = idCardMainPic;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTryId(String tryId) {
        this.tryId = tryId;
    }
}
