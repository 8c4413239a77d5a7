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
import static io.dcloud.H53DA2BA2.ui.supermarket.SupermarketMainActivityTest.shown;
import static io.dcloud.H53DA2BA2.ui.supermarket.SupermarketMainActivityTest.pickInDialogs;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SupermarketGoodsTest extends StandInServerTest {

    private static String skuStatus(String spuId, int sku) {
        return server.store().byId("marketGoods", spuId).getAsJsonArray("goodsSkuVos").get(sku)
                .getAsJsonObject().get("goodsStatus").getAsString();
    }

    @Test
    public void onSaleGoodsShowByCategoryAndOneIsTakenOffTheShelf() {
        Activity main = open(logInAs(WS_MARKET));
        click(main, R.id.good_manage_rl);
        Activity goods = open(waitForStarted());
        android.support.v7.widget.RecyclerView list = goods.findViewById(R.id.right_recyc);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        View row = scrollTo(list, "示例橙汁");
        shown(row, R.id.btn1_tv).performClick();
        pickInDialogs("确定");

        waitUntil(() -> "XJ".equals(skuStatus("8102", 0)));
        assertEquals("SJ", skuStatus("8101", 0));
        // Lets the screen's loading dialog settle before the next test.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        goods.finish();
    }

    @Test
    public void categoriesListWithTheirSecondLevelAndANewOneIsAdded() {
        open(logInAs(WS_MARKET));
        // The Intent the goods screen's "管理" button starts (openActivity, no extras).
        Activity categories = open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                io.dcloud.H53DA2BA2.ui.supermarket.activity.home.ClassifiedManageActivity.class));
        waitUntil(() -> find(categories.getWindow().getDecorView(), "乳品饮料") != null);
        org.junit.Assert.assertNotNull(find(categories.getWindow().getDecorView(), "果汁"));

        click(categories, R.id.add_classified_tv);
        Activity add = open(waitForStarted());
        click(add, R.id.define_tv);
        assertEquals("请填写一级分类", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(add, R.id.classify_name, "休闲零食");
        click(add, R.id.define_tv);
        waitUntil(() -> server.store().find("marketCategories", "name", "休闲零食") != null);
        assertEquals("0", server.store().find("marketCategories", "name", "休闲零食").get("parentId").getAsString());
    }
}
