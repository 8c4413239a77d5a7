// Stand-in for the merchant back end: the start path (version file, SMS codes, login, the user,
// shop and staff look-ups WelcomActivity and LoginActivity make).
package stubs.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

final class StartPath {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Kinds whose shops belong to the app users of findUserByMobile ("" = no shop yet). */
    private static final String[] APP_KINDS = {"", "美食", "汽车"};

    private StartPath() {
    }

    static void register(Router router, Store store) {
        router.open("version.txt", r -> {
            List<JsonObject> versions = store.all("appVersion");
            return versions.isEmpty() ? Json.fail("404", "没有版本信息") : versions.get(versions.size() - 1);
        });

        // SMS codes: made here, kept per mobile, read back by tests through stub/sms.
        router.open("app/auth/sendForShopAppRegister", r -> {
            String mobile = r.param("shopMobile", "mobile");
            if (mobile == null) {
                return Json.fail("400", "手机号不能为空");
            }
            JsonObject sms = store.insert("smsCodes", Json.obj("mobile", mobile, "code", randomDigits(6),
                    "type", r.param("type"), "smsToken", randomToken(), "used", false));
            return Json.ok(Json.str(sms, "smsToken"));
        });
        router.open("app/auth/isVerifyForShopApp", r -> {
            JsonObject sms = liveSms(store, r.param("shopMobile", "mobile"));
            String code = r.param("smsContent", "code");
            return sms != null && Json.str(sms, "code").equals(code)
                    ? Json.ok(Json.str(sms, "smsToken")) : Json.fail("400", "验证码错误");
        });
        router.open("stub/sms", r -> {
            JsonObject sms = liveSms(store, r.param("mobile"));
            return sms == null ? Json.fail("404", "没有验证码") : Json.obj("mobile", Json.str(sms, "mobile"), "code", Json.str(sms, "code"));
        });

        // Login: the answer is the token JSON TokenBean reads, or code + message.
        router.open("app/auth/login", r -> {
            JsonObject user = account(store, r.param("userName", "username"));
            String credential = r.param("password");
            if (user == null || credential == null || !credentialOk(store, user, credential, r.param("authType"), r)) {
                return Json.obj("code", "400", "message", "用户名或密码错误");
            }
            String token = randomToken();
            store.insert("sessions", Json.obj("token", token, "userId", Json.str(user, "id")));
            return Json.obj("access_token", token, "token_type", "bearer", "expires_in", 43199,
                    "scope", "app", "userId", Json.str(user, "id"));
        });

        // The app user of 美食/汽车 shops, by mobile or WeChat ids; registration adds one.
        router.open("app/auth/findUserByMobile", r -> Json.ok(publicUser(
                byMobile(store, r.param("mobile"), APP_KINDS))));
        // A WeChat identity seen for the first time is kept as an app user with no mobile yet.
        router.open("app/auth/findByOpIdAndUnId", r -> {
            String unionId = r.param("unionId");
            JsonObject user = unionId == null ? null : store.find("users", "unionId", unionId);
            user = user != null ? user : store.find("users", "openId", r.param("openId"));
            if (user == null && r.param("openId") != null) {
                user = store.insert("users", Json.obj("kind", "", "userType", "1", "shopId", "", "sourceType", "3"));
                copyParams(r, user, "openId", "unionId");
            }
            return Json.ok(publicUser(user));
        });
        router.open("app/auth/addShopAppUser", r -> {
            String mobile = r.param("mobile");
            if (mobile == null) {
                return Json.fail("400", "手机号不能为空");
            }
            JsonObject user = byMobile(store, mobile, APP_KINDS);
            if (user == null) {
                user = store.insert("users", Json.obj("kind", "", "mobile", mobile, "userName", mobile,
                        "userType", "1", "shopId", "", "sourceType", r.param("sourceType")));
                copyParams(r, user, "openId", "unionId", "nickName", "iconUrl", "sex");
            }
            return Json.ok(publicUser(user));
        });
        router.open("app/user/updateByMobile", r -> {
            String mobile = r.param("mobile");
            JsonObject user = byMobile(store, mobile, APP_KINDS);
            if (user == null) {
                return Json.fail("404", "用户不存在");
            }
            copyParams(r, user, "password", "nickName", "iconUrl", "sex", "openId", "unionId", "realName");
            return Json.ok(publicUser(user));
        });

        // The shop of a user, and its entry (入驻) application.
        router.secured("app/shop/get", r -> Json.ok(withCategories(store, store.byId("shops", r.rest.isEmpty() ? r.param("shopId") : r.rest))));
        router.secured("app/shopEnter/searchByUserId", r -> {
            List<JsonObject> entries = store.where("shopEnters", "userId", r.param("userId"));
            return Json.ok(entries.isEmpty() ? JsonNull.INSTANCE : entries.get(entries.size() - 1));
        });

        // 超市: the user by mobile (answered bare, as MarketUserInfo reads it), then the shop of
        // the logged-in user (MarketShopInfo names the shop's id shopId).
        router.secured("app/market/user/getByMobile", r -> {
            JsonObject user = publicUser(byMobile(store, r.param("mobile"), "超市"));
            return user == null ? Json.fail("404", "用户不存在") : user;
        });
        router.secured("app/market/shop/getByUser", r -> {
            JsonObject shop = Json.without(store.byId("shops", Json.str(sessionUser(store, r), "shopId")));
            if (shop != null) {
                shop.addProperty("shopId", Json.str(shop, "id"));
            }
            return Json.ok(shop);
        });
        // 化妆品: the distributor user with its shop name, bare (CosmeticsUserInfoRs: no code = success).
        router.secured("app/branchUser/getByMobile", r -> {
            JsonObject user = withShop(store, publicUser(byMobile(store, r.param("mobile"), "化妆品")));
            return user == null ? Json.fail("404", "用户不存在") : user;
        });
        // 中商员工: the staff record (workState TG/BH/SH) by mobile, open before login; the
        // staff's shop after it.
        router.open("app/employee/getByMobile", r -> {
            JsonObject user = publicUser(byMobile(store, r.param("mobile"), "中商员工"));
            return user == null ? Json.fail("404", "员工不存在") : Json.ok(user);
        });
        router.secured("app/zs/staff/getByMobile", r -> {
            JsonObject user = withShop(store, publicUser(byMobile(store, r.param("mobile"), "中商员工")));
            return user == null ? Json.fail("404", "员工不存在") : Json.ok(user);
        });
    }

