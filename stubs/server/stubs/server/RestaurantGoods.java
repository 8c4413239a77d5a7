// Stand-in for the merchant back end: the 美食 (restaurant) home tab (notice, activity list,
// turnover summed from voucher write-offs, write-off counts from stored orders and them) and goods
// management (on-sale, under-audit and unlisted lists with their promotions, shelf status, top),
// recommended dishes, the menu upload (bargain and flash-sale dishes, on sale or taken off) and
// the image upload.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RestaurantGoods {

    /** Goods status as the lists ask for it: 1 on sale, 2 taken off the shelf, 100 under audit (auditStatus -1, or 3 rejected). */
    private static final String ON_SALE = "1";

    private RestaurantGoods() {
    }

    static void register(Router router, Store store) {
        registerDishes(router, store);
        registerMenu(router, store);
        // Notices naming a shop go to that shop only.
        router.secured("app/newHome/notice", r -> notices(store, r));
        // Every activity, as the sign-up lists answer them (RestaurantMarketing).
        router.secured("app/newHome/activityList", r -> Json.ok(Json.page(
                RestaurantMarketing.activities(store, r.param("shopId"), false), r)));
        // Today (startDate) and the day before (endDate): turnover of written-off vouchers, write-offs of orders and vouchers.
        router.secured("app/newHome/businessData", r -> {
            String shopId = r.param("shopId");
            String today = r.param("startDate");
            String before = r.param("endDate");
            return Json.ok(Json.obj(
                    "allShopTurnover", turnover(store, shopId, today).toPlainString(),
                    "beforeAllShopTurnover", turnover(store, shopId, before).toPlainString(),
                    "orderWriteOffTotal", String.valueOf(writeOffs(store, shopId, today)),
                    "beforeOrderWriteOffTotal", String.valueOf(writeOffs(store, shopId, before))));
        });

        // Goods lists of a shop by status (kindType).
        Router.Handler list = r -> {
            // The on-sale list names its page pageIndex; Json.page reads page.
            if (r.param("pageIndex") != null) {
                r.params.put("page", r.param("pageIndex"));
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : goodsOf(store, r.param("shopId"), r.param("kindType"))) {
                // Goods join their promotions (stored on publish and save); the rows show the stock from them.
                JsonObject row = g.deepCopy();
                if (!row.has("actGoodsSkuOuts")) {
                    row.add("actGoodsSkuOuts", new JsonArray());
                }
                goods.add(row);
            }
            return Json.ok(Json.page(goods, r));
        };
        router.secured("app/car/commodity/commodityList", list);
        router.secured("app/car/commodity/request", list);
        router.secured("app/car/commodity/commodities", list);
        // Puts goods on (1) or takes them off (2) the shelf.
        Router.Handler shelf = r -> {
            JsonObject goods = store.byId("goods", r.param("id"));
            String status = r.param("status");
            if (goods == null) {
                return Json.fail("404", "商品不存在");
            }
            if (!ON_SALE.equals(status) && !"2".equals(status)) {
                return Json.fail("400", "状态错误");
            }
            goods.addProperty("status", status);
            return Json.ok(Json.str(goods, "id"));
        };
        router.secured("app/car/commodity/updateShelfStatus", shelf);
        router.secured("app/car/commodity/changeShelfStatus", shelf);
        router.secured("app/car/commodity/changeStatus", shelf);
        // Set top: the goods go to the head of its shop's lists.
        router.secured("app/car/commodity/setTop", r -> {
            JsonObject goods = store.byId("goods", r.param("id"));
            if (goods == null) {
                return Json.fail("404", "商品不存在");
            }
            goods.addProperty("topTime", System.nanoTime());
            return Json.ok(Json.str(goods, "id"));
        });

        // Adding goods (the rules config of each one-level category is served by CarShop): the
        // category screens (one level under the shop's category, then its children) and the
        // publish that stores the goods under audit.
        router.secured("app/oneLevel/categories", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.where("goodsCategories", "parentId", r.param("firstLevelCategory"))) {
                rows.add(Json.obj("goodsCategoryId", Json.str(c, "id"), "goodsCategory", c));
            }
            return Json.ok(Json.array(rows));
        });
        router.secured("app/twoStage/categoryList", r -> Json.ok(Json.array(
                store.where("goodsCategories", "parentId", r.param("parentId")))));
        router.secured("app/car/addGoods/publishGoods", r -> {
            String missing = missing(r, "skuName", "skuPic", "sellPrice", "stockNum", "shopId");
            // The nested SPU comes as a JSON text value (RequestBodies posts each member as text).
            JsonObject spu = r.param("goodsSpuInVo") == null ? new JsonObject() : Json.parse(r.param("goodsSpuInVo")).getAsJsonObject();
            JsonObject category = store.byId("goodsCategories", Json.str(spu, "categoryId"));
            if (missing != null) {
                return Json.fail("400", missing + "不能为空");
            }
            if (category == null) {
                return Json.fail("400", "请选择商品类目");
            }
            JsonObject goods = Json.obj("status", "100", "auditStatus", "-1", "sellNum", "0");
            copy(r, goods, "skuName", "skuPic", "smallSkuPic", "sellPrice", "singlyPrice", "stockNum", "shopId",
                    "waringStock", "autoAddStock", "goodsSkuPics");
            goods.add("goodsCategory", category.deepCopy());
            goods.add("goodsSpuInVo", spu.deepCopy());
            promotions(store, goods, r.param("actGoodsSkuInVos"));
            return Json.ok(Json.str(store.insert("goods", goods), "id"));
        });
        // Editing goods (its rules config and details are served by CarShop): the save of the
        // edited fields.
        router.secured("app/car/goodsEdit/saveGoods", r -> {
            JsonObject goods = store.byId("goods", r.param("id"));
            if (goods == null) {
                return Json.fail("404", "商品不存在");
            }
            String audited = audited(goods, r.base, "goodsCategory", "sellPrice", "singlyPrice");
            copy(r, goods, "skuName", "skuPic", "smallSkuPic", "sellPrice", "singlyPrice", "stockNum", "waringStock",
                    "autoAddStock", "goodsSkuPics");
            if (r.param("goodsSpuInVo") != null) {
                goods.add("goodsSpuInVo", Json.parse(r.param("goodsSpuInVo")));
                // A category picked in the editor becomes the goods' category.
                JsonObject category = store.byId("goodsCategories", Json.str(goods.getAsJsonObject("goodsSpuInVo"), "categoryId"));
                if (category != null) {
                    goods.add("goodsCategory", category.deepCopy());
                }
            }
            promotions(store, goods, r.param("actGoodsSkuInVos"));
            // A change the editor warns of goes back to audit; other edits keep the goods' state. Goods under audit (a
            // rejected one resubmitted) wait for audit again, their reject log gone.
            if (!audited.equals(audited(goods, r.base, "goodsCategory", "sellPrice", "singlyPrice"))) {
                goods.addProperty("status", "100");
            }
            if ("100".equals(Json.str(goods, "status"))) {
                goods.addProperty("auditStatus", "-1");
                goods.remove("goodsSkuRejectLog");
            }
            return Json.ok(Json.str(goods, "id"));
        });
    }

    /** Recommended dishes (skus of skuType 2); their pictures go through the single-image upload (Registration). */
    static void registerDishes(Router router, Store store) {
        router.secured("app/sku/tsc", r -> Json.ok(Json.page(store.where("skus",
                d -> "2".equals(Json.str(d, "skuType")) && Json.str(d, "shopId", "").equals(r.param("shopId"))), r)));
        router.secured("app/recomDishes/addRecomDishes", r -> {
            String missing = missing(r, "skuName", "skuInfo", "picUrl", "shopId");
            if (missing != null) {
                return Json.fail("400", missing + "不能为空");
            }
            JsonObject dish = Json.obj("createTime", String.valueOf(System.currentTimeMillis()));
            copy(r, dish, "skuName", "skuType", "skuInfo", "picUrl", "shopId", "stockNum", "opreatorId", "opreatorName");
            return Json.ok(Json.str(store.insert("skus", dish), "id"));
        });
        router.secured("app/sku/update", r -> {
            JsonObject dish = store.byId("skus", r.param("id"));
            if (dish == null) {
                return Json.fail("404", "菜品不存在");
            }
            copy(r, dish, "skuName", "skuType", "skuInfo", "picUrl", "stockNum", "opreatorId", "opreatorName",
                    "sellPrice", "inPrice", "agioPrice", "isDeleted");
            return Json.ok(Json.str(dish, "id"));
        });
        router.secured("app/sku/delete", r -> store.delete("skus", r.param("id"))
                ? Json.ok(r.param("id")) : Json.fail("404", "菜品不存在"));
    }

    /**
     * Menu upload: dishes of skuType 6 (bargain, kjcList) and 7 (limited flash sale, qgcList), listed
     * by isDeleted (0 on sale, 1 taken off); app/sku/add stores a new dish on sale. Taking a dish off
     * or putting it on, and editing it, go through app/sku/update above.
     */
    static void registerMenu(Router router, Store store) {
        router.secured("app/sku/kjcList", r -> Json.ok(Json.page(menuOf(store, r, "6"), r)));
        router.secured("app/sku/qgcList", r -> Json.ok(Json.page(menuOf(store, r, "7"), r)));
        router.secured("app/sku/add", r -> {
            String missing = missing(r, "skuName", "skuType", "picUrl", "sellPrice", "shopId");
            if (missing != null) {
                return Json.fail("400", missing + "不能为空");
            }
            JsonObject dish = Json.obj("isDeleted", "0", "sellNum", "0");
            copy(r, dish, "skuName", "skuType", "skuInfo", "picUrl", "shopId", "stockNum", "opreatorId", "opreatorName",
                    "sellPrice", "inPrice", "agioPrice");
            return Json.ok(Json.str(store.insert("skus", dish), "id"));
        });
    }

    private static List<JsonObject> menuOf(Store store, Req r, String skuType) {
        String isDeleted = r.param("isDeleted") == null ? "0" : r.param("isDeleted");
        return store.where("skus", d -> skuType.equals(Json.str(d, "skuType"))
                && Json.str(d, "shopId", "").equals(r.param("shopId")) && Json.str(d, "isDeleted", "0").equals(isDeleted));
    }

    /**
     * Stores the promotions posted with goods (actGoodsSkuInVos, as JSON text) where the rows and
     * the details read them (actGoodsSkuOuts): a posted entry with a stored entry's id changes it
     * (isDeleted "1" drops it), any other is added with an id of its own.
     */
    private static void promotions(Store store, JsonObject goods, String posted) {
        JsonArray outs = goods.has("actGoodsSkuOuts") ? goods.getAsJsonArray("actGoodsSkuOuts") : new JsonArray();
        for (JsonElement e : posted == null ? new JsonArray() : Json.parse(posted).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject out = null;
            for (JsonElement o : outs) {
                out = Json.str(o.getAsJsonObject(), "id", "").equals(Json.str(in, "id")) ? o.getAsJsonObject() : out;
            }
            if ("1".equals(Json.str(in, "isDeleted"))) {
                outs.remove(out);
                continue;
            }
            if (out == null) {
                outs.add(out = Json.obj("id", store.newId()));
            }
            for (Map.Entry<String, JsonElement> m : in.entrySet()) {
                if (!"id".equals(m.getKey())) {
                    out.add(m.getKey(), m.getValue());
                }
            }
        }
        goods.add("actGoodsSkuOuts", outs);
    }

    /**
     * What the goods editors warn goes back to audit when changed, to compare before and after a save: the main picture,
     * the description's pictures, the given prices and the bargain's (actId 41; 30 and 30.00 are one price) and the
     * category under its key. Seeded pictures (img/…) count as the URLs they are answered as.
     */
    static String audited(JsonObject goods, String base, String category, String... priceKeys) {
        StringBuilder s = new StringBuilder(Json.str(goods, "skuPic", ""));
        JsonObject spu = goods.getAsJsonObject("goodsSpuInVo");
        Matcher pic = Pattern.compile("<img src=\"([^\"]*)\"").matcher(
                Json.str(spu == null ? null : spu.getAsJsonObject("goodsSpuDesc"), "content", ""));
        while (pic.find()) {
            s.append(' ').append(pic.group(1));
        }
        List<String> prices = new ArrayList<>();
        for (String key : priceKeys) {
            prices.add(Json.str(goods, key));
        }
        for (JsonElement o : goods.has("actGoodsSkuOuts") ? goods.getAsJsonArray("actGoodsSkuOuts") : new JsonArray()) {
            if ("41".equals(Json.str(o.getAsJsonObject(), "actId"))) {
                prices.add(Json.str(o.getAsJsonObject().getAsJsonObject("goodsPromotionRules"), "actAmount"));
            }
        }
        for (String price : prices) {
            s.append(' ').append(price == null || price.isEmpty() ? "" : new BigDecimal(price).stripTrailingZeros().toPlainString());
        }
        s.append(' ').append(Json.str(goods, category, ""));
        return s.toString().replaceAll("(?<=^| )img/", base + "/img/");
    }

    private static void copy(Req r, JsonObject to, String... keys) {
        for (String k : keys) {
            if (r.param(k) != null) {
                to.addProperty(k, r.param(k));
            }
        }
    }

    private static String missing(Req r, String... keys) {
        for (String k : keys) {
            if (r.param(k) == null) {
                return k;
            }
        }
        return null;
    }

    /** The shop's goods with that status, topped ones first (latest top first). */
    static List<JsonObject> goodsOf(Store store, String shopId, String status) {
        List<JsonObject> goods = new ArrayList<>(store.where("goods",
                g -> shopId != null && shopId.equals(Json.str(g, "shopId")) && Json.str(g, "status", ON_SALE).equals(status)));
        goods.sort((a, b) -> Long.compare(Long.parseLong(Json.str(b, "topTime", "0")), Long.parseLong(Json.str(a, "topTime", "0"))));
        return goods;
    }

    /**
     * Sum of the shop's amounts of the vouchers written off that day (writeOffs rows, as RestaurantStore
     * stores them and its write-off records, which the home tiles open, sum them).
     */
    static BigDecimal turnover(Store store, String shopId, String day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject w : on(store, "writeOffs", shopId, day, "createTime")) {
            sum = sum.add(new BigDecimal(Json.str(w, "realShopUnitPrice", "0")));
        }
        return sum;
    }

    /** The notices naming the logged-in user's shop or naming none. */
    static JsonObject notices(Store store, Req r) {
        String shopId = Json.str(StartPath.sessionUser(store, r), "shopId", "");
        return Json.ok(Json.array(store.where("notices", n -> Json.str(n, "shopId", shopId).equals(shopId))));
    }

    static int writeOffs(Store store, String shopId, String day) {
        return on(store, "orders", shopId, day, "writeOffTime").size() + on(store, "writeOffs", shopId, day, "createTime").size();
    }

    private static List<JsonObject> on(Store store, String collection, String shopId, String day, String timeField) {
        return store.where(collection, o -> day != null && !day.isEmpty() && shopId != null
                && shopId.equals(Json.str(o, "shopId")) && Json.str(o, timeField, "").startsWith(day));
    }
}
