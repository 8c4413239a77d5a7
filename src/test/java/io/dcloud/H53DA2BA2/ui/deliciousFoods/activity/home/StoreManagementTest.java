package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Store management (店铺管理), opened from the home tab's shop shortcut (no extras). */
@RunWith(RobolectricTestRunner.class)
public class StoreManagementTest extends StandInServerTest {

    static StoreManagementActivity openStore() {
        return open(new Intent(RuntimeEnvironment.getApplication(), StoreManagementActivity.class));
    }

    /** Opens the screen the store screen started, lets act edit it and hands its result back. */
    static void edit(StoreManagementActivity store, int field, java.util.function.Consumer<Activity> act) {
        click(store, field);
        Activity child = open(waitForStarted());
        act.accept(child);
        store.onActivityResult(0, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theShopsDataIsEditedAndSaved() {
        logInAs(FOOD_SHOP);
        StoreManagementActivity store = openStore();
        assertEquals("示例美食店", ((TextView) store.findViewById(R.id.shop_name_et)).getText().toString());
        click(store, R.id.tv_toolbar_sub_title);
        assertEquals("经营品类必填", ShadowToast.getTextOfLatestToast());

        // A shop with categories (set at its entry) may save once a business circle is picked.
        server.store().update("shops", "201", Json.obj("shopCate", "5-12"));
        logInAs(FOOD_SHOP);
        StoreManagementActivity shop = openStore();
        click(shop, R.id.tv_toolbar_sub_title);
        assertEquals("请选择商圈", ShadowToast.getTextOfLatestToast());

        edit(shop, R.id.business_circle_et, circles -> {
            // The first region's circles show first; "无" (none) is added after them.
            waitUntil(() -> find(circles.findViewById(R.id.left_recycler_view), "武昌区") != null);
            waitUntil(() -> find(circles.findViewById(R.id.right_recycler_view), "武广商圈") != null);
            ((View) find(circles.findViewById(R.id.right_recycler_view), "武广商圈").getParent())
                    .findViewById(R.id.checkbox_state).performClick();
            click(circles, R.id.tv_toolbar_sub_title);
        });
        assertEquals("武广商圈", ((TextView) shop.findViewById(R.id.business_circle_et)).getText().toString());

        edit(shop, R.id.shop_introduction_et, intro -> {
            type(intro, R.id.synopsis, "正宗湖北菜，欢迎光临");
            click(intro, R.id.tv_toolbar_sub_title);
        });
        edit(shop, R.id.store_phone_et, contact -> {
            type(contact, R.id.mobile_et, "1391111");
            type(contact, R.id.telephone_et, "");
            click(contact, R.id.tv_toolbar_sub_title);
            confirm();
            assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
            type(contact, R.id.mobile_et, "13911112222");
            click(contact, R.id.tv_toolbar_sub_title);
            confirm();
        });
        waitUntil(() -> shop.findViewById(R.id.add_he_xiao).getVisibility() == View.VISIBLE);
        edit(shop, R.id.shop_name_et, rename -> {
            type(rename, R.id.shop_name_et, "示例美食新店");
            click(rename, R.id.tv_toolbar_sub_title);
        });

        click(shop, R.id.tv_toolbar_sub_title);
        confirm();
        waitUntil(() -> "更新信息成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = server.store().byId("shops", "201");
        assertEquals("示例美食新店", saved.get("shopName").getAsString());
        assertEquals("正宗湖北菜，欢迎光临", saved.get("shopInfo").getAsString());
        assertEquals("13911112222", saved.get("mobile").getAsString());
        assertEquals("712", saved.get("shopZoneItemId").getAsString());
        assertEquals("5-12", saved.get("shopCate").getAsString());
        assertNotNull(saved.get("shopZoneItem"));
    }
}
