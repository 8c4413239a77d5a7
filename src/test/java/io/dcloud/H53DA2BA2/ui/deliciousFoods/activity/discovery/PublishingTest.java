/*
 * Tests compose and release the food shop's posts from the discovery tab and check what the server
 * store saved. Each test opens the tab, taps the toolbar's publish button and chooses article or
 * video in its popup. It then fills the started screen and sends it. Every click of 发布 or 下一步
 * before the form is complete shows a toast naming the first missing part, and latestToast checks
 * that order. Upload answers land in private fields of the screen, which field reads by
 * reflection; the tests wait on those fields before sending. Released posts are then looked up as
 * rows of the all-posts page.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.DiscoveryFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.discovery.DiscoveryInAllFragment;
import stubs.server.Json;

import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.DiscoveryFragmentTest.shownRow;
import static io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragmentTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posts of the 美食 shop, composed, released and viewed from the discovery tab ("动态"). */
@RunWith(RobolectricTestRunner.class)
public class PublishingTest extends StandInServerTest {

    /** Logs in as the 美食 shop and opens the discovery tab. */
    private static Activity openDiscoveryTab() {
        Activity main = open(logInAs(FOOD_SHOP));
        find(main.getWindow().getDecorView(), "动态").performClick();
        // Idling the main looper runs the tab switch's fragment transaction before the caller
        // looks for the tab's fragments.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The fragment of that type on the main screen, or among the discovery tab's pages. */
    private static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        // findFirst().get() throws NoSuchElementException when no attached fragment has that type.
        return type.cast(fragments((FragmentActivity) main).stream()
                .filter(type::isInstance).findFirst().get());
    }

    /** Taps 发布动态 in the tab's toolbar, then a choice of its popup, and opens the screen it starts. */
    private static Activity publish(Activity main, int choice) {
        fragment(main, DiscoveryFragment.class).getView().findViewById(R.id.iv_toolbar_search).performClick();
        // The latest popup is the one the toolbar click just opened. choice is the id of its
        // article or video entry.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice)
                .performClick();
        return open(waitForStarted());
    }

    /** A field the screen fills from an upload's answer. */
    private static String field(Activity screen, String name) {
        try {
            // getDeclaredField looks only at the screen's own class, not its superclasses. The
            // field stays null until the upload's answer sets it.
            java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (String) field.get(screen);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure becomes an AssertionError, so the test fails at that point.
            throw new AssertionError(e);
        }
    }

    /** Taps the picture area and picks a picture in the album as its result callback hands it back. */
    private static void pickPicture(Activity activity, int id) throws IOException {
        click(activity, id);
        // A single picture is handed back to the picker's result callback.
        handBackAlbumPictures(1);
    }

    private static String latestToast() {
        // Each check reads only the newest toast. A click that shows no toast would therefore be
        // checked against an earlier text.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void articleIsComposedWithCoverTitleAndBodyAndPublished() throws IOException {
        Activity main = openDiscoveryTab();
        Activity article = publish(main, R.id.article_ll);
        // The checks run in order: cover first, then title, then body.
        click(article, R.id.tv_toolbar_sub_title);
        assertEquals("请选择封面图片", latestToast());

        pickPicture(article, R.id.cover_photo_iv);
        // The address containing "/img/" marks the server's answer to the cover upload.
        waitUntil(() -> field(article, "coverUrl").contains("/img/"));
        click(article, R.id.tv_toolbar_sub_title);
        assertEquals("请填写文字标题", latestToast());
        type(article, R.id.title_tv, "秋季菜单");
        click(article, R.id.tv_toolbar_sub_title);
        assertEquals("亲，您还没有编辑正文呢", latestToast());

        // The body is written in the rich editor; its page reports each change through the
        // editor's callback address, and 下一步 then 确定 hand the body back.
        click(article, R.id.editing_tv);
        // getNextStartedActivityForResult removes the intent it returns, so the same intent is
        // kept here to deliver the result later.
        Intent toEditor = shadowOf(article).getNextStartedActivityForResult().intent;
        Activity editor = open(toEditor);
        WebView page = editor.findViewById(R.id.editor);
        // Calling the page's URL hook with the re-callback scheme plus HTML is how the editor
        // learns the body text.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "re-callback://<p>新品上市</p>");
        click(editor, R.id.tv_toolbar_sub_title);
        pick("确定");
        assertTrue(editor.isFinishing());
        // The editor's result code and intent are handed to the article by hand, because they are
        // not routed between the two activities here.
        shadowOf(article).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        click(article, R.id.tv_toolbar_sub_title);
        waitUntil(article::isFinishing);
        JsonObject topic = server.store().find("topics", "title", "秋季菜单");
        // In these tests topicType "1" marks an article and "2" a video.
        assertEquals("1", Json.str(topic, "topicType"));
        assertEquals("<p>新品上市</p>", Json.str(topic, "content"));
        // The stored cover is the address the upload answered with.
        assertEquals(field(article, "coverUrl"), Json.str(topic, "homePic"));
        // shownRow finds the new post among the rows of the all-posts page.
        shownRow(fragment(main, DiscoveryInAllFragment.class), "秋季菜单");
    }

