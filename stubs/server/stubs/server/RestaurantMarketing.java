// Stand-in for the merchant back end: restaurant (美食) marketing — the shop's own coupons
// (XiangQiCouponActivity), the member coupons of the VIP equity screen, discount pay, fresh
// activities with the goods a shop signs up for them, and the voucher of a flash-sale dish.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

final class RestaurantMarketing {

    private RestaurantMarketing() {
    }

    static void register(Router router, Store store) {
        registerShopCoupons(router, store);
        registerVipCoupons(router, store);
        registerDiscountPay(router, store);
        registerFreshActivities(router, store);
        registerVipSetMeals(router, store);
        registerActGoods(router, store);
        registerSecKill(router, store);
    }

    /** Shop coupons: denominations the server offers, the shop's saved 满/减 coupons. */
    private static void registerShopCoupons(Router router, Store store) {
        router.secured("app/sku/list", r -> Json.ok(Json.page(store.all("couponDenominations"), r)));
        router.secured("app/pnr/selectByShopId", r ->
                Json.ok(Json.array(store.where("shopCoupons", "shopId", r.param("shopId")))));
        router.secured("app/pnr/add", r -> {
            JsonObject denomination = store.byId("couponDenominations", r.param("skuId"));
            if (denomination == null || r.param("shopId") == null) {
                return Json.fail("400", "请选择优惠券面额");
            }
            double man = number(r.param("manAmount"));
            double jian = number(r.param("jianAmount"));
            if (man <= 0 || man < jian) {
                return Json.fail("400", "优惠券满足的金额要大于减的额度");
            }
            return Json.ok(Json.str(store.insert("shopCoupons", Json.obj("shopId", r.param("shopId"),
                    "skuId", r.param("skuId"), "skuCode", Json.str(denomination, "skuCode"),
                    "skuName", Json.str(denomination, "skuName"), "ruleType", r.param("ruleType"),
                    "ruleDesc", r.param("ruleDesc"), "manAmount", r.param("manAmount"),
                    "jianAmount", r.param("jianAmount"))), "id"));
        });
        router.secured("app/pnr/delete", r -> store.delete("shopCoupons", r.rest)
                ? Json.ok(null) : Json.fail("404", "优惠券不存在"));
    }

