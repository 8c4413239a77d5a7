// Stand-in for the merchant back end: the supermarket (超市, businessScope 武商) screens: home
// figures, orders, goods, categories, write-off, reconciliation, store management and wallet.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class Supermarket {

    /** Order states as the app reads them: 1 to accept, 3 to ship, 5 to receive, 7 done, 9 cancelled. */
    private static final String TO_ACCEPT = "1", TO_SHIP = "3", TO_RECEIVE = "5", DONE = "7", CANCELLED = "9";

    private Supermarket() {
    }

    static void register(Router router, Store store) {
        // Home: order counts by state, notices.
        router.secured("app/market/home/orderStateNum", r -> orderStateNum(store, r));
        router.secured("app/market/marketOrder/orderStateNum", r -> orderStateNum(store, r));
        router.secured("app/market/home/notice", r -> Json.ok(Json.array(store.all("marketNotices"))));
        router.secured("app/market/home/notices", r -> Json.ok(Json.array(store.all("marketNotices"))));

        // Orders: one state per tab, paged; accept, finish, cancel move an order on.
        router.secured("app/market/orderList/orderList", r -> Json.ok(page(orders(store, r, r.param("orderType")), r)));
        router.secured("app/market/orderList/orders", r -> Json.ok(page(orders(store, r, r.param("orderType")), r)));
        router.secured("app/market/order/orderList", r -> {
            String keyword = r.param("keyword");
            return Json.ok(page(store.where("marketOrders", o -> shopId(store, r).equals(Json.str(o, "shopId"))
                    && (keyword == null || Json.str(o, "orderCode", "").contains(keyword)
                    || Json.str(o, "deliveryCode", "").contains(keyword))), r));
        });
        router.secured("app/market/orderList/acceptOrder", r -> moveOrder(store, "orderDeliveryCode",
                r.param("orderDeliveryCode"), TO_ACCEPT, TO_SHIP, "商家已接单"));
        router.secured("app/market/orderList/finishOrder", r -> {
            JsonObject o = store.find("marketOrders", "orderDeliveryCode", r.param("orderDeliveryCode"));
            return o == null ? Json.fail("400", "订单不存在")
                    : moveOrder(store, "id", Json.str(o, "id"), Json.str(o, "status"),
                    TO_SHIP.equals(Json.str(o, "status")) ? TO_RECEIVE : DONE, "订单已完成配送");
        });
        router.secured("app/market/orderList/cancelOrder", r -> {
            JsonObject o = store.byId("marketOrders", r.param("id"));
            if (o == null || DONE.equals(Json.str(o, "status")) || CANCELLED.equals(Json.str(o, "status"))) {
                return Json.fail("400", "订单不能取消");
            }
            o.addProperty("cancelType", "2");
            o.addProperty("cancelReason", r.param("reason"));
            return moveOrder(store, "id", Json.str(o, "id"), Json.str(o, "status"), CANCELLED, "商家已取消订单");
        });
        router.secured("app/market/orderList/updateInsulation", r -> {
            JsonObject o = store.find("marketOrders", "orderDeliveryCode", r.param("orderDeliveryCode"));
            return o == null ? Json.fail("400", "订单不存在")
                    : Json.ok(store.update("marketOrders", Json.str(o, "id"), Json.obj("insulation", r.param("param2"))));
        });
        router.secured("app/market/orderList/openAutoOrder", r -> autoOrder(store, r, true));
        router.secured("app/market/orderList/closeAutoOrder", r -> autoOrder(store, r, false));
    }

    /** The shop the request names, else the logged-in user's shop. */
    static String shopId(Store store, Req r) {
        String shopId = r.param("shopId");
        if (shopId == null && r.session != null) {
            shopId = Json.str(store.byId("users", Json.str(r.session, "userId")), "shopId");
        }
        return shopId == null ? "" : shopId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A page of the list as a plain data array (the list beans read data as the rows). */
    static JsonArray page(List<JsonObject> list, Req r) {
        return Json.page(list, r).getAsJsonArray("list");
    }

    private static List<JsonObject> orders(Store store, Req r, String status) {
        String shopId = shopId(store, r);
        return store.where("marketOrders", o -> shopId.equals(Json.str(o, "shopId"))
                && (status == null || status.equals(Json.str(o, "status"))));
    }

    private static JsonObject orderStateNum(Store store, Req r) {
        JsonObject shop = store.byId("shops", shopId(store, r));
        return Json.ok(Json.obj("pendingReceipt", String.valueOf(orders(store, r, TO_ACCEPT).size()),
                "sendOutGoods", String.valueOf(orders(store, r, TO_SHIP).size()),
                "toBeWrittenOff", String.valueOf(orders(store, r, TO_RECEIVE).size()),
                "writtenOff", String.valueOf(orders(store, r, DONE).size()),
                "cancelled", String.valueOf(orders(store, r, CANCELLED).size()),
                "isAutomaticOrder", shop != null && "true".equals(Json.str(shop, "automaticOrderSate")) ? "1" : "0"));
    }

    /** Moves the order found by field from state `from` to `to` and adds a record of it. */
    private static JsonObject moveOrder(Store store, String field, String value, String from, String to, String record) {
        JsonObject o = value == null ? null : store.find("marketOrders", field, value);
        if (o == null) {
            return Json.fail("400", "订单不存在");
        }
        if (!from.equals(Json.str(o, "status"))) {
            return Json.fail("400", "订单状态已改变");
        }
        o.addProperty("status", to);
        o.addProperty("updateTime", now());
        if (!o.has("list") || !o.get("list").isJsonArray()) {
            o.add("list", new JsonArray());
        }
        o.getAsJsonArray("list").add(Json.obj("createTime", now(), "orderStatus", record));
        return Json.ok(o);
    }

    private static JsonObject autoOrder(Store store, Req r, boolean on) {
        JsonObject shop = store.byId("shops", shopId(store, r));
        if (shop == null) {
            return Json.fail("400", "店铺不存在");
        }
        shop.addProperty("automaticOrderSate", on);
        return Json.ok(null);
    }
}
