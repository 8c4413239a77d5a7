/*
 * Seeds write-offs and orders into the server store, stamped from the current clock, and reads
 * them back through the business-data screens. These cover today's and yesterday's counts and
 * turnover, one day's details with its voucher list, and the branch-store list. A data record
 * exports its range's orders to a file and refuses a range whose end is not after its start.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.WriteOffVoucherFragment;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Business data (营业数据), branch-store data and the data record's range rule. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDataTest extends StandInServerTest {

    /** Today a voucher of 80.00 and an order of 176.00; yesterday a voucher of 52.50. */
    static void recordSales() {
        // 86400000 ms is 24 × 60 × 60 × 1000, one day, used to stamp yesterday's voucher.
        long day = 86400000L;
        // The pattern matches the createTime strings the store's records carry.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = f.format(new Date());
        String yesterday = f.format(new Date(System.currentTimeMillis() - day));
        server.store().insert("writeOffs", Json.obj("shopId", "201", "couponId", "801", "skuId", "31", "skuName", "双人套餐",
                "realShopUnitPrice", "80.00", "createTime", now));
        server.store().insert("writeOffs", Json.obj("shopId", "201", "couponId", "804", "skuId", "32", "skuName", "单人午餐",
                "realShopUnitPrice", "52.50", "createTime", yesterday));
        // Status 3 marks the order as completed; it counts on the branch-store screen but not in
        // the shop's turnover checked below.
        server.store().insert("orders", Json.obj("shopId", "201", "orderCode", "SO-TODAY", "realAmount", "176.00",
                "status", "3", "createTime", now));
    }

    @Test
    public void turnoverAndWriteOffsOfTodayAndYesterdayPerShop() {
        recordSales();
        logInAs(FOOD_SHOP);
        ShopBusinessDataActivity data = open(new Intent(RuntimeEnvironment.getApplication(), ShopBusinessDataActivity.class));
        // Both counts are awaited because each day's figures load separately.
        waitUntil(() -> "1".equals(text(data, R.id.today_voucher_tv)) && "1".equals(text(data, R.id.yesterday_voucher_tv)));
        // The shop screen's turnover is the voucher sum alone, 80.00, not 80.00 plus the 176.00
        // order.
        assertEquals("80.00", text(data, R.id.today_turnover_tv));
        assertEquals("52.50", text(data, R.id.yesterday_turnover_tv));
        // Yesterday's details list yesterday's write-offs, not today's.
        click(data, R.id.yesterday_rl);
        SpecifiedDateDetailsActivity yesterday = open(waitForStarted());
        // Yesterday has no orders, since the only order is stamped today.
        waitUntil(() -> "订单数 0　核销券数 1".equals(text(yesterday, R.id.order_and_voucher)) && "52.50".equals(text(yesterday, R.id.today_turnover_tv)));
        click(yesterday, R.id.write_off_voucher_bar_rl);
        // The voucher fragment is looked up by its class name used as tag, and its list is the
        // swipe_target view.
        android.view.ViewGroup vouchers = yesterday.getSupportFragmentManager()
                .findFragmentByTag(WriteOffVoucherFragment.class.getName()).getView().findViewById(R.id.swipe_target);
        waitUntil(() -> vouchers.getChildCount() == 1 && settled());
        // The single row's time must begin with yesterday's date, so today's voucher is not listed
        // there.
        assertTrue(text(vouchers, R.id.write_off_time).startsWith(
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L))));

        StoreDataActivity stores = open(new Intent(RuntimeEnvironment.getApplication(), StoreDataActivity.class));
        waitUntil(() -> find(stores.findViewById(R.id.swipe_target), "示例美食店") != null);
        // The branch list shows today's figures from the order, 176.00, with one order and one
        // voucher.
        assertEquals("分店(1)", text(stores, R.id.store_data_rl));
        assertEquals("176.00", text(stores, R.id.today_turnover_tv));
        assertEquals("订单数 1　核销券数 1", text(stores, R.id.order_and_voucher));
    }

    @Test
    public void aDataRecordsOrdersAreExportedAndItsRangeMustEndAfterItStarts() throws Exception {
        // A completed order of two goods of today, one named with a comma, taken out again once exported (the other test sums today's orders).
        String order = Json.str(server.store().insert("orders", Json.obj("shopId", "201", "orderCode", "SO-EXPORT", "userName", "13900000013",
                "realAmount", "45.00", "status", "3", "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "orderItemOuts", Json.array(java.util.Arrays.asList(Json.obj("goodsSkuName", "红烧牛肉面"), Json.obj("goodsSkuName", "酸辣粉,加辣"))))), "id");
        // The order is inserted before login so the data record's first load includes it.
        logInAs(FOOD_SHOP);
        ShopBusinessDataActivity data = open(new Intent(RuntimeEnvironment.getApplication(), ShopBusinessDataActivity.class));
        click(data, R.id.business_data_rl);
        DataRecordActivity record = open(waitForStarted());
        // Its summary shows the range's totals: the order above, no write-off.
        waitUntil(() -> "订单数 1　核销券数 0".equals(text(record, R.id.order_and_voucher)) && "0".equals(text(record, R.id.today_turnover_tv)));
        // 导出Excel saves the range's orders as a file and tells where.
        assertEquals("导出Excel", text(record, R.id.tv_toolbar_sub_title));
        click(record, R.id.tv_toolbar_sub_title);
        // The toast carries the saved file's path; the four characters before the path are cut off
        // to read it.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("download_table.xls"));
        String file = new String(java.nio.file.Files.readAllBytes(new java.io.File(ShadowToast.getTextOfLatestToast()
                .substring(4)).toPath()), "UTF-8");
        server.store().delete("orders", order);
        // The goods cell holding a comma is quoted, so the line keeps its five columns.
        String line = file.substring(file.indexOf("SO-EXPORT"), file.indexOf('\n', file.indexOf("SO-EXPORT")));
        // Goods names are joined with 、 and the cell is quoted because one name holds a comma.
        assertTrue(file, line.startsWith("SO-EXPORT,\"红烧牛肉面、酸辣粉,加辣\",13900000013,45.00,"));
        // The pattern splits only at commas followed by an even number of quotes, which are the
        // commas outside a quoted cell. The -1 limit keeps a trailing empty field, so the fields
        // are the code, the goods, the user name, the amount and whatever follows the last comma.
        assertEquals(line, 5, line.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1).length);
        // An end equal to the start is refused, because the end must be strictly later.
        type(record, R.id.end_time_tv, text(record, R.id.start_time_tv));
        click(record, R.id.query_tv);
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
    }
}
