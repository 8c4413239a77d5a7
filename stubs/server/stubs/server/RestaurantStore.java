// Stand-in for the merchant back end: the 美食 (restaurant) shop's store management, pictures,
// business circles, assistants (write-off staff and cashiers), voucher write-off, write-off
// records, business data and orders. Answers are computed from the stored collections.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class RestaurantStore {

    private static final String DAY = "yyyy-MM-dd";

    private RestaurantStore() {
    }

    static void register(Router router, Store store) {
        registerShop(router, store);
        registerAssistants(router, store);
        registerVouchers(router, store);
        registerData(router, store);
    }

    /** The shop's data, pictures, uploads and business circles. */
    private static void registerShop(Router router, Store store) {
        // A shop update writes the keys that the request holds and keeps the others.
        router.secured("app/shop/update", r -> {
            JsonObject shop = store.byId("shops", r.param("id"));
            if (shop == null) {
                return Json.fail("404", "店铺不存在");
            }
            if (r.param("shopName") == null) {
                return Json.fail("400", "店铺名称不能为空");
            }
            JsonObject changes = new JsonObject();
            for (String key : new String[]{"shopName", "address", "mobile", "phone", "indexUrl", "logoUrl", "shopInfo",
                    "locationX", "locationY", "city", "shopHours", "otherService", "shopZoneItemId", "smallLogoUrl"}) {
                if (r.params.get(key) != null) {
                    changes.addProperty(key, r.params.get(key));
                }
            }
            if (r.param("businessCate") != null) {
                changes.addProperty("shopCate", r.param("businessCate"));
            }
            JsonObject item = zoneItem(store, r.param("shopZoneItemId"));
            if (item != null) {
                changes.add("shopZoneItem", item);
            } else if (r.params.containsKey("shopZoneItemId")) {
                shop.remove("shopZoneItem");
            }
            store.update("shops", shop.get("id").getAsString(), changes);
            return Json.ok("1");
        });

        // Pictures: an upload (app/img/upload) stores an image, add binds it to the shop (value1 =
        // url, value2 = the binding's id, as ShopPictures reads them).
        router.secured("app/shopTopPic/selectPic", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : store.where("shopPictures", "shopId", r.param("shopId"))) {
                list.add(Json.obj("value1", Json.str(p, "picUrl"), "value2", Json.str(p, "id")));
            }
            return Json.ok(list);
        });
        router.secured("app/shopTopPic/add", r -> {
            JsonObject file = store.byId("images", r.param("attachementId"));
            if (file == null || store.byId("shops", r.param("shopId")) == null) {
                return Json.fail("400", "图片不存在");
            }
            store.insert("shopPictures", Json.obj("shopId", r.param("shopId"), "imageId", Json.str(file, "id"),
                    "picUrl", Json.str(file, "picUrl")));
            return Json.ok("1");
        });
        router.secured("app/shopTopPic/delete", r -> store.delete("shopPictures", r.param("id"))
                ? Json.ok("1") : Json.fail("404", "图片不存在"));

        // Business circles: regions with their circles (the shop's city picks the regions).
        router.secured("app/shopZone/shopZones", r -> {
            String city = r.param("city");
            return Json.ok(Json.array(store.where("shopZones", z -> city == null || city.equals(Json.str(z, "city")))));
        });
    }

    /** Write-off staff (users bound to the shop) and the shop's cashier (its administrator). */
    private static void registerAssistants(Router router, Store store) {
        Router.Handler administrator = r -> {
            JsonObject cashier = store.find("shopCashiers", "shopId", r.param("shopId"));
            return cashier == null ? Json.fail("404", "店铺没有管理员") : Json.ok(cashier);
        };
        router.secured("app/shopCashier/adminByShopId", administrator);
        router.secured("app/shopAssistant/administrator", administrator);
        // The shop's other cashiers. The store screen sends its shop under parentId and the
        // administrator's id under shopId, so the shop is the logged-in user's.
        router.secured("app/shopCashier/add", r -> {
            JsonObject user = store.byId("users", r.param("cashierId"));
            if (user == null) {
                return Json.fail("404", "查不到用户信息");
            }
            String shopId = shopOf(store, r);
            if (store.where("shopCashiers", o -> shopId.equals(Json.str(o, "shopId"))
                    && Json.str(user, "id").equals(Json.str(o, "cashierId"))).isEmpty()) {
                store.insert("shopCashiers", Json.obj("shopId", shopId, "cashierId", Json.str(user, "id"),
                        "cashierName", Json.str(user, "userName"), "isAdmin", "0",
                        "parentId", Json.str(store.find("shopCashiers", "shopId", shopId), "cashierId")));
            }
            return Json.ok("1");
        });
        router.secured("app/shopCashier/delete", r -> {
            String shopId = shopOf(store, r);
            List<JsonObject> cashiers = store.where("shopCashiers", o -> shopId.equals(Json.str(o, "shopId"))
                    && Json.str(o, "cashierId", "").equals(r.param("cashierId")) && !"1".equals(Json.str(o, "isAdmin")));
            if (cashiers.isEmpty()) {
                return Json.fail("404", "收银员不存在");
            }
            store.delete("shopCashiers", Json.str(cashiers.get(0), "id"));
            return Json.ok("1");
        });

        Router.Handler verifiers = r -> {
            List<JsonObject> list = new ArrayList<>();
            String shopId = r.param("shopId");
            for (JsonObject u : store.where("users", "shopId", shopId)) {
                list.add(Json.obj("id", Json.str(u, "id"), "userName", Json.str(u, "userName"),
                        "nickName", Json.str(u, "nickName"), "mobile", Json.str(u, "mobile"), "iconUrl", Json.str(u, "iconUrl")));
            }
            return Json.ok(Json.array(list));
        };
        router.secured("app/user/listForShopId", verifiers);
        router.secured("app/shopAssistant/verifierList", verifiers);

        router.secured("app/shopAssistant/userInfo", r -> {
            JsonObject user = StartPath.byMobile(store, r.param("mobile"), "", "美食");
            return user == null ? Json.fail("404", "查不到用户信息") : Json.ok(Json.without(user, "password"));
        });
        router.secured("app/shopAssistant/addCheck", r -> {
            JsonObject user = StartPath.byMobile(store, r.param("mobile"), "", "美食");
            if (user == null) {
                return Json.fail("404", "查不到用户信息");
            }
            return Json.str(user, "shopId", "").isEmpty() ? Json.ok("1") : Json.fail("400", "该用户已是核销员");
        });
        // The store screen names the user by mobile.
        router.secured("app/user/addHxUser", r -> {
            JsonObject user = r.param("userId") != null ? store.byId("users", r.param("userId"))
                    : StartPath.byMobile(store, r.param("mobile"), "", "美食");
            if (user == null || store.byId("shops", r.param("shopId")) == null) {
                return Json.fail("404", "查不到用户信息");
            }
            if (!Json.str(user, "shopId", "").isEmpty()) {
                return Json.fail("400", "该用户已是核销员");
            }
            store.update("users", Json.str(user, "id"), Json.obj("shopId", r.param("shopId"), "kind", "美食"));
            return Json.ok("1");
        });
        router.secured("app/shopAssistant/deleteCheck", r -> {
            JsonObject user = StartPath.byMobile(store, r.param("mobile"), "美食");
            if (user == null || !Json.str(user, "shopId", "").equals(r.param("shopId"))) {
                return Json.fail("404", "该用户不是本店核销员");
            }
            JsonObject cashier = store.find("shopCashiers", "shopId", r.param("shopId"));
            return cashier != null && Json.str(user, "id").equals(Json.str(cashier, "cashierId"))
                    ? Json.fail("400", "不能删除管理员") : Json.ok("1");
        });
        router.secured("app/user/deleteHxUser", r -> {
            JsonObject user = r.param("verifierId", "id") != null ? store.byId("users", r.param("verifierId", "id"))
                    : StartPath.byMobile(store, r.param("mobile"), "美食");
            if (user == null || !Json.str(user, "shopId", "").equals(r.param("shopId"))) {
                return Json.fail("404", "该用户不是本店核销员");
            }
            store.update("users", Json.str(user, "id"), Json.obj("shopId", ""));
            return Json.ok("1");
        });
    }

    /** Vouchers (coupons bought by users) looked up by code, checked and written off. */
    private static void registerVouchers(Router router, Store store) {
        router.secured("app/cp/getByCode", r -> {
            JsonObject coupon = store.find("coupons", "couponCode", r.rest);
            return coupon == null || !Json.str(coupon, "shopId", "").equals(shopOf(store, r))
                    ? Json.fail("404", "券码不存在") : Json.ok(coupon);
        });
        router.secured("app/voucher/usageState", r -> {
            JsonObject coupon = store.byId("coupons", r.param("id"));
            String error = coupon == null ? "券码不存在"
                    : "1".equals(Json.str(coupon, "isUsed")) ? "该券已使用"
                    : !Json.str(coupon, "shopId", "").equals(shopOf(store, r)) ? "该券不属于本店" : null;
            if (error == null) {
                return Json.ok(Json.obj("errorMessage", ""));
            }
            JsonObject answer = Json.fail("400", error);
            answer.add("data", Json.obj("errorMessage", error));
            return answer;
        });
        router.secured("app/voucher/writeOff", r -> {
            JsonObject coupon = store.byId("coupons", r.param("id"));
            if (coupon == null) {
                return Json.fail("404", "券码不存在");
            }
            if ("1".equals(Json.str(coupon, "isUsed"))) {
                return Json.fail("400", "该券已使用");
            }
            if (!Json.str(coupon, "shopId", "").equals(shopOf(store, r))) {
                return Json.fail("400", "该券不属于本店");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            store.update("coupons", Json.str(coupon, "id"), Json.obj("isUsed", "1"));
            JsonObject user = store.byId("users", Json.str(r.session, "userId"));
            store.insert("writeOffs", Json.obj("shopId", Json.str(coupon, "shopId"), "couponId", Json.str(coupon, "id"),
                    "showCode", Json.str(coupon, "showCode"), "couponCode", Json.str(coupon, "couponCode"),
                    "skuId", Json.str(coupon, "skuId"), "skuName", Json.str(coupon, "skuName"),
                    "goodsSku", Json.obj("skuName", Json.str(coupon, "skuName")),
                    "goodsSkuName", Json.str(coupon, "goodsSkuName"), "orderId", Json.str(coupon, "soId"),
                    "userName", Json.str(coupon, "userName"), "couponAmount", Json.str(coupon, "couponAmount"),
                    "realUnitPrice", Json.str(coupon, "couponAmount"), "userServiceAmount", "0.00",
                    "realShopUnitPrice", Json.str(coupon, "realShopUnitPrice"),
                    "changerName", Json.str(user, "userName"), "createTime", now));
            return Json.ok("1");
        });
        // A write-off record's details (CancellationCouponDetailsActivity sends its id as orderId).
        router.secured("app/couponDetail/couponDetail", r -> {
            JsonObject record = store.byId("writeOffs", r.param("orderId", "id"));
            if (record == null) {
                return Json.fail("404", "核销记录不存在");
            }
            JsonObject detail = record.deepCopy();
            JsonObject order = store.byId("orders", Json.str(record, "orderId"));
            detail.addProperty("orderCode", Json.str(order, "orderCode"));
            detail.add("orderCouponOut", Json.obj("changerName", Json.str(record, "changerName"),
                    "goodsSkuName", Json.str(record, "goodsSkuName")));
            detail.addProperty("shopServiceAmount", fee(store, record));
            return Json.ok(detail);
        });
    }

    /** Write-off records and turnover per shop and date range, orders and an order's details. */
    private static void registerData(Router router, Store store) {
        Router.Handler businessData = r -> {
            String[] range = range(r);
            return Json.ok(totals(store, r.param("shopId"), range[0], range[1]));
        };
        router.secured("app/writeOff/businessData", businessData);
        router.secured("app/businessData/businessData", businessData);
        router.secured("app/specifiedDate/businessData", businessData);

        Router.Handler records = r -> {
            String[] range = range(r);
            String keyword = r.param("keyword");
            String skuId = r.param("skuId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : writeOffs(store, r.param("shopId"), range[0], range[1])) {
                if ((keyword == null || Json.str(w, "couponCode", "").contains(keyword) || Json.str(w, "skuName", "").contains(keyword))
                        && (skuId == null || skuId.equals(Json.str(w, "skuId")))) {
                    list.add(0, w);
                }
            }
            JsonObject page = pageOf(list, r.intParam(1, "pageIndex", "pages", "page"), r.intParam(10, "rows", "pageSize"));
            // A range without records answers no list, which the record screens clear their rows for
            // (an empty page past the end of a longer list leaves them).
            if (list.isEmpty()) {
                page.add("list", com.google.gson.JsonNull.INSTANCE);
            }
            return Json.ok(page);
        };
        router.secured("app/writeOff/voucherList", records);
        router.secured("app/writeOff/writeOffList", records);
        // The service fee screens take each page's first entry off as the range's totals, then list
        // the write-offs, each with its service fee.
        Router.Handler serviceFees = r -> {
            JsonObject page = ((JsonObject) records.handle(r)).getAsJsonObject("data");
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject w : writeOffs(store, r.param("shopId"), range(r)[0], range(r)[1])) {
                total = total.add(new BigDecimal(fee(store, w)));
            }
            JsonArray list = new JsonArray();
            list.add(Json.obj("totalService", total.setScale(2).toPlainString()));
            for (com.google.gson.JsonElement e : page.get("list").isJsonNull() ? new JsonArray() : page.getAsJsonArray("list")) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                w.addProperty("serviceAmount", fee(store, w));
                w.addProperty("shopServiceAmount", fee(store, w));
                list.add(w);
            }
            page.add("list", list);
            return Json.ok(page);
        };
        router.secured("app/hx/list", serviceFees);
        router.secured("app/serviceCharge/serviceCharges", serviceFees);
        // The kinds of voucher the shop has written off (the filter of the day's write-off list).
        router.secured("app/hx/sotype", r -> {
            JsonArray types = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject w : store.where("writeOffs", "shopId", r.param("shopId"))) {
                if (!seen.contains(Json.str(w, "skuId"))) {
                    seen.add(Json.str(w, "skuId"));
                    types.add(Json.obj("skuId", Json.str(w, "skuId"), "skuName", Json.str(w, "skuName"), "spanSize", 1));
                }
            }
            return Json.ok(types);
        });

        // The shop and its branches (shops whose parentId is the shop), each with its totals.
        router.secured("app/shop/getByShopId", r -> {
            String id = r.param("id", "shopId");
            String[] range = range(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject shop : store.where("shops", s -> id != null && (id.equals(Json.str(s, "id")) || id.equals(Json.str(s, "parentId"))))) {
                JsonObject info = totals(store, Json.str(shop, "id"), range[0], range[1]);
                info.addProperty("id", Json.str(shop, "id"));
                info.addProperty("shopId", Json.str(shop, "id"));
                info.addProperty("shopName", Json.str(shop, "shopName"));
                info.addProperty("isSub", Json.str(shop, "isSub"));
                info.addProperty("allOrderAmount", info.get("allShopOrderPrice").getAsString());
                info.addProperty("allOrderWriteTotle", info.get("orderWriteOffTotal").getAsString());
                list.add(info);
            }
            return Json.ok(Json.array(list));
        });
        // The shop's orders, newest first (the data record's order list sends the shop id as orderType).
        router.secured("app/so/myorder", r -> {
            String named = r.param("orderType", "shopId");
            String shopId = named != null ? named : shopOf(store, r);
            List<JsonObject> list = new ArrayList<>(store.where("orders", o -> inRange(o, shopId, null, null)));
            list.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
            return Json.ok(pageOf(list, r.intParam(1, "pageIndex", "page"), r.intParam(10, "rows", "pageSize")));
        });
        // 下载表格 (write-off records and data record menus): the shop's orders of the range as a CSV file (Excel
        // opens it), one line an order, its goods joined with 、, each cell quoted as CSV quotes it. soStatus, when named,
        // is the status an order has reached: the data record sends 2 (paid), which keeps 3 已完成, 4 退款申请中 and 5 已退款.
        router.secured("app/so/soDetailExport", r -> {
            String[] range = range(r);
            String status = r.param("soStatus");
            StringBuilder csv = new StringBuilder("订单号,商品,购买人,实付金额,下单时间\n");
            for (JsonObject o : store.where("orders", o -> inRange(o, r.param("shopId"), range[0], range[1])
                    && (status == null || Integer.parseInt(Json.str(o, "status", "0")) >= Integer.parseInt(status)))) {
                csv.append(java.util.stream.Stream.of(Json.str(o, "orderCode"), Json.joined(o, "orderItemOuts", "goodsSkuName", "、"),
                        Json.str(o, "userName"), Json.str(o, "realAmount"), Json.str(o, "createTime"))
                        .map(RestaurantStore::cell).collect(java.util.stream.Collectors.joining(","))).append('\n');
            }
            return csv.toString();
        });
        router.secured("app/orderDetails/orderDetails", r -> {
            JsonObject order = store.byId("orders", r.param("orderId", "id"));
            return order == null ? Json.fail("404", "订单不存在") : Json.ok(order);
        });
    }

    /** A CSV cell: one holding a comma, double quote or line break in double quotes, its quotes doubled. */
    private static String cell(String value) {
        return value != null && value.matches("(?s).*[,\"\r\n].*") ? '"' + value.replace("\"", "\"\"") + '"' : String.valueOf(value);
    }

    /** Turnover (sum of written-off amounts), order amounts and write-off counts of a range and of the range before it. */
    static JsonObject totals(Store store, String shopId, String from, String to) {
        String before = shift(from, -days(from, to));
        JsonObject now = sums(store, shopId, from, to);
        JsonObject prev = sums(store, shopId, before, from);
        return Json.obj("allShopTurnover", now.get("turnover").getAsString(),
                "allRealShopUnitPrice", now.get("turnover").getAsString(),
                "allShopOrderPrice", now.get("orders").getAsString(),
                "orderWriteOffTotal", now.get("count").getAsString(),
                "beforeAllShopTurnover", prev.get("turnover").getAsString(),
                "beforeAllRealShopUnitPrice", prev.get("turnover").getAsString(),
                "beforeAllShopOrderPrice", prev.get("orders").getAsString(),
                "beforeOrderWriteOffTotal", prev.get("count").getAsString(),
                "allsolist", now.get("orderCount").getAsString());
    }

    private static JsonObject sums(Store store, String shopId, String from, String to) {
        BigDecimal turnover = BigDecimal.ZERO;
        BigDecimal orders = BigDecimal.ZERO;
        List<JsonObject> done = writeOffs(store, shopId, from, to);
        for (JsonObject w : done) {
            turnover = turnover.add(new BigDecimal(Json.str(w, "realShopUnitPrice", "0")));
        }
        List<JsonObject> sold = store.where("orders", o -> inRange(o, shopId, from, to));
        for (JsonObject o : sold) {
            orders = orders.add(new BigDecimal(Json.str(o, "realAmount", "0")));
        }
        return Json.obj("turnover", turnover.setScale(2).toPlainString(), "orders", orders.setScale(2).toPlainString(),
                "count", String.valueOf(done.size()), "orderCount", String.valueOf(sold.size()));
    }

    private static List<JsonObject> writeOffs(Store store, String shopId, String from, String to) {
        return store.where("writeOffs", w -> inRange(w, shopId, from, to));
    }

    /** Of the shop, created on or after from's day and before to's day (to = null: no end). */
    private static boolean inRange(JsonObject o, String shopId, String from, String to) {
        String time = Json.str(o, "createTime", "");
        return shopId != null && shopId.equals(Json.str(o, "shopId"))
                && (from == null || time.compareTo(from) >= 0) && (to == null || time.compareTo(to) < 0);
    }

    /**
     * The range a request names (start/end under the names the screens use), as days: the end
     * day is excluded, and a range of one day (start = end) covers that day.
     */
    private static String[] range(Req r) {
        String from = day(r.param("startDate", "startTime", "beginTime", "begainTime", "todayStart"));
        String to = day(r.param("endDate", "endTime", "todayEnd"));
        if (from == null) {
            from = new SimpleDateFormat(DAY, Locale.CHINA).format(new Date());
        }
        if (to == null || to.compareTo(from) <= 0) {
            to = shift(from, 1);
        }
        return new String[]{from, to};
    }

    private static String day(String text) {
        return text == null || text.length() < 10 ? null : text.substring(0, 10);
    }

    private static int days(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(DAY, Locale.CHINA);
            return (int) Math.max(1, (f.parse(to).getTime() - f.parse(from).getTime()) / 86400000L);
        } catch (java.text.ParseException e) {
            return 1;
        }
    }

    private static String shift(String day, int count) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(DAY, Locale.CHINA);
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(day));
            c.add(Calendar.DAY_OF_MONTH, count);
            return f.format(c.getTime());
        } catch (java.text.ParseException e) {
            return day;
        }
    }

    private static String fee(Store store, JsonObject writeOff) {
        List<JsonObject> fees = store.where("serviceFees", "writeOffId", Json.str(writeOff, "id"));
        return fees.isEmpty() ? "0" : Json.str(fees.get(0), "serviceAmount", "0");
    }

    private static JsonObject pageOf(List<JsonObject> list, int pageNum, int pageSize) {
        pageNum = Math.max(1, pageNum);
        pageSize = Math.max(1, pageSize);
        int from = Math.min(list.size(), (pageNum - 1) * pageSize);
        return Json.obj("list", Json.array(list.subList(from, Math.min(list.size(), from + pageSize))),
                "total", String.valueOf(list.size()));
    }

    private static JsonObject zoneItem(Store store, String id) {
        for (JsonObject zone : store.all("shopZones")) {
            for (com.google.gson.JsonElement item : zone.getAsJsonArray("shopZoneItem")) {
                if (id != null && id.equals(Json.str(item.getAsJsonObject(), "id"))) {
                    return item.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    /** The shop of the logged-in user. */
    private static String shopOf(Store store, Req r) {
        return Json.str(store.byId("users", Json.str(r.session, "userId")), "shopId", "");
    }
}
