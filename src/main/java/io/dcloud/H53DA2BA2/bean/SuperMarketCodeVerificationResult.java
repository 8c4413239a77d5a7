/*
 * Holds one record of ticket, buyer, shop and order values, with four nested beans for shop
 * details, a delivery record, an order record and the order's line items. Every member is a
 * private field behind a getter and setter that read or write it directly, with no checks,
 * conversion or derived values. The objects carry whatever a caller or mapping layer puts into
 * them. Values such as shopId, userId, payAct and updateTime appear both at the top level and
 * inside nested beans, and nothing here keeps those copies equal.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

import java.io.Serializable;
import java.util.List;

/**
 * Extends RSBase parameterized with its own type and implements Serializable. No serialVersionUID
 * is declared, so Java computes one from the class shape. Adding, removing or retyping a field
 * changes that value, and instances written before the change then fail to deserialize with an
 * InvalidClassException.
 */
public class SuperMarketCodeVerificationResult extends RSBase<SuperMarketCodeVerificationResult> implements Serializable {

    /**
     * Kept as a plain String with no format check and null until set. Its accessors are
     * getVerifystr and setVerifystr, so any code that maps by JavaBeans property name sees the
     * property as verifystr exactly as written.
     */
    private String verifystr;
    /**
     * A separate int from userId below. The two are stored and returned independently and may
     * differ. Both default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int buyerUserId;
    private String buyerUserName;
    private MarketShopVoBean marketShopVo;
    private OrderDeliveryVoBean orderDeliveryVo;
    private OrderInfoVoBean orderInfoVo;
    /**
     * Typed as Object, so it accepts any value and callers get no compile-time shape. Code reading
     * it must check the runtime type with instanceof before casting, or a wrong cast throws
     * ClassCastException.
     */
    private Object userAddressVo;
    /**
     * Starts as null rather than an empty list, since no initializer or constructor creates one.
     * Code iterating it must handle null first, or the loop throws NullPointerException.
     */
    private List<OrderDetailListBean> orderDetailList;
    private String ticketCode;
    private String ticketInfo;
    private String orderDeliveryCode;
    /**
     * Plain int codes with no constants or range checks in this class. Any int is accepted, and an
     * unset field reads as 0, the same as an explicit 0.
     */
    private int ticketType;
    private int ticketStatus;
    private int shopId;
    private int userId;
    /**
     * Typed Object, while buyerUserName is a String. The two names are separate fields with no
     * link, so reading one never reflects a write to the other.
     */
    private Object userName;
    /**
     * Both times are kept as text. Nothing here parses or validates them, so date arithmetic or
     * ordering needs an explicit parse first. Comparing them as strings orders them by characters,
     * not by time.
     */
    private String updateTime;
    private String expireTime;
    /**
     * A primitive double that defaults to 0.0. A record whose amount was never set reads the same
     * as one that holds zero.
     */
    private double payAct;
    private int skuNum;
    /**
     * Only the number is stored, with no unit in the code. Like the other primitives it defaults
     * to 0.0 when never set.
     */
    private double totalWeight;

    /**
     * Returns only this top-level userId. The nested OrderDeliveryVoBean and OrderInfoVoBean each
     * hold their own userId, which this getter never consults.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(String ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public String getOrderDeliveryCode() {
        return orderDeliveryCode;
    }

    public void setOrderDeliveryCode(String orderDeliveryCode) {
        this.orderDeliveryCode = orderDeliveryCode;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public int getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(int ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getBuyerUserName() {
        return buyerUserName;
    }

    public void setBuyerUserName(String buyerUserName) {
        this.buyerUserName = buyerUserName;
    }

    public int getBuyerUserId() {
        return buyerUserId;
    }

    public void setBuyerUserId(int buyerUserId) {
        this.buyerUserId = buyerUserId;
    }

    /**
     * Returns the raw Object as stored, so a caller wanting text must test its type first. For
     * example, String.valueOf on a null value yields the four-character text "null" rather than an
     * empty string.
     */
    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public double getPayAct() {
        return payAct;
    }

    public void setPayAct(double payAct) {
        this.payAct = payAct;
    }

