/*
 * Maps each named server request to a path relative to the API host and builds full URLs from it.
 * Each constant stores its path in apiName. getAuthorUrl and its three aliases join the current
 * base URL, a separator and that path. getBaseURL picks the base on every call: a non-null
 * api.baseUrl system property wins, otherwise ApiManager.VersionType selects the host. Nothing is
 * cached between calls, so changing the property or the version type redirects every later
 * request. getIsMarketBaseURL reports whether the resolved base is the market host.
 */
package io.dcloud.H53DA2BA2.constant;

import io.dcloud.H53DA2BA2.libbasic.marager.ApiManager;

import java.io.File;

/**
 * Api接口地址
 */

public enum ApiConstant {
    //**********************************   第一步登陆    *******************************//
    用手机号登陆("app/auth/sendForShopAppRegister"),
    /**
     * Each string is a path relative to the base URL with no leading separator, because
     * getAuthorUrl inserts one between base and path. A leading slash here would double it.
     */
    判断验证码是否正确("app/auth/isVerifyForShopApp"),
    登录认证("app/auth/login"),

    /**
     * 查询店铺信息 moves to app/shop; the section banners are comments only and place no limit on which
     * path a constant may hold.
     */
    注册用户("app/auth/addShopAppUser"),
    查询用户信息("app/auth/findUserByMobile"),
    查询店铺信息("app/shop/get"),

    /**
     * These lookups span app/auth, app/market, app/branchUser, app/employee and app/zs. Each
     * resolves on its own, so moving a constant between banners changes nothing at runtime.
     */
    微信查询用户信息("app/auth/findByOpIdAndUnId"),
    微信注册用户("app/auth/addAppUser"),
    超市用户信息("app/market/user/getByMobile"),
    超市商户信息("app/market/shop/getByUser"),
    化妆品用户信息("app/branchUser/getByMobile"),
    中商员工信息("app/employee/getByMobile"),
    中商员工店铺信息("app/zs/staff/getByMobile"),
    //**********************************   商家入驻    *******************************//
    商家入驻("app/shopEnter/add"),
    查询商家入驻信息("app/shopEnter/searchByUserId"),//根据账户获取商家信息
    //**********************************   更新用户信息    *******************************//
    更新用户基本信息("app/user/updateByMobile"),   //更新用户基本信息（用手机号更新，用户信息和密码）

    //**********************************   核销券码    *******************************//
    核销券码("app/hx/add"),    // 对用户的券码进行核销
    /**
     * 查询券信息 uses app/cp, a different prefix from 核销券码's app/hx, so the two are separate requests
     * even though they are listed together.
     */
    查询券信息("app/cp/getByCode"), //查询券信息

    //**********************************   首页   *******************************//
    查询商家营业额("app/so/totalAmount"),
    /**
     * The app/so and app/hx prefixes recur in later sections, for instance in 我的订单 and 券的类型, so a
     * prefix does not belong to a single banner.
     */
    订单数量("app/so/soAllTotle"),
    商家核销卷票信息("app/hx/list"),

    //**********************************   我   的 ***********************************//
    我的订单("app/so/myorder"),     // 我的订单
    /**
     * This path differs from 我的订单 only by the ForShop suffix; the two strings must stay distinct,
     * or both constants would make the same request.
     */
    查我的商家订单("app/so/myorderForShop"), // 我的商家订单
    券的类型("app/hx/sotype"),

    //**********************************   营销   ***********************************//
    获取分店列表("app/shop/getByShopId"), // 获取品牌商的分店列表
    /**
     * This constant shares the app/sku prefix with the dish constants below, while the three
     * coupon constants that follow it use app/pnr.
     */
    获取优惠券减面额列表("app/sku/list"),
    获取获取已经保存优惠券列表("app/pnr/selectByShopId"),  //得到优惠券列表
    添加优惠券("app/pnr/add"), // 添加优惠券
    删除优惠券("app/pnr/delete"), // 删除优惠券

