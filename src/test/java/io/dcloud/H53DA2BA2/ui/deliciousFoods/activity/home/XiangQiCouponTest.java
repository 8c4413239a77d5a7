/*
 * Checks adding and deleting the shop's own coupons, and the refusal of a threshold below the
 * discount. openCoupons logs in, opens the coupon screen and clicks add until the add dialog is
 * showing. confirm types a threshold into that dialog and taps OK. Results are checked in the
 * shopCoupons records of shop 201 in the server store.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5 of the restaurant marketing: the shop's own coupons, from the home tab's 代金券 shortcut. */
@RunWith(RobolectricTestRunner.class)
public class XiangQiCouponTest extends StandInServerTest {

    private static Activity openCoupons() {
        logInAs(FOOD_SHOP);
        Activity coupons = open(new Intent(RuntimeEnvironment.getApplication(), XiangQiCouponActivity.class));
        // The denominations the server offers load before the add dialog can open (the loading
        // dialog may be the latest one meanwhile).
        waitUntil(() -> {
            // The click is inside the waited condition, so it is retried until a click really
            // opens the add dialog.
            click(coupons, R.id.add_coupon);
            return addDialog() != null;
        });
        return coupons;
    }

    private static Dialog addDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Only a showing dialog that has a satisfy field counts; any other latest dialog gives
        // null, and the wait goes on.
        return latest != null && latest.isShowing() && latest.findViewById(R.id.satisfy) != null ? latest : null;
    }

    private static void confirm(String threshold) {
        Dialog dialog = addDialog();
        ((TextView) dialog.findViewById(R.id.satisfy)).setText(threshold);
        dialog.findViewById(R.id.tv_ok).performClick();
        // Runs the main-looper tasks the OK click posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void couponAddedFromAnOfferedDenominationIsListedAndDeleted() {
        Activity coupons = openCoupons();
        confirm("50");
        waitUntil(() -> coupons.findViewById(R.id.satisfy) != null);
        assertEquals("50.00", ((TextView) coupons.findViewById(R.id.satisfy)).getText().toString());
        // The discount comes from the offered denomination, not from input: threshold 50 gets
        // 5.00, and ruleDesc joins the two as 满50减5.00元.
        assertEquals("5.00", ((TextView) coupons.findViewById(R.id.discount)).getText().toString());
        assertEquals("5101", server.store().where("shopCoupons", "shopId", "201").get(0).get("skuId").getAsString());
        assertEquals("满50减5.00元", server.store().where("shopCoupons", "shopId", "201").get(0).get("ruleDesc").getAsString());

        click(coupons, R.id.delete_tv);
        pick("确定");
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().where("shopCoupons", "shopId", "201").isEmpty());
    }

    @Test
    public void thresholdBelowTheDiscountIsRefused() {
        openCoupons();
        // A threshold of 3 is below the 5.00 discount, so the screen refuses it with a toast.
        confirm("3");
        assertEquals("优惠券满足的金额要大于减的额度", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().where("shopCoupons", "manAmount", "3").isEmpty());
    }
}
