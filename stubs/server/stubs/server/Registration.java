// Stand-in for the merchant back end: registration of a merchant (SMS code, account, shop data for
// review), password recovery, binding a WeChat identity to a mobile, picture upload, the business
// categories and the entry (入驻) application of 美食/汽车 shops.
package stubs.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

final class Registration {

    private Registration() {
    }

    static void register(Router router, Store store) {
        // The answer carries the code's smsToken, never the code: it is checked where it is sent back.
        router.open("app/register/sendSmsCode", r -> sendCode(store, r));
        router.open("app/zsStaff/forgetPassword/sendSmsCode", r -> sendCode(store, r));
        router.open("app/login/sendRequestSms", r -> sendCode(store, r));

        // Step two: a 超市 account (the password comes as its MD5 hex) without a shop yet.
        router.open("app/register/register", r -> {
            String mobile = r.param("mobile");
            if (!codeOk(store, mobile, r.param("code"))) {
                return Json.fail("400", "验证码错误");
            }
            if (StartPath.byMobile(store, mobile, "超市") != null) {
                return Json.fail("210", "该用户已注册");
            }
            store.insert("users", Json.obj("kind", "超市", "userName", mobile, "username", mobile, "mobile", mobile,
                    "passwordMd5", r.param("password"), "shopId", "", "isAdmin", "1"));
            return Json.ok(JsonNull.INSTANCE);
        });

        // Step three: the shop goes to review (shopStatus 0); a reviewer sets 3 (accepted) or 5
        // (rejected, with shopAuditLogVo); changed data goes back to review.
        router.open("app/merchantRegistThird/registShop", r -> {
            JsonObject user = StartPath.byMobile(store, r.param("userName"), "超市");
            if (user == null) {
                return Json.fail("404", "用户不存在");
            }
            JsonObject shop = store.insert("shops", shopData(r, Json.obj("userId", Json.str(user, "id"),
                    "typeName", "超市", "shopStatus", "0", "isSub", "0")));
            user.addProperty("shopId", Json.str(shop, "id"));
            return Json.ok(JsonNull.INSTANCE);
        });
        router.secured("app/merchantRegistThird/modifyShopInfo", r -> {
            JsonObject shop = store.byId("shops", Json.str(StartPath.sessionUser(store, r), "shopId"));
            if (shop == null) {
                return Json.fail("404", "店铺不存在");
            }
            shopData(r, shop).addProperty("shopStatus", "0");
            shop.remove("shopAuditLogVo");
            return Json.ok(JsonNull.INSTANCE);
        });

        // Recovery: the code sent to the mobile sets a new password (MD5 hex; as typed from the
        // 中商员工 screens, which name it pwdStr and the mobile phone) on its accounts.
        router.open("app/zsStaff/resetPassword/resetPassword", r -> {
            String mobile = r.param("mobile", "phone");
            if (store.where("users", "mobile", mobile).isEmpty()) {
                return Json.fail("404", "用户不存在");
            }
            if (!codeOk(store, mobile, r.param("code"))) {
                return Json.fail("400", "验证码错误");
            }
            for (JsonObject user : store.where("users", "mobile", mobile)) {
                if (r.param("pwdStr") != null) {
                    user.addProperty("password", r.param("pwdStr"));
                    continue;
                }
                user.remove("password");
                user.addProperty("passwordMd5", r.param("password"));
            }
            return Json.ok(JsonNull.INSTANCE);
        });

        // WeChat: the code sent to the mobile binds the identity to the app user of that mobile
        // (the identity's own record takes the mobile if there is none) and logs in; the answer is the token JSON of app/auth/login.
        router.open("app/login/token", r -> {
            String mobile = r.param("mobile");
            if (!codeOk(store, mobile, r.param("code"))) {
                return Json.obj("code", "400", "message", "验证码错误");
            }
            JsonObject wechat = store.find("users", "openId", r.param("openId"));
            JsonObject user = StartPath.byMobile(store, mobile, "", "美食", "汽车");
            if (user == null) {
                user = wechat != null ? wechat : store.insert("users", Json.obj("kind", "", "userType", "1", "shopId", ""));
                user.addProperty("mobile", mobile);
                user.addProperty("userName", mobile);
            } else if (wechat != null && wechat != user && Json.str(wechat, "mobile") == null) {
                store.delete("users", Json.str(wechat, "id"));
            }
            StartPath.copyParams(r, user, "openId", "unionId");
            String token = StartPath.randomToken();
            store.insert("sessions", Json.obj("token", token, "userId", Json.str(user, "id")));
            return Json.obj("access_token", token, "token_type", "bearer", "expires_in", 43199,
                    "scope", "app", "userId", Json.str(user, "id"));
        });

        // A picture: kept as a record; the answer names where it stands.
        router.open("app/img/upload", r -> {
            JsonObject image = store.insert("images", Json.obj("userName", r.param("userName")));
            String url = r.base + "/img/" + Json.str(image, "id") + ".jpg";
            image.addProperty("picUrl", url);
            return Json.ok(Json.obj("id", Json.str(image, "id"), "picUrl", url, "smallPicUrl", url));
        });

        // Entry of a 美食/汽车 shop: the application waits for review (status 0; 1 passed, 2 refused).
        router.open("app/businessCategory/businessCategoryList", r -> Json.ok(Json.array(store.all("businessCategories"))));
        router.secured("app/shopEnter/add", r -> {
            store.insert("shopEnters", shopData(r, Json.obj("userId", Json.str(r.session, "userId"), "status", "0")));
            return Json.ok(JsonNull.INSTANCE);
        });
    }

    static JsonObject sendCode(Store store, Req r) {
        String mobile = r.param("mobile", "phoneStr", "phone");
        if (mobile == null) {
            return Json.fail("400", "手机号不能为空");
        }
        JsonObject sms = store.insert("smsCodes", Json.obj("mobile", mobile, "code", StartPath.randomDigits(6),
                "type", r.param("type"), "smsToken", StartPath.randomToken(), "used", false));
        return Json.ok(Json.str(sms, "smsToken"));
    }

    /** The latest unused code sent to mobile equals code; it is then used up. */
    static boolean codeOk(Store store, String mobile, String code) {
        JsonObject sms = StartPath.liveSms(store, mobile);
        if (sms == null || !Json.str(sms, "code").equals(code)) {
            return false;
        }
        sms.addProperty("used", true);
        return true;
    }

    /** The posted fields copied onto target (ids and the account name aside). */
    private static JsonObject shopData(Req r, JsonObject target) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("userId") && !e.getKey().equals("shopId")) {
                target.addProperty(e.getKey(), e.getValue());
            }
        }
        return target;
    }
}
