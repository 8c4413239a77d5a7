package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2 of the restaurant marketing: the VIP set meals tab of the VIP equity screen (seeded set meals). */
@RunWith(RobolectricTestRunner.class)
public class VipSetMealTest extends StandInServerTest {

    /** Opens the row menu of the shown row holding this text and taps its 上架/下架 entry, then confirms. */
    private static void shelfAction(View shownTab, String name) {
        View row = find(shownTab, name);
        while (row.findViewById(R.id.more_operation_iv) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.more_operation_iv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.operation_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(ShadowDialog.getLatestDialog(), "确定");
    }

    @Test
    public void setMealsAreTakenOffAndPutBackOnTheShelf() {
        logInAs(FOOD_SHOP);
        Activity equity = VipCouponTest.openEquity();
        waitUntil(() -> find(equity.getWindow().getDecorView(), "招牌双人套餐") != null);
        shelfAction(equity.getWindow().getDecorView(), "招牌双人套餐");
        JsonObject meal = server.store().byId("vipSetMeals", "5301");
        waitUntil(() -> "2".equals(meal.get("status").getAsString()));

        // The off-shelf tab (third button of the set meal page) lists it; put it back on.
        RadioGroup tabs = (RadioGroup) ((ViewGroup) find(equity.getWindow().getDecorView(), "审核中").getParent());
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup shown = equity.findViewById(R.id.setmeal_manage_content_layout);
        waitUntil(() -> find(shown.getChildAt(shown.getChildCount() - 1), "已下架") != null);
        shelfAction(shown.getChildAt(shown.getChildCount() - 1), "招牌双人套餐");
        waitUntil(() -> "1".equals(meal.get("status").getAsString()));

        // The expired one shows in its own tab only (the second button).
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> find(equity.getWindow().getDecorView(), "去年年夜饭套餐") != null);
    }

    @Test
    public void setMealIsAddedWithGoodsPriceStockDateAndPicture() throws IOException {
        logInAs(FOOD_SHOP);
        Activity equity = VipCouponTest.openEquity();
        find(equity.getWindow().getDecorView(), "添加单品/套餐").performClick();
        Activity add = open(waitForStarted());
        click(add, R.id.add_set_meal);
        assertEquals("请选择商品图片", ShadowToast.getTextOfLatestToast());
        RecomDishesManageActivityTest.pickPicture(add, R.id.select_picture_rl);
        waitUntil(() -> server.store().all("images").size() == 1);
        type(add, R.id.good_name_tv, "周末四人餐");
        type(add, R.id.good_decs_et, "四菜一汤");
        // The category screen hands back its choice as the result of the request it was started with.
        click(add, R.id.category_name_tv);
        Intent category = waitForStarted();
        shadowOf(add).receiveResult(category, 0, new Intent().putExtra("twostage", "家常菜")
                .putExtra("cateId", "12").putExtra("parentId", "1"));
        assertEquals("家常菜", ((android.widget.TextView) add.findViewById(R.id.category_name_tv)).getText().toString());
        type(add, R.id.sellPrice_et, "198");
        type(add, R.id.member_price_tv, "258");
        type(add, R.id.stock_num_et, "20");
        click(add, R.id.termValidity_rl);
        pick(ShadowDialog.getLatestDialog(), "确定");
        ViewGroup goods = add.findViewById(R.id.set_meal_recyc);
        ((EditText) goods.getChildAt(0).findViewById(R.id.good_name_et)).setText("剁椒鱼头");
        ((EditText) goods.getChildAt(0).findViewById(R.id.fen_et)).setText("1");
        ((EditText) goods.getChildAt(0).findViewById(R.id.original_price_et)).setText("88");
        click(add, R.id.add_set_meal);
        assertEquals("会员价不能大于原价", ShadowToast.getTextOfLatestToast());

        type(add, R.id.member_price_tv, "158");
        click(add, R.id.add_set_meal);
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject meal = server.store().find("vipSetMeals", "skuName", "周末四人餐");
        assertEquals("198", meal.get("sellPrice").getAsString());
        assertTrue(meal.get("skuPic").getAsString().startsWith("img/"));
        JsonObject sku = meal.getAsJsonArray("actGoodsSkuOuts").get(0).getAsJsonObject();
        assertEquals("158", sku.getAsJsonObject("goodsPromotionRules").get("actAmount").getAsString());
        assertEquals("剁椒鱼头", meal.getAsJsonArray("goodsSkuDetails").get(0).getAsJsonObject().get("name").getAsString());
    }
}
