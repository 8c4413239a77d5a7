// Stand-in for the merchant back end: the supermarket (超市, businessScope 武商) screens: home
// figures, orders, goods, categories, write-off, reconciliation, store management and wallet.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Serves the supermarket screens from the shared Store. Each route reads request parameters, looks
 * up or changes JSON records in collections such as marketOrders, marketGoods, marketCategories,
 * marketTickets, marketWithdrawals and marketBankCards, and answers with Json.ok or Json.fail.
 * Most routes scope their data to the shop from shopId, which takes the shopId parameter first and
 * otherwise the logged-in user's shop. Only moveOrder sets an order's status, and it first checks
 * the expected current state. The wallet balance and every reconciliation figure are recomputed
 * from completed orders and stored withdrawals on each request.
 */
final class Supermarket {

    /** Order states as the app reads them: 1 to accept, 3 to ship, 5 to receive, 7 done, 9 cancelled. */
    private static final String TO_ACCEPT = "1", TO_SHIP = "3", TO_RECEIVE = "5", DONE = "7", CANCELLED = "9";

    private static final java.util.Map<String, String> STATUS_NAMES = new java.util.HashMap<>();

    static {
        STATUS_NAMES.put("SJ", "出售中");
        STATUS_NAMES.put("XJ", "已下架");
        STATUS_NAMES.put("DSH", "审核中");
        STATUS_NAMES.put("YBH", "已驳回");
    }

    private Supermarket() {
    }

