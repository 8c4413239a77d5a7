/*
 * Checks the write-off records screen: the totals and lists for a day and for a custom range, a
 * record's details, the export menu, and a day with no records. Tests seed writeOffs, serviceFees
 * or orders in the server store with the current time as createTime so the records fall on today.
 * They then log in and open WriteOffRecordManageActivity, either with isToady set or through the
 * home tile. The pages are fragments of a ViewPager, and the tests take their views from the
 * fragment manager by index: 0 for the day and 1 for the custom range.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Write-off records (核销记录), opened from the home tab's today tile ("isToady" true). */
@RunWith(RobolectricTestRunner.class)
public class WriteOffRecordTest extends StandInServerTest {

    /** Scrolls the list past its header, as a user would, and tells whether a row shows this text. */
    static boolean shows(View fragment, String text) {
        // Scrolls the swipe_target list down 2000 pixels, then searches the whole fragment view
        // for the text.
        fragment.findViewById(R.id.swipe_target).scrollBy(0, 2000);
        return find(fragment, text) != null;
    }

    @Test
    public void todaysAndACustomRangesRecordsAndACouponsDetails() {
        // Two of today's write-offs, as the server records a redeemed voucher.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String first = Json.str(server.store().insert("writeOffs", Json.obj("shopId", "201", "couponId", "801", "showCode", "8800 0000 01",
                "couponCode", "8800000001", "skuId", "31", "skuName", "双人套餐", "goodsSku", Json.obj("skuName", "双人套餐"),
                "goodsSkuName", "双人套餐", "orderId", "901", "userName", "13900000012", "couponAmount", "88.00",
                "realShopUnitPrice", "80.00", "changerName", "food01", "createTime", now)), "id");
        // A service fee of 2.60 tied to the first record through writeOffId; the details screen
        // shows it at the end.
        server.store().insert("serviceFees", Json.obj("shopId", "201", "writeOffId", first, "serviceAmount", "2.60", "createTime", now));
        server.store().insert("writeOffs", Json.obj("shopId", "201", "couponId", "804", "showCode", "8800 0000 04",
                "couponCode", "8800000004", "skuId", "32", "skuName", "单人午餐", "goodsSku", Json.obj("skuName", "单人午餐"),
                "goodsSkuName", "单人午餐", "orderId", "902", "userName", "13900000012", "couponAmount", "58.00",
                "realShopUnitPrice", "52.50", "changerName", "hx0111", "createTime", now));
        logInAs(FOOD_SHOP);
        WriteOffRecordManageActivity records = open(new Intent(RuntimeEnvironment.getApplication(), WriteOffRecordManageActivity.class)
                .putExtra("isToady", true));
        View day = records.getSupportFragmentManager().getFragments().get(0).getView();
        waitUntil(() -> "2".equals(text(day, R.id.today_hx_num_tv)));
        // Today's money is the sum of the realShopUnitPrice values: 80.00 + 52.50 = 132.50.
        assertEquals("132.50", text(day, R.id.today_hx_money_tv).replaceAll("[^0-9.]", ""));
        // Newest first: the first record written off is the last row.
        waitUntil(() -> shows(day, "双人套餐"));

        ((ViewPager) records.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitUntil(() -> records.getSupportFragmentManager().getFragments().size() > 1
                && records.getSupportFragmentManager().getFragments().get(1).getView() != null);
        View custom = records.getSupportFragmentManager().getFragments().get(1).getView();
        // The custom range also counts both of today's records.
        waitUntil(() -> "2".equals(text(custom, R.id.today_hx_num_tv)));
        waitUntil(() -> shows(custom, "双人套餐"));

        ((View) find(day, "双人套餐").getParent()).performClick();
        CancellationCouponDetailsActivity details = open(waitForStarted());
        waitUntil(() -> "8800 0000 01".equals(text(details.getWindow().getDecorView(), R.id.coupon_code)));
        assertEquals("双人套餐", text(details.getWindow().getDecorView(), R.id.oder_name_tv));
        // The record's service fee, as the service fee screens show it.
        assertTrue(text(details.getWindow().getDecorView(), R.id.business_service_fee).endsWith("2.60"));
    }

    /**
     * Exports through the toolbar menu and reads back the file whose path the toast reports.
     */
    @Test
    public void theMenuExportsTheDaysOrders() throws Exception {
        // An order of today beside the seeded ones of earlier days.
        server.store().insert("orders", Json.obj("shopId", "201", "orderCode", "SO-TODAY-1", "userName", "13900000013",
                "realAmount", "45.00", "status", "2", "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "orderItemOuts", Json.array(java.util.Collections.singletonList(Json.obj("goodsSkuName", "单人午餐")))));
        logInAs(FOOD_SHOP);
        WriteOffRecordManageActivity records = open(new Intent(RuntimeEnvironment.getApplication(), WriteOffRecordManageActivity.class)
                .putExtra("isToady", true));
        // The search icon opens a popup, and its article_ll entry starts the export.
        records.findViewById(R.id.iv_toolbar_search).performClick();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.article_ll).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("营业数据.xls"));
        // The path starts after the first four characters of the toast text, and the file is read
        // as UTF-8.
        String file = new String(java.nio.file.Files.readAllBytes(new java.io.File(ShadowToast.getTextOfLatestToast()
                .substring(4)).toPath()), "UTF-8");
        // The exported row joins the order code, item name, user and amount with commas.
        assertTrue(file, file.contains("SO-TODAY-1,单人午餐,13900000013,45.00,"));
        // The seeded order SO20261201001 is absent, so the export holds only the chosen day.
        assertFalse(file, file.contains("SO20261201001"));
    }

    @Test
    public void aDayWithoutWriteOffsListsNone() {
        // A record created now, with no couponId or orderId.
        server.store().insert("writeOffs", Json.obj("shopId", "201", "showCode", "8800 0000 09", "couponCode", "8800000009",
                "skuId", "33", "skuName", "周末套餐", "goodsSku", Json.obj("skuName", "周末套餐"), "realShopUnitPrice", "30.00",
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        android.app.Activity main = open(logInAs(FOOD_SHOP));
        // Opens the records from the home tile, so the Intent that tile builds is the one used.
        click(main, R.id.today_rl);
        WriteOffRecordManageActivity records = open(waitForStarted());
        View day = records.getSupportFragmentManager().getFragments().get(0).getView();
        android.support.v7.widget.RecyclerView list = day.findViewById(R.id.swipe_target);
        // The newest record is the first row, under the header.
        waitUntil(() -> find(list, "周末套餐") != null);

        // Another day (yesterday, or tomorrow on the 1st) has no write-off: its list is empty.
        day.findViewById(R.id.select_time_rl).performClick();
        java.util.Calendar now = java.util.Calendar.getInstance();
        int today = now.get(java.util.Calendar.DAY_OF_MONTH);
        // The year is passed as an offset from 1900 and the month zero-based. The day index is
        // today - 2, for example 13 on the 15th, or 1 on the 1st, which gives the other day named
        // above.
        StoreManagementTest.pickWheels(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                now.get(java.util.Calendar.YEAR) - 1900, now.get(java.util.Calendar.MONTH), today == 1 ? today : today - 2);
        // Waits for the refresh that the new date started to end before the list is checked.
        waitUntil(() -> !((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) day.findViewById(R.id.swipeToLoadLayout)).isRefreshing());
        assertFalse(shows(day, "周末套餐"));
    }
}
