package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticsMainActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.SupermarketMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SupermarketForgetPasswordActivityTest extends StandInServerTest {

    /** Forgot password on the login screen of a supermarket, three steps, then the new password logs in. */
    @Test
    public void newPasswordSetWithTheSmsCodeLogsIn() {
        // Each account array holds the kind name passed to pick at index 0 and the mobile typed at
        // index 1.
        assertEquals(SupermarketMainActivity.class.getName(), resetAndLogIn(WS_MARKET));
    }

    /** The distributor's login sends the password as typed; the one set here logs in too. */
    @Test
    public void distributorsNewPasswordLogsIn() {
        assertEquals(CosmeticsMainActivity.class.getName(), resetAndLogIn(COSMETICS));
    }

    /** The screen the login opens after the account's password was reset to new12345. */
    private static String resetAndLogIn(String[] account) {
        // The login is started with the "firstlogin" extra, and the kind is picked before the
        // forget-password tap.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("firstlogin", "firstlogin")).setup().get();
        pick(account[0]);
        click(login, R.id.btn_forgetpassword);

        SupermarketForgetPasswordActivity first = open(waitForStarted());
        type(first, R.id.et_phone, account[1]);
        click(first, R.id.btn_getsms);
        // The code is read only after the tap on btn_getsms, so it belongs to this request.
        type(first, R.id.et_verification, codeSentTo(account[1]));
        // Next waits for the countdown text. Tapping next before a code was asked for only brings
        // a toast, as the refusal test shows.
        waitUntil(() -> ((TextView) first.findViewById(R.id.btn_getsms)).getText().toString().contains("秒"));
        click(first, R.id.btn_next);

        SupermarketForgetPasswordSecondActivity second = open(waitForStarted());
        type(second, R.id.et_password, "new12345");
        type(second, R.id.et_confirm, "new12345");
        click(second, R.id.btn_next);

        SupermarketForgetPasswordThirdActivity third = open(waitForStarted());
        click(third, R.id.btn_login);
        // The third screen's login tap opens a new LoginActivity, where the kind has to be chosen
        // again through tv_selected_type.
        LoginActivity again = open(waitForStarted());
        click(again, R.id.tv_selected_type);
        pick(account[0]);
        type(again, R.id.et_register_mobile2, account[1]);
        // In this login, et_validateCode takes the password, not an SMS code.
        type(again, R.id.et_validateCode, "new12345");
        click(again, R.id.tv_login);

        // The returned name is whatever the login starts next, so a failed login would fail the
        // caller's assertEquals rather than hang here.
        return waitForStarted().getComponent().getClassName();
    }

    /** Once the code is sent, the code button takes no tap until the countdown ends. */
    @Test
    public void codeButtonRestsDuringTheCountdown() {
        SupermarketForgetPasswordActivity first = Robolectric.buildActivity(SupermarketForgetPasswordActivity.class).setup().get();
        type(first, R.id.et_phone, WS_MARKET[1]);
        click(first, R.id.btn_getsms);
        waitUntil(() -> text(first, R.id.btn_getsms).contains("秒"));

        assertFalse(first.findViewById(R.id.btn_getsms).isEnabled());
    }

    @Test
    public void wrongCodeAndUnlikePasswordsAreRefused() {
        SupermarketForgetPasswordActivity first = Robolectric.buildActivity(SupermarketForgetPasswordActivity.class).setup().get();
        click(first, R.id.btn_next);
        assertEquals("请先点击获取证码", ShadowToast.getTextOfLatestToast());
        type(first, R.id.et_phone, COSMETICS[1]);
        click(first, R.id.btn_getsms);
        // The code is sent but not typed. The malformed "000000x" goes in instead, and the first
        // screen still moves on to the second.
        codeSentTo(COSMETICS[1]);
        type(first, R.id.et_verification, "000000x");
        click(first, R.id.btn_next);

        // The server checks the code that comes with the new password.
        SupermarketForgetPasswordSecondActivity second = open(waitForStarted());
        type(second, R.id.et_password, "new12345");
        type(second, R.id.et_confirm, "new54321");
        click(second, R.id.btn_next);
        // This is asserted without waitUntil, so the mismatch is refused on the second screen
        // itself before any request.
        assertEquals("确认密码与新密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        type(second, R.id.et_confirm, "new12345");
        click(second, R.id.btn_next);
        // The wrong code only shows up in the server's reply, which arrives later, hence the wait.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
