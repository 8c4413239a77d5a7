package io.dcloud.H53DA2BA2.ui.zsstaff;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.MyTeamActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.RevenueAndExpenditureDetailActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.ZsStaffOrderDetailsActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.ZsStaffSearchOrderActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.fragment.ZsStaffHomeFragment;
import io.dcloud.H53DA2BA2.ui.zsstaff.fragment.ZsStaffMineFragment;
import io.dcloud.H53DA2BA2.ui.zsstaff.fragment.ZsStaffQRCodeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The 中商员工 main screen: tabs, the orders of the home tab, the promotion code and the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ZsStaffMainActivityTest extends StandInServerTest {

    @Test
    public void tabsSwitchAndPromotionShowsShopAndCode() {
        FragmentActivity main = open(logInAs(ZS_STAFF));
        assertEquals(ZsStaffMainActivity.class, main.getClass());
        assertTrue(shown(main, ZsStaffHomeFragment.class));
        assertEquals("示例中商超市", text(main, R.id.shop_name_tv));
        // The home tab shows the shop name and the employee number of the logged-in staff member.
        assertEquals("ZS0106", text(main, R.id.empno_tv));

        find(main.findViewById(R.id.ll_tabmenu), "业务推广").performClick();
        waitUntil(() -> shown(main, ZsStaffQRCodeFragment.class));
        assertEquals("(示例中商超市)", text(main, R.id.shop_sub_name));
        assertNotNull(((android.widget.ImageView) main.findViewById(R.id.qrcode_iv)).getDrawable());
        // a finger held on the code saves the promotion card the code sits in
        View code = main.findViewById(R.id.qrcode_iv);
        int[] at = new int[2];
        code.getLocationInWindow(at);
        // The centre of the code in window coordinates is its location plus half its width and
        // height.
        float x = at[0] + code.getWidth() / 2f, y = at[1] + code.getHeight() / 2f;
        main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the press for a second, longer than the platform's long-press timeout, turns the
        // down/up pair into a long press.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1000, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // String.valueOf turns a missing toast into "null", so the check fails instead of
        // throwing.
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("图片保存到"));

        find(main.findViewById(R.id.ll_tabmenu), "我的").performClick();
        waitUntil(() -> shown(main, ZsStaffMineFragment.class));
    }

    @Test
    public void homeListsOrdersByStatusSearchesAndOpensDetails() {
        FragmentActivity main = open(logInAs(ZS_STAFF));
        // The tab label carries its count in brackets, and it is filled only after the orders
        // load.
        waitUntil(() -> find(main.getWindow().getDecorView(), "待收益(2)") != null);
        RecyclerView list = main.findViewById(R.id.swipe_target);
        // The adapter can still be absent while loading, so it is null-checked before it is
        // counted.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertNotNull(find(list, "13811110001"));

        click(main, R.id.search_rl);
        Activity search = open(waitForStarted());
        assertEquals(ZsStaffSearchOrderActivity.class, search.getClass());
        type(search, R.id.search_key, "13811110003");
        ((TextView) search.findViewById(R.id.search_key)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.swipe_target);
        waitUntil(() -> find(found, "ZS20261120003") != null);
        assertEquals(null, find(found, "ZS20261201001"));
        View row = find(found, "ZS20261120003");
        // Climbs to the list's direct child, so state_tv is read from this order's row and not
        // from another.
        while (row.getParent() != found) {
            row = (View) row.getParent();
        }
        // the order of the home's 已收益 tab reads 已收益 here too
        assertEquals("已收益", text(row, R.id.state_tv));
        assertTrue(row.findViewById(R.id.state_tv).isShown());
        row.performClick();
        // The started intent is checked for the details class before the screen is opened from it.
        Intent details = waitForStarted();
        assertEquals(ZsStaffOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity detail = open(details);
        waitUntil(() -> "ZS20261120003".contentEquals(((TextView) detail.findViewById(R.id.oder_code_tv)).getText()));
        assertNotNull(find(detail.getWindow().getDecorView(), "示例茶叶礼盒"));
    }

    @Test
    public void mineShowsBalanceDetailsTeamAndSignsOut() {
        FragmentActivity main = open(logInAs(ZS_STAFF));
        find(main.findViewById(R.id.ll_tabmenu), "我的").performClick();
        waitUntil(() -> "8.50".equals(text(main, R.id.tv_money)));

        click(main, R.id.rl_detail);
        Activity details = open(waitForStarted());
        assertEquals(RevenueAndExpenditureDetailActivity.class, details.getClass());
        // The details list shows both a debit and a credit amount with their signs.
        waitUntil(() -> find(details.getWindow().getDecorView(), "-10.00") != null);
        assertNotNull(find(details.getWindow().getDecorView(), "+12.50"));

        click(main, R.id.rl_myteam);
        Activity team = open(waitForStarted());
        assertEquals(MyTeamActivity.class, team.getClass());
        waitUntil(() -> "2".equals(text(team, R.id.tv_teamcount)));
        assertEquals("1", text(team, R.id.tv_vip));
        waitUntil(() -> find(team.getWindow().getDecorView(), "顾客甲") != null);

        // The test returns to 首页 before sign_out_tv is clicked. Confirming with 确定 must then start
        // the merchant LoginActivity.
        find(main.findViewById(R.id.ll_tabmenu), "首页").performClick();
        click(main, R.id.sign_out_tv);
        pick("确定");
        assertEquals("io.dcloud.H53DA2BA2.ui.merchantlogin.LoginActivity", waitForStarted().getComponent().getClassName());
    }

    @Test
    public void teamPulledUpPastItsEndListsEachMemberOnce() {
        FragmentActivity main = open(logInAs(ZS_STAFF));
        find(main.findViewById(R.id.ll_tabmenu), "我的").performClick();
        waitUntil(() -> shown(main, ZsStaffMineFragment.class));
        click(main, R.id.rl_myteam);
        Activity team = open(waitForStarted());
        RecyclerView members = team.findViewById(R.id.swipe_target);
        // The list must hold two members, sit at top 0 and be settled before the gesture, so any
        // later change comes from the pull.
        waitUntil(() -> members.getAdapter().getItemCount() == 2 && members.getTop() == 0 && settled());

        // a finger scrolls to the last member and pulls on: the next page holds no one new
        members.scrollBy(0, 10000);
        View pull = team.findViewById(R.id.swipeToLoadLayout);
        // The finger moves up 200 pixels, from y 300 to 100. This pulls the layout past the list's
        // end and lifts the list, so its top goes negative while the next page loads.
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 200, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        waitUntil(() -> members.getTop() < 0);
        // the list settles back once the next page's answer is shown
        waitUntil(() -> members.getTop() == 0 && settled());
        // The count is still 2 after the next page is shown, so no member was added twice.
        assertEquals(2, members.getAdapter().getItemCount());
    }
}
