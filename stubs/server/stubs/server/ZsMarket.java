// Stand-in for the merchant back end: the ZS market (超市, businessScope 中商) screens: home figures and
// notices, order tabs/lists/search and their actions, after-sales, reconciliation and order details
// by month or range, and their exports as CSV files computed from the stored orders.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubs.server.Supermarket.now;
import static stubs.server.Supermarket.shopId;

final class ZsMarket {

    /** Order states of the order tabs (待接单, 待发货, 待收货, 已完成, 已取消) and the count each feeds (market and cosmetics orders). */
    private static final String[][] ORDER_COUNTS = {{"1", "pendingReceipt"}, {"3", "sendOutGoods"},
            {"5", "toBeWrittenOff"}, {"7", "writtenOff"}, {"9", "cancelled"}};
    /** After-sale states and the tab titles the badges are matched against. */
    private static final String[][] AFTER_SALE_TABS = {{"0", "待审核"}, {"4", "待买家退货"}, {"5", "退款中"},
            {"9", "退款成功"}, {"10", "退款关闭"}};

    private ZsMarket() {
    }

    static void register(Router router, Store store) {
        Router.Handler stateNum = r -> {
            String shopId = shopId(store, r);
            JsonObject counts = new JsonObject();
            for (String[] c : ORDER_COUNTS) {
                counts.addProperty(c[1], String.valueOf(orders(store, shopId, c[0]).size() + store.where("cosmeticOrders",
                        o -> shopId.equals(Json.str(o, "shopId")) && c[0].equals(Json.str(o, "status"))).size()));
            }
            JsonObject shop = store.byId("shops", shopId);
            counts.addProperty("isAutomaticOrder", shop != null && "true".equals(Json.str(shop, "automaticOrderSate")) ? "1" : "0");
            return Json.ok(counts);
        };
        router.secured("app/market/home/orderStateNum", stateNum);
        router.secured("app/market/marketOrder/orderStateNum", stateNum);
        // Notices naming a business scope go to the shops of that scope only.
        Router.Handler notices = r -> Json.ok(Json.array(store.where("marketNotices",
                n -> Json.str(n, "businessScope", scopeOf(store, r)).equals(scopeOf(store, r)))));
        router.secured("app/market/home/notices", notices);
        router.secured("app/market/home/notice", notices);

        // Orders: a list per state, the search, and the actions that move an order on.
        router.secured("app/zs/marketOrderList/orders", r -> Json.ok(
                Json.page(orders(store, shopId(store, r), r.param("orderType")), r).get("list")));
        router.secured("app/zs/orderSearch/searchOrders", r -> {
            String keyword = r.param("keyword");
            if (keyword == null) {
                return Json.fail("400", "请输入搜索内容");
            }
            List<JsonObject> found = store.where("marketOrders", o -> shopId(store, r).equals(Json.str(o, "shopId"))
                    && (Json.str(o, "orderCode", "").contains(keyword) || Json.str(o, "mobile", "").contains(keyword)
                    || Json.str(o, "goodsSkuName", "").contains(keyword)));
            return Json.ok(Json.page(found, r).get("list"));
        });
        for (String base : new String[]{"app/zs/marketOrderList/", "app/zs/orderSearch/"}) {
            router.secured(base + "acceptOrder", r -> move(store, r, "1", "3", "status", null, "商家已接单"));
            router.secured(base + "cancelOrder", r -> {
                JsonObject order = store.byId("marketOrders", r.param("id"));
                if (order == null || "7".equals(Json.str(order, "status")) || "9".equals(Json.str(order, "status"))) {
                    return Json.fail("400", "该订单不能取消");
                }
                store.update("marketOrders", Json.str(order, "id"), Json.obj("status", "9", "cancelType", "2",
                        "cancelReason", r.param("reason", "cancelOrderReason"), "updateTime", now()));
                return Json.ok(null);
            });
            // Packed: a pick-up order waits for its buyer to collect it (待收货), another for a rider.
            router.secured(base + "callCourier", r -> "1".equals(Json.str(store.find("marketOrders", "orderDeliveryCode",
                    r.param("orderDeliveryCode")), "sendType")) ? move(store, r, "3", "5", null, null, "商家已打包，等待用户自提")
                    : move(store, r, "3", "3", "callStatus", "1", "已呼叫配送员，等待骑手接单"));
            router.secured(base + "cancelCourierCall", r -> move(store, r, "3", "3", "callStatus", "0", "商家已取消呼叫配送员"));
        }
        router.secured("app/zs/marketOrderList/setCourierCheck", r -> move(store, r, null, null, "insulationBox", r.param("insulationBox"), null));
        router.secured("app/zs/orderSearch/setInsulationBox", r -> move(store, r, null, null, "insulationBox", r.param("insulationBox"), null));
        router.secured("app/zs/marketOrderList/setAutoOrderOn", r -> Supermarket.autoOrder(store, r, true));
        router.secured("app/zs/marketOrderList/setAutoOrderOff", r -> Supermarket.autoOrder(store, r, false));

        // After-sales: counts per tab, the list of a state, details, agree/refuse and receipt.
        router.secured("app/cosmetics/afterSales/ordersNum", r -> {
            List<JsonObject> nums = new ArrayList<>();
            for (String[] tab : AFTER_SALE_TABS) {
                nums.add(Json.obj("axis", tab[1], "axisValue", String.valueOf(afterSales(store, r, tab[0]).size())));
            }
            return Json.ok(Json.array(nums));
        });
        router.secured("app/cosmetics/afterSales/afterSaleList", r -> {
            List<JsonObject> list = new ArrayList<>();
            String waiting = r.param("waitingRefund");
            for (String status : waiting != null ? Json.GSON.fromJson(waiting, String[].class) : new String[]{r.param("status")}) {
                list.addAll(afterSales(store, r, status));
            }
            return Json.ok(Json.page(list, r));
        });
        router.secured("app/cosmetics/afterSales/updateAfterSaleState", r -> {
            JsonObject sale = store.byId("afterSales", r.param("orderAfterSaleId"));
            if (sale == null || !"0".equals(Json.str(sale, "status"))) {
                return Json.fail("400", "该售后申请不是待审核状态");
            }
            boolean agree = "1".equals(r.param("option"));
            // An agreed 中商 refund waits for the buyer's return (4); a 化妆品 one is refunding (5), the tab its screen lists.
            String agreed = "化妆品".equals(Json.str(store.byId("shops", Json.str(sale, "shopId")), "typeName")) ? "5" : "4";
            return Json.ok(track(store, sale, agree ? agreed : "10", agree ? "1" : "2", r.param("explain"), ""));
        });
        router.secured("app/cosmetics/afterSales/confirmReceipt", r -> {
            JsonObject sale = store.byId("afterSales", r.param("id"));
            if (sale == null || !"4".equals(Json.str(sale, "status"))) {
                return Json.fail("400", "该售后申请不是待收货状态");
            }
            boolean received = "true".equals(r.param("isReceive"));
            return Json.ok(track(store, sale, received ? "5" : "10", received ? "5" : "6", r.param("explain"), r.param("receiveImageUrl")));
        });
        router.secured("app/zs/afterSale/details", r -> {
            JsonObject sale = store.find("afterSales", "refundCode", r.param("refundCode"));
            if (sale == null) {
                return Json.fail("404", "售后单不存在");
            }
            return Json.ok(Json.obj("orderAfterSale", Json.without(sale, "items", "tracks"),
                    "orderAfterSaleItemList", sale.get("items"), "orderAfterSaleTrackList", sale.get("tracks")));
        });

        // Reconciliation: a bill per day of completed orders; the order rows behind them.
        router.secured("app/market/reconciliation/billsLog", r -> {
            String month = r.param("monthTime");
            r.params.put("page", r.param("pageIndex", "page"));
            return Json.ok(Json.page(bills(store, shopId(store, r), month, month + "-99"), r).get("list"));
        });
        router.secured("app/zs/customQuery/bills", r -> Json.ok(Json.page(bills(store, shopId(store, r),
                day(r.param("start")), day(r.param("end"))), r).get("list")));
        router.secured("app/zs/reconciliationDetails/reconcDetails", r -> Json.ok(Json.page(details(store,
                shopId(store, r), r.param("startTime"), r.param("endTime"), null), r).get("list")));
        router.secured("app/zs/orderDetails/request", r -> Json.ok(Json.page(details(store, shopId(store, r),
                r.param("monthTime"), r.param("monthTime") + "-99", r.param("sendTypeFilter")), r).get("list")));
        router.secured("app/zs/orderDetails/orderDetails", r -> Json.ok(Json.page(details(store, shopId(store, r),
                r.param("startslipTime"), r.param("endslipTime"), r.param("sendTypeFilter")), r).get("list")));

        // Exports: the same rows as a CSV file (Excel opens it), one line an order or a bill.
        router.secured("app/zs/exportOrders", r -> {
            StringBuilder csv = new StringBuilder("订单号,商品,购买人,配送方式,完成时间,结算金额\n");
            for (JsonObject o : details(store, shopId(store, r), from(r), to(r), r.param("sendType"))) {
                csv.append(String.join(",", Json.str(o, "orderCode"), Json.str(o, "goodsSkuName"), Json.str(o, "createBy"),
                        Json.str(o, "sendType"), Json.str(o, "updateTime"), Json.str(o, "settlePrice"))).append('\n');
            }
            return csv.toString();
        });
        router.secured("app/zs/exportFinance", r -> {
            StringBuilder csv = new StringBuilder("日期,订单数,实付金额,包装费,配送费,服务费,退款金额,结算金额,状态\n");
            for (JsonObject b : bills(store, shopId(store, r), from(r), to(r))) {
                csv.append(String.join(",", Json.str(b, "billsTime"), Json.str(b, "ordersCount"), Json.str(b, "payPrice"),
                        Json.str(b, "wrapPrice"), Json.str(b, "deliveryPrice"), Json.str(b, "charge"), Json.str(b, "refundPrice"),
                        Json.str(b, "settlePrice"), "1".equals(Json.str(b, "state")) ? "已结算" : "未结算")).append('\n');
            }
            return csv.toString();
        });
    }