    /**
     * Member coupons: stored as the list rows read them (WDCouponListRs): skuName, sellNum,
     * status ("1" in progress, "2" taken off), goodsPromotionRules and actGoodsSkuOuts; with the
     * ids of the spu the edit screen reads back (goodsSpuOut).
     */
    private static void registerVipCoupons(Router router, Store store) {
        router.secured("app/addCoupon/submitData", r -> {
            JsonObject sku = first(r, "actGoodsSkuInVos");
            JsonObject rule = sku == null ? null : member(sku, "goodsPromotionRules");
            if (rule == null || r.param("shopId") == null) {
                return Json.fail("400", "优惠券信息不完整");
            }
            if (belowFace(rule)) {
                return Json.fail("400", "满减金额因不能小于券的面额");
            }
            JsonObject out = couponSkuOf(sku, Json.obj("id", store.newId(), "actId", Json.str(sku, "actId")));
            JsonObject coupon = Json.obj("shopId", r.param("shopId"), "skuName", r.param("skuName"),
                    "status", "1", "sellNum", "0", "top", 0);
            coupon.add("goodsPromotionRules", one(Json.obj("manAmount", Json.str(rule, "manAmount"),
                    "jianAmount", Json.str(rule, "jianAmount"), "ruleType", Json.str(rule, "ruleType"))));
            coupon.add("actGoodsSkuOuts", one(out));
            JsonObject spu = Json.obj("id", store.newId());
            spu.add("goodsSpecs", one(Json.obj("id", store.newId())));
            coupon.add("goodsSpuOut", spu);
            return Json.ok(Json.str(store.insert("vipCoupons", coupon), "id"));
        });
        // The edit screen reads a coupon back (CommodityDetailsResult: the rule inside its sku) and
        // posts it again as JSON text (param1) with the ids it read.
        router.secured("app/coupon/details", r -> {
            JsonObject coupon = store.byId("vipCoupons", r.param("couponId"));
            if (coupon == null) {
                return Json.fail("404", "优惠券不存在");
            }
            JsonObject details = coupon.deepCopy();
            JsonObject out = day(member(details, "actGoodsSkuOuts"));
            out.add("goodsPromotionRules", member(details, "goodsPromotionRules"));
            return Json.ok(details);
        });
        router.secured("app/coupon/update", r -> {
            JsonObject posted = member(Json.obj("addCoupon", r.param("addCoupon")), "addCoupon");
            JsonObject coupon = posted == null ? null : store.byId("vipCoupons", Json.str(posted, "id"));
            JsonObject sku = member(posted, "actGoodsSkuInVos");
            JsonObject rule = sku == null ? null : member(sku, "goodsPromotionRules");
            if (coupon == null || rule == null) {
                return Json.fail("404", "优惠券不存在");
            }
            if (belowFace(rule)) {
                return Json.fail("400", "满减金额因不能小于券的面额");
            }
            couponSkuOf(sku, member(coupon, "actGoodsSkuOuts"));
            member(coupon, "goodsPromotionRules").addProperty("manAmount", Json.str(rule, "manAmount"));
            member(coupon, "goodsPromotionRules").addProperty("jianAmount", Json.str(rule, "jianAmount"));
            return Json.ok(null);
        });
        router.secured("app/coupon/couponList", r -> {
            List<JsonObject> coupons = store.where("vipCoupons", c -> Json.str(c, "shopId", "").equals(r.param("shopId"))
                    && Json.str(c, "status", "").equals(r.param("status")));
            coupons.sort(Comparator.comparingLong((JsonObject c) -> -c.get("top").getAsLong()));
            return Json.ok(Json.page(coupons, r));
        });
        Router.Handler status = r -> {
            String value = r.param("status");
            if (!"1".equals(value) && !"2".equals(value)) {
                return Json.fail("400", "状态不正确");
            }
            return store.update("vipCoupons", r.param("id"), Json.obj("status", value)) == null
                    ? Json.fail("404", "优惠券不存在") : Json.ok(null);
        };
        router.secured("app/coupon/updateCouponStatus", status);
        router.secured("app/coupon/sendPutOn", status);
        Router.Handler top = r -> store.update("vipCoupons", r.param("id"), Json.obj("top", System.nanoTime())) == null
                ? Json.fail("404", "优惠券不存在") : Json.ok(null);
        router.secured("app/coupon/setCouponTop", top);
        router.secured("app/coupon/sendSetTop", top);
        Router.Handler replenish = r -> {
            int number = r.intParam(0, "number");
            for (JsonObject c : store.all("vipCoupons")) {
                for (JsonElement e : c.getAsJsonArray("actGoodsSkuOuts")) {
                    JsonObject sku = e.getAsJsonObject();
                    if (Json.str(sku, "id", "").equals(r.param("id"))) {
                        if (number <= 0 || number > 10000) {
                            return Json.fail("400", "请输入有效的库存");
                        }
                        sku.addProperty("stockNum", String.valueOf(number));
                        return Json.ok(null);
                    }
                }
            }
            return Json.fail("404", "优惠券不存在");
        };
        router.secured("app/coupon/replenishStock", replenish);
        router.secured("app/coupon/sendReplenish", replenish);
    }

    /**
     * Discount pay: the posted discount (rate 1-9, labels, dates, time rules) as the edit screen
     * reads it back (AddShopDiscount); in progress until its expiry date passes.
     */
    private static void registerDiscountPay(Router router, Store store) {
        router.secured("app/market/presenter/addDiscount", r -> {
            String refused = discountRefused(r);
            if (refused != null) {
                return Json.fail("400", refused);
            }
            JsonObject discount = discountOf(r);
            discount.addProperty("shopId", r.param("shopId"));
            return Json.ok(Json.str(store.insert("discountPays", discount), "id"));
        });
        router.secured("app/discountPay/executeList", r -> {
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            boolean expired = "1".equals(r.param("expired"));
            return Json.ok(Json.page(store.where("discountPays", d -> Json.str(d, "shopId", "").equals(r.param("shopId"))
                    && expired == (Json.str(d, "expiryDate", "").compareTo(now) < 0)), r));
        });
        router.secured("app/discountPay/executeDelete", r -> store.delete("discountPays", r.param("id"))
                ? Json.ok(null) : Json.fail("404", "买单打折不存在"));
        router.secured("app/discountEdit/discountDetail", r -> {
            JsonObject discount = store.byId("discountPays", r.param("editId", "id"));
            return discount == null ? Json.fail("404", "买单打折不存在") : Json.ok(day(discount.deepCopy()));
        });
        router.secured("app/discountEdit/updateDiscount", r -> {
            String refused = discountRefused(r);
            if (refused != null) {
                return Json.fail("400", refused);
            }
            return store.update("discountPays", r.param("id"), discountOf(r)) == null
                    ? Json.fail("404", "买单打折不存在") : Json.ok(null);
        });
    }

