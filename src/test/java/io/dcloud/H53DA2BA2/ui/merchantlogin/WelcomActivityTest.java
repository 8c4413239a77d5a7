package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest extends StandInServerTest {

    /** The program's start: launcher, version check, login screen, then the kind's main screen. */
    @Test
    public void launcherLeadsThroughLoginToTheMainScreenOfASeededShop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppXQManage.MULTI_PERMISSIONS);
        Robolectric.buildActivity(WelcomActivity.class).setup();

        Intent toLogin = waitForStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = open(toLogin);

        // A first login asks for the kind of business.
        pick("美食");
        type(login, R.id.et_register_mobile2, "13900000001");
        type(login, R.id.et_validateCode, "food1234");
        click(login, R.id.tv_login);

        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }
}
