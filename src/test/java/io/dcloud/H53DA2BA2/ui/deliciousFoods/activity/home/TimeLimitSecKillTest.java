/*
 * Tests the limited-time flash-sale dish flow reached from CommodityUploadingActivity, against the
 * server store. Screens are built by `screen` through ActivityController.setup and recorded in
 * `opened`, so the @After method can pause, stop and destroy them newest first. The first test
 * adds a dish, then checks the stored dish, the voucher record created with it and the on-sale
 * list row. It then edits that row. The second test checks the form's validation order and a
 * failed update. The h1600dp qualifier gives a screen 1600dp high.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.InTheSaleFragment;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Job 6 of the restaurant marketing: a limited-time flash-sale (限量秒杀) dish, added and edited. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TimeLimitSecKillTest extends StandInServerTest {

    @Test
    public void flashSaleDishIsAddedWithItsVoucherListedAndEdited() throws IOException {
        FragmentActivity menu = openFlashSaleMenu();
        View sale = onSale(menu);
        // The menu's toolbar sub-title starts the add screen.
        click(menu, R.id.tv_toolbar_sub_title);
        Activity add = screen(waitForStarted());
        assertEquals("添加限量秒杀菜", text(add, R.id.tv_toolbar_title));
        RecomDishesManageActivityTest.pickPicture(add, R.id.select_picture_rl);
        // The picture counts once its upload has answered: then the name is asked for.
        waitUntil(() -> "请输入菜品名字".equals(publish(add)));
        type(add, R.id.name_of_the_dish, "小龙虾");
        type(add, R.id.original_price_et, "68");
        type(add, R.id.stock_et, "25");
        click(add, R.id.tv_toolbar_sub_title);
        // Publishing finishes the add screen once the server accepts it.
        waitUntil(add::isFinishing);
        assertEquals("发布菜品成功！", ShadowToast.getTextOfLatestToast());

        JsonObject dish = server.store().find("skus", "skuName", "小龙虾");
        // The dish and its voucher are two records in skus, with skuType 7 and 8 respectively.
        assertEquals("7", Json.str(dish, "skuType"));
        assertEquals("68", Json.str(dish, "sellPrice"));
        // agioPrice is 0.01 though no sale price was typed, matching the 0.01元抢购券 voucher found
        // next.
        assertEquals("0.01", Json.str(dish, "agioPrice"));
        assertEquals("25", Json.str(dish, "stockNum"));
        JsonObject voucher = server.store().find("skus", "skuName", "0.01元抢购券");
        assertEquals("201", Json.str(voucher, "shopId"));
        assertEquals("8", Json.str(voucher, "skuType"));

        // Shown again on sale; its edit opens the same screen filled in, and saves the changes.
        waitUntil(() -> find(sale, "小龙虾") != null);
        // The edit button is taken from the on-sale row holding the dish's name.
        MenuUploadTest.row(sale, "小龙虾").findViewById(R.id.edit_btn).performClick();
        Activity edit = screen(waitForStarted());
        assertEquals("编辑限量秒杀菜", text(edit, R.id.tv_toolbar_title));
        assertEquals("68", text(edit, R.id.original_price_et));
        type(edit, R.id.name_of_the_dish, "麻辣小龙虾");
        type(edit, R.id.original_price_et, "78");
        click(edit, R.id.tv_toolbar_sub_title);
        waitUntil(edit::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The asserts read the same JsonObject fetched before the edit.
        assertEquals("麻辣小龙虾", Json.str(dish, "skuName"));
        assertEquals("78", Json.str(dish, "sellPrice"));
        waitUntil(() -> find(sale, "麻辣小龙虾") != null);
    }

    @Test
    public void formIsCheckedAndAFailedUpdateShown() {
        FragmentActivity menu = openFlashSaleMenu();
        click(menu, R.id.tv_toolbar_sub_title);
        Activity add = screen(waitForStarted());
        type(add, R.id.original_price_et, "20");
        // With only a price typed, the missing picture is reported first.
        click(add, R.id.tv_toolbar_sub_title);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        View sale = onSale(menu);
        waitUntil(() -> find(sale, "麻婆豆腐") != null);
        MenuUploadTest.row(sale, "麻婆豆腐").findViewById(R.id.edit_btn).performClick();
        Activity edit = screen(waitForStarted());
        type(edit, R.id.name_of_the_dish, "");
        click(edit, R.id.tv_toolbar_sub_title);
        // The empty name is reported before the empty price, so the name is checked first.
        assertEquals("请输入菜品名字", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.name_of_the_dish, "麻婆豆腐");
        type(edit, R.id.original_price_et, "");
        click(edit, R.id.tv_toolbar_sub_title);
        assertEquals("请输入原价", ShadowToast.getTextOfLatestToast());

        // A dish the server no longer holds is not saved; the screen stays.
        server.store().delete("skus", "4503");
        // Sku 4503 was deleted from the store just before, so this update must fail.
        type(edit, R.id.original_price_et, "20");
        click(edit, R.id.tv_toolbar_sub_title);
        waitUntil(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the edit screen stays open.
        assertFalse(edit.isFinishing());
        // No 0.01元抢购券 voucher is stored when the update fails.
        assertNull(server.store().find("skus", "skuName", "0.01元抢购券"));
    }

    /** Logs in and opens 限量秒杀 from the marketing types (CommodityUploadingActivity). */
    private FragmentActivity openFlashSaleMenu() {
        logInAs(FOOD_SHOP);
        // The types screen comes through screen as well, so it is torn down after the test with
        // the others.
        Activity types = screen(new Intent(RuntimeEnvironment.getApplication(), CommodityUploadingActivity.class));
        click(types, R.id.limited_second_kill_rl);
        return screen(waitForStarted());
    }

    private static View onSale(FragmentActivity menu) {
        // Returns the swipe_target of the first InTheSaleFragment; the fragment's view must
        // already exist.
        for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
            if (f instanceof InTheSaleFragment) {
                return f.getView().findViewById(R.id.swipe_target);
            }
        }
        throw new AssertionError("no on-sale list");
    }

    /** Taps the toolbar's publish and returns the toast it shows. */
    private static String publish(Activity activity) {
        click(activity, R.id.tv_toolbar_sub_title);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Controllers in creation order; closeScreens walks this list backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T extends Activity> T screen(Intent intent) {
        try {
            // The class comes from the intent's component, so only explicit intents work here;
            // setup takes the activity through to resumed.
            ActivityController<T> controller = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The lists listen on the app-wide event bus: closing the screens ends that before the next test. */
    @After
    public void closeScreens() {
        // Newer screens are closed before the ones that started them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }
}
