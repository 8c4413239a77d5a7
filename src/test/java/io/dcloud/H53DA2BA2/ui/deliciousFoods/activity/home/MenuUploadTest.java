package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.InTheSaleFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.PullOffShelvesFragment;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Menu upload of a 美食 shop. The new home tab has no shortcut to the marketing-type screen, so it is
 * opened with the Intent its old caller built (a plain Intent of the class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MenuUploadTest extends StandInServerTest {

    @Test
    public void bargainDishesOnSaleAndTakenOffMoveBetweenTheLists() {
        FragmentActivity menu = openMenu(R.id.bargain_rl);
        View sale = list(menu, InTheSaleFragment.class);
        View off = list(menu, PullOffShelvesFragment.class);
        waitUntil(() -> find(sale, "水煮鱼") != null && find(off, "回锅肉") != null);
        waitUntil(() -> find(menu.getWindow().getDecorView(), "出售中(1)") != null);
        assertNull(find(sale, "麻婆豆腐"));

        row(sale, "水煮鱼").findViewById(R.id.lower_frame_btn).performClick();
        pick(ShadowDialog.getLatestDialog(), "确定");
        waitUntil(() -> find(off, "水煮鱼") != null && find(sale, "水煮鱼") == null);
        assertEquals("1", Json.str(server.store().byId("skus", "4501"), "isDeleted"));

        // Put back on sale: a stock of 0 goes back as 15.
        row(off, "回锅肉").findViewById(R.id.put_on_sale_btn).performClick();
        pick(ShadowDialog.getLatestDialog(), "确定");
        waitUntil(() -> find(sale, "回锅肉") != null && find(off, "回锅肉") == null);
        assertEquals("0", Json.str(server.store().byId("skus", "4502"), "isDeleted"));
        assertEquals("15", Json.str(server.store().byId("skus", "4502"), "stockNum"));
        waitUntil(() -> find(menu.getWindow().getDecorView(), "已下架(1)") != null);
    }

    /** Logs in, opens the marketing types and taps one; returns the menu screen it opens. */
    private static FragmentActivity openMenu(int type) {
        logInAs(FOOD_SHOP);
        Activity types = open(new Intent(RuntimeEnvironment.getApplication(), CommodityUploadingActivity.class));
        click(types, type);
        return open(waitForStarted());
    }

    static View row(View list, String text) {
        View row = find(list, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static View list(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.swipe_target);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
