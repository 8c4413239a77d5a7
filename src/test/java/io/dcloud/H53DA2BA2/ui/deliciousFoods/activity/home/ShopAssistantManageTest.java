/*
 * Tests the shop-assistant screen. openAssistants opens it and waits for the add action and the
 * owner row, add types a mobile into the add dialog and confirms it, and rows counts the list's
 * children. One test adds a user by mobile, checks that the store sets their shopId to 201, then
 * removes them and sees the shopId cleared. The other test checks three mobiles that adding
 * refuses.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import static org.robolectric.Shadows.shadowOf;

/** Shop assistants (店员管理), opened from the home tab's assistant shortcut (no extras). */
@RunWith(RobolectricTestRunner.class)
public class ShopAssistantManageTest extends StandInServerTest {

    static ShopAssistantManageActvity openAssistants() {
        ShopAssistantManageActvity screen = open(new Intent(RuntimeEnvironment.getApplication(), ShopAssistantManageActvity.class));
        // Both conditions are awaited so that add finds the toolbar action visible and the list
        // filled.
        waitUntil(() -> screen.findViewById(R.id.tv_toolbar_sub_title).getVisibility() == View.VISIBLE
                && find(screen.findViewById(R.id.recyc), "美食店主（管理员）") != null);
        return screen;
    }

    /** Types the mobile into the add dialog and confirms it. */
    static void add(ShopAssistantManageActvity screen, String mobile) {
        click(screen, R.id.tv_toolbar_sub_title);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(mobile);
        dialog.findViewById(R.id.tv_ok).performClick();
        // Idling runs the work the confirm posts before add returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(ShopAssistantManageActvity screen) {
        return ((ViewGroup) screen.findViewById(R.id.recyc)).getChildCount();
    }

    @Test
    public void writeOffStaffAreListedAddedAndRemoved() {
        logInAs(FOOD_SHOP);
        ShopAssistantManageActvity screen = openAssistants();
        assertEquals(2, rows(screen));
        // The owner's row hides its delete button.
        assertEquals(View.GONE, ((View) find(screen.findViewById(R.id.recyc), "美食店主（管理员）").getParent())
                .findViewById(R.id.delete).getVisibility());

        add(screen, "13900000012");
        waitUntil(() -> find(screen.findViewById(R.id.recyc), "顾客小李") != null);
        // Adding stores the shop's id on the user record.
        assertEquals("201", server.store().byId("users", "112").get("shopId").getAsString());

        ((View) find(screen.findViewById(R.id.recyc), "顾客小李").getParent()).findViewById(R.id.delete).performClick();
        // Deleting asks for confirmation, which is answered with the store screen test's confirm
        // helper.
        StoreManagementTest.confirm();
        waitUntil(() -> find(screen.findViewById(R.id.recyc), "顾客小李") == null);
        // Removal sets shopId to an empty string and keeps the user record.
        assertEquals("", server.store().byId("users", "112").get("shopId").getAsString());
        assertEquals(2, rows(screen));
    }

    @Test
    public void selfOtherShopsStaffAndUnknownMobilesAreRefused() {
        logInAs(FOOD_SHOP);
        ShopAssistantManageActvity screen = openAssistants();
        add(screen, "13900000001");
        // Adding one's own mobile is refused, and the toast is read as soon as add returns. The
        // next two refusals are waited for.
        assertEquals("不能添加自己为核销员", ShadowToast.getTextOfLatestToast());
        add(screen, "13900000011");
        waitUntil(() -> "该用户已经是其他店铺核销员，请检查手机号".equals(ShadowToast.getTextOfLatestToast()));
        add(screen, "13900000099");
        waitUntil(() -> "查不到用户信息".equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused mobiles adds a row.
        assertEquals(2, rows(screen));
    }
}
