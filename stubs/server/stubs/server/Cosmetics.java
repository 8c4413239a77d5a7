// Stand-in for the merchant back end: the 化妆品 (cosmetics distributor) screens, orders of the
// distributor's shop, refunds, coupon and skin-care write-offs, appointments, achievements and
// the bank details of the distributor.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import java.text.SimpleDateFormat;
import java.util.Date;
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

        // Order management tabs: the shop's orders of one status (none given: all), paged, each with
        // its goods, amount and count under the names the tab's rows read.
        router.secured("app/cosmetics/orderList/orderList", r -> {
            String type = r.param("orderType");
            JsonArray rows = new JsonArray();
            for (JsonElement o : Json.page(store.where("cosmeticOrders", o -> eq(o, "shopId", r.param("shopId"))
                    && (type == null || type.isEmpty() || eq(o, "status", type))), r).getAsJsonArray("list")) {
                JsonObject row = o.getAsJsonObject().deepCopy();
                row.add("deliveryInfoVos", row.has("orderDeailList") ? row.get("orderDeailList") : new JsonArray());
                row.addProperty("payAct", Json.str(row, "orderPrices"));
                row.addProperty("totalNum", Json.str(row, "num"));
                rows.add(row);
            }
            return Json.ok(rows);
        });
        // The tabs' states: 1 to accept, 3 to ship, 5 to receive, 7 done, 9 cancelled. Accepting takes the
        // delivery code, the tracking entry sends it as orderId; a refusal (to accept or to ship) the order id.
        router.secured("app/cosmetics/orderList/acceptOrder", r -> moveOrder(store,
                store.find("cosmeticOrders", "orderDeliveryCode", r.param("orderDeliveryCode")), "1", "1", "3", Json.obj()));
        router.secured("app/cosmetics/orderList/submitExpressInfo", r -> moveOrder(store,
                store.find("cosmeticOrders", "orderDeliveryCode", r.param("orderId")), "3", "3", "5",
                Json.obj("deliveryMan", r.param("deliveryMan"), "mobile", r.param("mobile"))));
        router.secured("app/cosmetics/orderList/rejectOrder", r -> moveOrder(store, store.byId("cosmeticOrders", r.param("id")),
                "1", "3", "9", Json.obj("cancelType", "2", "cancelReason", r.param("reason"))));

        // Orders: searched by code or buyer phone, one order's details, and its logistics.
        router.secured("app/cosmetics/searchOrder/searchOrders", r -> {
            String key = r.param("searchKeyword");
            List<JsonObject> orders = store.where("cosmeticOrders", o -> eq(o, "shopId", r.param("shopId"))
                    && (key == null || Json.str(o, "orderCode", "").contains(key) || Json.str(o, "prePhone", "").contains(key)));
            r.params.put("page", r.param("pageIndex"));
            JsonObject answer = Json.ok(Json.page(orders, r).get("list"));
            answer.addProperty("count", String.valueOf(orders.size()));
            return answer;
        });
        router.secured("app/cosmetics/orderDetails/orderDetails", r -> {
            JsonObject order = store.find("cosmeticOrders", "orderCode", r.param("orderCode"));
            return order == null ? Json.fail("404", "订单不存在") : Json.ok(order);
        });
        for (String path : new String[]{"app/cosmetics/orderDetails/logistics", "app/cosmetics/order/logistics"}) {
            router.secured(path, r -> {
                List<JsonObject> steps = store.where("cosmeticLogistics", "orderCode", r.param("orderCode"));
                return steps.isEmpty() ? Json.fail("404", "暂无物流信息") : Json.ok(Json.array(steps));
            });
        }

        // Coupon write-off: the order behind a ticket code (status 2 待核销, 3 已核销), then
        // writing it off once, in the distributor's own shop, which picks the order up (已提货, 7).
        router.secured("app/cosmetics/writeOff/verify", r -> {
            JsonObject order = store.find("cosmeticOrders", "ticketCode", r.rest);
            if (order == null || !eq(order, "shopId", Json.str(StartPath.sessionUser(store, r), "shopId"))) {
                return Json.fail("400", "券码不存在");
            }
            JsonObject data = order.deepCopy();
            data.addProperty("status", Json.str(order, "ticketStatus"));
            return Json.ok(data);
        });
        Router.Handler writeOff = r -> {
            JsonObject order = store.find("cosmeticOrders", "ticketCode", r.param("ticketCode"));
            if (order == null || !eq(order, "shopId", r.param("shopId"))) {
                return Json.fail("400", "券码不存在");
            }
            if (eq(order, "ticketStatus", "3")) {
                return Json.fail("400", "该券码已核销");
            }
            order.addProperty("ticketStatus", "3");
            order.addProperty("status", "7");
            return Json.ok(null);
        };
        router.secured("app/cosmetics/writeOff/writeOff", writeOff);
        // The scanned-code write-off: the same tickets, looked up by voucherCode and answered as
        // its screen reads them (the buyer is the order's phone, the ticket's info its goods).
        router.secured("app/cosmetics/sweepCodeWriteOff/verifyCode", r -> {
            JsonObject order = store.find("cosmeticOrders", "ticketCode", r.param("voucherCode"));
            if (order == null || !eq(order, "shopId", Json.str(StartPath.sessionUser(store, r), "shopId"))) {
                return Json.fail("400", "券码不存在");
            }
            StringBuilder goods = new StringBuilder();
            for (JsonElement line : order.has("orderDeailList") ? order.getAsJsonArray("orderDeailList") : new JsonArray()) {
                goods.append(goods.length() > 0 ? "，" : "").append(Json.str(line.getAsJsonObject(), "goodsSkuName"))
                        .append(" x").append(Json.str(line.getAsJsonObject(), "goodsNum"));
            }
            return Json.ok(Json.obj("ticketCode", Json.str(order, "ticketCode"), "ticketStatus", Json.str(order, "ticketStatus"),
                    "buyerUserName", Json.str(order, "prePhone"), "ticketInfo", goods.toString()));
        });
        router.secured("app/cosmetics/sweepCodeWriteOff/writeOff", writeOff);

        // Achievements of the shop, one kind a tab (state 1 orders, 2 recharges, 3 card
        // openings), in a month (primaryTitle 2026年12月) or a custom range of days
        // (custom "2", secondaryTitle..tertiaryTitle 2026年12月01日); totals summed from the records.
        router.secured("app/cosmetics/achievement/achievements", r -> {
            boolean custom = "2".equals(r.param("custom"));
            String from = custom ? day(r.param("secondaryTitle")) : month(r.param("primaryTitle"));
            String to = custom ? day(r.param("tertiaryTitle")) : month(r.param("primaryTitle"));
            List<JsonObject> records = store.where("cosmeticAchievements", o -> eq(o, "shopId", r.param("shopId"))
                    && eq(o, "kind", r.param("state")) && from != null && to != null
                    && Json.str(o, "settleTime", "").substring(0, from.length()).compareTo(from) >= 0
                    && Json.str(o, "settleTime", "").substring(0, to.length()).compareTo(to) <= 0);
            records.sort((a, b) -> Json.str(b, "settleTime").compareTo(Json.str(a, "settleTime")));
            BigDecimal all = BigDecimal.ZERO;
            BigDecimal wx = BigDecimal.ZERO;
            BigDecimal balance = BigDecimal.ZERO;
            for (JsonObject o : records) {
                all = all.add(new BigDecimal(Json.str(o, "orderPrices", "0")));
                wx = wx.add(new BigDecimal(Json.str(o, "wxPay", "0")));
                balance = balance.add(new BigDecimal(Json.str(o, "balanceDeduction", "0")));
            }
            r.params.put("page", r.param("pageIndex"));
            JsonObject sums = Json.obj("allNum", String.valueOf(records.size()), "allPrices", all.toPlainString(),
                    "wxPaySum", wx.toPlainString(), "balanceDeductionSum", balance.toPlainString());
            sums.add("list", Json.page(records, r).get("list"));
            JsonArray data = new JsonArray();
            data.add(sums);
            return Json.ok(data);
        });

        // Mine: the distributor's bank and ID-card details, added once and edited after.
        for (String screen : new String[]{"mine", "editUserInfo"}) {
            router.secured("app/cosmetics/" + screen + "/bankInfo", r -> Json.ok(store.find("cosmeticBankInfos", "userId", r.param("id"))));
            router.secured("app/cosmetics/" + screen + "/saveBankInfo", r -> {
                JsonObject info = new JsonObject();
                for (String key : new String[]{"accountNo", "cardName", "mobile", "name", "idCard", "idCardMainPic", "idCardBackPic", "userId", "tryId"}) {
                    info.addProperty(key, r.param(key));
                }
                String id = r.param("id");
                if (id == null) {
                    store.insert("cosmeticBankInfos", info);
                } else if (store.update("cosmeticBankInfos", id, info) == null) {
                    return Json.fail("404", "用户信息不存在");
                }
                return Json.ok(null);
            });
        }

        // Skin-care appointments of the shop (appointmentType 0 open, 2 closed), their date and
        // time changes, and the skin-care tickets (status 0 待核销, 1 已使用, 2 已过期).
        router.secured("app/cosmetics/appointRecord/appointRecords", r -> Json.ok(Json.page(
                store.where("cosmeticAppointments", "shopId", r.param("shopId")), r).get("list")));
        router.secured("app/cosmetics/appointRecord/closeAppoint", r -> {
            JsonObject appoint = store.byId("cosmeticAppointments", r.param("id"));
            if (appoint == null || !eq(appoint, "appointmentType", "0")) {
                return Json.fail("400", "预约不存在或已关闭");
            }
            appoint.addProperty("appointmentType", "2");
            return Json.ok(null);
        });
        router.secured("app/cosmetics/skinCareChangeTime/changeRecords", r -> Json.ok(Json.array(
                store.where("cosmeticAppointChanges", "appointId", r.param("appointId")))));
        router.secured("app/cosmetics/skinCareChangeTime/submitChangeTime", r -> {
            JsonObject appoint = store.byId("cosmeticAppointments", r.param("appointId"));
            if (appoint == null || !eq(appoint, "appointmentType", "0")) {
                return Json.fail("400", "预约不存在或已关闭");
            }
            appoint.addProperty("appointmentDate", r.param("date"));
            appoint.addProperty("appointmentTime", r.param("timeSlot"));
            JsonObject user = StartPath.sessionUser(store, r);
            store.insert("cosmeticAppointChanges", Json.obj("appointId", Json.str(appoint, "id"),
                    "createTime", now(), "dateTimeInfo", r.param("date") + " " + r.param("timeSlot"),
                    "operationCashierName", Json.str(user, "realName", r.param("username"))));
            return Json.ok(null);
        });
        router.secured("app/cosmetics/skinCareRecord/skinCareRecords", r -> Json.ok(Json.page(
                store.where("cosmeticSkinTickets", o -> eq(o, "shopId", r.param("shopId"))
                        && eq(o, "status", r.param("status"))), r).get("list")));
        router.secured("app/cosmetics/skinCareWriteOff/ticketInfo", r -> {
            JsonObject ticket = store.find("cosmeticSkinTickets", "ticketCode", r.param("code"));
            return ticket == null || !eq(ticket, "shopId", Json.str(StartPath.sessionUser(store, r), "shopId"))
                    ? Json.fail("400", "券码不存在") : Json.ok(ticket);
        });
        router.secured("app/cosmetics/skinCareWriteOff/submitWriteOff", r -> {
            JsonObject ticket = store.find("cosmeticSkinTickets", "ticketCode", r.param("enter_code"));
            if (ticket == null || !eq(ticket, "shopId", r.param("shopId"))) {
                return Json.fail("400", "券码不存在");
            }
            if (!eq(ticket, "status", "0")) {
                return Json.fail("400", "该券码不可核销");
            }
            ticket.addProperty("status", "1");
            ticket.addProperty("updateTime", now());
            return Json.ok(null);
        });
    }

    /** "2026年12月" as "2026-12", or null. */
    static String month(String title) {
        return title == null || !title.matches("\\d{4}年\\d{1,2}月.*") ? null
                : String.format("%s-%02d", title.substring(0, 4), Integer.parseInt(title.substring(5, title.indexOf('月'))));
    }

    /** "2026年12月01日" as "2026-12-01", or null. */
    static String day(String title) {
        return title == null || !title.matches("\\d{4}年\\d{1,2}月\\d{1,2}日") ? null
                : String.format("%s-%02d", month(title), Integer.parseInt(title.substring(title.indexOf('月') + 1, title.indexOf('日'))));
    }

    /** Moves an order in state from or from2 to state to, storing changes and the time; fails for another. */
    private static JsonObject moveOrder(Store store, JsonObject order, String from, String from2, String to, JsonObject changes) {
        if (order == null || !eq(order, "status", from) && !eq(order, "status", from2)) {
            return Json.fail("400", "订单状态已变更");
        }
        changes.addProperty("status", to);
        changes.addProperty("updateTime", now());
        store.update("cosmeticOrders", Json.str(order, "id"), changes);
        return Json.ok(null);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static boolean eq(JsonObject o, String field, String value) {
        return value != null && value.equals(Json.str(o, field));
    }
}
