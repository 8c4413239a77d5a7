package io.dcloud.H53DA2BA2.ui.shopcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.shopcar.fragment.CarCommoditySaleFragment;
import io.dcloud.H53DA2BA2.ui.shopcar.fragment.CarCommodityUndercarriageFragment;
import stubs.server.Json;

import static io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.AddGoodsActivityTest.pickCategory;
import static io.dcloud.H53DA2BA2.ui.shopcar.fragment.GoodsFragmentTest.auditTab;
import static io.dcloud.H53DA2BA2.ui.shopcar.fragment.GoodsFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Adding 汽车 goods with their bargain activity from the goods tab, then editing them and asking for listing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AddCarGoodsActivityTest extends StandInServerTest {

    @Test
    public void addGoodsWithBargainThenEditAndRequestListing() throws IOException {
        FragmentActivity main = open(logInAs(CAR_SHOP));
        find(main.findViewById(R.id.ll_tabmenu), "商品").performClick();
        // The 添加商品 entry appears only once the goods tab has loaded, so it is waited for before
        // the tap.
        waitUntil(() -> find(main.getWindow().getDecorView(), "添加商品") != null);
        find(main.getWindow().getDecorView(), "添加商品").performClick();
        Activity add = open(waitForStarted());
        TextView stockHint = add.findViewById(R.id.kj_stocknum_hint);
        // The stock hint's text is set after the screen opens, so typing waits until it reads the
        // 1~999 range.
        waitUntil(() -> "库存(1~999)份".contentEquals(stockHint.getText()));

        // The picture comes first, then the other fields are checked in turn.
        click(add, R.id.tv_toolbar_sub_title);
        assertEquals("请选择商品图片", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.select_picture_rl, 1);
        // The picked picture is uploaded, and its arrival shows as the first entry in the store's
        // images.
        waitUntil(() -> server.store().all("images").size() == 1);
        type(add, R.id.good_name_tv, "四轮定位");
        // Save is tapped again on every poll until its toast asks for the category. One tap alone
        // could come before the picture and name are taken in.
        waitUntil(() -> {
            click(add, R.id.tv_toolbar_sub_title);
            return "请选择商品类目".equals(ShadowToast.getTextOfLatestToast());
        });
        // The category: the shop's one-level car category, then one of its children.
        pickCategory(add, "汽车服务", "保养");
        assertEquals("保养", text(add, R.id.category_name_tv));
        type(add, R.id.sellPrice_et, "200");
        type(add, R.id.stock_num_et, "50");
        type(add, R.id.good_decs_et, "含四轮定位检测");
        type(add, R.id.kanjia_jiage_et, "150");
        click(add, R.id.tv_toolbar_sub_title);
        // A bargain price of 150 against a sell price of 200 is refused with this toast. The 50
        // typed next passes.
        assertEquals("砍价范围等于或者小于100.00", ShadowToast.getTextOfLatestToast());
        type(add, R.id.kanjia_jiage_et, "50");
        type(add, R.id.kanjia_num_et, "5");
        type(add, R.id.kj_stocknumber, "10");

        // Two banner pictures through the banner row's add tile.
        RecyclerView banners = add.findViewById(R.id.goods_banner_recycler);
        // The last child of the banner row is its add tile, which opens the album picker.
        banners.getChildAt(banners.getChildCount() - 1).performClick();
        handBackAlbumPictures(2);
        // Three images means the main picture plus two banners. Three banner children means the
        // two pictures plus the add tile.
        waitUntil(() -> server.store().all("images").size() >= 3 && banners.getChildCount() == 3 && settled());

        click(add, R.id.tv_toolbar_sub_title);
        waitUntil(add::isFinishing);
        JsonObject goods = server.store().find("goods", "skuName", "四轮定位");
        // Shop 202 is CAR_SHOP's shop. The stored bargain reads 6 people for the 5 typed and an
        // act amount of 51.00 for the 50 typed.
        assertEquals("202", Json.str(goods, "shopId"));
        assertEquals("100", Json.str(goods, "status"));
        assertEquals("200", Json.str(goods, "sellPrice"));
        assertEquals("保养", Json.str(goods.getAsJsonObject("goodsCategory"), "categoryName"));
        assertEquals(2, goods.getAsJsonArray("attachments").size());
        JsonObject bargain = goods.getAsJsonArray("actGoodsSkuOuts").get(0).getAsJsonObject();
        assertEquals("6", Json.str(bargain, "peopleNum"));
        assertEquals("10", Json.str(bargain, "stockNum"));
        assertEquals("51.00", Json.str(bargain.getAsJsonObject("goodsPromotionRules"), "actAmount"));

        // Listed under audit (which the editor locks); goods off the shelf open in the editor, which shows the stored
        // goods; a new name is saved and listing asked for.
        View root = main.getWindow().getDecorView();
        // The audit tab's count reaches 3 once the new goods have joined it.
        waitUntil(() -> find(root, "审核中(3)") != null);
        // Tabs are matched by the text before the count, since the count in brackets changes.
        tab(root, "已下架(").performClick();
        View off = list(main, CarCommodityUndercarriageFragment.class);
        waitUntil(() -> find(off, "空调清洗") != null && settled());
        row(off, "空调清洗").performClick();
        Intent edit = waitForStarted();
        assertEquals(EditCarGoodsActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = open(edit);
        TextView name = editor.findViewById(R.id.good_name_tv);
        waitUntil(() -> "空调清洗".contentEquals(name.getText()));
        // The editor fills in the stored bargain price, 30.00, along with the name.
        assertEquals("30.00", ((TextView) editor.findViewById(R.id.kanjia_jiage_et)).getText().toString());
        type(editor, R.id.good_name_tv, "空调清洗套餐");
        // Asking for listing also saves the edited name: goods 9103 goes to status "1" with the
        // new skuName.
        click(editor, R.id.update_goods_state);
        waitUntil(() -> "1".equals(Json.str(server.store().byId("goods", "9103"), "status")));
        assertEquals("空调清洗套餐", Json.str(server.store().byId("goods", "9103"), "skuName"));
        waitUntil(editor::isFinishing);

        // Saved by the listing, the goods keep their bargain stock: the on-sale row shows it and their editor takes them off.
        tab(root, "出售中(").performClick();
        View sale = list(main, CarCommoditySaleFragment.class);
        waitUntil(() -> find(sale, "空调清洗套餐") != null && settled());
        View saleRow = row(sale, "空调清洗套餐");
        assertEquals("5", text(saleRow, R.id.stock_tv));
        saleRow.performClick();
        Activity shelf = open(waitForStarted());
        // The same button serves listing and delisting, so the tap waits until it reads 下架. The
        // status then moves to "2".
        waitUntil(() -> "下架".equals(text(shelf, R.id.update_goods_state)) && settled());
        click(shelf, R.id.update_goods_state);
        waitUntil(() -> "2".equals(Json.str(server.store().byId("goods", "9103"), "status")));
    }

    @Test
    public void goodsUnderAuditAreLockedWhileRejectedGoodsStayEditable() {
        View audit = auditTab(open(logInAs(CAR_SHOP)));
        // 审核详情: the name takes no typing and a tap where the sub-title sits saves nothing.
        row(audit, "轮胎换位").performClick();
        Activity locked = open(waitForStarted());
        waitUntil(() -> find(locked.getWindow().getDecorView(), "审核详情") != null && settled());
        // The field and the sub-title are reached by taps, so the locked 审核详情 screen gets the
        // chance to refuse them.
        tapAndType(locked, R.id.good_name_tv, "套餐");
        tap(locked, R.id.tv_toolbar_sub_title);
        // Settling first gives any save request time to reach the store before goods 9104 is
        // checked.
        waitUntil(() -> settled());
        assertFalse(locked.isFinishing());
        assertEquals("轮胎换位", text(locked, R.id.good_name_tv));
        assertEquals("轮胎换位", Json.str(server.store().byId("goods", "9104"), "skuName"));

        // 驳回详情 takes the typing and submits it.
        row(audit, "发动机清洗").performClick();
        Activity rejected = open(waitForStarted());
        waitUntil(() -> find(rejected.getWindow().getDecorView(), "驳回详情") != null && settled());
        tapAndType(rejected, R.id.good_name_tv, "套餐");
        tap(rejected, R.id.tv_toolbar_sub_title);
        waitUntil(rejected::isFinishing);
        // Only containment is checked, since the typed 套餐 is added to the name the field already
        // held.
        assertTrue(Json.str(server.store().byId("goods", "9105"), "skuName").contains("套餐"));
    }

    @Test
    public void stockOnlyEditKeepsGoodsOnSaleWhileNewPriceGoesToAudit() {
        FragmentActivity main = open(logInAs(CAR_SHOP));
        find(main.findViewById(R.id.ll_tabmenu), "商品").performClick();
        View sale = list(main, CarCommoditySaleFragment.class);
        waitUntil(() -> find(sale, "精致洗车") != null && find(sale, "全车打蜡") != null && settled());
        edit(sale, "精致洗车", R.id.stock_num_et, "90");
        // The stock edit lands as stockNum 90 while goods 9101 keeps status "1" and stays out of
        // the audit tab.
        waitUntil(() -> "90".equals(Json.str(server.store().byId("goods", "9101"), "stockNum")));
        edit(sale, "全车打蜡", R.id.sellPrice_et, "150");
        // The new price is stored formatted as 150.00 and sends goods 9102 to the audit tab as
        // 审核中.
        waitUntil(() -> "150.00".equals(Json.str(server.store().byId("goods", "9102"), "sellPrice")));

        View audit = auditTab(main);
        waitUntil(() -> settled() && find(audit, "全车打蜡") != null);
        assertEquals("审核中", text(row(audit, "全车打蜡"), R.id.auditing_state));
        assertNull(find(audit, "精致洗车"));
        assertEquals("1", Json.str(server.store().byId("goods", "9101"), "status"));
    }

    /** Opens the editor of the row showing name, types the value into the field and saves. */
    private static void edit(View list, String name, int field, String value) {
        row(list, name).performClick();
        Activity editor = open(waitForStarted());
        // Typing waits until the editor shows the row's name and has settled, so the value goes
        // into a form already filled from the store.
        waitUntil(() -> name.contentEquals(((TextView) editor.findViewById(R.id.good_name_tv)).getText()) && settled());
        type(editor, field, value);
        click(editor, R.id.tv_toolbar_sub_title);
        waitUntil(editor::isFinishing);
    }

    /** Taps the picture area and hands back what the album picker returns. */
    private static void pick(Activity activity, int id, int count) throws IOException {
        click(activity, id);
        handBackAlbumPictures(count);
    }
}
