package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.ZsStaffMainActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.ZsRegisterFailActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest extends StandInServerTest {

    /** The login a test leaves stored (the app's store outlives the test) is not auto-logged in by the next. */
    @After
    public void forgetStoredLogin() {
        AppXQManage.getInstance().clearAppData(RuntimeEnvironment.getApplication());
    }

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

    /** A staff member refused after logging in: the next start's auto login shows why, and 重新提交 fills in the mobile. */
    @Test
    public void autoLoginOfARefusedStaffMemberShowsTheReason() {
        assertEquals(ZsStaffMainActivity.class.getName(), logInAs(ZS_STAFF).getComponent().getClassName());
        JsonObject staff = server.store().find("users", "mobile", ZS_STAFF[1]);
        staff.addProperty("workState", "BH");
        staff.addProperty("rejectedWhy", "工号有误");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppXQManage.MULTI_PERMISSIONS);
        Robolectric.buildActivity(WelcomActivity.class).setup();
        ZsRegisterFailActivity refused = open(waitForStarted());
        assertEquals("工号有误", text(refused, R.id.tv_reason));
        click(refused, R.id.resubmit_tv);
        assertEquals(ZS_STAFF[1], text(open(waitForStarted()), R.id.et_merchant_phone));
    }
}
