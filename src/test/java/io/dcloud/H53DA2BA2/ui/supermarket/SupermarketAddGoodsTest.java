/*
 * Checks the supermarket goods form on adding and on editing goods. Adding is validated one field
 * at a time, each failure shown as a toast, and goes through here once pictures, name, category,
 * description, bar code, prices, stock and weight are filled; the saved spu and its first sku are
 * then read from the server's store. Editing loads stored goods into the form, so the tests first
 * wait for the name and the specification rows to be bound, then change a few fields and check
 * that the others were saved unchanged. pickCategory and addBanner are the shared form steps.
 */
package io.dcloud.H53DA2BA2.ui.supermarket;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 3000dp-tall screen lets the long form and the goods list lay out views far down the page, so
 * they can be found and clicked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SupermarketAddGoodsTest extends StandInServerTest {

    /** Taps the screen's category field and picks this second-level category in the popup. */
    private static void pickCategory(Activity activity, String name) {
        click(activity, R.id.category_name_tv);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup fills in its categories from the server after it opens; the tap goes to the
        // parent of the name's text view, which is the item, and define_tv confirms the pick.
        waitUntil(() -> find(popup.getContentView(), name) != null);
        ((View) find(popup.getContentView(), name).getParent()).performClick();
        popup.getContentView().findViewById(R.id.define_tv).performClick();
    }

    /** Taps the banner row's add tile and hands back a picture as the album would; waits for its upload. */
    private static void addBanner(Activity activity) throws IOException {
        RecyclerView banners = activity.findViewById(R.id.goods_banner_recycler);
        // The banner row ends with the add tile, so its last child is tapped: with only the tile
        // showing, shown is 1 and child 0 is tapped, and the wait then needs 2 children and one
        // more image in the store, one uploaded picture per call.
        int shown = banners.getChildCount();
        int uploads = server.store().all("images").size();
        banners.getChildAt(shown - 1).performClick();
        handBackAlbumPictures(1);
        waitUntil(() -> banners.getChildCount() == shown + 1 && server.store().all("images").size() > uploads && settled());
    }

    @Test
    public void goodsAreAddedWithASpecificationAndThenEdited() throws IOException {
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.good_manage_rl);
        Activity goods = open(waitForStarted());
        waitUntil(() -> goods.findViewById(R.id.add_supermarket_goods) != null);
        click(goods, R.id.add_supermarket_goods);
        Activity add = open(waitForStarted());

        click(add, R.id.add_classified_tv);
        // With every field empty, the picture check fails first.
        assertEquals("请填至少选择一张商品图片", ShadowToast.getTextOfLatestToast());
        addBanner(add);
        addBanner(add);
        type(add, R.id.good_name_tv, "示例苹果汁");
        pickCategory(add, "果汁");
        type(add, R.id.good_decs_et, "鲜榨苹果汁");
        click(add, R.id.add_classified_tv);
        // Once pictures, name, category and description are set, the bar code is the next field
        // checked.
        assertEquals("请填写商品条形码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_barcode, "6900000000011");
        type(add, R.id.commodity_price_et, "8.00");
        type(add, R.id.special_price_et, "9.00");
        click(add, R.id.add_classified_tv);
        // A special price of 9.00 against a price of 8.00 is refused because it reaches the price;
        // 7.50 is then accepted and saved as the sku's preferentialPrice.
        assertEquals("请填写优惠金额不能大于或者等于商品价格", ShadowToast.getTextOfLatestToast());
        type(add, R.id.special_price_et, "7.50");
        type(add, R.id.stock_num_et, "30");
        type(add, R.id.fen_et, "500");
        click(add, R.id.add_classified_tv);

        waitUntil(add::isFinishing);
        JsonObject spu = server.store().find("marketGoods", "spuName", "示例苹果汁");
        // Picking 果汁 stores its id, 7003, as the goods' class.
        assertEquals("7003", Json.str(spu, "goodsClassId"));
        // Both pictures stand on the server, the first not sent again as a file.
        assertEquals(2, Json.str(spu, "goodsSmallPics").split(",").length);
        for (String pic : Json.str(spu, "goodsSmallPics").split(",")) {
            assertTrue(pic, pic.startsWith(server.baseUrl() + "/img/"));
        }
        JsonObject sku = spu.getAsJsonArray("goodsSkuVos").get(0).getAsJsonObject();
        assertEquals("7.50", Json.str(sku, "preferentialPrice"));
        assertEquals("DSH", Json.str(sku, "goodsStatus"));

        // A row's edit button opens the editor, which shows the stored goods; a new stock is saved, the rest kept.
        RecyclerView list = goods.findViewById(R.id.right_recyc);
        // The one-element array lets the lambda keep the row it found, since a captured local must
        // be effectively final; scrollTo is polled until it returns a row.
        View[] row = new View[1];
        waitUntil(() -> (row[0] = SupermarketMainActivityTest.scrollTo(list, "示例橙汁")) != null);
        SupermarketMainActivityTest.shown(row[0], R.id.btn2_tv).performClick();
        Activity edit = open(waitForStarted());
        // The editor fills its form after loading; waiting for the stored name and the single
        // specification row keeps the later typing from going into an unbound form.
        waitUntil(() -> "示例橙汁".equals(text(edit, R.id.good_name_tv))
                && ((RecyclerView) edit.findViewById(R.id.gui_ge_target)).getChildCount() == 1);
        assertEquals("果汁", text(edit, R.id.category_name_tv));
        addBanner(edit);
        type(edit, R.id.stock_num_et, "25");
        click(edit, R.id.add_classified_tv);
        waitUntil(edit::isFinishing);
        JsonObject saved = server.store().byId("marketGoods", "8102").getAsJsonArray("goodsSkuVos").get(0).getAsJsonObject();
        // Only the stock was changed: 25 is saved, while the preferential price 5.50, the weight
        // 500 and the sku's goodsId 8121 come back as they were.
        assertEquals("25", Json.str(saved, "goodsInventory"));
        assertEquals("5.50", Json.str(saved, "preferentialPrice"));
        assertEquals("500", Json.str(saved, "goodsWeight"));
        assertEquals("8121", Json.str(saved, "goodsId"));
        // The seeded picture and the added banner are stored as URLs on the server, none as a phone path.
        String pics = Json.str(server.store().byId("marketGoods", "8102"), "goodsSmallPics");
        assertEquals(server.baseUrl() + "/img/8102.jpg", pics.split(",")[0]);
        assertEquals(2, pics.split(",").length);
        assertTrue(pics, pics.split(",")[1].startsWith(server.baseUrl() + "/img/"));
    }

    @Test
    public void anEditedBarCodeAndAFractionalKgWeightAreSaved() {
        open(logInAs(WS_MARKET));
        // The editor is started straight from an intent carrying spuId, without going through the
        // goods list.
        Activity edit = open(new android.content.Intent(RuntimeEnvironment.getApplication(),
                io.dcloud.H53DA2BA2.ui.supermarket.activity.home.MarketEditGoodsActivity.class).putExtra("spuId", "8103"));
        waitUntil(() -> "示例东北大米".equals(text(edit, R.id.good_name_tv))
                && ((RecyclerView) edit.findViewById(R.id.gui_ge_target)).getChildCount() == 1);
        type(edit, R.id.bar_code_et, "6900000008103");
        // The weight field takes kilograms: 2.5 typed in is saved as goodsWeight "2500", the value
        // times 1000.
        type(edit, R.id.fen_et, "2.5");
        click(edit, R.id.add_classified_tv);
        waitUntil(edit::isFinishing);
        JsonObject spu = server.store().byId("marketGoods", "8103");
        assertEquals("6900000008103", Json.str(spu, "gsCode"));
        assertEquals("2500", Json.str(spu.getAsJsonArray("goodsSkuVos").get(0).getAsJsonObject(), "goodsWeight"));
    }

    @Test
    public void aRenamedSpecificationIsListedUnderItsNewName() {
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.good_manage_rl);
        Activity goods = open(waitForStarted());
        RecyclerView list = goods.findViewById(R.id.right_recyc);
        View[] row = new View[1];
        waitUntil(() -> (row[0] = SupermarketMainActivityTest.scrollTo(list, "示例纯牛奶")) != null);
        SupermarketMainActivityTest.shown(row[0], R.id.btn2_tv).performClick();
        Activity edit = open(waitForStarted());
        RecyclerView specs = edit.findViewById(R.id.gui_ge_target);
        // The milk goods have two specifications, the second named 1L; renaming that row's
        // EditText is the only change before saving.
        waitUntil(() -> specs.getChildCount() == 2 && "1L".equals(text(specs.getChildAt(1), R.id.gg_goods_name)));
        ((android.widget.EditText) specs.getChildAt(1).findViewById(R.id.gg_goods_name)).setText("1.5L");
        click(edit, R.id.add_classified_tv);
        waitUntil(edit::isFinishing);

        // The edited goods wait for review; their rows there name the specifications as saved.
        find(goods.getWindow().getDecorView(), "审核中").performClick();
        View review = list((android.support.v4.app.FragmentActivity) goods, io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.SupermarkUnderReviewFragment.class);
        // Waiting for 250ml shows that the review rows have loaded; the old name 1L must then be
        // absent and 1.5L present.
        waitUntil(() -> find(review, "250ml") != null);
        org.junit.Assert.assertNull(find(review, "1L"));
        org.junit.Assert.assertNotNull(find(review, "1.5L"));
    }
}
