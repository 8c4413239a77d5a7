/*
 * Logs in as the cosmetics distributor, opens the refund screen, the order status tabs and the
 * scanned-code write-off directly, and drives their buttons and dialogs. Each test checks both
 * what the screens show and what the server's store then holds, reading records by collection and
 * id. orderTabs hosts the tabs fragment in a bare FragmentActivity. row climbs from a found text
 * to its list item. tap clicks and then runs the main looper, so the click's posted work is done
 * before the next check.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticRefundManageActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticsSweepCodeWriteOffActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.fragment.CosmeticOrderMangeFragment;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Refund management, the order status tabs and the scanned-code write-off: no cosmetics screen opens
 * them, so they are opened as their own code expects (the refund screen with no extras, the write-off
 * with the scanned code) after logging in as the distributor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CosmeticsManageTest extends StandInServerTest {

    @Test
    public void refundTabsListTheShopsRefundsWhichAreAgreedAndRefused() {
        open(logInAs(COSMETICS));
        Activity refunds = open(new Intent(RuntimeEnvironment.getApplication(), CosmeticRefundManageActivity.class));
        View root = refunds.getWindow().getDecorView();
        // Both customers' rows must be listed before the first 同意申请 is tapped; the row it falls on
        // is the one whose record 5401 the assert then sees at status 5.
        waitUntil(() -> find(root, "周顾客") != null && find(root, "吴顾客") != null);

        tap(find(root, "同意申请"));
        Dialog agree = ShadowDialog.getLatestDialog();
        ((TextView) agree.findViewById(R.id.remarksstr_tv)).setText("请寄回");
        agree.findViewById(R.id.btn1).performClick();
        waitUntil(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", server.store().byId("afterSales", "5401").get("status").getAsString());

        // Only the pending tab's list is searched here: the agreed 周顾客 row must leave it while
        // 吴顾客's row stays.
        RecyclerView pending = root.findViewById(R.id.swipe_target);
        waitUntil(() -> find(pending, "周顾客") == null && find(pending, "吴顾客") != null);
        tap(find(root, "拒绝申请"));
        Dialog refuse = ShadowDialog.getLatestDialog();
        // Confirming with no reason picked is refused with the toast 请选择原因, and the same dialog
        // then takes the reason and a second 确定.
        pick(refuse, "确定");
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        pick(refuse, "其他原因");
        pick(refuse, "确定");
        // The refusal ends with record 5402 at status 10; only the store is checked for it.
        waitUntil(() -> "10".equals(server.store().byId("afterSales", "5402").get("status").getAsString()));

        // The agreed refund is listed under 退款中.
        tap(find(root, "退款中"));
        waitUntil(() -> find(root, "周顾客") != null);

        tap(find(root, "退款成功"));
        waitUntil(() -> find(root, "郑顾客") != null);
    }

    @Test
    public void refundDetailsShowTheGoodsAndTheirSpec() {
        open(logInAs(COSMETICS));
        Activity refunds = open(new Intent(RuntimeEnvironment.getApplication(), CosmeticRefundManageActivity.class));
        RecyclerView pending = refunds.findViewById(R.id.swipe_target);
        waitUntil(() -> find(pending, "吴顾客") != null);
        // The btn3_tv of 吴顾客's own item opens the details of that refund, whose code and goods
        // title are checked next.
        tap(row(pending, "吴顾客").findViewById(R.id.btn3_tv));
        Activity details = open(waitForStarted());
        // The details are filled after the screen opens, so the code is waited for before the
        // title is read.
        waitUntil(() -> "HZTK202612070001".equals(text(details, R.id.refund_code_tv)));
        assertEquals("洁面乳100ml", text(details, R.id.goods_title_tv));
    }

    @Test
    @Config(qualifiers = "w360dp-h851dp")
    public void aSucceededRefundShowsItsOrdersGoodsAndEndsWithItsCompletion() {
        open(logInAs(COSMETICS));
        Activity refunds = open(new Intent(RuntimeEnvironment.getApplication(), CosmeticRefundManageActivity.class));
        View root = refunds.getWindow().getDecorView();
        tap(find(root, "退款成功"));
        waitUntil(() -> find(root, "郑顾客") != null);
        // The name's parent holds that row's btn3_tv, so this opens the details of 郑顾客's refund
        // and not those of the first row.
        tap(((View) find(root, "郑顾客").getParent()).findViewById(R.id.btn3_tv));
        Activity details = open(waitForStarted());
        // The progress view is first waited for to exist and only then for its text, so text is
        // not read from a view that is not there yet.
        waitUntil(() -> details.findViewById(R.id.progress_state_type) != null);
        waitUntil(() -> "退货已完成".equals(text(details, R.id.progress_state_type)));
        assertEquals("洁面乳100g", text(details, R.id.goods_title_tv));
        // All three stored steps are laid out on a 360x851dp screen, down to the buyer's application with its
        // explanation.
        RecyclerView steps = details.findViewById(R.id.refund_progress_recy);
        // settled() is waited on together with the count, so the three rows are laid out before
        // getChildCount is read. Three children means no step was left off the screen.
        waitUntil(() -> steps.getAdapter().getItemCount() == 3 && settled());
        assertEquals(3, steps.getChildCount());
        // Child 2, the last of the three, is the buyer's application.
        assertEquals("用户提交退货申请", text(steps.getChildAt(2), R.id.progress_state_type));
        assertTrue(steps.getChildAt(2).findViewById(R.id.remark).isShown());
    }

    @Test
    public void orderStatusTabsPageTheShopsOrdersFromTheServer() {
        open(logInAs(COSMETICS));
        View root = orderTabs();
        // The first tab holds all four of the shop's orders, none of another shop.
        RecyclerView all = root.findViewById(R.id.swipe_target);
        waitUntil(() -> all.getAdapter().getItemCount() == 4);
        assertNotNull(find(all, "HZ20260101001"));
        assertNull(find(root, "HZ20260101004"));
        // The 已完成 tab's badge counts the shop's completed orders (a write-off of another test completes one).
        View done = (View) find(root.findViewById(R.id.menu_magic_indicator), "已完成").getParent();
        // Uses shopId 205 and status 7, the same filter that CosmeticsTest.orders applies to the
        // 已提货 count.
        long completed = server.store().where("cosmeticOrders", o -> "205".equals(Json.str(o, "shopId")) && "7".equals(Json.str(o, "status"))).size();
        // The badge must show exactly that number as a text of its own.
        waitUntil(() -> find(done, String.valueOf(completed)) != null);

        tap(find(root, "已完成"));
        ViewPager pager = root.findViewById(R.id.menu_view_pager);
        // Tapping the 已完成 label selects page 3 of the pager, the fourth tab.
        assertEquals(3, pager.getCurrentItem());
        waitUntil(() -> find(root, "HZ20260101003") != null);
    }

    @Test
    public void scannedCodeScreenShowsTheTicketAndWritesItOff() {
        open(logInAs(COSMETICS));
        // Both extras carry the same code, and the screen is opened without any scan.
        Activity sweep = open(new Intent(RuntimeEnvironment.getApplication(), CosmeticsSweepCodeWriteOffActivity.class)
                .putExtra("getByCode", "HZQ1005").putExtra("network_url", "HZQ1005"));
        TextView code = sweep.findViewById(R.id.voucher_code_et);
        // The code field is filled once the ticket has loaded; only after that are the customer
        // and goods fields read.
        waitUntil(() -> "HZQ1005".contentEquals(code.getText()));
        assertEquals("13700000005", text(sweep, R.id.customer_information_et));
        assertEquals("保湿面膜 5片 x1", text(sweep, R.id.voucher_information_et));

        click(sweep, R.id.confirm);
        // ticketStatus 3 in the store marks the write-off, and the dialog 确认收货成功 follows it.
        waitUntil(() -> "3".equals(Json.str(server.store().find("cosmeticOrders", "ticketCode", "HZQ1005"), "ticketStatus")));
        waitUntil(() -> inDialog("确认收货成功") != null);
    }

    @Test
    public void ordersAreAcceptedShippedWithTheirTrackingNumberAndRefused() {
        open(logInAs(COSMETICS));
        RecyclerView all = orderTabs().findViewById(R.id.swipe_target);
        // settled() makes sure the rows are laid out before row() searches them.
        waitUntil(() -> all.getAdapter().getItemCount() == 4 && settled());
        // A row shows the order's goods and its progress.
        assertNotNull(find(row(all, "HZ20260101002"), "洁面乳 100ml"));
        // The row's distribution_msg_tv opens a popup; the test checks only that the popup is
        // showing.
        tap(row(all, "HZ20260101002").findViewById(R.id.distribution_msg_tv));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The first btn_tv2 tap moves order 5002 to status 3. The same button then opens the 保存
        // dialog for the tracking number.
        tap(row(all, "HZ20260101002").findViewById(R.id.btn_tv2));
        waitUntil(() -> "3".equals(order("5002", "status")) && settled());
        // The row is looked up again after each change, so a row that the list rebinds on reload
        // is still found.
        tap(row(all, "HZ20260101002").findViewById(R.id.btn_tv2));
        waitUntil(() -> inDialog("保存") != null);
        View box = inDialog("保存").getRootView();
        ((TextView) box.findViewById(R.id.full_name_tv)).setText("SF20261216");
        ((TextView) box.findViewById(R.id.contactsstr_tv)).setText("顺丰");
        tap(inDialog("保存"));
        waitUntil(() -> "5".equals(order("5002", "status")));
        assertEquals("SF20261216", order("5002", "deliveryMan"));
        assertEquals("顺丰", order("5002", "mobile"));

        // cancel_tv opens the reason picker; 买家要求 is chosen and confirmed, which sets status 9 and
        // cancelReason.
        tap(row(all, "HZ20260101001").findViewById(R.id.cancel_tv));
        pick("买家要求");
        pick("确定");
        waitUntil(() -> "9".equals(order("5001", "status")) && settled());
        assertEquals("买家要求", order("5001", "cancelReason"));
        // The reason is also shown on the row, once the list has settled.
        assertEquals("买家要求", text(row(all, "HZ20260101001"), R.id.cancel_reason_t));
        // The cancelled order's row offers no action and shows no rider.
        for (int id : new int[]{R.id.cancel_tv, R.id.btn_tv1, R.id.btn_tv2, R.id.horseman_name}) {
            assertFalse(row(all, "HZ20260101001").findViewById(id).isShown());
        }
    }

    /** The order status tabs, added before the host is shown, as a main screen adds its tab fragments. */
    private static View orderTabs() {
        // The controller only creates the host here, so the fragment is added before the host is
        // started.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity host = controller.get();
        CosmeticOrderMangeFragment orders = new CosmeticOrderMangeFragment();
        Bundle args = new Bundle();
        args.putInt("index", 0);
        args.putBoolean("gone_back", false);
        orders.setArguments(args);
        // The transaction is committed on android.R.id.content and carried out as the host goes
        // through start and resume. The fragment's view therefore comes up together with the host.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commit();
        controller.start().resume().visible();
        // The decor view is returned so that callers can search the tabs, the lists and the pager
        // together.
        return host.getWindow().getDecorView();
    }

    private static String order(String id, String field) {
        // Reads one field of the stored order with that id as a string, as the store holds it at
        // the time of the call.
        return Json.str(server.store().byId("cosmeticOrders", id), field);
    }

    private static View row(RecyclerView list, String text) {
        View row = find(list, text);
        // Climbs from the matched view until its parent is the RecyclerView, which gives the item
        // view, so ids looked up on the result stay within that one row. The text must be inside
        // the list; when find gives null, the loop fails on it.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void tap(View view) {
        // A missing view fails here as an assertion instead of as a NullPointerException.
        assertNotNull(view);
        view.performClick();
        // Idling the main looper runs what the click posted, so the next check sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
