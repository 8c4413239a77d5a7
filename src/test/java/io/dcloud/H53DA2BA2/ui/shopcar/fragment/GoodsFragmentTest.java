/*
 * Drives the car shop's goods tab through the UI and checks each step against the server's store:
 * the on-sale, under-audit and off-shelf lists load their rows, a row's more menu takes goods off
 * or puts them on the shelf, and a tapped row starts the editor with the goods id. Each step waits
 * with waitUntil for the screen or the store to change, often together with settled(), before the
 * next tap. auditTab and row are public and static, so they can be called from outside this class
 * to reach the audit list and a list item.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.shopcar.activity.EditCarGoodsActivity;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The 汽车 goods tab (on a tall screen, so every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GoodsFragmentTest extends StandInServerTest {

    @Test
    public void tabsPageFromServerRowMenuShelvesAndRowOpensEditor() {
        FragmentActivity main = open(logInAs(CAR_SHOP));
        find(main.findViewById(R.id.ll_tabmenu), "商品").performClick();
        View root = main.getWindow().getDecorView();

        // The on-sale list must show both of its goods, and the tab title 出售中(2) counts those two;
        // 轮胎换位 is absent here and is found in the audit list instead.
        View sale = list(main, CarCommoditySaleFragment.class);
        waitUntil(() -> find(sale, "精致洗车") != null && find(sale, "全车打蜡") != null);
        waitUntil(() -> find(root, "出售中(2)") != null);
        assertNull(find(sale, "轮胎换位"));
        // Tab titles carry a changing count, so a tab is found by the text before the count.
        tab(root, "审核中(").performClick();
        View audit = list(main, CarCommodityAuditingFragment.class);
        // A list still loading lets an update event pass: each list is acted on once its loads are answered.
        waitUntil(() -> find(audit, "轮胎换位") != null && settled());

        // On sale → off the shelf through the row's menu and its confirm dialog.
        rowMenu(sale, "全车打蜡", "下架");
        // Confirming 下架 for 全车打蜡 sets goods 9102's status to "2" in the store; the later 上架 of
        // 9103 is checked for "1".
        waitUntil(() -> "2".equals(Json.str(server.store().byId("goods", "9102"), "status")));
        waitUntil(() -> find(sale, "全车打蜡") == null);

        tab(root, "已下架(").performClick();
        View off = list(main, CarCommodityUndercarriageFragment.class);
        // The off-shelf list now holds the goods just taken down beside 空调清洗, and must settle
        // before its row menu is used.
        waitUntil(() -> find(off, "全车打蜡") != null && find(off, "空调清洗") != null && settled());
        rowMenu(off, "空调清洗", "上架");
        waitUntil(() -> find(off, "空调清洗") == null);
        assertEquals("1", Json.str(server.store().byId("goods", "9103"), "status"));

        // A row opens the car goods editor with the goods id.
        row(sale, "精致洗车").performClick();
        // The started intent is only read, not opened, so just its target class and its "id" extra
        // are checked: 9101 for 精致洗车.
        Intent editor = waitForStarted();
        assertEquals(EditCarGoodsActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("9101", editor.getStringExtra("id"));
    }

    @Test
    public void rejectedGoodsShowsItsReasonAndIsSubmittedForAuditAgain() {
        View audit = auditTab(open(logInAs(CAR_SHOP)));
        waitUntil(() -> find(audit, "发动机清洗") != null);
        // Each row's auditing_state text tells a rejected goods (已驳回) from one still in audit
        // (审核中).
        assertEquals("已驳回", text(row(audit, "发动机清洗"), R.id.auditing_state));
        assertEquals("审核中", text(row(audit, "轮胎换位"), R.id.auditing_state));

        row(audit, "发动机清洗").performClick();
        Activity editor = open(waitForStarted());
        View page = editor.getWindow().getDecorView();
        waitUntil(() -> find(page, "驳回详情") != null && settled());
        assertEquals("商品图片与描述不符", text(editor, R.id.opinion_tv));
        assertEquals("提交审核", text(editor, R.id.tv_toolbar_sub_title));
        click(editor, R.id.tv_toolbar_sub_title);
        waitUntil(editor::isFinishing);
        // The audit list is read again after the editor closes: the same row must now show 审核中, so
        // the resubmission reached the list's data.
        waitUntil(() -> settled() && find(audit, "发动机清洗") != null
                && "审核中".equals(text(row(audit, "发动机清洗"), R.id.auditing_state)));
    }

    /** The 审核中 list of the goods tab, once its rows are in. */
    public static View auditTab(FragmentActivity main) {
        find(main.findViewById(R.id.ll_tabmenu), "商品").performClick();
        View root = main.getWindow().getDecorView();
        // The audit tab's title turns up only after the counts load; tapping it earlier would call
        // performClick on null.
        waitUntil(() -> tab(root, "审核中(") != null);
        tab(root, "审核中(").performClick();
        View audit = list(main, CarCommodityAuditingFragment.class);
        waitUntil(() -> find(audit, "轮胎换位") != null && settled());
        return audit;
    }

    /**
     * Walks up from the text view showing name until its parent is the RecyclerView, giving the
     * whole item view that holds the row's ids and takes its click; a name that is not shown makes
     * getParent throw, so callers wait for the name first.
     */
    public static View row(View list, String name) {
        View row = find(list, name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the more icon of the row showing name, then the menu entry, then 确定. */
    private static void rowMenu(View list, String name, String entry) {
        row(list, name).findViewById(R.id.more_operation_iv).performClick();
        // The more icon shows a PopupWindow, taken as the latest one Robolectric recorded for the
        // application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(popup.getContentView(), entry).performClick();
        pick("确定");
    }
}
