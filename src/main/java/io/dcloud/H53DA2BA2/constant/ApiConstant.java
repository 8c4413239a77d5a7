package io.dcloud.H53DA2BA2.constant;

import io.dcloud.H53DA2BA2.libbasic.marager.ApiManager;

import java.io.File;

/**
 * Api接口地址
 */

public enum ApiConstant {
    //**********************************   第一步登陆    *******************************//
    用手机号登陆("app/auth/sendForShopAppRegister"),
    判断验证码是否正确("app/auth/isVerifyForShopApp"),
    登录认证("app/auth/login"),

    注册用户("app/auth/addShopAppUser"),
    查询用户信息("app/auth/findUserByMobile"),
    查询店铺信息("app/shop/get"),

    微信查询用户信息("app/auth/findByOpIdAndUnId"),
    微信注册用户("app/auth/addAppUser"),
    //**********************************   商家入驻    *******************************//
    商家入驻("app/shopEnter/add"),
    查询商家入驻信息("app/shopEnter/searchByUserId"),//根据账户获取商家信息
    //**********************************   更新用户信息    *******************************//
    更新用户基本信息("app/user/updateByMobile"),   //更新用户基本信息（用手机号更新，用户信息和密码）

    //**********************************   核销券码    *******************************//
    核销券码("app/hx/add"),    // 对用户的券码进行核销
    查询券信息("app/cp/getByCode"), //查询券信息

    //**********************************   首页   *******************************//
    查询商家营业额("app/so/totalAmount"),
    订单数量("app/so/soAllTotle"),
    商家核销卷票信息("app/hx/list"),

    //**********************************   我   的 ***********************************//
    我的订单("app/so/myorder"),     // 我的订单
    查我的商家订单("app/so/myorderForShop"), // 我的商家订单
    券的类型("app/hx/sotype"),

    //**********************************   营销   ***********************************//
    获取分店列表("app/shop/getByShopId"), // 获取品牌商的分店列表
    获取优惠券减面额列表("app/sku/list"),
    获取获取已经保存优惠券列表("app/pnr/selectByShopId"),  //得到优惠券列表
    添加优惠券("app/pnr/add"), // 添加优惠券
    删除优惠券("app/pnr/delete"), // 删除优惠券

    // 菜品列表 上架和下架
    砍菜上架和下架列表("app/sku/kjcList"), // 砍菜上架和下架列表
    砍菜上架和下架添加菜品("app/sku/add"),
    菜品上架和下架("app/sku/update"),

    限时秒杀上架和下架添加菜品("app/sku/qgcList"), // 上架和下架列表
    新增抢购券("app/sku/addSkuForQg"), // 限时抢购券

    判断生鲜活动是否参与("app/sku/isAdd"), // 是否已经参与了活动
    退出生鲜活动("app/sku/deleteSkuAllocation"), // 退出生鲜活动
    参与生鲜活动("app/sku/addSKuAllocation"),  // 参与生鲜活动
    享七生鲜活动列表("app/act/list"),

    //**********************************   组织人员   ***********************************//
    查询是否管理员("app/shopCashier/adminByShopId"),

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
    查询我的店铺二维码("app/shop/CreateCode"),

    //**********************************   财务管理   ***********************************//
    账户余额("app/account/balance"),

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
     * Resolves to a plain file under the base URL rather than an app endpoint.
     */
    应用更新("version.txt"),
    下载表格("app/so/soDetailExport"),


    //**********************************   微信支付   *******************************//
    微信支付("app/wxpay/payForShopApp"),

    //**********************************   发布视频和文章   *******************************//
    视频和文章列表("app/topic/myList"),
    上传单个视频("app/img/uploadMp4"),
    发布图文("app/topic/add"),
    删除发布文章或者视频("app/topic/delete"),
    视频或者文章评论列表("app/cmt/list"),

    /**
     * This semicolon ends the constant list; new entries go above it.
     */
    ;


    private String apiAuthorUrl;
    public String apiName;

    /**
     * The path is relative with no leading slash, because getAuthorUrl inserts the separator.
     */
    private ApiConstant(String apiName) {
        this.apiName = apiName;
    }

    /**
     * Builds base + separator + path, e.g. base + "/" + "app/auth/login" for 登录认证, since
     * File.separator is "/" on Android.
     */
    public String getAuthorUrl() {
        // Overwritten on every call, so the field only ever holds the last base URL read.
        apiAuthorUrl = getBaseURL();
        return apiAuthorUrl + File.separator + apiName;
    }

    public static String getBaseURL() {
        // Stays empty when VersionType matches none of the listed types, and the full URL then
        // becomes "/" + path.
        String baseUrl = "";
        // 根据版本类型选择域名
        if (ApiManager.VersionType == ApiManager.ReleaseVersionType.测试.type) {
            baseUrl = "http://203.0.113.10:9081";
        } else if (ApiManager.VersionType == ApiManager.ReleaseVersionType.develop.type) {
            baseUrl = "http://203.0.113.10:9081";
        } else if (ApiManager.VersionType == ApiManager.ReleaseVersionType.生产预发布.type) {
            baseUrl = "http://203.0.113.10:9081";
        } else if (ApiManager.VersionType == ApiManager.ReleaseVersionType.测试预发布.type) {
            baseUrl = "http://203.0.113.10:9081";
        } else if (ApiManager.VersionType == ApiManager.ReleaseVersionType.market.type) {
            baseUrl = "https://www.shop-api.example";
        }
        return baseUrl;
    }
}