    /** The shop of the request, else of the logged-in user. */
    private static String scopeOf(Store store, Req r) {
        return Json.str(store.byId("shops", shopId(store, r)), "businessScope", "");
    }

    private static List<JsonObject> orders(Store store, String shopId, String status) {
        List<JsonObject> list = store.where("marketOrders", o -> shopId.equals(Json.str(o, "shopId"))
                && (status == null || status.equals(Json.str(o, "status"))));
        list.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
        return list;
    }

    /**
     * Sets field to value on the order of orderDeliveryCode, when it stands in state from (null: any), and puts
     * record (if any) on top of its progress list, which the order rows read newest first.
     */
    private static JsonObject move(Store store, Req r, String from, String status, String field, String value, String record) {
        JsonObject order = store.find("marketOrders", "orderDeliveryCode", r.param("orderDeliveryCode"));
        if (order == null || (from != null && !from.equals(Json.str(order, "status")))) {
            return Json.fail("400", "订单状态已改变，请刷新");
        }
        JsonObject changes = Json.obj("updateTime", now());
        if (status != null) {
            changes.addProperty("status", status);
        }
        if (value != null) {
            changes.addProperty(field, value);
        }
        if (record != null) {
            changes.add("list", Supermarket.withStep(order, record));
        }
        store.update("marketOrders", Json.str(order, "id"), changes);
        return Json.ok(null);
    }

