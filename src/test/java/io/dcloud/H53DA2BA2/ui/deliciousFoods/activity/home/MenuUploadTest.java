/*
 * Covers the marketing-type menu of a 美食 shop. Each test opens CommodityUploadingActivity and taps
 * a type, then works the in-sale and taken-off lists or the add and edit dish form against the
 * skus held in the server's store. openMenu logs in and returns the menu screen that was started.
 * row climbs to the RecyclerView child holding a text, and publish taps the toolbar action and
 * reads back the toast. The form rules are checked one field at a time, and each toast names the
 * next field that is missing or invalid.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.InTheSaleFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.PullOffShelvesFragment;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Menu upload of a 美食 shop. The new home tab has no shortcut to the marketing-type screen, so it is
 * opened with the Intent its old caller built (a plain Intent of the class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MenuUploadTest extends StandInServerTest {

    @Test
    public void bargainDishesOnSaleAndTakenOffMoveBetweenTheLists() {
        FragmentActivity menu = openMenu(R.id.bargain_rl);
        View sale = list(menu, InTheSaleFragment.class);
        View off = list(menu, PullOffShelvesFragment.class);
        // A list still loading lets an update event pass: each list is acted on once its loads are answered.
        waitUntil(() -> find(sale, "夫妻肺片") != null && find(off, "回锅肉") != null && settled());
        // The tab title carries the on-sale count, and count("0") reads the same figure from the
        // store, so the label and the store must agree.
        waitUntil(() -> find(menu.getWindow().getDecorView(), "出售中(" + count("0") + ")") != null);
        // 麻婆豆腐 is the flash-sale dish listed in marketingTypesOpenTheirScreens, so the bargain
        // list must not show it.
        assertNull(find(sale, "麻婆豆腐"));

        // Taking a dish off marks its sku isDeleted 1, and the row moves between lists only after
        // both lists reload.
        row(sale, "夫妻肺片").findViewById(R.id.lower_frame_btn).performClick();
        pick("确定");
        waitUntil(() -> find(off, "夫妻肺片") != null && find(sale, "夫妻肺片") == null && settled());
        assertEquals("1", Json.str(server.store().byId("skus", "4504"), "isDeleted"));

        // Put back on sale: a stock of 0 goes back as 15.
        row(off, "回锅肉").findViewById(R.id.put_on_sale_btn).performClick();
        pick("确定");
        waitUntil(() -> find(sale, "回锅肉") != null && find(off, "回锅肉") == null);
        assertEquals("0", Json.str(server.store().byId("skus", "4502"), "isDeleted"));
        assertEquals("15", Json.str(server.store().byId("skus", "4502"), "stockNum"));
        // The taken-off label follows the store count of skus with isDeleted 1.
        waitUntil(() -> find(menu.getWindow().getDecorView(), "已下架(" + count("1") + ")") != null);
    }

    /** How many bargain dishes of the shop the server holds on sale (0) or taken off (1). */
    private static int count(String isDeleted) {
        // Filters skus on three string fields. skuType "6" is the type a newly published bargain
        // dish is stored with.
        return server.store().where("skus", d -> "6".equals(Json.str(d, "skuType"))
                && "201".equals(Json.str(d, "shopId")) && isDeleted.equals(Json.str(d, "isDeleted"))).size();
    }

    @Test
    public void publishBargainDishWithPictureAfterTheFormRules() throws IOException {
        FragmentActivity menu = openMenu(R.id.bargain_rl);
        View sale = list(menu, InTheSaleFragment.class);
        // On the menu screen the toolbar sub-title opens the add form.
        click(menu, R.id.tv_toolbar_sub_title);
        Activity add = open(waitForStarted());

        // With nothing filled in, the picture is the first field the form asks for.
        assertEquals("请选择图片", publish(add));
        RecomDishesManageActivityTest.pickPicture(add, R.id.select_picture_rl);
        // The picture is handled after it is picked, so publish is tapped again until the toast
        // moves on to the name.
        waitUntil(() -> "请输入菜品名字".equals(publish(add)));
        type(add, R.id.name_of_the_dish, "宫保鸡丁");
        assertEquals("请输入原价", publish(add));
        type(add, R.id.original_price_et, "20");
        assertEquals("请输入底价", publish(add));
        type(add, R.id.floor_price_et, "0.3");
        // 0.3 is below the 0.5 yuan minimum.
        assertEquals("底价不能小于0.5元", publish(add));
        // The floor price may be at most 60% of the original price.
        type(add, R.id.floor_price_et, "13");
        // 13 is above 60% of 20, which is 12, so the form shows the toast and clears the field.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("底价不能超过原价的60%"));
        assertEquals("", text(add, R.id.floor_price_et));
        type(add, R.id.floor_price_et, "10");
        // With a floor of 10 the hint shows 11.00, the floor plus 1. That figure is stored as
        // agioPrice 11.0.
        assertEquals("11.00", text(add, R.id.floor_price_hint));
        type(add, R.id.stock_et, "8");
        publish(add);
        waitUntil(add::isFinishing);

        JsonObject dish = server.store().find("skus", "skuName", "宫保鸡丁");
        assertEquals("6", Json.str(dish, "skuType"));
        assertEquals("20", Json.str(dish, "sellPrice"));
        assertEquals("11.0", Json.str(dish, "agioPrice"));
        assertEquals("8", Json.str(dish, "stockNum"));
        assertEquals("201", Json.str(dish, "shopId"));
        // The picture URL must come from the upload, so it is checked to contain /img/.
        assertTrue(Json.str(dish, "picUrl").contains("/img/"));
        // The new dish appears in the in-sale list of the menu that is still open.
        waitUntil(() -> find(sale, "宫保鸡丁") != null);
    }

    @Test
    public void editDishOnSaleAndServerErrorShown() {
        FragmentActivity menu = openMenu(R.id.bargain_rl);
        View sale = list(menu, InTheSaleFragment.class);
        waitUntil(() -> find(sale, "水煮鱼") != null);
        row(sale, "水煮鱼").findViewById(R.id.edit_btn).performClick();
        Intent editing = waitForStarted();
        Activity edit = open(editing);
        // The form shows the stored dish; the floor price is the stored one less 1.
        assertEquals("水煮鱼", text(edit, R.id.name_of_the_dish));
        // The stored agioPrice 13.5 is shown as 12.5.
        assertEquals("12.5", text(edit, R.id.floor_price_et));

        type(edit, R.id.name_of_the_dish, "");
        assertEquals("请输入菜品名字", publish(edit));
        type(edit, R.id.name_of_the_dish, "酸菜鱼");
        type(edit, R.id.original_price_et, "50");
        publish(edit);
        waitUntil(edit::isFinishing);
        JsonObject dish = server.store().byId("skus", "4501");
        assertEquals("酸菜鱼", Json.str(dish, "skuName"));
        assertEquals("50", Json.str(dish, "sellPrice"));
        // The untouched floor of 12.5 is saved as 12.5 + 1 = 13.5, so the stored agioPrice
        // survives the round trip.
        assertEquals("13.5", Json.str(dish, "agioPrice"));
        // Editing keeps the dish on sale.
        assertEquals("0", Json.str(dish, "isDeleted"));
        waitUntil(() -> find(sale, "酸菜鱼") != null);

        // A dish the server no longer holds is not saved.
        server.store().delete("skus", "4501");
        // Reopening the saved Intent targets sku 4501 again, and that sku is no longer in the
        // store.
        Activity again = open(editing);
        publish(again);
        waitUntil(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        // When the update fails, the form stays open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void aSoldOutDishEditedKeepsItsStock() {
        FragmentActivity menu = openMenu(R.id.bargain_rl);
        View off = list(menu, PullOffShelvesFragment.class);
        waitUntil(() -> find(off, "回锅肉") != null);
        row(off, "回锅肉").findViewById(R.id.edit_btn).performClick();
        Activity edit = open(waitForStarted());
        // A sold-out dish shows stock 0 in the form. Publishing it unchanged stores 0, while
        // putting it back on sale stores 15.
        assertEquals("0", text(edit, R.id.stock_et));
        publish(edit);
        waitUntil(edit::isFinishing);
        assertEquals("0", Json.str(server.store().byId("skus", "4502"), "stockNum"));
    }

    @Test
    public void aFloorPriceAboveTheLoweredOriginalPriceIsNotPublished() throws IOException {
        FragmentActivity menu = openMenu(R.id.bargain_rl);
        click(menu, R.id.tv_toolbar_sub_title);
        Activity add = open(waitForStarted());
        RecomDishesManageActivityTest.pickPicture(add, R.id.select_picture_rl);
        waitUntil(() -> "请输入菜品名字".equals(publish(add)));
        type(add, R.id.name_of_the_dish, "宫保鸡丁");
        type(add, R.id.original_price_et, "20");
        type(add, R.id.floor_price_et, "10");
        // The floor of 10 passed against 20. Lowering the original price to 10 makes the 60% cap
        // 6, so publishing is refused and nothing is stored.
        type(add, R.id.original_price_et, "10");
        assertTrue(publish(add).startsWith("底价不能超过原价的60%"));
        assertNull(server.store().find("skus", "skuName", "宫保鸡丁"));
    }

    @Test
    public void marketingTypesOpenTheirScreens() {
        logInAs(FOOD_SHOP);
        Activity types = open(new Intent(RuntimeEnvironment.getApplication(), CommodityUploadingActivity.class));
        click(types, R.id.extension_coupon_rl);
        // The coupon and fresh types only start their screens, so their Intents are checked by
        // class name.
        assertEquals(XiangQiCouponActivity.class.getName(), waitForStarted().getComponent().getClassName());
        click(types, R.id.xq_fresh_rl);
        assertEquals(XQFreshActivity.class.getName(), waitForStarted().getComponent().getClassName());

        // The flash-sale type lists the flash-sale dishes only.
        click(types, R.id.limited_second_kill_rl);
        // The flash-sale type reuses the menu screen under the title 限量秒杀.
        FragmentActivity menu = open(waitForStarted());
        assertEquals("限量秒杀", text(menu, R.id.tv_toolbar_title));
        View sale = list(menu, InTheSaleFragment.class);
        waitUntil(() -> find(sale, "麻婆豆腐") != null);
        // 水煮鱼 is a bargain dish, so the flash-sale list leaves it out.
        assertNull(find(sale, "水煮鱼"));
    }

    /** Taps the toolbar's publish/save and returns the toast it shows. */
    private static String publish(Activity activity) {
        click(activity, R.id.tv_toolbar_sub_title);
        // The latest toast is read right after the click. If the tap shows no new toast, or its
        // toast waits on a server answer, an older text comes back, so callers that need the
        // answer wait for it.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in, opens the marketing types and taps one; returns the menu screen it opens. */
    private static FragmentActivity openMenu(int type) {
        logInAs(FOOD_SHOP);
        Activity types = open(new Intent(RuntimeEnvironment.getApplication(), CommodityUploadingActivity.class));
        click(types, type);
        return open(waitForStarted());
    }

    static View row(View list, String text) {
        // Climbs from the view showing the text to the direct child of the RecyclerView, which is
        // the row whose buttons the tests press. Unlike the private copy in
        // RecomDishesManageActivityTest, this one is package-visible.
        View row = find(list, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
