package io.dcloud.H53DA2BA2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import io.dcloud.H53DA2BA2.ui.merchantlogin.LoginActivity;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: starts the stand-in back end on a free loopback port and points the app
 * at it through the api.baseUrl setting; lets the app's background requests and delayed posts run.
 */
public abstract class StandInServerTest {

    protected static StubServer server;

    /** Seeded accounts (stubs/server/seed.json): kind picked at login, mobile, password. */
    protected static final String[] FOOD_SHOP = {"美食", "13900000001", "food1234"};
    protected static final String[] CAR_SHOP = {"汽车", "13900000002", "car12345"};
    protected static final String[] WS_MARKET = {"超市", "13900000003", "ws123456"};
    protected static final String[] ZS_MARKET = {"超市", "13900000004", "zs123456"};
    protected static final String[] COSMETICS = {"化妆品", "13900000005", "cos12345"};
    protected static final String[] ZS_STAFF = {"中商员工", "13900000006", "staff123"};

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StubServer().start(0);
        System.setProperty("api.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The app's RxJava tasks now running (its requests run in them, see settled()). */
    private static final AtomicInteger running = new AtomicInteger();

    @Before
    public void countRunningTasks() {
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            running.incrementAndGet();
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        });
    }

    /** The screens a test opened through open/logInAs, closed after it. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Closes the test's screens, last opened first. Screens and their lists subscribe to the app-wide
     * event bus until they are destroyed; left open, they would answer the next test's events.
     */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    /** Runs the main looper, delayed posts included, until the condition holds (at most 60 s). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Whether the requests the server has got are answered and the answers have reached the screens:
     * no request running and nothing left for the main looper. Waited on together with what the
     * server holds, e.g. waitUntil(() -> stored(...) && settled()), when the screen shows no sign.
     */
    protected static boolean settled() {
        return running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Waits for the app to start an activity and returns its Intent. */
    protected static Intent waitForStarted() {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen that the app started, with the app's own Intent, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return opened(Robolectric.buildActivity(type, intent)).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in on the login screen as a user would (kind picked in the first-login dialog, mobile and
     * password typed) and returns the Intent of the screen the app then starts.
     */
    protected static Intent logInAs(String[] account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("firstlogin", "firstlogin");
        LoginActivity login = opened(Robolectric.buildActivity(LoginActivity.class, intent)).get();
        pick(account[0]);
        type(login, R.id.et_register_mobile2, account[1]);
        type(login, R.id.et_validateCode, account[2]);
        click(login, R.id.tv_login);
        return waitForStarted();
    }

    /** Sets the screen up (created, started, resumed) and keeps it to close it after the test. */
    protected static <T extends Activity> ActivityController<T> opened(ActivityController<T> controller) {
        opened.add(controller.setup());
        return controller;
    }

    /**
     * Taps the view showing this text in a shown dialog, once one shows it (the latest such dialog:
     * a loading dialog shown meanwhile is passed over).
     */
    protected static void pick(String text) {
        waitUntil(() -> inDialog(text) != null);
        inDialog(text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing exactly this text in the latest shown dialog that has one, or null. */
    protected static View inDialog(String text) {
        View found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            found = view != null ? view : found;
        }
        return found;
    }

    /** Taps the view showing this text in a dialog. */
    protected static void pick(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root that shows exactly this text. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Touches the view where it shows on the screen, as a finger does (the touch goes down through its parents), near its
     * right end, so that a field's cursor goes past its text.
     */
    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        touch(activity, view, Math.max(view.getWidth() - 5, view.getWidth() / 2f));
    }

    /** Touches the view at x of its own width, halfway down, as a finger does. */
    protected static void touch(Activity activity, View view, float x) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        x += at[0];
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the field and types with the keyboard into what took the focus. */
    protected static void tapAndType(Activity activity, int id, String text) {
        tap(activity, id);
        View focused = activity.getWindow().getDecorView().findFocus();
        if (focused != null && focused.onCheckIsTextEditor()) {
            focused.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** How many views under root show exactly this text (a joined activity shows in both tabs). */
    protected static int count(View root, String text) {
        int n = root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                n += count(((ViewGroup) root).getChildAt(i), text);
            }
        }
        return n;
    }

    /** The tab title starting with prefix (titles end with their list's count). */
    protected static View tab(View root, String prefix) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = tab(((ViewGroup) root).getChildAt(i), prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list of that tab's fragment, once the pager has made it. */
    protected static View list(FragmentActivity activity, Class<? extends Fragment> type) {
        View[] list = new View[1];
        waitUntil(() -> {
            for (Fragment f : fragments(activity)) {
                if (type.isInstance(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.swipe_target);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    /** The activity's fragments and, one level deeper, the pages nested in them. */
    protected static List<Fragment> fragments(FragmentActivity activity) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
        }
        return all;
    }

    /** Whether the main screen shows the tab fragment of this type. */
    protected static boolean shown(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        return f != null && f.isVisible() && f.getView() != null && f.getView().getVisibility() == View.VISIBLE;
    }

    /** The latest SMS code the server sent to this mobile. */
    protected static String codeSentTo(String mobile) {
        waitUntil(() -> server.store().find("smsCodes", "mobile", mobile) != null);
        return server.store().where("smsCodes", "mobile", mobile).stream().reduce((a, b) -> b).get().get("code").getAsString();
    }

    /** Hands count pictures (small JPEGs) back as the album picker does, once a screen has opened it. */
    protected static void handBackAlbumPictures(int count) throws IOException {
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File jpg = File.createTempFile("album", ".jpg");
            try (FileOutputStream out = new FileOutputStream(jpg)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            AlbumFile file = new AlbumFile();
            file.setPath(jpg.getAbsolutePath());
            picked.add(file);
        }
        AlbumActivity.sResult.onAction(picked);
    }
}
