/*
 * Drives signing a food shop up for a promotional activity through Robolectric screens. The flow
 * runs from the marketing screen to the activity center, then an activity's details, then a goods
 * chooser and a settings screen for the promotional price and rules. It checks what lands in the
 * server store's actGoods records. Each helper opens the next screen from the intent that
 * waitForStarted returns, so calls must follow the screens' order. shopInCircle writes a business
 * circle onto shop 201 before login so the details screen can read it, and the third test removes
 * it instead.
 */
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7 of the restaurant marketing: signing up for an activity from 营销推广 → 活动报名, choosing
 * goods for it and setting their promotional price and rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ActSignUpTest extends StandInServerTest {

    /** Taps the row (or grid cell) that shows this text, once it is shown. */
    private static void tapRow(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Lists load asynchronously, so the text is awaited and then looked up again, since the
        // lambda keeps no result.
        waitUntil(() -> find(root, text) != null);
        View row = find(root, text);
        // The text view itself usually has no listener, so the walk climbs to the first ancestor
        // that has one, such as the row or grid cell.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The activity center as 营销推广 (opened by the home tab's launch(MarketingPromotionActivity.class)) opens it. */
    private static Activity openActivityCenter() {
        Activity marketing = open(new Intent(RuntimeEnvironment.getApplication(), MarketingPromotionActivity.class));
        tapRow(marketing, "活动报名");
        // The tap only starts an intent; open turns it into the activity center.
        return open(waitForStarted());
    }

    /** Shop 201 stands in a business circle, as 店铺管理 sets it. */
    private static void shopInCircle() {
        JsonObject item = new JsonObject();
        // The item id 711 matches shopZoneItemId, the same id the circle-choosing test later
        // expects to be stored.
        item.addProperty("id", "711");
        item.addProperty("shopZoneId", "701");
        item.addProperty("name", "江汉路商圈");
        JsonObject changes = new JsonObject();
        changes.addProperty("shopZoneItemId", "711");
        changes.add("shopZoneItem", item);
        server.store().update("shops", "201", changes);
    }

    /** An activity's details as the 全部 tab opens them. */
    private static Activity openDetails(String activity) {
        Activity center = openActivityCenter();
        tapRow(center, activity);
        return open(waitForStarted());
    }

    @Test
    public void goodsChosenWithPriceAndRulesJoinTheActivity() {
        // The store is changed before login and before the details open, so the screen reads the
        // circle on its first load.
        shopInCircle();
        logInAs(FOOD_SHOP);
        Activity details = openDetails("周末生鲜节");
        assertEquals("江汉路商圈", ((TextView) details.findViewById(R.id.shop_zoom_name)).getText().toString());
        tapRow(details, "+  添加商品(限2个)");
        // The add button raises a dialog; the goods chooser starts only after 确定 is picked.
        pick("确定");

        Activity choose = open(waitForStarted());
        tapRow(choose, "红烧牛肉面");
        Activity settings = open(waitForStarted());
        // The original price is 22.00, so the 18 typed below gives 4.00 off, which passes both the
        // not-above-original check and the 1.5 minimum checked in the next test.
        assertEquals("22.00", ((TextView) settings.findViewById(R.id.selling_price)).getText().toString());
        type(settings, R.id.discount_et, "18");
        // Each tap on add_gui_ze adds a rule row into ll_gui_ze; the first row's text field is
        // filled directly.
        click(settings, R.id.add_gui_ze);
        ((TextView) ((ViewGroup) settings.findViewById(R.id.ll_gui_ze)).getChildAt(0).findViewById(R.id.gui_ze_et))
                .setText("每桌限一份");
        click(settings, R.id.submit);
        // Submission answers asynchronously, and the screen finishes only once the server has
        // accepted it.
        waitUntil(settings::isFinishing);
        assertEquals("参加活动成功", ShadowToast.getTextOfLatestToast());

        JsonObject joined = server.store().find("actGoods", "skuId", "4101");
        assertEquals("5201", joined.get("actId").getAsString());
        assertEquals("每桌限一份", joined.get("ruleDesc").getAsString());
        // The price comes back as a number, so it reads 18.0 rather than the typed 18.
        assertEquals("18.0", joined.getAsJsonArray("goodsPromotionRules").get(0).getAsJsonObject().get("actAmount").getAsString());

        // The details list the goods at their promotional price; the activity shows in both tabs.
        Activity again = openDetails("周末生鲜节");
        waitUntil(() -> find(again.getWindow().getDecorView(), "红烧牛肉面") != null);
        // Exactly one 18.00 means the joined goods show once, with the price formatted to two
        // decimals.
        assertEquals(1, count(again.getWindow().getDecorView(), "18.00"));
        // Goods already in the activity are not set up a second time.
        tapRow(again, "+  添加商品(限2个)");
        pick("确定");
        tapRow(open(waitForStarted()), "红烧牛肉面");
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该菜品已经参加过活动了，不可以再次参加！"));
        // The refusal dialog stops the flow, so no settings screen is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Activity center = openActivityCenter();
        // Both tabs' lists must finish loading before the activity's name is counted twice.
        waitUntil(() -> count(center.getWindow().getDecorView(), "周末生鲜节") == 2);
    }

    @Test
    public void promotionalPriceIsCheckedAndAServerRefusalShown() {
        shopInCircle();
        logInAs(FOOD_SHOP);
        Activity details = openDetails("时令水果季");
        tapRow(details, "+  添加商品(限2个)");
        pick("确定");
        tapRow(open(waitForStarted()), "酸辣粉");
        Activity settings = open(waitForStarted());

        // An empty price, then one above the original, then one less than 1.5 below it, are each
        // refused on the screen before anything is sent.
        click(settings, R.id.submit);
        assertEquals("请填写商品参加活动的价格", ShadowToast.getTextOfLatestToast());
        type(settings, R.id.discount_et, "13");
        click(settings, R.id.submit);
        assertEquals("商品折扣价不能超过原价", ShadowToast.getTextOfLatestToast());
        type(settings, R.id.discount_et, "11");
        click(settings, R.id.submit);
        assertEquals("优惠金额不能低于1.5元", ShadowToast.getTextOfLatestToast());
        // None of the refused submissions reached the server.
        assertNull(server.store().find("actGoods", "skuId", "4102"));

        // Signed up meanwhile elsewhere: the server refuses it a second time, the screen stays.
        JsonObject other = new JsonObject();
        // A record for the same sku under another activity makes the server refuse, even though 8
        // passes the screen's checks.
        other.addProperty("actId", "5202");
        other.addProperty("shopId", "201");
        other.addProperty("skuId", "4102");
        server.store().insert("actGoods", other);
        type(settings, R.id.discount_et, "8");
        click(settings, R.id.submit);
        waitUntil(() -> "该商品已经参加过活动了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, settings.isFinishing());
    }

    @Test
    public void shopChoosesItsBusinessCircleBeforeItsGoods() {
        // Both the nested circle and its id are removed so the shop has no circle at all.
        server.store().byId("shops", "201").remove("shopZoneItem");
        server.store().byId("shops", "201").remove("shopZoneItemId");
        logInAs(FOOD_SHOP);
        Activity details = openDetails("时令水果季");
        tapRow(details, "+  添加商品(限2个)");
        pick("确定");
        assertEquals("请先确定的所选商圈", ShadowToast.getTextOfLatestToast());
        // Without a circle the toast is the only outcome; the goods chooser is not started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(details, R.id.add_shop_zoom);
        Intent choosing = waitForStarted();
        Activity circles = open(choosing);
        View circle = circles.getWindow().getDecorView();
        waitUntil(() -> find(circle, "江汉路商圈") != null);
        ((View) find(circle, "江汉路商圈").getParent()).findViewById(R.id.checkbox_state).performClick();
        click(circles, R.id.tv_toolbar_sub_title);
        // The toolbar sub-title confirms the choice and sets result code 6, which receiveResult
        // then hands to the details screen as its activity result.
        assertEquals(6, shadowOf(circles).getResultCode());
        shadowOf(details).receiveResult(choosing, 6, shadowOf(circles).getResultIntent());
        waitUntil(() -> "江汉路商圈".contentEquals(((TextView) details.findViewById(R.id.shop_zoom_name)).getText()));
        // Choosing the circle also saves it on the shop.
        assertEquals("711", server.store().byId("shops", "201").get("shopZoneItemId").getAsString());

        tapRow(details, "+  添加商品(限2个)");
        pick("确定");
        assertEquals(HDChooseCommodityActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void activitiesNotYetStartedOrEndedDoNotOpen() {
        logInAs(FOOD_SHOP);
        Activity center = openActivityCenter();
        // Activities outside their time window only show a toast when tapped.
        tapRow(center, "新春年货节");
        assertEquals("活动暂未开始", ShadowToast.getTextOfLatestToast());
        tapRow(center, "中秋团圆宴");
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
