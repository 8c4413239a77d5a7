package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.SupermarketMainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantRegistTwoActivityTest extends StandInServerTest {

    /**
     * A mobile with no account yet; the registration creates it and later logins use it.
     */
    private static final String MOBILE = "13900000050";

    private static void waitForCountdown(Activity activity, int button) {
        // The button shows a seconds countdown only after the send request is answered, so its
        // text marks that the code is now in the store.
        waitUntil(() -> ((TextView) activity.findViewById(button)).getText().toString().contains("秒"));
    }

    private static LoginActivity loginScreen(String kind) {
        // The firstlogin extra together with pick chooses the shop kind the screen logs in for.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("firstlogin", "firstlogin")).setup().get();
        pick(kind);
        return login;
    }

    private static Intent logIn(String kind, String password) {
        LoginActivity login = loginScreen(kind);
        type(login, R.id.et_register_mobile2, MOBILE);
        type(login, R.id.et_validateCode, password);
        click(login, R.id.tv_login);
        // Returns the started intent without opening it, so callers can compare its target or open
        // it.
        return waitForStarted();
    }

    /** Taps the picker and picks a picture in the album as its result callback hands it to the screen, and waits until the screen has the upload's answer. */
    public static void pickPicture(Activity screen, int button) throws IOException {
        pickPicture(() -> click(screen, button));
    }

    /** Opens the picker as opening does, picks a picture in the album and waits until the screen has the upload's answer. */
    public static void pickPicture(Runnable opening) throws IOException {
        // Counts stored images first, so the wait ends only after this pick's upload has added
        // one.
        int uploads = server.store().all("images").size();
        opening.run();
        assertEquals(AlbumActivity.class.getName(), waitForStarted().getComponent().getClassName());
        handBackAlbumPictures(1);
        // settled() is required too, so the screen has also handled the upload's answer.
        waitUntil(() -> server.store().all("images").size() > uploads && settled());
    }

    /** Free entry on the login screen: account, shop data for review, then review, rejection and acceptance. */
    @Test
    public void merchantRegistersInStepsAndSeesTheReview() throws IOException {
        // ll_into_type on a food-shop login screen starts step two of registration.
        click(loginScreen(FOOD_SHOP[0]), R.id.ll_into_type);
        MerchantRegistTwoActivity two = open(waitForStarted());
        type(two, R.id.et_merchant_phone, MOBILE);
        type(two, R.id.et_merchant_password, "abc12345");
        type(two, R.id.et_merchant_password2, "abc12345");
        click(two, R.id.btn_validateCode);
        waitForCountdown(two, R.id.btn_validateCode);
        type(two, R.id.et_validateCode, server.store().find("smsCodes", "mobile", MOBILE).get("code").getAsString());
        click(two, R.id.btn_next);

        MerchantRegistThirdActivity three = open(waitForStarted());
        type(three, R.id.et_shop_name, "新开超市");
        type(three, R.id.et_shop_phone, "027-60000050");
        type(three, R.id.et_contact_name, "吴新");
        type(three, R.id.et_contact_phone, MOBILE);
        click(three, R.id.ll_goods_type);
        Intent toClassify = waitForStarted();
        // The category screen is driven by hand. Clicking the 青松超市 row sets its result, which
        // receiveResult passes back to step three with result code 0.
        Activity classify = open(toClassify);
        ((android.view.View) find(classify.getWindow().getDecorView(), "青松超市").getParent()).performClick();
        shadowOf(three).receiveResult(toClassify, 0, shadowOf(classify).getResultIntent());
        // Permissions are granted before the address row is clicked, so the picker can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppXQManage.MULTI_PERMISSIONS);
        click(three, R.id.ll_addres);
        // The picker's answer is faked with the extras step three reads: province and city,
        // street, and coordinates, under the key names as spelled.
        shadowOf(three).receiveResult(waitForStarted(), 0, new Intent().putExtra("rovince_city", "湖北省武汉市")
                .putExtra("detailed_address", "江汉路50号").putExtra("loacationX", "114.28").putExtra("loacationY", "30.58"));
        click(three, R.id.ll_business_time);
        // The business-time picker is a PopupWindow; 确定 accepts the times it preselects.
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定").performClick();
        pickPicture(three, R.id.btn_license);
        pickPicture(three, R.id.btn_food_license);
        pickPicture(three, R.id.btn_logo);
        click(three, R.id.cb_user_agreement);
        click(three, R.id.btn_next);
        assertEquals(MerchantRegistFourthActivity.class.getName(), waitForStarted().getComponent().getClassName());

        JsonObject shop = server.store().find("shops", "shopName", "新开超市");
        // Picking 青松超市 is stored as the scope 超市,武商.
        assertEquals("超市,武商", shop.get("businessScope").getAsString());
        // The address is stored as province and city followed by the street: 湖北省武汉市 + 江汉路50号.
        assertEquals("湖北省武汉市江汉路50号", shop.get("shopAddr").getAsString());
        // Under review, the new account's login leads to step four again.
        assertEquals(MerchantRegistFourthActivity.class.getName(), logIn(WS_MARKET[0], "abc12345").getComponent().getClassName());

        JsonObject rejection = new JsonObject();
        rejection.addProperty("rejectResult", "营业执照不清晰");
        rejection.addProperty("rejectPic", "img/1.jpg,img/2.jpg");
        // The store hands back its live record, so these writes change the server's shop directly:
        // status 5 with an audit log acts as a rejection whose reason the sixth screen shows.
        shop.addProperty("shopStatus", "5");
        shop.add("shopAuditLogVo", rejection);
        MerchantRegisterSixthActivity six = open(logIn(WS_MARKET[0], "abc12345"));
        assertEquals("营业执照不清晰", ((TextView) six.findViewById(R.id.tv_reason)).getText().toString());
        // 重新提交 opens the filled-in form; the changed data goes back to review.
        find(six.getWindow().getDecorView(), "重新提交").performClick();
        MerchantRegistThirdActivity again = open(waitForStarted());
        // The reopened form is filled from the stored shop data.
        assertEquals("新开超市", text(again, R.id.et_shop_name));
        type(again, R.id.et_shop_name, "新开超市二店");
        click(again, R.id.cb_user_agreement);
        click(again, R.id.btn_next);
        assertEquals(MerchantRegistFourthActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals("新开超市二店", shop.get("shopName").getAsString());
        // Resubmitting saves the new name in the same record and sets status 0, back under review.
        assertEquals("0", shop.get("shopStatus").getAsString());

        // Status 3 counts as accepted: the same login now reaches the supermarket main screen.
        shop.addProperty("shopStatus", "3");
        assertEquals(SupermarketMainActivity.class.getName(), logIn(WS_MARKET[0], "abc12345").getComponent().getClassName());
    }

    @Test
    public void anAccountOfARegisteredMobileIsRefused() {
        MerchantRegistTwoActivity two = Robolectric.buildActivity(MerchantRegistTwoActivity.class).setup().get();
        // WS_MARKET[1] is the mobile of an account that already exists.
        type(two, R.id.et_merchant_phone, WS_MARKET[1]);
        type(two, R.id.et_merchant_password, "abc12345");
        type(two, R.id.et_merchant_password2, "abc12346");
        click(two, R.id.btn_next);
        // Mismatched passwords are refused straight after the click, before any request.
        assertEquals("确认密码与原密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        type(two, R.id.et_merchant_password2, "abc12345");
        click(two, R.id.btn_validateCode);
        waitForCountdown(two, R.id.btn_validateCode);
        type(two, R.id.et_validateCode, server.store().find("smsCodes", "mobile", WS_MARKET[1]).get("code").getAsString());
        click(two, R.id.btn_next);
        // Registering a mobile that is already in use is refused in a dialog once the server
        // answers.
        waitUntil(() -> inDialog("该用户已注册，请直接登录！") != null);
    }
}
