package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
        ((EditText) goods.getChildAt(0).findViewById(R.id.good_name_et)).setText("剁椒鱼头");
        ((EditText) goods.getChildAt(0).findViewById(R.id.fen_et)).setText("1");
        ((EditText) goods.getChildAt(0).findViewById(R.id.original_price_et)).setText("88");
        // A second goods row, under the first.
        goods.getChildAt(0).findViewById(R.id.add_tv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) goods.getChildAt(1).findViewById(R.id.good_name_et)).setText("小炒黄牛肉");
        ((EditText) goods.getChildAt(1).findViewById(R.id.fen_et)).setText("2");
        ((EditText) goods.getChildAt(1).findViewById(R.id.original_price_et)).setText("48");
        // A third, below the room the form leaves on the screen.
        goods.getChildAt(1).findViewById(R.id.add_tv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) goods.getChildAt(2).findViewById(R.id.good_name_et)).setText("凉拌木耳");
        ((EditText) goods.getChildAt(2).findViewById(R.id.fen_et)).setText("1");
        ((EditText) goods.getChildAt(2).findViewById(R.id.original_price_et)).setText("18");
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
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], meal.getAsJsonArray("goodsSkuDetails").get(i).getAsJsonObject().get("name").getAsString());
        }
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
        ((EditText) rows.getChildAt(2).findViewById(R.id.fen_et)).setText("3");
        rows.getChildAt(2).findViewById(R.id.add_tv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("3", text(rows.getChildAt(2), R.id.fen_et));
        rows.getChildAt(3).findViewById(R.id.del_tv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rows.getChildAt(1).findViewById(R.id.del_tv).performClick();
        click(edit, R.id.add_set_meal);
        waitUntil(edit::isFinishing);
        com.google.gson.JsonArray kept = server.store().find("vipSetMeals", "skuName", "周末四人餐").getAsJsonArray("goodsSkuDetails");
        assertEquals(2, kept.size());
        assertEquals("剁椒鱼头", kept.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("凉拌木耳", kept.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("3", kept.get(1).getAsJsonObject().get("num").getAsString());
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
