package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Job 7 of the restaurant marketing: signing up for an activity from 营销推广 → 活动报名, choosing
 * goods for it and setting their promotional price and rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ActSignUpTest extends StandInServerTest {

    /** How many views under root show exactly this text (a joined activity shows in both tabs). */
    private static int count(View root, String text) {
        int n = root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                n += count(((ViewGroup) root).getChildAt(i), text);
            }
        }
        return n;
    }

    /** Taps the row (or grid cell) that shows this text, once it is shown. */
    private static void tapRow(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> find(root, text) != null);
        View row = find(root, text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The activity center as 营销推广 (opened by the home tab's launch(MarketingPromotionActivity.class)) opens it. */
    private static Activity openActivityCenter() {
        Activity marketing = open(new Intent(RuntimeEnvironment.getApplication(), MarketingPromotionActivity.class));
        tapRow(marketing, "活动报名");
        return open(waitForStarted());
    }

    /** Shop 201 stands in a business circle, as 店铺管理 sets it. */
    private static void shopInCircle() {
        JsonObject item = new JsonObject();
        item.addProperty("id", "711");
        item.addProperty("shopZoneId", "701");
        item.addProperty("name", "江汉路商圈");
        JsonObject changes = new JsonObject();
        changes.addProperty("shopZoneItemId", "711");
        changes.add("shopZoneItem", item);
        server.store().update("shops", "201", changes);
    }

    /** The details of 周末生鲜节 as the 全部 tab opens them. */
    private static Activity openDetails() {
        Activity center = openActivityCenter();
        tapRow(center, "周末生鲜节");
        return open(waitForStarted());
    }

    @Test
    public void goodsChosenWithPriceAndRulesJoinTheActivity() {
        shopInCircle();
        logInAs(FOOD_SHOP);
        Activity details = openDetails();
        assertEquals("江汉路商圈", ((TextView) details.findViewById(R.id.shop_zoom_name)).getText().toString());
        tapRow(details, "+  添加商品(限2个)");
        pick(ShadowDialog.getLatestDialog(), "确定");

        Activity choose = open(waitForStarted());
        tapRow(choose, "红烧牛肉面");
        Activity settings = open(waitForStarted());
        assertEquals("22.00", ((TextView) settings.findViewById(R.id.selling_price)).getText().toString());
        type(settings, R.id.discount_et, "18");
        click(settings, R.id.add_gui_ze);
        ((TextView) ((ViewGroup) settings.findViewById(R.id.ll_gui_ze)).getChildAt(0).findViewById(R.id.gui_ze_et))
                .setText("每桌限一份");
        click(settings, R.id.submit);
        waitUntil(settings::isFinishing);
        assertEquals("参加活动成功", ShadowToast.getTextOfLatestToast());

        JsonObject joined = server.store().find("actGoods", "skuId", "4101");
        assertEquals("5201", joined.get("actId").getAsString());
        assertEquals("每桌限一份", joined.get("ruleDesc").getAsString());
        assertEquals("19.0", joined.getAsJsonArray("goodsPromotionRules").get(0).getAsJsonObject().get("actAmount").getAsString());

        // The details list the goods at their promotional price; the activity shows in both tabs.
        Activity again = openDetails();
        waitUntil(() -> find(again.getWindow().getDecorView(), "红烧牛肉面") != null);
        assertEquals("19.00", ((TextView) again.findViewById(R.id.selling_price)).getText().toString());
        Activity center = openActivityCenter();
        waitUntil(() -> count(center.getWindow().getDecorView(), "周末生鲜节") == 2);
        assertEquals(1, count(center.getWindow().getDecorView(), "时令水果季"));
    }
}