    // 菜品列表 上架和下架
    砍菜上架和下架列表("app/sku/kjcList"), // 砍菜上架和下架列表
    /**
     * Add and update requests go to app/sku/add and app/sku/update. Calling code refers to the
     * constant names, so editing one of these strings silently changes what that name requests.
     */
    砍菜上架和下架添加菜品("app/sku/add"),
    菜品上架和下架("app/sku/update"),

    /**
     * The name speaks of adding, but the path is a list request (qgcList), so go by the string
     * when deciding what a constant does.
     */
    限时秒杀上架和下架添加菜品("app/sku/qgcList"), // 上架和下架列表
    新增抢购券("app/sku/addSkuForQg"), // 限时抢购券

    /**
     * The four 生鲜活动 constants mix app/sku paths with app/act/list for the activity list.
     */
    判断生鲜活动是否参与("app/sku/isAdd"), // 是否已经参与了活动
    退出生鲜活动("app/sku/deleteSkuAllocation"), // 退出生鲜活动
    参与生鲜活动("app/sku/addSKuAllocation"),  // 参与生鲜活动
    享七生鲜活动列表("app/act/list"),

    //**********************************   组织人员   ***********************************//
    查询是否管理员("app/shopCashier/adminByShopId"),

    /**
     * Staff constants split between app/user for 核销员 and app/shopCashier for 收银员. 获取店铺图片 shares
     * app/shopTopPic with the picture constants in the settings section.
     */
    获取店铺图片("app/shopTopPic/selectPic"),
    获取核销员列表("app/user/listForShopId"),
    删除核销员("app/user/deleteHxUser"),

    删除收银员("app/shopCashier/delete"),
    添加核销员("app/user/addHxUser"),
    添加收银员("app/shopCashier/add"),

    //**********************************   推荐菜管理   ***********************************//
    查询推荐菜列表("app/sku/tsc"),
    删除推荐菜("app/sku/delete"),

    //**********************************   设置   ***********************************//
    添加店铺图片("app/shopTopPic/add"),
    删除店铺图片("app/shopTopPic/delete"),
    更新店铺信息("app/shop/update"), //更新店铺信息（轮播图，店铺介绍，等等）
    /**
     * getAuthorUrl copies apiName verbatim, so the capital C in CreateCode, like every other
     * letter, goes into the URL exactly as written.
     */
    查询我的店铺二维码("app/shop/CreateCode"),

    //**********************************   财务管理   ***********************************//
    账户余额("app/account/balance"),

    /**
     * Finance constants span app/tx, app/account, app/serviceAmount and app/hx; two of the
     * service-fee requests reuse the write-off prefix app/hx.
     */
    查询商家的缴费记录("app/tx/selectCashTime"),
    查询账户卡信息("app/account/getByUserId"),
    更新银行卡信息("app/account/update"),
    申请提现("app/tx/create"),

    商家是否有权限申请提现("app/tx/selectByShopId"),

    提现记录列表("app/tx/list"),
    查询用户交易流水("app/account/listTrading"),

    查询最后一次缴纳服务费("app/serviceAmount/selectByShopId"),
    查询需要缴纳服务费金额("app/hx/amount"),
    查询所有月份缴费记录("app/serviceAmount/allByShopId"),
    查询每年需缴纳服务费记录("app/hx/listAmountForM"),
    //**********************************   其他   *******************************//
    单个文件上传("app/img/upload"),
    /**
     * Unlike every other path in this enum, this one has no app/ prefix, so its URL is the base, a
     * separator and version.txt.
     */
    应用更新("version.txt"),
    /**
     * The export constants through zs财务导出数据 are ordinary paths, and their URLs are built the same
     * way as any other request's.
     */
    下载表格("app/so/soDetailExport"),
    汽车下载表格("app/hx/exportForCar"),
    导出商铺财务对账信息("app/market/exportReconciliation"),
    导出商铺账户明细信息("app/market/exportAccountDetails"),
    zs导出数据("app/zs/exportOrders"),
    zs财务导出数据("app/zs/exportFinance"),


