/*
 * Drives the supermarket shop's home-screen flows through Robolectric against the server that
 * StandInServerTest supplies. Each test logs in as WS_MARKET, reaches a screen by clicking a tile
 * or by building its Intent, types and clicks, and then polls the server's store with waitUntil
 * until the expected record change shows. The store is shared state: some tests seed or edit
 * records before opening a screen, and every test reads statuses or fields back from it
 * afterwards. The w400dp-h3000dp qualifier runs each test on a very tall screen.
 */
package io.dcloud.H53DA2BA2.ui.supermarket;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.VipCouponTest;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WanDaVipEquityActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.MarketCouponCodeWriteOffActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.StaffWriteOffActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SuperMarketStoreManageActivity;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SupermarketHomeScreensTest extends StandInServerTest {

    /**
     * Reads one marketTickets record's status as a string from the server store; the tests compare
     * it with "8" after a write-off and with "7" for a ticket that must stay untouched.
     */
    private static String ticketStatus(String id) {
        return server.store().byId("marketTickets", id).get("status").getAsString();
    }

    @Test
    public void aScannedCouponCodeIsWrittenOff() {
        open(logInAs(WS_MARKET));
        // The Intent AppXQManage.marketWriteOffQrCode builds from a scanned write-off link.
        String link = server.baseUrl() + "/queryOrderTicketDetailByCode?code=QJ20261216&shop=203";
        // The screen gets the code in getByCode and its detail link in network_url; the link is
        // built on the server's base URL, so the screen's detail request reaches the test server.
        Activity writeOff = open(new Intent(RuntimeEnvironment.getApplication(), MarketCouponCodeWriteOffActivity.class)
                .putExtra("getByCode", "QJ20261216").putExtra("network_url", link));
        // The customer field filling in shows the detail request has returned, so the voucher
        // field can then be checked directly.
        waitUntil(() -> "钱顾客".equals(text(writeOff, R.id.customer_information_et)));
        assertEquals("满50减5代金券", text(writeOff, R.id.voucher_information_et));

        click(writeOff, R.id.confirm);
        // Confirming is a server round trip, so the test polls the store until ticket 9101's
        // status becomes "8".
        waitUntil(() -> "8".equals(ticketStatus("9101")));
        // The ticket's pick-up order, to be received, is done.
        assertEquals("7", server.store().byId("marketOrders", "5004").get("status").getAsString());
        // Answers the 确定 prompt the screen leaves open after the write-off.
        pick("确定");
    }

    @Test
    public void aStaffVoucherIsCheckedThenWrittenOffAndBadCodesAreRefused() {
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.enter_voucher_code_ll);
        // waitForStarted yields the Intent the tile started, and open launches it; here it must be
        // a StaffWriteOffActivity.
        StaffWriteOffActivity staff = open(waitForStarted());

        click(staff, R.id.confirm);
        // An empty code is refused before any request, so the toast is read at once; the unknown
        // code below needs the server's answer, hence the waitUntil.
        assertEquals("请输入券码", ShadowToast.getTextOfLatestToast());
        type(staff, R.id.enter_code_et, "NO-SUCH-CODE");
        click(staff, R.id.confirm);
        waitUntil(() -> "券码不存在".equals(ShadowToast.getTextOfLatestToast()));

        type(staff, R.id.enter_code_et, "YG20261216");
        click(staff, R.id.confirm);
        // The first confirm with a good code only asks about it; the button's label turning to
        // 确认核销 shows the voucher was found and that the next confirm writes it off.
        waitUntil(() -> "确认核销".equals(text(staff, R.id.confirm)));
        assertEquals("30.00", text(staff, R.id.payment_amount_tv));
        // The voucher's goods, to be handed over, are listed under its count.
        assertEquals("x5", text(staff.findViewById(R.id.goods_list), R.id.goods_number));
        assertTrue(text(staff.findViewById(R.id.goods_list), R.id.goods_name_tv).contains("示例橙汁"));
        // The second confirm, on the same code, performs the write-off of ticket 9102.
        click(staff, R.id.confirm);
        waitUntil(() -> "8".equals(ticketStatus("9102")));
    }

    @Test
    public void aCodeChangedAfterTheInquiryIsInquiredBeforeAnyWriteOff() {
        // Only the second ticket is given an id, 9199, because it is the one read back below; both
        // start at status "7".
        server.store().insert("marketTickets", Json.obj("shopId", "203", "ticketCode", "YG20261301", "status", "7", "discountAmount", "12.00"));
        server.store().insert("marketTickets", Json.obj("id", "9199", "shopId", "203", "ticketCode", "YG20261302", "status", "7", "discountAmount", "15.00"));
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.enter_voucher_code_ll);
        StaffWriteOffActivity staff = open(waitForStarted());
        type(staff, R.id.enter_code_et, "YG20261301");
        click(staff, R.id.confirm);
        waitUntil(() -> "确认核销".equals(text(staff, R.id.confirm)));

        // The code is changed after YG20261301 was inquired about, so the next confirm must not
        // write off with the earlier answer.
        type(staff, R.id.enter_code_et, "YG20261302");
        click(staff, R.id.confirm);
        // Stops at whichever comes first, the new inquiry showing 15.00 or ticket 9199 being
        // written off; the assert then requires that its status is still "7".
        waitUntil(() -> "15.00".equals(text(staff, R.id.payment_amount_tv)) || "8".equals(ticketStatus("9199")));
        assertEquals("7", ticketStatus("9199"));
    }

    @Test
    public void anAfterSaleAwaitingReviewIsAgreed() {
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.write_off_record_ll);
        Activity afterSales = open(waitForStarted());
        // The after-sales list loads over the network; the test waits until application 5009 is in
        // the view tree.
        waitUntil(() -> find(afterSales.getWindow().getDecorView(), "5009") != null);

        find(afterSales.getWindow().getDecorView(), "同意申请").performClick();
        // Idling the main looper lets the dialog opened by 同意申请 be shown before getLatestDialog
        // reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog agree = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.TextView) agree.findViewById(R.id.remarksstr_tv)).setText("请寄回");
        agree.findViewById(R.id.btn1).performClick();
        // Status "4" in the store shows the agreement reached the server.
        waitUntil(() -> "4".equals(server.store().byId("afterSales", "5009").get("status").getAsString()));
        com.google.gson.JsonArray tracks = server.store().byId("afterSales", "5009").getAsJsonArray("tracks");
        // The remark typed into the dialog must be the afterSaleExplain of the newest entry, the
        // last element of tracks.
        assertEquals("请寄回", tracks.get(tracks.size() - 1).getAsJsonObject().get("afterSaleExplain").getAsString());
    }

    @Test
    public void storeManagementSavesTheEditedShop() {
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.shop_manage_rl);
        SuperMarketStoreManageActivity shop = open(waitForStarted());
        assertEquals("示例武商超市", text(shop, R.id.tv_shop_name));
        type(shop, R.id.et_contact_name, "钱店长");
        // The toolbar's subtitle is the save action; the server store's contactMen is then polled
        // for the new name.
        click(shop, R.id.tv_toolbar_sub_title);
        waitUntil(() -> "钱店长".equals(server.store().byId("shops", "203").get("contactMen").getAsString()));
    }

    @Test
    public void storeManagementSavesAShopWithoutAClosingTime() {
        // Blanks the closing time but keeps a logo path, so only the missing closing time
        // separates this save from the one above.
        server.store().update("shops", "203", Json.obj("businessEndTime", "", "logoPic", "img/shop203.jpg"));
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.shop_manage_rl);
        SuperMarketStoreManageActivity shop = open(waitForStarted());
        type(shop, R.id.et_contact_name, "孙店长");
        click(shop, R.id.tv_toolbar_sub_title);
        waitUntil(() -> "孙店长".equals(server.store().byId("shops", "203").get("contactMen").getAsString()));
    }

    @Test
    public void storeManagementOpensTheAddressMapAtTheShopsPlace() {
        // Grants AppXQManage.MULTI_PERMISSIONS up front, so a permission check on the address tap
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppXQManage.MULTI_PERMISSIONS);
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.shop_manage_rl);
        SuperMarketStoreManageActivity shop = open(waitForStarted());
        click(shop, R.id.ll_selected_addres);
        Activity map = open(waitForStarted());
        waitUntil(StandInServerTest::settled);
        // The map screen receives the shop's place through its Intent; the loacationX extra is
        // compared as a string.
        assertEquals("114.3162", map.getIntent().getStringExtra("loacationX"));
    }

    @Test
    public void storeManagementNeedsAContactNameAndALogo() {
        // Without logoPic the shop has no logo, so the logo check is the one left to fail after a
        // name is typed.
        server.store().byId("shops", "203").remove("logoPic");
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.shop_manage_rl);
        SuperMarketStoreManageActivity shop = open(waitForStarted());
        type(shop, R.id.et_contact_name, "");
        click(shop, R.id.tv_toolbar_sub_title);
        // The name is checked first and before any request, so its toast is read straight away.
        assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
        type(shop, R.id.et_contact_name, "钱店长");
        click(shop, R.id.tv_toolbar_sub_title);
        assertEquals("请您选择店铺LOGO", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVipTileAddsAMemberCouponListedForTheShop() {
        Activity main = open(logInAs(WS_MARKET));
        // The VIP tile must be visible on this shop's home screen before it is clicked.
        assertTrue(main.findViewById(R.id.wd_vip_rl).isShown());
        click(main, R.id.wd_vip_rl);
        WanDaVipEquityActivity equity = open(waitForStarted());
        // VipCouponTest.addCoupon fills in and submits a coupon on the equity screen.
        VipCouponTest.addCoupon(equity);
        // Exactly one coupon in the store is tied to shop 203.
        assertEquals(1, server.store().where("vipCoupons", "shopId", "203").size());

        // With a coupon now stored, the same tile opens a screen on which the new coupon, found by
        // its 满100可用 text, must appear.
        click(main, R.id.wd_vip_rl);
        Activity listed = open(waitForStarted());
        waitUntil(() -> find(listed.getWindow().getDecorView(), "满100可用") != null);
    }
}
