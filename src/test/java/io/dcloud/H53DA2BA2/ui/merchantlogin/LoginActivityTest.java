package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticsMainActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login.MerchantEntryTipsActvivity;
import io.dcloud.H53DA2BA2.ui.shopcar.activity.CarMainActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.SupermarketMainActivity;
import io.dcloud.H53DA2BA2.ui.zsmarket.ZSMarketMainActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.ZsStaffMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StandInServerTest {

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // In password mode et_register_mobile2 holds the mobile and et_validateCode the password;
        // in SMS mode et_validateCode holds the code.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_register_mobile2, "13900000001");
        type(login, R.id.et_validateCode, "wrong-pass");
        click(login, R.id.tv_login);

        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No started activity shows the failed login stays on this screen.
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Password mode hides the SMS mode's mobile field.
        assertFalse(login.findViewById(R.id.et_register_mobile).isShown());
        type(login, R.id.et_register_mobile2, "13900000001");
        click(login, R.id.tv_login);

        // Asserted right after the click, without waiting, so the refusal comes before any
        // request.
        assertEquals("请填写用户密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownMobileWithAPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A mobile the server has no user for gets the same message as a wrong password.
        type(login, R.id.et_register_mobile2, "13900000092");
        type(login, R.id.et_validateCode, "abc12345");
        click(login, R.id.tv_login);

        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The SMS login of a mobile the server does not know adds its user, who goes on to merchant entry. */
    @Test
    public void aNewMobilesSmsLoginLeadsToMerchantEntry() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches to SMS mode, where et_register_mobile holds the mobile.
        click(login, R.id.ll_validateCode_login);
        type(login, R.id.et_register_mobile, "13900000091");
        click(login, R.id.btn_register_validateCode);
        type(login, R.id.et_validateCode, codeSentTo("13900000091"));
        click(login, R.id.tv_login);

        assertEquals(MerchantEntryTipsActvivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void eachKindOfShopOpensItsOwnMainScreen() {
        // logInAs yields the started intent, and only its target class is compared, so no main
        // screen is launched.
        assertEquals(CarMainActivity.class.getName(), logInAs(CAR_SHOP).getComponent().getClassName());
        assertEquals(SupermarketMainActivity.class.getName(), logInAs(WS_MARKET).getComponent().getClassName());
        assertEquals(ZSMarketMainActivity.class.getName(), logInAs(ZS_MARKET).getComponent().getClassName());
        assertEquals(CosmeticsMainActivity.class.getName(), logInAs(COSMETICS).getComponent().getClassName());
        assertEquals(ZsStaffMainActivity.class.getName(), logInAs(ZS_STAFF).getComponent().getClassName());
    }

    @Test
    public void smsCodeFromTheServerLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_validateCode_login);
        // SMS mode hides the password mode's mobile field.
        assertFalse(login.findViewById(R.id.et_register_mobile2).isShown());
        type(login, R.id.et_register_mobile, "13900000001");
        click(login, R.id.btn_register_validateCode);
        // The code is in the store only once the server has handled the send request, so it is
        // awaited before being read.
        waitUntil(() -> server.store().find("smsCodes", "mobile", "13900000001") != null);

        type(login, R.id.et_validateCode, server.store().find("smsCodes", "mobile", "13900000001").get("code").getAsString());
        click(login, R.id.tv_login);

        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    /** Leaving the SMS mode during the countdown and coming back offers the code button again. */
    @Test
    public void codeButtonIsReadyAgainAfterLeavingTheSmsModeDuringTheCountdown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_validateCode_login);
        type(login, R.id.et_register_mobile, "13900000001");
        click(login, R.id.btn_register_validateCode);
        // The countdown has started once the button's text counts seconds.
        waitUntil(() -> text(login, R.id.btn_register_validateCode).contains("秒"));
        // Leaving SMS mode mid-countdown and entering it again must reset the button to enabled
        // with its original label.
        click(login, R.id.ll_password_login);
        click(login, R.id.ll_validateCode_login);

        assertTrue(login.findViewById(R.id.btn_register_validateCode).isEnabled());
        assertEquals("获取验证码", text(login, R.id.btn_register_validateCode));
    }

    /** 忘记密码 of a 超市 login, hidden while the SMS mode is shown, is offered again back in the password mode. */
    @Test
    public void forgetPasswordIsOfferedAgainAfterTheSmsMode() {
        // The screen is started with the firstlogin extra, and pick then chooses the supermarket
        // kind by its label WS_MARKET[0].
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("firstlogin", "firstlogin")).setup().get();
        pick(WS_MARKET[0]);
        click(login, R.id.ll_validateCode_login);
        assertFalse(login.findViewById(R.id.btn_forgetpassword).isShown());
        click(login, R.id.ll_password_login);

        assertTrue(login.findViewById(R.id.btn_forgetpassword).isShown());
        click(login, R.id.btn_forgetpassword);
        assertEquals(SupermarketForgetPasswordActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }
}
