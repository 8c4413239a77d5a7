package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.bean.EmployeesRs;
import io.dcloud.H53DA2BA2.ui.merchantlogin.LoginActivity;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 中商员工 registration from the login screen, its review states and password recovery. */
@RunWith(RobolectricTestRunner.class)
public class ZsStaffRegistActivityTest extends StandInServerTest {

    /**
     * The same mobile is used for registration and for both later logins.
     */
    private static final String MOBILE = "13900000071";

    /**
     * Built with the firstlogin extra, after which the entry labelled ZS_STAFF[0] is picked.
     */
    private static LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LoginActivity.class).putExtra("firstlogin", "firstlogin")).setup().get();
        pick(ZS_STAFF[0]);
        return login;
    }

    @Test
    public void registeredStaffWaitsForReviewAndSeesARefusal() {
        click(loginScreen(), R.id.ll_into_type);
        ZsStaffRegistActivity regist = open(waitForStarted());
        assertEquals("中商员工注册", text(regist, R.id.tv_toolbar_title));
        assertEquals("员工号", String.valueOf(((TextView) regist.findViewById(R.id.et_empno)).getHint()));
        type(regist, R.id.et_user_name, "郑员工");
        type(regist, R.id.et_merchant_phone, MOBILE);
        type(regist, R.id.et_empno, "ZS0171");
        type(regist, R.id.et_merchant_password, "abc12345");
        type(regist, R.id.et_merchant_password2, "abc12345");
        click(regist, R.id.btn_next);
        // Submitting with every field filled but no shop is rejected first, with "请选择店铺".
        assertEquals("请选择店铺", ShadowToast.getTextOfLatestToast());

        click(regist, R.id.btn_validateCode);
        type(regist, R.id.et_validateCode, codeSentTo(MOBILE));
        // The click is repeated inside the wait until a popup exists, so a click made before the
        // popup can open is not enough to stall the test.
        waitUntil(() -> {
            click(regist, R.id.et_shop_name);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup content is measured and laid out by hand so that the shop list has child rows
        // that find can reach.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 720, content.getMeasuredHeight());
        View row = find(content, "示例中商超市");
        // Climbs to the list's direct child, the row, whose click selects the shop.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        content.findViewById(R.id.define_view).performClick();
        assertEquals("示例中商超市", ((TextView) regist.findViewById(R.id.et_shop_name)).getText().toString());
        String code = ((TextView) regist.findViewById(R.id.et_validateCode)).getText().toString();
        // Prefixing "x" makes the code wrong, which gives "验证码错误". The real code is then typed
        // back before submitting.
        type(regist, R.id.et_validateCode, "x" + code);
        click(regist, R.id.btn_next);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(regist, R.id.et_validateCode, code);
        click(regist, R.id.btn_next);

        ZsStaffRegistAuditingActivity audit = open(waitForStarted());
        assertEquals("中商员工注册", text(audit, R.id.tv_toolbar_title));
        assertNotNull(find(audit.getWindow().getDecorView(), "您的注册信息已提交，正在审核中，请耐心等待"));
        // The stored user is under review ("SH") and belongs to shop "204", the chosen shop.
        JsonObject staff = server.store().find("users", "mobile", MOBILE);
        assertEquals("SH", staff.get("workState").getAsString());
        assertEquals("204", staff.get("shopId").getAsString());

        // Logging in while under review opens the review screen; once refused, the reason.
        assertEquals(ZsStaffRegistAuditingActivity.class.getName(),
                logInAs(new String[]{ZS_STAFF[0], MOBILE, "abc12345"}).getComponent().getClassName());
        // Changing the stored user to "BH" with a rejectedWhy makes the next login open the
        // refusal screen showing that reason.
        staff.addProperty("workState", "BH");
        staff.addProperty("rejectedWhy", "员工号有误");
        ZsRegisterFailActivity fail = open(logInAs(new String[]{ZS_STAFF[0], MOBILE, "abc12345"}));
        assertEquals("员工号有误", ((TextView) fail.findViewById(R.id.tv_reason)).getText().toString());
        // Resubmitting reopens registration with the mobile and employee number already filled.
        click(fail, R.id.resubmit_tv);
        ZsStaffRegistActivity again = open(waitForStarted());
        assertEquals(MOBILE, ((TextView) again.findViewById(R.id.et_merchant_phone)).getText().toString());
        assertEquals("ZS0171", ((TextView) again.findViewById(R.id.et_empno)).getText().toString());
    }

    @Test
    public void aShopChosenOverThePreselectedOneStaysChosenWhenTheListIsRebound() {
        // A second 中商 shop is inserted so the picker has two rows to choose between.
        server.store().insert("shops", Json.obj("shopName", "示例中商便利店", "businessScope", "中商"));
        Bundle extras = new Bundle();
        // The data extra carries employeesId "204", which preselects that shop's name in the
        // field.
        extras.putSerializable("data", new Gson().fromJson("{\"employeesId\": \"204\"}", EmployeesRs.class));
        ZsStaffRegistActivity regist = open(new Intent(RuntimeEnvironment.getApplication(), ZsStaffRegistActivity.class).putExtras(extras));
        waitUntil(() -> "示例中商超市".equals(text(regist, R.id.et_shop_name)) && settled());
        click(regist, R.id.et_shop_name);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = content.findViewById(R.id.recy);
        // The first pass lays out the rows, clicks row 1 and marks the data changed. The second
        // pass rebinds the rows, so the checkbox checks see the rebound state.
        for (int pass = 0; pass < 2; pass++) {
            content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            content.layout(0, 0, 720, content.getMeasuredHeight());
            if (pass == 0) {
                list.getChildAt(1).performClick();
                list.getAdapter().notifyDataSetChanged();
            }
        }
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox_state)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox_state)).isChecked());
        content.findViewById(R.id.define_view).performClick();
        assertEquals("示例中商便利店", text(regist, R.id.et_shop_name));

        // A finger on the first row's box picks that row's shop.
        click(regist, R.id.et_shop_name);
        View row = list.getChildAt(0);
        // The touch lands 20 pixels inside the row's left edge and halfway down the checkbox,
        // measured from the row's top, so it hits the first row's box.
        float x = row.getLeft() + 20, y = row.getTop() + row.findViewById(R.id.checkbox_state).getBottom() / 2f;
        // Current uptime is used as the event time so the down and up events are 50 ms apart at
        // the present time.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        content.findViewById(R.id.define_view).performClick();
        // The first shop is chosen again after the confirm.
        assertEquals("示例中商超市", text(regist, R.id.et_shop_name));
    }

    @Test
    public void passwordRecoveredInThreeSteps() {
        // A different mobile from MOBILE, whose password this test changes.
        String mobile = "13900000061";
        click(loginScreen(), R.id.btn_forgetpassword);
        ZsStaffForgetPasswordActivity first = open(waitForStarted());
        type(first, R.id.et_phone, "13900000099");
        click(first, R.id.btn_getsms);
        // An unregistered number is refused with "该手机号未注册" before any code is sent.
        waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        type(first, R.id.et_phone, mobile);
        click(first, R.id.btn_getsms);
        String code = codeSentTo(mobile);
        // The button counting down in seconds shows that the code request went through.
        waitUntil(() -> ((TextView) first.findViewById(R.id.btn_getsms)).getText().toString().contains("秒"));
        assertEquals("验证码", String.valueOf(((TextView) first.findViewById(R.id.et_verification)).getHint()));
        // The first step accepts a wrong code and passes it on to the second step.
        type(first, R.id.et_verification, "000000x");
        click(first, R.id.btn_next);
        // The server checks the code that comes with the new password.
        ZsStaffForgetPasswordSecondActivity refused = open(waitForStarted());
        type(refused, R.id.et_password, "new12345");
        type(refused, R.id.et_confirm, "new12345");
        click(refused, R.id.btn_next);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The first screen is still open, so the real code is typed there and the next step starts
        // again.
        type(first, R.id.et_verification, code);
        click(first, R.id.btn_next);

        ZsStaffForgetPasswordSecondActivity second = open(waitForStarted());
        type(second, R.id.et_password, "new12345");
        type(second, R.id.et_confirm, "new54321");
        click(second, R.id.btn_next);
        // A mismatched confirmation is refused at once, without waiting, and nothing is sent.
        assertEquals("确认密码与新密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(second, R.id.et_confirm, "new12345");
        click(second, R.id.btn_next);
        assertEquals(ZsStaffForgetPasswordThirdActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // The new password is read back from the stored user after the third step starts.
        assertEquals("new12345", server.store().find("users", "mobile", mobile).get("password").getAsString());
    }
}
