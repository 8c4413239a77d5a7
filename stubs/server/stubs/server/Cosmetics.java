// Stand-in for the merchant back end: the 化妆品 (cosmetics distributor) screens, orders of the
// distributor's shop, refunds, coupon and skin-care write-offs, appointments, achievements and
// the bank details of the distributor.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.List;

final class Cosmetics {

    private Cosmetics() {
    }

    static void register(Router router, Store store) {
        // Home tabs: the shop's orders of one status, paged, with the count of them all.
        router.secured("app/cosmetics/order/orderList", r -> {
            List<JsonObject> orders = store.where("cosmeticOrders", o -> eq(o, "shopId", r.param("shopId"))
                    && eq(o, "status", r.param("status")));
            JsonObject answer = Json.ok(Json.page(orders, r).get("list"));
            answer.addProperty("count", String.valueOf(orders.size()));
            return answer;
        });
    }

    static boolean eq(JsonObject o, String field, String value) {
        return value != null && value.equals(Json.str(o, field));
    }
}
