/*
 * Logs in as the cosmetics distributor of shop 205 and drives the main screen and the screens it
 * starts. These cover the home tab's order lists, write-off of typed and scanned codes, order
 * search with details and logistics, appointment changes, skin-care tickets, achievements, the
 * user's details with ID card pictures, and the promotion QR code. Each test follows what the app
 * starts through waitForStarted and open. It checks both the texts shown and the server's store,
 * and some tests seed the store first. Expected counts are read from the store when checked,
 * because other tests may have changed it.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticWriteOffActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticOrderDetailsActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticsMainActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticsSearchOrderActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.EditUserInfoActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.MyAchievementsActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.SkinCareAppointRecordActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.SkinCareChangeTimeActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.SkinCareRecordActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.SkinCareWriteOffActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.fragment.CosmeticsGoodsFragment;
import io.dcloud.H53DA2BA2.widget.ScanActivity;
import stubs.server.Json;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row of the short seeded lists is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CosmeticsTest extends StandInServerTest {

    @Test
    public void homeTabShowsOrderCountsAndLists() {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        View root = main.getWindow().getDecorView();
        // The shop's orders to pick up and picked up (a write-off of another test may have moved one).
        int toPickUp = orders("1");
        waitUntil(() -> find(root, "待提货(" + toPickUp + ")") != null && find(root, "已提货(" + orders("7") + ")") != null);
        // The pending tab's list holds the shop's pending orders (rows are laid out once
        // activity_main gives its fragment area a height); it comes with a request of its own.
        RecyclerView pending = root.findViewById(R.id.swipe_target);
        // The adapter's item count is compared, not the number of laid-out children.
        waitUntil(() -> pending.getAdapter().getItemCount() == toPickUp);
    }

    @Test
    public void writtenOffOrderIsListedAsPickedUp() {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        // The order must be listed under status 1 first, so the later check that it has left that
        // page has meaning.
        waitUntil(() -> find(homeTab(main, "1"), "HZ20260101005") != null);
        click(main, R.id.enter_voucher_code_ll);
        CosmeticWriteOffActivity writeOff = open(waitForStarted());
        type(writeOff, R.id.enter_code, "HZQ1005");
        click(writeOff, R.id.submit);
        TextView confirm = writeOff.findViewById(R.id.confirm);
        // The confirm button reads 确认核销 once the code has been checked; the second click on it
        // writes the ticket off.
        waitUntil(() -> "确认核销".contentEquals(confirm.getText()));
        click(writeOff, R.id.confirm);
        // A one-element array, because the lambda may only assign into an effectively final
        // variable; it keeps the success dialog for pick.
        Dialog[] done = new Dialog[1];
        // The success dialog is searched among all shown dialogs by its text, since another dialog
        // may be the latest one.
        waitUntil(() -> (done[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && find(d.getWindow().getDecorView(), "券码核销成功") != null).findFirst().orElse(null)) != null);
        pick(done[0], "确定");

        // The written-off order must move from the status 1 page to the status 7 page of the home
        // tab.
        waitUntil(() -> find(homeTab(main, "7"), "HZ20260101005") != null && find(homeTab(main, "1"), "HZ20260101005") == null);
        // The number in the 已提货 label follows the store's count of status 7 orders.
        assertNotNull(find(main.getWindow().getDecorView(), "已提货(" + orders("7") + ")"));
    }

    @Test
    public void searchedOrderOpensItsDetailsAndLogistics() {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        click(main, R.id.search_rl);
        CosmeticsSearchOrderActivity search = open(waitForStarted());
        type(search, R.id.search_key, "13700000001");
        ((TextView) search.findViewById(R.id.search_key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.swipe_target);
        waitUntil(() -> find(list, "HZ20260101001") != null);
        // Searching by the buyer's phone lists that buyer's order and not HZ20260101002.
        assertNull(find(list, "HZ20260101002"));

        // The click goes to the item view of the holder that contains the order code, and this
        // opens its details.
        RecyclerView.ViewHolder row = list.findContainingViewHolder(find(list, "HZ20260101001"));
        row.itemView.performClick();
        CosmeticOrderDetailsActivity details = open(waitForStarted());
        waitUntil(() -> find(details.findViewById(R.id.goods_list_ll), "补水面霜 50ml") != null);
        assertEquals("HZ20260101001", text(details.getWindow().getDecorView(), R.id.oder_code_tv));

        click(details, R.id.submission);
        // Waits for the latest popup to exist and be showing, since getLatestPopupWindow is null
        // until a popup has been shown.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View logistics = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("SF1001", text(logistics, R.id.tracking_num_tv));
        assertEquals(2, ((RecyclerView) logistics.findViewById(R.id.kd_recyc)).getAdapter().getItemCount());
        // Row 0 of the two logistics steps reads 已揽收.
        assertEquals("已揽收", text(((RecyclerView) logistics.findViewById(R.id.kd_recyc)).getChildAt(0), R.id.logistics_type));
    }

    @Test
    public void typedCouponCodeIsVerifiedAndWrittenOff() {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        click(main, R.id.enter_voucher_code_ll);
        CosmeticWriteOffActivity writeOff = open(waitForStarted());
        click(writeOff, R.id.submit);
        // An empty code is checked without waiting, and the toast 请输入券码 is already there.
        assertEquals("请输入券码", ShadowToast.getTextOfLatestToast());

        type(writeOff, R.id.enter_code, "HZQ9999");
        click(writeOff, R.id.submit);
        waitUntil(() -> "券码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Another shop's ticket is refused at the verify step, as at the write-off.
        type(writeOff, R.id.enter_code, "HZQ1004");
        // The latest toast already reads 券码不存在 from HZQ9999, so waiting on the text alone would
        // pass at once. The toast count makes the wait see a new toast.
        int toasts = ShadowToast.shownToastCount();
        click(writeOff, R.id.submit);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("券码不存在", ShadowToast.getTextOfLatestToast());
        // The goods of the refused ticket are not listed.
        assertNull(find(writeOff.findViewById(R.id.goods_list), "保湿精华 30ml"));

        type(writeOff, R.id.enter_code, "HZQ1001");
        click(writeOff, R.id.submit);
        TextView confirm = writeOff.findViewById(R.id.confirm);
        waitUntil(() -> "确认核销".contentEquals(confirm.getText()));
        // A valid, unused code shows the state 待核销 and its goods before anything is written off.
        assertEquals("待核销", ((TextView) writeOff.findViewById(R.id.user_coupon_state)).getText().toString());
        assertNotNull(find(writeOff.findViewById(R.id.goods_list), "补水面霜 50ml"));

        click(writeOff, R.id.confirm);
        // ticketStatus 3 in the store marks the write-off.
        waitUntil(() -> "3".equals(Json.str(server.store().find("cosmeticOrders", "ticketCode", "HZQ1001"), "ticketStatus")));
        // Among the shown dialogs (the main screen's server notice may come later).
        waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && find(d.getWindow().getDecorView(), "券码核销成功") != null));
    }

    @Test
    public void scannedCouponCodeOpensTheWriteOffWithItsOrder() {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        click(main, R.id.scanning_ll);
        Intent scan = waitForStarted();
        // The scan button starts ScanActivity, which is never opened here; its result is handed
        // back directly.
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());

        // The scanned text comes back under the ZXing key Intents.Scan.RESULT, and the main screen
        // then starts the write-off with it.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "HZQ1003"));
        CosmeticWriteOffActivity writeOff = open(waitForStarted());
        TextView state = writeOff.findViewById(R.id.user_coupon_state);
        // HZQ1003 is already written off, so the state reads 已核销 and confirm is refused with
        // 该券码已核销.
        waitUntil(() -> "已核销".contentEquals(state.getText()));
        assertEquals("HZQ1003", ((TextView) writeOff.findViewById(R.id.enter_code_et)).getText().toString());

        click(writeOff, R.id.confirm);
        waitUntil(() -> "该券码已核销".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWronglyScannedCodeIsCorrectedOnTheWriteOff() {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        click(main, R.id.scanning_ll);
        shadowOf(main).receiveResult(waitForStarted(), Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "HZQ1004"));
        CosmeticWriteOffActivity writeOff = open(waitForStarted());
        // HZQ1004 belongs to another shop and is refused as not existing.
        waitUntil(() -> "券码不存在".equals(ShadowToast.getTextOfLatestToast()));

        type(writeOff, R.id.enter_code_et, "HZQ1003");
        // The first confirm after a code is typed checks the code and turns the button into 确认核销;
        // only the second confirm tries the write-off.
        click(writeOff, R.id.confirm);
        TextView confirm = writeOff.findViewById(R.id.confirm);
        waitUntil(() -> "确认核销".contentEquals(confirm.getText()));
        assertEquals("HZQ1003", ((TextView) writeOff.findViewById(R.id.enter_code_et)).getText().toString());
        click(writeOff, R.id.confirm);
        waitUntil(() -> "该券码已核销".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCodeChangedAfterItsCheckIsCheckedBeforeAWriteOff() {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        click(main, R.id.enter_voucher_code_ll);
        CosmeticWriteOffActivity writeOff = open(waitForStarted());
        type(writeOff, R.id.enter_code, "HZQ1003");
        click(writeOff, R.id.submit);
        waitUntil(() -> find(writeOff.findViewById(R.id.goods_list), "洁面乳 100g") != null);
        // The ticket status of HZQ1001 before the confirm, kept to show afterwards that the
        // confirm left it unchanged.
        String status = Json.str(server.store().find("cosmeticOrders", "ticketCode", "HZQ1001"), "ticketStatus");

        // Another code typed over the checked one shows its own order; nothing is written off.
        type(writeOff, R.id.enter_code_et, "HZQ1001");
        click(writeOff, R.id.confirm);
        // The goods list switches to the order of HZQ1001.
        waitUntil(() -> find(writeOff.findViewById(R.id.goods_list), "补水面霜 50ml") != null);
        assertEquals(status, Json.str(server.store().find("cosmeticOrders", "ticketCode", "HZQ1001"), "ticketStatus"));
    }

    @Test
    public void appointmentGetsANewDateAndTime() {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        click(main, R.id.hf_ll);
        SkinCareAppointRecordActivity records = open(waitForStarted());
        RecyclerView list = records.findViewById(R.id.swipe_target);
        waitUntil(() -> find(list, "赵顾客") != null && find(list, "钱顾客") != null);
        // The second row's change button is disabled, so only the first appointment can be
        // changed.
        assertFalse(list.getChildAt(1).findViewById(R.id.change_time_tv).isEnabled());
        list.getChildAt(0).findViewById(R.id.change_time_tv).performClick();

        SkinCareChangeTimeActivity change = open(waitForStarted());
        // The change screen opens showing the appointment's current date and slot.
        assertEquals("2026-12-20 10:00-11:00", ((TextView) change.findViewById(R.id.appoint_time_tv)).getText().toString());
        click(change, R.id.btn_determine);
        // Determining without a chosen time slot is refused with a toast and saves nothing.
        assertEquals("请选择变更时间段！", ShadowToast.getTextOfLatestToast());

        // A later year on the date wheel, so every time slot of that day is offered.
        click(change, R.id.date_tv);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The tap lands 200 px below the centre of the first wheel found in the picker.
        tap(firstWheel(picker), 200);
        find(picker, "确定").performClick();
        click(change, R.id.time_slot_tv);
        // The time slot picker's 确定 keeps the first slot, 9:00-10:00.
        pick("确定");
        // The date is read back from the screen rather than computed, since the wheel's turn
        // decides it.
        String date = ((TextView) change.findViewById(R.id.date_tv)).getText().toString();
        assertEquals("9:00-10:00", ((TextView) change.findViewById(R.id.time_slot_tv)).getText().toString());
        click(change, R.id.btn_determine);

        waitUntil(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = server.store().byId("cosmeticAppointments", "5101");
        assertEquals(date, Json.str(stored, "appointmentDate"));
        assertEquals("9:00-10:00", Json.str(stored, "appointmentTime"));
        // The change list shows the new date and slot joined by a space.
        waitUntil(() -> find(change.findViewById(R.id.change_list), date + " 9:00-10:00") != null);
    }

    @Test
    public void skinCareTicketIsWrittenOffAndListedInTheRecords() {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        click(main, R.id.enter_voucher_code_ll);
        CosmeticWriteOffActivity writeOff = open(waitForStarted());
        type(writeOff, R.id.enter_code, "XQTY2001");
        click(writeOff, R.id.submit);
        // XQTY2001 submitted on the coupon write-off opens SkinCareWriteOffActivity instead of
        // showing goods there.
        SkinCareWriteOffActivity ticket = open(waitForStarted());
        TextView status = ticket.findViewById(R.id.status);
        waitUntil(() -> "待核销".contentEquals(status.getText()));
        assertEquals("补水护理体验券", ((TextView) ticket.findViewById(R.id.ticketName)).getText().toString());

        click(ticket, R.id.confirm);
        // Status 1 on the stored skin-care ticket marks the write-off.
        waitUntil(() -> "1".equals(Json.str(server.store().find("cosmeticSkinTickets", "ticketCode", "XQTY2001"), "status")));

        click(main, R.id.hf_ll);
        SkinCareAppointRecordActivity appointments = open(waitForStarted());
        // The toolbar subtitle on the appointment records opens the completed records.
        click(appointments, R.id.tv_toolbar_sub_title);
        SkinCareRecordActivity done = open(waitForStarted());
        RecyclerView list = done.findViewById(R.id.swipe_target);
        // The records list the ticket just written off next to XQTY2002.
        waitUntil(() -> find(list, "XQTY2001") != null && find(list, "XQTY2002") != null);
    }

    @Test
    public void achievementsOfTheMonthAndOfACustomRange() {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // now has the same format as the stored settleTime values, so the string comparisons in
        // count order them by time.
        String now = time.format(new Date());
        server.store().insert("cosmeticAchievements", Json.obj("shopId", "205", "kind", "1", "settleTime", now,
                "orderCode", "HZT1", "name", "面膜", "num", "1", "orderPrices", "60.00", "wxPay", "60.00", "balanceDeduction", "0"));
        // 40L keeps the product in long: 40*24*3600*1000 = 3,456,000,000 ms, more than the int
        // maximum of 2,147,483,647. Forty days back always falls in an earlier month, since no
        // month has more than 31 days.
        server.store().insert("cosmeticAchievements", Json.obj("shopId", "205", "kind", "1",
                "settleTime", time.format(new Date(System.currentTimeMillis() - 40L * 24 * 3600 * 1000)),
                "orderCode", "HZT2", "name", "精华", "num", "1", "orderPrices", "40.00", "wxPay", "40.00", "balanceDeduction", "0"));
        server.store().insert("cosmeticAchievements", Json.obj("shopId", "205", "kind", "2", "settleTime", now,
                "wxName", "陈充值", "phone", "13700000031", "orderPrices", "300.00", "attainmentPrice", "300.00", "createTime", now, "state", "充值"));
        server.store().insert("cosmeticAchievements", Json.obj("shopId", "205", "kind", "3", "settleTime", now,
                "wxName", "林开卡", "phone", "13700000032", "orderPrices", "99.00", "attainmentPrice", "99.00", "createTime", now, "state", "开卡"));
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        click(main, R.id.ye_ji_ll);
        MyAchievementsActivity achievements = open(waitForStarted());

        View monthly = achievements.findViewById(R.id.fragment_monthly);
        // The first seven characters, year and month, are the prefix that count compares against.
        String month = now.substring(0, 7);
        waitUntil(() -> find(monthly, "HZT1") != null);
        assertNull(find(monthly, "HZT2"));
        // The total comes from the store, which may hold more kind 1 records of this month than
        // the one inserted here.
        assertEquals(String.valueOf(count("1", month, month)), text(monthly, R.id.orders_num_tv));
        // The recharge and card-opening tabs of the same month.
        find(monthly.getRootView(), "充值业绩").performClick();
        waitUntil(() -> find(monthly, "陈充值") != null);
        // The recharge total sits in the list's header, found through the list that holds 陈充值's
        // row.
        assertEquals(String.valueOf(count("2", month, month)), text(listOf(find(monthly, "陈充值")), R.id.recharge_number_tv));
        find(monthly.getRootView(), "开卡业绩").performClick();
        waitUntil(() -> find(monthly, "林开卡") != null);
        assertEquals(String.valueOf(count("3", month, month)), text(listOf(find(monthly, "林开卡")), R.id.opening_cards_num));

        find(achievements.getWindow().getDecorView(), "自定义").performClick();
        // Idling lets the custom tab's fragment be created before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The views of the custom tab are looked up from the parent of fragment_custom.
        View custom = (View) achievements.findViewById(R.id.fragment_custom).getParent();
        String today = now.substring(0, 10);
        // Before any change, the custom range runs from today to today, so its total is the count
        // of today's kind 1 records.
        waitUntil(() -> String.valueOf(count("1", today, today)).equals(text(custom, R.id.orders_num_tv)));
        custom.findViewById(R.id.query_tv).performClick();
        // Querying the unchanged range is refused with this toast.
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());

        // An earlier year on the start date's wheel.
        custom.findViewById(R.id.start_time_rl).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(firstWheel(picker), -200);
        find(picker, "确定").performClick();
        // Each run of non-digits becomes one dash, and a trailing dash is dropped: a label like
        // "Y年M月D日" becomes "Y-M-D", the prefix form that count expects.
        String start = text(custom, R.id.start_time_tv).replaceAll("\\D+", "-").replaceAll("-$", "");
        custom.findViewById(R.id.query_tv).performClick();
        // Computed once before the wait, for the range from the chosen start to today.
        String expected = String.valueOf(count("1", start, today));
        waitUntil(() -> expected.equals(text(custom, R.id.orders_num_tv)));
        // HZT1, settled now, lies within the range.
        assertNotNull(find(custom, "HZT1"));
    }

    @Test
    public void mineShowsTheUsersDetailsWhichAnEditChanges() throws IOException {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        View root = main.getWindow().getDecorView();
        find(main.findViewById(R.id.ll_tabmenu), "我的").performClick();
        // The card number appears once the user's details have loaded.
        waitUntil(() -> find(root, "6225880000000001") != null);
        assertEquals("孙分销", text(root, R.id.user_name_tv));
        assertEquals("招商银行武汉分行", text(root, R.id.user_opening_bank));

        find(root, "编辑信息").performClick();
        EditUserInfoActivity edit = open(waitForStarted());
        EditText card = edit.findViewById(R.id.ed_card_num);
        waitUntil(() -> "6225880000000001".contentEquals(card.getText()));
        type(edit, R.id.ed_phone, "1390000");
        click(edit, R.id.submit_btn);
        // A seven-digit phone is refused with a toast before saving; the eleven-digit number typed
        // next is accepted.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.ed_phone, "13900000005");
        // A number holding the expired-login code 8001 is still shown as stored.
        type(edit, R.id.ed_card_num, "6225880000008001");
        // The ID card's front and back, each picked in the album from the picture's popup.
        String front = pickIdCardPicture(edit, R.id.ed_main_image1);
        String back = pickIdCardPicture(edit, R.id.ed_main_image2);
        click(edit, R.id.submit_btn);

        waitUntil(() -> "更新用户信息成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = server.store().byId("cosmeticBankInfos", "5301");
        assertEquals("6225880000008001", Json.str(stored, "accountNo"));
        assertEquals(front, Json.str(stored, "idCardMainPic"));
        assertEquals(back, Json.str(stored, "idCardBackPic"));
        // The 我的 tab shows the new card number after the save.
        waitUntil(() -> "6225880000008001".equals(text(root, R.id.user_card_number)));
    }

    @Test
    public void aPhotoTakenForTheIdCardIsUploaded() throws IOException {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        find(main.findViewById(R.id.ll_tabmenu), "我的").performClick();
        waitUntil(() -> find(main.getWindow().getDecorView(), "编辑信息") != null);
        find(main.getWindow().getDecorView(), "编辑信息").performClick();
        EditUserInfoActivity edit = open(waitForStarted());
        // The number of stored images before the photo, so the wait below sees a new one.
        int uploads = server.store().all("images").size();
        click(edit, R.id.ed_main_image1);
        // ll_paizhao in the picture's popup starts the app's camera step.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_paizhao).performClick();
        // The camera step the app started asks the system camera for the shot into a file.
        Intent step = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The camera step is opened as an activity, and it in turn starts the camera for a result.
        Activity camera = open(step);
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        // The shot is written to the file named by the step's path extra before any result is
        // delivered, so the file exists when the step reads it.
        try (FileOutputStream out = new FileOutputStream(step.getStringExtra("path"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera answers RESULT_OK with no intent. The camera step's own result code and
        // intent then go back to the edit screen.
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, null);
        shadowOf(edit).receiveResult(step, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        waitUntil(() -> server.store().all("images").size() > uploads && settled());
    }

    @Test
    public void promotionTabShowsTheExtensionQrCode() {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        find(main.findViewById(R.id.ll_tabmenu), "业务推广").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        // The shop's name is shown in parentheses on the promotion tab.
        assertNotNull(find(root, "(示例化妆品店)"));
        // A drawable on qrcode_iv means the QR code was drawn.
        assertNotNull(((ImageView) main.findViewById(R.id.qrcode_iv)).getDrawable());
    }

    @Test
    public void promotionTabShowsTheQrCodeOfADistributorWithoutARealName() {
        // A distributor of shop 205 stored with login fields only, then logged in by its kind,
        // name and password.
        server.store().insert("users", Json.obj("kind", "化妆品", "userName", "13900000051", "username", "13900000051",
                "mobile", "13900000051", "password", "cos51234", "shopId", "205", "branchUserId", "351", "userType", "2", "accountType", "1"));
        CosmeticsMainActivity main = open(logInAs(new String[]{"化妆品", "13900000051", "cos51234"}));
        find(main.findViewById(R.id.ll_tabmenu), "业务推广").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) main.findViewById(R.id.qrcode_iv)).getDrawable());
    }

    /**
     * Taps a picture, picks the album in its popup and a picture there, and waits until the screen
     * has the upload's answer; returns the stored picture's url.
     */
    private static String pickIdCardPicture(Activity screen, int picture) throws IOException {
        // The number of stored images before the pick, so the wait below sees the upload.
        int uploads = server.store().all("images").size();
        click(screen, picture);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_xiangce).performClick();
        // The popup's album entry must start AlbumActivity; handBackAlbumPictures(1) then returns
        // one picture to the screen.
        assertEquals(AlbumActivity.class.getName(), waitForStarted().getComponent().getClassName());
        handBackAlbumPictures(1);
        waitUntil(() -> server.store().all("images").size() > uploads && settled());
        List<JsonObject> images = server.store().all("images");
        // Since the count has grown, the last stored image is the one just uploaded, and its
        // picUrl is returned.
        return Json.str(images.get(images.size() - 1), "picUrl");
    }

    /** How many of the shop's orders the server holds in this status. */
    private static int orders(String status) {
        // Counted anew on each call, so a write-off made during the test is reflected.
        return server.store().where("cosmeticOrders", o -> "205".equals(Json.str(o, "shopId")) && status.equals(Json.str(o, "status"))).size();
    }

    /** The list of the home tab showing the orders of this status (a page of the home fragment's pager). */
    private static View homeTab(CosmeticsMainActivity main, String status) {
        for (Fragment f : fragments(main)) {
            // Only a fragment whose view already exists is taken; if no page for the status has
            // been created, null is returned.
            if (f instanceof CosmeticsGoodsFragment && status.equals(f.getArguments().getString("status")) && f.getView() != null) {
                return f.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    /** Stored achievements of a kind whose settle time lies between the two prefixes. */
    private static long count(String kind, String from, String to) {
        // settleTime is "yyyy-MM-dd HH:mm:ss". A record is counted when it sorts at or after from
        // and its first to.length() characters do not sort after to. With from and to both one
        // "yyyy-MM" month, any time in that month passes both tests, while a time in an earlier
        // month fails the first.
        return server.store().where("cosmeticAchievements", "kind", kind).stream()
                .map(o -> Json.str(o, "settleTime"))
                .filter(t -> t.compareTo(from) >= 0 && t.substring(0, to.length()).compareTo(to) <= 0).count();
    }

    /** The list that holds a row, its header with the totals among its children. */
    private static View listOf(View row) {
        // Climbs until it reaches a RecyclerView. The row must lie inside one, or the climb
        // reaches a null parent and throws.
        return row instanceof RecyclerView ? row : listOf((View) row.getParent());
    }

    private static WheelView firstWheel(View root) {
        // Searches depth-first in child order and returns the first wheel found, or null when the
        // tree has none.
        if (root instanceof WheelView) {
            return (WheelView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WheelView found = firstWheel(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap dy under the wheel's centre (over it when negative) turns it on (back) some items. */
    private static void tap(View wheel, float dy) {
        // For a wheel 300 px high, dy 200 gives y = 150 + 200 = 350, and dy -200 gives y = -50.
        float y = wheel.getHeight() / 2f + dy;
        // A down and an up at the same point, 10 ms apart at x 10, make a short tap rather than a
        // drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