    @Test
    public void videoIsPickedCompressedUploadedAndReleased() throws IOException {
        Activity main = openDiscoveryTab();
        Activity release = publish(main, R.id.video_ll);
        click(release, R.id.tv_toolbar_sub_title);
        assertEquals("标题不能为空", latestToast());
        type(release, R.id.title_tv, "午市出餐");
        click(release, R.id.tv_toolbar_sub_title);
        assertEquals("请选择视频", latestToast());

        // A 2048-byte file of zeros is handed back as the picked video.
        File mp4 = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(mp4)) {
            out.write(new byte[2048]);
        }
        click(release, R.id.release_video_rl);
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        // The picker is started with ACTION_GET_CONTENT, and its result is the file's URI.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp4)));
        // Once the upload answers, the screen shows its video area.
        waitUntil(() -> field(release, "videoPicUrl") != null);
        assertTrue(release.findViewById(R.id.rl_video).isShown());

        click(release, R.id.tv_toolbar_sub_title);
        waitUntil(release::isFinishing);
        JsonObject topic = server.store().find("topics", "title", "午市出餐");
        assertEquals("2", Json.str(topic, "topicType"));
        // The video post's content is a JSON array, and the first entry's value is the uploaded
        // video address.
        assertEquals(field(release, "videoPicUrl"), new JsonParser().parse(Json.str(topic, "content")).getAsJsonArray()
                .get(0).getAsJsonObject().get("value").getAsString());
        shownRow(fragment(main, DiscoveryInAllFragment.class), "午市出餐");
    }

    @Test
    public void aTitleWithAnAmpersandIsReleasedWhole() throws IOException {
        Activity release = publish(openDiscoveryTab(), R.id.video_ll);
        // The title with an ampersand must reach the store unchanged, because the lookup matches
        // the full title.
        type(release, R.id.title_tv, "鸡翅&啤酒");
        pickVideo(release, R.id.release_video_rl);
        waitUntil(() -> field(release, "videoPicUrl") != null);
        click(release, R.id.tv_toolbar_sub_title);
        waitUntil(release::isFinishing);
        assertEquals("2", Json.str(server.store().find("topics", "title", "鸡翅&啤酒"), "topicType"));
    }

    @Test
    public void aNewlyPickedVideoIsNotReleasedUnderTheEarlierVideosAddress() throws IOException {
        Activity release = publish(openDiscoveryTab(), R.id.video_ll);
        type(release, R.id.title_tv, "午市出餐");
        pickVideo(release, R.id.release_video_rl);
        waitUntil(() -> field(release, "videoPicUrl") != null);
        String first = field(release, "videoPicUrl");

        // Another video is picked; 发布 before its upload answers is refused, not sent with the first one.
        pickVideo(release, R.id.rl_video);
        click(release, R.id.tv_toolbar_sub_title);
        assertEquals("请选择视频", latestToast());
        // When the second upload answers, the field holds a new address that differs from the
        // first.
        waitUntil(() -> field(release, "videoPicUrl") != null);
        assertNotEquals(first, field(release, "videoPicUrl"));
    }

    /** Taps the button that opens the video picker and hands back a small mp4. */
    private static void pickVideo(Activity release, int button) throws IOException {
        File mp4 = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(mp4)) {
            out.write(new byte[2048]);
        }
        click(release, button);
        // The intent the click started for a result is the picker, and the file's URI is handed
        // back to it.
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(mp4)));
    }

    @Test
    public void videoDetailsShowThePostAndItsComments() {
        Activity main = openDiscoveryTab();
        shownRow(fragment(main, DiscoveryInAllFragment.class), "后厨探店").performClick();
        Intent intent = waitForStarted();
        assertEquals(VideoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        Activity details = open(intent);
        RecyclerView comments = details.findViewById(R.id.swipe_target);
        // The list scrolls to its last item on each poll so that the comment row gets bound and
        // can be found.
        waitUntil(() -> {
            // Scrolled past the video to its comments.
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            return shows(details, "想去尝尝");
        });
        // Scrolling back to the top brings up the post's header, with the shop name and the figure
        // 30.
        comments.scrollToPosition(0);
        assertTrue(shows(details, "示例美食店"));
        assertTrue(shows(details, "30"));
    }
}
