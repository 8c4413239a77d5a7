/*
 * Drives the store management screen under Robolectric against the server store that the tests
 * seed and read. Each screen test logs in as FOOD_SHOP, opens the screen and edits fields through
 * the child screens those fields start. It then saves and reads the shop, user and cashier records
 * back from `server.store()`. `edit` ties a field tap to its child screen and feeds that child's
 * result into `onActivityResult`, so edits reach the store screen in the order the test makes
 * them. `confirm` and `pickWheels` answer dialogs and wheel pickers, and one test binds a
 * SelectBusinessCircleAdapter row directly.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.adapter.SelectBusinessCircleAdapter;
import stubs.server.Json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Store management (店铺管理), opened from the home tab's shop shortcut (no extras). */
@RunWith(RobolectricTestRunner.class)
public class StoreManagementTest extends StandInServerTest {

    static StoreManagementActivity openStore() {
        return open(new Intent(RuntimeEnvironment.getApplication(), StoreManagementActivity.class));
    }

    /** Opens the screen the store screen started, lets act edit it and hands its result back. */
    static void edit(StoreManagementActivity store, int field, java.util.function.Consumer<Activity> act) {
        // The tap must start the very screen that waitForStarted returns; that intent is then
        // opened so the child's own views and logic run.
        click(store, field);
        Activity child = open(waitForStarted());
        act.accept(child);
        // The result code and intent are whatever act left on the child, read from its shadow;
        // request code 0 is passed for every field.
        store.onActivityResult(0, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void confirm() {
        // The cast holds only while the latest dialog is an AlertDialog; any other dialog type
        // makes this throw ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted, so callers can assert right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theShopsDataIsEditedAndSaved() {
        // The seeded shop has its category (set at its entry): it may save once a business circle is picked.
        logInAs(FOOD_SHOP);
        StoreManagementActivity shop = openStore();
        assertEquals("示例美食店", ((TextView) shop.findViewById(R.id.shop_name_et)).getText().toString());
        assertEquals("美食/全餐", ((TextView) shop.findViewById(R.id.business_category_et)).getText().toString());
        // Saving before a business circle is picked is refused with a toast.
        click(shop, R.id.tv_toolbar_sub_title);
        assertEquals("请选择商圈", ShadowToast.getTextOfLatestToast());

        edit(shop, R.id.business_circle_et, circles -> {
            // The first region's circles show first; "无" (none) is added after them.
            waitUntil(() -> find(circles.findViewById(R.id.left_recycler_view), "武昌区") != null);
            waitUntil(() -> find(circles.findViewById(R.id.right_recycler_view), "武广商圈") != null);
            ((View) find(circles.findViewById(R.id.right_recycler_view), "武广商圈").getParent())
                    .findViewById(R.id.checkbox_state).performClick();
            // The toolbar sub-title confirms the pick and leaves the result that edit hands back.
            click(circles, R.id.tv_toolbar_sub_title);
        });
        assertEquals("武广商圈", ((TextView) shop.findViewById(R.id.business_circle_et)).getText().toString());

        edit(shop, R.id.business_category_et, categories -> {
            waitUntil(() -> find(categories.getWindow().getDecorView(), "餐饮") != null);
            ((View) find(categories.getWindow().getDecorView(), "餐饮").getParent()).performClick();
            // The first-level category is confirmed in a dialog; only then does the second level
            // appear to be waited for.
            pick("确定");
            waitUntil(() -> find(categories.getWindow().getDecorView(), "中餐") != null);
            ((ViewGroup) find(categories.getWindow().getDecorView(), "中餐").getParent()).getChildAt(0).performClick();
            click(categories, R.id.tv_toolbar_sub_title);
        });
        edit(shop, R.id.shop_introduction_et, intro -> {
            assertEquals("店铺简介", ((TextView) intro.findViewById(R.id.synopsis)).getHint().toString());
            type(intro, R.id.synopsis, "正宗湖北菜，欢迎光临");
            click(intro, R.id.tv_toolbar_sub_title);
        });
        edit(shop, R.id.store_phone_et, contact -> {
            // The second field is the landline (座机), checked as such.
            assertEquals("固定电话", ((TextView) contact.findViewById(R.id.telephone_et)).getHint().toString());
            // A seven-digit mobile gets through the confirm dialog and is only then refused, so
            // the format check follows the confirmation.
            type(contact, R.id.mobile_et, "1391111");
            // The landline is left empty, so only the mobile number decides whether this save
            // passes.
            type(contact, R.id.telephone_et, "");
            click(contact, R.id.tv_toolbar_sub_title);
            confirm();
            assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
            type(contact, R.id.mobile_et, "13911112222");
            click(contact, R.id.tv_toolbar_sub_title);
            confirm();
        });
        // add_he_xiao is not visible at once, so the wait keeps the later steps from racing the
        // screen's load.
        waitUntil(() -> shop.findViewById(R.id.add_he_xiao).getVisibility() == View.VISIBLE);
        edit(shop, R.id.shop_name_et, rename -> {
            type(rename, R.id.shop_name_et, "示例美食新店");
            click(rename, R.id.tv_toolbar_sub_title);
        });

        click(shop, R.id.tv_toolbar_sub_title);
        // The final save also asks for confirmation, and its success toast is polled because the
        // update answers asynchronously.
        confirm();
        waitUntil(() -> "更新信息成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved record is the shop with id 201, read back after the save.
        JsonObject saved = server.store().byId("shops", "201");
        assertEquals("示例美食新店", saved.get("shopName").getAsString());
        assertEquals("正宗湖北菜，欢迎光临", saved.get("shopInfo").getAsString());
        assertEquals("13911112222", saved.get("mobile").getAsString());
        // The circle id is stored in shopZoneItemId, while shopZoneItem is only checked to be
        // present.
        assertEquals("712", saved.get("shopZoneItemId").getAsString());
        assertEquals("1-11", saved.get("shopCate").getAsString());
        assertNotNull(saved.get("shopZoneItem"));
    }

    @Test
    public void aBusinessCircleListHoldsItsCirclesAndReportsThePreselectedOne() {
        List<String> picked = new ArrayList<>();
        // Of the two names, the second matches the preselected one.
        SelectBusinessCircleAdapter circles = new SelectBusinessCircleAdapter(Arrays.asList("武广商圈", "江汉路商圈"), "江汉路商圈");
        circles.setListener((name, initialCheck) -> picked.add(name + " " + initialCheck));
        assertEquals(2, circles.getItemCount());
        // Position 1 is bound into a fresh parent, so the listener fires once for it with
        // initialCheck true.
        circles.onBindViewHolder(circles.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0), 1);
        assertEquals(Arrays.asList("江汉路商圈 true"), picked);
    }

    @Test
    public void businessDaysHoursAndServicesAreSavedWithTheShop() {
        // A circle as the shop's entry sets it (so it may be saved), no hours yet.
        server.store().update("shops", "201", Json.obj("shopZoneItem", Json.obj("id", "711", "name", "江汉路商圈"),
                "shopHours", ""));
        // With the circle set at the entry, the hours editor is the only step this save needs.
        logInAs(FOOD_SHOP);
        StoreManagementActivity shop = openStore();
        edit(shop, R.id.other_information_et, other -> {
            assertEquals("营业日", ((TextView) other.findViewById(R.id.business_day_et)).getHint().toString());
            click(other, R.id.tv_toolbar_sub_title);
            // Saving the other information with no business day is refused with a toast.
            assertEquals("请选择营业日", ShadowToast.getTextOfLatestToast());
            click(other, R.id.business_day_et);
            // Wheel indexes 0 and 4 give the day range saved as 星期一至星期五.
            pickWheels(other.getWindow().getDecorView(), 0, 4);
            click(other, R.id.business_hours_start_time);
            // Index 9 on the hour wheel and 0 on the minute wheel give 09:00.
            pickWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 9, 0);
            // On the same day the end must come after the start.
            click(other, R.id.business_hours_end_time);
            // 8 and 0 give 08:00, which is before 09:00, so the end time is refused and the picker
            // must be opened again.
            pickWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 8, 0);
            assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
            click(other, R.id.business_hours_end_time);
            // 21 and 30 give 21:30, accepted because it follows 09:00.
            pickWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 21, 30);
            ((View) find(other.getWindow().getDecorView(), "Wifi").getParent()).performClick();
            ((View) find(other.getWindow().getDecorView(), "包间").getParent()).performClick();
            // The services are tapped in the order they are later stored, comma-joined as
            // "Wifi,包间".
            click(other, R.id.tv_toolbar_sub_title);
        });