    public int getSkuNum() {
        return skuNum;
    }

    public void setSkuNum(int skuNum) {
        this.skuNum = skuNum;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getVerifystr() {
        return verifystr;
    }

    public void setVerifystr(String verifystr) {
        this.verifystr = verifystr;
    }

    /**
     * Returns the nested shop bean as stored, which is null until setMarketShopVo is called.
     * Chained calls such as getMarketShopVo().getShopName() therefore throw NullPointerException
     * on a record without one.
     */
    public MarketShopVoBean getMarketShopVo() {
        return marketShopVo;
    }

    public void setMarketShopVo(MarketShopVoBean marketShopVo) {
        this.marketShopVo = marketShopVo;
    }

    public OrderDeliveryVoBean getOrderDeliveryVo() {
        return orderDeliveryVo;
    }

    public void setOrderDeliveryVo(OrderDeliveryVoBean orderDeliveryVo) {
        this.orderDeliveryVo = orderDeliveryVo;
    }

    public OrderInfoVoBean getOrderInfoVo() {
        return orderInfoVo;
    }

    public void setOrderInfoVo(OrderInfoVoBean orderInfoVo) {
        this.orderInfoVo = orderInfoVo;
    }

    public Object getUserAddressVo() {
        return userAddressVo;
    }

    public void setUserAddressVo(Object userAddressVo) {
        this.userAddressVo = userAddressVo;
    }

    /**
     * Returns the stored list reference itself, not a copy. Adding or removing elements through
     * the returned list changes this object's list directly.
     */
    public List<OrderDetailListBean> getOrderDetailList() {
        return orderDetailList;
    }

    /**
     * Stores the given reference as is. Later changes the caller makes to that same list show up
     * here, and passing null puts the field back to its unset state.
     */
    public void setOrderDetailList(List<OrderDetailListBean> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    /**
     * A static nested class, so it can be created without an outer instance and holds no reference
     * to one. It carries shop fields that overlap the outer shopId but is never synchronized with
     * it.
     */
    public static class MarketShopVoBean {

        private int shopId;
        private String shopName;
        private String shopMobile;
        private String shopTel;
        private String businessScope;
        /**
         * Coordinates are primitive doubles defaulting to 0.0. A shop whose coordinates were never
         * set reads as the point (0.0, 0.0), indistinguishable from a real value there.
         */
        private double longitude;
        private double latitude;
        private String shopAddr;
        /**
         * Opening bounds are kept as text with no parsing. Any check of whether a moment falls
         * between start and end must parse both strings first.
         */
        private String businessStartTime;
        private String businessEndTime;
        /**
         * An int despite the is-prefix, so callers compare it to a number rather than test it as a
         * boolean. The same holds for isFirstLogin and isDeleted below.
         */
        private int isAutomaticOrder;
        private String logoPic;
        private Object doorPic;
        private int shopStatus;
        private Object shopDesc;
        private String businessLicense;
        private String hygienicLicense;
        private Object otherServer;
        private int isFirstLogin;
        private String createTime;
        private String updateTime;
        private int isDeleted;
        private String createBy;
        private String updateBy;
        private String contactMen;
        private String contactPhone;
        private Object remark;
        private Object shopAuditLogVo;
        /**
         * These shipping fields are typed Object, while amounts elsewhere in this file use double.
         * Reading one as a number needs a runtime type check and a cast or parse.
         */
        private Object shipCompanyName;
        private Object startShipMoney;
        private Object shipMoney;
        private Object shopDeliveryTime;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopMobile() {
            return shopMobile;
        }

        public void setShopMobile(String shopMobile) {
            this.shopMobile = shopMobile;
        }

        public String getShopTel() {
            return shopTel;
        }

        public void setShopTel(String shopTel) {
            this.shopTel = shopTel;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(String businessScope) {
            this.businessScope = businessScope;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getShopAddr() {
            return shopAddr;
        }

        public void setShopAddr(String shopAddr) {
            this.shopAddr = shopAddr;
        }

        public String getBusinessStartTime() {
            return businessStartTime;
        }

        public void setBusinessStartTime(String businessStartTime) {
            this.businessStartTime = businessStartTime;
        }

        public String getBusinessEndTime() {
            return businessEndTime;
        }

        public void setBusinessEndTime(String businessEndTime) {
            this.businessEndTime = businessEndTime;
        }

        /**
         * The JavaBeans naming rule applied to getIsAutomaticOrder gives a property called
         * isAutomaticOrder, matching the field name. Renaming this getter or its setter changes
         * the property name that name-based mappers see.
         */
        public int getIsAutomaticOrder() {
            return isAutomaticOrder;
        }

        public void setIsAutomaticOrder(int isAutomaticOrder) {
            this.isAutomaticOrder = isAutomaticOrder;
        }

        public String getLogoPic() {
            return logoPic;
        }

        public void setLogoPic(String logoPic) {
            this.logoPic = logoPic;
        }

        public Object getDoorPic() {
            return doorPic;
        }

        public void setDoorPic(Object doorPic) {
            this.doorPic = doorPic;
        }

        public int getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(int shopStatus) {
            this.shopStatus = shopStatus;
        }

        public Object getShopDesc() {
            return shopDesc;
        }

        public void setShopDesc(Object shopDesc) {
            this.shopDesc = shopDesc;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        public String getHygienicLicense() {
            return hygienicLicense;
        }

        public void setHygienicLicense(String hygienicLicense) {
            this.hygienicLicense = hygienicLicense;
        }

        public Object getOtherServer() {
            return otherServer;
        }

        public void setOtherServer(Object otherServer) {
            this.otherServer = otherServer;
        }

        public int getIsFirstLogin() {
            return isFirstLogin;
        }

        public void setIsFirstLogin(int isFirstLogin) {
            this.isFirstLogin = isFirstLogin;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getContactMen() {
            return contactMen;
        }

        public void setContactMen(String contactMen) {
            this.contactMen = contactMen;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getShopAuditLogVo() {
            return shopAuditLogVo;
        }

        public void setShopAuditLogVo(Object shopAuditLogVo) {
            this.shopAuditLogVo = shopAuditLogVo;
        }

        public Object getShipCompanyName() {
            return shipCompanyName;
        }

        public void setShipCompanyName(Object shipCompanyName) {
            this.shipCompanyName = shipCompanyName;
        }

        public Object getStartShipMoney() {
            return startShipMoney;
        }

        public void setStartShipMoney(Object startShipMoney) {
            this.startShipMoney = startShipMoney;
        }

        public Object getShipMoney() {
            return shipMoney;
        }

        public void setShipMoney(Object shipMoney) {
            this.shipMoney = shipMoney;
        }

        public Object getShopDeliveryTime() {
            return shopDeliveryTime;
        }

        public void setShopDeliveryTime(Object shopDeliveryTime) {
            this.shopDeliveryTime = shopDeliveryTime;
        }
    }

    /**
     * Static nested bean for one delivery record. It duplicates orderCode, userId, shopId and
     * payAct from other parts of this file, and each copy is set and read on its own.
     */
    public static class OrderDeliveryVoBean {

        /**
         * This id belongs only to the delivery bean. It defaults to 0 and has no tie to the id
         * fields in OrderInfoVoBean or OrderDetailListBean.
         */
        private int id;
        private int userId;
        private int shopId;
        private Object userAddressId;
        private String orderCode;
        private String deliveryCode;
        /**
         * A separate field from the outer class's payAct. Setting one leaves the other unchanged,
         * so code that shows both must pick which to trust.
         */
        private double payAct;
        private double discountAmount;
        /**
         * Typed Object while discountAmount beside it is a double. Arithmetic mixing the two needs
         * a runtime type check or conversion of shipAmount first.
         */
        private Object shipAmount;
        private Object deliveryMan;
        private Object mobile;
        private Object deliveryDistance;
        private Object specialType;
        private Object deliveryInfoId;
        private String sendTime;
        private int sendType;
        private String prePhone;
        private Object consignee;
        private Object remark;
        private Object cancelReason;
        private Object cancelType;
        /**
         * Three independent int codes with no constants or validation here. Each defaults to 0,
         * and the class enforces no rule linking status, callStatus and payStatus.
         */
        private int status;
        private int callStatus;
        private int payStatus;
        private String updateTime;
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public Object getUserAddressId() {
            return userAddressId;
        }

        public void setUserAddressId(Object userAddressId) {
            this.userAddressId = userAddressId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getDeliveryCode() {
            return deliveryCode;
        }

        public void setDeliveryCode(String deliveryCode) {
            this.deliveryCode = deliveryCode;
        }

        public double getPayAct() {
            return payAct;
        }

        public void setPayAct(double payAct) {
            this.payAct = payAct;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public Object getShipAmount() {
            return shipAmount;
        }

        public void setShipAmount(Object shipAmount) {
            this.shipAmount = shipAmount;
        }

        public Object getDeliveryMan() {
            return deliveryMan;
        }

        public void setDeliveryMan(Object deliveryMan) {
            this.deliveryMan = deliveryMan;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getDeliveryDistance() {
            return deliveryDistance;
        }

        public void setDeliveryDistance(Object deliveryDistance) {
            this.deliveryDistance = deliveryDistance;
        }

        public Object getSpecialType() {
            return specialType;
        }

        public void setSpecialType(Object specialType) {
            this.specialType = specialType;
        }

        public Object getDeliveryInfoId() {
            return deliveryInfoId;
        }

        public void setDeliveryInfoId(Object deliveryInfoId) {
            this.deliveryInfoId = deliveryInfoId;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public int getSendType() {
            return sendType;
        }

        public void setSendType(int sendType) {
            this.sendType = sendType;
        }

        public String getPrePhone() {
            return prePhone;
        }

        public void setPrePhone(String prePhone) {
            this.prePhone = prePhone;
        }

        public Object getConsignee() {
            return consignee;
        }

        public void setConsignee(Object consignee) {
            this.consignee = consignee;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(Object cancelReason) {
            this.cancelReason = cancelReason;
        }

        public Object getCancelType() {
            return cancelType;
        }

        public void setCancelType(Object cancelType) {
            this.cancelType = cancelType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCallStatus() {
            return callStatus;
        }

        public void setCallStatus(int callStatus) {
            this.callStatus = callStatus;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * Static nested bean for one order record, with most fields typed Object. Only the id, codes,
     * user and shop ids, sendType, sendTime, skuAmount, status and the create and update times are
     * typed concretely.
     */
    public static class OrderInfoVoBean {

        private int id;
        private String orderCode;
        private int userId;
        private Object userName;
        private int shopId;
        private Object orderAddressId;
        private Object payType;
        private int sendType;
        private String sendTime;
        /**
         * skuAmount is a double defaulting to 0.0, while sendAmount and realAmount below are
         * Object. Totals that combine them must convert the Object values first.
         */
        private double skuAmount;
        private Object sendAmount;
        private Object realAmount;
        private Object qrcodeUrl;
        private Object parentOrderId;
        private Object isParent;
        private Object orderType;
        private Object marketPrice;
        private int status;
        private Object expiryDate;
        private String createTime;
        private Object paidTime;
        private String updateTime;
        private Object salepointId;
        private Object singleType;
        private Object itemTotal;
        private Object orderItemOuts;
        private Object shopName;
        private Object expressCode;
        private Object duiPrice;
        private Object noDuiPrice;
        private Object allPrice;
        private Object orderAddressVo;
        private Object deliveryFee;
        private Object salepointVo;
        private Object flagType;
        private Object actId;
        /**
         * Declared Object, so whatever value is stored arrives with no element type. Code that
         * iterates it must check its runtime type and cast element by element.
         */
        private Object orderInfoVos;
        private Object actOrderOut;
        private Object sourceType;
        private Object isDui;
        private Object createType;
        private Object isOrderInvoice;
        private Object isPayRefund;
        private Object accountAmount;
        private Object orderCouponVos;
        private Object allShopOrderPrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public Object getOrderAddressId() {
            return orderAddressId;
        }

        public void setOrderAddressId(Object orderAddressId) {
            this.orderAddressId = orderAddressId;
        }

        public Object getPayType() {
            return payType;
        }

        public void setPayType(Object payType) {
            this.payType = payType;
        }

        public int getSendType() {
            return sendType;
        }

        public void setSendType(int sendType) {
            this.sendType = sendType;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public double getSkuAmount() {
            return skuAmount;
        }

        public void setSkuAmount(double skuAmount) {
            this.skuAmount = skuAmount;
        }

        public Object getSendAmount() {
            return sendAmount;
        }

        public void setSendAmount(Object sendAmount) {
            this.sendAmount = sendAmount;
        }

        public Object getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(Object realAmount) {
            this.realAmount = realAmount;
        }

        public Object getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(Object qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public Object getParentOrderId() {
            return parentOrderId;
        }

        public void setParentOrderId(Object parentOrderId) {
            this.parentOrderId = parentOrderId;
        }

        public Object getIsParent() {
            return isParent;
        }

        public void setIsParent(Object isParent) {
            this.isParent = isParent;
        }

        public Object getOrderType() {
            return orderType;
        }

        public void setOrderType(Object orderType) {
            this.orderType = orderType;
        }

        public Object getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(Object marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(Object expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getPaidTime() {
            return paidTime;
        }

        public void setPaidTime(Object paidTime) {
            this.paidTime = paidTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getSalepointId() {
            return salepointId;
        }

        public void setSalepointId(Object salepointId) {
            this.salepointId = salepointId;
        }

        public Object getSingleType() {
            return singleType;
        }

        public void setSingleType(Object singleType) {
            this.singleType = singleType;
        }

        public Object getItemTotal() {
            return itemTotal;
        }

        public void setItemTotal(Object itemTotal) {
            this.itemTotal = itemTotal;
        }

        public Object getOrderItemOuts() {
            return orderItemOuts;
        }

        public void setOrderItemOuts(Object orderItemOuts) {
            this.orderItemOuts = orderItemOuts;
        }

        public Object getShopName() {
            return shopName;
        }

        public void setShopName(Object shopName) {
            this.shopName = shopName;
        }

        public Object getExpressCode() {
            return expressCode;
        }

        public void setExpressCode(Object expressCode) {
            this.expressCode = expressCode;
        }

        public Object getDuiPrice() {
            return duiPrice;
        }

        public void setDuiPrice(Object duiPrice) {
            this.duiPrice = duiPrice;
        }

        public Object getNoDuiPrice() {
            return noDuiPrice;
        }

        public void setNoDuiPrice(Object noDuiPrice) {
            this.noDuiPrice = noDuiPrice;
        }

        public Object getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(Object allPrice) {
            this.allPrice = allPrice;
        }

        public Object getOrderAddressVo() {
            return orderAddressVo;
        }

        public void setOrderAddressVo(Object orderAddressVo) {
            this.orderAddressVo = orderAddressVo;
        }

        public Object getDeliveryFee() {
            return deliveryFee;
        }

        public void setDeliveryFee(Object deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public Object getSalepointVo() {
            return salepointVo;
        }

        public void setSalepointVo(Object salepointVo) {
            this.salepointVo = salepointVo;
        }

        public Object getFlagType() {
            return flagType;
        }

        public void setFlagType(Object flagType) {
            this.flagType = flagType;
        }

        public Object getActId() {
            return actId;
        }

        public void setActId(Object actId) {
            this.actId = actId;
        }

        /**
         * Returns the stored Object unchanged. The getter adds no type, so callers expecting a
         * collection must check with instanceof before casting.
         */
        public Object getOrderInfoVos() {
            return orderInfoVos;
        }

        public void setOrderInfoVos(Object orderInfoVos) {
            this.orderInfoVos = orderInfoVos;
        }

        public Object getActOrderOut() {
            return actOrderOut;
        }

        public void setActOrderOut(Object actOrderOut) {
            this.actOrderOut = actOrderOut;
        }

        public Object getSourceType() {
            return sourceType;
        }

        public void setSourceType(Object sourceType) {
            this.sourceType = sourceType;
        }

        public Object getIsDui() {
            return isDui;
        }

        public void setIsDui(Object isDui) {
            this.isDui = isDui;
        }

        public Object getCreateType() {
            return createType;
        }

        public void setCreateType(Object createType) {
            this.createType = createType;
        }

        public Object getIsOrderInvoice() {
            return isOrderInvoice;
        }

        public void setIsOrderInvoice(Object isOrderInvoice) {
            this.isOrderInvoice = isOrderInvoice;
        }

        public Object getIsPayRefund() {
            return isPayRefund;
        }

        public void setIsPayRefund(Object isPayRefund) {
            this.isPayRefund = isPayRefund;
        }

        public Object getAccountAmount() {
            return accountAmount;
        }

        public void setAccountAmount(Object accountAmount) {
            this.accountAmount = accountAmount;
        }

        public Object getOrderCouponVos() {
            return orderCouponVos;
        }

        public void setOrderCouponVos(Object orderCouponVos) {
            this.orderCouponVos = orderCouponVos;
        }

        public Object getAllShopOrderPrice() {
            return allShopOrderPrice;
        }

        public void setAllShopOrderPrice(Object allShopOrderPrice) {
            this.allShopOrderPrice = allShopOrderPrice;
        }
    }

    /**
     * Static nested bean for one line item. The outer orderDetailList holds zero or more of these
     * in whatever order the list was given.
     */
    public static class OrderDetailListBean {

        private int id;
        /**
         * orderId and orderCode refer to an order by value only. Nothing in this file checks that
         * they equal OrderInfoVoBean.id or orderCode.
         */
        private int orderId;
        private String orderCode;
        private Object brandId;
        private Object categoryId;
        private int goodsSpuId;
        private int goodsSkuId;
        private int shopId;
        private String goodsSpec;
        private String goodsSkuName;
        private Object goodsName;
        private String goodsSkuPic;
        /**
         * A primitive int quantity defaulting to 0. The deliveryNum field below is typed Object
         * and is kept apart, so the two counts are never compared or reconciled.
         */
        private int goodsNum;
        /**
         * The price fields goodsSellPrice and goodsPrice are typed Object, so multiplying by
         * goodsNum needs a type check and a conversion to a number first.
         */
        private Object goodsSellPrice;
        private Object deliveryNum;
        private Object goodsPrice;
        /**
         * A per-item double defaulting to 0.0. The outer class and OrderDeliveryVoBean keep their
         * own amounts, and nothing here sums the item discounts into them.
         */
        private double discountAmount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public Object getBrandId() {
            return brandId;
        }

        public void setBrandId(Object brandId) {
            this.brandId = brandId;
        }

        public Object getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Object categoryId) {
            this.categoryId = categoryId;
        }

        public int getGoodsSpuId() {
            return goodsSpuId;
        }

        public void setGoodsSpuId(int goodsSpuId) {
            this.goodsSpuId = goodsSpuId;
        }

        public int getGoodsSkuId() {
            return goodsSkuId;
        }

        public void setGoodsSkuId(int goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getGoodsSpec() {
            return goodsSpec;
        }

        public void setGoodsSpec(String goodsSpec) {
            this.goodsSpec = goodsSpec;
        }

        public String getGoodsSkuName() {
            return goodsSkuName;
        }

        public void setGoodsSkuName(String goodsSkuName) {
            this.goodsSkuName = goodsSkuName;
        }

        public Object getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(Object goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsSkuPic() {
            return goodsSkuPic;
        }

        public void setGoodsSkuPic(String goodsSkuPic) {
            this.goodsSkuPic = goodsSkuPic;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public Object getGoodsSellPrice() {
            return goodsSellPrice;
        }

        public void setGoodsSellPrice(Object goodsSellPrice) {
            this.goodsSellPrice = goodsSellPrice;
        }

        public Object getDeliveryNum() {
            return deliveryNum;
        }

        public void setDeliveryNum(Object deliveryNum) {
            this.deliveryNum = deliveryNum;
        }

        public Object getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(Object goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        /**
         * Stores the value as given, including negative values or NaN, since no range check is
         * made. Callers that require a non-negative discount must check before calling.
         */
        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }
    }
}