    private static List<JsonObject> afterSales(Store store, Req r, String status) {
        String shopId = shopId(store, r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sale : store.where("afterSales", s -> shopId.equals(Json.str(s, "shopId"))
                && status != null && status.equals(Json.str(s, "status")))) {
            list.add(Json.without(sale, "items", "tracks"));
        }
        return list;
    }

    /** Moves the after-sale to status and adds a track of trackStatus (with its pictures) after its history. */
    private static JsonObject track(Store store, JsonObject sale, String status, String trackStatus, String explain, String images) {
        JsonArray tracks = sale.has("tracks") ? sale.getAsJsonArray("tracks") : new JsonArray();
        JsonArray updated = new JsonArray();
        updated.addAll(tracks);
        updated.add(Json.obj("createBy", "商家", "orderCode", Json.str(sale, "orderCode"), "afterSaleExplain",
                explain == null ? "" : explain, "afterSaleMemo", "", "afterSaleImageUrl", images == null ? "" : images, "createTime", now(), "status", trackStatus));
        return store.update("afterSales", Json.str(sale, "id"), Json.obj("status", status, "updateTime", now(), "tracks", updated));
    }

    /**
     * Completed orders of the shop finished between from and to (texts compared from their start), one row an
     * order; sendType (stored 1 pickup, 2 delivery) reads as the screens read it, 自提 or 配送, and the
     * placement time goes as createTimes, the name the rows read, and the amount paid as orderPrice.
     */
    private static List<JsonObject> details(Store store, String shopId, String from, String to, String sendType) {
        List<JsonObject> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orders(store, shopId, "7")) {
            String time = Json.str(o, "updateTime", "");
            if (time.compareTo(from == null ? "" : from) >= 0 && time.compareTo(to == null ? "~" : to) <= 0
                    && (sendType == null || sendType.equals(Json.str(o, "sendType")))) {
                rows.add(Json.without(o, "deliveryInfoVos", "userAddressVo"));
                rows.get(rows.size() - 1).addProperty("sendType", "1".equals(Json.str(o, "sendType")) ? "自提" : "配送");
                rows.get(rows.size() - 1).addProperty("createTimes", Json.str(o, "createTime"));
                rows.get(rows.size() - 1).addProperty("orderPrice", Json.str(o, "payAct"));
                total = total.add(money(o, "settlePrice"));
            }
        }
        for (JsonObject row : rows) {
            row.addProperty("orderNum", String.valueOf(rows.size()));
            row.addProperty("totalSettlePrice", total.toPlainString());
        }
        return rows;
    }

    /** One bill per day between the days from and to: the completed orders' sums less refunds. */
    private static List<JsonObject> bills(Store store, String shopId, String from, String to) {
        Map<String, List<JsonObject>> byDay = new TreeMap<>();
        for (JsonObject o : details(store, shopId, from, to + "~", null)) {
            byDay.computeIfAbsent(day(Json.str(o, "updateTime")), d -> new ArrayList<>()).add(o);
        }
        List<JsonObject> bills = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
            String[] fields = {"payAct", "wrapPrice", "shipAmount", "charge"};
            BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            for (JsonObject o : e.getValue()) {
                for (int i = 0; i < fields.length; i++) {
                    sums[i] = sums[i].add(money(o, fields[i]));
                }
            }
            BigDecimal refund = new BigDecimal("0.00");
            int refunds = 0;
            for (JsonObject s : store.where("afterSales", s -> shopId.equals(Json.str(s, "shopId"))
                    && "9".equals(Json.str(s, "status")) && e.getKey().equals(day(Json.str(s, "updateTime"))))) {
                refund = refund.add(money(s, "refundAmount"));
                refunds++;
            }
            boolean settled = !store.where("zsSettlements", s -> shopId.equals(Json.str(s, "shopId"))
                    && e.getKey().equals(Json.str(s, "billsTime"))).isEmpty();
            bills.add(Json.obj("shopId", shopId, "billsTime", e.getKey(), "ordersCount", String.valueOf(e.getValue().size()),
                    "payPrice", sums[0].toPlainString(), "wrapPrice", sums[1].toPlainString(), "deliveryPrice", sums[2].toPlainString(),
                    "charge", sums[3].toPlainString(), "refundPrice", refund.toPlainString(), "refundNum", String.valueOf(refunds),
                    "settlePrice", sums[0].subtract(sums[1]).subtract(sums[2]).subtract(sums[3]).subtract(refund).toPlainString(),
                    "state", settled ? "1" : "0", "businessType", "超市"));
        }
        return bills;
    }

    private static String from(Req r) {
        String month = r.param("monthTime");
        return month != null ? month : r.param("startTime");
    }

    private static String to(Req r) {
        String month = r.param("monthTime");
        return month != null ? month + "-99" : r.param("endTime");
    }

    private static BigDecimal money(JsonObject o, String field) {
        try {
            return new BigDecimal(Json.str(o, field, "0"));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String day(String time) {
        return time == null ? "" : time.length() > 10 ? time.substring(0, 10) : time;
    }
}
