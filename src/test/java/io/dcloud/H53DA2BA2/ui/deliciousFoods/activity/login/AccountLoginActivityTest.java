/*
 * Checks the account login screen. Correct credentials start MainActivity, and a password shorter
 * than six characters is refused before any request. A wrong password shows the server's message,
 * and a WeChat sign-in of a new identity leads to ThirdPartyLoginRegisterActivity.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginActivityTest extends StandInServerTest {

    @Test
    public void accountAndPasswordOpenTheMainScreenOfTheShop() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        type(login, R.id.et_register_mobile, "13900000001");
        type(login, R.id.et_password, "food1234");
        click(login, R.id.tv_login);

        // Only the class of the started Intent is checked; the main screen itself is not opened.
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndShortOnesAreRefused() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        type(login, R.id.et_register_mobile, "13900000001");
        type(login, R.id.et_password, "12345");
        click(login, R.id.tv_login);
        // 12345 has five characters, and the toast is asserted with no wait, so this check runs
        // before any request.
        assertEquals("用户密码不能小于6位", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_password, "wrong-pass");
        click(login, R.id.tv_login);
        // The server's error arrives asynchronously, so the toast is polled.
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatSignInOfANewIdentityAsksToBindAMobile() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        click(login, R.id.wx_login);

        // Only the started Intent's target class is checked.
        assertEquals(ThirdPartyLoginRegisterActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }
}
