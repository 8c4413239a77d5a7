/*
 * Runs the recommended-dish screens, reached from the main screen through shop management. A dish
 * is added with a picture, name and synopsis, then renamed and deleted, and the skus store and the
 * list are checked after each step. pickPicture is also used by the menu and shop-picture tests.
 * It taps a picture area and hands back one album picture so the screen being tested uploads it.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import stubs.server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Recommended dishes of a 美食 shop: home → 店铺管理 → 推荐菜品管理. */
@RunWith(RobolectricTestRunner.class)
public class RecomDishesManageActivityTest extends StandInServerTest {

    @Test
    public void addEditAndDeleteRecommendedDish() throws IOException {
        Activity main = open(logInAs(FOOD_SHOP));
        main.findViewById(R.id.shop_manage_rl).performClick();
        Activity store = open(waitForStarted());
        click(store, R.id.recommend_dishes_et);
        Activity manage = open(waitForStarted());
        View list = manage.findViewById(R.id.swipe_target);
        waitUntil(() -> find(list, "剁椒鱼头") != null);

        // Add: the picture is required first, then uploaded; name and synopsis are stored with it.
        click(manage, R.id.add_recom_dishes);
        Activity add = open(waitForStarted());
        assertEquals("菜品简介", ((TextView) add.findViewById(R.id.synopsis)).getHint().toString());
        // Publishing with nothing set names the picture as the first required field.
        click(add, R.id.tv_toolbar_sub_title);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pickPicture(add, R.id.select_picture_rl);
        // The upload is counted as done once the store holds exactly one image.
        waitUntil(() -> server.store().all("images").size() == 1);
        type(add, R.id.name_of_the_dish, "口味虾");
        // The publish tap is repeated until the form's check reaches the synopsis.
        waitUntil(() -> {
            click(add, R.id.tv_toolbar_sub_title);
            return "请填写菜品简介".equals(ShadowToast.getTextOfLatestToast());
        });
        type(add, R.id.synopsis, "夏季限定");
        click(add, R.id.tv_toolbar_sub_title);
        waitUntil(add::isFinishing);
        JsonObject added = server.store().find("skus", "skuName", "口味虾");
        assertEquals("夏季限定", Json.str(added, "skuInfo"));
        assertEquals("201", Json.str(added, "shopId"));
        // The picture URL must come from the upload, so it is checked to contain /img/.
        assertTrue(Json.str(added, "picUrl").contains("/img/"));
        waitUntil(() -> find(list, "口味虾") != null);

        // Edit the new row, then delete it.
        row(list, "口味虾").performClick();
        // The Intent is kept so the same dish can be opened again to delete it.
        Intent edit = waitForStarted();
        Activity editor = open(edit);
        type(editor, R.id.name_of_the_dish, "十三香小龙虾");
        click(editor, R.id.tv_toolbar_sub_title);
        waitUntil(editor::isFinishing);
        // Editing keeps the dish's id, so the renamed record is looked up by the id of the one
        // added.
        assertEquals("十三香小龙虾", Json.str(server.store().byId("skus", Json.str(added, "id")), "skuName"));
        waitUntil(() -> find(list, "十三香小龙虾") != null);

        Activity again = open(edit);
        click(again, R.id.delete_tv);
        waitUntil(again::isFinishing);
        assertNull(server.store().byId("skus", Json.str(added, "id")));
        waitUntil(() -> find(list, "口味虾") == null);
    }

    /** Taps the picture area and feeds the picker's result as the album library hands it back. */
    static void pickPicture(Activity activity, int id) throws IOException {
        pickPicture(activity.findViewById(id));
    }

    static void pickPicture(View area) throws IOException {
        area.performClick();
        waitUntil(() -> true);
        // The picture result is handed back only after the tap, so the screen has already asked
        // for a picture.
        handBackAlbumPictures(1);
    }

    private static View row(View list, String text) {
        View row = find(list, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
