/*
 * Walks the fresh-activity flow. The list is opened, the 周末生鲜节 entry's details are opened and
 * joined, the entry is seen in both tabs, and then it is quit. The join record in the store, keyed
 * by shopId 201, is checked after joining and after quitting. The details screen's one button
 * changes its label from 参与活动 to 终止活动 once the activity is joined.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 7 of the restaurant marketing: the fresh activities, all and joined, joined and quit from the details. */
@RunWith(RobolectricTestRunner.class)
public class FreshActivityTest extends StandInServerTest {

    /** The activities screen as CommodityUploadingActivity starts it (startPage(XQFreshActivity.class)). */
    private static Activity openActivities() {
        return open(new Intent(RuntimeEnvironment.getApplication(), XQFreshActivity.class));
    }

    @Test
    public void activityIsJoinedFromItsDetailsListedAsJoinedAndQuit() {
        logInAs(FOOD_SHOP);
        Activity list = openActivities();
        // Before joining, the title shows once, in the all tab only.
        waitUntil(() -> count(list.getWindow().getDecorView(), "周末生鲜节") == 1);
        assertEquals("", text(list, R.id.tv_toolbar_sub_title));
        View title = find(list.getWindow().getDecorView(), "周末生鲜节");
        // The title text has no click listener of its own, so climbing parents finds the view that
        // opens the details.
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        title.performClick();
        Activity details = open(waitForStarted());
        assertEquals("参与活动", ((TextView) details.findViewById(R.id.huodong_tv)).getText().toString());
        click(details, R.id.huodong_tv);
        waitUntil(() -> "参与该活动成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5201", server.store().find("freshJoins", "shopId", "201").get("actId").getAsString());
        assertEquals("终止活动", ((TextView) details.findViewById(R.id.huodong_tv)).getText().toString());

        // Now in both tabs: all and joined.
        Activity again = openActivities();
        // A count of 2 means the entry is now in both the all and joined tabs, while 时令水果季, which
        // was not joined, stays at 1.
        waitUntil(() -> count(again.getWindow().getDecorView(), "周末生鲜节") == 2);
        assertEquals(1, count(again.getWindow().getDecorView(), "时令水果季"));

        // The details screen that is still open is reused to quit, and this time the button asks
        // for confirmation.
        click(details, R.id.huodong_tv);
        pick("确定");
        waitUntil(() -> "退出该活动成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("freshJoins", "shopId", "201"));
    }
}
