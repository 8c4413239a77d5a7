/*
 * Checks the service fee records and the due total of shop 201 against payment, fee and write-off
 * records inserted into the server's store. It also checks the load-more footer when built in
 * code. A payment with payState 1 counts as paid, and only paid payments are listed. A paid range
 * takes its fees out of the due total, yet they still count in an enquiry over that range.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.libbasic.widget.HshyRefreshFooterView;
import stubs.server.Json;

import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.follow;
import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.openMineTab;
import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The 美食 shop's service fee records, reached from the mine tab's service fee screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFeeRecordsTest extends StandInServerTest {

    @Test
    public void paymentRecordsListThePaidFeesOnly() {
        // The two payments differ only in payState and amount, so the listing rule can be checked
        // on a single screen.
        server.store().insert("servicePayments", Json.obj("shopId", "201", "servicePrice", "12.30", "payState", "1",
                "createTime", "2026-11-30 10:00:00"));
        server.store().insert("servicePayments", Json.obj("shopId", "201", "servicePrice", "9.90", "payState", "0",
                "createTime", "2026-12-01 10:00:00"));
        Activity fee = follow(openMineTab(), R.id.bill_payment_rl, PaymentServiceChargeActivity.class);
        Activity records = follow(fee, R.id.payment_record_tv, PaymentRecordActivity.class);
        waitUntil(() -> shows(records, "12.30"));
        // The unpaid payment's amount does not appear in the list.
        assertNull(find(records.getWindow().getDecorView(), "9.90"));
    }

    @Test
    public void aLoadMoreFooterCreatedInCodeShowsItIsLoading() {
        // Built with only a Context, as code would build it, rather than inflated from a layout.
        HshyRefreshFooterView footer = new HshyRefreshFooterView(RuntimeEnvironment.getApplication());
        footer.onLoadMore();
        assertEquals("加载中…", text(footer, R.id.tvRefresh));
    }

    @Test
    public void paidFeesLeaveTheDueButCountInTheEnquiry() {
        // Paid: the seeded fee of 2026-12-01 (2.60), and one of today (3.00).
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Marks the day of the seeded 2.60 fee as paid, leaving only the 1.40 fee due.
        server.store().insert("servicePayments", Json.obj("shopId", "201", "payState", "1", "beginTime", "2026-12-01",
                "endTime", "2026-12-01"));
        Activity fee = follow(openMineTab(), R.id.bill_payment_rl, PaymentServiceChargeActivity.class);
        // The due total is 1.40: the seeded 2.60 plus 1.40, minus the 2.60 now paid.
        waitUntil(() -> "1.40".equals(text(fee, R.id.totalPric_tv)));

        // The new fee points to this write-off through writeOffId, and the payment after it marks
        // today as paid.
        server.store().insert("writeOffs", Json.obj("id", "9901", "shopId", "201", "createTime", today + " 09:00:00"));
        server.store().insert("serviceFees", Json.obj("shopId", "201", "writeOffId", "9901", "serviceAmount", "3.00",
                "createTime", today + " 09:00:00"));
        server.store().insert("servicePayments", Json.obj("shopId", "201", "payState", "1", "beginTime", today, "endTime", today));
        Activity enquiry = follow(fee, R.id.query_rl, PaymentServiceEnquiryActivity.class);
        click(enquiry, R.id.start_time_ll);
        // Both pickers take today, so the range covers today only.
        pick("确定");
        click(enquiry, R.id.end_time_ll);
        pick("确定");
        click(enquiry, R.id.query_rl);
        // The one 3.00 fee is counted even though today is marked paid.
        waitUntil(() -> "服务费1笔,共3.00元".equals(text(enquiry, R.id.service_charges_details)));
    }
}
