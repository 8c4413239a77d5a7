/*
 * Follows the shop's pictures from the store screen. The 1张 count label must load first. Then the
 * picture screen lists one picture, deletes it in edit mode, and uploads a new one through the
 * shared picture picker. The store's shopPictures rows for shop 201 are checked after each change.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shop pictures (店铺图片), opened from the store screen's picture row (no extras). */
@RunWith(RobolectricTestRunner.class)
public class ShopPicturesManageTest extends StandInServerTest {

    @Test
    public void theShopsPicturesAreListedOneIsDeletedAndOneUploaded() throws java.io.IOException {
        logInAs(FOOD_SHOP);
        StoreManagementActivity store = StoreManagementTest.openStore();
        waitUntil(() -> "1张".contentEquals(((android.widget.TextView) store.findViewById(R.id.shop_pictures_et)).getText()));
        click(store, R.id.shop_pictures_et);
        ShopPicturesManageActivity pictures = open(waitForStarted());
        RecyclerView grid = pictures.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getChildCount() == 1);
        // The close button stays hidden until the toolbar action switches the grid to editing.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.colose_iv).getVisibility());

        click(pictures, R.id.tv_toolbar_sub_title);
        grid.getChildAt(0).findViewById(R.id.colose_iv).performClick();
        // Both the toast and the empty grid are awaited, since the grid updates after the delete
        // answer.
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && grid.getChildCount() == 0);
        assertTrue(server.store().where("shopPictures", "shopId", "201").isEmpty());

        RecomDishesManageActivityTest.pickPicture(pictures, R.id.upload_picture_rl);
        // The success toast and a single tile show that the upload reached the grid.
        waitUntil(() -> "上传图片成功".equals(ShadowToast.getTextOfLatestToast()) && grid.getChildCount() == 1);
        assertEquals(1, server.store().where("shopPictures", "shopId", "201").size());
    }
}
