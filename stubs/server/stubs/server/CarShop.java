// Stand-in for the merchant back end: the 汽车 (car) shop's home tab (notices, turnover and
// write-offs summed as the 美食 home's), adding and editing goods with their bargain activity, the
// goods rules config, the multi-image upload, and car vouchers (orders with a code) written off by
// their code, with the write-off records and amounts of a period and their export. Goods lists, shelf status and
// top are RestaurantGoods' (same paths).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class CarShop {

    /** Goods added, or edited in what audit checks, wait for audit (status 100, with the audit state -1 审核中 the app reads) before they go on sale. */
    private static final String UNDER_AUDIT = "100";

    private CarShop() {
    }

    static void register(Router router, Store store) {
        router.secured("app/car/home/notices", r -> RestaurantGoods.notices(store, r));
        router.secured("app/car/home/businessData", r -> {
            String shopId = r.param("shopId");
            String today = r.param("todayDate");
            String before = r.param("yesterdayDate");
            return Json.ok(Json.obj(
                    "allShopTurnover", RestaurantGoods.turnover(store, shopId, today).toPlainString(),
                    "beforeAllShopTurnover", RestaurantGoods.turnover(store, shopId, before).toPlainString(),
                    "orderWriteOffTotal", String.valueOf(RestaurantGoods.writeOffs(store, shopId, today)),
                    "beforeOrderWriteOffTotal", String.valueOf(RestaurantGoods.writeOffs(store, shopId, before))));
        });
        registerGoods(router, store);
        registerVouchers(router, store);
    }

    private static void registerGoods(Router router, Store store) {
        Router.Handler config = r -> Json.ok(Json.obj("list", Json.array(store.all("goodsRulesConfigs"))));
        router.secured("app/car/addGoods/goodsConfig", config);
        router.secured("app/car/goodsEdit/goodsConfig", config);
        // One stored image per file part of the multipart body.
        router.secured("app/img/uploads", r -> {
            List<JsonObject> images = new ArrayList<>();
            for (int i = 0; i < r.files; i++) {
                JsonObject img = store.insert("images", Json.obj());
                img.addProperty("picUrl", r.base + "/img/" + Json.str(img, "id") + ".jpg");
                images.add(Json.obj("id", Json.str(img, "id"), "picUrl", Json.str(img, "picUrl")));
            }
            return images.isEmpty() ? Json.fail("400", "请选择图片") : Json.ok(Json.array(images));
        });
        router.secured("app/car/addGoods/addGoods", r -> {
            JsonObject goods = posted(r);
            String missing = missing(goods, "skuName", "skuPic", "sellPrice", "stockNum", "shopId");
            if (missing != null) {
                return Json.fail("400", missing + "不能为空");
            }
            goods.addProperty("status", UNDER_AUDIT);
            goods.addProperty("auditStatus", "-1");
            goods.addProperty("sellNum", "0");
            return Json.ok(Json.str(store.insert("goods", withOuts(store, goods)), "id"));
        });
        // The edit screen sends the whole goods again, with its id. As the editor warns, a new main picture, description
        // picture, price or category goes back to audit, as goods in audit (waiting or rejected) do (a rejection's log
        // goes); other edits keep the goods' state.
        router.secured("app/car/goodsEdit/editGoods", r -> {
            JsonObject goods = store.byId("goods", r.param("id"));
            if (goods == null) {
                return Json.fail("404", "商品不存在");
            }
            // Goods in audit have nothing to keep (null differs from every edit).
            String audited = UNDER_AUDIT.equals(Json.str(goods, "status")) ? null : RestaurantGoods.audited(goods, r.base, "categoryId", "sellPrice");
            JsonObject sent = posted(r);
            // A promotion keeps what the edit leaves out (the bargain stock is sent only when changed).
            for (JsonElement in : sent.has("actGoodsSkuInVos") ? sent.getAsJsonArray("actGoodsSkuInVos") : new JsonArray()) {
                for (JsonElement old : goods.has("actGoodsSkuOuts") ? goods.getAsJsonArray("actGoodsSkuOuts") : new JsonArray()) {
                    if (Json.str(old.getAsJsonObject(), "actId", "").equals(Json.str(in.getAsJsonObject(), "actId"))) {
                        for (java.util.Map.Entry<String, JsonElement> m : old.getAsJsonObject().entrySet()) {
                            if (!in.getAsJsonObject().has(m.getKey())) {
                                in.getAsJsonObject().add(m.getKey(), m.getValue());
                            }
                        }
                    }
                }
            }
            for (java.util.Map.Entry<String, JsonElement> e : sent.entrySet()) {
                goods.add(e.getKey(), e.getValue());
            }
            withOuts(store, goods);
            if (!RestaurantGoods.audited(goods, r.base, "categoryId", "sellPrice").equals(audited)) {
                goods.addProperty("status", UNDER_AUDIT);
                goods.addProperty("auditStatus", "-1");
                goods.remove("goodsSkuRejectLog");
            }
            return Json.ok(Json.str(goods, "id"));
        });
        // The car editor's state change and the editor's shelf button (goodsId, goodsStatus 1 on sale, 2 off): out of audit.
        Router.Handler state = r -> {
            JsonObject goods = store.byId("goods", r.param("goodsId"));
            String status = r.param("goodsStatus");
            if (goods == null) {
                return Json.fail("404", "商品不存在");
            }
            if (!"1".equals(status) && !"2".equals(status)) {
                return Json.fail("400", "状态错误");
            }
            goods.addProperty("status", status);
            goods.remove("auditStatus");
            return Json.ok(Json.str(goods, "id"));
        };
        router.secured("app/car/goodsEdit/updateGoodsState", state);
        router.secured("app/car/goodsEdit/updateShelfState", state);
        router.secured("app/car/goodsEdit/goodsDetails", r -> {
            JsonObject goods = store.byId("goods", r.param("goodsId"));
            // Every goods' stored SPU (its description) as the editors read it.
            if (goods != null && goods.has("goodsSpuInVo")) {
                goods = goods.deepCopy();
                goods.add("goodsSpuOut", spuOut(goods.getAsJsonObject("goodsSpuInVo")));
            }
            // The banners posted with the goods (the 美食 publish and save keep only their ids).
            if (goods != null && goods.has("goodsSkuPics")) {
                goods = goods.deepCopy();
                goods.add("attachments", attachments(store, goods));
            }
            return goods == null ? Json.fail("404", "商品不存在") : Json.ok(goods);
        });
    }

    /**
     * Adds what the detail and list beans read to posted goods: the category, the banner pictures
     * (attachments of the ids in goodsSkuPics), the description and specs (goodsSpuOut, goodsSkuSpecValues) and the bargain
     * activities (actGoodsSkuOuts).
     */
    private static JsonObject withOuts(Store store, JsonObject goods) {
        JsonObject spu = goods.has("goodsSpuInVo") && goods.get("goodsSpuInVo").isJsonObject()
                ? goods.getAsJsonObject("goodsSpuInVo") : new JsonObject();
        String categoryId = Json.str(spu, "categoryId");
        if (categoryId != null) {
            JsonObject category = store.byId("goodsCategories", categoryId);
            goods.addProperty("categoryId", categoryId);
            goods.add("goodsCategory", category != null ? category : Json.obj("id", categoryId));
        }
        goods.add("goodsSpuOut", spuOut(spu));
        JsonArray specValues = new JsonArray();
        specValues.add(goods.has("goodsSkuSpecValue") ? goods.get("goodsSkuSpecValue") : new JsonObject());
        goods.add("goodsSkuSpecValues", specValues);
        goods.add("attachments", attachments(store, goods));
        goods.add("actGoodsSkuOuts", goods.has("actGoodsSkuInVos") ? goods.get("actGoodsSkuInVos") : new JsonArray());
        return goods;
    }

    /** The banner pictures of the goods: the stored images of the ids in goodsSkuPics. */
    private static JsonArray attachments(Store store, JsonObject goods) {
        JsonArray attachments = new JsonArray();
        for (String id : Json.str(goods, "goodsSkuPics", "").split(",")) {
            JsonObject img = store.byId("images", id.trim());
            if (img != null) {
                attachments.add(Json.obj("id", id.trim(), "picUrl", Json.str(img, "picUrl")));
            }
        }
        return attachments;
    }

    /** The posted SPU (goodsSpuInVo: description, spec) as the details read it (goodsSpuOut with its goodsSpecs). */
    private static JsonObject spuOut(JsonObject spu) {
        JsonObject out = spu.deepCopy();
        JsonArray specs = new JsonArray();
        specs.add(spu.has("goodsSpuSpec") ? spu.get("goodsSpuSpec") : new JsonObject());
        out.add("goodsSpecs", specs);
        return out;
    }

    /**
     * Car vouchers are the shop's orders holding a code; writing one off stamps its useTime (which
     * the car records show) and adds its write-off record, which the home figures and the day records count.
     */
    private static void registerVouchers(Router router, Store store) {
        router.secured("app/car/voucherCode/couponDetail", r -> {
            JsonObject voucher = voucher(store, r, r.param("voucherCode"));
            return voucher == null ? Json.fail("404", "券码不存在") : Json.ok(voucher);
        });
        // The app posts the scanned URL with couponDetail turned into cancelCoupon: code=... is in it.
        router.secured("app/car/voucherCode/cancelCoupon", r -> {
            String url = r.param("newUrl");
            String code = url == null ? null : codeOf(url);
            JsonObject voucher = voucher(store, r, code);
            if (voucher == null) {
                return Json.fail("404", "券码不存在");
            }
            if (Json.str(voucher, "useTime") != null) {
                return Json.fail("400", "该券已核销");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            voucher.addProperty("useTime", now);
            // The home tiles' day records (app/writeOff/*) list the shop's write-off records; their details show the
            // goods (goodsSkuName) and the shop user who wrote it off (changerName).
            store.insert("writeOffs", Json.obj("shopId", Json.str(voucher, "shopId"), "orderId", Json.str(voucher, "id"),
                    "showCode", Json.str(voucher, "showCode"), "couponCode", code, "skuName", Json.str(voucher, "goodsName"),
                    "goodsSku", Json.obj("skuName", Json.str(voucher, "goodsName")), "goodsSkuName", Json.str(voucher, "goodsName"),
                    "userName", Json.str(voucher, "nickName"), "changerName", Json.str(StartPath.sessionUser(store, r), "userName"),
                    "realShopUnitPrice", Json.str(voucher, "exchangeAmount"), "realUnitPrice", Json.str(voucher, "exchangeAmount"), "userServiceAmount", "0.00", "createTime", now));
            return Json.ok(code);
        });
        // Records and amounts of the written-off vouchers of a shop between beginTime and endTime.
        Router.Handler records = r -> {
            if (r.param("pageIndex") != null) {
                r.params.put("page", r.param("pageIndex"));
            }
            List<JsonObject> list = writtenOff(store, r);
            JsonObject page = Json.page(list, r);
            // A range without records answers no list, which the record screens clear their rows for
            // (an empty page past the end of a longer list leaves them).
            if (list.isEmpty()) {
                page.add("list", com.google.gson.JsonNull.INSTANCE);
            }
            return Json.ok(page);
        };
        router.secured("app/car/writeOff/writeOffRecords", records);
        router.secured("app/car/writeOff/writeOffList", records);
        Router.Handler amount = r -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject o : writtenOff(store, r)) {
                sum = sum.add(new BigDecimal(Json.str(o, "exchangeAmount", "0")));
            }
            return Json.ok(sum.toPlainString());
        };
        router.secured("app/car/writeOff/writeOffAmount", amount);
        router.secured("app/car/writeOff/writeOffMoney", amount);
        // The records' export: the same vouchers as a CSV file (Excel opens it), one line a voucher.
        router.secured("app/hx/exportForCar", r -> {
            StringBuilder csv = new StringBuilder("券码,商品,核销人,金额,核销时间\n");
            for (JsonObject o : writtenOff(store, r)) {
                csv.append(String.join(",", Json.str(o, "showCode"), Json.str(o, "goodsName"), Json.str(o, "nickName"),
                        Json.str(o, "exchangeAmount"), Json.str(o, "useTime"))).append('\n');
            }
            return csv.toString();
        });
    }

    /** The voucher of that code in the logged-in user's shop, or null. */
    private static JsonObject voucher(Store store, Req r, String code) {
        String shopId = Json.str(StartPath.sessionUser(store, r), "shopId");
        List<JsonObject> found = store.where("orders",
                o -> code != null && code.equals(Json.str(o, "code")) && Json.str(o, "shopId", "").equals(shopId));
        return found.isEmpty() ? null : found.get(0);
    }

    private static String codeOf(String url) {
        for (String part : url.substring(url.indexOf('?') + 1).split("&")) {
            if (part.startsWith("code=")) {
                return part.substring(5);
            }
        }
        return null;
    }

    /** The shop's vouchers written off from beginTime up to (not including) endTime, latest first. */
    private static List<JsonObject> writtenOff(Store store, Req r) {
        String shopId = r.param("shopId");
        String begin = r.param("beginTime", "begainTime");
        String end = r.param("endTime");
        List<JsonObject> list = new ArrayList<>(store.where("orders", o -> {
            String time = Json.str(o, "useTime", "");
            return Json.str(o, "code") != null && Json.str(o, "shopId", "").equals(shopId) && !time.isEmpty()
                    && (begin == null || time.compareTo(begin) >= 0) && (end == null || time.compareTo(end) < 0);
        }));
        list.sort((a, b) -> Json.str(b, "useTime").compareTo(Json.str(a, "useTime")));
        return list;
    }

    /** The posted goods: the app sends each top-level member as text, nested objects as JSON text. */
    private static JsonObject posted(Req r) {
        JsonObject goods = new JsonObject();
        for (java.util.Map.Entry<String, String> e : r.params.entrySet()) {
            String v = e.getValue();
            goods.add(e.getKey(), v.startsWith("{") || v.startsWith("[") ? Json.parse(v) : Json.GSON.toJsonTree(v));
        }
        return goods;
    }

    private static String missing(JsonObject body, String... keys) {
        for (String k : keys) {
            if (Json.str(body, k, "").isEmpty()) {
                return k;
            }
        }
        return null;
    }
}
