package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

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
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.CommodityAuditingFragment;
import stubs.server.Json;

import static io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.RecomDishesManageActivityTest.pickPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding goods of a 美食 shop (home → 商品管理 → add, category picked through the two category screens) and editing goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AddGoodsActivityTest extends StandInServerTest {

    @Test
    public void addGoodsWithCategoryPictureAndPricesIsStoredUnderAudit() throws IOException {
        Activity main = open(logInAs(FOOD_SHOP));
        main.findViewById(R.id.good_manage_rl).performClick();
        Activity manage = open(waitForStarted());
        click(manage, R.id.add_goods);
        Activity add = open(waitForStarted());

        // Fields are locked until a category is chosen; the cover picture is checked first.
        click(add, R.id.tv_toolbar_sub_title);
        assertEquals("请选择商品图片", ShadowToast.getTextOfLatestToast());
        int images = server.store().all("images").size();
        pickPicture(add, R.id.select_picture_rl);
        type(add, R.id.good_name_tv, "双人牛排套餐");
        // The picture counts once its upload's answer has reached the screen.
        waitUntil(() -> {
            click(add, R.id.tv_toolbar_sub_title);
            return "请选择商品类目".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(images + 1, server.store().all("images").size());
        // A banner through the banner row's add tile.
        RecyclerView banners = add.findViewById(R.id.goods_banner_recycler);
        pickPicture(banners.getChildAt(banners.getChildCount() - 1));
        waitUntil(() -> banners.getChildCount() == 2 && settled());

        assertEquals(true, pickCategory(add, "全餐", "双人套餐").isFinishing());

        type(add, R.id.sellPrice_et, "100");
        type(add, R.id.dd_price_tv, "90");
        type(add, R.id.stock_num_et, "20");
        type(add, R.id.kanjia_jiage_et, "50");
        type(add, R.id.kj_stocknumber, "5");
        type(add, R.id.good_decs_et, "牛排两份，配汤");
        click(add, R.id.tv_toolbar_sub_title);
        waitUntil(add::isFinishing);
        JsonObject goods = server.store().find("goods", "skuName", "双人牛排套餐");
        assertEquals("100", Json.str(goods, "status"));
        assertEquals("201", Json.str(goods, "shopId"));
        assertEquals("20", Json.str(goods, "stockNum"));
        assertEquals("双人套餐", Json.str(goods.getAsJsonObject("goodsCategory"), "categoryName"));
        // The management screen's under-audit list shows it, its stock counting the bargain stock posted with it (全餐: 20 + 5).
        RecyclerView audited = (RecyclerView) list((FragmentActivity) manage, CommodityAuditingFragment.class);
        waitUntil(() -> {
            audited.scrollToPosition(audited.getAdapter().getItemCount() - 1);
            return find(manage.getWindow().getDecorView(), "双人牛排套餐") != null;
        });
        View row = find(manage.getWindow().getDecorView(), "双人牛排套餐");
        while (row.findViewById(R.id.stock_tv) == null) {
            row = (View) row.getParent();
        }
        assertEquals("25", text(row, R.id.stock_tv));

        // Reopened from its row, the goods under audit show in 审核详情 with their description.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity edit = open(waitForStarted());
        waitUntil(() -> "双人牛排套餐".contentEquals(((TextView) edit.findViewById(R.id.good_name_tv)).getText()) && settled());
        assertNotNull(find(edit.getWindow().getDecorView(), "审核详情"));
        assertEquals("牛排两份，配汤", text(edit, R.id.good_decs_et));
        // The banner it was added with shows, its tile before the add tile.
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.goods_banner_recycler)).getChildCount());
    }

    @Test
    public void noodleGoodsAreAddedWithShopPriceAndStock() throws IOException {
        Activity main = open(logInAs(FOOD_SHOP));
        main.findViewById(R.id.good_manage_rl).performClick();
        Activity manage = open(waitForStarted());
        click(manage, R.id.add_goods);
        Activity add = open(waitForStarted());
        pickPicture(add, R.id.select_picture_rl);
        type(add, R.id.good_name_tv, "炸酱面");
        pickCategory(add, "面食饮品", "面食");
        waitUntil(() -> settled());

        // 面食 (config type 0) asks 门市价 and 库存 as every category does: both show and take what is typed.
        tapAndType(add, R.id.sellPrice_et, "20");
        tapAndType(add, R.id.stock_num_et, "30");
        type(add, R.id.kanjia_jiage_et, "15");
        type(add, R.id.kj_stocknumber, "5");
        type(add, R.id.good_decs_et, "手工面，肉酱");
        click(add, R.id.tv_toolbar_sub_title);
        waitUntil(add::isFinishing);
        JsonObject goods = server.store().find("goods", "skuName", "炸酱面");
        assertEquals("20", Json.str(goods, "sellPrice"));
        assertEquals("30", Json.str(goods, "stockNum"));
    }

    @Test
    public void editGoodsOnSaleIsSavedByTheServer() {
        Activity edit = openEditor("4101");
        waitUntil(() -> "红烧牛肉面".contentEquals(((TextView) edit.findViewById(R.id.good_name_tv)).getText()));
        assertEquals("面食", ((TextView) edit.findViewById(R.id.category_name_tv)).getText().toString());
        // The two price fields and the description are hinted with the names the screen's prompts use.
        assertEquals("门市价", ((TextView) edit.findViewById(R.id.sellPrice_et)).getHint().toString());
        assertEquals("单买价", ((TextView) edit.findViewById(R.id.dd_price_tv)).getHint().toString());
        assertEquals("商品描述", ((TextView) edit.findViewById(R.id.good_decs_et)).getHint().toString());

        // A new stock alone keeps the goods on sale.
        type(edit, R.id.stock_num_et, "60");
        click(edit, R.id.tv_toolbar_sub_title);
        waitUntil(edit::isFinishing);
        JsonObject goods = server.store().byId("goods", "4101");
        assertEquals("60", Json.str(goods, "stockNum"));
        assertEquals("1", Json.str(goods, "status"));

        Activity again = open(edit.getIntent());
        waitUntil(() -> "60".contentEquals(((TextView) again.findViewById(R.id.stock_num_et)).getText()) && settled());
        type(again, R.id.good_name_tv, "红烧牛肉面（大碗）");
        type(again, R.id.good_decs_et, "大碗加量");
        ((CompoundButton) again.findViewById(R.id.kanjia_sb_wlanPic)).setChecked(true);
        type(again, R.id.kanjia_jiage_et, "15");
        type(again, R.id.kj_stocknumber, "5");
        type(again, R.id.kanjia_num_et, "3");
        click(again, R.id.tv_toolbar_sub_title);
        waitUntil(again::isFinishing);
        assertEquals("红烧牛肉面（大碗）", Json.str(goods, "skuName"));
        // The bargain switched on is stored with the goods.
        assertEquals("41", Json.str(goods.getAsJsonArray("actGoodsSkuOuts").get(0).getAsJsonObject(), "actId"));
        // A new price (the bargain's 18 → 15) takes the goods to 审核中, as the editor warns.
        assertEquals("100", Json.str(goods, "status"));
        assertEquals("-1", Json.str(goods, "auditStatus"));
    }

    @Test
    public void goodsUnderAuditCannotBeEditedWhileRejectedGoodsCan() {
        Activity audit = openEditor("4104");
        waitUntil(() -> find(audit.getWindow().getDecorView(), "审核详情") != null && settled());
        tapAndType(audit, R.id.good_name_tv, "（大份）");
        // The emptied sub-title takes no room: a tap where it sits saves nothing.
        tap(audit, R.id.tv_toolbar_sub_title);
        waitUntil(() -> settled());
        assertFalse(audit.isFinishing());
        assertEquals("招牌烤鱼", text(audit, R.id.good_name_tv));
        assertEquals("招牌烤鱼", Json.str(server.store().byId("goods", "4104"), "skuName"));

        Activity rejected = openEditor("4105");
        waitUntil(() -> find(rejected.getWindow().getDecorView(), "驳回详情") != null && settled());
        tapAndType(rejected, R.id.good_name_tv, "（大份）");
        click(rejected, R.id.tv_toolbar_sub_title);
        waitUntil(rejected::isFinishing);
        assertEquals("麻辣小龙虾（大份）", Json.str(server.store().byId("goods", "4105"), "skuName"));
    }

    @Test
    public void editorShelfButtonTakesTheGoodsOff() {
        Activity edit = openEditor("4102");
        // The shelf button checks the form as a save does: seeded goods pass it as stored.
        waitUntil(() -> "下架".contentEquals(((TextView) edit.findViewById(R.id.update_goods_state)).getText()) && settled());
        click(edit, R.id.update_goods_state);
        waitUntil(() -> "商品下架成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", Json.str(server.store().byId("goods", "4102"), "status"));
    }

    @Test
    public void categoryPickedInTheEditorIsKept() {
        Activity edit = openEditor("4103");
        waitUntil(() -> "冰镇酸梅汤".contentEquals(((TextView) edit.findViewById(R.id.good_name_tv)).getText()) && settled());
        pickCategory(edit, "全餐", "双人套餐");
        // 全餐 prices the single buy at most at the shop price.
        type(edit, R.id.dd_price_tv, "5");
        click(edit, R.id.tv_toolbar_sub_title);
        waitUntil(edit::isFinishing);

        // Reopened, the goods show the category picked.
        Activity again = open(edit.getIntent());
        waitUntil(() -> "冰镇酸梅汤".contentEquals(((TextView) again.findViewById(R.id.good_name_tv)).getText()) && settled());
        assertEquals("双人套餐", text(again, R.id.category_name_tv));
    }

    @Test
    public void switchedOffBargainHidesItsFields() {
        Activity edit = openEditor("4102");
        waitUntil(() -> "酸辣粉".contentEquals(((TextView) edit.findViewById(R.id.good_name_tv)).getText()) && settled());
        // 酸辣粉 (面食) is in the flash sale only: the bargain's fields stay hidden.
        assertFalse(edit.findViewById(R.id.kanjia_jiage_et).isShown());
        assertTrue(edit.findViewById(R.id.ms_stocknumber).isShown());
        ((CompoundButton) edit.findViewById(R.id.kanjia_sb_wlanPic)).setChecked(true);
        assertTrue(edit.findViewById(R.id.kanjia_jiage_et).isShown());
    }

    /** Logs in as the 美食 shop and opens the editor as the sale list's row menu 编辑 does, with the goods id. */
    private static Activity openEditor(String goodsId) {
        open(logInAs(FOOD_SHOP));
        Bundle extras = new Bundle();
        extras.putString("id", goodsId);
        return open(new Intent(RuntimeEnvironment.getApplication(), EditGoodsActivity.class).putExtras(extras));
    }

    /** Opens the category screen from the screen's category row, ticks parent then child, and hands the choice back. */
    public static Activity pickCategory(Activity screen, String parent, String child) {
        click(screen, R.id.category_name_tv);
        Intent selectIntent = waitForStarted();
        Activity select = open(selectIntent);
        waitUntil(() -> find(select.getWindow().getDecorView(), parent) != null);
        check(select, parent);
        waitUntil(() -> find(select.getWindow().getDecorView(), child) != null);
        check(select, child);
        shadowOf(screen).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        return select;
    }

    /** Ticks the check box of the category row showing name. */
    public static void check(Activity activity, String name) {
        View row = find(activity.getWindow().getDecorView(), name);
        while (row != null && checkBoxIn(row) == null) {
            row = (View) row.getParent();
        }
        checkBoxIn(row).setChecked(true);
        waitUntil(() -> true);
    }

    private static CompoundButton checkBoxIn(View view) {
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CompoundButton found = checkBoxIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
