/*
 * Drives the app from its first screen through login to the main screen, each step opening the
 * activity the previous one started. show prints the visible text that collect gathers and writes
 * a PNG named by the step number, so the three steps leave three files. The permissions are
 * granted first. The shop's three values in FOOD_SHOP go, in order, to the dialog pick, the mobile
 * field and the code field.
 */
package io.dcloud.H53DA2BA2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.ui.merchantlogin.WelcomActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program under Robolectric against the stand-in server, as a user would: the launcher,
 * the login screen (a seeded 美食 shop logs in), the main screen. Prints the text of each screen and
 * leaves a screenshot of each in target/. Run: mvn test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends StandInServerTest {

    @Test
    public void start() throws IOException {
        // Granted before the welcome screen is built, so the permissions are already held when it
        // is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppXQManage.MULTI_PERMISSIONS);
        show(Robolectric.buildActivity(WelcomActivity.class).setup().get(), 1);

        // FOOD_SHOP[0] is chosen in the dialog the login screen has shown, and indexes 1 and 2 are
        // typed into the two fields below.
        Activity login = open(waitForStarted());
        pick(ShadowDialog.getLatestDialog(), FOOD_SHOP[0]);
        show(login, 2);
        type(login, R.id.et_register_mobile2, FOOD_SHOP[1]);
        type(login, R.id.et_validateCode, FOOD_SHOP[2]);
        click(login, R.id.tv_login);

        Activity main = open(waitForStarted());
        waitUntil(() -> true);
        show(main, 3);
    }

    private static void show(Activity activity, int step) throws IOException {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== screen " + step + ": " + activity.getClass().getName() + "\n" + text);
        // The decor view must already be laid out: a width or height of 0 makes createBitmap throw
        // an IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target must already exist there;
        // otherwise the stream throws a FileNotFoundException, which is an IOException.
        File file = new File("target/start-" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screenshot " + file.getAbsolutePath() + ")");
    }

    private static void collect(View view, StringBuilder text) {
        // An INVISIBLE or GONE view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditTexts and buttons are TextViews too, so typed input and button labels are listed as
        // well, each indented by two spaces, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
