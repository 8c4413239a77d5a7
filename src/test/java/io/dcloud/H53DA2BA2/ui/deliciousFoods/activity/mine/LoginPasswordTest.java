/*
 * Covers the shop's login password from the security screen: setting one when none is stored,
 * changing it with the old one, and resetting it with an SMS code. Every test changes the same
 * users record 101. restorePassword therefore puts the seeded plain password back after each test.
 * assertStoredAndLogsIn is the shared ending: it waits for the main screen, checks the store now
 * holds only the encrypted form, and logs in with the new password.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.libbasic.utils.EncryptUtils;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;
import stubs.server.Json;

import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.follow;
import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The 美食 shop's login password, set, changed and reset from the mine tab's security screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest extends StandInServerTest {

    /** The server is started once a class: each test starts from the seeded password. */
    @After
    public void restorePassword() {
        // Removing passwordMd5 matters as much as restoring password: a leftover value would fail
        // the set test's check that passwordMd5 is still null after a mismatched confirmation.
        server.store().byId("users", "101").remove("passwordMd5");
        // FOOD_SHOP[2] is the password the shop logs in with at the start of each test.
        server.store().byId("users", "101").addProperty("password", FOOD_SHOP[2]);
    }

    /**
     * Returns only once the given row is shown, so the click that follows does not race the
     * screen's loading.
     */
    private static Activity security(Activity mine, int row) {
        Activity security = follow(mine, R.id.security_setting_tv, SecuritySettingActivity.class);
        waitUntil(() -> security.findViewById(row).isShown());
        return security;
    }

    /**
     * Set, change and reset screens all use these two field ids.
     */
    private static void typePasswords(Activity screen, String password, String confirm) {
        type(screen, R.id.set_password_et, password);
        type(screen, R.id.confirm_password_et, confirm);
    }

    /**
     * The screen returns to the main screen; only then is the login tried, so that the login's own
     * answer (not the screen's Intent) is awaited and no request of this test is left running.
     */
    private static void assertStoredAndLogsIn(String password) {
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        JsonObject user = server.store().byId("users", "101");
        // The new password is stored as EncryptUtils.encrypt of the plain text, and the plain
        // field is removed.
        assertEquals(EncryptUtils.encrypt(password), Json.str(user, "passwordMd5"));
        assertNull(Json.str(user, "password"));
        // Logging in with the shop's kind, its mobile and the new password must reach the main
        // screen again.
        assertEquals(MainActivity.class.getName(), logInAs(new String[]{"美食", "13900000001", password})
                .getComponent().getClassName());
    }

    @Test
    public void loginPasswordIsSetWhenTheUserHasNone() {
        Activity mine = openMineTab();
        // Removing the plain password makes user 101 one with no login password for the set
        // screen.
        server.store().byId("users", "101").remove("password");
        Activity set = follow(security(mine, R.id.setting_login_password_rl), R.id.setting_login_password_rl,
                SettingLoginPsdActivity.class);
        // Five characters break the rule of at least six.
        typePasswords(set, "abc12", "abc12");
        click(set, R.id.submission);
        assertEquals("设置密码或确认密码不能小于6位", ShadowToast.getTextOfLatestToast());
        // Letters alone break the rule of digits plus letters.
        typePasswords(set, "abcdef", "abcdef");
        click(set, R.id.submission);
        assertEquals("设置密码必须是数字+字母组合", ShadowToast.getTextOfLatestToast());
        // A mismatched confirmation stores nothing and leaves a dialog open, which is dismissed
        // before the next try.
        typePasswords(set, "abc123", "abc124");
        click(set, R.id.submission);
        assertEquals(null, Json.str(server.store().byId("users", "101"), "passwordMd5"));
        ShadowDialog.getLatestDialog().dismiss();

        typePasswords(set, "abc123", "abc123");
        click(set, R.id.submission);
        waitUntil(() -> "设置登陆密码成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertStoredAndLogsIn("abc123");
    }

    @Test
    public void loginPasswordIsChangedOnlyWithTheOldOne() {
        Activity modify = follow(security(openMineTab(), R.id.modify_login_password_rl), R.id.modify_login_password_rl,
                ModifyLoginPsdActiviity.class);
        // The wrong old password passes the form's rules, so the refusal comes from the server and
        // its toast is awaited.
        type(modify, R.id.old_password_et, "wrong123");
        typePasswords(modify, "new12345", "new12345");
        click(modify, R.id.submission);
        waitUntil(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Only the old password is retyped; the new-password fields keep their values.
        type(modify, R.id.old_password_et, "food1234");
        click(modify, R.id.submission);
        waitUntil(() -> "修改登录密码成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertStoredAndLogsIn("new12345");
    }

    @Test
    public void forgottenLoginPasswordIsResetWithAnSmsCode() {
        Activity forget = follow(security(openMineTab(), R.id.forget_login_password_rl), R.id.forget_login_password_rl,
                ForgetLoginPwdActivity.class);
        typePasswords(forget, "pass4321", "pass4321");
        type(forget, R.id.verif_code_tv, "000000");
        click(forget, R.id.submission);
        // Submitting before any code was requested is refused on the device, so the toast is
        // checked at once.
        assertEquals("请先点击获取证码", ShadowToast.getTextOfLatestToast());

        click(forget, R.id.get_validateCode);
        waitUntil(() -> text(forget, R.id.get_validateCode).endsWith("秒后重新获取"));
        // Once a code has been sent, the typed 000000 is refused by the server.
        click(forget, R.id.submission);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Several codes may be stored for this mobile, so the last smsCodes row for it is taken as
        // the one just sent.
        type(forget, R.id.verif_code_tv, Json.str(server.store().where("smsCodes", "mobile", "13900000001").stream()
                .reduce((a, b) -> b).get(), "code"));
        click(forget, R.id.submission);
        waitUntil(() -> "修改登录密码成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertStoredAndLogsIn("pass4321");
    }

    @Test
    public void aCodeCanBeAskedForAgainAfterAMistypedNumber() {
        Activity forget = follow(security(openMineTab(), R.id.forget_login_password_rl), R.id.forget_login_password_rl,
                ForgetLoginPwdActivity.class);
        type(forget, R.id.phone_number_et, "13900000009");
        click(forget, R.id.get_validateCode);
        // The code request for the other mobile fails, and the failure is shown as a toast.
        waitUntil(() -> "获取验证码失败".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.phone_number_et, "13900000001");
        // The button is pressed again after the failure; the countdown starting shows the failed
        // request left it usable.
        tap(forget, R.id.get_validateCode);
        waitUntil(() -> text(forget, R.id.get_validateCode).endsWith("秒后重新获取"));
    }
}
