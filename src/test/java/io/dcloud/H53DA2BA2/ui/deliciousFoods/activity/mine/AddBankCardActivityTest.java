/*
 * Exercises the wallet's bank-card screens, reached from the mine tab through the MineFragmentTest
 * helpers, and checks both the screens and the server's store. The first test runs a whole cycle.
 * It lists the seeded card and unbinds it behind the security password. It then adds a card by
 * picking a bank, filling the form and confirming with an SMS code, and finds the new card listed.
 * Each screen started for a result has its result handed back by hand with receiveResult.
 * NAME_ASCENDING sorts the two tests by name, so the one starting with b runs before the one
 * starting with r.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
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

/**
 * Bank cards of the 美食 shop's wallet (mine tab): the list, adding a card with a picked bank, refused cards. The
 * stand-in (one for the class) keeps the shop's refused card checks of the day: the test that uses them up runs last.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AddBankCardActivityTest extends StandInServerTest {

    @Test
    public void bankCardsAreListedAndACardIsAddedWithAPickedBankAndAnSmsCode() {
        // Stores the security password that the unbind step enters, in the form
        // EncryptUtils.encrypt gives.
        server.store().byId("users", "101").addProperty("securityCode", EncryptUtils.encrypt("1234"));
        Activity wallet = follow(openMineTab(), R.id.my_wallet_rl, NewMyWalletActivity.class);
        // Waits for the wallet to load its cards, because the manage row leads to a different
        // screen depending on whether a card is bound.
        waitForCards(wallet);
        Activity list = follow(wallet, R.id.manage_bank_cards_rl, BankCardListActivity.class);
        // The seeded card is listed masked down to its last four digits.
        waitUntil(() -> shows(list, "**** **** **** 1234"));
        assertNotNull(find(list.getWindow().getDecorView(), "中国银行"));

        // 解绑 asks for the security password, then the card is unbound.
        Activity password = follow(list, R.id.unbind_tv, ChangePasswordActivity.class);
        enterSecurityPassword(password, "1234");
        waitUntil(password::isFinishing);
        // The password screen was started for a result; its code and Intent are handed to the list
        // by hand, and the list then unbinds the card.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());
        waitUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        // The seeded card's record can no longer be found by its id.
        assertNull(server.store().byId("bankCards", "7301"));

        // Back in the wallet, with no card bound, the same row opens the add-card screen.
        Activity wallet2 = open(waitForStarted());
        assertEquals(NewMyWalletActivity.class, wallet2.getClass());
        waitForCards(wallet2);
        Activity add = follow(wallet2, R.id.manage_bank_cards_rl, AddBankCardActivity.class);
        Activity banks = follow(add, R.id.more_iv, SelectBankNameActivity.class);
        RecyclerView names = banks.findViewById(R.id.recycler_view);
        // The RecyclerView binds only rows near the visible ones, so it is scrolled to the bank's
        // index in AccountNameHelper's list and settled before the row is searched.
        names.scrollToPosition(new AccountNameHelper().getBankNames().indexOf("中国工商银行"));
        settle();
        ((View) find(names, "中国工商银行").getParent()).findViewById(R.id.checkbox_state).performClick();
        // Ticking a bank sets the picker's result at once, with the name in the bankname extra.
        assertEquals("中国工商银行", shadowOf(banks).getResultIntent().getStringExtra("bankname"));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent,
                shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国工商银行", ((TextView) add.findViewById(R.id.opening_bank)).getText().toString());

        type(add, R.id.bank_card_name_et, "王美食");
        type(add, R.id.bank_card_number, "6222020000005678");
        // A three-digit identity number is refused on the device, with a toast and no new screen.
        type(add, R.id.id_number_et, "123");
        type(add, R.id.phone_tv, "13900000001");
        click(add, R.id.submit);
        assertEquals("请填写正确的证件号", ShadowToast.getTextOfLatestToast());
        // An 18-character number ending in X passes the form's check, and submitting moves on to
        // the SMS screen.
        type(add, R.id.id_number_et, "11010519491231002X");
        click(add, R.id.submit);

        // The SMS screen's code field reuses the et_register_mobile id, which is why its hint is
        // checked.
        Activity sms = open(waitForStarted());
        assertEquals("验证码", ((TextView) sms.findViewById(R.id.et_register_mobile)).getHint().toString());
        click(sms, R.id.get_validateCode);
        waitUntil(() -> text(sms, R.id.get_validateCode).endsWith("秒后重新获取"));
        // The code is the one stored for the phone typed on the form.
        type(sms, R.id.et_register_mobile, Json.str(server.store().find("smsCodes", "mobile", "13900000001"), "code"));
        click(sms, R.id.submission);
        // Success leads to the binding-success screen, and the store then holds a card for user
        // 101.
        assertEquals(BindingBankCardsSucssActivity.class.getName(), waitForStarted().getComponent().getClassName());
        JsonObject card = server.store().find("bankCards", "userId", "101");
        assertEquals("6222020000005678", Json.str(card, "cardNo"));
        // Listed with its bank, as the add-card screen told it from the number.
        Activity wallet3 = follow(openMineTab(), R.id.my_wallet_rl, NewMyWalletActivity.class);
        waitForCards(wallet3);
        Activity cards = follow(wallet3, R.id.manage_bank_cards_rl, BankCardListActivity.class);
        waitUntil(() -> shows(cards, "**** **** **** 5678"));
        // The bank shown for the new card is the one picked on the bank list.
        assertNotNull(find(cards.getWindow().getDecorView(), "中国工商银行"));
    }

    @Test
    public void refusedCardsShowTheTriesLeftThenTryTomorrowEvenForARightCard() {
        // Logs in as the 美食 shop; the form is then opened directly rather than through the wallet.
        open(logInAs(FOOD_SHOP));
        // The form as the wallet opens it for a shop with no card.
        Activity add = open(new Intent(RuntimeEnvironment.getApplication(), AddBankCardActivity.class).putExtra("securityCode", ""));
        type(add, R.id.bank_card_name_et, "王美食");
        type(add, R.id.id_number_et, "11010519491231002X");
        type(add, R.id.phone_tv, "13900000001");
        // A number that no known issuer starts, with the bank picked, then one too short (twice), then a right one.
        type(add, R.id.bank_card_number, "6299990000005678");
        Activity banks = follow(add, R.id.more_iv, SelectBankNameActivity.class);
        ((View) find(banks.findViewById(R.id.recycler_view), "中国工商银行").getParent()).findViewById(R.id.checkbox_state).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent,
                shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        // The unknown prefix, even with a bank picked, is refused, and the dialog reports 2 tries
        // left.
        click(add, R.id.submit);
        waitUntil(() -> inDialog("输入有误，还可尝试2次") != null);
        // 重试 closes the dialog, so the next refusal shows a fresh one that can be awaited.
        pick("重试");
        // Each pair is a number to type and the dialog it must bring. A 15-digit number uses up
        // the last try and then reaches the limit. After that the correct 16-digit number is
        // refused with the same limit message.
        for (String[] check : new String[][]{{"622202000000567", "输入有误，还可尝试1次"},
                {"622202000000567", "输入有误，多次尝试失败请隔天再试"}, {"6222020000005678", "输入有误，多次尝试失败请隔天再试"}}) {
            type(add, R.id.bank_card_number, check[0]);
            click(add, R.id.submit);
            waitUntil(() -> inDialog(check[1]) != null);
            pick("重试");
        }
        // No refused or blocked submission starts another screen, not even the last one with a
        // correct number.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
