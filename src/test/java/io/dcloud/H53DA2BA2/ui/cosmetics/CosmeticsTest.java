package io.dcloud.H53DA2BA2.ui.cosmetics;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticsMainActivity;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CosmeticsTest extends StandInServerTest {

    @Test
    public void homeTabShowsOrderCountsAndLists() {
        CosmeticsMainActivity main = open(logInAs(COSMETICS));
        View root = main.getWindow().getDecorView();
        waitUntil(() -> find(root, "待提货(2)") != null);
        assertNotNull(find(root, "已提货(1)"));
    }
}
