/*
 * Checks the service fee screens of shop 201, opened from the mine tab, against records inserted
 * into the server's store. The monthly bills group fees by month and show each bill as due or
 * paid. A month's page sums its fees and counts its write-offs. The enquiry refuses to run until
 * both dates are picked, then sums the fees in the range. The enquiry test inserts a fee dated
 * today and deletes it again in a finally block.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import stubs.server.Json;

import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.follow;
import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.openMineTab;
import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 美食 shop's service fee bills and custom-range enquiry, from the mine tab's service fee screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFeeBillsTest extends StandInServerTest {

    @Test
    public void monthlyBillsGroupTheFeesAndAMonthShowsItsWriteOffs() {
        // Seeded fees of shop 201: 2.60 + 1.40 in 2026-12; one paid earlier month.
        server.store().insert("serviceFees", Json.obj("shopId", "201", "serviceAmount", "3.00",
                "createTime", "2026-10-08 12:00:00"));
        server.store().insert("servicePayments", Json.obj("shopId", "201", "servicePrice", "3.00", "payState", "1",
                "beginTime", "2026-10-01", "endTime", "2026-10-31", "createTime", "2026-11-01 10:00:00"));
        Activity fee = follow(openMineTab(), R.id.bill_payment_rl, PaymentServiceChargeActivity.class);
        Activity bills = follow(fee, R.id.month_bill_tv, MonthlyBillActivity.class);
        // Both bills must be loaded before their rows are looked up.
        waitUntil(() -> shows(bills, "12月账单") && shows(bills, "10月账单"));
        assertEquals("待打款", text(row(bills, "12月账单"), R.id.state_iv));
        assertEquals("已缴清", text(row(bills, "10月账单"), R.id.state_iv));

        row(bills, "12月账单").performClick();
        Activity month = open(waitForStarted());
        // After the write-off count appears, the total is 4.00, the seeded 2.60 plus 1.40.
        waitUntil(() -> "本月已核销2张代金券".equals(text(month, R.id.hx_number_tv)));
        assertEquals("12月份账单", text(month, R.id.tv_toolbar_title));
        assertEquals("4.00", text(month, R.id.totalPric_tv));
        assertTrue(text(month, R.id.fuwu_free_tv).startsWith("本月总服务费￥4"));
    }

    @Test
    public void enquiryNeedsBothDatesAndSumsTheFeesOfTheRange() {
        // LocalDate.toString gives yyyy-MM-dd, the form the range label is compared against.
        String today = java.time.LocalDate.now().toString();
        // Today's fee is taken out again at the end: the monthly bills of this class sum its month.
        JsonObject todays = server.store().insert("serviceFees", Json.obj("shopId", "201", "serviceAmount", "5.50",
                "createTime", today + " 09:00:00"));
        // finally removes the fee even when an assertion in enquire fails.
        try {
            enquire(today);
        } finally {
            server.store().delete("serviceFees", Json.str(todays, "id"));
        }
    }

    private static void enquire(String today) {
        Activity fee = follow(openMineTab(), R.id.bill_payment_rl, PaymentServiceChargeActivity.class);
        Activity enquiry = follow(fee, R.id.query_rl, PaymentServiceEnquiryActivity.class);
        click(enquiry, R.id.query_rl);
        // Each missing date is refused in turn with its own toast, before any query is made.
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        // The pickers open on today: 确定 takes it.
        pickToday(enquiry, R.id.start_time_ll);
        click(enquiry, R.id.query_rl);
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        pickToday(enquiry, R.id.end_time_ll);

        click(enquiry, R.id.query_rl);
        // The range label joins the two picked dates with 至.
        assertEquals(today + "至" + today, text(enquiry, R.id.payment_time));
        // Only the 5.50 fee inserted for today falls in the range.
        waitUntil(() -> text(enquiry, R.id.service_charges_details).endsWith("共5.50元"));
    }

    /** Opens a date picker (it opens on today) and takes the date with 确定. */
    private static void pickToday(Activity screen, int id) {
        // The 确定 button may be in the screen's own window or in a dialog; the latest dialog is
        // searched when the window has none.
        click(screen, id);
        View confirm = find(screen.getWindow().getDecorView(), "确定");
        (confirm != null ? confirm : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")).performClick();
    }

    /** The list row showing this text. */
    private static View row(Activity screen, String text) {
        // The call is qualified because this class's own row method would otherwise hide the
        // static import.
        return io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.row(find(screen.getWindow().getDecorView(), text));
    }
}