        click(shop, R.id.tv_toolbar_sub_title);
        confirm();
        waitUntil(() -> "更新信息成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = server.store().byId("shops", "201");
        // The stored hours join the day range and the time range with a comma, for example
        // "星期一至星期五,09:00至21:30".
        assertEquals("星期一至星期五,09:00至21:30", saved.get("shopHours").getAsString());
        assertEquals("Wifi,包间", saved.get("otherService").getAsString());
    }

    @Test
    public void aVerifierAddedHereIsRemovedWithItsCashierEntry() {
        logInAs(FOOD_SHOP);
        StoreManagementActivity shop = openStore();
        waitUntil(() -> shop.findViewById(R.id.add_he_xiao).getVisibility() == View.VISIBLE);
        // The verifier is added by phone number typed into the dialog's content field and
        // confirmed with tv_ok.
        click(shop, R.id.add_he_xiao);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_content)).setText("13900000012");
        dialog.findViewById(R.id.tv_ok).performClick();
        // The list shows two rows at a time: the added one is scrolled to, as a finger would.
        android.support.v7.widget.RecyclerView list = shop.findViewById(R.id.recyc);
        waitUntil(() -> {
            // Scrolling to the last item on every poll keeps the newest row bound, since only two
            // rows are laid out at a time.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return find(list, "顾客小李") != null;
        });
        // Adding the verifier sets user 112's shopId to this shop's id, 201.
        assertEquals("201", server.store().byId("users", "112").get("shopId").getAsString());

        // Removing: the user leaves the shop, is entered as its cashier and that entry deleted, then the list reloads.
        ((View) find(list, "顾客小李").getParent()).findViewById(R.id.delete).performClick();
        confirm();
        // The list is back to its two seeded rows once the removed user is gone.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && find(list, "顾客小李") == null);
        // Removal clears the user's shopId to an empty string.
        assertEquals("", server.store().byId("users", "112").get("shopId").getAsString());
        // Exactly one cashier entry for shop 201 is left after the removal.
        assertEquals(1, server.store().all("shopCashiers").stream().filter(c -> "201".equals(Json.str(c, "shopId"))).count());
    }

    /** Drags each wheel of the shown picker to the item at its index, as a finger would, then taps 确定. */
    static void pickWheels(View root, int... indexes) {
        // Wheels are collected in pre-order view-tree order, so indexes[n] is applied to the n-th
        // WheelView found under root.
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(root, wheels);
        for (int n = 0; n < indexes.length; n++) {
            // Passing more indexes than there are wheels makes get throw
            // IndexOutOfBoundsException.
            WheelView wheel = wheels.get(n);
            // A wheel already at its target is not touched, since a zero-length drag would still
            // be a tap.
            if (wheel.getCurrentItem() == indexes[n]) {
                continue;
            }
            // The row height is taken as text size times 2.2; with a 40 px text size, moving from
            // item 0 to item 4 gives 4 × 40 × 2.2 = 352 px.
            float distance = (indexes[n] - wheel.getCurrentItem()) * textSize(wheel) * 2.2f;
            long t = SystemClock.uptimeMillis();
            // The drag starts at y 500 and moves up by the distance, so a positive distance
            // scrolls toward later items; the 10 ms steps mimic a finger.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 500 - distance, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 500 - distance, 0));
        }
        // 确定 is searched under the same root, so the picker's own confirm button must be in that
        // view tree.
        find(root, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads WheelView's private "paint" field by reflection, because the text size sets the row
     * height the drag must cover.
     */
    private static float textSize(WheelView wheel) {
        try {
            java.lang.reflect.Field paint = WheelView.class.getDeclaredField("paint");
            paint.setAccessible(true);
            return ((Paint) paint.get(wheel)).getTextSize();
        } catch (ReflectiveOperationException e) {
            // A missing field turns into an AssertionError, so the test fails without a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static void collectWheels(View root, List<WheelView> wheels) {
        if (root instanceof WheelView) {
            wheels.add((WheelView) root);
        }
        // The instanceof check sits in the loop condition, so plain views run no iterations, and a
        // WheelView that is a ViewGroup is still searched.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            collectWheels(((ViewGroup) root).getChildAt(i), wheels);
        }
    }
}
