// Stand-in for the merchant back end: the 美食 shop's mine tab (cashier, wallet balance and flows,
// card info, bank cards, withdrawals, service fees, security code) and discovery tab (the shop's
// article and video posts, their comments).
package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

final class RestaurantMine {

    private RestaurantMine() {
    }

    static void register(Router router, Store store) {
        // Balance: the sum of the shop's stored flows (operateType 2 转入 adds, 1 转出 subtracts).
        router.secured("app/account/balance", r -> Json.ok(balance(store, r.param("shopId")).toPlainString()));
        router.secured("app/putForward/balance", r -> Json.ok(balance(store,
                Json.str(store.byId("users", r.param("cashierId")), "shopId")).toPlainString()));
        // Card info (security code, account name) of a user, under the paths each screen names.
        for (String path : new String[]{"app/myWallet/cardInfo", "app/mine/userCardInfo",
                "app/changePassword/userCardInfo", "app/securitySetting/byUserId"}) {
            router.secured(path, r -> Json.ok(cardInfo(store, r.param("userId", "cashierId"))));
        }
        // Bank cards bound by a user.
        for (String path : new String[]{"app/myWallet/bankCards", "app/bankCardList/bankCardList",
                "app/putForward/bankCardList"}) {
            router.secured(path, r -> Json.ok(Json.array(store.where("bankCards", "userId",
                    r.param("userId") != null ? r.param("userId") : Json.str(StartPath.sessionUser(store, r), "id")))));
        }
        // Wallet flows of the user's shop, newest first: operateType 1 转出, 2 转入, "" all.
        router.secured("app/account/listTrading", r -> {
            String type = r.param("operateType");
            JsonObject user = store.byId("users", r.param("userId"));
            List<JsonObject> flows = store.where("walletFlows", o -> user != null
                    && Json.str(user, "shopId").equals(Json.str(o, "shopId"))
                    && (type == null || type.equals(Json.str(o, "operateType"))));
            Collections.reverse(flows);
            return Json.ok(Json.page(flows, r));
        });
        // A flow's details: the write-off of its coupon code in the user's shop, with its service fee.
        router.secured("app/expenditureDetails/expenditureDetails", r -> {
            String shopId = Json.str(StartPath.sessionUser(store, r), "shopId");
            List<JsonObject> writeOffs = store.where("writeOffs", o -> shopId.equals(Json.str(o, "shopId"))
                    && Json.str(o, "couponCode", "").equals(r.param("orderCouponCode")));
            if (writeOffs.isEmpty()) {
                return Json.fail("404", "券码不存在");
            }
            JsonObject detail = writeOffs.get(0).deepCopy();
            List<JsonObject> fees = store.where("serviceFees", "writeOffId", Json.str(detail, "id"));
            detail.addProperty("shopServiceAmount", fees.isEmpty() ? "0" : Json.str(fees.get(0), "serviceAmount", "0"));
            return Json.ok(detail);
        });

        // Security: "-1" when the user has a login password (modify/forget rows), "1" when not;
        // the security code is stored as the app sends it (EncryptUtils' MD5 hex).
        router.secured("app/securitySetting/byUserName", r -> {
            JsonObject user = StartPath.account(store, r.param("userName"));
            return user == null ? Json.fail("404", "用户不存在") : Json.ok(Json.str(user, "password") == null
                    && Json.str(user, "passwordMd5") == null ? "1" : "-1");
        });
        router.secured("app/securitySetting/byShopId", r -> {
            JsonObject shop = store.byId("shops", r.param("shopId"));
            JsonObject owner = shop == null ? null : store.byId("users", Json.str(shop, "userId"));
            return owner == null ? Json.fail("404", "店铺不存在") : Json.ok(Json.obj("cashierId", Json.str(owner, "id"),
                    "cashierName", Json.str(owner, "userName"), "isAdmin", "1"));
        });
        router.secured("app/settingSecurityPwd/setSecurityCode", r -> {
            String code = r.param("encryptedSecurityCode", "securityCode");
            if (code == null) {
                return Json.fail("400", "安全密码不能为空");
            }
            StartPath.sessionUser(store, r).addProperty("securityCode", code);
            return Json.ok(null);
        });

        // Login password: set, changed (old one checked) or reset with an SMS code; the MD5 the app
        // sends is kept as passwordMd5 and replaces the plain one, so the new password logs in.
        router.secured("app/settingLoginPsd/setPassword", r -> {
            JsonObject user = StartPath.account(store, r.param("userName"));
            return user == null ? Json.fail("404", "用户不存在") : newPassword(user, r.param("encryptedPassword"));
        });
        router.secured("app/modifyPassword/modifyPassword", r -> {
            JsonObject user = StartPath.account(store, r.param("phoneNumber"));
            if (user == null || r.param("encryptedOldPassword") == null
                    || !StartPath.credentialOk(store, user, r.param("encryptedOldPassword"), "password", r)) {
                return Json.fail("400", "旧密码错误");
            }
            return newPassword(user, r.param("encryptedNewPassword"));
        });
        router.secured("app/forgetLoginPwd/sendVerifyCode", r -> {
            JsonObject user = StartPath.account(store, r.param("phoneNumberStr"));
            if (user == null) {
                return Json.fail("404", "用户不存在");
            }
            JsonObject sms = store.insert("smsCodes", Json.obj("mobile", Json.str(user, "mobile"), "code", StartPath.randomDigits(6),
                    "type", "loginPassword", "smsToken", StartPath.randomToken(), "used", false));
            return Json.ok(Json.obj("mobile", Json.str(user, "mobile"), "smsToken", Json.str(sms, "smsToken")));
        });
        router.secured("app/forgetLoginPwd/resetLoginPassword", r -> {
            JsonObject user = StartPath.account(store, r.param("phoneNumber"));
            JsonObject sms = user == null ? null : StartPath.liveSms(store, Json.str(user, "mobile"));
            if (sms == null || !Json.str(sms, "code").equals(r.param("verifyCode"))) {
                return Json.fail("400", "验证码错误");
            }
            sms.addProperty("used", true);
            return newPassword(user, r.param("pwMd5"));
        });

        // Forgotten security password: an SMS code to the user's mobile (answered, as the login password's
        // code is, with the mobile and token: the screens start their countdown on an answer with data),
        // then the new code.
        router.secured("app/forgetPwd/verifyCode", r -> {
            if (r.param("mobile") == null) {
                return Json.fail("400", "手机号不能为空");
            }
            JsonObject user = StartPath.account(store, r.param("mobile"));
            if (user == null) {
                return Json.fail("404", "用户不存在");
            }
            JsonObject sms = store.insert("smsCodes", Json.obj("mobile", Json.str(user, "mobile"), "code", StartPath.randomDigits(6),
                    "type", "security", "smsToken", StartPath.randomToken(), "used", false));
            return Json.ok(Json.obj("mobile", Json.str(user, "mobile"), "smsToken", Json.str(sms, "smsToken")));
        });
        router.secured("app/forgetPwd/resetSecurityPwd", r -> {
            JsonObject user = StartPath.sessionUser(store, r);
            JsonObject sms = StartPath.liveSms(store, Json.str(user, "mobile"));
            if (sms == null || !Json.str(sms, "code").equals(r.param("verifyCode"))
                    || user != StartPath.account(store, r.param("phoneNumber"))) {
                return Json.fail("400", "验证码错误");
            }
            sms.addProperty("used", true);
            user.addProperty("securityCode", r.param("pwd"));
            return Json.ok(null);
        });

        // Withdrawal: the whole withdrawable balance goes out to the user's first bound card, as a
        // 转出 flow of the shop and a withdrawal record.
        router.secured("app/tx/create", r -> {
            JsonObject user = StartPath.sessionUser(store, r);
            String shopId = Json.str(user, "shopId");
            BigDecimal money = new BigDecimal(r.param("money") == null ? "0" : r.param("money").replace(",", ""));
            List<JsonObject> cards = store.where("bankCards", "userId", Json.str(user, "id"));
            if (cards.isEmpty()) {
                return Json.fail("400", "请先添加银行卡！");
            }
            if (money.compareTo(balance(store, shopId)) != 0) {
                return Json.fail("200100", "申请提现金额和系统记录可提现金额不一致");
            }
            String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            store.insert("walletFlows", Json.obj("shopId", shopId, "operateType", "1", "operateAmount", money.toPlainString(),
                    "createTime", now, "remark", "提现", "orderCouponCode", ""));
            store.insert("withdrawals", Json.obj("shopId", shopId, "userId", Json.str(user, "id"),
                    "cashAmount", money.toPlainString(), "accountName", Json.str(cards.get(0), "cardNo"),
                    "bankCardName", Json.str(cards.get(0), "bankName"), "applyStatus", "1", "createTime", now,
                    "updateTime", now));
            return Json.ok(null);
        });

        // Withdrawal records of a user, newest first (applyStatus 1 待审批).
        router.secured("app/tx/list", r -> {
            List<JsonObject> records = store.where("withdrawals", "userId", r.param("userId"));
            Collections.reverse(records);
            return Json.ok(Json.page(records, r));
        });

        // Bank cards: the details are checked (refusedCard) and a card the user has bound is refused (no data, so no try
        // used up), then an SMS code to the reserved mobile binds the card.
        router.secured("app/account/update", r -> {
            if (r.param("bankNumber") == null || r.param("bankCardName") == null) {
                return Json.fail("400", "");
            }
            JsonObject user = StartPath.sessionUser(store, r);
            JsonObject refused = refusedCard(store, Json.str(user, "shopId"), r.param("bankNumber"));
            if (refused != null) {
                return refused;
            }
            return store.where("bankCards", c -> Json.str(user, "id").equals(Json.str(c, "userId"))
                    && r.param("bankNumber").equals(Json.str(c, "cardNo"))).isEmpty() ? Json.ok(null) : Json.fail("400", "该银行卡已绑定");
        });
        router.secured("app/mobilePhone/verifyCode", r -> {
            String mobile = r.param("mobile");
            if (mobile == null) {
                return Json.fail("400", "手机号不能为空");
            }
            JsonObject sms = store.insert("smsCodes", Json.obj("mobile", mobile, "code", StartPath.randomDigits(6),
                    "type", "bankCard", "smsToken", StartPath.randomToken(), "used", false));
            return Json.ok(Json.obj("mobile", mobile, "smsToken", Json.str(sms, "smsToken")));
        });
        router.secured("app/mobilePhone/bindBankCard", r -> {
            JsonObject sms = StartPath.liveSms(store, r.param("phone"));
            if (sms == null || !Json.str(sms, "code").equals(r.param("verifyCode"))) {
                return Json.fail("400", "验证码错误");
            }
            sms.addProperty("used", true);
            JsonObject user = StartPath.sessionUser(store, r);
            store.insert("bankCards", Json.obj("userId", Json.str(user, "id"), "cardNo", r.param("bankCardNumber"),
                    "accountCardholder", r.param("bankCardName"), "mobile", r.param("phone"), "idNumber", r.param("idNumber"),
                    "cardType", cardType(store, r.param("bankCardNumber")), "bankName", bankName(store, r.param("bankCardNumber"))));
            return Json.ok(null);
        });
        // Unbinding: a card of the user, with the user's security code (MD5 hex, as stored).
        router.secured("app/bankCardList/unbindBankCard", r -> {
            JsonObject user = StartPath.sessionUser(store, r);
            JsonObject card = store.byId("bankCards", r.param("selectedCardId"));
            if (card == null || !Json.str(user, "id").equals(Json.str(card, "userId"))) {
                return Json.fail("404", "银行卡不存在");
            }
            if (!Json.str(user, "securityCode", "").equals(r.param("securityCode"))) {
                return Json.fail("400", "安全密码错误");
            }
            store.delete("bankCards", Json.str(card, "id"));
            return Json.ok(null);
        });

        // Service fee: fees of the shop's write-offs not yet covered by a paid payment; the last
        // paid payment's end starts the window; paying creates an unpaid WeChat order.
        router.secured("app/serviceAmount/selectByShopId", r -> {
            List<JsonObject> paid = store.where("servicePayments", o -> String.valueOf(r.param("shopId"))
                    .equals(Json.str(o, "shopId")) && "1".equals(Json.str(o, "payState")));
            return Json.ok(paid.isEmpty() ? null : paid.get(paid.size() - 1));
        });
        // Payment records: the shop's paid service fees, newest first, a plain list paged by page/rows.
        router.secured("app/serviceAmount/allByShopId", r -> {
            List<JsonObject> paid = store.where("servicePayments", o -> String.valueOf(r.param("shopId"))
                    .equals(Json.str(o, "shopId")) && "1".equals(Json.str(o, "payState")));
            Collections.reverse(paid);
            int rows = Integer.parseInt(r.param("rows") == null ? "10" : r.param("rows"));
            int from = Math.min(paid.size(), (Integer.parseInt(r.param("page") == null ? "1" : r.param("page")) - 1) * rows);
            return Json.ok(Json.array(paid.subList(from, Math.min(paid.size(), from + rows))));
        });
        router.secured("app/hx/amount", r -> {
            String shopId = r.param("shopId");
            JsonObject amounts = new JsonObject();
            amounts.add(String.valueOf(shopId), Json.obj("totalNoService", serviceDue(store, shopId, r.param("begainTime"),
                    r.param("endTime"), true).toPlainString(),
                    "totalService", serviceDue(store, shopId, r.param("begainTime"), r.param("endTime"), false).toPlainString()));
            return Json.ok(amounts);
        });
        // Monthly bills: the shop's fees grouped by month (oldest first), each with its total, the
        // part no paid payment covers, and isBill "1" once nothing is left to pay.
        router.secured("app/hx/listAmountForM", r -> {
            java.util.TreeMap<String, BigDecimal[]> months = new java.util.TreeMap<>();
            for (JsonObject fee : store.where("serviceFees", "shopId", r.param("shopId"))) {
                String day = Json.str(fee, "createTime", "").substring(0, 10);
                if ((r.param("begainTime") != null && day.compareTo(r.param("begainTime")) < 0)
                        || (r.param("endTime") != null && day.compareTo(r.param("endTime")) > 0)) {
                    continue;
                }
                BigDecimal amount = new BigDecimal(Json.str(fee, "serviceAmount", "0"));
                BigDecimal[] sums = months.computeIfAbsent(day.substring(0, 7), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                sums[0] = sums[0].add(amount);
                if (!paid(store, r.param("shopId"), day)) {
                    sums[1] = sums[1].add(amount);
                }
            }
            List<JsonObject> bills = new java.util.ArrayList<>();
            for (java.util.Map.Entry<String, BigDecimal[]> month : months.entrySet()) {
                String start = month.getKey() + "-01";
                bills.add(Json.obj("startDoTime", start + " 00:00:00",
                        "endDoTime", java.time.LocalDate.parse(start).plusMonths(1) + " 00:00:00",
                        "totalService", month.getValue()[0].setScale(2).toPlainString(),
                        "totalNoService", month.getValue()[1].setScale(2).toPlainString(),
                        "servicePrice", month.getValue()[0].subtract(month.getValue()[1]).setScale(2).toPlainString(),
                        "isBill", month.getValue()[1].signum() == 0 ? "1" : "0"));
            }
            return Json.ok(Json.array(bills));
        });
        router.secured("app/wxpay/payForShopApp", r -> {
            BigDecimal due = serviceDue(store, r.param("shopId"), r.param("beginTime"), r.param("endTime"), true);
            if (r.param("servicePrice") == null || new BigDecimal(r.param("servicePrice")).compareTo(due) != 0) {
                return Json.fail("400", "缴费金额与应缴服务费不一致");
            }
            JsonObject order = store.insert("servicePayments", Json.obj("shopId", r.param("shopId"), "userId", r.param("userId"),
                    "servicePrice", due.toPlainString(), "beginTime", r.param("beginTime"), "endTime", r.param("endTime"),
                    "payState", "0"));
            return Json.ok(Json.obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", Json.str(order, "id"),
                    "noncestr", StartPath.randomToken(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", StartPath.randomToken()));
        });

        // Paying the wallet's debt (the negative balance, sent as abs): an unpaid WeChat order.
        router.secured("app/myWallet/payServiceFee", r -> {
            BigDecimal debt = balance(store, r.param("shopId")).negate();
            if (r.param("abs") == null || debt.signum() <= 0 || new BigDecimal(r.param("abs")).compareTo(debt) != 0) {
                return Json.fail("200100", "缴费金额和系统记录欠款金额不一致");
            }
            JsonObject order = store.insert("debtPayments", Json.obj("shopId", r.param("shopId"),
                    "userId", Json.str(r.session, "userId"), "amount", debt.toPlainString(), "payState", "0"));
            return Json.ok(Json.obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", Json.str(order, "id"),
                    "noncestr", StartPath.randomToken(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", StartPath.randomToken()));
        });

        // Discovery: the shop's posts (topicType 1 article, 2 video, "" all), newest first.
        Router.Handler myList = r -> {
            String type = r.param("topicType");
            List<JsonObject> topics = store.where("topics", o -> String.valueOf(r.param("shopId")).equals(Json.str(o, "shopId"))
                    && (type == null || type.equals(Json.str(o, "topicType"))));
            Collections.reverse(topics);
            return Json.ok(Json.page(topics, r));
        };
        router.secured("app/topic/myList", myList);
        // The video tab's delete: the post goes; the answer is its shop's posts of its kind left (the list the tab then shows).
        router.secured("app/articleList/updateArticle", r -> {
            JsonObject topic = store.byId("topics", r.param("id"));
            if (topic == null || !store.delete("topics", Json.str(topic, "id"))) {
                return Json.fail("404", "内容不存在");
            }
            r.params.put("shopId", Json.str(topic, "shopId"));
            r.params.put("topicType", Json.str(topic, "topicType"));
            return myList.handle(r);
        });
        router.secured("app/topic/delete", r -> store.delete("topics", r.rest.isEmpty() ? r.param("id") : r.rest)
                ? Json.ok(null) : Json.fail("404", "内容不存在"));
        router.secured("app/cmt/list", r -> Json.ok(Json.page(store.where("comments", "refId", r.param("refId")), r)));
        // A video (one file part): kept as a record; the answer names the video and its cover.
        router.secured("app/img/uploadMp4", r -> {
            if (r.files != 1) {
                return Json.fail("400", "请选择视频");
            }
            JsonObject video = store.insert("videos", Json.obj("userId", Json.str(r.session, "userId")));
            video.addProperty("picUrl", "video/" + Json.str(video, "id") + ".mp4");
            video.addProperty("smallPicUrl", "video/" + Json.str(video, "id") + ".jpg");
            return Json.ok(Json.obj("picUrl", Json.str(video, "picUrl"), "smallPicUrl", Json.str(video, "smallPicUrl")));
        });
        // Publishing: the post joins the logged-in user's shop's list.
        router.secured("app/topic/add", r -> {
            if (r.param("title") == null || r.param("content") == null) {
                return Json.fail("400", "标题和正文不能为空");
            }
            JsonObject topic = Json.obj("shopId", Json.str(StartPath.sessionUser(store, r), "shopId"), "hitNum", "0",
                    "commentNum", "0", "zan", "0", "createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            StartPath.copyParams(r, topic, "title", "content", "homePic", "topicType", "summary", "nickName");
            return Json.ok(store.insert("topics", topic));
        });
    }

    static JsonObject newPassword(JsonObject user, String md5) {
        if (md5 == null) {
            return Json.fail("400", "密码不能为空");
        }
        user.remove("password");
        user.addProperty("passwordMd5", md5);
        return Json.ok(null);
    }

    static BigDecimal balance(Store store, String shopId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject flow : store.where("walletFlows", "shopId", shopId)) {
            BigDecimal amount = new BigDecimal(Json.str(flow, "operateAmount", "0"));
            sum = "1".equals(Json.str(flow, "operateType")) ? sum.subtract(amount) : sum.add(amount);
        }
        return sum;
    }

    /**
     * Fees of the shop's write-offs dated from begin (inclusive) up to end's day (excluded: the
     * screens send the day after their last); unpaid: only those of days no paid payment covers.
     */
    static BigDecimal serviceDue(Store store, String shopId, String begin, String end, boolean unpaid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject fee : store.where("serviceFees", "shopId", shopId)) {
            String day = Json.str(fee, "createTime", "").substring(0, 10);
            if ((begin == null || day.compareTo(begin) >= 0) && (end == null || day.compareTo(end) < 0)
                    && !(unpaid && paid(store, shopId, day))) {
                sum = sum.add(new BigDecimal(Json.str(fee, "serviceAmount", "0")));
            }
        }
        return sum.setScale(2, java.math.RoundingMode.HALF_UP);
    }

    /** Whether a paid payment of the shop covers the day (yyyy-MM-dd). */
    static boolean paid(Store store, String shopId, String day) {
        for (JsonObject payment : store.where("servicePayments", "shopId", shopId)) {
            if ("1".equals(Json.str(payment, "payState")) && day.compareTo(Json.str(payment, "beginTime", "")) >= 0
                    && day.compareTo(Json.str(payment, "endTime", "")) <= 0) {
                return true;
            }
        }
        return false;
    }

    /** Refused card checks a shop has a day. */
    private static final int CARD_TRIES = 3;

    /**
     * A card check of the add-card forms: null when it passes, else a refusal with the shop's tries left of the day
     * as data (as the forms read it). A number not of 16 to 19 digits or that no known issuer starts is refused and
     * counted (cardChecks, by shop and day); once the day's tries are used up every check is refused with 0.
     */
    static JsonObject refusedCard(Store store, String shopId, String cardNo) {
        String day = java.time.LocalDate.now().toString();
        int refused = store.where("cardChecks", o -> shopId.equals(Json.str(o, "shopId")) && day.equals(Json.str(o, "day"))).size();
        if (refused < CARD_TRIES && cardNo.matches("\\d{16,19}") && !bankName(store, cardNo).isEmpty()) {
            return null;
        }
        if (refused < CARD_TRIES) {
            store.insert("cardChecks", Json.obj("shopId", shopId, "day", day));
            refused++;
        }
        JsonObject answer = Json.fail("400", "银行卡信息有误");
        answer.addProperty("data", String.valueOf(CARD_TRIES - refused));
        return answer;
    }

    /** The bank of a card number: the bank whose longest issuer prefix (stored cardBanks) starts it, as the app tells it. */
    static String bankName(Store store, String cardNo) {
        return bank(store, cardNo)[0];
    }

    /** 信用卡 when the number's prefix is among its bank's creditBins, else 储蓄卡. */
    static String cardType(Store store, String cardNo) {
        return bank(store, cardNo)[1];
    }

    private static String[] bank(Store store, String cardNo) {
        String[] found = {"", "储蓄卡"};
        int length = 0;
        for (JsonObject bank : store.all("cardBanks")) {
            for (com.google.gson.JsonElement bin : bank.getAsJsonArray("bins")) {
                if (cardNo != null && cardNo.replace(" ", "").startsWith(bin.getAsString()) && bin.getAsString().length() > length) {
                    boolean credit = bank.has("creditBins") && bank.getAsJsonArray("creditBins").contains(bin);
                    found = new String[]{Json.str(bank, "bankName"), credit ? "信用卡" : "储蓄卡"};
                    length = bin.getAsString().length();
                }
            }
        }
        return found;
    }

    static JsonObject cardInfo(Store store, String userId) {
        JsonObject user = store.byId("users", userId);
        return user == null ? null : Json.obj("securityCode", Json.str(user, "securityCode"),
                "accountName", Json.str(user, "userName"), "accountCardholder", Json.str(user, "realName"));
    }
}