    /** The first user with that mobile whose kind is one of kinds ("" for none yet). */
    static JsonObject byMobile(Store store, String mobile, String... kinds) {
        for (JsonObject u : store.where("users", "mobile", mobile)) {
            if (Arrays.asList(kinds).contains(Json.str(u, "kind", ""))) {
                return u;
            }
        }
        return null;
    }

    /**
     * The user named by the account AppXQManage.getAccountName makes, "<userName or mobile>@<kind>":
     * 美食 and 汽车 (and users with no shop yet) share one set of app users.
     */
    static JsonObject account(Store store, String account) {
        if (account == null) {
            return null;
        }
        int at = account.lastIndexOf('@');
        String name = at < 0 ? account : account.substring(0, at);
        String kind = at < 0 ? "" : account.substring(at + 1);
        List<String> kinds = Arrays.asList(APP_KINDS).contains(kind) ? Arrays.asList(APP_KINDS) : Arrays.asList(kind);
        for (JsonObject u : store.all("users")) {
            if ((name.equals(Json.str(u, "userName")) || name.equals(Json.str(u, "mobile")))
                    && kinds.contains(Json.str(u, "kind", ""))) {
                return u;
            }
        }
        return null;
    }

    /**
     * Checks the credential the way authType (AppXQManage.AUTH_TYPE) names it: "credential" the
     * password as typed (against passwordMd5 where only that is kept; for an app user without one
     * yet, which an SMS login has just added, the code sent to its mobile), "password" its MD5 hex (EncryptUtils.encrypt; kept as passwordMd5 where
     * the app posted only that), "sms" the latest code sent
     * to the user's mobile (or, for the app's auto login, a live session of the same user sent in
     * the Authorization header), "wechat" the user's openId.
     */
    static boolean credentialOk(Store store, JsonObject user, String credential, String authType, Req r)
            throws Exception {
        String password = Json.str(user, "password");
        switch (String.valueOf(authType)) {
            case "credential":
                return password != null ? credential.equals(password) : Json.str(user, "passwordMd5") != null
                        ? md5(credential).equals(Json.str(user, "passwordMd5")) : credentialOk(store, user, credential, "sms", r);
            case "password":
                return password != null ? credential.equals(md5(password)) : credential.equals(Json.str(user, "passwordMd5"));
            case "wechat":
                return credential.equals(Json.str(user, "openId"));
            case "sms":
                JsonObject sms = liveSms(store, Json.str(user, "mobile"));
                if (sms != null && credential.equals(Json.str(sms, "code"))) {
                    sms.addProperty("used", true);
                    return true;
                }
                return r.session != null && Json.str(user, "id").equals(Json.str(r.session, "userId"));
            default:
                return false;
        }
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static JsonObject liveSms(Store store, String mobile) {
        List<JsonObject> codes = store.where("smsCodes", o -> mobile != null && mobile.equals(Json.str(o, "mobile"))
                && !o.get("used").getAsBoolean());
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    static JsonObject sessionUser(Store store, Req r) {
        return store.byId("users", Json.str(r.session, "userId"));
    }

    static JsonObject publicUser(JsonObject user) {
        return Json.without(user, "password");
    }

    /** The user with the name and scope of its shop added. */
    static JsonObject withShop(Store store, JsonObject user) {
        JsonObject shop = user == null ? null : store.byId("shops", Json.str(user, "shopId"));
        if (shop != null) {
            user.addProperty("shopName", Json.str(shop, "shopName"));
            user.addProperty("businessScope", Json.str(shop, "businessScope"));
        }
        return user;
    }

    static void copyParams(Req r, JsonObject target, String... keys) {
        for (String k : keys) {
            if (r.param(k) != null) {
                target.addProperty(k, r.param(k));
            }
        }
    }

    static String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(RANDOM.nextInt(10));
        }
        return b.toString();
    }

    static String randomToken() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    /** A copy of the shop with the business categories of its shopCate ("parentId-childId" pairs joined by "|") as shopCategories. */
    private static JsonObject withCategories(Store store, JsonObject shop) {
        if (shop == null) {
            return null;
        }
        JsonObject copy = shop.deepCopy();
        com.google.gson.JsonArray categories = new com.google.gson.JsonArray();
        for (String pair : Json.str(shop, "shopCate", "").split("\\|")) {
            JsonObject parent = store.byId("businessCategories", pair.split("-")[0]);
            for (com.google.gson.JsonElement child : parent == null ? new com.google.gson.JsonArray() : parent.getAsJsonArray("children")) {
                if (pair.endsWith("-" + Json.str(child.getAsJsonObject(), "id"))) {
                    categories.add(child);
                }
            }
        }
        copy.add("shopCategories", categories);
        return copy;
    }
}
