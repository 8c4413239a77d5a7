package io.dcloud.H53DA2BA2.ui.merchantlogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StandInServerTest {

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_register_mobile2, "13900000001");
        type(login, R.id.et_validateCode, "wrong-pass");
        click(login, R.id.tv_login);

        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_register_mobile2, "13900000001");
        click(login, R.id.tv_login);

        assertEquals("请填写用户密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeFromTheServerLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_validateCode_login);
        type(login, R.id.et_register_mobile, "13900000001");
        click(login, R.id.btn_register_validateCode);
        waitUntil(() -> server.store().find("smsCodes", "mobile", "13900000001") != null);

        type(login, R.id.et_validateCode, server.store().find("smsCodes", "mobile", "13900000001").get("code").getAsString());
        click(login, R.id.tv_login);

        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }
}
