/*
 * Tests the VIP member coupons reached from the VIP equity screen. `openEquity` and `addCoupon`
 * are static, so other tests can open the same screen and add the same coupon. The main test adds
 * a coupon worth 20 off 100 with 50 sheets and finds it in the vipCoupons records of shop 201. It
 * then opens the coupon from the in-progress list, edits it and checks that the expiry survives,
 * and takes it off through the row's popup menu. Two more tests check that face values outside 10
 * to 500 yuan are refused with nothing stored.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1 and 4 of the restaurant marketing: member coupons from the VIP equity screen. */
@RunWith(RobolectricTestRunner.class)
public class VipCouponTest extends StandInServerTest {

    /** The VIP equity screen as the home tab's 会员 shortcut opens it (launch(WanDaVipEquityActivity.class)). */
    static Activity openEquity() {
        return open(new Intent(RuntimeEnvironment.getApplication(), WanDaVipEquityActivity.class));
    }

    /** Adds a coupon of 20 off 100, 50 sheets, from the equity screen's 添加; answers the finished add screen. */
    public static Activity addCoupon(Activity equity) {
        // add_coupon on the equity screen starts the add screen, which is opened from the started
        // intent.
        click(equity, R.id.add_coupon);
        Activity add = open(waitForStarted());
        type(add, R.id.coupon_amount_money, "20");
        type(add, R.id.minimum_amount_et, "100");
        type(add, R.id.number_sheets_et, "50");
        // The validity picker is opened and confirmed with its preset value, so a term is set.
        click(add, R.id.termValidity_rl);
        pick("确定");
        click(add, R.id.add_coupon);
        // The finished add screen is returned so callers can check which screen it was.
        waitUntil(add::isFinishing);
        return add;
    }

    @Test
    public void addedCouponIsListedInProgressAndCanBeTakenOff() {
        logInAs(FOOD_SHOP);
        Activity equity = openEquity();
        Activity add = addCoupon(equity);
        assertEquals(WanDaVipAddCouponActivity.class, add.getClass());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Exactly one coupon for shop 201 must exist after the add, so the seed holds none for it.
        List<JsonObject> stored = server.store().where("vipCoupons", "shopId", "201");
        assertEquals(1, stored.size());
        JsonObject coupon = stored.get(0);
        JsonObject sku = coupon.getAsJsonArray("actGoodsSkuOuts").get(0).getAsJsonObject();
        // The number of sheets is stored as the sku's stockNum.
        assertEquals("50", sku.get("stockNum").getAsString());
        // The expiry is kept to check that the edit leaves it unchanged.
        String expiry = sku.get("expiryDate").getAsString();

        // The in-progress tab lists it; tapping the row opens it filled for editing, and the save keeps its expiry.
        Activity listed = openEquity();
        // The row text 满100可用 comes from the minimum amount of 100.
        waitUntil(() -> find(listed.getWindow().getDecorView(), "满100可用") != null);
        View tapped = find(listed.getWindow().getDecorView(), "满100可用");
        // Climbs to the list's direct child, the whole row whose click opens the editor; the text
        // must sit inside a RecyclerView.
        while (!(tapped.getParent() instanceof RecyclerView)) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
        Activity edit = open(waitForStarted());
        // The edit form fills asynchronously, so the face value is waited for before typing.
        waitUntil(() -> "20".equals(text(edit, R.id.coupon_amount_money)));
        type(edit, R.id.minimum_amount_et, "120");
        type(edit, R.id.number_sheets_et, "80");
        click(edit, R.id.add_coupon);
        waitUntil(edit::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The sku object read before the edit is asserted again after it.
        assertEquals("80", sku.get("stockNum").getAsString());
        assertEquals(expiry, sku.get("expiryDate").getAsString());

        // Its row menu takes it off after the confirmation.
        Activity again = openEquity();
        waitUntil(() -> find(again.getWindow().getDecorView(), "满120可用") != null);
        View row = find(again.getWindow().getDecorView(), "满120可用");
        // The menu button is tried on the row's grandparent first, then searched by climbing
        // further up until found.
        View more = ((View) row.getParent().getParent()).findViewById(R.id.more_operation_iv);
        while (more == null) {
            row = (View) row.getParent();
            more = row.findViewById(R.id.more_operation_iv);
        }
        more.performClick();
        // The row menu is a PopupWindow, taken from the application shadow's latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.operation_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the coupon off asks for confirmation first.
        pick("确定");
        // Once taken off, the stored coupon's status becomes "2".
        waitUntil(() -> "2".equals(coupon.get("status").getAsString()));
        waitUntil(() -> "下架成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void couponBelowTenYuanIsRefused() {
        logInAs(FOOD_SHOP);
        Activity add = open(new Intent(RuntimeEnvironment.getApplication(), WanDaVipAddCouponActivity.class));
        assertEquals("发行数量", ((TextView) add.findViewById(R.id.number_sheets_et)).getHint().toString());
        // A face value of 5 is below the 10 yuan minimum.
        type(add, R.id.coupon_amount_money, "5");
        type(add, R.id.minimum_amount_et, "100");
        type(add, R.id.number_sheets_et, "50");
        click(add, R.id.add_coupon);
        assertEquals("请输入券的面额在10元~500元之间", ShadowToast.getTextOfLatestToast());
        // The refusal stores nothing under that sku name.
        assertTrue(server.store().where("vipCoupons", "skuName", "星河权益卡优惠券").isEmpty());
    }

    @Test
    public void couponAboveFiveHundredYuanIsRefused() {
        logInAs(FOOD_SHOP);
        Activity add = open(new Intent(RuntimeEnvironment.getApplication(), WanDaVipAddCouponActivity.class));
        // 500.5 is half a yuan above the 500 yuan maximum.
        type(add, R.id.coupon_amount_money, "500.5");
        type(add, R.id.minimum_amount_et, "1000");
        type(add, R.id.number_sheets_et, "50");
        // Here a validity term is picked, so the refusal comes from the face value alone.
        click(add, R.id.termValidity_rl);
        pick("确定");
        click(add, R.id.add_coupon);
        assertEquals("请输入券的面额在10元~500元之间", ShadowToast.getTextOfLatestToast());
        // No coupon at all is stored for shop 201.
        assertTrue(server.store().where("vipCoupons", "shopId", "201").isEmpty());
    }
}
