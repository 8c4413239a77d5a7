/*
 * Checks the 汽车 points write-off records screens by month. The new screen is opened from
 * cash_coupon_rl, and the old one is opened directly with isToady. Both run against two orders
 * seeded a year apart. Months are changed through the picker's WheelView, which pickYearBefore
 * drags with synthetic touch events before tapping 确定. The header figures sit in the list under
 * swipe_target and are read through headerView and headerText, after waits for the server's rows
 * and totals.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 汽车 points write-off records, new (from the home tab's 代金券 entry) and old screen, by month. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class WriteOffRecordsCarTest extends StandInServerTest {

    @Test
    public void newScreenListsThisMonthAndFiltersByPickedMonthAndExportsIt() throws Exception {
        seedThisAndLastYear();
        Activity main = open(logInAs(CAR_SHOP));
        main.findViewById(R.id.cash_coupon_rl).performClick();
        Intent intent = waitForStarted();
        assertEquals(NewWriteOffRecordManageCarActivity.class.getName(), intent.getComponent().getClassName());
        Activity records = open(intent);
        View root = records.getWindow().getDecorView();
        // This month holds only the 200 order, so the total reads 200, the count 1, and last
        // year's goods is absent.
        waitUntil(() -> find(root, "机油更换") != null && "200".equals(headerText(root, R.id.today_hx_money_tv)));
        assertEquals("1", headerText(root, R.id.today_hx_num_tv));
        assertNull(find(root, "轮毂修复"));
        // The range start field stays hidden until a range query is made.
        assertFalse(headerView(root, R.id.tv_days_start).isShown());

        // A year back: the month picker's year wheel one step down, then 确定.
        headerView(root, R.id.ll_selected_day).performClick();
        pickYearBefore(root, 1);
        // A year back leaves only the 150 order, so both the rows and the total change.
        waitUntil(() -> find(root, "轮毂修复") != null && find(root, "机油更换") == null
                && "150".equals(headerText(root, R.id.today_hx_money_tv)));

        // The toolbar menu's export saves the picked month's write-offs from the store.
        records.findViewById(R.id.iv_toolbar_search).performClick();
        // The export entry is article_ll in the popup the toolbar button opens.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.article_ll).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("营业数据.xls"));
        // The toast's first four characters are cut off to leave the file path. The file is read
        // as UTF-8 text and checked for last year's line only.
        String csv = new String(Files.readAllBytes(Paths.get(ShadowToast.getTextOfLatestToast().substring(4))), "UTF-8");
        assertTrue(csv.contains("CAR2021000002,轮毂修复,刘女士,150,") && !csv.contains("机油更换"));
    }

    @Test
    public void oldScreenListsThisMonthAndQueriesPickedMonth() {
        seedThisAndLastYear();
        open(logInAs(CAR_SHOP));
        // The old screen is opened directly after a login, with isToady set to true.
        Activity records = open(new Intent(RuntimeEnvironment.getApplication(), WriteOffRecordManageCarActivity.class)
                .putExtra("isToady", true));
        View root = records.getWindow().getDecorView();
        // The list and the money total come with two requests.
        waitUntil(() -> find(root, "机油更换") != null && "200".equals(headerText(root, R.id.today_hx_money_tv)));

        headerView(root, R.id.ll_selected_day).performClick();
        pickYearBefore(root, 1);
        // Unlike the new screen, the old one reloads only when tv_query is tapped after the pick.
        headerView(root, R.id.tv_query).performClick();
        waitUntil(() -> find(root, "轮毂修复") != null && find(root, "机油更换") == null);
        assertEquals("1", headerText(root, R.id.today_hx_num_tv));
    }

    @Test
    public void aMonthWithoutWriteOffsClearsTheRowsShown() {
        seedThisAndLastYear();
        Activity main = open(logInAs(CAR_SHOP));
        main.findViewById(R.id.cash_coupon_rl).performClick();
        View root = open(waitForStarted()).getWindow().getDecorView();
        waitUntil(() -> find(root, "机油更换") != null);
        // Two years back nothing was written off.
        headerView(root, R.id.ll_selected_day).performClick();
        // Two years back holds no order, so 暂无数据 shows and this month's row is gone.
        pickYearBefore(root, 2);
        waitUntil(() -> find(root, "暂无数据") != null);
        assertNull(find(root, "机油更换"));
    }

    @Test
    public void aRefusedEndMonthIsNotKeptForTheNextStartMonth() {
        seedThisAndLastYear();
        Activity main = open(logInAs(CAR_SHOP));
        main.findViewById(R.id.cash_coupon_rl).performClick();
        View root = open(waitForStarted()).getWindow().getDecorView();
        waitUntil(() -> find(root, "机油更换") != null);
        // tv_query is tapped before the start and end fields below are used.
        headerView(root, R.id.tv_query).performClick();
        // An end a year back is refused; a start a year back lies before the range's end kept.
        headerView(root, R.id.tv_days_end).performClick();
        pickYearBefore(root, 1);
        // The refusal toast is checked at once, without a wait.
        assertEquals("结束时间不能早于开始时间,请重新选择!", ShadowToast.getTextOfLatestToast());
        headerView(root, R.id.tv_days_start).performClick();
        pickYearBefore(root, 1);
        // Both goods listing shows the range runs from a year back to the end kept before, not to
        // the refused month.
        waitUntil(() -> find(root, "轮毂修复") != null && find(root, "机油更换") != null);
    }

    /** One written-off voucher now and one a year ago, in shop 202 (the second call finds the first's too). */
    private static void seedThisAndLastYear() {
        // Looking up the first code keeps a second call in the same store from adding duplicates.
        if (server.store().find("orders", "code", "CAR2021000001") != null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar time = Calendar.getInstance();
        String now = format.format(time.getTime());
        // Calendar clamps the day, so a run on 29 February gives 28 February of the year before.
        time.add(Calendar.YEAR, -1);
        String yearAgo = format.format(time.getTime());
        server.store().insert("orders", Json.obj("shopId", "202", "code", "CAR2021000001", "showCode", "CAR2021000001",
                "goodsName", "机油更换", "nickName", "陈先生", "exchangeAmount", "200", "useTime", now, "writeOffTime", now));
        server.store().insert("orders", Json.obj("shopId", "202", "code", "CAR2021000002", "showCode", "CAR2021000002",
                "goodsName", "轮毂修复", "nickName", "刘女士", "exchangeAmount", "150", "useTime", yearAgo, "writeOffTime", yearAgo));
    }

    /** Drags the year wheel of the shown picker down by that many items and taps 确定. */
    private static void pickYearBefore(View root, int years) {
        // The picker shows either in the activity's window or in a dialog; when root holds no
        // wheel, the latest dialog's window is searched instead.
        if (wheel(root) == null) {
            root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        }
        // The first WheelView found depth-first is taken as the year wheel.
        WheelView year = wheel(root);
        // Each year is a drag of the wheel's text size times 2.2; a 40px text gives 88px per year.
        float itemHeight = paintOf(year).getTextSize() * 2.2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one x and go 10 ms apart, so the wheel reads a single downward
        // drag of itemHeight × years from y 100.
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100 + itemHeight * years, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100 + itemHeight * years, 0));
        // 确定 is looked up in the same root as the wheel, so it works for the dialog case too.
        find(root, "确定").performClick();
    }

    private static Paint paintOf(WheelView wheel) {
        try {
            // The wheel's Paint is read through reflection from its field named "paint".
            Field paint = WheelView.class.getDeclaredField("paint");
            paint.setAccessible(true);
            return (Paint) paint.get(wheel);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails with the cause
            // attached.
            throw new AssertionError(e);
        }
    }

    /**
     * Searches depth-first and returns the first WheelView under root, or null when there is none.
     * The loop's instanceof check ends at once for a view that is not a ViewGroup.
     */
    private static WheelView wheel(View root) {
        if (root instanceof WheelView) {
            return (WheelView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WheelView found = wheel(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The header's view. */
    private static View headerView(View root, int id) {
        // The header views are looked up inside the swipe_target list that holds them.
        View list = root.findViewById(R.id.swipe_target);
        return list.findViewById(id);
    }

    private static String headerText(View root, int id) {
        // The view with that id has to be a TextView, or the cast fails.
        return ((TextView) headerView(root, id)).getText().toString();
    }
}
