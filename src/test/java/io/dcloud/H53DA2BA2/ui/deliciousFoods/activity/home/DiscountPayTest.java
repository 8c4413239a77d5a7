/*
 * Drives the discount-pay screens from start to finish against the server's store. First the add
 * form is filled and submitted, and the stored record is checked. Then the equity screen's list is
 * used to open the editor, change the rate and finally delete the entry. The one record found by
 * shopId 201 links these steps, so each later assertion reads it only after a screen has written
 * it. A second test shows that the form refuses a rate of 9.5 with a toast.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 3 of the restaurant marketing: discount pay, the third tab of the VIP equity screen. */
@RunWith(RobolectricTestRunner.class)
public class DiscountPayTest extends StandInServerTest {

    /** The row of the in-progress discount list holding this text. */
    private static View row(Activity equity, String text) {
        // Starts at the view showing the text and climbs parents until one holds the
        // more_operation_iv button, which marks a whole list row. The text must be on screen
        // inside such a row.
        View row = find(equity.getWindow().getDecorView(), text);
        while (row.findViewById(R.id.more_operation_iv) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void discountIsAddedListedEditedAndDeleted() {
        logInAs(FOOD_SHOP);
        // The 添加 button of the discount tab: openActivity(WanDaAddDiscountPayActivity.class).
        Activity add = open(new Intent(RuntimeEnvironment.getApplication(), WanDaAddDiscountPayActivity.class));
        type(add, R.id.discount_et, "8.5");
        // Not on weekends: 周一 and 周三 picked, the time switch left off.
        click(add, R.id.holidays_sb);
        click(add, R.id.holidays_rl);
        // The weekday picker is a popup window. It is reached through the latest popup the
        // application showed, not through the activity's views.
        View week = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) find(week, "周一").getParent()).performClick();
        ((View) find(week, "周三").getParent()).performClick();
        // Confirming the popup records the two picked days, which the store later holds as "1,3".
        week.findViewById(R.id.btn_determine).performClick();
        click(add, R.id.termValidity_rl);
        // The validity row opens a dialog, and its 确定 accepts the term it offers.
        pick("确定");
        click(add, R.id.add_tv);
        // The add screen finishes after submitting, so waiting on isFinishing puts the store reads
        // after the write.
        waitUntil(add::isFinishing);
        JsonObject stored = server.store().find("discountPays", "shopId", "201");
        assertEquals("8.5", stored.get("discount").getAsString());
        assertEquals("1,3", stored.getAsJsonArray("actTimeRules").get(0).getAsJsonObject().get("weekDays").getAsString());
        // The expiry is kept to prove later that editing only the rate leaves the term as it was.
        String expiry = stored.get("expiryDate").getAsString();

        Activity equity = VipCouponTest.openEquity();
        // The list shows the rate with two decimals, so 8.5 appears as 8.50折.
        waitUntil(() -> find(equity.getWindow().getDecorView(), "8.50折") != null);
        assertEquals("周一,周三", text(row(equity, "8.50折"), R.id.rule_tv));
        row(equity, "8.50折").performClick();
        Intent editIntent = waitForStarted();
        // Tapping a row starts the editor with the record's id as the "id" extra, and the test
        // opens that Intent itself.
        assertEquals(stored.get("id").getAsString(), editIntent.getStringExtra("id"));
        Activity edit = open(editIntent);
        // The editor fills its fields after a load, so the rate field is polled until 8.5 arrives.
        waitUntil(() -> "8.5".equals(((TextView) edit.findViewById(R.id.discount_et)).getText().toString()));
        assertEquals("周一,周三", text(edit, R.id.holidays_tv));
        type(edit, R.id.discount_et, "7");
        click(edit, R.id.add_tv);
        // This wait relies on stored showing the store's later writes, so no new lookup is made.
        waitUntil(() -> "7".equals(stored.get("discount").getAsString()));
        // Changing only the rate must keep both the expiry and the weekday rule.
        assertEquals(expiry, stored.get("expiryDate").getAsString());
        assertEquals("1,3", stored.getAsJsonArray("actTimeRules").get(0).getAsJsonObject().get("weekDays").getAsString());

        Activity again = VipCouponTest.openEquity();
        waitUntil(() -> find(again.getWindow().getDecorView(), "7.00折") != null);
        row(again, "7.00折").findViewById(R.id.more_operation_iv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.del_rl).performClick();
        // Idling the main looper lets the delete confirmation appear before its 确定 is picked.
        shadowOf(Looper.getMainLooper()).idle();
        pick("确定");
        waitUntil(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("discountPays", "shopId", "201"));
    }

    @Test
    public void rateOutsideOneToNineIsRefused() {
        logInAs(FOOD_SHOP);
        Activity add = open(new Intent(RuntimeEnvironment.getApplication(), WanDaAddDiscountPayActivity.class));
        assertEquals("折扣", ((TextView) add.findViewById(R.id.discount_et)).getHint().toString());
        type(add, R.id.discount_et, "9.5");
        click(add, R.id.add_tv);
        // 9.5 is above the 1-9 range, so the range toast is read right after the click, with no
        // wait.
        assertEquals("请设置折扣范围在1-9折之间", ShadowToast.getTextOfLatestToast());
    }
}
