package io.dcloud.H53DA2BA2.ui.cosmetics;

import android.support.v4.view.ViewPager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticWriteOffActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticsMainActivity;
import io.dcloud.H53DA2BA2.widget.ScanActivity;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CosmeticsTest extends StandInServerTest {

    @Test
    public void homeTabShowsOrderCountsAndLists() {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        View root = main.getWindow().getDecorView();
        waitUntil(() -> find(root, "待提货(2)") != null);
        assertNotNull(find(root, "已提货(1)"));
    }

    @Test
    public void typedCouponCodeIsVerifiedAndWrittenOff() {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        click(main, R.id.enter_voucher_code_ll);
        CosmeticWriteOffActivity writeOff = open(waitForStarted());
        click(writeOff, R.id.submit);
        assertEquals("请输入券码", ShadowToast.getTextOfLatestToast());

        type(writeOff, R.id.enter_code, "HZQ9999");
        click(writeOff, R.id.submit);
        waitUntil(() -> "券码不存在".equals(ShadowToast.getTextOfLatestToast()));

        type(writeOff, R.id.enter_code, "HZQ1001");
        click(writeOff, R.id.submit);
        TextView confirm = writeOff.findViewById(R.id.confirm);
        waitUntil(() -> "确认核销".contentEquals(confirm.getText()));
        assertEquals("待核销", ((TextView) writeOff.findViewById(R.id.user_coupon_state)).getText().toString());
        assertNotNull(find(writeOff.findViewById(R.id.goods_list), "补水面霜 50ml"));

        click(writeOff, R.id.confirm);
        waitUntil(() -> "3".equals(Json.str(server.store().find("cosmeticOrders", "ticketCode", "HZQ1001"), "ticketStatus")));
        waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "券码核销成功") != null);
    }

    @Test
    public void scannedCouponCodeOpensTheWriteOffWithItsOrder() {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        click(main, R.id.scanning_ll);
        Intent scan = waitForStarted();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());

        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "HZQ1003"));
        CosmeticWriteOffActivity writeOff = open(waitForStarted());
        TextView state = writeOff.findViewById(R.id.user_coupon_state);
        waitUntil(() -> "已核销".contentEquals(state.getText()));
        assertEquals("HZQ1003", ((TextView) writeOff.findViewById(R.id.enter_code_et)).getText().toString());

        click(writeOff, R.id.confirm);
        waitUntil(() -> "该券码已核销".equals(ShadowToast.getTextOfLatestToast()));
    }
}
