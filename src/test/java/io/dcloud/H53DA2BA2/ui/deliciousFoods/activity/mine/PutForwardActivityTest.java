/*
 * Walks the withdrawal path of the 美食 shop's wallet against the server. The security password
 * guards the withdraw screen: a wrong one brings a retry dialog, and the right one lets the wallet
 * open the withdraw screen with the bound card and the full withdrawable amount. The withdrawal is
 * then checked in the store and on the records and details screens. The password screen's result
 * is handed back to the wallet by hand with receiveResult.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.libbasic.utils.EncryptUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.AccountNameHelper;
import io.dcloud.H53DA2BA2.widget.PasswordView;
import stubs.server.Json;
import com.google.gson.JsonObject;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.mine.IncomeDetailedFragment;
import io.dcloud.H53DA2BA2.ui.merchantlogin.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest;

import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.enterSecurityPassword;
import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.follow;
import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.openMineTab;
import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.row;
import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.settle;
import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.shows;
import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.waitForCards;

/** Withdrawal from the wallet of the 美食 shop (mine tab), its records and a record's details. */
@RunWith(RobolectricTestRunner.class)
public class PutForwardActivityTest extends StandInServerTest {

    @Test
    public void withdrawalTakesTheWithdrawableAmountAfterTheSecurityPassword() {
        // The security password 1234 is stored encrypted, in the form the screen checks against.
        server.store().byId("users", "101").addProperty("securityCode", EncryptUtils.encrypt("1234"));
        Activity wallet = follow(openMineTab(), R.id.my_wallet_rl, NewMyWalletActivity.class);
        // Waits for the balance to load; 112.00 is the amount that is later withdrawn in full.
        waitUntil(() -> ((TextView) wallet.findViewById(R.id.balance_tv)).getText().toString().endsWith("112.00"));
        waitForCards(wallet);

        Activity password = follow(wallet, R.id.submission, ChangePasswordActivity.class);
        enterSecurityPassword(password, "5678");
        // A one-slot array lets the lambda keep the dialog it finds, because a captured local must
        // be effectively final.
        Dialog[] prompt = new Dialog[1];
        // Every shown dialog is searched for the wrong-password message, not only the latest one.
        waitUntil(() -> (prompt[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && find(d.getWindow().getDecorView(), "安全密码错误，请重试") != null).findFirst().orElse(null)) != null);
        // 重试 on that dialog allows a second entry on the same password screen.
        pick(prompt[0], "重试");
        enterSecurityPassword(password, "1234");
        waitUntil(password::isFinishing);
        shadowOf(wallet).receiveResult(shadowOf(wallet).getNextStartedActivityForResult().intent,
                shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());

        // Given the OK result, the wallet starts the withdraw screen.
        Activity withdraw = open(waitForStarted());
        assertEquals(PutForwardActivity.class, withdraw.getClass());
        waitUntil(() -> ((TextView) withdraw.findViewById(R.id.card_number_tv)).getText().toString().contains("1234"));
        // The amount field is filled with the full withdrawable sum, and confirm submits it
        // unchanged.
        waitUntil(() -> ((TextView) withdraw.findViewById(R.id.amount_money_tv)).getText().toString().equals("112.00"));
        click(withdraw, R.id.confirm);
        waitUntil(() -> "申请提现成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject record = server.store().all("withdrawals").get(0);
        assertEquals("112.00", Json.str(record, "cashAmount"));
        // The record keeps both the amount and the bound card's number, the latter in accountName.
        assertEquals("6216610000001234", Json.str(record, "accountName"));

        // The withdrawal records (the withdrawal screen's title button) list it; a record's
        // details show its amount.
        Activity records = follow(withdraw, R.id.tv_toolbar_sub_title, PutForwardRecordActivity.class);
        waitUntil(() -> shows(records, "待审批"));
        // row climbs from the status text to its list row, and clicking that row opens the
        // details.
        row(find(records.getWindow().getDecorView(), "待审批")).performClick();
        Activity details = open(waitForStarted());
        assertEquals(PutForwardRecordDetailsActivity.class, details.getClass());
        // Characters other than digits and the point are stripped before the amount is compared.
        assertEquals("112.00", ((TextView) details.findViewById(R.id.amount_money_tv)).getText().toString().replaceAll("[^0-9.]", ""));
    }
}