    //**********************************   微信支付   *******************************//
    微信支付("app/wxpay/payForShopApp"),

    //**********************************   发布视频和文章   *******************************//
    视频和文章列表("app/topic/myList"),
    /**
     * Single, multiple and video uploads share app/img and differ only by the suffix upload,
     * uploads or uploadMp4, so each must be copied exactly.
     */
    上传单个视频("app/img/uploadMp4"),
    发布图文("app/topic/add"),
    删除发布文章或者视频("app/topic/delete"),
    视频或者文章评论列表("app/cmt/list"),

    //**********************************   各业务页面   *******************************//
    超市查询账户详情("app/market/accountDetails/accountDetails"),
    /**
     * From here on most paths take the form app/module/page/action. The name's leading word tracks
     * the module where there is one: 超市 to market, 化妆品 to cosmetics, 汽车 to car, 中商 to zs or
     * zsStaff.
     */
    超市发送("app/market/accountDetails/send"),
    化妆品查询业绩("app/cosmetics/achievement/achievements"),
    活动商品列表("app/actDetails/actGoodsList"),
    活动设置("app/actSettings/request"),
    超市添加分类("app/market/addClassify/addClassify"),
    添加优惠券提交数据("app/addCoupon/submitData"),
    汽车查询商品配置("app/car/addGoods/goodsConfig"),
    /**
     * Although it is listed among the car constants, 多文件上传 resolves to app/img/uploads, the
     * general upload family.
     */
    多文件上传("app/img/uploads"),
    汽车添加商品("app/car/addGoods/addGoods"),
    汽车上传图片("app/car/addGoods/uploadImages"),
    汽车发布商品("app/car/addGoods/publishGoods"),
    添加设置套餐("app/addSetMeal/addSetMeal"),
    中商详情("app/zs/afterSale/details"),
    化妆品查询订单数量("app/cosmetics/afterSales/ordersNum"),
    化妆品查询售后销售列表("app/cosmetics/afterSales/afterSaleList"),
    化妆品更新售后销售状态("app/cosmetics/afterSales/updateAfterSaleState"),
    化妆品确认收货("app/cosmetics/afterSales/confirmReceipt"),
    化妆品关闭预约("app/cosmetics/appointRecord/closeAppoint"),
    化妆品查询预约记录("app/cosmetics/appointRecord/appointRecords"),
    更新文章("app/articleList/updateArticle"),
    查询银行卡列表("app/bankCardList/bankCardList"),
    解绑银行卡("app/bankCardList/unbindBankCard"),
    查询营业分类列表("app/businessCategory/businessCategoryList"),
    查询营业数据("app/businessData/businessData"),
    汽车查询公告("app/car/home/notices"),
    汽车查询营业数据("app/car/home/businessData"),
    汽车查询优惠券详情("app/car/voucherCode/couponDetail"),
    汽车取消优惠券("app/car/voucherCode/cancelCoupon"),
    查询用户卡信息("app/changePassword/userCardInfo"),
    超市查询分类("app/market/classifiedManage/categories"),
    超市保存排序("app/market/classifiedManage/saveSort"),
    汽车商品("app/car/commodity/request"),
    汽车更新架状态("app/car/commodity/updateShelfStatus"),
    汽车设置置顶("app/car/commodity/setTop"),
    汽车查询商品列表("app/car/commodity/commodityList"),
    汽车修改架状态("app/car/commodity/changeShelfStatus"),
    汽车查询商品("app/car/commodity/commodities"),
    汽车修改状态("app/car/commodity/changeStatus"),
    化妆品查询订单列表("app/cosmetics/orderList/orderList"),
    化妆品提交快递信息("app/cosmetics/orderList/submitExpressInfo"),
    化妆品拒绝订单("app/cosmetics/orderList/rejectOrder"),
    化妆品接订单("app/cosmetics/orderList/acceptOrder"),
    化妆品查询银行信息("app/cosmetics/mine/bankInfo"),
    化妆品保存银行信息("app/cosmetics/mine/saveBankInfo"),
    查询优惠券详情("app/couponDetail/couponDetail"),
    补货库存("app/coupon/replenishStock"),
    更新优惠券状态("app/coupon/updateCouponStatus"),
    设置优惠券置顶("app/coupon/setCouponTop"),
    查询优惠券列表("app/coupon/couponList"),
    发送补货("app/coupon/sendReplenish"),
    优惠券发送("app/coupon/sendPutOn"),
    发送设置置顶("app/coupon/sendSetTop"),
    /**
     * The identifier mixes Chinese and an English word and is matched exactly, by references and
     * by valueOf, so renaming it means changing every reference with it.
     */
    优惠券fetchCoupons("app/coupon/fetchCoupons"),
    优惠券详情("app/coupon/details"),
    优惠券更新("app/coupon/update"),
    超市验证码("app/market/couponWriteOff/verifyCode"),
    超市核销("app/market/couponWriteOff/writeOff"),
    自定义查询超市发送("app/market/customQuery/send"),
    查询优惠详情("app/discountEdit/discountDetail"),
    更新优惠("app/discountEdit/updateDiscount"),
    优惠支付删除("app/discountPay/executeDelete"),
    优惠支付列表("app/discountPay/executeList"),
    超市移动二级分类("app/market/editClassify/moveSecondCategory"),
    超市删除二级分类("app/market/editClassify/deleteSecondCategory"),
    超市更新分类("app/market/editClassify/updateCategory"),
    超市添加二级分类("app/market/editClassify/addSecondCategory"),
    超市删除置顶分类("app/market/editClassify/deleteTopCategory"),
    /**
     * Enum identifiers must be unique, so longer names such as this one tell apart requests that
     * differ only by page segment from 化妆品查询银行信息.
     */
    编辑用户信息化妆品查询银行信息("app/cosmetics/editUserInfo/bankInfo"),
    编辑用户信息化妆品保存银行信息("app/cosmetics/editUserInfo/saveBankInfo"),
    查询支出详情("app/expenditureDetails/expenditureDetails"),
    发送验证码("app/forgetLoginPwd/sendVerifyCode"),
    重置登录密码("app/forgetLoginPwd/resetLoginPassword"),
    /**
     * 中商员工 constants use app/zsStaff, while plain 中商 constants use app/zs; the two prefixes are
     * different paths and must not be swapped.
     */
    中商员工发送短信码("app/zsStaff/forgetPassword/sendSmsCode"),
    中商员工检查手机("app/zsStaff/forgetPassword/checkPhone"),
    中商员工发送短信("app/zsStaff/forgetPassword/sendSms"),
    查询验证码("app/forgetPwd/verifyCode"),
    重置安全密码("app/forgetPwd/resetSecurityPwd"),
    超市详情("app/market/goodsEdit/executeDetails"),
    超市保存("app/market/goodsEdit/executeSave"),
    超市分类("app/market/goodsEdit/category"),
    商品编辑汽车查询商品配置("app/car/goodsEdit/goodsConfig"),
    商品编辑汽车更新架状态("app/car/goodsEdit/updateShelfState"),
    汽车保存商品("app/car/goodsEdit/saveGoods"),
    汽车查询商品详情("app/car/goodsEdit/goodsDetails"),
    商品编辑汽车上传图片("app/car/goodsEdit/uploadImgs"),
    汽车更新商品状态("app/car/goodsEdit/updateGoodsState"),
    汽车编辑商品("app/car/goodsEdit/editGoods"),
    中商员工商品("app/zsStaff/goods/request"),
    超市全部分类("app/market/goodsSale/allCategories"),
    商品销售超市分类("app/market/goodsSale/category"),
    超市更新商品Class("app/market/goodsSale/updateGoodsClass"),
    超市更新商品InventoryBean("app/market/goodsSale/updateGoodsInventoryBean"),
    超市更新商品状态("app/market/goodsSale/updateGoodsStatus"),
    超市下架Bean("app/market/goodsSale/lowerShelfBean"),
    超市商品列表("app/market/goodsSale/goodsList"),
    /**
     * These two sit under app/login, separate from the app/auth constants at the top of the enum.
     */
    发送短信("app/login/sendRequestSms"),
    登录令牌("app/login/token"),
    超市数据状态("app/market/lowerShelf/dataStatus"),
    超市数据Inventory("app/market/lowerShelf/dataInventory"),
    超市数据商品列表("app/market/lowerShelf/dataGoodsList"),
    超市绑定卡("app/market/addBankCard/bindCard"),
    超市解绑卡("app/market/bankCardList/unbindCard"),
    超市查询卡列表("app/market/bankCardList/cardList"),
    超市发送短信码("app/market/bindCard/sendSmsCode"),
    /**
     * Both this constant and 超市绑定卡 end in bindCard but differ in their page segment, bindCard
     * against addBankCard.
     */
    超市绑定卡超市绑定卡("app/market/bindCard/bindCard"),
    超市订单状态数量("app/market/home/orderStateNum"),
    超市公告("app/market/home/notice"),
    超市查询公告("app/market/home/notices"),
    超市银行卡("app/market/myWallet/bankCards"),
    超市服务费缴费("app/market/myWallet/serviceFeePayment"),
    超市余额("app/market/myWallet/balance"),
    超市查询订单列表("app/market/order/orderList"),
    超市取消超市订单("app/market/order/cancelMarketOrder"),
    超市接超市订单("app/market/order/acceptMarketOrder"),
    超市完成配送("app/market/order/finishDelivery"),
    超市超市保温餐盒("app/market/order/takeMarketWarmBox"),
    超市呼叫配送("app/market/order/callDelivery"),
    超市提现超市银行卡("app/market/putForward/bankCards"),
    超市提现("app/market/putForward/withdraw"),
    超市提现超市余额("app/market/putForward/balance"),
    超市查询超市缴费数据("app/market/writeOffRecord/marketPaymentData"),
    修改店铺信息("app/merchantRegistThird/modifyShopInfo"),
    注册店铺("app/merchantRegistThird/registShop"),
    用户卡信息("app/mine/userCardInfo"),
    手机号手机查询验证码("app/mobilePhone/verifyCode"),
    绑定银行卡("app/mobilePhone/bindBankCard"),
    修改密码("app/modifyPassword/modifyPassword"),
    超市核销记录("app/market/monthly/writeOffRecords"),
    月度查询超市发送("app/market/monthlyQuery/send"),
    中商员工团队合计("app/zsStaff/myTeam/teamTotal"),
    中商员工团队列表("app/zsStaff/myTeam/teamList"),
    查询银行卡("app/myWallet/bankCards"),
    支付服务费("app/myWallet/payServiceFee"),
    查询卡信息("app/myWallet/cardInfo"),
    新首页公告("app/newHome/notice"),
    活动列表("app/newHome/activityList"),
    营业数据("app/newHome/businessData"),
    一级分类("app/oneLevel/categories"),
    一级店铺专区分类("app/oneLevelShopZoom/categories"),
    查询订单详情("app/orderDetails/orderDetails"),
    中商查询订单详情("app/zs/orderDetails/orderDetails"),
    中商订单详情("app/zs/orderDetails/request"),
    中商员工订单详情("app/zsStaff/orderDetails/orderDetails"),
    化妆品查询订单详情("app/cosmetics/orderDetails/orderDetails"),
    化妆品查询物流("app/cosmetics/orderDetails/logistics"),
    /**
     * Both the app/market/orderList constants here and the app/market/order ones above cancel and
     * accept orders. They are separate endpoints, so choose the constant by its path.
     */
    超市订单("app/market/orderList/orders"),
    超市开通自动订单("app/market/orderList/openAutoOrder"),
    超市关闭自动订单("app/market/orderList/closeAutoOrder"),
    超市订单列表("app/market/orderList/orderList"),
    超市取消订单("app/market/orderList/cancelOrder"),
    超市接订单("app/market/orderList/acceptOrder"),
    超市更新保温("app/market/orderList/updateInsulation"),
    超市取消快递员("app/market/orderList/cancelCourierCall"),
    超市完成订单("app/market/orderList/finishOrder"),
    化妆品订单列表("app/cosmetics/order/orderList"),
    化妆品物流("app/cosmetics/order/logistics"),
    中商搜索订单("app/zs/orderSearch/searchOrders"),
    中商取消订单("app/zs/orderSearch/cancelOrder"),
    中商接订单("app/zs/orderSearch/acceptOrder"),
    中商呼叫快递员("app/zs/orderSearch/callCourier"),
    中商设置保温餐盒("app/zs/orderSearch/setInsulationBox"),
    中商取消快递员("app/zs/orderSearch/cancelCourierCall"),
    查询活动列表("app/participation/activityList"),
    查询生鲜列表("app/participation/freshList"),
    中商员工查询余额("app/zsStaff/app/balance"),
    提现查询银行卡列表("app/putForward/bankCardList"),
    查询余额("app/putForward/balance"),
    添加推荐菜品("app/recomDishes/addRecomDishes"),
    中商查询对账详情("app/zs/reconciliationDetails/reconcDetails"),
    超市账户详情("app/market/reconciliation/accountDetails"),
    超市查询账单日志("app/market/reconciliation/billsLog"),
    中商员工店铺列表("app/zsStaff/regist/shopList"),
    中商员工注册("app/zsStaff/regist/register"),
    中商员工验证码("app/zsStaff/regist/validateCode"),
    发送短信码("app/register/sendSmsCode"),
    注册注册("app/register/register"),
    中商员工重置密码("app/zsStaff/resetPassword/resetPassword"),
    中商员工收益详情("app/zsStaff/revenueDetail/request"),
    化妆品搜索订单("app/cosmetics/searchOrder/searchOrders"),
    搜索订单化妆品搜索订单("app/cosmetics/searchOrder/request"),
    查询按用户("app/securitySetting/byUserId"),
    查询按用户名称("app/securitySetting/byUserName"),
    查询按店铺("app/securitySetting/byShopId"),
    查询服务费用("app/serviceCharge/serviceCharges"),
    设置密码("app/settingLoginPsd/setPassword"),
    设置安全码("app/settingSecurityPwd/setSecurityCode"),
    店铺店员管理员("app/shopAssistant/administrator"),
    删除检查("app/shopAssistant/deleteCheck"),
    核销员列表("app/shopAssistant/verifierList"),
    添加检查("app/shopAssistant/addCheck"),
    店铺店员用户信息("app/shopAssistant/userInfo"),
    超市发送店铺信息("app/market/shopManage/sendRequestShopInfo"),
    超市发送保存店铺("app/market/shopManage/sendRequestSaveShop"),
    店铺专区("app/shopZone/shopZones"),
    化妆品修改记录("app/cosmetics/skinCareChangeTime/changeRecords"),
    化妆品提交修改时间("app/cosmetics/skinCareChangeTime/submitChangeTime"),
    化妆品护肤记录("app/cosmetics/skinCareRecord/skinCareRecords"),
    化妆品券信息("app/cosmetics/skinCareWriteOff/ticketInfo"),
    化妆品提交核销("app/cosmetics/skinCareWriteOff/submitWriteOff"),
    指定日期查询营业数据("app/specifiedDate/businessData"),
    超市添加商品超市查询分类("app/market/supermarketAddGoods/categories"),
    超市添加商品("app/market/supermarketAddGoods/addGoods"),
    超市更新Inventory("app/market/supermarketCommodity/updateInventory"),
    超市更新状态("app/market/supermarketCommodity/updateStatus"),
    超市搜索商品("app/market/supermarketCommodity/searchGoods"),
    超市查询商品列表("app/market/supermarket/goodsList"),
    化妆品验证码("app/cosmetics/sweepCodeWriteOff/verifyCode"),
    化妆品核销("app/cosmetics/sweepCodeWriteOff/writeOff"),
    化妆品券码验证("app/cosmetics/writeOff/verify"),
    化妆品券码核销("app/cosmetics/writeOff/writeOff"),
    查询分类列表("app/twoStage/categoryList"),
    查询商品详情("app/vipGoods/goodsDetails"),
    更新设置套餐("app/vipGoods/updateSetMeal"),
    会员设置套餐补货库存("app/vipSetMeal/replenishStock"),
    更新商品状态("app/vipSetMeal/updateGoodsStatus"),
    设置置顶("app/vipSetMeal/setTop"),
    查询会员商品列表("app/vipSetMeal/vipGoodsList"),
    会员设置套餐架状态("app/vipSetMeal/shelfStatus"),
    商品列表("app/vipSetMeal/goodsList"),
    添加会员商品列表("app/vipSetMeal/addVipGoodsList"),
    查询券码("app/voucher/voucherCode"),
    券核销("app/voucher/writeOff"),
    /**
     * The three app/voucher constants are the only ones under that prefix; app/car/voucherCode is
     * a different path.
     */
    查询Usage状态("app/voucher/usageState"),
    超市查询记录("app/market/withdrawCashes/records"),
    汽车验证("app/car/writeOff/verify"),
    汽车查询核销记录("app/car/writeOff/writeOffRecords"),
    汽车查询核销金额("app/car/writeOff/writeOffAmount"),
    汽车核销列表("app/car/writeOff/writeOffList"),
    汽车核销金额("app/car/writeOff/writeOffMoney"),
    汽车核销("app/car/writeOff/writeOff"),
    核销查询营业数据("app/writeOff/businessData"),
    查询券列表("app/writeOff/voucherList"),
    核销列表("app/writeOff/writeOffList"),
    中商查询账单("app/zs/customQuery/bills"),
    中商设置自动订单("app/zs/marketOrderList/setAutoOrderOn"),
    /**
     * Despite its name, this constant requests setAutoOrderOff, the counterpart of 中商设置自动订单's
     * setAutoOrderOn.
     */
    中商超市订单列表中商设置自动订单("app/zs/marketOrderList/setAutoOrderOff"),
    中商查询订单("app/zs/marketOrderList/orders"),
    中商超市订单列表中商取消订单("app/zs/marketOrderList/cancelOrder"),
    中商超市订单列表中商接订单("app/zs/marketOrderList/acceptOrder"),
    中商超市订单列表中商呼叫快递员("app/zs/marketOrderList/callCourier"),
    中商设置快递员检查("app/zs/marketOrderList/setCourierCheck"),
    中商超市订单列表中商取消快递员("app/zs/marketOrderList/cancelCourierCall"),
    超市查询订单状态数量("app/market/marketOrder/orderStateNum"),
    /**
     * The trailing 2 keeps this name and 超市核销2 distinct from the existing 超市查询商品列表 and 超市核销, which
     * hold other paths.
     */
    超市查询商品列表2("app/market/presenter/commodityList"),
    超市添加优惠("app/market/presenter/addDiscount"),
    超市核销2("app/market/presenter/writeOff"),
    超市券("app/market/presenter/inquireVoucher"),

