/*
 * Checks the order list of the data record and an order's details against the seeded orders. The
 * first test goes from the business data screen to the record list, reads the first rows, opens
 * one order, and scrolls to the end. A second test starts a refresh and shows that the list is
 * emptied before its answer arrives. A third opens the details of an order id removed from the
 * store and expects the server's message.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The data record's order list (营业数据 → 数据记录) and an order's details, from the seeded orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends StandInServerTest {

    @Test
    public void theDataRecordListsTheShopsOrdersAndOpensOne() {
        logInAs(FOOD_SHOP);
        ShopBusinessDataActivity data = open(new Intent(RuntimeEnvironment.getApplication(), ShopBusinessDataActivity.class));
        click(data, R.id.business_data_rl);
        DataRecordActivity record = open(waitForStarted());
        RecyclerView list = record.findViewById(R.id.swipe_target);
        // Rows are bound after the load answer, so the wait covers both a child existing and the
        // first row's order number.
        waitUntil(() -> list.getChildCount() > 0 && find(list.getChildAt(0), "SO20261202001") != null);
        // Newest first: the lunch order of 12-02, finished.
        View row = list.getChildAt(0);
        assertEquals("单人午餐", text(row, R.id.cash_coupon));
        assertEquals("已完成", text(row, R.id.state_tv));

        row.performClick();
        // The details screen loads on its own, so its order number is polled before the other
        // fields are read.
        View details = open(waitForStarted()).getWindow().getDecorView();
        waitUntil(() -> "SO20261202001".equals(text(details, R.id.oder_number)));
        assertEquals("单人午餐", text(details, R.id.oder_name_tv));
        assertEquals("已完成", text(details, R.id.state_tv));
        assertEquals("享七金币支付", text(details, R.id.payment_method));

        // The set for two of 12-01, its voucher written off, is finished too.
        list.scrollToPosition(1);
        // Position 1 may not be bound until the scroll is laid out, so its holder is awaited.
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("已完成", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.state_tv));

        // The oldest order, of the home tab's seed, is listed with its code as the others are.
        waitUntil(() -> {
            // The scroll runs again on each poll, so if the item count grows the new last position
            // is targeted.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return find(list, "SO20200101001") != null;
        });
    }

    @Test
    public void aRefreshEmptiesTheShownRowsBeforeItsAnswerComes() {
        logInAs(FOOD_SHOP);
        ShopBusinessDataActivity data = open(new Intent(RuntimeEnvironment.getApplication(), ShopBusinessDataActivity.class));
        click(data, R.id.business_data_rl);
        DataRecordActivity record = open(waitForStarted());
        RecyclerView list = record.findViewById(R.id.swipe_target);
        // Waiting until loads are answered keeps the first load from landing in the middle of the
        // refresh.
        waitUntil(() -> list.getChildCount() > 0 && settled());
        // A pull to refresh, then a scroll while its answer is still on the way.
        ((SwipeToLoadLayout) list.getParent()).setRefreshing(true);
        while (list.getAdapter().getItemCount() > 0) {
            // Main-thread tasks run one at a time and stop as soon as the adapter is empty, so the
            // refresh answer has not yet been handled.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        list.scrollBy(0, 2000);
        // Scrolling an empty list must bind no rows.
        assertEquals(0, list.getChildCount());
        // The refresh answer then fills the list again.
        waitUntil(() -> list.getChildCount() > 0 && settled());
    }

    @Test
    public void anOrderNoLongerStoredShowsTheServersMessage() {
        logInAs(FOOD_SHOP);
        // Order 901 is removed before its details open, so the details load ends in the server's
        // 订单不存在 toast.
        server.store().delete("orders", "901");
        open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("id", "901"));
        waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
