/*
 * Covers the supermarket shop's goods and category management through its screens, checking each
 * result in the server's store: goods are listed by category, taken off the shelf, restocked,
 * moved and searched, and categories are added, renamed, reordered and deleted. goods() opens the
 * goods screen by logging in and tapping through the home screen, and categories() goes on from
 * there. Goods-list rows are found with scrollTo and their visible buttons with shown, both from
 * SupermarketMainActivityTest. Several tests wait for settled() before finishing a screen, so its
 * requests are answered first.
 */
package io.dcloud.H53DA2BA2.ui.supermarket;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static io.dcloud.H53DA2BA2.ui.supermarket.SupermarketMainActivityTest.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SupermarketGoodsTest extends StandInServerTest {

    /**
     * Reads goodsStatus of the sku at index sku in the spu's goodsSkuVos array, as the store holds
     * it now.
     */
    private static String skuStatus(String spuId, int sku) {
        return server.store().byId("marketGoods", spuId).getAsJsonArray("goodsSkuVos").get(sku)
                .getAsJsonObject().get("goodsStatus").getAsString();
    }

    @Test
    public void onSaleGoodsShowByCategoryAndOneIsTakenOffTheShelf() {
        Activity goods = goods();
        android.support.v7.widget.RecyclerView list = goods.findViewById(R.id.right_recyc);
        // The rows come once the categories and then their goods have loaded.
        View[] found = new View[1];
        waitUntil(() -> (found[0] = scrollTo(list, "示例橙汁")) != null);
        View row = found[0];
        // btn1_tv on the 示例橙汁 row takes it off the shelf once 确定 confirms it.
        SupermarketMainActivityTest.shown(row, R.id.btn1_tv).performClick();
        pick("确定");

        // Only the tapped goods changes: 8102 reaches XJ while 8101 keeps SJ.
        waitUntil(() -> "XJ".equals(skuStatus("8102", 0)));
        assertEquals("SJ", skuStatus("8101", 0));
        // Lets the screen's requests settle before it closes.
        waitUntil(() -> settled());
        goods.finish();
    }

    @Test
    public void aChosenSecondLevelCategoryStaysChosenWhenTheBarIsRedrawn() {
        Activity goods = goods();
        android.support.v7.widget.RecyclerView bar = goods.findViewById(R.id.two_level_category);
        // Position 1 of the second-level bar must have a view holder, so at least two categories
        // are bound before tapping.
        waitUntil(() -> bar.findViewHolderForAdapterPosition(1) != null && settled());
        // the goods list's own sync (its top header picks the category on each layout) is kept out
        ((android.support.v7.widget.RecyclerView) goods.findViewById(R.id.right_recyc)).clearOnScrollListeners();
        bar.findViewHolderForAdapterPosition(1).itemView.performClick();
        // the first category is bound again (as after a scroll), into another view: the second stays chosen
        bar.getAdapter().notifyItemChanged(0);
        // Idling the main looper runs the pending rebind, so the colors are read after it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Position 1 keeps the chosen color after position 0 is rebound, and tapping 0 then swaps
        // the two colors.
        assertEquals(0xFFFC5E2D, tagColor(bar, 1));
        assertEquals(0xFF555555, tagColor(bar, 0));
        bar.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0xFFFC5E2D, tagColor(bar, 0));
        assertEquals(0xFF555555, tagColor(bar, 1));
        goods.finish();
    }

    /**
     * Reads the text color of item_tag in the bound view at position; it throws if that position
     * has no view holder laid out.
     */
    private static int tagColor(android.support.v7.widget.RecyclerView bar, int position) {
        return ((android.widget.TextView) bar.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_tag)).getCurrentTextColor();
    }

    @Test
    public void aGoodsStockIsChangedFromItsRow() {
        Activity goods = goods();
        android.support.v7.widget.RecyclerView list = goods.findViewById(R.id.right_recyc);
        View[] row = new View[1];
        waitUntil(() -> (row[0] = scrollTo(list, "示例苏打水")) != null);
        // more_operation_tv on the row opens the stock dialog, read back as Robolectric's latest
        // dialog.
        SupermarketMainActivityTest.shown(row[0], R.id.more_operation_tv).performClick();
        // The dialog asks for the stock with no stray text: its one 确定 is its button.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, count(dialog.getWindow().getDecorView(), "确定"));
        // The EditText is reached by position, as the first child of the first child of the
        // dialog's custom panel, so this lookup depends on that layout.
        android.view.ViewGroup box = (android.view.ViewGroup) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((android.widget.EditText) box.getChildAt(0)).setText("66");
        pick("确定");
        // Confirming stores 66 as goodsInventory of the first sku of 8106, the goods shown as
        // 示例苏打水.
        waitUntil(() -> "66".equals(server.store().byId("marketGoods", "8106").getAsJsonArray("goodsSkuVos").get(0)
                .getAsJsonObject().get("goodsInventory").getAsString()));
        waitUntil(() -> settled());
        goods.finish();
    }

    @Test
    public void listedGoodsRowsCarryTheirPicture() {
        Activity goods = goods();
        android.support.v7.widget.RecyclerView list = goods.findViewById(R.id.right_recyc);
        View[] row = new View[1];
        waitUntil(() -> (row[0] = scrollTo(list, "示例橙汁")) != null);
        // The row's adapter position indexes the quick adapter's data list, giving the bean bound
        // to that row; its main picture is the server URL /img/8102.jpg.
        io.dcloud.H53DA2BA2.bean.RightGoodsBean item = (io.dcloud.H53DA2BA2.bean.RightGoodsBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(list.getChildAdapterPosition(row[0]));
        assertEquals(server.baseUrl() + "/img/8102.jpg", item.getGoodsListRs().getGoodsMainPic());
        waitUntil(() -> settled());
        goods.finish();
    }

    @Test
    public void goodsUnderReviewShowWholeStockAndSales() {
        Activity goods = goods();
        // The 审核中 tab turns up once the screen has loaded.
        waitUntil(() -> tab(goods.getWindow().getDecorView(), "审核中") != null);
        tab(goods.getWindow().getDecorView(), "审核中").performClick();
        View[] row = new View[1];
        waitUntil(() -> (row[0] = find(goods.getWindow().getDecorView(), "示例花生油")) != null);
        // Climbs from the name's text view until it reaches an ancestor that holds goods_stock_tv,
        // which is the row of 示例花生油.
        while (row[0].findViewById(R.id.goods_stock_tv) == null) {
            row[0] = (View) row[0].getParent();
        }
        assertEquals("10", text(row[0], R.id.goods_stock_tv));
        assertEquals("0", text(row[0], R.id.sales_volume_tv));
        waitUntil(() -> settled());
        goods.finish();
    }

    @Test
    public void categoriesListWithTheirSecondLevelAndANewOneIsAdded() {
        // Logs in first, then starts the categories screen straight from its class.
        open(logInAs(WS_MARKET));
        // The Intent the goods screen's "管理" button starts (openActivity, no extras).
        Activity categories = open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                io.dcloud.H53DA2BA2.ui.supermarket.activity.home.ClassifiedManageActivity.class));
        // 7001's name as stored now (another test of this class renames it).
        String first = server.store().byId("marketCategories", "7001").get("name").getAsString();
        waitUntil(() -> find(categories.getWindow().getDecorView(), first) != null);
        org.junit.Assert.assertNotNull(find(categories.getWindow().getDecorView(), "果汁"));

        click(categories, R.id.add_classified_tv);
        Activity add = open(waitForStarted());
        // Confirming with no first-level name is refused with a toast.
        click(add, R.id.define_tv);
        assertEquals("请填写一级分类", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(add, R.id.classify_name, "休闲零食");
        // A second-level field shows only once 新建分类 adds its row, which names what it asks for.
        org.junit.Assert.assertNull(add.findViewById(R.id.theSeconds_et));
        click(add, R.id.creating_categories_tv);
        android.widget.TextView second = add.findViewById(R.id.theSeconds_et);
        assertEquals("二级分类名称", second.getHint().toString());
        second.setText("薯片");
        click(add, R.id.define_tv);
        waitUntil(() -> server.store().find("marketCategories", "name", "休闲零食") != null);
        // The new first level is stored with parentId "0", and 薯片 is stored with the id of 休闲零食 as
        // its parentId, which ties the two levels together.
        assertEquals("0", server.store().find("marketCategories", "name", "休闲零食").get("parentId").getAsString());
        assertEquals(server.store().find("marketCategories", "name", "休闲零食").get("id").getAsString(),
                server.store().find("marketCategories", "name", "薯片").get("parentId").getAsString());
    }

    @Test
    public void aSecondLevelCategoryIsAddedAndRenamed() {
        Activity categories = categories();
        categoryRow(categories, "乳品饮料").findViewById(R.id.edit_tv).performClick();
        Activity edit = open(waitForStarted());

        click(edit, R.id.creating_categories_tv);
        // The add dialog is found by its title text; its root view holds the name field tv_content
        // and the tv_ok button.
        waitUntil(() -> inDialog("添加二级分类名称") != null);
        View box = inDialog("添加二级分类名称").getRootView();
        ((android.widget.TextView) box.findViewById(R.id.tv_content)).setText("坚果");
        box.findViewById(R.id.tv_ok).performClick();
        android.support.v7.widget.RecyclerView seconds = edit.findViewById(R.id.swipe_target);
        // Three rows then show, the two second levels already there plus 坚果, whose new id is read
        // from the store.
        waitUntil(() -> seconds.getChildCount() == 3 && settled());
        String id = server.store().find("marketCategories", "name", "坚果").get("id").getAsString();

        // The new row and the first level renamed on the screen and confirmed: the names reach the server.
        ((android.widget.EditText) seconds.getChildAt(2).findViewById(R.id.theSeconds_et)).setText("坚果炒货");
        ((android.widget.EditText) edit.findViewById(R.id.top_category_et)).setText("乳品零食");
        click(edit, R.id.define_tv);
        // After define_tv, the new row's name reaches its stored record by id, and the first level
        // is stored under its new name.
        waitUntil(() -> "坚果炒货".equals(server.store().byId("marketCategories", id).get("name").getAsString()));
        assertNotNull(server.store().find("marketCategories", "name", "乳品零食"));
    }

    @Test
    public void selectedGoodsMoveToAnotherCategoryAndGoodsAreSearchedByName() {
        Activity goods = goods();
        android.support.v7.widget.RecyclerView list = goods.findViewById(R.id.right_recyc);
        waitUntil(() -> scrollTo(list, "示例苏打水") != null);

        // Bulk mode: a row is picked, then moved to 牛奶 through the move popup.
        click(goods, R.id.bulk_operation_tv);
        scrollTo(list, "示例苏打水").performClick();
        click(goods, R.id.move_tv);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.define_tv).performClick();
        assertEquals("请选择分类", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The popup's categories load after the refusal; 牛奶 is picked by tapping the parent of its
        // text view.
        waitUntil(() -> find(popup.getContentView(), "牛奶") != null);
        ((View) find(popup.getContentView(), "牛奶").getParent()).performClick();
        popup.getContentView().findViewById(R.id.define_tv).performClick();
        // The move sets 8106's goodsClassId to 7002.
        waitUntil(() -> "7002".equals(server.store().byId("marketGoods", "8106").get("goodsClassId").getAsString()));
        // Reloaded, 示例橙汁 comes last, maybe in the row that showed 苏打水's old price: it shows its own.
        waitUntil(() -> list.getChildAdapterPosition(scrollTo(list, "示例橙汁")) == list.getAdapter().getItemCount() - 1);
        View juice = scrollTo(list, "示例橙汁");
        org.junit.Assert.assertNotNull(find(juice, "￥6.00"));
        org.junit.Assert.assertNull(find(juice, "￥4.00"));

        // The search screen lists the goods whose name holds the keyword.
        goods.findViewById(R.id.iv_toolbar_search).performClick();
        Activity search = open(waitForStarted());
        // The search runs from the toolbar's sub-title action and must list 示例纯牛奶 but not 示例苏打水,
        // even though the latter was just moved into 牛奶, so it matches names and not categories.
        type(search, R.id.search_et, "牛奶");
        click(search, R.id.tv_toolbar_sub_title);
        waitUntil(() -> find(search.getWindow().getDecorView(), "示例纯牛奶") != null);
        org.junit.Assert.assertNull(find(search.getWindow().getDecorView(), "示例苏打水"));
        waitUntil(() -> settled());
        search.finish();
        goods.finish();
    }

    /**
     * Reads the seq the store holds for a category, which the move tests check as its place among
     * its siblings.
     */
    private static String seq(String id) {
        return server.store().byId("marketCategories", id).get("seq").getAsString();
    }

    @Test
    public void categoriesMoveUpAndAreDeletedEmptyOrWithTheirGoodsGoingToOther() {
        Activity categories = categories();
        // Moving 粮油调味 (7004) up swaps its seq with 7001, so 7004 becomes 1 and 7001 becomes 2, and
        // the list redraws with it first.
        categoryRow(categories, "粮油调味").findViewById(R.id.move_upward_iv).performClick();
        waitUntil(() -> "1".equals(seq("7004")) && "2".equals(seq("7001")) && settled());
        android.support.v7.widget.RecyclerView firsts = categories.findViewById(R.id.swipe_target);
        assertEquals("粮油调味", text(firsts.getChildAt(0), R.id.classified_name));
        firsts.getChildAt(0).findViewById(R.id.edit_tv).performClick();
        Activity edit = open(waitForStarted());

        // A new second-level category moved above 大米, which holds goods and stays; the empty one goes.
        click(edit, R.id.creating_categories_tv);
        waitUntil(() -> inDialog("添加二级分类名称") != null);
        View box = inDialog("添加二级分类名称").getRootView();
        ((android.widget.TextView) box.findViewById(R.id.tv_content)).setText("杂粮");
        box.findViewById(R.id.tv_ok).performClick();
        android.support.v7.widget.RecyclerView seconds = edit.findViewById(R.id.swipe_target);
        // Two rows now show: 大米 (7005) and the new 杂粮 below it.
        waitUntil(() -> seconds.getChildCount() == 2 && settled());
        String id = server.store().find("marketCategories", "name", "杂粮").get("id").getAsString();
        seconds.getChildAt(1).findViewById(R.id.move_upward_iv).performClick();
        // Moving the second row up gives 杂粮 seq 1 and 7005 seq 2, so 杂粮 shows first.
        waitUntil(() -> "1".equals(seq(id)) && "2".equals(seq("7005")) && settled());
        assertEquals("杂粮", text(seconds.getChildAt(0), R.id.theSeconds_et));
        // Deleting row 1, now 大米, and confirming with 确定 ends in the refusal toast instead of a
        // removal.
        seconds.getChildAt(1).findViewById(R.id.del_tv).performClick();
        pick("确定");
        waitUntil(() -> "该分类下还有商品，不能删除".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Row 0, the empty 杂粮, is deleted from the store, and the list drops to one row.
        seconds.getChildAt(0).findViewById(R.id.del_tv).performClick();
        pick("确定");
        waitUntil(() -> server.store().byId("marketCategories", id) == null && seconds.getChildCount() == 1);
        org.junit.Assert.assertNotNull(server.store().byId("marketCategories", "7005"));

        // Deleting the first level, confirmed with 删除, removes 7004 and its remaining second level
        // 7005, and goods 8103 then reports the class name 其他.
        click(edit, R.id.delete_top_category);
        pick("删除");
        waitUntil(() -> server.store().byId("marketCategories", "7004") == null && settled());
        org.junit.Assert.assertNull(server.store().byId("marketCategories", "7005"));
        assertEquals("其他", server.store().byId("marketGoods", "8103").get("goodsClassName").getAsString());
    }

    /** The 武商 shop's 商品管理 screen, opened from its home as a user would. */
    private static Activity goods() {
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.good_manage_rl);
        return open(waitForStarted());
    }

    /** The 武商 shop's 分类管理 screen, opened from the goods screen as a user would. */
    private Activity categories() {
        Activity goods = goods();
        waitUntil(() -> goods.findViewById(R.id.classified_manage_tv) != null);
        click(goods, R.id.classified_manage_tv);
        return open(waitForStarted());
    }

    /** The list row of the first-level category named name, once shown. */
    private static View categoryRow(Activity categories, String name) {
        waitUntil(() -> find(categories.getWindow().getDecorView(), name) != null);
        View row = find(categories.getWindow().getDecorView(), name);
        // Climbs to the direct child of the RecyclerView, so that the row's edit_tv and
        // move_upward_iv can be found inside it.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
