package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import stubs.server.Json;

import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.follow;
import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.openMineTab;
import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.shows;
import static org.junit.Assert.assertNull;

/** The 美食 shop's service fee records, reached from the mine tab's service fee screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFeeRecordsTest extends StandInServerTest {

    @Test
    public void paymentRecordsListThePaidFeesOnly() {
        server.store().insert("servicePayments", Json.obj("shopId", "201", "servicePrice", "12.30", "payState", "1",
                "createTime", "2026-11-30 10:00:00"));
        server.store().insert("servicePayments", Json.obj("shopId", "201", "servicePrice", "9.90", "payState", "0",
                "createTime", "2026-12-01 10:00:00"));
        Activity fee = follow(openMineTab(), R.id.bill_payment_rl, PaymentServiceChargeActivity.class);
        Activity records = follow(fee, R.id.payment_record_tv, PaymentRecordActivity.class);
        waitUntil(() -> shows(records, "12.30"));
        assertNull(find(records.getWindow().getDecorView(), "9.90"));
    }
}
