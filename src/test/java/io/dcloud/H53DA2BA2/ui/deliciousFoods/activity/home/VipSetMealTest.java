/*
 * Drives the VIP set meal tab of the equity screen under Robolectric and checks that UI actions
 * change the set meal records in the server store. Each test logs in as FOOD_SHOP, opens the
 * equity screen through VipCouponTest.openEquity and waits for the seeded rows before acting. Row
 * actions go through rowMenu, which climbs from a text view to the row that carries the
 * more-operation icon and taps an entry of the popup that icon opens; shelfAction adds the
 * confirmation. Results are polled with waitUntil, on the stored record or on the row's views,
 * because the requests complete asynchronously.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2 of the restaurant marketing: the VIP set meals tab of the VIP equity screen (seeded set meals). */
@RunWith(RobolectricTestRunner.class)
public class VipSetMealTest extends StandInServerTest {

    /** Opens the row menu of the shown row holding this text and taps its 上架/下架 entry, then confirms. */
    private static void shelfAction(View shownTab, String name) {
        // The operation entry toggles the shelf state, so this one helper serves both taking a
        // meal off and putting it back.
        rowMenu(shownTab, name, R.id.operation_tv);
        // Picks the 确定 button of the confirmation dialog the toggle shows.
        pick("确定");
    }

    /** Opens the row menu of the shown row holding this text and taps the entry. */
    private static void rowMenu(View shownTab, String name, int entry) {
        View row = find(shownTab, name);
        // Climbs parent by parent until a view holds the more-operation icon, which is the row;
        // the loop assumes the text sits inside such a row.
        while (row.findViewById(R.id.more_operation_iv) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.more_operation_iv).performClick();
        // The menu is a popup window and not part of the activity's views, so it is reached
        // through the application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(entry).performClick();
        // Runs the main-looper tasks the click posted, so the entry's effect happens before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the first seeded meal off the shelf and expects stored status 2, then puts it back
     * from the off-shelf tab and expects status 1 and the success toast.
     */
    @Test
    public void setMealsAreTakenOffAndPutBackOnTheShelf() {
        logInAs(FOOD_SHOP);
        Activity equity = VipCouponTest.openEquity();
        waitUntil(() -> find(equity.getWindow().getDecorView(), "招牌双人套餐") != null);
        shelfAction(equity.getWindow().getDecorView(), "招牌双人套餐");
        // The same JsonObject is polled in the waits below, so the test relies on the store
        // updating this record in place.
        JsonObject meal = server.store().byId("vipSetMeals", "5301");
        waitUntil(() -> "2".equals(meal.get("status").getAsString()));

        // The off-shelf tab (third button of the set meal page) lists it; put it back on.
        RadioGroup tabs = (RadioGroup) ((ViewGroup) find(equity.getWindow().getDecorView(), "审核中").getParent());
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Lookups take the last child of this container as the page of the tab just chosen.
        ViewGroup shown = equity.findViewById(R.id.setmeal_manage_content_layout);
        waitUntil(() -> find(shown.getChildAt(shown.getChildCount() - 1), "已下架") != null);
        shelfAction(shown.getChildAt(shown.getChildCount() - 1), "招牌双人套餐");
        waitUntil(() -> "1".equals(meal.get("status").getAsString()));
        waitUntil(() -> "上架成功！".equals(ShadowToast.getTextOfLatestToast()));

        // The one under review shows in its own tab only (the second button, 审核中).
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> find(equity.getWindow().getDecorView(), "年夜饭十人套餐") != null);
        assertEquals("审核中", text(row(equity, "年夜饭十人套餐"), R.id.auditing_state));
    }

    /** The list row (child of its RecyclerView) showing this name. */
    private static View row(Activity screen, String name) {
        View row = find(screen.getWindow().getDecorView(), name);
        // Stops at the direct child of the RecyclerView, so clicks and child lookups act on the
        // whole list item rather than on the text view.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Runs on a 1600dp-high screen, so more rows of the list are laid out at once.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aRejectedSetMealShowsTheReasonAndIsResubmitted() {
        logInAs(FOOD_SHOP);
        Activity equity = VipCouponTest.openEquity();
        waitUntil(() -> find(equity.getWindow().getDecorView(), "招牌双人套餐") != null);
        ((ViewGroup) find(equity.getWindow().getDecorView(), "审核中").getParent()).getChildAt(1).performClick();
        waitUntil(() -> find(equity.getWindow().getDecorView(), "商务四人套餐") != null);
        assertEquals("已驳回", text(row(equity, "商务四人套餐"), R.id.auditing_state));
        row(equity, "商务四人套餐").performClick();
        // Tapping the rejected row starts the edit screen; waitForStarted yields its Intent and
        // open launches it.
        Activity edit = open(waitForStarted());
        waitUntil(() -> find(edit.getWindow().getDecorView(), "驳回详情") != null);
        assertEquals("套餐图片与菜品不符", text(edit, R.id.opinion_tv));
        // Resubmitting finishes the edit screen, and the list row then changes from 已驳回 to 审核中.
        click(edit, R.id.add_set_meal);
        waitUntil(edit::isFinishing);
        waitUntil(() -> "审核中".equals(text(row(equity, "商务四人套餐"), R.id.auditing_state)));
    }

    @Test
    public void aSoldOutSetMealReplenishedIsNoLongerShownSoldOut() {
        // Sets the first SKU's stockNum to 0 in the store before login, so the list loads the meal
        // as sold out.
        server.store().byId("vipSetMeals", "5301").getAsJsonArray("actGoodsSkuOuts").get(0).getAsJsonObject()
                .addProperty("stockNum", "0");
        logInAs(FOOD_SHOP);
        Activity equity = VipCouponTest.openEquity();
        // Also waits for settled() before the state label is read.
        waitUntil(() -> find(equity.getWindow().getDecorView(), "招牌双人套餐") != null && settled());
        assertEquals("已售完", text(row(equity, "招牌双人套餐"), R.id.goods_state));
        rowMenu(equity.getWindow().getDecorView(), "招牌双人套餐", R.id.replenish_stock_tv);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).setText("80");
        pick("确定");
        // After 80 is added the stock shows 80, and the sold-out label is then expected to be
        // blank.
        waitUntil(() -> "80".equals(text(row(equity, "招牌双人套餐"), R.id.stock_tv)) && settled());
        assertEquals("", text(row(equity, "招牌双人套餐"), R.id.goods_state));
    }

    @Test
    public void aSetMealsStockIsReplenished() {
        logInAs(FOOD_SHOP);
        Activity equity = VipCouponTest.openEquity();
        waitUntil(() -> find(equity.getWindow().getDecorView(), "招牌双人套餐") != null);
        rowMenu(equity.getWindow().getDecorView(), "招牌双人套餐", R.id.replenish_stock_tv);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).setText("80");
        pick("确定");
        waitUntil(() -> "补充库存成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The first SKU's stockNum in the store holds the entered 80, read back as a string.
        assertEquals("80", server.store().byId("vipSetMeals", "5301").getAsJsonArray("actGoodsSkuOuts").get(0)
                .getAsJsonObject().get("stockNum").getAsString());
    }
}
