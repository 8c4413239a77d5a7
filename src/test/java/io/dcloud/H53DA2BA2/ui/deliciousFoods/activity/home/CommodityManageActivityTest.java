package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.CommodityAuditingFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.CommoditySaleFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.CommodityUndercarriageFragment;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods management of a 美食 shop, opened from the home tab's shortcut (on a tall screen, so every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CommodityManageActivityTest extends StandInServerTest {

    @Test
    public void listsPageFromServerAndRowMenuTakesGoodsOffAndPutsThemOn() {
        Activity main = open(logInAs(FOOD_SHOP));
        main.findViewById(R.id.good_manage_rl).performClick();
        FragmentActivity manage = open(waitForStarted());

        View sale = list(manage, CommoditySaleFragment.class);
        waitUntil(() -> find(sale, "红烧牛肉面") != null && find(sale, "酸辣粉") != null);
        waitUntil(() -> find(manage.getWindow().getDecorView(), "出售中(2)") != null);
        // A dish's stock is that of its promotions (bargain 20 + flash sale 30), not "0 已卖完".
        View row = find(sale, "红烧牛肉面");
        while (row.findViewById(R.id.stock_tv) == null) {
            row = (View) row.getParent();
        }
        assertEquals("50", text(row, R.id.stock_tv));
        tab(manage.getWindow().getDecorView(), "审核中(").performClick();
        View audit = list(manage, CommodityAuditingFragment.class);
        // A list still loading lets an update event pass: each list is acted on once its loads are answered.
        waitUntil(() -> find(audit, "招牌烤鱼") != null && settled());
        assertNull(find(sale, "招牌烤鱼"));

        // On sale → off the shelf through the row's menu and its confirm dialog.
        rowMenu(sale, "红烧牛肉面", "下架");
        waitUntil(() -> "2".equals(Json.str(server.store().byId("goods", "4101"), "status")));
        waitUntil(() -> find(sale, "红烧牛肉面") == null);

        // The unlisted tab lists it; its menu puts other goods back on sale.
        tab(manage.getWindow().getDecorView(), "已下架(").performClick();
        View off = list(manage, CommodityUndercarriageFragment.class);
        waitUntil(() -> find(off, "红烧牛肉面") != null && find(off, "冰镇酸梅汤") != null && settled());
        rowMenu(off, "冰镇酸梅汤", "上架");
        waitUntil(() -> find(off, "冰镇酸梅汤") == null);
        assertEquals("1", Json.str(server.store().byId("goods", "4103"), "status"));
        assertNotNull(find(manage.getWindow().getDecorView(), "已下架(1)"));
    }

    @Test
    public void rejectedGoodsShowsItsReasonAndIsResubmittedForAudit() {
        Activity main = open(logInAs(FOOD_SHOP));
        main.findViewById(R.id.good_manage_rl).performClick();
        FragmentActivity manage = open(waitForStarted());
        tab(manage.getWindow().getDecorView(), "审核中(").performClick();
        View audit = list(manage, CommodityAuditingFragment.class);
        waitUntil(() -> find(audit, "麻辣小龙虾") != null && settled());
        assertEquals("已驳回", text(row(audit, "麻辣小龙虾"), R.id.auditing_state));

        row(audit, "麻辣小龙虾").performClick();
        Activity edit = open(waitForStarted());
        waitUntil(() -> find(edit.getWindow().getDecorView(), "驳回详情") != null && settled());
        assertEquals("商品主图与商品不符，请更换", text(edit, R.id.opinion_tv));
        click(edit, R.id.tv_toolbar_sub_title);
        waitUntil(edit::isFinishing);
        waitUntil(() -> settled() && "审核中".equals(text(row(audit, "麻辣小龙虾"), R.id.auditing_state)));
    }

    @Test
    public void goodsSetOnTopLeadsTheListWithItsOwnPrices() {
        Activity main = open(logInAs(FOOD_SHOP));
        main.findViewById(R.id.good_manage_rl).performClick();
        FragmentActivity manage = open(waitForStarted());
        View sale = list(manage, CommoditySaleFragment.class);
        waitUntil(() -> find(sale, "红烧牛肉面") != null && find(sale, "酸辣粉") != null && settled());

        row(sale, "酸辣粉").findViewById(R.id.more_operation_iv).performClick();
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "置顶").performClick();
        waitUntil(() -> "商品置顶成功！".equals(ShadowToast.getTextOfLatestToast()) && settled());
        assertNotNull(Json.str(server.store().byId("goods", "4102"), "topTime"));
        assertEquals(0, ((RecyclerView) sale).getChildAdapterPosition(row(sale, "酸辣粉")));
        // The row it takes over showed the bargain of 红烧牛肉面: 酸辣粉 has none, so no bargain label shows on it.
        assertEquals("砍价", text(row(sale, "红烧牛肉面"), R.id.buy_alone_tv));
        assertTrue(row(sale, "红烧牛肉面").findViewById(R.id.buy_alone_tv).isShown());
        assertFalse(row(sale, "酸辣粉").findViewById(R.id.buy_alone_tv).isShown());
        assertEquals("秒杀", text(row(sale, "酸辣粉"), R.id.act_amount_tag_tv));
    }

    /** The list row showing name. */
    private static View row(View list, String name) {
        View row = find(list, name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the more icon of the row showing name, then the menu entry, then 确定. */
    private static void rowMenu(View list, String name, String entry) {
        row(list, name).findViewById(R.id.more_operation_iv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(popup.getContentView(), entry).performClick();
        pick("确定");
    }
}
