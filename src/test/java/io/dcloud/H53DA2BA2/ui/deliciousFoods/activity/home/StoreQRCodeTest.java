/*
 * Checks the shop's QR screen with native graphics, so the bitmaps hold real pixels that ZXing can
 * read. The code shown in the ImageView is decoded and its text must end with the service path for
 * shop code SC201. A one-second press is then sent at the image's centre, through the window, as a
 * finger would. That press must leave exactly one PNG in the public Pictures directory, and
 * `decode` must read the same text from it.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.StandInServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's QR code (我的二维码), opened from the mine tab's QR row (no extras). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreQRCodeTest extends StandInServerTest {

    @Test
    public void theShopsCodeShowsAndALongPressSavesIt() throws Exception {
        logInAs(FOOD_SHOP);
        StoreQRCodeActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), StoreQRCodeActivity.class));
        // The image's drawable must be a BitmapDrawable, or this cast fails.
        String text = decode(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.store_qrcode_iv)).getDrawable()).getBitmap());
        // Only the suffix is compared, so the test does not depend on the host part of the URL.
        assertTrue(text, text.endsWith("/service?flag=1&shopCode=SC201"));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A finger held on the code itself for a second.
        View image = screen.findViewById(R.id.store_qrcode_iv);
        int[] at = new int[2];
        // Window coordinates are used because the events go to the decor view, which routes them
        // to the child under that point.
        image.getLocationInWindow(at);
        float x = at[0] + image.getWidth() / 2f, y = at[1] + image.getHeight() / 2f;
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the main looper's clock by one second while the finger is down lets the
        // long-press fire before ACTION_UP at 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
        // Exactly one PNG must be there, so the directory is expected to hold none before the
        // press.
        File[] saved = pictures.listFiles((dir, name) -> name.endsWith(".png"));
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);
        // The saved poster carries the same code.
        assertEquals(text, decode(BitmapFactory.decodeFile(saved[0].getPath())));
    }

    private static String decode(Bitmap code) throws Exception {
        // Pixels are copied row by row with a stride of the bitmap width into one ARGB int array,
        // the form RGBLuminanceSource takes.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer with the TRY_HARDER hint lets a larger poster image be read; if no code
        // is found, ZXing throws and the test fails.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }
}
