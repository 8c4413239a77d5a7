package io.dcloud.H53DA2BA2.ui.supermarket;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static io.dcloud.H53DA2BA2.ui.supermarket.SupermarketMainActivityTest.text;
import static org.junit.Assert.assertEquals;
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
        waitUntil(() -> text(withdraw, R.id.amount_money_tv).contains("116.00"));
        assertTrue(text(withdraw, R.id.card_number_tv).contains("1234"));
        click(withdraw, R.id.confirm);

        waitUntil(() -> server.store().all("marketWithdrawals").size() == 1);
        assertEquals("116.00", server.store().all("marketWithdrawals").get(0).get("amount").getAsString());
    }
}
