// Stand-in for the merchant back end: the 中商员工 (ZS staff sales guide) screens: registration for
// review (shop list, SMS code), password recovery checks, the orders the staff member brought in
// (by status, searched, one in detail), commissions and the balance summed from them, and the team.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class ZsStaff {

    private static final String KIND = "中商员工";

    private ZsStaff() {
    }

    static void register(Router router, Store store) {
        // Registration: the 中商 shops to pick from (tryId = shop id), the code, then the staff
        // record waits for review (workState SH); a refused one (BH) sent again goes back to review.
        router.open("app/zsStaff/regist/shopList", r -> Json.ok(Json.array(store.where("shops",
                s -> "中商".equals(Json.str(s, "businessScope"))).stream()
                .map(s -> Json.obj("shopName", Json.str(s, "shopName"), "tryId", Json.str(s, "id")))
                .collect(java.util.stream.Collectors.toList()))));
        router.open("app/zsStaff/regist/validateCode", r -> Registration.sendCode(store, r));
        router.open("app/zsStaff/regist/register", r -> {
            String mobile = r.param("employeesName");
            if (!Registration.codeOk(store, mobile, r.param("code"))) {
                return Json.fail("400", "验证码错误");
            }
            if (store.byId("shops", r.param("tryId")) == null) {
                return Json.fail("400", "请选择店铺");
            }
            JsonObject user = StartPath.byMobile(store, mobile, KIND);
            if (user != null && !"BH".equals(Json.str(user, "workState"))) {
                return Json.fail("210", "该手机号已注册");
            }
            if (user == null) {
                user = store.insert("users", Json.obj("kind", KIND, "userName", mobile, "username", mobile,
                        "mobile", mobile, "accountType", "2"));
                user.addProperty("employeesId", Json.str(user, "id"));
                user.addProperty("branchUserId", Json.str(user, "id"));
            }
            user.addProperty("password", r.param("password"));
            user.addProperty("shopId", r.param("tryId"));
            user.addProperty("employeesName", mobile);
            user.addProperty("realName", r.param("workName"));
            user.addProperty("workName", r.param("workName"));
            user.addProperty("workNumber", r.param("workNumber"));
            user.addProperty("workState", "SH");
            user.addProperty("rejectedWhy", "");
            return Json.ok(JsonNull.INSTANCE);
        });

        // Recovery: the mobile must be a staff member's; the code goes to it (its smsToken back to the screen).
        router.open("app/zsStaff/forgetPassword/checkPhone", r -> StartPath.byMobile(store,
                r.param("phoneStr", "mobile"), KIND) == null ? Json.fail("404", "该手机号未注册") : Json.ok(JsonNull.INSTANCE));
        router.open("app/zsStaff/forgetPassword/sendSms", r -> Registration.sendCode(store, r));

        // The orders of the logged-in staff member, by status (1 waiting for its commission, 7 paid),
        // or searched by order code or customer phone, where the state reads "0" waiting and "1" paid;
        // count is the number found.
        router.secured("app/zsStaff/goods/request", r -> orderPage(store, r, o -> r.param("status") == null
                || r.param("status").equals(Json.str(o, "status"))));
        router.secured("app/cosmetics/searchOrder/request", r -> {
            JsonObject answer = orderPage(store, r, o -> r.param("keyword") == null
                    || Json.str(o, "orderCode", "").contains(r.param("keyword"))
                    || Json.str(o, "prePhone", "").contains(r.param("keyword")));
            for (JsonElement row : answer.getAsJsonArray("data")) {
                String status = Json.str(row.getAsJsonObject(), "status");
                row.getAsJsonObject().addProperty("status", "1".equals(status) ? "0" : "7".equals(status) ? "1" : status);
            }
            return answer;
        });
        router.secured("app/zsStaff/orderDetails/orderDetails", r -> {
            JsonObject order = store.find("zsStaffOrders", "orderCode", r.param("orderCode"));
            return order == null || !staffId(store, r).equals(Json.str(order, "branchUserId"))
                    ? Json.fail("404", "订单不存在") : Json.ok(order);
        });

        // Money: commissions of type 1 (order rebate) and 2 (referral reward) come in, type 3
        // (withdrawal) goes out with a negative amount; states 0 lists all, 1 income, 2 expenditure.
        router.secured("app/zsStaff/revenueDetail/request", r -> {
            String states = r.param("states");
            List<JsonObject> found = store.where("zsStaffCommissions", c -> staffId(store, r).equals(Json.str(c, "branchUserId"))
                    && (states == null || "0".equals(states) || "3".equals(Json.str(c, "commissionType")) == "2".equals(states)));
            return Json.ok(Json.page(found, r).get("list"));
        });
        router.secured("app/zsStaff/app/balance", r -> {
            String staffId = staffId(store, r);
            List<JsonObject> commissions = store.where("zsStaffCommissions", "branchUserId", staffId);
            BigDecimal withdrawn = sum(store.where("zsStaffCommissions", c -> staffId.equals(Json.str(c, "branchUserId"))
                    && "3".equals(Json.str(c, "commissionType"))), "amount").negate();
            BigDecimal waiting = sum(store.where("zsStaffOrders", o -> staffId.equals(Json.str(o, "branchUserId"))
                    && "1".equals(Json.str(o, "status"))), "commission");
            JsonObject user = StartPath.sessionUser(store, r);
            return Json.ok(Json.obj("canWithdrawalCommission", sum(commissions, "amount").toPlainString(),
                    "alreadyWithdrawalCommission", withdrawn.toPlainString(), "waitProfitCommission", waiting.toPlainString(),
                    "name", Json.str(user, "realName"), "type", Json.str(user, "accountType")));
        });

        // The team: the customers the staff member brought in; VIPs counted apart.
        router.secured("app/zsStaff/myTeam/teamTotal", r -> {
            List<JsonObject> team = store.where("zsStaffTeam", "branchUserId", staffId(store, r));
            return Json.ok(Json.obj("group1Count", team.size(),
                    "memberCount", team.stream().filter(m -> "1".equals(Json.str(m, "isVip"))).count()));
        });
        router.secured("app/zsStaff/myTeam/teamList", r -> {
            // The team list names its page mPage; Json.page reads page.
            r.params.put("page", r.param("mPage"));
            return Json.ok(Json.page(store.where("zsStaffTeam", "branchUserId", staffId(store, r)), r).get("list"));
        });
    }

    private static String staffId(Store store, Req r) {
        return Json.str(StartPath.sessionUser(store, r), "branchUserId", "");
    }

    /** A page of the staff member's orders, each with its goods count, price and pictures. */
    private static JsonObject orderPage(Store store, Req r, java.util.function.Predicate<JsonObject> test) {
        String staffId = staffId(store, r);
        List<JsonObject> found = store.where("zsStaffOrders", o -> staffId.equals(Json.str(o, "branchUserId")) && test.test(o));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : found) {
            JsonObject row = Json.without(o, "orderDeailList");
            int num = 0;
            JsonArray pictures = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("orderDeailList")) {
                num += e.getAsJsonObject().get("goodsNum").getAsInt();
                pictures.add(Json.str(e.getAsJsonObject(), "goodsSkuPic"));
            }
            row.addProperty("num", String.valueOf(num));
            row.addProperty("orderPrices", Json.str(o, "discountAmount"));
            row.add("pitures", pictures);
            rows.add(row);
        }
        JsonObject answer = Json.ok(Json.page(rows, r).get("list"));
        answer.addProperty("count", String.valueOf(rows.size()));
        return answer;
    }

    private static BigDecimal sum(List<JsonObject> list, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : list) {
            total = total.add(new BigDecimal(Json.str(o, field, "0")));
        }
        return total;
    }
}