    static void register(Router router, Store store) {
        // Home: the order counts by state and the notices are ZsMarket's, for both kinds of market.

        // Orders: one state per tab, paged; accept, finish, cancel move an order on.
        router.secured("app/market/orderList/orderList", r -> Json.ok(page(orders(store, r, r.param("orderType")), r)));
        router.secured("app/market/orderList/orders", r -> Json.ok(page(orders(store, r, r.param("orderType")), r)));
        router.secured("app/market/order/orderList", r -> {
            String keyword = r.param("keyword");
            return Json.ok(page(store.where("marketOrders", o -> shopId(store, r).equals(Json.str(o, "shopId"))
                    && (keyword == null || Json.str(o, "orderCode", "").contains(keyword)
                    || Json.str(o, "deliveryCode", "").contains(keyword))), r));
        });
        for (String path : new String[]{"app/market/orderList/acceptOrder", "app/market/order/acceptMarketOrder"}) {
            router.secured(path, r -> moveOrder(store, "orderDeliveryCode", r.param("orderDeliveryCode"), TO_ACCEPT, TO_SHIP, "商家已接单"));
        }
        // The search screen sends the delivery code as strOrderId.
        router.secured("app/market/orderList/finishOrder", r -> finishOrder(store, r.param("orderDeliveryCode")));
        router.secured("app/market/order/finishDelivery", r -> finishOrder(store, r.param("strOrderId")));
        for (String path : new String[]{"app/market/orderList/cancelOrder", "app/market/order/cancelMarketOrder"}) {
            router.secured(path, r -> {
                JsonObject o = store.byId("marketOrders", r.param("id"));
                if (o == null || DONE.equals(Json.str(o, "status")) || CANCELLED.equals(Json.str(o, "status"))) {
                    return Json.fail("400", "订单不能取消");
                }
                o.addProperty("cancelType", "2");
                o.addProperty("cancelReason", r.param("reason"));
                return moveOrder(store, "id", Json.str(o, "id"), Json.str(o, "status"), CANCELLED, "商家已取消订单");
            });
        }
        for (String path : new String[]{"app/market/orderList/updateInsulation", "app/market/order/takeMarketWarmBox"}) {
            router.secured(path, r -> {
                JsonObject o = store.find("marketOrders", "orderDeliveryCode", r.param("orderDeliveryCode"));
                return o == null ? Json.fail("400", "订单不存在")
                        : Json.ok(store.update("marketOrders", Json.str(o, "id"), Json.obj("insulation", r.param("insulation"))));
            });
        }
        // Courier calls of an order to ship: callStatus 0 none, 1 calling, 2 a rider took it. The search
        // screen's button on a calling order sends callDelivery to withdraw the call; on another it stores one.
        router.secured("app/market/order/callDelivery", r -> {
            JsonObject o = store.find("marketOrders", "orderDeliveryCode", r.param("orderDeliveryCode"));
            boolean calling = o != null && "1".equals(Json.str(o, "callStatus"));
            return courierCall(store, o, calling ? "1" : "0", calling ? "0" : "1", calling ? "商家已取消呼叫配送员" : "商家已呼叫配送员");
        });
        router.secured("app/market/orderList/cancelCourierCall", r -> courierCall(store,
                store.find("marketOrders", "orderDeliveryCode", r.param("orderDeliveryCode")), "1", "0", "商家已取消呼叫配送员"));
        // Goods: spus with their skus; each sku has a state (SJ on sale, XJ off, DSH under review, YBH rejected).
        router.secured("app/market/goodsSale/goodsList", r -> Json.ok(goods(store, r, r.param("goodsStatus"), r.param("gcidPath"), null)));
        router.secured("app/market/lowerShelf/dataGoodsList", r -> Json.ok(goods(store, r, r.param("goodsStatus"), null, null)));
        router.secured("app/market/supermarket/goodsList", r -> Json.ok(goods(store, r, r.param("goodsStatus"), null, null)));
        router.secured("app/market/supermarketCommodity/searchGoods", r -> Json.ok(goods(store, r, null, null, r.param("keyword"))));
        for (String path : new String[]{"app/market/goodsSale/updateGoodsStatus", "app/market/goodsSale/lowerShelfBean",
                "app/market/lowerShelf/dataStatus", "app/market/supermarketCommodity/updateStatus"}) {
            router.secured(path, r -> updateSkus(store, r, "statusList", "goodsId", "goodsStatus", "goodsStatus"));
        }
        for (String path : new String[]{"app/market/goodsSale/updateGoodsInventoryBean", "app/market/lowerShelf/dataInventory",
                "app/market/supermarketCommodity/updateInventory"}) {
            router.secured(path, r -> updateSkus(store, r, "skuIdandInventory", "goodsSkuId", "goodsInventory", "goodsInventory"));
        }
        router.secured("app/market/goodsSale/updateGoodsClass", r -> {
            JsonObject category = store.byId("marketCategories", r.param("goodsClassId"));
            if (category == null) {
                return Json.fail("400", "分类不存在");
            }
            for (com.google.gson.JsonElement spuId : Json.parse(r.param("goodsSpuIds")).getAsJsonArray()) {
                store.update("marketGoods", spuId.getAsString(), Json.obj("goodsClassId", Json.str(category, "id"),
                        "goodsClassName", Json.str(category, "name"), "gcidPath", path(store, category)));
            }
            return Json.ok(null);
        });
        router.secured("app/market/supermarketAddGoods/addGoods", r -> saveGoods(store, r, null));
        router.secured("app/market/goodsEdit/executeSave", r -> r.param("id", "spuId") == null
                ? Json.fail("400", "商品不存在") : saveGoods(store, r, r.param("id", "spuId")));
        router.secured("app/market/goodsEdit/executeDetails", r -> {
            JsonObject spu = store.byId("marketGoods", r.param("spuId"));
            if (spu == null) {
                return Json.fail("400", "商品不存在");
            }
            JsonObject details = Json.without(spu, "goodsSkuVos");
            JsonArray specs = new JsonArray();
            for (com.google.gson.JsonElement e : spu.getAsJsonArray("goodsSkuVos")) {
                JsonObject spec = e.getAsJsonObject().deepCopy();
                spec.addProperty("specId", Json.str(spec, "goodsId"));
                spec.addProperty("starusName", STATUS_NAMES.getOrDefault(Json.str(spec, "goodsStatus", ""), ""));
                specs.add(spec);
            }
            details.addProperty("goodsSpecs", Json.GSON.toJson(specs));
            return Json.ok(details);
        });

        // Categories: first-level ones with their second-level ones.
        for (String path : new String[]{"app/market/goodsSale/allCategories", "app/market/classifiedManage/categories",
                "app/market/supermarketAddGoods/categories", "app/market/goodsEdit/category"}) {
            router.secured(path, r -> Json.ok(Json.array(categories(store, r))));
        }
        router.secured("app/market/goodsSale/category", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject first : topCategories(store, r)) {
                list.add(Json.obj("gname", Json.str(first, "name"), "gcidPath", path(store, first)));
            }
            return Json.ok(list);
        });
        router.secured("app/market/addClassify/addClassify", r -> {
            String name = r.param("gcPname");
            if (name == null) {
                return Json.fail("400", "请填写一级分类");
            }
            JsonObject first = store.insert("marketCategories", Json.obj("shopId", shopId(store, r), "name", name, "parentId", "0",
                    "seq", String.valueOf(topCategories(store, r).size() + 1)));
            String names = r.param("gcName");
            if (names != null) {
                for (com.google.gson.JsonElement second : Json.parse(names).getAsJsonArray()) {
                    addSecond(store, first, second.getAsString());
                }
            }
            return Json.ok(null);
        });
        router.secured("app/market/editClassify/addSecondCategory", r -> {
            JsonObject first = store.byId("marketCategories", r.param("firstCategoryId"));
            if (first == null || r.param("newSecondName") == null) {
                return Json.fail("400", "请填写二级分类");
            }
            return Json.ok(addSecond(store, first, r.param("newSecondName")));
        });
        router.secured("app/market/editClassify/updateCategory", r -> {
            for (com.google.gson.JsonElement e : Json.parse(r.param("requestUpDateCategory")).getAsJsonObject().getAsJsonArray("list")) {
                JsonObject first = e.getAsJsonObject();
                store.update("marketCategories", Json.str(first, "theFirstId"), Json.obj("name", Json.str(first, "theFirstName")));
                if (first.has("theSeconds") && first.get("theSeconds").isJsonArray()) {
                    for (com.google.gson.JsonElement s2 : first.getAsJsonArray("theSeconds")) {
                        store.update("marketCategories", Json.str(s2.getAsJsonObject(), "theSecondId"),
                                Json.obj("name", Json.str(s2.getAsJsonObject(), "theSecondName")));
                    }
                }
            }
            return Json.ok(null);
        });
        // Order among siblings by seq: sortType 1 moves one up a place, 3 to the top.
        router.secured("app/market/classifiedManage/saveSort", r -> sort(store, store.byId("marketCategories", r.param("theFirstId")), r.param("sortType")));
        router.secured("app/market/editClassify/moveSecondCategory", r -> sort(store, store.byId("marketCategories", r.param("theSecondId")), r.param("sortType")));
        // A second-level category goes only when it holds no goods (the screen shows the refusal); a first-level
        // one goes with its second-level ones, its goods moving to the shop's "其他" category, as its dialog says.
        router.secured("app/market/editClassify/deleteSecondCategory", r -> {
            for (com.google.gson.JsonElement id : Json.parse(r.param("requestDeteleGoods")).getAsJsonObject().getAsJsonArray("goodsID")) {
                JsonObject second = store.byId("marketCategories", id.getAsString());
                if (second == null) {
                    return Json.fail("400", "分类不存在");
                }
                if (!goodsIn(store, second).isEmpty()) {
                    return Json.fail("400", "该分类下还有商品，不能删除");
                }
                store.delete("marketCategories", id.getAsString());
            }
            return Json.ok(null);
        });
        router.secured("app/market/editClassify/deleteTopCategory", r -> {
            for (com.google.gson.JsonElement id : Json.parse(r.param("requestDeteleCategory")).getAsJsonObject().getAsJsonArray("goodsID")) {
                JsonObject first = store.byId("marketCategories", id.getAsString());
                if (first == null) {
                    return Json.fail("400", "分类不存在");
                }
                List<JsonObject> others = store.where("marketCategories", c -> Json.str(first, "shopId").equals(Json.str(c, "shopId"))
                        && "0".equals(Json.str(c, "parentId")) && "其他".equals(Json.str(c, "name")));
                JsonObject other = others.isEmpty() ? store.insert("marketCategories", Json.obj("shopId", Json.str(first, "shopId"), "name", "其他",
                        "parentId", "0", "seq", String.valueOf(topCategories(store, r).size() + 1))) : others.get(0);
                for (JsonObject spu : goodsIn(store, first)) {
                    store.update("marketGoods", Json.str(spu, "id"), Json.obj("goodsClassId", Json.str(other, "id"),
                            "goodsClassName", "其他", "gcidPath", path(store, other)));
                }
                for (JsonObject second : store.where("marketCategories", "parentId", id.getAsString())) {
                    store.delete("marketCategories", Json.str(second, "id"));
                }
                store.delete("marketCategories", id.getAsString());
            }
            return Json.ok(null);
        });
        // Write-off: coupon codes (scanned) and staff vouchers (typed), stored tickets of the shop; 7 = to write off.
        router.secured("app/market/couponWriteOff/verifyCode", r -> ticket(store, r, r.param("ticketCode"), false));
        router.secured("app/market/presenter/inquireVoucher", r -> ticket(store, r, r.param("code"), false));
        router.secured("app/market/couponWriteOff/writeOff", r -> ticket(store, r, r.param("ticketCode"), true));
        router.secured("app/market/presenter/writeOff", r -> ticket(store, r, r.param("code"), true));

        // Store management: the shop as stored, and saving the edited fields onto it.
        router.secured("app/market/shopManage/sendRequestShopInfo", r -> {
            JsonObject shop = Json.without(store.byId("shops", shopId(store, r)));
            if (shop == null) {
                return Json.fail("400", "店铺不存在");
            }
            shop.addProperty("shopId", Json.str(shop, "id"));
            return Json.ok(shop);
        });
        router.secured("app/market/shopManage/sendRequestSaveShop", r -> {
            JsonObject changes = new JsonObject();
            for (String key : new String[]{"shopName", "shopTel", "contactMen", "contactPhone", "businessScope", "shopAddr",
                    "shopDesc", "remark", "businessStartTime", "businessEndTime", "logoPic", "doorPic", "longitude", "latitude",
                    "businessLicense", "hygienicLicense"}) {
                if (r.param(key) != null) {
                    changes.addProperty(key, r.param(key));
                }
            }
            return store.update("shops", shopId(store, r), changes) == null ? Json.fail("400", "店铺不存在") : Json.ok(null);
        });
        // Wallet: balance = completed orders' payments less withdrawals; the shop's bank cards.
        for (String path : new String[]{"app/market/myWallet/bankCards", "app/market/putForward/bankCards",
                "app/market/bankCardList/cardList"}) {
            router.secured(path, r -> Json.ok(Json.array(store.where("marketBankCards", "shopId", shopId(store, r)))));
        }
        for (String path : new String[]{"app/market/myWallet/balance", "app/market/putForward/balance"}) {
            router.secured(path, r -> Json.ok(String.format("%.2f", balance(store, r))));
        }
        // A negative balance is a debt of service fees: paying it (absAmount, its size) creates an unpaid WeChat
        // order, as the other pay stand-ins do; another amount is the screen's mismatch code 200100.
        router.secured("app/market/myWallet/serviceFeePayment", r -> {
            double debt = -balance(store, r);
            if (debt <= 0 || r.param("absAmount") == null || Math.abs(Double.parseDouble(r.param("absAmount")) - debt) > 0.001) {
                return Json.fail("200100", "缴费金额与欠款金额不一致");
            }
            JsonObject order = store.insert("marketServicePayments", Json.obj("shopId", shopId(store, r),
                    "servicePrice", String.format("%.2f", debt), "payState", "0", "createTime", now()));
            return Json.ok(Json.obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", Json.str(order, "id"),
                    "noncestr", StartPath.randomToken(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", StartPath.randomToken()));
        });
        router.secured("app/market/putForward/withdraw", r -> {
            double amount;
            try {
                amount = Double.parseDouble(r.param("amount").replaceAll("[^0-9.]", ""));
            } catch (RuntimeException e) {
                return Json.fail("400", "提现金额不正确");
            }
            JsonObject card = store.byId("marketBankCards", r.param("id"));
            if (card == null || !shopId(store, r).equals(Json.str(card, "shopId"))) {
                return Json.fail("400", "请先添加银行卡！");
            }
            // The whole balance goes out; another amount is the screen's mismatch code 200100 (it asks the balance again).
            if (amount <= 0 || Math.abs(amount - balance(store, r)) > 0.001) {
                return Json.fail("200100", "申请提现金额和系统记录可提现金额不一致");
            }
            // No money is transferred anywhere. The withdrawal is only stored with status "0", and
            // balance then subtracts it, so the whole balance drops to zero.
            store.insert("marketWithdrawals", Json.obj("shopId", shopId(store, r), "amount", String.format("%.2f", amount),
                    "cardNo", Json.str(card, "cardNo"), "bankName", Json.str(card, "bankName"), "status", "0", "createTime", now()));
            return Json.ok(null);
        });
        router.secured("app/market/withdrawCashes/records", r -> {
            List<JsonObject> records = new java.util.ArrayList<>();
            double total = 0;
            for (JsonObject w : store.where("marketWithdrawals", "shopId", shopId(store, r))) {
                records.add(0, Json.obj("createTime", Json.str(w, "createTime"), "updateTime", Json.str(w, "updateTime", Json.str(w, "createTime")),
                        "cashAmount", Json.str(w, "amount"), "applyStatus", Json.str(w, "status"), "accountNo", Json.str(w, "cardNo")));
                total += Double.parseDouble(Json.str(w, "amount", "0"));
            }
            JsonObject result = Json.obj("totalMoney", String.format("%.2f", total));
            result.add("cashApplyVo", pageOf(records, r));
            JsonArray data = new JsonArray();
            data.add(result);
            return Json.ok(data);
        });
        // Binding a card: the card's details are checked (RestaurantMine.refusedCard), an SMS code goes
        // to its phone, and the code binds it to the shop.
        router.secured("app/market/addBankCard/bindCard", r -> {
            if (r.param("name") == null || r.param("idcard") == null || r.param("bankCardNo") == null || r.param("phoneNo") == null) {
                return Json.fail("400", "请填写完整的银行卡信息");
            }
            JsonObject refused = RestaurantMine.refusedCard(store, shopId(store, r), r.param("bankCardNo"));
            if (refused != null) {
                return refused;
            }
            return store.where("marketBankCards", c -> shopId(store, r).equals(Json.str(c, "shopId"))
                    && r.param("bankCardNo").equals(Json.str(c, "cardNo"))).isEmpty() ? Json.ok(null) : Json.fail("400", "该银行卡已绑定");
        });
        router.secured("app/market/bindCard/sendSmsCode", r -> {
            if (r.param("phoneNumber") == null) {
                return Json.fail("400", "手机号不能为空");
            }
            // Unlike a real SMS service, no message goes to the phone. A random six-digit code is
            // only stored in smsCodes, where StartPath.liveSms later finds it for bindCard.
            store.insert("smsCodes", Json.obj("mobile", r.param("phoneNumber"), "code", String.format("%06d", new java.util.Random().nextInt(1000000)),
                    "type", r.param("bANK_SMS"), "used", false));
            return Json.ok(null);
        });
        router.secured("app/market/bindCard/bindCard", r -> {
            JsonObject sms = StartPath.liveSms(store, r.param("phoneNumber"));
            if (sms == null || !Json.str(sms, "code").equals(r.param("smsCode"))) {
                return Json.fail("400", "验证码错误");
            }
            // The bank and the card type are those of the number's issuer prefix, as the app tells the bank (cardBanks).
            String bankName = RestaurantMine.bankName(store, r.param("bankCardNumber"));
            if (bankName.isEmpty()) {
                return Json.fail("400", "暂不支持该银行卡");
            }
            sms.addProperty("used", true);
            store.insert("marketBankCards", Json.obj("shopId", shopId(store, r), "bankName", bankName, "cardType",
                    RestaurantMine.cardType(store, r.param("bankCardNumber")), "cardNo", r.param("bankCardNumber"),
                    "holderName", r.param("bankCardName"), "mobile", r.param("phoneNumber")));
            return Json.ok(null);
        });
        router.secured("app/market/bankCardList/unbindCard", r -> store.delete("marketBankCards", r.param("selectedCardId"))
                ? Json.ok(null) : Json.fail("400", "银行卡不存在"));
        // Reconciliation: account entries (completed orders in, withdrawals out) of a month or a
        // range, and the same summed per day.
        router.secured("app/market/accountDetails/accountDetails", r -> accountDetails(store, r,
                r.param("monthTime", "startTime"), r.param("monthTime") != null ? r.param("monthTime") + "-99" : r.param("endTime"),
                r.param("writeOffType", "typeFilter")));
        router.secured("app/market/accountDetails/send", r -> accountDetails(store, r, null, null, r.param("accountId")));
        router.secured("app/market/reconciliation/accountDetails", r -> accountDetails(store, r,
                r.param("startTime"), r.param("endTime"), r.param("accountType")));
        // Exports of the reconciliation screen: the month or range of the account details tab, as CSV.
        router.secured("app/market/exportAccountDetails", r -> {
            StringBuilder csv = new StringBuilder("时间,收支,金额,说明\n");
            String type = r.param("type") == null || r.param("type").isEmpty() ? null : r.param("type");
            for (JsonObject e : entries(store, r, exportFrom(r), exportTo(r), type)) {
                boolean income = "0".equals(Json.str(e, "type"));
                csv.append(String.join(",", Json.str(e, "createDate"), income ? "收入" : "支出",
                        Json.str(e, income ? "incomePrice" : "expendPrice"), Json.str(e, "remark"))).append('\n');
            }
            return csv.toString();
        });
        router.secured("app/market/exportReconciliation", r -> {
            StringBuilder csv = new StringBuilder("日期,收入笔数,收入金额,支出笔数,支出金额,结余\n");
            for (JsonObject d : days(store, r, exportFrom(r), exportTo(r))) {
                csv.append(String.join(",", Json.str(d, "createTime"), Json.str(d, "incomeCount"), Json.str(d, "incomePrice"),
                        Json.str(d, "expendCount"), Json.str(d, "expendPrice"), Json.str(d, "accountAmount"))).append('\n');
            }
            return csv.toString();
        });
        router.secured("app/market/monthlyQuery/send", r -> reconciliation(store, r,
                r.param("monthTime"), r.param("monthTime") == null ? null : r.param("monthTime") + "-99"));
        router.secured("app/market/customQuery/send", r -> reconciliation(store, r, r.param("startTime"), r.param("endTime")));
        // Order statements (订单明细): the completed orders of a month or a range, 1 picked up, 2 delivered.
        router.secured("app/market/monthly/writeOffRecords", r -> orderStatement(store, r, r.param("selectedMonth"),
                r.param("selectedMonth") == null ? null : r.param("selectedMonth") + "-99", r.param("filterType")));
        router.secured("app/market/writeOffRecord/marketPaymentData", r -> orderStatement(store, r, r.param("sD"), r.param("eD"),
                r.param("selectedType")));
        router.secured("app/market/orderList/openAutoOrder", r -> autoOrder(store, r, true));
        router.secured("app/market/orderList/closeAutoOrder", r -> autoOrder(store, r, false));
    }

    /** The shop's account entries from from (inclusive) to to (exclusive), newest first; type "0" in, "1" out. */
    private static List<JsonObject> entries(Store store, Req r, String from, String to, String type) {
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject o : orders(store, r, DONE)) {
            list.add(Json.obj("type", "0", "incomePrice", Json.str(o, "payAct", "0"), "createDate", Json.str(o, "updateTime"),
                    "remark", "订单收入 " + Json.str(o, "orderCode", "")));
        }
        for (JsonObject w : store.where("marketWithdrawals", "shopId", shopId(store, r))) {
            list.add(Json.obj("type", "1", "expendPrice", Json.str(w, "amount", "0"), "createDate", Json.str(w, "createTime"),
                    "remark", "提现到" + Json.str(w, "bankName", "银行卡")));
        }
        list.removeIf(e -> (from != null && Json.str(e, "createDate", "").compareTo(from) < 0)
                || (to != null && Json.str(e, "createDate", "").compareTo(to) >= 0)
                || (type != null && !type.equals(Json.str(e, "type"))));
        list.sort((a, b) -> Json.str(b, "createDate", "").compareTo(Json.str(a, "createDate", "")));
        return list;
    }

    private static double sum(List<JsonObject> entries, String key) {
        double total = 0;
        for (JsonObject e : entries) {
            total += Double.parseDouble(Json.str(e, key, "0"));
        }
        return total;
    }

    /** Rows 10 a page, the page named by pageNum, pageIndex or page. */
    private static JsonArray pageOf(List<JsonObject> list, Req r) {
        int pageNum = Math.max(1, r.intParam(1, "pageNum", "pageIndex", "page"));
        return Json.array(list.subList(Math.min(list.size(), (pageNum - 1) * 10), Math.min(list.size(), pageNum * 10)));
    }

    /** Totals in and out of the range, and a page of its entries of the type asked for ("" all). */
    private static JsonObject accountDetails(Store store, Req r, String from, String to, String type) {
        List<JsonObject> in = entries(store, r, from, to, "0");
        List<JsonObject> out = entries(store, r, from, to, "1");
        JsonObject result = Json.obj("incomeCount", String.valueOf(in.size()), "incomeSumPrice", String.format("%.2f", sum(in, "incomePrice")),
                "expendCount", String.valueOf(out.size()), "expendSumPrice", String.format("%.2f", sum(out, "expendPrice")));
        result.add("accountDetalVos", pageOf(entries(store, r, from, to, type), r));
        JsonArray data = new JsonArray();
        data.add(result);
        return Json.ok(data);
    }

    /** The shop's completed orders finished in [from, to) of the send type asked for, newest first, with their count and sum. */
    private static JsonObject orderStatement(Store store, Req r, String from, String to, String sendType) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        double total = 0;
        for (JsonObject o : orders(store, r, DONE)) {
            String time = Json.str(o, "updateTime", "");
            if ((from != null && time.compareTo(from) < 0) || (to != null && time.compareTo(to) >= 0)
                    || (sendType != null && !sendType.equals(Json.str(o, "sendType")))) {
                continue;
            }
            JsonObject buyer = o.has("userAddressVo") ? o.getAsJsonObject("userAddressVo") : new JsonObject();
            JsonObject row = Json.obj("orderCode", Json.str(o, "orderCode"), "goodsName", Json.joined(o, "deliveryInfoVos", "goodsName", ","),
                    "createBy", Json.str(buyer, "chatName", ""), "createTime", Json.str(o, "createTime"), "updateTime", time,
                    "orderPrice", Json.str(o, "discountAmount", "0"), "discountAmount", Json.str(o, "discountAmount", "0"),
                    "payAct", Json.str(o, "payAct", "0"), "sendType", Json.str(o, "sendType"), "shipAmount", Json.str(o, "shipAmount", "0"),
                    "wrapPrice", Json.str(o, "wrapPrice", "0"), "finalShipAmount", Json.str(o, "finalShipAmount", "0"),
                    "charge", charge(o), "settlePrice", settle(o));
            rows.add(row);
            total += Double.parseDouble(Json.str(row, "settlePrice"));
        }
        rows.sort((a, b) -> Json.str(b, "updateTime").compareTo(Json.str(a, "updateTime")));
        JsonObject result = Json.obj("verificaOrderCount", String.valueOf(rows.size()), "verificaOrderPrice", String.format("%.2f", total));
        result.add("verificationRecordList", pageOf(rows, r));
        JsonArray data = new JsonArray();
        data.add(result);
        return Json.ok(data);
    }

    /** What the shop keeps of an order, as the stored ZS market orders carry it: what was paid less the service, delivery and packing fees. */
    private static String settle(JsonObject order) {
        return new java.math.BigDecimal(Json.str(order, "payAct", "0")).subtract(new java.math.BigDecimal(charge(order)))
                .subtract(new java.math.BigDecimal(Json.str(order, "shipAmount", "0")))
                .subtract(new java.math.BigDecimal(Json.str(order, "wrapPrice", "0"))).toPlainString();
    }

    /** The service fee of an order, as the stored ZS market orders carry it: 3% of what was paid, to the cent. */
    private static String charge(JsonObject order) {
        return new java.math.BigDecimal(Json.str(order, "payAct", "0")).multiply(new java.math.BigDecimal("0.03"))
                .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** The range's entries summed per day, newest day first, with the range's totals and balance. */
    private static String exportFrom(Req r) {
        return r.param("monthTime", "startTime");
    }

    private static String exportTo(Req r) {
        return r.param("monthTime") != null ? r.param("monthTime") + "-99" : r.param("endTime");
    }

    private static JsonObject reconciliation(Store store, Req r, String from, String to) {
        double in = sum(entries(store, r, from, to, "0"), "incomePrice"), out = sum(entries(store, r, from, to, "1"), "expendPrice");
        JsonObject result = Json.obj("incomeSumPrice", String.format("%.2f", in), "expendSumPrice", String.format("%.2f", out),
                "accountAmounts", String.format("%.2f", in - out));
        result.add("financialReconciliationVos", pageOf(days(store, r, from, to), r));
        JsonArray data = new JsonArray();
        data.add(result);
        return Json.ok(data);
    }

    /** Per day of [from, to): incomes and expenses counted and summed, and what remains. */
    private static List<JsonObject> days(Store store, Req r, String from, String to) {
        java.util.Map<String, JsonObject> days = new java.util.LinkedHashMap<>();
        for (JsonObject e : entries(store, r, from, to, null)) {
            String day = Json.str(e, "createDate", "").substring(0, 10);
            JsonObject d = days.computeIfAbsent(day, k -> Json.obj("createTime", k, "incomeCount", "0", "incomePrice", "0.00",
                    "expendCount", "0", "expendPrice", "0.00", "accountAmount", "0.00"));
            boolean income = "0".equals(Json.str(e, "type"));
            String count = income ? "incomeCount" : "expendCount", price = income ? "incomePrice" : "expendPrice";
            double amount = Double.parseDouble(Json.str(e, price, "0"));
            d.addProperty(count, String.valueOf(Integer.parseInt(Json.str(d, count)) + 1));
            d.addProperty(price, String.format("%.2f", Double.parseDouble(Json.str(d, price)) + amount));
            d.addProperty("accountAmount", String.format("%.2f", Double.parseDouble(Json.str(d, "accountAmount")) + (income ? amount : -amount)));
        }
        return new java.util.ArrayList<>(days.values());
    }

    private static JsonArray goods(Store store, Req r, String status, String gcidPath, String keyword) {
        String shopId = shopId(store, r);
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject spu : store.where("marketGoods", "shopId", shopId)) {
            if ((gcidPath != null && !Json.str(spu, "gcidPath", "").startsWith(gcidPath))
                    || (keyword != null && !Json.str(spu, "spuName", "").contains(keyword))) {
                continue;
            }
            JsonArray skus = new JsonArray();
            for (com.google.gson.JsonElement sku : spu.getAsJsonArray("goodsSkuVos")) {
                if (status == null || status.equals(Json.str(sku.getAsJsonObject(), "goodsStatus"))) {
                    // Each sku carries its goods' picture, which the list rows show.
                    JsonObject shown = sku.getAsJsonObject().deepCopy();
                    shown.addProperty("goodsMainPic", Json.str(spu, "goodsMainPic"));
                    skus.add(shown);
                }
            }
            if (skus.size() > 0) {
                JsonObject copy = Json.without(spu, "goodsSkuVos");
                copy.add("goodsSkuVos", skus);
                found.add(copy);
            }
        }
        int pageNum = Math.max(1, r.intParam(1, "pageNum", "pageIndex", "page"));
        return Json.array(found.subList(Math.min(found.size(), (pageNum - 1) * 10), Math.min(found.size(), pageNum * 10)));
    }

    /** Sets one member of each sku named in the list parameter (a JSON array of {idKey, valueKey}). */
    private static JsonObject updateSkus(Store store, Req r, String listKey, String idKey, String valueKey, String skuKey) {
        String text = r.param(listKey);
        if (text == null) {
            return Json.fail("400", "请先选择商品");
        }
        int changed = 0;
        for (com.google.gson.JsonElement e : Json.parse(text).getAsJsonArray()) {
            String id = Json.str(e.getAsJsonObject(), idKey);
            for (JsonObject spu : store.all("marketGoods")) {
                for (com.google.gson.JsonElement sku : spu.getAsJsonArray("goodsSkuVos")) {
                    if (id != null && id.equals(Json.str(sku.getAsJsonObject(), "goodsId"))) {
                        sku.getAsJsonObject().addProperty(skuKey, Json.str(e.getAsJsonObject(), valueKey));
                        changed++;
                    }
                }
            }
        }
        return changed == 0 ? Json.fail("400", "商品不存在") : Json.ok(null);
    }

    /** Adds (spuId null) or saves a spu from the posted goods; new or changed goods go to review. */
    private static JsonObject saveGoods(Store store, Req r, String spuId) {
        String name = r.param("goodsName");
        JsonObject category = store.byId("marketCategories", r.param("goodsClassId"));
        // The add screen posts its specifications, the edit screen its goodsSpecs, as JSON text; a
        // kept one names its sku in specId ("0" for a new one).
        String specsText = r.param("specifications", "goodsSpecs");
        JsonArray specs = specsText == null ? new JsonArray() : Json.parse(specsText).getAsJsonArray();
        if (name == null || category == null || specs.size() == 0) {
            return Json.fail("400", name == null ? "请填写商品名称" : category == null ? "请选择商品分类" : "请填写商品规格");
        }
        JsonObject spu = spuId == null ? store.insert("marketGoods", Json.obj("shopId", shopId(store, r)))
                : store.byId("marketGoods", spuId);
        if (spu == null) {
            return Json.fail("400", "商品不存在");
        }
        for (String key : new String[]{"details", "detailsImg", "goodsMainPic", "goodsSmallPics", "gsCode"}) {
            spu.addProperty(key, r.param(key));
        }
        spu.addProperty("spuId", Json.str(spu, "id"));
        spu.addProperty("spuName", name);
        spu.addProperty("goodsName", name);
        spu.addProperty("goodsClassId", Json.str(category, "id"));
        spu.addProperty("goodsClassName", Json.str(category, "name"));
        spu.addProperty("gcidPath", path(store, category));
        JsonArray skus = new JsonArray();
        for (com.google.gson.JsonElement e : specs) {
            String specId = Json.str(e.getAsJsonObject(), "specId", "0");
            JsonObject spec = new JsonObject();
            if (spu.has("goodsSkuVos")) {
                for (com.google.gson.JsonElement old : spu.getAsJsonArray("goodsSkuVos")) {
                    if (specId.equals(Json.str(old.getAsJsonObject(), "goodsId"))) {
                        spec = old.getAsJsonObject().deepCopy();
                    }
                }
            }
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> field : e.getAsJsonObject().entrySet()) {
                spec.add(field.getKey(), field.getValue());
            }
            spec.addProperty("goodsId", "0".equals(specId) || specId.isEmpty() ? store.newId() : specId);
            spec.addProperty("goodsSpuId", Json.str(spu, "id"));
            spec.addProperty("goodsSpuName", name);
            spec.addProperty("goodsName", name);
            // The goods lists name a sku row by goodsSku: the specification's name as posted.
            spec.addProperty("goodsSku", Json.str(spec, "specName", ""));
            spec.addProperty("shopId", Json.str(spu, "shopId"));
            spec.addProperty("goodsStatus", "DSH");
            skus.add(spec);
        }
        spu.add("goodsSkuVos", skus);
        return Json.ok(Json.str(spu, "id"));
    }

    private static List<JsonObject> topCategories(Store store, Req r) {
        String shopId = shopId(store, r);
        return bySeq(store.where("marketCategories", c -> shopId.equals(Json.str(c, "shopId")) && "0".equals(Json.str(c, "parentId"))));
    }

    private static List<JsonObject> bySeq(List<JsonObject> categories) {
        categories.sort(java.util.Comparator.comparingInt(c -> Integer.parseInt(Json.str(c, "seq", "0"))));
        return categories;
    }

    /** Moves a category up one place (sortType 1) or to the top (3) among its siblings, numbering their seq anew. */
    private static JsonObject sort(Store store, JsonObject category, String sortType) {
        if (category == null || !"1".equals(sortType) && !"3".equals(sortType)) {
            return Json.fail("400", category == null ? "分类不存在" : "排序方式不存在");
        }
        List<JsonObject> siblings = bySeq(store.where("marketCategories", c -> Json.str(category, "shopId").equals(Json.str(c, "shopId"))
                && Json.str(category, "parentId").equals(Json.str(c, "parentId"))));
        int at = siblings.indexOf(category);
        siblings.remove(at);
        siblings.add("3".equals(sortType) ? 0 : Math.max(at - 1, 0), category);
        for (int i = 0; i < siblings.size(); i++) {
            siblings.get(i).addProperty("seq", String.valueOf(i + 1));
        }
        return Json.ok(null);
    }

    /** The goods filed under this category or under one below it. */
    private static List<JsonObject> goodsIn(Store store, JsonObject category) {
        String path = path(store, category);
        return store.where("marketGoods", spu -> Json.str(spu, "gcidPath", "").startsWith(path));
    }

    private static String path(Store store, JsonObject category) {
        String parent = Json.str(category, "parentId");
        return "0".equals(parent) ? Json.str(category, "id") + "," : path(store, store.byId("marketCategories", parent)) + Json.str(category, "id") + ",";
    }

    /** Stores a second-level category under first; returns its id. */
    private static String addSecond(Store store, JsonObject first, String name) {
        return Json.str(store.insert("marketCategories", Json.obj("shopId", Json.str(first, "shopId"), "name", name, "parentId", Json.str(first, "id"),
                "seq", String.valueOf(store.where("marketCategories", "parentId", Json.str(first, "id")).size() + 1))), "id");
    }

    private static List<JsonObject> categories(Store store, Req r) {
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject first : topCategories(store, r)) {
            JsonArray seconds = new JsonArray();
            for (JsonObject second : bySeq(store.where("marketCategories", "parentId", Json.str(first, "id")))) {
                seconds.add(Json.obj("theSecondId", Json.str(second, "id"), "theSecondName", Json.str(second, "name"),
                        "theSecondGclevel", "2", "theSecondPath", path(store, second), "theSecondSeq", Json.str(second, "seq")));
            }
            JsonObject o = Json.obj("theFirstId", Json.str(first, "id"), "theFirstName", Json.str(first, "name"),
                    "theFirstGclevel", "1", "theFirstPath", path(store, first), "theFirstSeq", Json.str(first, "seq"));
            o.add("theSeconds", seconds);
            list.add(o);
        }
        return list;
    }

    /** The shop's ticket with this code still to be written off; writeOff marks it written off. */
    private static JsonObject ticket(Store store, Req r, String code, boolean writeOff) {
        String shopId = shopId(store, r);
        JsonObject t = code == null ? null : store.find("marketTickets", "ticketCode", code);
        if (t == null || !shopId.equals(Json.str(t, "shopId"))) {
            return Json.fail("400", "券码不存在");
        }
        if (!"7".equals(Json.str(t, "status"))) {
            return Json.fail("400", "该券已核销");
        }
        if (writeOff) {
            t.addProperty("status", "8");
            t.addProperty("writeOffTime", now());
            // Writing off a pick-up order's ticket is its receipt: the order to be received is done.
            moveOrder(store, "orderCode", Json.str(t, "orderCode"), TO_RECEIVE, DONE, "用户已收货");
            return Json.ok(null);
        }
        return Json.ok(t);
    }

    private static double balance(Store store, Req r) {
        double total = 0;
        for (JsonObject o : orders(store, r, DONE)) {
            total += Double.parseDouble(Json.str(o, "payAct", "0"));
        }
        for (JsonObject w : store.where("marketWithdrawals", "shopId", shopId(store, r))) {
            total -= Double.parseDouble(Json.str(w, "amount", "0"));
        }
        return total;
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

    /** Moves the order found by field from state `from` to `to` and adds a record of it. */
    private static JsonObject finishOrder(Store store, String orderDeliveryCode) {
        JsonObject o = orderDeliveryCode == null ? null : store.find("marketOrders", "orderDeliveryCode", orderDeliveryCode);
        if (o == null) {
            return Json.fail("400", "订单不存在");
        }
        // An order to ship goes to be received, one to be received is done; others can't be finished.
        String from = TO_SHIP.equals(Json.str(o, "status")) ? TO_SHIP : TO_RECEIVE;
        return moveOrder(store, "id", Json.str(o, "id"), from, TO_SHIP.equals(from) ? TO_RECEIVE : DONE, "订单已完成配送");
    }

    private static JsonObject courierCall(Store store, JsonObject o, String from, String to, String record) {
        if (o == null) {
            return Json.fail("400", "订单不存在");
        }
        if (!TO_SHIP.equals(Json.str(o, "status")) || !from.equals(Json.str(o, "callStatus", "0"))) {
            return Json.fail("400", "订单状态已改变");
        }
        o.addProperty("callStatus", to);
        return logged(o, record);
    }

    private static JsonObject moveOrder(Store store, String field, String value, String from, String to, String record) {
        JsonObject o = value == null ? null : store.find("marketOrders", field, value);
        if (o == null) {
            return Json.fail("400", "订单不存在");
        }
        if (!from.equals(Json.str(o, "status"))) {
            return Json.fail("400", "订单状态已改变");
        }
        o.addProperty("status", to);
        return logged(o, record);
    }

    /** Stamps the order's update time and puts record atop its progress list (newest first, as the rows read it). */
    private static JsonObject logged(JsonObject o, String record) {
        o.addProperty("updateTime", now());
        o.add("list", withStep(o, record));
        return Json.ok(o);
    }

    /** The order's progress list with record on top (newest first, as the rows read it). */
    static JsonArray withStep(JsonObject o, String record) {
        JsonArray list = new JsonArray();
        list.add(Json.obj("createTime", now(), "orderStatus", record));
        list.addAll(o.has("list") && o.get("list").isJsonArray() ? o.getAsJsonArray("list") : new JsonArray());
        return list;
    }

    static JsonObject autoOrder(Store store, Req r, boolean on) {
        JsonObject shop = store.byId("shops", shopId(store, r));
        if (shop == null) {
            return Json.fail("400", "店铺不存在");
        }
        shop.addProperty("automaticOrderSate", on);
        return Json.ok(null);
    }
}
