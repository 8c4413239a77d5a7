package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.libbasic.utils.EncryptUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.AccountNameHelper;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.AboutUsActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.AddBankCardActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.BankCardListActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.BindingBankCardsSucssActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.SelectBankNameActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.ChangePasswordActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.ExpenditureDetailsActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.ForgetSecurityPwdActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.PaymentServiceChargeActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.PutForwardActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.PutForwardRecordActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.PutForwardRecordDetailsActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.SecuritySettingActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.ServiceChargeActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.SettingSecurityPwdActivity;
import io.dcloud.H53DA2BA2.widget.PasswordView;
import stubs.server.Json;
import com.google.gson.JsonObject;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.IncomeAndExpenditureDetailedActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.NewMyWalletActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.mine.IncomeDetailedFragment;
import io.dcloud.H53DA2BA2.ui.merchantlogin.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 美食 shop's mine tab, reached from the main screen after logging in: header, wallet, about, sign out. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends StandInServerTest {

    /** Logs in as the seeded 美食 shop and opens the mine tab ("我的") of the main screen. */
    public static Activity openMineTab() {
        Activity main = open(logInAs(FOOD_SHOP));
        find(main.getWindow().getDecorView(), "我的").performClick();
        // Idling lets the tab switch finish before callers read the main screen's views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Clicks a row and opens the screen the app then starts, as the system would. */
    public static Activity follow(Activity from, int id, Class<?> expected) {
        // The click must start exactly the expected activity; a wrong target fails on the class
        // name before anything is opened.
        click(from, id);
        Intent next = waitForStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /** Waits until the wallet holds the card info and bank cards its buttons need (its own flags). */
    public static void waitForCards(Activity wallet) {
        // Settles on every try so pending answers can set the flags. The flags are private fields
        // of the wallet screen read by reflection. If a field is renamed, the helper throws
        // AssertionError instead of waiting forever.
        waitUntil(() -> {
            settle();
            try {
                java.lang.reflect.Field info = wallet.getClass().getDeclaredField("cardInfoLoaded");
                java.lang.reflect.Field cards = wallet.getClass().getDeclaredField("bankCardsLoaded");
                info.setAccessible(true);
                cards.setAccessible(true);
                return info.getBoolean(wallet) && cards.getBoolean(wallet);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The list row that holds this view. */
    public static View row(View view) {
        // Precondition: the view must lie inside a RecyclerView, or the climb leaves the view
        // tree. The helper returns the list's direct child, which is the row, whatever depth the
        // view sat at.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static void settle() {
        // Advances the main looper by 500 ms of simulated time, so delayed posts and server
        // answers due in that window are handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static boolean shows(Activity activity, String text) {
        // Settles first so a check inside waitUntil sees fresh state. isShown makes a view that
        // exists but is hidden, itself or through a parent, count as absent.
        settle();
        View view = find(activity.getWindow().getDecorView(), text);
        return view != null && view.isShown();
    }

    @Test
    public void mineTabShowsTheShopAndSignOutReturnsToLogin() {
        Activity main = openMineTab();
        assertEquals("示例美食店", ((TextView) main.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("food01", ((TextView) main.findViewById(R.id.user_name)).getText().toString());

        // Sign out asks for confirmation first; only after 确定 is LoginActivity started.
        click(main, R.id.exit_Logon_tv);
        pick("确定");
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void aVerifierLogsInToAMineTabWithoutTheAdministratorsRows() {
        // A second account of the same shop logs in with its own mobile and password; its user
        // name hx0111 differs from the shop's food01.
        Activity main = open(logInAs(new String[]{"美食", "13900000011", "hx111111"}));
        find(main.getWindow().getDecorView(), "我的").performClick();
        settle();
        assertEquals("hx0111", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        Activity wallet = follow(main, R.id.my_wallet_rl, NewMyWalletActivity.class);
        waitForCards(wallet);
        // For this account the submission button keeps its place in the layout but is not visible.
        assertEquals(View.INVISIBLE, wallet.findViewById(R.id.submission).getVisibility());
        // The security password (the shop's withdrawals and cards) is the administrator's only.
        Activity security = follow(main, R.id.security_setting_tv, SecuritySettingActivity.class);
        waitUntil(() -> settled() && security.findViewById(R.id.modify_login_password_rl).isShown());
        // The check for a missing row means something only after the modify-login row has shown.
        assertTrue(!security.findViewById(R.id.setting_security_pwd_rl).isShown());
    }

    @Test
    public void walletShowsTheBalanceSummedFromFlowsAndPagesTheDetails() {
        Activity wallet = follow(openMineTab(), R.id.my_wallet_rl, NewMyWalletActivity.class);
        TextView balance = wallet.findViewById(R.id.balance_tv);
        // Seeded flows of shop 201: +80.00 +52.50 -20.50.
        waitUntil(() -> balance.getText().toString().endsWith("112.00"));
        // The details are asked for with the cashier id, which a request beside the balance brings.
        waitForCards(wallet);

        // The toolbar's subtitle opens the detail list, whose first page holds both income and
        // expenditure.
        Activity details = follow(wallet, R.id.tv_toolbar_sub_title, IncomeAndExpenditureDetailedActivity.class);
        waitUntil(() -> shows(details, "-20.50"));
        assertNotNull(find(details.getWindow().getDecorView(), "+80.00"));

        // The 转出 tab pages the expenditure only.
        find(details.getWindow().getDecorView(), "转出").performClick();
        ViewPager pages = details.findViewById(R.id.menu_view_pager);
        // Index 2 means 转出 is the pager's third page.
        assertEquals(2, pages.getCurrentItem());
        settle();
        // Takes the first IncomeDetailedFragment the manager holds and polls it, settling each
        // time, until its page has loaded.
        Fragment out = ((FragmentActivity) details).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IncomeDetailedFragment).findFirst().get();
        waitUntil(() -> {
            settle();
            return find(out.getView(), "-20.50") != null;
        });
        // +80.00 is income, so the expenditure page must leave it out.
        assertNull(find(out.getView(), "+80.00"));
    }

    @Test
    public void aFlowsDetailsShowTheWriteOffOfItsCouponCode() {
        Activity wallet = follow(openMineTab(), R.id.my_wallet_rl, NewMyWalletActivity.class);
        waitForCards(wallet);
        Activity details = follow(wallet, R.id.tv_toolbar_sub_title, IncomeAndExpenditureDetailedActivity.class);
        waitUntil(() -> shows(details, "-20.50"));
        // The +80.00 flow is the one carrying a coupon code. The click goes to its row, not to the
        // amount text.
        View flow = row(find(details.getWindow().getDecorView(), "+80.00"));
        flow.performClick();
        Intent next = waitForStarted();
        assertEquals(ExpenditureDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = open(next);
        // The flow's coupon 8800000002: write-off 851, the row's 80.00 to the shop at the row's time, service fee 2.60.
        waitUntil(() -> shows(detail, "8800 0000 02"));
        // The detail's time must equal the time on the row that was clicked.
        assertEquals(text(flow, R.id.record_time_tv), text(detail, R.id.time_tv));
        assertTrue(((TextView) detail.findViewById(R.id.amount_money)).getText().toString().endsWith("80.00"));
        assertTrue(((TextView) detail.findViewById(R.id.business_service_fee)).getText().toString().endsWith("2.60"));
    }

    /**
     * Adds an expenditure of 124.50 against the seeded balance of 112.00: 112.00 − 124.50 =
     * −12.50, so the wallet offers 缴服务费 for the 12.50 owed.
     */
    @Test
    public void aWalletInDebtPaysItAsAnUnpaidOrder() {
        // The class's tests share one server: the debt is taken off again.
        JsonObject debt = server.store().insert("walletFlows", Json.obj("shopId", "201", "operateType", "1",
                "operateAmount", "124.50", "createTime", "2026-12-03 09:00:00", "remark", "服务费", "orderCouponCode", ""));
        // finally removes the debt even if a wait fails, so later tests see the seeded 112.00
        // again.
        try {
            Activity wallet = follow(openMineTab(), R.id.my_wallet_rl, NewMyWalletActivity.class);
            waitUntil(() -> shows(wallet, "缴服务费"));
            click(wallet, R.id.submission);
            // This toast appears at the payment step, so the order is looked up only after it.
            waitUntil(() -> "请检查是否安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.store().delete("walletFlows", Json.str(debt, "id"));
        }
        // The order is found by shop and asks for exactly the 12.50 owed; payState 0 means it
        // stays unpaid.
        JsonObject order = server.store().find("debtPayments", "shopId", "201");
        assertEquals("12.50", Json.str(order, "amount"));
        assertEquals("0", Json.str(order, "payState"));
    }

    @Test
    public void walletServiceFeeListsTheMonthsFees() {
        // Both records are dated now, so they fall in the current month, which the fee list
        // covers.
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        server.store().insert("writeOffs", Json.obj("id", "9901", "shopId", "201", "goodsSku", Json.obj("skuName", "周末套餐"),
                "createTime", now));
        // writeOffId 9901 must match the write-off's id; that link is how the fee row shows the
        // sku name 周末套餐.
        server.store().insert("serviceFees", Json.obj("shopId", "201", "writeOffId", "9901", "serviceAmount", "3.25", "createTime", now));
        Activity wallet = follow(openMineTab(), R.id.my_wallet_rl, NewMyWalletActivity.class);
        Activity fees = follow(wallet, R.id.service_charge_details_rl, ServiceChargeActivity.class);
        waitUntil(() -> shows(fees, "周末套餐"));
        // Reads the amount from the same row as the sku name, so a 3.25 shown on another row
        // cannot pass.
        assertEquals("3.25", ((TextView) row(find(fees.getWindow().getDecorView(), "周末套餐")).findViewById(R.id.amount_money))
                .getText().toString());
    }

    @Test
    public void aboutUsShowsTheVersionAndChecksTheServersVersionFile() {
        Activity about = follow(openMineTab(), R.id.about_us_rl, AboutUsActivity.class);
        TextView state = about.findViewById(R.id.banben_tv);
        // The state text is set once the server's version check answers; contentEquals compares
        // the CharSequence directly.
        waitUntil(() -> "当前最新版本".contentEquals(state.getText()));
        assertEquals("版本号1.0.0", ((TextView) about.findViewById(R.id.versioncode_tv)).getText().toString());
    }

    @Test
    public void securityPasswordIsSetFromTheSecurityScreenOnlyWhenBothEntriesMatch() {
        Activity security = follow(openMineTab(), R.id.security_setting_tv, SecuritySettingActivity.class);
        waitUntil(() -> security.findViewById(R.id.modify_login_password_rl).isShown());
        Activity set = follow(security, R.id.setting_security_pwd_rl, SettingSecurityPwdActivity.class);

        // Both entries, 123, are shorter than 4 digits. They are refused at once, checked without
        // waiting, so no request is sent.
        type(set, R.id.set_password_et, "123");
        type(set, R.id.confirm_password_et, "123");
        click(set, R.id.submission);
        assertEquals("安全密码或确认密码不能小于4位", ShadowToast.getTextOfLatestToast());
        type(set, R.id.set_password_et, "1234");
        // 1234 and 4321 pass the length rule but differ.
        type(set, R.id.confirm_password_et, "4321");
        click(set, R.id.submission);
        assertEquals("输入两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        // Only the confirmation is retyped; the first entry still holds 1234.
        type(set, R.id.confirm_password_et, "1234");
        click(set, R.id.submission);
        waitUntil(() -> "安全密码设置成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the encrypted code, so user 101's securityCode is compared with
        // EncryptUtils.encrypt of the same digits.
        assertEquals(EncryptUtils.encrypt("1234"), Json.str(server.store().byId("users", "101"), "securityCode"));
    }

    /** Taps the four digits on the security password keyboard. */
    public static void enterSecurityPassword(Activity screen, String digits) {
        GridView keys = (GridView) ((PasswordView) screen.findViewById(R.id.pwd_view)).findViewById(R.id.gv_keybord);
        for (char c : digits.toCharArray()) {
            // Digits 1 to 9 map to positions 0 to 8, e.g. '7' − '1' = 6, and 0 maps to position
            // 10. Position 9 is never tapped.
            int position = c == '0' ? 10 : c - '1';
            // The child view is passed with both position and id set to the key's position.
            keys.performItemClick(keys.getChildAt(position), position, position);
        }
        // Settles once after all taps so the keyboard's handlers have run before the caller
        // checks.
        settle();
    }

    @Test
    public void serviceFeeDueIsSummedAndPayingItEndsUnpaid() {
        Activity fee = follow(openMineTab(), R.id.bill_payment_rl, PaymentServiceChargeActivity.class);
        // Seeded fees of shop 201: 2.60 + 1.40.
        waitUntil(() -> "4.00".contentEquals(((TextView) fee.findViewById(R.id.totalPric_tv)).getText()));

        click(fee, R.id.pay_service_free);
        waitUntil(() -> "请检查是否安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // The service-payment record holds the summed 4.00 as servicePrice and stays unpaid with
        // payState 0.
        JsonObject order = server.store().find("servicePayments", "shopId", "201");
        assertEquals("4.00", Json.str(order, "servicePrice"));
        assertEquals("0", Json.str(order, "payState"));
    }

    @Test
    public void forgottenSecurityPasswordIsResetWithAnSmsCode() {
        // Gives user 101 an existing security code by changing the store's record in place, before
        // the screens read it.
        server.store().byId("users", "101").addProperty("securityCode", EncryptUtils.encrypt("1234"));
        Activity security = follow(openMineTab(), R.id.security_setting_tv, SecuritySettingActivity.class);
        Activity forget = follow(security, R.id.forget_security_pwd_rl, ForgetSecurityPwdActivity.class);
        click(forget, R.id.get_validateCode);
        // The answer starts the countdown, which enables the button again when it ends.
        waitUntil(() -> text(forget, R.id.get_validateCode).endsWith("秒后重新获取"));
        type(forget, R.id.set_password_et, "9876");
        type(forget, R.id.confirm_password_et, "9876");
        // On this screen et_register_mobile is the SMS code field; 000000 is a wrong code,
        // answered with 验证码错误.
        type(forget, R.id.et_register_mobile, "000000");
        click(forget, R.id.submission);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The right code is read back from the codes the server sent to this mobile.
        type(forget, R.id.et_register_mobile, Json.str(server.store().find("smsCodes", "mobile", "13900000001"), "code"));
        click(forget, R.id.submission);
        waitUntil(() -> "设置密码成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(EncryptUtils.encrypt("9876"), Json.str(server.store().byId("users", "101"), "securityCode"));
    }
}
