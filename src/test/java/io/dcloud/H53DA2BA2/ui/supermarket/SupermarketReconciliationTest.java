/*
 * Checks the reconciliation screen, which holds an account-details pager and a reconciliation
 * pager, each with a monthly and a custom tab. The first test seeds one completed order and one
 * withdrawal this month, then checks the income, expense and balance figures, a day's details, the
 * custom ranges with the 支出 filter and the exported file. page finds a fragment's view once it
 * exists, and rows counts the items its list's adapter holds. The second test checks that the
 * custom range ends today.
 */
package io.dcloud.H53DA2BA2.ui.supermarket;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketReconciliationActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.AccountDetailsCustomQueryFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.AccountDetailsMonthlyQueryFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.DMAccountDetailsFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.DMReconciliationFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.ReconciliationCustomQueryFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.ReconciliationMonthlyQueryFragment;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SupermarketReconciliationTest extends StandInServerTest {

    /** The view of the screen's fragment of this kind, once it is made. */
    private static View page(Activity activity, Class<? extends Fragment> kind) {
        // A one-element array lets the lambda hand back the view it finds.
        View[] found = new View[1];
        waitUntil(() -> {
            // Scans every fragment of the activity; if several of the kind have a view, the last
            // one in the list is kept. waitUntil polls until one exists.
            for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
                if (kind.isInstance(f) && f.getView() != null) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static int rows(View page) {
        // Counts the adapter's items, including any not laid out on screen.
        return ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter().getItemCount();
    }

    @Test
    public void accountDetailsAndReconciliationAreSummedFromTheStoredOrdersAndWithdrawals() throws Exception {
        // This month holds one completed order (58.00) and one withdrawal (20.00); the other
        // completed order lies in an earlier year.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        server.store().update("marketOrders", "5005", Json.obj("updateTime", today + " 08:00:00"));
        server.store().update("marketOrders", "5006", Json.obj("updateTime", "2020-11-20 12:00:00"));
        server.store().insert("marketWithdrawals", Json.obj("shopId", "203", "amount", "20.00", "bankName", "示例银行",
                "status", "0", "createTime", today + " 09:00:00"));
        open(logInAs(WS_MARKET));
        // No button of the app opens this screen; it is opened with the plain Intent its class takes.
        Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), SupermarketReconciliationActivity.class));

        View monthly = page(screen, AccountDetailsMonthlyQueryFragment.class);
        // The monthly account details list three items once loaded.
        waitUntil(() -> rows(monthly) == 3);
        // Income is the one 58.00 order this month, counted as one; expense is the 20.00
        // withdrawal.
        assertEquals("58.00", text(monthly, R.id.left_income_tv));
        assertEquals("共1笔", text(monthly, R.id.left_count_tv));
        assertEquals("20.00", text(monthly, R.id.right_income_tv));

        View reconciliation = page(screen, ReconciliationMonthlyQueryFragment.class);
        waitUntil(() -> rows(reconciliation) == 2);
        // Balance 38.00 is 58.00 income less the 20.00 withdrawal.
        assertEquals("38.00", text(reconciliation, R.id.balance_tv));
        RecyclerView days = reconciliation.findViewById(R.id.swipe_target);
        // Child 1 of the reconciliation list is the day row; it counts one income entry.
        View day = days.getChildAt(1);
        assertEquals("1", text(day, R.id.sr_count_tv));
        day.performClick();

        // A day's details: the entries of that day.
        Activity details = open(waitForStarted());
        // The day's details load by request; the 1笔 count marks them loaded.
        waitUntil(() -> "1笔".equals(text(details.getWindow().getDecorView(), R.id.zc_bi_num)));
        assertEquals("58.00", text(details.getWindow().getDecorView(), R.id.sr_money));
        assertNotNull(find(details.findViewById(R.id.swipe_target), "提现到示例银行"));

        // Custom ranges default to today: the account details' "支出" tag leaves the withdrawal alone.
        View accountTabs = page(screen, DMAccountDetailsFragment.class);
        // Choosing 自定义 makes the custom fragment, whose range starts and ends today.
        find(accountTabs, "自定义").performClick();
        View custom = page(screen, AccountDetailsCustomQueryFragment.class);
        waitUntil(() -> rows(custom) == 3);
        ((View) find(custom, "支出").getParent()).performClick();
        // The 支出 filter leaves two items, the withdrawal among them.
        waitUntil(() -> rows(custom) == 2 && find(custom, "提现到示例银行") != null);
        find(page(screen, DMReconciliationFragment.class), "自定义").performClick();
        View customReconciliation = page(screen, ReconciliationCustomQueryFragment.class);
        waitUntil(() -> rows(customReconciliation) == 2);

        // The toolbar menu exports the account details (the pager's page) of the range and type asked last, from the store.
        click(screen, R.id.iv_toolbar_search);
        // The export menu is a private PopupWindow field, menuPopup, so it is read by reflection;
        // renaming the field makes this throw NoSuchFieldException.
        java.lang.reflect.Field menu = SupermarketReconciliationActivity.class.getDeclaredField("menuPopup");
        menu.setAccessible(true);
        ((android.widget.PopupWindow) menu.get(screen)).getContentView().findViewById(R.id.export_data_tv).performClick();
        // The export reports itself with a toast ending in the file's .xlsx path.
        waitUntil(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).endsWith(".xlsx"));
        // The path starts after the toast's first four characters; the file is read as UTF-8 text.
        String file = new String(java.nio.file.Files.readAllBytes(new java.io.File(org.robolectric.shadows.ShadowToast
                .getTextOfLatestToast().substring(4)).toPath()), "UTF-8");
        // The file's text is the assertion message, so a failure shows what was exported.
        org.junit.Assert.assertTrue(file, file.contains(today + " 09:00:00,支出,20.00,提现到示例银行") && !file.contains("收入"));
    }

    @Test
    public void theCustomRangeShowsTodayAsItsLastDay() {
        open(logInAs(WS_MARKET));
        Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), SupermarketReconciliationActivity.class));
        find(page(screen, DMAccountDetailsFragment.class), "自定义").performClick();
        View custom = page(screen, AccountDetailsCustomQueryFragment.class);
        // The custom fragment's end date view may not exist at once, so the test waits for it.
        waitUntil(() -> custom.findViewById(R.id.end_time_tv) != null);
        // The end date is today, in the yyyy年MM月dd日 pattern.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(custom, R.id.end_time_tv));
    }
}