    /**
     * This lone semicolon ends the constant list. New constants go above it, each followed by a
     * comma; Java numbers ordinals in declaration order, so an insertion shifts the ordinal of
     * every later constant.
     */
    ;


    /**
     * Holds the base URL last read by getAuthorUrl on this constant; every call overwrites it.
     */
    private String apiAuthorUrl;
    /**
     * The relative path given to the constructor. It is public and not final, so any code can read
     * or reassign it, and a reassignment changes every later URL built for that constant.
     */
    public String apiName;

    /**
     * Enum constructors are private whether or not the modifier is written, so no code outside the
     * constant list can create a constant.
     */
    private ApiConstant(String apiName) {
        this.apiName = apiName;
    }

    /**
     * Builds the URL on every call from a freshly read base, joined to apiName with
     * File.separator, the host's path separator, which is '/' on Unix-like systems. Example: with
     * api.baseUrl set and the constant 登录认证, the result is that property's value, the separator,
     * then app/auth/login.
     */
    public String getAuthorUrl() {
        apiAuthorUrl = getBaseURL();
        return apiAuthorUrl + File.separator + apiName;
    }

    /**
     * The version file and the other callers of this name use the same base URL as the API.
     */
    public String getDefaultAuthorUrl() {
        return getAuthorUrl();
    }

