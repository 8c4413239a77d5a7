package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.adapter.VideoArticlesListQuickAdapter;
import io.dcloud.H53DA2BA2.bean.ViewArticlesListResult;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery.EditorArticleDetailsActvity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.discovery.DiscoveryInAllFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.discovery.DiscoveryInVideoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The 美食 shop's discovery tab ("动态"), reached from the main screen after logging in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest extends StandInServerTest {

    /**
     * Reads the adapter's backing data rather than the bound views, so posts scrolled out of view
     * still count. It expects the swipe_target list to carry a VideoArticlesListQuickAdapter.
     */
    @SuppressWarnings("unchecked")
    static List<ViewArticlesListResult.ItemViewArticles> items(DiscoveryInAllFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.swipe_target);
        return ((VideoArticlesListQuickAdapter) list.getAdapter()).getData();
    }

    /**
     * Titles in adapter order, which is the list's order from top to bottom; the test compares
     * their toString, e.g. [后厨探店, 本周新品].
     */
    static List<String> titles(DiscoveryInAllFragment page) {
        List<String> titles = new ArrayList<>();
        for (ViewArticlesListResult.ItemViewArticles item : items(page)) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /** The list row of the post with this title, scrolled into view once the list holds it. */
    public static View shownRow(DiscoveryInAllFragment all, String title) {
        RecyclerView list = all.getView().findViewById(R.id.swipe_target);
        // A RecyclerView binds views only for rows near the screen, so each pass scrolls to every
        // position and settles before looking for the title. waitUntil repeats the whole pass
        // until the row exists, which also covers a list that is still loading.
        waitUntil(() -> {
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                list.scrollToPosition(position);
                MineFragmentTest.settle();
                if (find(list, title) != null) {
                    return true;
                }
            }
            return false;
        });
        // The view is searched again after the wait because the lambda keeps nothing. row climbs
        // from the title's view to the list's direct child.
        return MineFragmentTest.row(find(list, title));
    }

    @Test
    public void allListPagesTheShopsPostsAndAPostCanBeDeleted() {
        Activity main = open(logInAs(FOOD_SHOP));
        find(main.getWindow().getDecorView(), "动态").performClick();
        // Idling runs the tab click's work, so the discovery fragments exist before the fragment
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws, failing the test, if no DiscoveryInAllFragment was added.
        DiscoveryInAllFragment all = (DiscoveryInAllFragment) fragments((FragmentActivity) main)
                .stream().filter(f -> f instanceof DiscoveryInAllFragment).findFirst().get();
        // Newest first: the seeded video, then the seeded article.
        waitUntil(() -> titles(all).size() == 2);
        assertEquals("[后厨探店, 本周新品]", titles(all).toString());

        // An article row opens its details with the row's item; its comments page from the server.
        shownRow(all, "本周新品").performClick();
        // The click only records the started intent; open launches the details screen so its own
        // requests run.
        Intent toArticle = waitForStarted();
        assertEquals(EditorArticleDetailsActvity.class.getName(), toArticle.getComponent().getClassName());
        Activity article = open(toArticle);
        RecyclerView comments = article.findViewById(R.id.swipe_target);
        waitUntil(() -> {
            // Scrolled past the article to its comments.
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            // 300 ms of looper time lets each comment page's answer arrive and bind before the
            // next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return find(article.getWindow().getDecorView(), "看起来很好吃") != null;
        });

        // The row's delete button asks first.
        shownRow(all, "后厨探店").findViewById(R.id.delete_item).performClick();
        // Idling shows the confirmation dialog so pick can find its 确定 button.
        shadowOf(Looper.getMainLooper()).idle();
        pick("确定");
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The store no longer holds the deleted post's record, so the server side of the delete is
        // proven, not just the toast.
        assertNull(server.store().byId("topics", "7102"));
    }

    /**
     * The store answers the insert with the saved record, including the id it assigned, which is
     * later used to prove the delete.
     */
    @Test
    public void theVideoTabDeletesAVideo() {
        // A video of the shop's own (the other test deletes the seeded one).
        String id = server.store().insert("topics", stubs.server.Json.obj("shopId", "201", "topicType", "2", "title", "午市出餐",
                "content", "[]", "nickName", "示例美食店", "hitNum", "0", "commentNum", "0", "zan", "0",
                "createTime", "2026-11-05 08:00:00")).get("id").getAsString();
        Activity main = open(logInAs(FOOD_SHOP));
        find(main.getWindow().getDecorView(), "动态").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The video fragment is looked up only after the 视频 click has been idled.
        find(main.getWindow().getDecorView(), "视频").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.Fragment videos = fragments((FragmentActivity) main)
                .stream().filter(f -> f instanceof DiscoveryInVideoFragment).findFirst().get();
        // Newest first: it is the list's first row.
        waitUntil(() -> find(videos.getView(), "午市出餐") != null);
        // The delete button sits in the row, so the search climbs from the title to the row first.
        MineFragmentTest.row(find(videos.getView(), "午市出餐")).findViewById(R.id.delete_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick("确定");
        // The answer is the videos left, which the tab then shows.
        waitUntil(() -> find(videos.getView(), "午市出餐") == null);
        assertNull(server.store().byId("topics", id));
        // 本周新品 is an article, so the reloaded videos tab must not show it.
        assertNull(find(videos.getView(), "本周新品"));
    }
}
