// Stand-in for the merchant back end: the 美食 shop's mine tab (cashier, wallet balance and flows,
// card info, bank cards, withdrawals, service fees, security code) and discovery tab (the shop's
// article and video posts, their comments).
package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

final class RestaurantMine {

    private RestaurantMine() {
    }

    static void register(Router router, Store store) {
        // The cashier of the logged-in user's shop: the user itself, admin of its own shop.
        router.secured("app/shopCashier/adminByShopId", r -> {
            JsonObject user = StartPath.sessionUser(store, r);
            return Json.ok(Json.obj("cashierId", Json.str(user, "id"), "cashierName", Json.str(user, "userName"),
                    "isAdmin", "1"));
        });
        // Balance: the sum of the shop's stored flows (operateType 2 转入 adds, 1 转出 subtracts).
        router.secured("app/account/balance", r -> Json.ok(balance(store, r.param("shopId")).toPlainString()));
        router.secured("app/putForward/balance", r -> Json.ok(balance(store, r.param("shopId")).toPlainString()));
        // Card info (security code, account name) of a user, under the paths each screen names.
        for (String path : new String[]{"app/myWallet/cardInfo", "app/mine/userCardInfo",
                "app/changePassword/userCardInfo", "app/securitySetting/byUserId"}) {
            router.secured(path, r -> Json.ok(cardInfo(store, r.param("userId", "cashierId"))));
        }
        // Bank cards bound by a user.
        for (String path : new String[]{"app/myWallet/bankCards", "app/bankCardList/bankCardList",
                "app/putForward/bankCardList"}) {
            router.secured(path, r -> Json.ok(Json.array(store.where("bankCards", "userId",
                    r.param("userId", "cashierId")))));
        }
        // Wallet flows of the user's shop, newest first: operateType 1 转出, 2 转入, "" all.
        router.secured("app/account/listTrading", r -> {
            String type = r.param("operateType");
            JsonObject user = store.byId("users", r.param("userId"));
            List<JsonObject> flows = store.where("walletFlows", o -> user != null
                    && Json.str(user, "shopId").equals(Json.str(o, "shopId"))
                    && (type == null || type.equals(Json.str(o, "operateType"))));
            Collections.reverse(flows);
            return Json.ok(Json.page(flows, r));
        });

        // Discovery: the shop's posts (topicType 1 article, 2 video, "" all), newest first.
        router.secured("app/topic/myList", r -> {
            String type = r.param("topicType");
            List<JsonObject> topics = store.where("topics", o -> String.valueOf(r.param("shopId")).equals(Json.str(o, "shopId"))
                    && (type == null || type.equals(Json.str(o, "topicType"))));
            Collections.reverse(topics);
            return Json.ok(Json.page(topics, r));
        });
        router.secured("app/topic/delete", r -> store.delete("topics", r.rest.isEmpty() ? r.param("id") : r.rest)
                ? Json.ok(null) : Json.fail("404", "内容不存在"));
        router.secured("app/cmt/list", r -> Json.ok(Json.page(store.where("comments", "topicId", r.param("topicId", "id")), r)));
    }

    static BigDecimal balance(Store store, String shopId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject flow : store.where("walletFlows", "shopId", shopId)) {
            BigDecimal amount = new BigDecimal(Json.str(flow, "operateAmount", "0"));
            sum = "1".equals(Json.str(flow, "operateType")) ? sum.subtract(amount) : sum.add(amount);
        }
        return sum;
    }

    static JsonObject cardInfo(Store store, String userId) {
        JsonObject user = store.byId("users", userId);
        return user == null ? null : Json.obj("securityCode", Json.str(user, "securityCode"),
                "accountName", Json.str(user, "userName"), "accountCardholder", Json.str(user, "realName"));
    }
}
