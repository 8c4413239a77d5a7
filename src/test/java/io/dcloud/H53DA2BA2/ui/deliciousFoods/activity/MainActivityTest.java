/*
 * Tests drive the food shop's main screen with Robolectric against the server of
 * StandInServerTest: they log in, switch tabs, feed push payloads to the intent service, scan and
 * write off a voucher, and follow the home tab's shortcuts and activity rows. Each test seeds or
 * reads the server store before opening the screen. Loads finish after the click that starts them,
 * so each test waits with waitUntil before it asserts. Screens started by a click are read back
 * through waitForStarted and then opened.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.zxing.client.android.Intents;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.libbasic.bean.PlayVoice;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.VoicePlayer;
import io.dcloud.H53DA2BA2.service.AppIntentService;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.ActDetailsActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.CommodityManageActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.HuoDongBaoMingActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.DiscoveryFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.NewHomeFragment;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 美食 main screen: its tabs, spoken order prompts and the home tab's figures, shortcuts and activities. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandInServerTest {

    @Test
    public void tabsSwitchAndOrderPromptsAreSpoken() {
        // The logged-in shop lands on MainActivity, with the home fragment shown before any tab is
        // tapped.
        FragmentActivity main = open(logInAs(FOOD_SHOP));
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(shown(main, NewHomeFragment.class));

        // find searches the tab menu for the label text. Each switch is waited for because the new
        // fragment may attach after the click returns.
        find(main.findViewById(R.id.ll_tabmenu), "动态").performClick();
        waitUntil(() -> shown(main, DiscoveryFragment.class));
        assertFalse(shown(main, NewHomeFragment.class));
        find(main.findViewById(R.id.ll_tabmenu), "我的").performClick();
        waitUntil(() -> shown(main, MineFragment.class));
        // The mine tab shows the logged-in shop's name.
        assertNotNull(find(main.getWindow().getDecorView(), "示例美食店"));

        // A new-order push is queued and spoken through the speech stand-in, one after another.
        for (String text : new String[]{"您有新的订单", "您有新的退款"}) {
            // The payload is the UTF-8 bytes of the spoken text. It goes straight into the
            // service's message handler, with the activity as context.
            GTTransmitMessage message = new GTTransmitMessage();
            message.setPayload(text.getBytes(StandardCharsets.UTF_8));
            new AppIntentService().onReceiveMessageData(main, message);
        }
        // The test waits until every queued voice reports isPaly. A queue size of 2 then shows
        // that the second message did not replace the first.
        waitUntil(() -> VoicePlayer.getQueue().stream().allMatch(PlayVoice::isPaly));
        assertEquals(2, VoicePlayer.getQueue().size());
    }

    @Test
    public void homeShowsShopAndFiguresOfTheWriteOffRecordsAndOpensGoods() {
        // The dates come from DateUtils, so the seeded rows fall on the same days the app
        // computes.
        String today = DateUtils.getCurrentDate();
        String yesterday = DateUtils.getDateBefore(1);
        // An order paid today, another shop's write-off of today and the shop's write-off of yesterday.
        server.store().insert("orders", Json.obj("shopId", "201", "realAmount", "88.00", "paidTime", today + " 09:00:00"));
        // Shop 202's write-off must stay out of shop 201's figures, even though it is dated today.
        server.store().insert("writeOffs", Json.obj("shopId", "202", "realShopUnitPrice", "99", "createTime", today + " 11:00:00"));
        server.store().insert("writeOffs", Json.obj("shopId", "201", "realShopUnitPrice", "40.00", "createTime", yesterday + " 19:00:00"));

        // The home's scan writes off the bought voucher 8800000001; 确定 reloads the figures.
        Activity main = open(logInAs(FOOD_SHOP));
        // The scanner result carries the voucher address in the zxing RESULT extra. waitForStarted
        // supplies the intent that the scan click started.
        main.findViewById(R.id.scanning_ll).performClick();
        shadowOf(main).receiveResult(waitForStarted(), Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, server.baseUrl() + "/app/cp/getByCode/8800000001"));
        Activity voucher = open(waitForStarted());
        waitUntil(() -> voucher.findViewById(R.id.confirm).isEnabled());
        click(voucher, R.id.confirm);
        waitUntil(() -> inDialog("券码核销成功") != null);
        pick("确定");
        // Turnover counts write-offs, not paid orders. So today is 80.00 from the voucher rather
        // than 88.00, yesterday is 40.00, and growth is (80 − 40) / 40 = 100.00%.
        waitUntil(() -> "1".equals(text(main, R.id.today_hexiaoshu_tv)));
        assertEquals("80.00", text(main, R.id.today_turnover_tv));
        assertEquals("40.00", text(main, R.id.yesterday_turnover_tv));
        assertEquals("1", text(main, R.id.yesterday_hexiaoshu_tv));
        assertEquals("100.00%", text(main, R.id.growth_rate_tv));
        // The today tile's records total what the home shows.
        main.findViewById(R.id.today_rl).performClick();
        // The day screen's first fragment holds that day's write-off records.
        View day = ((FragmentActivity) open(waitForStarted())).getSupportFragmentManager().getFragments().get(0).getView();
        waitUntil(() -> "1".equals(text(day, R.id.today_hx_num_tv)));
        // Non-digit, non-dot characters are stripped so that the screen's money text compares
        // equal to the home figure.
        assertEquals(text(main, R.id.today_turnover_tv), text(day, R.id.today_hx_money_tv).replaceAll("[^0-9.]", ""));
        assertEquals("示例美食店", text(main, R.id.shop_name_tv));
        // The notice comes with a request of its own: the shop's own (the seed lists another shop's first).
        waitUntil(() -> text(main, R.id.notice_tv).length() > 0);
        assertEquals("美食店周末满减活动开始报名", text(main, R.id.notice_tv));

        main.findViewById(R.id.good_manage_rl).performClick();
        // Only the started intent's target class is checked; the goods screen itself is not
        // opened.
        assertEquals(CommodityManageActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void homeListsTheActivitiesAndOpensOneWithItsGoods() {
        Activity main = open(logInAs(FOOD_SHOP));
        waitUntil(() -> find(main.getWindow().getDecorView(), "时令水果季") != null);
        View row = find(main.getWindow().getDecorView(), "时令水果季");
        // The test climbs from the title's text view to the nearest ancestor with a click
        // listener, which is the clickable row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity details = open(waitForStarted());
        assertEquals(ActDetailsActivity.class, details.getClass());
        // The goods the shop has signed up for it.
        waitUntil(() -> find(details.getWindow().getDecorView(), "冰镇酸梅汤") != null);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void anActivityNotSignedUpForReadsOnlyNotSignedUpAndItsLabelOpensTheSignUp() {
        Activity main = open(logInAs(FOOD_SHOP));
        waitUntil(() -> find(main.getWindow().getDecorView(), "周末生鲜节") != null);
        View row = find(main.getWindow().getDecorView(), "周末生鲜节");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // An activity without a sign-up shows 未报名 in its label, and 已报名 appears nowhere in its
        // row.
        assertEquals("未报名", text(row, R.id.baoming_tv));
        assertEquals(0, count(row, "已报名"));
        // The label view, rather than the whole row, is what starts the sign-up screen.
        row.findViewById(R.id.enrolled_activities).performClick();
        assertEquals(HuoDongBaoMingActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }
}
