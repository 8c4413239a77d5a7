/*
 * Covers the voucher write-off flow: a scanned code is looked up and shown, then redeemed, and the
 * redemption shows up in the home figures and in the record's details. The scanned helper builds
 * the Intent for the verification screen, carrying the code and a network_url on the test server's
 * base URL. The tests check the server store for written-off and used states, and they poll the
 * views with waitUntil because the requests finish asynchronously.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;

/** Voucher write-off: the screen the main screen opens for a scanned ".../getByCode/<code>" link. */
@RunWith(RobolectricTestRunner.class)
public class VoucherWriteOffTest extends StandInServerTest {

    /** The Intent MainActivity.onActivityResult builds for a scanned write-off link. */
    static Intent scanned(String code) {
        // network_url is the base URL plus /app/cp/getByCode/ plus the code; for example, code
        // 8800000001 gives <base>/app/cp/getByCode/8800000001.
        return new Intent(RuntimeEnvironment.getApplication(), VoucherCodeVerificationActivity.class)
                .putExtra("getByCode", code)
                .putExtra("network_url", server.baseUrl() + "/app/cp/getByCode/" + code);
    }

    @Test
    public void aVoucherIsLookedUpCheckedAndRedeemedAndCountsOnTheHomeTab() {
        Activity main = open(logInAs(FOOD_SHOP));
        // Waits until today's write-off count shows 0, so the later 1 can only come from this
        // redemption.
        waitUntil(() -> "0".equals(text(main, R.id.today_hexiaoshu_tv)) && settled());
        VoucherCodeVerificationActivity screen = open(scanned("8800000001"));
        TextView voucher = screen.findViewById(R.id.voucher_information_et);
        // The confirm button is waited on before the voucher fields are read.
        waitUntil(() -> screen.findViewById(R.id.confirm).isEnabled());
        assertEquals("双人套餐", voucher.getText().toString());
        // The code is shown in groups of four, so 8800000001 is displayed as 8800 0000 01.
        assertEquals("8800 0000 01", ((TextView) screen.findViewById(R.id.voucher_code_et)).getText().toString());

        click(screen, R.id.confirm);
        // A writeOffs record with couponId 801 appears once the server has handled the redemption.
        waitUntil(() -> server.store().find("writeOffs", "couponId", "801") != null);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "券码核销成功") != null);
        // The coupon itself is now marked used in the store.
        assertEquals("1", server.store().byId("coupons", "801").get("isUsed").getAsString());

        // 确定 reloads the home figures: today's write-off and the shop's amount of it.
        pick("确定");
        waitUntil(() -> "1".equals(text(main, R.id.today_hexiaoshu_tv)));
        // The home turnover shows the shop's amount of 80.00, unlike the 88.00 bill amount the
        // details screen shows.
        assertEquals("80.00", text(main, R.id.today_turnover_tv));
        // The record's details show the bill amount the voucher was bought for.
        Activity details = open(new Intent(RuntimeEnvironment.getApplication(), CancellationCouponDetailsActivity.class)
                .putExtra("id", server.store().find("writeOffs", "couponId", "801").get("id").getAsString()));
        waitUntil(() -> "88.00".equals(text(details, R.id.amount_bill_tv)));
    }

    @Test
    public void aRecordsDetailsShowTheCouponAmount() {
        // Inserts a record directly, with couponAmount 88.00 and realShopUnitPrice 80.00, and
        // keeps its generated id.
        String id = Json.str(server.store().insert("writeOffs", Json.obj("shopId", "201", "showCode", "8800 0000 01",
                "goodsSkuName", "双人套餐", "orderId", "901", "couponAmount", "88.00", "realUnitPrice", "88.00",
                "userServiceAmount", "0.00", "realShopUnitPrice", "80.00")), "id");
        logInAs(FOOD_SHOP);
        Activity details = open(new Intent(RuntimeEnvironment.getApplication(), CancellationCouponDetailsActivity.class)
                .putExtra("id", id));
        waitUntil(() -> "88.00".equals(text(details, R.id.amount_bill_tv)));
        // Strips everything except digits and dots, so any label or currency sign around the
        // amount is ignored.
        assertEquals("88.00", text(details, R.id.commodity_amount).replaceAll("[^0-9.]", ""));
    }

    @Test
    public void usedAndUnknownCodesShowTheServersMessage() {
        logInAs(FOOD_SHOP);
        VoucherCodeVerificationActivity used = open(scanned("8800000002"));
        waitUntil(() -> used.findViewById(R.id.confirm).isEnabled());
        click(used, R.id.confirm);
        // Asserted right after the click with no polling, so the refusal for the used code is
        // expected at once.
        assertEquals("该券已使用", ShadowToast.getTextOfLatestToast());

        open(scanned("9900000000"));
        waitUntil(() -> "券码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Coupon 802 still has exactly one record, so neither refused code added a write-off.
        assertEquals(1, server.store().where("writeOffs", "couponId", "802").size());
    }
}
