package io.dcloud.H53DA2BA2.ui.zsmarket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ZS market (超市, 中商) screens, from logging in as the seeded shop 204. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class ZSMarketTest extends StandInServerTest {

    /**
     * Searches the whole window, starting at the decor view, for a view showing the given text.
     * The result can be null, so callers either check it or repeat the lookup inside waitUntil.
     */
    private static View shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Fails with the text as the assertion message when nothing shows it. Otherwise it clicks the
     * view and then idles the main looper.
     */
    private static void tap(Activity activity, String text) {
        View view = shown(activity, text);
        assertNotNull(text, view);
        view.performClick();
        // Idling runs the tasks the click posted, such as fragment switches or dialogs, so the
        // caller inspects the screen after they have happened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheShopItsFiguresNoticeAndTheTestServerTip() {
        ZSMarketMainActivity main = open(logInAs(ZS_MARKET));
        // The expected badge figures are counted from the store instead of being fixed numbers.
        // They are shop 204's orders with status "1" for the pending-receipt number and status "3"
        // for the unprocessed number, so seeding more orders keeps the test valid.
        String toAccept = String.valueOf(server.store().where("marketOrders",
                o -> "204".equals(o.get("shopId").getAsString()) && "1".equals(o.get("status").getAsString())).size());
        String toShip = String.valueOf(server.store().where("marketOrders",
                o -> "204".equals(o.get("shopId").getAsString()) && "3".equals(o.get("status").getAsString())).size());
        // The figures arrive after the activity opens, so the first one is waited for rather than
        // asserted at once.
        waitUntil(() -> toAccept.equals(text(main, R.id.pending_receipt_number)));
        assertEquals("示例中商超市", text(main, R.id.shop_name_tv));
        assertEquals(toShip, text(main, R.id.unprocessed_order_number));
        // the first notice for this shop's scope (seed: "<b>中商超市</b>年货节备货通知"), shown as HTML
        waitUntil(() -> !text(main, R.id.notice_tv).isEmpty());
        assertEquals("中商超市年货节备货通知", text(main, R.id.notice_tv));
        assertTrue(main.findViewById(R.id.notices_ll).isShown());
        assertTrue(main.findViewById(R.id.wd_vip_rl).isShown());
        // The tip dialog appears after the home screen. The wait therefore needs both a latest
        // dialog and the text "重要提示提示" somewhere in that dialog's window.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView(), "重要提示提示") != null);

        tap(main, "订单");
        // After the 订单 tap, the 订单处理 title must be both found and actually shown.
        waitUntil(() -> shown(main, "订单处理") != null && shown(main, "订单处理").isShown());
    }

    @Test
    public void orderTabsCountAndListOrdersAndAcceptOne() {
        ZSMarketMainActivity main = open(logInAs(ZS_MARKET));
        tap(main, "订单");
        waitUntil(() -> shown(main, "ZS202612010002") != null);
        View tabs = main.findViewById(R.id.menu_magic_indicator);
        // The tab counts are text inside the indicator, so finding "2" and "1" there checks that
        // the counts were filled in.
        waitUntil(() -> find(tabs, "2") != null);
        assertNotNull(find(tabs, "1"));

        // The order code's parent is the row layout, so text() by id reads the distribution number
        // and time of this row only.
        View row = (View) shown(main, "ZS202612010002").getParent();
        assertEquals("P2402", text(row, R.id.distribution_num_tv));
        assertEquals("2026-12-01 10:20:00", text(row, R.id.distribution_time_tv));
        // Setting the status to "5" behind the list's back makes accepting the stale row fail with
        // the refresh toast. Restoring "1" lets the second tap through, and that tap moves the
        // stored order to status "3".
        server.store().byId("marketOrders", "2402").addProperty("status", "5");
        row.findViewById(R.id.btn_tv2).performClick();
        waitUntil(() -> "订单状态已改变，请刷新".equals(ShadowToast.getTextOfLatestToast()));
        server.store().byId("marketOrders", "2402").addProperty("status", "1");
        row.findViewById(R.id.btn_tv2).performClick();
        waitUntil(() -> "3".equals(server.store().byId("marketOrders", "2402").get("status").getAsString()));
        waitUntil(() -> "接单成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void completedOrderRowShowsItsGoodsAmount() {
        ZSMarketMainActivity main = open(logInAs(ZS_MARKET));
        tap(main, "订单");
        // The tab is searched inside the indicator only, and its list then reloads, hence the wait
        // for the completed order's code.
        find(main.findViewById(R.id.menu_magic_indicator), "已完成").performClick();
        waitUntil(() -> shown(main, "ZS202611280001") != null);
        assertEquals("100.00", text((View) shown(main, "ZS202611280001").getParent(), R.id.payment_amount_tv));
    }

    @Test
    public void pendingOrderCancelledByTheShopShowsItsReason() {
        ZSMarketMainActivity main = open(logInAs(ZS_MARKET));
        tap(main, "订单");
        waitUntil(() -> shown(main, "ZS202612010001") != null);
        ((View) shown(main, "ZS202612010001").getParent()).findViewById(R.id.cancel_tv).performClick();
        // Cancelling opens a reason sheet as a popup window, which is reached through the latest
        // popup kept by the shadow application.
        View sheet = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.reason_rl2).performClick();
        sheet.findViewById(R.id.submission).performClick();
        // After the second reason is chosen and submitted, pick("确定") answers the confirmation
        // that follows.
        pick("确定");
        find(main.findViewById(R.id.menu_magic_indicator), "已取消").performClick();
        // The 已取消 list reloads after the change, so the wait covers both the row appearing and its
        // state text reading 已取消.
        waitUntil(() -> shown(main, "ZS202612010001") != null
                && "已取消".equals(text((View) shown(main, "ZS202612010001").getParent(), R.id.order_state_type)));
        View row = (View) shown(main, "ZS202612010001").getParent();
        // The row shows the shop-cancel block with the reason text "买家要求", which was chosen
        // through reason_rl2.
        assertTrue(row.findViewById(R.id.business_cancel_new_rl).isShown());
        assertEquals("买家要求", text(row, R.id.cancel_reason_t));
    }

    @Test
    public void orderToShipCallsACourierAndCancelsTheCall() {
        ZSMarketMainActivity main = open(logInAs(ZS_MARKET));
        tap(main, "订单");
        find(main.findViewById(R.id.menu_magic_indicator), "待发货").performClick();
        waitUntil(() -> shown(main, "ZS202612020001") != null);
        ((View) shown(main, "ZS202612020001").getParent()).findViewById(R.id.btn_tv2).performClick();
        // the called order's row shows what its newest progress entry says
        waitUntil(() -> shown(main, "已呼叫配送员，等待骑手接单") != null);
        // The row is looked up again rather than reused, because the list reloads after the call.
        // Its second button now offers cancelling the call.
        View button = ((View) shown(main, "ZS202612020001").getParent()).findViewById(R.id.btn_tv2);
        assertEquals("取消呼叫配送员", ((TextView) button).getText().toString());
        button.performClick();
        // Cancelling the call must reset callStatus in the store to "0" before the success toast
        // is checked.
        waitUntil(() -> "0".equals(server.store().byId("marketOrders", "2403").get("callStatus").getAsString()));
        waitUntil(() -> "取消呼叫配送员成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOrderWhoseCourierIsCalledIsListedAndShowsItsProgressBeforeAnyEntry() {
        // Inserts an order already at status "3" with callStatus "1" and no progress entries. In
        // that case the row must offer cancelling and its progress popup must still open.
        server.store().insert("marketOrders", new com.google.gson.JsonParser().parse("{\"id\":\"2410\",\"shopId\":\"204\","
                + "\"status\":\"3\",\"callStatus\":\"1\",\"sendType\":\"2\",\"orderCode\":\"ZS202612090001\","
                + "\"orderDeliveryCode\":\"D2410\",\"createTime\":\"2026-12-09 09:00:00\"}").getAsJsonObject());
        // The finally block removes the inserted order even when an assertion fails, so the other
        // tests keep the seeded order lists.
        try {
            ZSMarketMainActivity main = open(logInAs(ZS_MARKET));
            tap(main, "订单");
            find(main.findViewById(R.id.menu_magic_indicator), "待发货").performClick();
            waitUntil(() -> shown(main, "ZS202612090001") != null);
            View row = (View) shown(main, "ZS202612090001").getParent();
            assertEquals("取消呼叫配送员", text(row, R.id.btn_tv2));
            row.findViewById(R.id.distribution_msg_tv).performClick();
            assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        } finally {
            server.store().delete("marketOrders", "2410");
        }
    }

    @Test
    public void packedPickupOrderWaitsToBeReceivedAndItsScannedCodeCompletesIt() {
        ZSMarketMainActivity main = open(logInAs(ZS_MARKET));
        tap(main, "订单");
        find(main.findViewById(R.id.menu_magic_indicator), "待发货").performClick();
        waitUntil(() -> shown(main, "ZS202612050001") != null);
        ((View) shown(main, "ZS202612050001").getParent()).findViewById(R.id.btn_tv2).performClick();
        waitUntil(() -> "5".equals(server.store().byId("marketOrders", "2406").get("status").getAsString()));

        find(main.findViewById(R.id.menu_magic_indicator), "待收货").performClick();
        waitUntil(() -> shown(main, "ZS202612050001") != null
                && "待收货".equals(text((View) shown(main, "ZS202612050001").getParent(), R.id.order_state_type)));
        View row = (View) shown(main, "ZS202612050001").getParent();
        assertEquals("确认收货", text(row, R.id.btn_tv1));
        row.findViewById(R.id.btn_tv1).performClick();
        Intent scan = waitForStarted();
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT,
                server.baseUrl() + "/queryOrderTicketDetailByCode?code=ZT20261205&shop=204"));
        // The scan opens a write-off screen that fills in the customer. Confirming it sets the
        // stored status to "7".
        Activity writeOff = open(waitForStarted());
        waitUntil(() -> "周九".equals(text(writeOff, R.id.customer_information_et)));
        click(writeOff, R.id.confirm);
        waitUntil(() -> "7".equals(server.store().byId("marketOrders", "2406").get("status").getAsString()));
    }

    @Test
    public void searchFindsOrdersByKeywordAndAsksForOne() {
        ZSMarketMainActivity main = open(logInAs(ZS_MARKET));
        tap(main, "订单");
        waitUntil(() -> shown(main, "订单处理") != null);
        main.findViewById(R.id.iv_toolbar_search).performClick();
        Activity search = open(waitForStarted());

        ((TextView) search.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键信息", ShadowToast.getTextOfLatestToast());

        // The keyword "东湖" must match ZS202612020001 and leave ZS202612010002 out of the results.
        type(search, R.id.search_et, "东湖");
        ((TextView) search.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> shown(search, "ZS202612020001") != null);
        assertEquals(null, shown(search, "ZS202612010002"));
    }

    @Test
    public void afterSalesListByStateDetailsAgreeAndRefuse() {
        ZSMarketMainActivity main = open(logInAs(ZS_MARKET));
        click(main, R.id.after_sale_manage_rl);
        Activity afterSales = open(waitForStarted());
        waitUntil(() -> shown(afterSales, "TK202612030001") != null || shown(afterSales, "2501") != null);

        // visiblePage is used because the pager also lays out the next page, so a search of the
        // whole window could hit the hidden neighbour's 详情.
        find(visiblePage(afterSales), "详情").performClick();
        Activity details = open(waitForStarted());
        waitUntil(() -> "TK202612030001".equals(text(details, R.id.refund_code_tv)));
        assertEquals("待审核", text(details, R.id.state_tv));
        assertEquals("包装破损", text(details, R.id.explain_tv));

        // 同意申请 opens a dialog whose remark is filled before btn1 submits it. The stored after-sale
        // then moves to status "4".
        tap(afterSales, "同意申请");
        android.app.Dialog agree = ShadowDialog.getLatestDialog();
        ((TextView) agree.findViewById(R.id.remarksstr_tv)).setText("请寄回");
        agree.findViewById(R.id.btn1).performClick();
        waitUntil(() -> "4".equals(server.store().byId("afterSales", "2501").get("status").getAsString()));

        // the shown list (待审核) reloads without it, the next page (待买家退货) with it;
        // refusing the other one asks for a reason first
        waitUntil(() -> find(visiblePage(afterSales), "2503") != null && find(visiblePage(afterSales), "2501") == null);
        waitUntil(() -> shown(afterSales, "2501") != null);
        tap(afterSales, "拒绝申请");
        android.app.Dialog refuse = ShadowDialog.getLatestDialog();
        // Pressing 确定 before any reason is chosen must give "请选择原因" at once. Choosing "其他原因" and
        // confirming again sets the stored status of 2503 to "10".
        pick(refuse, "确定");
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        pick(refuse, "其他原因");
        pick(refuse, "确定");
        waitUntil(() -> "10".equals(server.store().byId("afterSales", "2503").get("status").getAsString()));

        // the agreed one opens as applied for, with the agreement as its latest step
        tap(afterSales, "待买家退货");
        waitUntil(() -> find(visiblePage(afterSales), "2501") != null);
        View row = find(visiblePage(afterSales), "2501");
        // Climbs from the matched text view up to the RecyclerView's direct child, so the 详情
        // search stays inside that row.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        find(row, "详情").performClick();
        Activity agreed = open(waitForStarted());
        waitUntil(() -> "待买家退货".equals(text(agreed, R.id.state_tv)));
        assertEquals("包装破损", text(agreed, R.id.explain_tv));
        assertEquals("赵六", text(agreed, R.id.applicant_tv));
        assertEquals("商家同意退货", text(agreed, R.id.progress_state_type));
    }

    @Test
    public void afterSaleWithoutTracksShowsItsDetails() {
        open(logInAs(ZS_MARKET));
        server.store().insert("afterSales", new com.google.gson.JsonParser().parse("{\"id\":\"2509\",\"shopId\":\"204\","
                + "\"refundCode\":\"TK9\",\"status\":\"0\",\"items\":[]}").getAsJsonObject());
        try {
            // The details screen is opened directly with the refundcode extra, without going
            // through the list.
            Activity details = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                    io.dcloud.H53DA2BA2.ui.zsmarket.activity.AfterSaleServiceDetailsActivity.class).putExtra("refundcode", "TK9"));
            waitUntil(() -> "待审核".equals(text(details, R.id.state_tv)) && settled());
            // the answer is handled to its end, so the loading dialog closes
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.store().delete("afterSales", "2509");
        }
    }

    @Test
    public void receiptIsRefusedWithTwoPicturesPickedOneAfterTheOther() throws Exception {
        ZSMarketMainActivity main = open(logInAs(ZS_MARKET));
        click(main, R.id.after_sale_manage_rl);
        Activity afterSales = open(waitForStarted());
        tap(afterSales, "待买家退货");
        waitUntil(() -> find(visiblePage(afterSales), "2502") != null);
        View row = find(visiblePage(afterSales), "2502");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        find(row, "拒绝收货").performClick();
        Dialog refuse = ShadowDialog.getLatestDialog();
        // The picture list is reached by position: it is the third child of the first child of the
        // dialog's content view.
        RecyclerView pictures = (RecyclerView) ((ViewGroup) ((ViewGroup) refuse.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        // the + tile comes last: first with no picture yet, then beside the one picked
        for (int picked = 0; picked < 2; picked++) {
            // Each round expects the picked pictures plus the + tile and clicks the last child. In
            // round 0 there is one tile and index 0 is clicked; in round 1 there are two tiles and
            // index 1 is clicked; after both rounds there are three.
            int shown = picked + 1;
            waitUntil(() -> pictures.getChildCount() == shown);
            pictures.getChildAt(shown - 1).performClick();
            // The + tile must start AlbumActivity, and handBackAlbumPictures(1) answers it with
            // one picture.
            assertEquals(AlbumActivity.class.getName(), waitForStarted().getComponent().getClassName());
            handBackAlbumPictures(1);
        }
        waitUntil(() -> pictures.getChildCount() == 3);
        pick(refuse, "用户人为损坏");
        pick(refuse, "确定");
        waitUntil(() -> "10".equals(server.store().byId("afterSales", "2502").get("status").getAsString()));
        com.google.gson.JsonArray tracks = server.store().byId("afterSales", "2502").getAsJsonArray("tracks");
        // The refusal is the last track. Its image URL must be the two most recently stored
        // images' picUrl values, joined by a comma in the order they were stored.
        com.google.gson.JsonObject refused = tracks.get(tracks.size() - 1).getAsJsonObject();
        List<com.google.gson.JsonObject> images = server.store().all("images");
        assertEquals("用户人为损坏", refused.get("afterSaleExplain").getAsString());
        assertEquals(images.get(images.size() - 2).get("picUrl").getAsString() + ","
                + images.get(images.size() - 1).get("picUrl").getAsString(), refused.get("afterSaleImageUrl").getAsString());
    }

    /** A completed pickup order of today: 50.00 paid, 43.50 left to settle after packing, delivery and charge. */
    private static void completedOrderToday() {
        // Created and updated now, in the default time zone, so that the screens' today views
        // include this order.
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        // Returns early when the order already exists. Both tests that call this share it, because
        // it is never deleted.
        if (server.store().byId("marketOrders", "2409") != null) {
            return;
        }
        // settlePrice is stored, not computed: 50.00 − 1.00 wrapPrice − 4.00 shipAmount − 1.50
        // charge = 43.50. sendType "1" is the kind that the record screen shows as 自提.
        server.store().insert("marketOrders", new com.google.gson.JsonParser().parse("{\"id\":\"2409\",\"shopId\":\"204\",\"status\":\"7\","
                + "\"orderCode\":\"ZS9\",\"orderDeliveryCode\":\"D9\",\"goodsSkuName\":\"今日鲜奶\",\"createBy\":\"孙八\",\"sendType\":\"1\","
                + "\"payAct\":\"50.00\",\"wrapPrice\":\"1.00\",\"shipAmount\":\"4.00\",\"charge\":\"1.50\",\"settlePrice\":\"43.50\","
                + "\"createTime\":\"" + now + "\",\"updateTime\":\"" + now + "\"}").getAsJsonObject());
    }

    @Test
    public void reconciliationAndOrderDetailsByMonthWithDetailsAndExport() throws Exception {
        completedOrderToday();
        ZSMarketMainActivity main = open(logInAs(ZS_MARKET));
        assertNotNull(find(main.findViewById(R.id.cash_coupon_rl), "财务对账"));
        click(main, R.id.cash_coupon_rl);
        Activity reconciliation = open(waitForStarted());
        assertEquals(io.dcloud.H53DA2BA2.ui.zsmarket.activity.ZSMarketReconciliationActivity.class, reconciliation.getClass());
        waitUntil(() -> shown(reconciliation, "今日鲜奶") != null);
        // write_offs_num reads "1" because this order is the only one found there.
        assertEquals("1", text(reconciliation, R.id.write_offs_num));

        tap(reconciliation, "财务对账");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The bill row is labelled with today's date, and the row must hold the 43.50 settle
        // total.
        waitUntil(() -> shown(reconciliation, today) != null);
        View bill = (View) shown(reconciliation, today).getParent();
        assertNotNull(find(bill, "43.50"));
        bill.performClick();
        Activity details = open(waitForStarted());
        waitUntil(() -> shown(details, "今日鲜奶") != null);
        ((View) shown(details, "今日鲜奶").getParent()).performClick();
        Activity record = open(waitForStarted());
        assertEquals("自提", text(record, R.id.way_delivery_tv));
        assertEquals("50.00", text(record, R.id.oder_price_tv));
        // The record's order time must equal the createTime stored for the order.
        assertEquals(server.store().byId("marketOrders", "2409").get("createTime").getAsString(), text(record, R.id.place_order_time));
        // the bill's day exports its orders; the month's bills export from the menu
        click(details, R.id.iv_toolbar_search);
        // The day's export must hold this order's code, goods name, creator and 自提, joined by
        // commas.
        assertTrue(exported(today + "财务对账.xlsx").contains("ZS9,今日鲜奶,孙八,自提,"));
        // substring(0, 7) of a yyyy-MM-dd date keeps yyyy-MM, which names the monthly file. That
        // file's line for the day holds count 1, then 50.00, 1.00, 4.00, 1.50, 0.00, 43.50 and
        // 未结算.
        assertTrue(exportFromMenu(reconciliation, today.substring(0, 7) + "财务对账.xlsx")
                .contains(today + ",1,50.00,1.00,4.00,1.50,0.00,43.50,未结算"));
    }

    /** Waits for the toast naming the saved export file and returns the file's text. */
    private static String exported(String name) throws Exception {
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(name));
        // The first four characters of the toast come before the file path. The rest is read as
        // the path and decoded as UTF-8.
        return new String(java.nio.file.Files.readAllBytes(new java.io.File(ShadowToast.getTextOfLatestToast()
                .substring(4)).toPath()), "UTF-8");
    }

    /** Taps 导出数据 in the reconciliation screen's toolbar menu and returns the saved file's text. */
    private static String exportFromMenu(Activity reconciliation, String name) throws Exception {
        click(reconciliation, R.id.iv_toolbar_search);
        // getDeclaredField looks only at the runtime class itself, so popupWindow must be declared
        // on the reconciliation activity class and not inherited. The menu is opened by the
        // preceding click before the field is read.
        java.lang.reflect.Field menu = reconciliation.getClass().getDeclaredField("popupWindow");
        menu.setAccessible(true);
        ((android.widget.PopupWindow) menu.get(reconciliation)).getContentView().findViewById(R.id.export_data_tv).performClick();
        return exported(name);
    }

    /** The view of the activity's fragment of that type (the tabs keep their pages side by side). */
    private static View page(Activity activity, Class<?> type) {
        // Returns the view of the first fragment of that type in the manager's list. It returns
        // null when no such fragment exists yet.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** The view of the page the user sees (the pager lays out the next page beside it). */
    private static View visiblePage(Activity activity) {
        // A fragment's user-visible hint defaults to true, so a fragment outside any pager also
        // counts as visible. The first such fragment in the manager's list wins.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void customRangeShowsTodaysOrdersByDeliveryAndBillsExportsThemAndChecksTheRange() throws Exception {
        completedOrderToday();
        ZSMarketMainActivity main = open(logInAs(ZS_MARKET));
        click(main, R.id.cash_coupon_rl);
        Activity reconciliation = open(waitForStarted());
        tap(reconciliation, "自定义");
        View orders = page(reconciliation, io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home.ZsOrderCustomDetailsFragment.class);
        waitUntil(() -> find(orders, "今日鲜奶") != null);
        TextView count = orders.findViewById(R.id.write_offs_num);
        assertEquals("1", count.getText().toString());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The custom range as opened runs from today to today, which gives the file name
        // today_today followed by 订单明细.xlsx.
        assertTrue(exportFromMenu(reconciliation, today + "_" + today + "订单明细.xlsx").contains("ZS9,今日鲜奶,孙八,自提,"));
        // Filtering by 配送 leaves a count of "0", since today's only order is a pickup. Its export
        // then holds no ZS9.
        find(orders, "配送").performClick();
        waitUntil(() -> "0".contentEquals(count.getText()));
        // The second export has the same file name as the first. Without the reset, the old toast
        // would satisfy exported() at once.
        ShadowToast.reset();
        assertFalse(exportFromMenu(reconciliation, today + "_" + today + "订单明细.xlsx").contains("ZS9"));
        // 全部 is bound again (as after a scroll or refresh), into another view: 配送 stays the chosen one
        RecyclerView tags = orders.findViewById(R.id.write_off_tag);
        // Reads the text colour of the tag at a position. Position 0 is 全部 and position 2 is 配送,
        // as the taps and assertions show.
        java.util.function.IntUnaryOperator color = p -> ((TextView) tags.findViewHolderForAdapterPosition(p).itemView).getCurrentTextColor();
        tags.getAdapter().notifyItemChanged(0);
        // a second for the list's refresh to close, so that the tap below can start another
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // White marks the chosen tag and 0xFF555555 marks the others, so after rebinding, 配送 at
        // position 2 must still be white.
        assertEquals(0xFFFFFFFF, color.applyAsInt(2));
        assertEquals(0xFF555555, color.applyAsInt(0));
        // Tapping 全部 restores the count to "1" and swaps the two colours.
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> "1".contentEquals(count.getText()));
        assertEquals(0xFF555555, color.applyAsInt(2));
        assertEquals(0xFFFFFFFF, color.applyAsInt(0));

        tap(reconciliation, "财务对账");
        // 自定义 is looked up inside the reconciliation fragment's page, and the looper is idled so
        // the custom query fragment exists before page() looks for it.
        find(page(reconciliation, io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home.ZSReconciliationFragment.class), "自定义").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View bills = page(reconciliation, io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home.ZSCustomQueryFragment.class);
        waitUntil(() -> find(bills, "43.50") != null);
        // Querying with the range as the page opened gives the toast at once, without waiting.
        bills.findViewById(R.id.query_tv).performClick();
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void marketCategoryIsPickedForRegistration() {
        // The category screen is built directly, with the current selection passed in the
        // selectClassify extra.
        Activity categories = org.robolectric.Robolectric.buildActivity(
                io.dcloud.H53DA2BA2.ui.zsmarket.activity.MarketClassifyActivity.class,
                new android.content.Intent().putExtra("selectClassify", "超市,中商")).setup().get();
        assertNotNull(shown(categories, "蓝鲸超市"));
        ((View) shown(categories, "青松超市").getParent()).performClick();
        // Picking a row returns the new selection under select_classify and finishes the screen.
        assertEquals("超市,武商", shadowOf(categories).getResultIntent().getStringExtra("select_classify"));
        assertTrue(categories.isFinishing());
    }
}
