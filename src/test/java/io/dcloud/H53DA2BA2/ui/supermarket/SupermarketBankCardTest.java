/*
 * Runs the supermarket shop's bank card flow against the server's store. From the wallet, a bound
 * card is unbound and its record deleted; a new card is then entered, validated field by field
 * through toasts, and bound after an SMS code check on the verification screen. The code to type
 * is read from the store's smsCodes records for the phone. The second test starts the verification
 * screen directly with the form's extras and checks that the edited phone number, not the one
 * passed in, is stored.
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
import io.dcloud.H53DA2BA2.ui.supermarket.activity.mine.MarketBindCardVerificActivity;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SupermarketBankCardTest extends StandInServerTest {

    /** Taps the view until the screen starts another (the wallet opens cards once it has loaded them). */
    private static Intent tapUntilStarted(Activity activity, int id) {
        // Each poll taps the view and takes the next started activity from Robolectric's queue,
        // which also removes it from there; polling stops at the first non-null intent, kept in a
        // one-element array because the lambda cannot assign a local.
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            activity.findViewById(id).performClick();
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    @Test
    public void aBankCardIsUnboundAndANewOneBoundWithTheSmsCode() {
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.my_wallet_rl);
        Activity wallet = open(waitForStarted());
        Activity cards = open(tapUntilStarted(wallet, R.id.manage_bank_cards_rl));
        // The bound card shows a number ending in 1234, and unbinding deletes its record 9201 from
        // the store.
        assertTrue(text(cards, R.id.card_num).endsWith("1234"));
        click(cards, R.id.unbind_tv);
        waitUntil(() -> server.store().byId("marketBankCards", "9201") == null);

        // Back on the wallet, which now has no card: its card row leads to adding one.
        Activity walletAgain = open(waitForStarted());
        Activity add = open(tapUntilStarted(walletAgain, R.id.manage_bank_cards_rl));
        click(add, R.id.submit);
        assertEquals("请填写持卡人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.bank_card_name_et, "钱店长");
        type(add, R.id.bank_card_number, "4100620000005678");
        type(add, R.id.opening_bank, "招商银行武昌支行");
        type(add, R.id.id_number_et, "110105194912310021");
        click(add, R.id.submit);
        // An 18-character ID ending in 0021 is refused while the same digits ending in 002X pass,
        // so the check does more than count characters and digits.
        assertEquals("请填写正确的证件号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.id_number_et, "11010519491231002X");
        type(add, R.id.phone_tv, "13911112222");
        click(add, R.id.submit);

        Activity verify = open(waitForStarted());
        assertEquals("13911112222", text(verify, R.id.phone_number_et));
        click(verify, R.id.get_validateCode);
        // The code request is answered once a record for the phone appears in smsCodes and
        // settled() holds; only then is a wrong code submitted.
        waitUntil(() -> !server.store().where("smsCodes", "mobile", "13911112222").isEmpty() && settled());
        type(verify, R.id.et_register_mobile, "000000x");
        click(verify, R.id.submission);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(verify, R.id.et_register_mobile, server.store().where("smsCodes", "mobile", "13911112222").get(0).get("code").getAsString());
        click(verify, R.id.submission);

        Activity success = open(waitForStarted());
        click(success, R.id.complete);
        Activity list = open(waitForStarted());
        // The card list reloads; the new number ending in 5678, and the holder name stored for it,
        // show that the bind reached the server.
        waitUntil(() -> list.findViewById(R.id.card_num) != null && text(list, R.id.card_num).endsWith("5678"));
        assertEquals("钱店长", Json.str(server.store().find("marketBankCards", "cardNo", "4100620000005678"), "holderName"));
        // The bank and card type of the number's prefix (seeded cardBanks: 410062 a 招商银行 credit card).
        assertEquals("招商银行 信用卡", text(list, R.id.bank_name) + " " + text(list, R.id.debit_card));
    }

    @Test
    public void aCardIsBoundWithTheCodeSentToTheEditedPhone() {
        logInAs(WS_MARKET);
        Activity verify = open(new Intent(RuntimeEnvironment.getApplication(), MarketBindCardVerificActivity.class)
                .putExtra("bank_card_name", "钱店长").putExtra("bank_card_number", "6225880000004321")
                .putExtra("id_number", "11010519491231002X").putExtra("phone", "13911112222"));
        // The phone passed in is replaced on the screen before a code is requested, so the code
        // typed is the one sent to the new number.
        type(verify, R.id.phone_number_et, "13933334444");
        click(verify, R.id.get_validateCode);
        type(verify, R.id.et_register_mobile, codeSentTo("13933334444"));
        // Waits for the code request to be answered before the typed code is submitted.
        waitUntil(() -> settled());
        click(verify, R.id.submission);
        waitUntil(() -> server.store().find("marketBankCards", "cardNo", "6225880000004321") != null);
        // The stored card carries the edited mobile, not the phone extra.
        assertEquals("13933334444", Json.str(server.store().find("marketBankCards", "cardNo", "6225880000004321"), "mobile"));
    }
}
