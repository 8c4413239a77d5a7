/*
 * Runs the location picker under Robolectric against the test server, reached both from the store
 * management screen and directly. The first test opens the picker through the address row, grants
 * permissions, finds a place on the second page of a keyword search, hands it back and checks it
 * is saved with the shop. The second test checks refused searches and the fallback address form
 * used when permissions are already held. The third test checks that Back leaves search mode.
 * Activity results are handed back to the store screen by hand.
 */
package cn.jalvador.amap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.StoreManagementActivity;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The map picker, from the restaurant's store management (店铺管理); places come from the stand-in's pois.json. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest extends StandInServerTest {

    /** Taps the address row of the store screen and allows the location permissions it asks for. */
    private static LocationActivity openPicker(StoreManagementActivity store) {
        // Tapping the address row triggers a permission request instead of opening the picker
        // directly. The request code must be 666, and the result callback below is sent the same
        // code.
        click(store, R.id.select_detailed_address);
        ShadowActivity.PermissionsRequest asked = shadowOf(store).getLastRequestedPermission();
        assertEquals(666, asked.requestCode);
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted in the shadow application so later permission checks in the
        // app pass. The callback is then called with an all-granted array, as the system would.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        store.onRequestPermissionsResult(666, asked.requestedPermissions, granted);
        // The picker is the activity the store screen starts once it gets the granted result.
        return open(waitForStarted());
    }

    private static void search(LocationActivity picker, String keyword) {
        // Focus is set before typing the keyword.
        picker.findViewById(R.id.et_input).requestFocus();
        type(picker, R.id.et_input, keyword);
        click(picker, R.id.tv_search);
    }

    /** Taps the row of the list that shows this text. */
    private static void tapRow(View list, String text) {
        // The text view found is nested inside the row layout. The loop climbs up until it reaches
        // the list's direct child, which is the row item that handles clicks.
        View row = find(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Running the main looper lets work posted by the click, such as moving the map, take
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPlaceFoundByKeywordOnTheSecondPageIsPickedAndSavedWithTheShop() {
        // Changes the stored shop 201 on the server before login, so the screens load the changed
        // record.
        server.store().update("shops", "201", Json.obj("shopZoneItemId", "712"));
        logInAs(FOOD_SHOP);
        StoreManagementActivity store = open(new Intent(RuntimeEnvironment.getApplication(), StoreManagementActivity.class));
        LocationActivity picker = openPicker(store);

        // the device stands at 武商广场: its neighbours within 1000 m are listed, nearest first
        View nearby = picker.findViewById(R.id.poi_rec);
        // waitUntil keeps running the looper until the nearby search answers and its rows are
        // bound.
        waitUntil(() -> find(nearby, "武汉国际广场") != null);
        assertNotNull(find(nearby, "解放大道690号"));

        // "武汉" finds the city's 19 places, ten a page; scrolling to the end loads the second page
        search(picker, "武汉");
        RecyclerView results = picker.findViewById(R.id.search_rec);
        waitUntil(() -> find(results, "武商广场") != null);
        // Each pass scrolls the list by 10000 px, far enough to reach the end and trigger the next
        // page. The loop repeats until a row only the second page holds appears.
        waitUntil(() -> {
            results.scrollBy(0, 10000);
            return find(results, "黄鹤楼") != null;
        });
        tapRow(results, "黄鹤楼");

        // the map centres on it and the list names its address; 完成 hands it back
        waitUntil(() -> find(nearby, "湖北省武汉市武昌区蛇山西山坡特1号") != null);
        click(picker, R.id.tv_confrim);
        // Robolectric does not deliver the picker's result to the store screen, so the result code
        // and Intent are passed to onActivityResult by hand. The request code 0 is not checked
        // here.
        store.onActivityResult(0, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The store screen joins province, city, district and street with '-'.
        assertEquals("湖北省-武汉市-武昌区-蛇山西山坡特1号",
                ((TextView) store.findViewById(R.id.select_detailed_address)).getText().toString());

        // The subtitle is the save action. It asks for confirmation in an AlertDialog, whose
        // positive button sends the update.
        click(store, R.id.tv_toolbar_sub_title);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "更新信息成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = server.store().byId("shops", "201");
        assertEquals("湖北省-武汉市-武昌区-蛇山西山坡特1号", saved.get("address").getAsString());
        assertEquals("武汉市", saved.get("city").getAsString());
        // The server stores latitude as locationY and longitude as locationX. The coordinates are
        // compared within 0.001.
        assertEquals(30.5448, saved.get("locationY").getAsDouble(), 0.001);
        assertEquals(114.3027, saved.get("locationX").getAsDouble(), 0.001);
    }

    @Test
    public void emptyAndUnknownKeywordsAndAnAddressWithoutItsPartsAreRefused() {
        // the picker as the store screen opens it once the permissions are allowed (no extras)
        LocationActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class));
        // Opened with no extras, the picker still lists nearby places, so waiting for one of them
        // proves the map is ready.
        waitUntil(() -> find(picker.findViewById(R.id.poi_rec), "武汉国际广场") != null);
        // Search with an empty keyword only switches to search mode. The results list shows and
        // the confirm button becomes 取消.
        click(picker, R.id.tv_search);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.search_rec).getVisibility());
        assertEquals("取消", ((TextView) picker.findViewById(R.id.tv_confrim)).getText().toString());
        type(picker, R.id.et_input, "火星基地");
        click(picker, R.id.tv_search);
        // The toast is set once the search request returns, so this waits for it rather than
        // checking right away.
        waitUntil(() -> "没有找到结果".equals(ShadowToast.getTextOfLatestToast()));
        // In search mode the confirm button cancels the search. The map shows again and the
        // activity stays open.
        click(picker, R.id.tv_confrim);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rl_map).getVisibility());
        assertEquals(false, picker.isFinishing());

        // with the permissions already held the store screen opens the address form instead
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppXQManage.MULTI_PERMISSIONS);
        // With the permissions held, the address row starts an address form instead of asking for
        // permissions.
        logInAs(FOOD_SHOP);
        StoreManagementActivity store = open(new Intent(RuntimeEnvironment.getApplication(), StoreManagementActivity.class));
        click(store, R.id.select_detailed_address);
        Activity form = open(waitForStarted());
        // Saving an empty form is refused first for the missing street address, then for the
        // missing province, city and district.
        click(form, R.id.tv_toolbar_sub_title);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        type(form, R.id.detailed_address_et, "解放大道690号");
        click(form, R.id.tv_toolbar_sub_title);
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());

        // the province/city/district wheels start at the first of each; 确定 fills them in
        click(form, R.id.rovince_city_et);
        // The wheel picker's 确定 button is searched for in the form's own window, with the wheels
        // left at their starting entries.
        find(form.getWindow().getDecorView(), "确定").performClick();
        click(form, R.id.tv_toolbar_sub_title);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The form's result is also handed back by hand. The expected text combines the district
        // from the wheels with the typed street.
        store.onActivityResult(0, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("湖北省-武汉市-江汉区-解放大道690号",
                ((TextView) store.findViewById(R.id.select_detailed_address)).getText().toString());
    }

    @Test
    public void afterBackLeavesTheSearchTheSearchButtonOpensItAgain() {
        LocationActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class));
        waitUntil(() -> find(picker.findViewById(R.id.poi_rec), "武汉国际广场") != null);
        click(picker, R.id.tv_search);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.search_rec).getVisibility());

        // Back leaves the search for the map; the search button then opens the search again
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rl_map).getVisibility());
        click(picker, R.id.tv_search);
        // After reopening search, the input field and the results list are both visible again.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.et_input).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.search_rec).getVisibility());
    }
}
