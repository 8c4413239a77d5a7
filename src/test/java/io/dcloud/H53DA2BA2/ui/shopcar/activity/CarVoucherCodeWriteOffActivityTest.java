/*
 * Checks writing off a car voucher. scan logs in as CAR_SHOP, taps 扫码, and feeds the main screen a
 * scan result holding a coupon URL for shop 202. It then opens the write-off screen that result
 * starts. The success test follows order 9201 on to the home count and the day's records. The
 * other test covers a code already used and one the store does not hold.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing off a car voucher scanned on the 汽车 home tab. */
@RunWith(RobolectricTestRunner.class)
public class CarVoucherCodeWriteOffActivityTest extends StandInServerTest {

    /**
     * %s takes the voucher code, and shopId 202 is CAR_SHOP's shop.
     */
    private static final String URL = "https://h5.example/integral/couponDetail?code=%s&shopId=202";

    @Test
    public void scannedVoucherShowsItsDetailAndIsWrittenOff() {
        Activity voucher = scan(String.format(URL, "CAR2020000001"));
        TextView goods = voucher.findViewById(R.id.voucher_information_et);
        waitUntil(() -> goods.getText().length() > 0);
        assertEquals("精致洗车", goods.getText().toString());
        assertEquals("王先生", ((TextView) voucher.findViewById(R.id.customer_information_et)).getText().toString());
        assertEquals("CAR2020000001", ((TextView) voucher.findViewById(R.id.voucher_code_et)).getText().toString());
        // Order 9201 has no useTime before the confirm; writing it off sets one.
        assertNull(Json.str(server.store().byId("orders", "9201"), "useTime"));

        click(voucher, R.id.confirm);
        waitUntil(() -> Json.str(server.store().byId("orders", "9201"), "useTime") != null);
        waitUntil(() -> inDialog("券码核销成功") != null);

        // The home counts it today, and its today tile's day records list it.
        Activity main = open(logInAs(CAR_SHOP));
        waitUntil(() -> "1".equals(text(main, R.id.today_hexiaoshu_tv)));
        main.findViewById(R.id.today_rl).performClick();
        View day = open(waitForStarted()).getWindow().getDecorView();
        waitUntil(() -> find(day, "CAR2020000001") != null);
        // Its details name the goods and the shop user who wrote it off.
        ((View) find(day, "CAR2020000001").getParent()).performClick();
        View details = open(waitForStarted()).getWindow().getDecorView();
        waitUntil(() -> "精致洗车".equals(text(details, R.id.oder_name_tv)));
        assertEquals("car01", text(details, R.id.operator_tv));
    }

    @Test
    public void usedOrUnknownCodeShowsTheServersMessage() {
        // CAR2020000002 is refused on confirm with the server's message, and the screen closes.
        Activity used = scan(String.format(URL, "CAR2020000002"));
        click(used, R.id.confirm);
        waitUntil(() -> "该券已核销".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(used.isFinishing());

        // The unknown code is refused without a confirm, since loading its detail already brings
        // the server's message.
        scan(String.format(URL, "CAR2029999999"));
        waitUntil(() -> "券码不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps 扫码 on the home tab and hands the scan screen's result back to the main screen. */
    private static Activity scan(String contents) {
        Activity main = open(logInAs(CAR_SHOP));
        main.findViewById(R.id.scanning_ll).performClick();
        Intent scanner = waitForStarted();
        // The result is delivered to the main screen as if the scanner had returned, carrying the
        // code under Intents.Scan.RESULT.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
        Intent next = waitForStarted();
        assertEquals(CarVoucherCodeWriteOffActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }
}
