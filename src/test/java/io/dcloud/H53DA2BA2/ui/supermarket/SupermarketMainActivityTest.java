/*
 * Covers the supermarket main screen and the order screens reached from it: the home figures and
 * tabs, the auto-accept switch, accepting, finishing and searching orders, withdrawing a courier
 * call and the month's order statement. Tests log in as WS_MARKET, act on views and poll the
 * shared server store with waitUntil; since earlier tests in the class may have changed order
 * statuses, figures are counted from the store rather than fixed. The shown and scrollTo helpers
 * are package-visible, and searchOrders runs the route into the order search that several tests
 * share.
 */
package io.dcloud.H53DA2BA2.ui.supermarket;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.OrderProcessingActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SupermarketMainActivityTest extends StandInServerTest {

    /** The first shown view with this id under root whose text (if a TextView) is shown. */
    static View shown(View root, int id) {
        // A hidden or gone view ends the search for its whole subtree, so a match inside a hidden
        // parent is never returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A matching view is returned before its children are looked at; children are then
        // searched depth-first in index order, so the first visible match wins.
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list until a row shows this text; returns that row. */
    static View scrollTo(android.support.v7.widget.RecyclerView list, String text) {
        // Scrolls to positions 0, 1, 2 … in turn and stops as soon as find sees the text; each
        // step idles the main looper 50 ms so the list lays out the newly shown rows. An empty
        // adapter means no scrolling at all.
        for (int i = 0; i < list.getAdapter().getItemCount() && find(list, text) == null; i++) {
            list.scrollToPosition(i);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        View row = find(list, text);
        // Climbs from the matched view to the list's direct child, the row; if the text never
        // appeared, row stays null and null is returned.
        while (row != null && row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Counts shop 203's orders with the given status and returns the number as a string, ready to
     * compare with a TextView's text; e.g. count("1") is compared with the pending-receipt figure.
     */
    private static String count(String status) {
        return String.valueOf(server.store().where("marketOrders", o -> "203".equals(o.get("shopId").getAsString())
                && status.equals(o.get("status").getAsString())).size());
    }

    @Test
    public void homeShowsTheShopAndTheDaysFiguresAndTabsSwitch() {
        Activity main = open(logInAs(WS_MARKET));
        // Other tests of this class may have moved orders on: the figures are counted from the store.
        waitUntil(() -> count("1").equals(text(main, R.id.pending_receipt_number)));
        assertEquals("示例武商超市", text(main, R.id.shop_name_tv));
        assertEquals(count("3"), text(main, R.id.unprocessed_order_number));
        assertEquals(count("5"), text(main, R.id.written_off_coupon_number));

        find(main.getWindow().getDecorView(), "订单").performClick();
        // The 订单 tab shows the order pager and hides the home page with the shop name; the 我的 tab
        // then hides the pager and shows the nickname.
        waitUntil(() -> main.findViewById(R.id.menu_view_pager).isShown() && !main.findViewById(R.id.shop_name_tv).isShown());
        find(main.getWindow().getDecorView(), "我的").performClick();
        waitUntil(() -> !main.findViewById(R.id.menu_view_pager).isShown() && main.findViewById(R.id.nick_name).isShown());
        assertEquals("示例武商超市", text(main, R.id.nick_name));
    }

    @Test
    public void autoAcceptStaysOnOnceTurnedOn() {
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.pending_receipt_rl);
        OrderProcessingActivity orders = open(waitForStarted());
        // shown skips the hidden copies of the switch, so the test waits until a visible one
        // exists and the app has settled before toggling it.
        waitUntil(() -> shown(orders.getWindow().getDecorView(), R.id.automatic_order_sb) != null && settled());
        ((android.widget.CompoundButton) shown(orders.getWindow().getDecorView(), R.id.automatic_order_sb)).setChecked(true);
        // Checking the switch is sent to the server; the store's automaticOrderSate turning true
        // confirms it, and the label must then read 已开启.
        waitUntil(() -> server.store().byId("shops", "203").get("automaticOrderSate").getAsBoolean() && settled());
        View root = orders.getWindow().getDecorView();
        assertEquals("已开启", ((TextView) shown(root, R.id.automatic_order_state_tv)).getText().toString());
        ((android.widget.CompoundButton) shown(root, R.id.automatic_order_sb)).setChecked(false);
        waitUntil(() -> !server.store().byId("shops", "203").get("automaticOrderSate").getAsBoolean() && settled());
        assertEquals("已关闭", ((TextView) shown(root, R.id.automatic_order_state_tv)).getText().toString());
    }

    @Test
    public void acceptingAnOrderMovesItToBeShipped() {
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.pending_receipt_rl);
        OrderProcessingActivity orders = open(waitForStarted());
        waitUntil(() -> find(orders.getWindow().getDecorView(), "WS20265001") != null);

        // The order code's parent is taken as the row that holds the accept button btn_tv2.
        View row = (View) find(orders.getWindow().getDecorView(), "WS20265001").getParent();
        shown(row, R.id.btn_tv2).performClick();

        // Status "3" in the store marks the order as accepted.
        waitUntil(() -> "3".equals(server.store().byId("marketOrders", "5001").get("status").getAsString()));
        // The list reloads after accepting, so the row is looked up afresh until its state label
        // reads 待发货.
        waitUntil(() -> find(orders.getWindow().getDecorView(), "WS20265001") != null
                && "待发货".equals(((TextView) shown((View) find(orders.getWindow().getDecorView(), "WS20265001").getParent(),
                R.id.order_state_type)).getText().toString()));
        // The row shows the acceptance, the latest step of the order's progress.
        View accepted = find(orders.getWindow().getDecorView(), "WS20265001");
        // Climbs from the code text to the RecyclerView's direct child, so views anywhere in the
        // row can be found.
        while (!(accepted.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            accepted = (View) accepted.getParent();
        }
        // The progress text is split on spaces and its second word must be 商家已接单; e.g. "09:30
        // 商家已接单" gives [1] = "商家已接单".
        assertEquals("商家已接单", text(accepted, R.id.business_receipt_time_tv).split(" ")[1]);
        // Its goods line names the goods and their specification.
        assertEquals("示例牛奶250ml", text(accepted, R.id.goods_name_tv));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h3000dp")
    public void aDeliveryOrdersCourierCallIsWithdrawn() {
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.unprocessed_order_rl);
        OrderProcessingActivity orders = open(waitForStarted());
        waitUntil(() -> find(orders.getWindow().getDecorView(), "WS20265008") != null);
        View row = (View) find(orders.getWindow().getDecorView(), "WS20265008").getParent();
        // Order 5008 starts with its courier already called.
        assertEquals("商家已呼叫配送员", text(row, R.id.wait_for_tv));

        find(row, "取消呼叫配送员").performClick();
        // callStatus "0" in the store shows the call was withdrawn, and the first entry of the
        // order's list records it.
        waitUntil(() -> "0".equals(server.store().byId("marketOrders", "5008").get("callStatus").getAsString()));
        assertEquals("商家已取消呼叫配送员", server.store().byId("marketOrders", "5008").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("orderStatus").getAsString());
        // The reloaded row offers to finish the order again.
        waitUntil(() -> find(orders.getWindow().getDecorView(), "WS20265008") != null && find((View) find(orders.getWindow()
                .getDecorView(), "WS20265008").getParent(), "确认完成订单") != null);
    }

    @Test
    public void ordersAreSearchedByCode() {
        // searchOrders types the code and starts the search; the results load afterwards, so the
        // test waits for them.
        Activity search = searchOrders("5004");

        waitUntil(() -> find(search.getWindow().getDecorView(), "WS20265004") != null);
        // Searching for 5004 must return exactly one result.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) search.findViewById(R.id.swipe_target)).getAdapter().getItemCount());

        // An order to accept is found and accepted from the results.
        type(search, R.id.search_et, "5002");
        // A second search runs on the same screen with a new code, replacing the results.
        click(search, R.id.tv_toolbar_sub_title);
        waitUntil(() -> find(search.getWindow().getDecorView(), "WS20265002") != null);
        shown((View) find(search.getWindow().getDecorView(), "WS20265002").getParent(), R.id.btn_tv2).performClick();
        waitUntil(() -> "3".equals(server.store().byId("marketOrders", "5002").get("status").getAsString()));
    }

    @Test
    public void aSearchedOrderWhoseCourierIsCalledShowsItsProgressBeforeAnyEntry() {
        // An order with its courier called (callStatus "1") and status "3" is added; the finally
        // block removes it because later tests count the shop's orders from the same store.
        server.store().insert("marketOrders", stubs.server.Json.obj("id", "5099", "shopId", "203", "status", "3", "callStatus", "1",
                "sendType", "2", "orderCode", "WS20265099", "orderDeliveryCode", "D5099"));
        try {
            Activity search = searchOrders("5099");
            waitUntil(() -> find(search.getWindow().getDecorView(), "WS20265099") != null);
            View row = (View) find(search.getWindow().getDecorView(), "WS20265099").getParent();
            // For such an order the main button offers to withdraw the courier call.
            assertEquals("取消呼叫配送员", text(row, R.id.btn_tv2));
            row.findViewById(R.id.distribution_msg_tv).performClick();
            // Tapping the delivery message must open the progress popup, read through the
            // application's latest PopupWindow.
            org.junit.Assert.assertTrue(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                    .getLatestPopupWindow().isShowing());
        } finally {
            server.store().delete("marketOrders", "5099");
        }
    }

    @Test
    public void aSearchedOrderToShipIsFinishedAndAChangedOneShowsTheServersMessage() {
        Activity search = searchOrders("5003");
        waitUntil(() -> find(search.getWindow().getDecorView(), "确认完成订单") != null);

        // Meanwhile the buyer cancelled it: the server refuses and the screen shows why.
        server.store().update("marketOrders", "5003", stubs.server.Json.obj("status", "9"));
        // With the order cancelled in the store the server refuses, and the screen shows the
        // server's message 订单状态已改变 as a toast.
        find(search.getWindow().getDecorView(), "确认完成订单").performClick();
        waitUntil(() -> "订单状态已改变".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // Restores status "3" so the retry succeeds; status "5" then marks it finished and the row
        // shows 待收货.
        server.store().update("marketOrders", "5003", stubs.server.Json.obj("status", "3"));
        find(search.getWindow().getDecorView(), "确认完成订单").performClick();
        waitUntil(() -> "5".equals(server.store().byId("marketOrders", "5003").get("status").getAsString()));
        waitUntil(() -> find(search.getWindow().getDecorView(), "待收货") != null);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h3000dp")
    public void theMonthsOrderStatementListsCompletedOrdersAndOneShowsItsDetails() {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Moves 5005 to today and 5006 back to 2020, so only 5005 and the order inserted below
        // fall in this month.
        server.store().update("marketOrders", "5005", stubs.server.Json.obj("updateTime", today + " 08:00:00"));
        server.store().update("marketOrders", "5006", stubs.server.Json.obj("updateTime", "2020-11-20 12:00:00"));
        // A buyer's completed order of two goods, today.
        server.store().insert("marketOrders", stubs.server.Json.obj("shopId", "203", "status", "7", "orderCode", "WS20265009",
                "sendType", "1", "updateTime", today + " 07:00:00", "deliveryInfoVos", java.util.Arrays.asList(
                stubs.server.Json.obj("goodsName", "示例橙汁"), stubs.server.Json.obj("goodsName", "示例苏打水"))));
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.order_details_rl);
        Activity statement = open(waitForStarted());
        waitUntil(() -> find(statement.getWindow().getDecorView(), "示例牛奶") != null);
        // Two orders this month: 5005 and the inserted one.
        assertEquals("2", text(statement, R.id.write_offs_num));
        // Its row names every goods line.
        org.junit.Assert.assertNotNull(find(statement.getWindow().getDecorView(), "示例橙汁,示例苏打水"));
        // Only the 自定义 tab's header offers a range; the 按月 tab has no idle range rows.
        assertEquals(1, count(statement.getWindow().getDecorView(), "开始时间"));

        View row = find(statement.getWindow().getDecorView(), "示例牛奶");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Clicking the row of 示例牛奶 opens that order's details.
        row.performClick();
        Activity details = open(waitForStarted());
        assertEquals("WS20265005", text(details, R.id.oder_code_tv));
        assertEquals("钱顾客", text(details, R.id.player_tv));
        // The service fee: 3% of the 58.00 paid.
        assertEquals("1.74", text(details, R.id.service_charge_tv).replace("-", ""));
        // What the shop keeps: 58.00 less the fee and the 5.00 delivery and 1.00 packing.
        assertEquals("50.26", text(details, R.id.profit_tv).replace("+", ""));
    }

    /** The 武商 shop's order search (unprocessed orders → search), searched for code. */
    private Activity searchOrders(String code) {
        // Route: unprocessed-orders tile, then the search icon on the order list, then the code
        // typed and the toolbar subtitle clicked to search.
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.unprocessed_order_rl);
        OrderProcessingActivity orders = open(waitForStarted());
        click(orders, R.id.iv_toolbar_search);
        Activity search = open(waitForStarted());
        type(search, R.id.search_et, code);
        click(search, R.id.tv_toolbar_sub_title);
        // Returns without waiting for results; each caller waits for the order it expects.
        return search;
    }
}