    /**
     * Same result as getAuthorUrl; no getter in this enum chooses a different base.
     */
    public String getApiAuthorUrl() {
        return getAuthorUrl();
    }

    /**
     * Also identical to getAuthorUrl: the market host is chosen in getBaseURL by version type or
     * override, not by which getter is called.
     */
    public String getApiMarketUrl() {
        return getAuthorUrl();
    }

    /**
     * Compares the resolved base, including any api.baseUrl override, with MARKET_BASE_URL using
     * exact string equality. It is true when VersionType is the market type and no override is
     * set, or when the override matches that string character for character; a trailing slash
     * makes it false.
     */
    public static boolean getIsMarketBaseURL() {
        return MARKET_BASE_URL.equals(getBaseURL());
    }

    /**
     * A compile-time constant, so the methods above can use it even though it is declared after
     * them. It serves both as the market base and as the value getIsMarketBaseURL tests against.
     */
    private static final String MARKET_BASE_URL = "https://www.shop-api.example";

    /**
     * Resolution order: a non-null api.baseUrl system property always wins, and only otherwise is
     * ApiManager.VersionType compared with the type of each ReleaseVersionType constant in turn.
     */
    public static String getBaseURL() {
        // The setting api.baseUrl (a system property) points the app at another server, such as
        // the stand-in server on this machine.
        if (System.getProperty("api.baseUrl") != null) {
            return System.getProperty("api.baseUrl");
        }
        // This value is returned unchanged when VersionType matches none of the five types checked
        // below.
        String baseUrl = "";
        // 根据版本类型选择域名
        if (ApiManager.VersionType == ApiManager.ReleaseVersionType.测试.type) {
            // All four non-market version types map to the same host, so switching among them
            // changes no URL; only the market type picks a different base.
            baseUrl = "http://203.0.113.10:9081";
        } else if (ApiManager.VersionType == ApiManager.ReleaseVersionType.develop.type) {
            baseUrl = "http://203.0.113.10:9081";
        } else if (ApiManager.VersionType == ApiManager.ReleaseVersionType.生产预发布.type) {
            baseUrl = "http://203.0.113.10:9081";
        } else if (ApiManager.VersionType == ApiManager.ReleaseVersionType.测试预发布.type) {
            baseUrl = "http://203.0.113.10:9081";
        } else if (ApiManager.VersionType == ApiManager.ReleaseVersionType.market.type) {
            // Using MARKET_BASE_URL here keeps this branch and getIsMarketBaseURL in step, since
            // editing the constant changes both.
            baseUrl = MARKET_BASE_URL;
        }
        return baseUrl;
    }
}