    /**
     * Fresh activities (享七生鲜): the seeded activities, each with isAdd "1" when the asking shop
     * has joined it; type "1" lists only the joined ones.
     */
    private static void registerFreshActivities(Router router, Store store) {
        router.secured("app/act/list", r -> {
            String shopId = r.param("shopId");
            JsonArray list = new JsonArray();
            for (JsonObject act : store.all("freshActivities")) {
                boolean joined = freshJoin(store, shopId, Json.str(act, "id")) != null;
                if (joined || !"1".equals(r.param("type"))) {
                    JsonObject item = act.deepCopy();
                    item.addProperty("isAdd", joined ? "1" : "0");
                    list.add(item);
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        router.secured("app/sku/addSKuAllocation", r -> {
            String shopId = r.param("shopId");
            String actId = r.param("actId");
            if (shopId == null || store.byId("freshActivities", actId) == null) {
                return Json.fail("404", "活动不存在");
            }
            if (freshJoin(store, shopId, actId) != null) {
                return Json.fail("400", "已参与该活动");
            }
            store.insert("freshJoins", Json.obj("shopId", shopId, "actId", actId, "skuType", r.param("skuType"),
                    "opreatorId", r.param("opreatorId"), "opreatorName", r.param("opreatorName")));
            return Json.ok(null);
        });
        router.secured("app/sku/deleteSkuAllocation", r -> {
            JsonObject join = freshJoin(store, r.param("shopId"), r.param("actId"));
            return join != null && store.delete("freshJoins", Json.str(join, "id"))
                    ? Json.ok(null) : Json.fail("400", "未参与该活动");
        });
    }

    /**
     * Activity sign-up (活动报名): the same activities; a shop takes part in one once it has put
     * goods in it (actGoods), at most applySignNum goods, each at a promotional price below its own.
     */
    private static void registerActGoods(Router router, Store store) {
        Router.Handler acts = r -> Json.ok(Json.obj("list",
                Json.array(activities(store, r.param("shopId"), "1".equals(r.param("isAdd"))))));
        router.secured("app/participation/freshList", acts);
        router.secured("app/participation/activityList", acts);
        // The goods the shop has put in one activity, as ActDetailsActivity lists them (GetActGood).
        router.secured("app/actDetails/actGoodsList", r -> Json.ok(Json.page(actGoodsOf(store, r.param("shopId"), r.param("id")), r)));
        // The shop's goods of one status (kindType), paged by pageIndex, to choose from.
        router.secured("app/market/presenter/commodityList", r -> {
            r.params.put("page", r.param("pageIndex"));
            return Json.ok(Json.page(store.where("goods", g -> Json.str(g, "shopId", "").equals(r.param("shopId"))
                    && Json.str(g, "status", "").equals(r.param("kindType"))), r));
        });
        router.secured("app/actSettings/request", r -> {
            String shopId = r.param("shopId");
            JsonObject act = store.byId("freshActivities", r.param("actId"));
            JsonObject goods = store.byId("goods", r.param("skuId"));
            JsonObject rule = r.param("goodsPromotionRules") == null ? null
                    : Json.parse(r.param("goodsPromotionRules")).getAsJsonObject();
            if (act == null) {
                return Json.fail("404", "活动不存在");
            }
            if (goods == null || !Json.str(goods, "shopId", "").equals(shopId) || rule == null) {
                return Json.fail("404", "商品不存在");
            }
            List<JsonObject> joined = actGoodsOf(store, shopId, Json.str(act, "id"));
            for (JsonObject g : joined) {
                if (Json.str(g, "id").equals(Json.str(goods, "id"))) {
                    return Json.fail("400", "该商品已经参加过活动了");
                }
            }
            if (joined.size() >= act.get("applySignNum").getAsInt()) {
                return Json.fail("400", "报名商品已达上限");
            }
            double amount = number(Json.str(rule, "actAmount"));
            if (amount <= 0 || amount >= number(Json.str(goods, "sellPrice"))) {
                return Json.fail("400", "活动价须低于原价");
            }
            JsonObject item = Json.obj("actId", Json.str(act, "id"), "shopId", shopId, "skuId", Json.str(goods, "id"),
                    "ruleDesc", r.param("ruleDesc"), "stockNum", r.param("stockNum"));
            item.add("goodsPromotionRules", one(Json.obj("shopId", shopId, "actAmount", Json.str(rule, "actAmount"))));
            store.insert("actGoods", item);
            return Json.ok("1");
        });
    }

    /** The activities, each with isAdd "1" when the shop has put goods in it; joinedOnly lists only those. */
    static List<JsonObject> activities(Store store, String shopId, boolean joinedOnly) {
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject act : store.all("freshActivities")) {
            boolean joined = !actGoodsOf(store, shopId, Json.str(act, "id")).isEmpty();
            if (joined || !joinedOnly) {
                JsonObject item = act.deepCopy();
                item.addProperty("isAdd", joined ? "1" : "0");
                list.add(item);
            }
        }
        return list;
    }

    /** An activity's goods of one shop, as GetActGood rows: the goods' own id, name, picture and price. */
    private static List<JsonObject> actGoodsOf(Store store, String shopId, String actId) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject item : store.where("actGoods", a -> Json.str(a, "shopId", "").equals(shopId)
                && Json.str(a, "actId", "").equals(actId))) {
            JsonObject goods = store.byId("goods", Json.str(item, "skuId"));
            if (goods != null) {
                JsonObject row = Json.obj("id", Json.str(goods, "id"), "skuName", Json.str(goods, "skuName"),
                        "skuPic", Json.str(goods, "skuPic"), "sellPrice", Json.str(goods, "sellPrice"),
                        "ruleDesc", Json.str(item, "ruleDesc"));
                row.add("goodsPromotionRules", item.get("goodsPromotionRules"));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The 0.01 voucher a new flash-sale dish is published with (TimeLimitSecKillActivity, after the
     * dish itself went in through app/sku/add): a sku of skuType 8 of the operator's shop.
     */
    private static void registerSecKill(Router router, Store store) {
        router.secured("app/sku/addSkuForQg", r -> {
            JsonObject user = store.byId("users", r.param("opreatorId"));
            if (user == null || r.param("skuName") == null) {
                return Json.fail("400", "抢购券信息不完整");
            }
            if (number(r.param("sellPrice")) <= 0 || r.intParam(0, "stockNum") <= 0) {
                return Json.fail("400", "抢购券价格和库存须大于0");
            }
            JsonObject voucher = Json.obj("shopId", Json.str(user, "shopId"), "isDeleted", "0", "sellNum", "0");
            for (String key : new String[]{"skuName", "skuType", "stockNum", "opreatorId", "opreatorName", "sellPrice",
                    "inPrice", "agioPrice"}) {
                voucher.addProperty(key, r.param(key));
            }
            return Json.ok(Json.str(store.insert("skus", voucher), "id"));
        });
    }

    /**
     * VIP set meals and single items (ListVipGoodsResult rows): status "1" on the shelf, "2" off;
     * the 审核中 list (addVipGoodsList) holds those under review or rejected (auditStatus -1, -2, 3),
     * which the shelf lists leave out.
     */
    private static void registerVipSetMeals(Router router, Store store) {
        Router.Handler byStatus = r -> {
            List<JsonObject> meals = store.where("vipSetMeals", m -> Json.str(m, "shopId", "").equals(r.param("shopId"))
                    && Json.str(m, "status", "").equals(r.param("status")) && !inReview(m));
            meals.sort(Comparator.comparingLong((JsonObject m) -> -Long.parseLong(Json.str(m, "top", "0"))));
            return Json.ok(Json.page(meals, r));
        };
        router.secured("app/vipSetMeal/vipGoodsList", byStatus);
        router.secured("app/vipSetMeal/goodsList", byStatus);
        router.secured("app/vipSetMeal/addVipGoodsList", r -> Json.ok(Json.page(store.where("vipSetMeals",
                m -> Json.str(m, "shopId", "").equals(r.param("shopId")) && inReview(m)), r)));
        Router.Handler status = r -> {
            String value = r.param("status");
            if (!"1".equals(value) && !"2".equals(value)) {
                return Json.fail("400", "状态不正确");
            }
            return store.update("vipSetMeals", r.param("id"), Json.obj("status", value)) == null
                    ? Json.fail("404", "商品不存在") : Json.ok(null);
        };
        router.secured("app/vipSetMeal/updateGoodsStatus", status);
        router.secured("app/vipSetMeal/shelfStatus", status);
        router.secured("app/vipSetMeal/setTop", r -> store.update("vipSetMeals", r.param("id"), Json.obj("top", System.nanoTime())) == null
                ? Json.fail("404", "商品不存在") : Json.ok(null));
        // Replenishing (on-shelf and off-shelf tabs): the stock of the meal's sku (skuId, of act titleId) becomes the number typed.
        router.secured("app/vipSetMeal/replenishStock", r -> {
            int number = r.intParam(0, "stockSum");
            for (JsonObject m : store.where("vipSetMeals", "shopId", Json.str(StartPath.sessionUser(store, r), "shopId"))) {
                JsonObject sku = member(m, "actGoodsSkuOuts");
                if (sku != null && Json.str(sku, "id", "").equals(r.param("skuId")) && Json.str(sku, "actId", "").equals(r.param("titleId"))) {
                    if (number <= 0 || number > 10000) {
                        return Json.fail("400", "请输入有效的库存");
                    }
                    sku.addProperty("stockNum", String.valueOf(number));
                    return Json.ok(null);
                }
            }
            return Json.fail("404", "商品不存在");
        });
        router.secured("app/addSetMeal/addSetMeal", r -> {
            JsonObject sku = first(r, "actGoodsSkuInVos");
            JsonObject rule = sku == null ? null : member(sku, "goodsPromotionRules");
            if (rule == null || r.param("shopId") == null || r.param("skuName") == null) {
                return Json.fail("400", "套餐信息不完整");
            }
            if (number(Json.str(rule, "actAmount")) > number(r.param("sellPrice"))) {
                return Json.fail("400", "会员价不能大于原价");
            }
            JsonObject meal = Json.obj("shopId", r.param("shopId"), "sellNum", "0", "status", "1", "auditStatus", "0");
            JsonObject out = Json.obj("id", store.newId(), "actId", Json.str(sku, "actId"));
            out.add("goodsPromotionRules", Json.obj("id", store.newId()));
            meal.add("actGoodsSkuOuts", one(out));
            JsonObject spu = Json.obj("id", store.newId());
            spu.add("goodsSpuDesc", Json.obj("id", store.newId()));
            spu.add("goodsSpecs", one(Json.obj("id", store.newId())));
            meal.add("goodsSpuOut", spu);
            setMealOf(r, meal);
            return Json.ok(Json.str(store.insert("vipSetMeals", meal), "id"));
        });
        // The edit screen reads the stored meal back (CommodityDetailsResult) and posts it again with its ids.
        router.secured("app/vipGoods/goodsDetails", r -> {
            JsonObject meal = store.byId("vipSetMeals", r.param("editId"));
            if (meal == null) {
                return Json.fail("404", "商品不存在");
            }
            JsonObject details = meal.deepCopy();
            day(member(details, "actGoodsSkuOuts"));
            // The goods rows by sortNum, last first: the edit screen reverses them to the order they were saved in.
            if (details.has("goodsSkuDetails")) {
                List<JsonObject> rows = new java.util.ArrayList<>();
                details.getAsJsonArray("goodsSkuDetails").forEach(e -> rows.add(e.getAsJsonObject()));
                rows.sort(Comparator.comparingDouble((JsonObject o) -> -number(Json.str(o, "sortNum"))));
                details.add("goodsSkuDetails", Json.array(rows));
            }
            details.add("goodsCategory", store.byId("goodsCategories", Json.str(meal, "categoryId")));
            return Json.ok(details);
        });
        router.secured("app/vipGoods/updateSetMeal", r -> {
            JsonObject meal = store.byId("vipSetMeals", r.param("id"));
            JsonObject sku = first(r, "actGoodsSkuInVos");
            if (meal == null || sku == null || member(sku, "goodsPromotionRules") == null) {
                return Json.fail("404", "商品不存在");
            }
            if (number(Json.str(member(sku, "goodsPromotionRules"), "actAmount")) > number(r.param("sellPrice"))) {
                return Json.fail("400", "会员价不能大于原价");
            }
            setMealOf(r, meal);
            // A rejected meal saved again (驳回详情's resubmission) goes back under audit.
            if ("3".equals(Json.str(meal, "auditStatus"))) {
                meal.addProperty("auditStatus", "-1");
                meal.remove("goodsSkuRejectLog");
            }
            return Json.ok(null);
        });
    }

    /** Copies the posted set meal (WanDaVipAddSetMeal) into the stored one, keeping its ids. */
    private static void setMealOf(Req r, JsonObject meal) {
        for (String key : new String[]{"skuName", "skuPic", "smallSkuPic", "sellPrice", "stockNum", "goodsSkuPics"}) {
            meal.addProperty(key, r.param(key));
        }
        JsonObject sku = first(r, "actGoodsSkuInVos");
        JsonObject out = member(meal, "actGoodsSkuOuts");
        for (String key : new String[]{"expiryDate", "ruleDesc"}) {
            out.addProperty(key, Json.str(sku, key));
        }
        out.addProperty("stockNum", r.param("stockNum"));
        out.getAsJsonObject("goodsPromotionRules").addProperty("actAmount", Json.str(member(sku, "goodsPromotionRules"), "actAmount"));
        JsonObject spu = member(r.body, "goodsSpuInVo");
        JsonObject desc = spu == null ? null : member(spu, "goodsSpuDesc");
        meal.addProperty("categoryId", spu == null ? null : Json.str(spu, "categoryId"));
        if (desc != null && meal.has("goodsSpuOut")) {
            meal.getAsJsonObject("goodsSpuOut").getAsJsonObject("goodsSpuDesc").addProperty("content", Json.str(desc, "content"));
        }
        // Rows the edit screen removed come back marked isDeleted "1": the meal drops them.
        JsonArray details = new JsonArray();
        JsonElement posted = element(r.body, "goodsSkuDetails");
        for (JsonElement e : posted == null ? new JsonArray() : posted.getAsJsonArray()) {
            if (!"1".equals(Json.str(e.getAsJsonObject(), "isDeleted"))) {
                details.add(e);
            }
        }
        meal.add("goodsSkuDetails", details);
    }

    /** Copies the posted coupon sku's expiry, usable days and times, stock and rules into out. */
    private static JsonObject couponSkuOf(JsonObject sku, JsonObject out) {
        for (String key : new String[]{"expiryDate", "weekendUsable", "timeUsable", "stockNum", "ruleDesc"}) {
            out.addProperty(key, Json.str(sku, key));
        }
        JsonElement rules = element(sku, "actTimeRules");
        out.add("actTimeRules", rules == null ? new JsonArray() : rules);
        return out;
    }

    private static boolean belowFace(JsonObject rule) {
        return number(Json.str(rule, "jianAmount")) <= 0 || number(Json.str(rule, "manAmount")) < number(Json.str(rule, "jianAmount"));
    }

    /**
     * o with its expiryDate as the edit screens read it back: the day alone, to which they append
     * " 23:59:59" again on save.
     */
    private static JsonObject day(JsonObject o) {
        if (Json.str(o, "expiryDate") != null) {
            o.addProperty("expiryDate", Json.str(o, "expiryDate").split(" ")[0]);
        }
        return o;
    }

    private static boolean inReview(JsonObject meal) {
        return java.util.Arrays.asList("-1", "-2", "3").contains(Json.str(meal, "auditStatus", ""));
    }

    private static JsonObject freshJoin(Store store, String shopId, String actId) {
        List<JsonObject> joins = store.where("freshJoins", j -> Json.str(j, "shopId", "").equals(shopId)
                && Json.str(j, "actId", "").equals(actId));
        return joins.isEmpty() ? null : joins.get(0);
    }

    private static String discountRefused(Req r) {
        double rate = number(r.param("discount"));
        if (rate < 1 || rate > 9) {
            return "请设置折扣范围在1-9折之间";
        }
        return r.param("expiryDate") == null ? "请选择有效时间" : null;
    }

    private static JsonObject discountOf(Req r) {
        JsonObject discount = new JsonObject();
        for (String key : new String[]{"discount", "actId", "amountLimit", "maxDiscountAmount", "weekendUsable",
                "timeUsable", "expiryDate", "ruleDesc"}) {
            discount.addProperty(key, r.param(key));
        }
        JsonElement rules = element(r.body, "actTimeRules");
        discount.add("actTimeRules", rules == null ? new JsonArray() : rules);
        return discount;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** A member of the body as an object or array, also when the app sent it as JSON text. */
    private static JsonElement element(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonPrimitive()) {
            e = Json.parse(e.getAsString());
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    private static JsonObject member(JsonObject o, String key) {
        JsonElement e = element(o, key);
        if (e != null && e.isJsonArray()) {
            e = e.getAsJsonArray().size() == 0 ? null : e.getAsJsonArray().get(0);
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonObject first(Req r, String key) {
        return member(r.body, key);
    }

    private static double number(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
