/*
 * Checks the shop's wallet, withdrawals and store QR code. The wallet balance comes from the two
 * completed orders; a withdrawal is first refused because the store gains another withdrawal after
 * the amount was shown, and it goes through once the screen has fetched the new balance. The
 * records list and its detail screen then show the withdrawal, and the QR code test checks the
 * image is drawn at a scannable size.
 */
package io.dcloud.H53DA2BA2.ui.supermarket;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SupermarketMineTest extends StandInServerTest {

    @Test
    public void theWalletShowsTheBalanceOfCompletedOrdersAndWithdrawsIt() {
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.my_wallet_rl);
        Activity wallet = open(waitForStarted());
        // Two completed orders of 58.00 each.
        waitUntil(() -> text(wallet, R.id.balance_tv).contains("116.00"));

        click(wallet, R.id.submission);
        Activity withdraw = open(waitForStarted());
        // The amount and the card come from two requests.
        waitUntil(() -> text(withdraw, R.id.amount_money_tv).contains("116.00")
                && text(withdraw, R.id.card_number_tv).contains("1234"));
        // Meanwhile 16.00 went out: the server refuses the amount shown, and the screen asks the balance again.
        server.store().insert("marketWithdrawals", stubs.server.Json.obj("shopId", "203", "amount", "16.00", "status", "0",
                "createTime", "2026-12-16 09:00:00"));
        // The first confirm sends 116.00, which the server refuses; after 确定 the screen asks the
        // balance again and shows 100.00, that is 116.00 less the 16.00 withdrawal.
        click(withdraw, R.id.confirm);
        pick("确定");
        waitUntil(() -> text(withdraw, R.id.amount_money_tv).contains("100.00"));
        click(withdraw, R.id.confirm);

        // Two withdrawals: the one inserted above and the one the screen sent.
        waitUntil(() -> server.store().all("marketWithdrawals").size() == 2);
        // Index 1 is taken as the withdrawal the screen sent, after the inserted one; its amount
        // must be the refreshed 100.00.
        assertEquals("100.00", server.store().all("marketWithdrawals").get(1).get("amount").getAsString());

        // The withdrawal records list it; a row shows its details.
        click(withdraw, R.id.tv_toolbar_sub_title);
        Activity records = open(waitForStarted());
        RecyclerView list = records.findViewById(R.id.swipe_target);
        // The records list loads by request; two laid-out rows mean both withdrawals are listed.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("待审核", text(records, R.id.record_state));
        // The first row is opened; its details must show the 100.00 withdrawal still awaiting
        // review.
        list.getChildAt(0).performClick();
        Activity details = open(waitForStarted());
        assertTrue(text(details, R.id.amount_money_tv).contains("100.00"));
        assertEquals("待审核", text(details, R.id.current_state_tv));
    }

    @Test
    public void theStoreQrCodeIsShown() {
        Activity main = open(logInAs(WS_MARKET));
        find(main.getWindow().getDecorView(), "我的").performClick();
        // The QR-code entry is on the 我的 tab and only shows after that tab is selected.
        waitUntil(() -> main.findViewById(R.id.qr_code_rl).isShown());
        click(main, R.id.qr_code_rl);
        Activity qr = open(waitForStarted());
        android.widget.ImageView code = qr.findViewById(R.id.store_qrcode_iv);
        assertNotNull(code.getDrawable());
        // Drawn at a size a phone can scan (not an icon's 48dp).
        waitUntil(() -> code.getWidth() > 0);
        // 200 dp in pixels is 200 times the density; e.g. at density 2.0 the image must be at
        // least 400 px wide.
        assertTrue(code.getWidth() >= 200 * qr.getResources().getDisplayMetrics().density);
    }
}
