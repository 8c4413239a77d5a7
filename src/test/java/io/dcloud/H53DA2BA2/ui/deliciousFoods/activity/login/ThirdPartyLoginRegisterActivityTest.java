/*
 * Drives the WeChat sign-in and mobile-binding flow with Robolectric against the server of
 * StandInServerTest. SMS codes are read back from the server's store rather than from any screen.
 * Each test types a mobile on the binding screen and requests a code. It waits for the button's
 * countdown text, types the code and submits. It then checks the next started screen or the store.
 * The first test enters from the login screen. The others open the binding screen directly with an
 * openid and a typename extra, using openids other than the one the first test binds.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;
import io.dcloud.H53DA2BA2.ui.merchantlogin.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginRegisterActivityTest extends StandInServerTest {

    /** WeChat sign-in on the login screen, then the WeChat user is bound to a shop's mobile and logs in. */
    @Test
    public void weChatIdentityBoundToAMobileWithTheSmsCodeLogsIn() {
        // setup() runs create, start and resume, so the wx_login view can be clicked at once.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("firstlogin", "firstlogin")).setup().get();
        // The kind held in FOOD_SHOP[0] is picked before the WeChat button is pressed.
        pick(FOOD_SHOP[0]);
        click(login, R.id.wx_login);

        // The Intent returned by waitForStarted is opened as a live binding screen, so the test
        // can fill its fields.
        ThirdPartyLoginRegisterActivity bind = open(waitForStarted());
        type(bind, R.id.et_register_mobile, FOOD_SHOP[1]);
        click(bind, R.id.btn_register_validateCode);
        // The code is read only once the button's text contains 秒, after the request has been
        // answered; reading the store earlier may find no smsCodes row yet.
        waitUntil(() -> ((TextView) bind.findViewById(R.id.btn_register_validateCode)).getText().toString().contains("秒"));
        // The code comes from the smsCodes record kept for that mobile, not from anything the app
        // shows.
        type(bind, R.id.et_validateCode, server.store().find("smsCodes", "mobile", FOOD_SHOP[1]).get("code").getAsString());
        click(bind, R.id.tv_login);

        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals(FOOD_SHOP[1], server.store().find("users", "openId", "wx-open-stand-in").get("mobile").getAsString());
    }

    /**
     * A WeChat user bound to a mobile with no shop is led to merchant entry, for the kind picked at
     * login (another WeChat identity than the stand-in's, which the test above binds to a shop).
     */
    @Test
    public void weChatUserWithoutAShopGoesOnToMerchantEntryOfItsKind() {
        // typename is the value that has to reach merchant entry at the end of the flow.
        ThirdPartyLoginRegisterActivity bind = open(new Intent(RuntimeEnvironment.getApplication(),
                ThirdPartyLoginRegisterActivity.class).putExtra("openid", "wx-new").putExtra("typename", "美食"));
        type(bind, R.id.et_register_mobile, "13900000078");
        click(bind, R.id.btn_register_validateCode);
        waitUntil(() -> text(bind, R.id.btn_register_validateCode).contains("秒"));
        type(bind, R.id.et_validateCode, codeSentTo("13900000078"));
        click(bind, R.id.tv_login);

        // With no shop for this mobile, the next screen is the entry tips screen rather than
        // MainActivity.
        MerchantEntryTipsActvivity tips = open(waitForStarted());
        click(tips, R.id.tv_admission);
        Intent entry = waitForStarted();
        // The kind given to the binding screen is carried through the tips screen into the entry
        // Intent.
        assertEquals("美食", entry.getStringExtra("typename"));
        // Opening the entry Intent checks that the entry screen starts with it.
        open(entry);
    }

    @Test
    public void aCodeOtherThanTheOneSentIsRefused() {
        // A bare Intent is enough here, because buildActivity sets the component to the given
        // class.
        ThirdPartyLoginRegisterActivity bind = Robolectric.buildActivity(ThirdPartyLoginRegisterActivity.class,
                new Intent().putExtra("openid", "wx-other").putExtra("typename", "美食")).setup().get();
        type(bind, R.id.et_register_mobile, "13900000077");
        // No code has been requested yet, so the submit is refused on the device and the toast can
        // be checked at once.
        type(bind, R.id.et_validateCode, "123456");
        click(bind, R.id.tv_login);
        assertEquals("请获取验证码!", ShadowToast.getTextOfLatestToast());

        click(bind, R.id.btn_register_validateCode);
        waitUntil(() -> ((TextView) bind.findViewById(R.id.btn_register_validateCode)).getText().toString().contains("秒"));
        type(bind, R.id.et_validateCode, "x");
        click(bind, R.id.tv_login);
        // A wrong code is refused by the server, so its toast arrives later and has to be awaited.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The answer to a code request carries no code: only the SMS does. */
    @Test
    public void theAnswerToACodeRequestHoldsNoCode() throws Exception {
        // Calls the code-request endpoint directly over HTTP and reads the whole body as UTF-8.
        String answer = new String(new URL(server.baseUrl() + "/app/login/sendRequestSms?mobile=13900000076").openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The body is passed as the assertion message, so a failure prints what the server
        // answered.
        assertFalse(answer, answer.contains(codeSentTo("13900000076")));
    }
}
