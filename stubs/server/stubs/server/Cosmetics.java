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

        // Coupon write-off: the order behind a ticket code (status 2 待核销, 3 已核销), then
        // writing it off once, in the distributor's own shop.
        router.secured("app/cosmetics/writeOff/verify", r -> {
            JsonObject order = store.find("cosmeticOrders", "ticketCode", r.rest);
            if (order == null) {
                return Json.fail("400", "券码不存在");
            }
            JsonObject data = order.deepCopy();
            data.addProperty("status", Json.str(order, "ticketStatus"));
            return Json.ok(data);
        });
        router.secured("app/cosmetics/writeOff/writeOff", r -> {
            JsonObject order = store.find("cosmeticOrders", "ticketCode", r.param("param1"));
            if (order == null || !eq(order, "shopId", r.param("shopId"))) {
                return Json.fail("400", "券码不存在");
            }
            if (eq(order, "ticketStatus", "3")) {
                return Json.fail("400", "该券码已核销");
            }
            order.addProperty("ticketStatus", "3");
            return Json.ok(null);
        });
    }

    static boolean eq(JsonObject o, String field, String value) {
        return value != null && value.equals(Json.str(o, field));
    }
}
