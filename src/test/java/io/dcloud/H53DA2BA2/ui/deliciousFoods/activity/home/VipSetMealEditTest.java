package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2 of the restaurant marketing: adding and editing VIP set meals (own server, so the shelf test keeps its seeds). */
@RunWith(RobolectricTestRunner.class)
public class VipSetMealEditTest extends StandInServerTest {

    @Test
    @Config(qualifiers = "h1600dp")
    public void setMealIsAddedWithGoodsPriceStockDateAndPicture() throws IOException {
        logInAs(FOOD_SHOP);
        Activity equity = VipCouponTest.openEquity();
        find(equity.getWindow().getDecorView(), "添加单品/套餐").performClick();
        Activity add = open(waitForStarted());
        click(add, R.id.add_set_meal);
        assertEquals("请选择商品图片", ShadowToast.getTextOfLatestToast());
        RecomDishesManageActivityTest.pickPicture(add, R.id.select_picture_rl);
        waitUntil(() -> {
            click(add, R.id.add_set_meal);
            return !"请选择商品图片".equals(ShadowToast.getTextOfLatestToast());
        });
        type(add, R.id.good_name_tv, "周末四人餐");
        assertEquals("商品描述", ((EditText) add.findViewById(R.id.good_decs_et)).getHint().toString());
        type(add, R.id.good_decs_et, "四菜一汤");
        // The category screen hands back its choice as the result of the request it was started with.
        click(add, R.id.category_name_tv);
        Intent category = waitForStarted();
        shadowOf(add).receiveResult(category, 0, new Intent().putExtra("twostage", "双人套餐")
                .putExtra("cateId", "8701").putExtra("parentId", "87"));
        assertEquals("双人套餐", ((android.widget.TextView) add.findViewById(R.id.category_name_tv)).getText().toString());
        type(add, R.id.sellPrice_et, "198");
        type(add, R.id.member_price_tv, "258");
        type(add, R.id.stock_num_et, "20");
        click(add, R.id.termValidity_rl);
        pick("确定");
        ViewGroup goods = add.findViewById(R.id.set_meal_recyc);
        // Four goods rows, each typed as a user types, the focus left in the row when 添加 or 删除 is tapped
        // (the later ones below the room the form leaves on the screen); the second is then removed.
        String[][] typed = {{"剁椒鱼头", "1", "88"}, {"酸菜鱼", "1", "68"}, {"小炒黄牛肉", "2", "48"}, {"凉拌木耳", "1", "18"}};
        for (int i = 0; i < typed.length; i++) {
            if (i > 0) {
                goods.getChildAt(i - 1).findViewById(R.id.add_tv).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            typeInto(goods.getChildAt(i), R.id.good_name_et, typed[i][0]);
            typeInto(goods.getChildAt(i), R.id.fen_et, typed[i][1]);
            typeInto(goods.getChildAt(i), R.id.original_price_et, typed[i][2]);
        }
        goods.getChildAt(2).findViewById(R.id.fen_num_ll).performClick();
        pick("确定");
        goods.getChildAt(1).findViewById(R.id.del_tv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 添加 then brings an empty row, which is taken away again.
        goods.getChildAt(2).findViewById(R.id.add_tv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", text(goods.getChildAt(3), R.id.good_name_et));
        goods.getChildAt(3).findViewById(R.id.del_tv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(add, R.id.add_set_meal);
        assertEquals("会员价不能大于原价", ShadowToast.getTextOfLatestToast());

        type(add, R.id.member_price_tv, "158");
        click(add, R.id.add_set_meal);
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject meal = server.store().find("vipSetMeals", "skuName", "周末四人餐");
        assertEquals("198", meal.get("sellPrice").getAsString());
        assertTrue(meal.get("skuPic").getAsString().contains("/img/"));
        JsonObject sku = meal.getAsJsonArray("actGoodsSkuOuts").get(0).getAsJsonObject();
        assertEquals("158", sku.getAsJsonObject("goodsPromotionRules").get("actAmount").getAsString());
        String[] names = {"剁椒鱼头", "小炒黄牛肉", "凉拌木耳"};
        assertGoods(meal, "剁椒鱼头/1//88.00", "小炒黄牛肉/2/份/48.00", "凉拌木耳/1//18.00");
        // The stock typed is the one stored and listed.
        assertEquals("20", sku.get("stockNum").getAsString());
        Activity listed = VipCouponTest.openEquity();
        waitUntil(() -> find(listed.getWindow().getDecorView(), "周末四人餐") != null);
        View row = find(listed.getWindow().getDecorView(), "周末四人餐");
        while (row.findViewById(R.id.stock_tv) == null) {
            row = (View) row.getParent();
        }
        assertEquals("20", ((android.widget.TextView) row.findViewById(R.id.stock_tv)).getText().toString());

        // Opened for editing, it shows the three goods in the order entered; a removed one stays gone once saved,
        // the others kept in order with a quantity typed before 添加.
        row.performClick();
        Activity edit = open(waitForStarted());
        ViewGroup rows = edit.findViewById(R.id.set_meal_recyc);
        waitUntil(() -> rows.getChildCount() == 3);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(rows.getChildAt(i), R.id.good_name_et));
        }
        typeInto(rows.getChildAt(2), R.id.fen_et, "3");
        rows.getChildAt(2).findViewById(R.id.add_tv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("3", text(rows.getChildAt(2), R.id.fen_et));
        typeInto(rows.getChildAt(3), R.id.good_name_et, "米饭");
        typeInto(rows.getChildAt(3), R.id.fen_et, "2");
        typeInto(rows.getChildAt(3), R.id.original_price_et, "2");
        rows.getChildAt(1).findViewById(R.id.del_tv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(edit, R.id.add_set_meal);
        waitUntil(edit::isFinishing);
        assertGoods(server.store().find("vipSetMeals", "skuName", "周末四人餐"), "剁椒鱼头/1/份/88.00", "凉拌木耳/3/份/18.00", "米饭/2/份/2.00");
    }

    /** The meal's stored goods rows, in order, as name/quantity/unit/price. */
    private static void assertGoods(JsonObject meal, String... rows) {
        java.util.List<String> stored = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : meal.getAsJsonArray("goodsSkuDetails")) {
            JsonObject o = e.getAsJsonObject();
            stored.add(o.get("name").getAsString() + "/" + o.get("num").getAsString() + "/" + o.get("remark").getAsString() + "/" + o.get("price").getAsString());
        }
        assertEquals(java.util.Arrays.asList(rows), stored);
    }

    /** Types into the row's field as a user does: the field takes the focus, which stays in it. */
    private static void typeInto(View row, int id, String text) {
        EditText field = row.findViewById(id);
        field.requestFocus();
        field.selectAll();
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedSetMealIsEdited() throws IOException {
        logInAs(FOOD_SHOP);
        Activity equity = VipCouponTest.openEquity();
        waitUntil(() -> find(equity.getWindow().getDecorView(), "招牌双人套餐") != null);
        View row = find(equity.getWindow().getDecorView(), "招牌双人套餐");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity edit = open(waitForStarted());
        waitUntil(() -> "198".equals(((EditText) edit.findViewById(R.id.sellPrice_et)).getText().toString()));
        assertEquals("两人份招牌菜", ((EditText) edit.findViewById(R.id.good_decs_et)).getText().toString());
        // The stored category shows, and the prices take a touch without picking it again.
        assertEquals("双人套餐", text(edit, R.id.category_name_tv));
        edit.findViewById(R.id.member_price_tv).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNotEquals("请先确定类目", ShadowToast.getTextOfLatestToast());
        // The seeded meal is saved with its stored picture, without picking one again.
        type(edit, R.id.sellPrice_et, "168");
        type(edit, R.id.member_price_tv, "138");
        click(edit, R.id.add_set_meal);
        waitUntil(edit::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        JsonObject meal = server.store().byId("vipSetMeals", "5301");
        assertEquals("168", meal.get("sellPrice").getAsString());
        JsonObject sku = meal.getAsJsonArray("actGoodsSkuOuts").get(0).getAsJsonObject();
        assertEquals("138", sku.getAsJsonObject("goodsPromotionRules").get("actAmount").getAsString());
        // The expiry comes back as it was stored, so the meal can be shelved again.
        assertEquals("2027-12-31 23:59:59", sku.get("expiryDate").getAsString());
        assertEquals(server.baseUrl() + "/img/5301.jpg", meal.get("skuPic").getAsString());
    }
}
