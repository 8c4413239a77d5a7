package io.dcloud.H53DA2BA2.ui.shopcar.activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragment;
import io.dcloud.H53DA2BA2.ui.shopcar.fragment.CarHomeFragment;
import io.dcloud.H53DA2BA2.ui.shopcar.fragment.GoodsFragment;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 汽车 main screen: its tabs and the home tab's shop header and figures. */
@RunWith(RobolectricTestRunner.class)
public class CarMainActivityTest extends StandInServerTest {

    @Test
    public void tabsSwitchAndHomeShowsShopAndFiguresFromStoredWriteOffs() {
        // Both dates come from the app's own DateUtils, so the seeded createTime values fall on
        // what the home tab counts as today and yesterday.
        String today = DateUtils.getCurrentDate();
        String yesterday = DateUtils.getDateBefore(1);
        // Each write-off is for shop 202, CAR_SHOP's shop, so each day counts exactly one.
        server.store().insert("writeOffs", Json.obj("shopId", "202", "realShopUnitPrice", "53.50", "createTime", today + " 10:00:00"));
        server.store().insert("writeOffs", Json.obj("shopId", "202", "realShopUnitPrice", "50", "createTime", yesterday + " 09:00:00"));

        FragmentActivity main = open(logInAs(CAR_SHOP));
        assertEquals(CarMainActivity.class, main.getClass());
        assertTrue(shown(main, CarHomeFragment.class));
        TextView todayTurnover = main.findViewById(R.id.today_turnover_tv);
        waitUntil(() -> todayTurnover.getText().length() > 0);
        // The turnover keeps its decimals; a whole one stays whole, as does the whole rate (7.000000000000001 in double).
        assertEquals("53.50", todayTurnover.getText().toString());
        assertEquals("50", text(main, R.id.yesterday_turnover_tv));
        assertEquals("1", text(main, R.id.today_hexiaoshu_tv));
        assertEquals("1", text(main, R.id.yesterday_hexiaoshu_tv));
        // The rate 7 follows from (53.50 − 50) / 50 × 100.
        assertEquals("7%", text(main, R.id.growth_rate_tv));
        assertEquals("示例汽车店", text(main, R.id.shop_name_tv));
        // The notice comes with a request of its own: the shop's own (the seed's first is the 美食 shop's).
        waitUntil(() -> text(main, R.id.notice_tv).length() > 0);
        assertEquals("欢迎使用商家版", text(main, R.id.notice_tv));

        find(main.findViewById(R.id.ll_tabmenu), "商品").performClick();
        // The fragment switch is not immediate, so each tab is waited for rather than asserted.
        waitUntil(() -> shown(main, GoodsFragment.class));
        find(main.findViewById(R.id.ll_tabmenu), "我的").performClick();
        waitUntil(() -> shown(main, MineFragment.class));
    }

    @Test
    public void ownerIsTheShopsAdministratorOnTheClerksScreen() {
        FragmentActivity main = open(logInAs(CAR_SHOP));
        main.findViewById(R.id.shop_assistant_manage_rl).performClick();
        Activity clerks = open(waitForStarted());
        // The owner's entry is labelled 汽车店主（管理员）, and the clerks screen shows its toolbar
        // sub-title.
        waitUntil(() -> find(clerks.getWindow().getDecorView(), "汽车店主（管理员）") != null);
        assertEquals(View.VISIBLE, clerks.findViewById(R.id.tv_toolbar_sub_title).getVisibility());
    }

    @Test
    public void storeShowsTheShopsCategoryIntroAndHoursAndSavesThem() {
        FragmentActivity main = open(logInAs(CAR_SHOP));
        main.findViewById(R.id.shop_manage_rl).performClick();
        Activity store = open(waitForStarted());
        // The shop's business category (its shopCate 2-21) under its parent.
        assertEquals("汽车服务/洗车", text(store, R.id.business_category_et));
        click(store, R.id.shop_introduction_et);
        // The shop introduction opens its own screen, whose synopsis field carries the 店铺简介 hint.
        assertEquals("店铺简介", ((TextView) open(waitForStarted()).findViewById(R.id.synopsis)).getHint().toString());
        click(store, R.id.other_information_et);
        Activity other = open(waitForStarted());
        assertEquals("星期一至星期日", text(other, R.id.business_day_et));
        assertEquals("08:30", text(other, R.id.business_hours_start_time));
        assertEquals("18:00", text(other, R.id.business_hours_end_time));
        // Saving the other information finishes the screen at once, with no wait needed.
        click(other, R.id.tv_toolbar_sub_title);
        assertTrue(other.isFinishing());
    }
}
