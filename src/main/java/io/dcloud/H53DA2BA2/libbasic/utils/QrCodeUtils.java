/*
 * Reads scan results returned to an activity and builds QR code bitmaps with an image drawn over
 * them. encodeQrBitmap turns the contents into black and white pixels. overlayCenteredLogo or
 * overlayLogoBelowCenter then copies that bitmap onto a new ARGB canvas and draws the second
 * image, halved in size until it fits within a fifth of each side. Empty contents, a failed encode
 * or a null logo give null, and the short-named methods forward to these.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    /**
     * 解析二维码扫描返回的字符串
     */
    public static String parseScanResult(int requestCode,
                                         int resultCode, Intent data, Activity activity) {
        com.google.zxing.integration.android.IntentResult scanResult = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode,
                resultCode, data);
        // scanResult is null when the result does not belong to the scanner request. Its contents
        // are null when nothing was scanned, such as after a cancel, and both cases give empty
        // text.
        if (scanResult != null) {
            String str_result = scanResult.getContents();
            if (str_result != null) {
                return str_result;
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * 生成带logo的二维码图片
     *
     * @param contents 二维码的内容
     * @param width    二维码图片的宽度
     * @param height   二维码图片的高度
     * @param logo     logo图片资源id
     */
    public static Bitmap createQrCodeWithLogo(Context context, String contents, int width, int height, int logo) {

        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        Bitmap bm = encodeQrBitmap(contents, width, height);

        if (bm != null) {
            // When decoding the resource gives null, the overlay shows a toast and returns null.
            Bitmap headBitmap = BitmapFactory.decodeResource(context.getResources(), logo);
            return overlayCenteredLogo(bm, headBitmap, context);
        }
        return bm;
    }

    private static Bitmap encodeQrBitmap(String contents, int width, int height) {
        QRCodeWriter qr = new QRCodeWriter();
        Map<EncodeHintType, Object> map = new HashMap<EncodeHintType, Object>();
        // The character-set hint lets contents outside ASCII be encoded as UTF-8.
        map.put(EncodeHintType.CHARACTER_SET, "utf-8");

        try {
            BitMatrix m = qr.encode(
                    contents, BarcodeFormat.QR_CODE, width, height, map);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (m.get(x, y)) {
                        // Dark modules get 0 and light ones opaque white; RGB_565 has no alpha, so
                        // 0 shows as black. Rows follow one another, so in a 300-wide image pixel
                        // (10, 2) is index 610.
                        pixels[y * width + x] = 0;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width,
                    width, height, Bitmap.Config.RGB_565);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap overlayCenteredLogo(Bitmap bitmap, Bitmap logo, Context context) {
        // A null logo shows a toast and gives null instead of the plain code.
        if (logo == null) {
            ToastUtils.showToast(context, "所选图片为空!");
            return null;
        }
        // 获取图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // 创建一个bitmap
        Bitmap newb = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // 将该图片作为画布
        Canvas canvas = new Canvas(newb);
        // 在画布 0，0坐标上开始绘制原始图片
        canvas.drawBitmap(bitmap, 0, 0, null);

        // save and restore bracket the scale so that only the logo drawing is shrunk.
        canvas.save(Canvas.ALL_SAVE_FLAG);
        // The loop doubles scale until the logo divided by it fits within a fifth of each side,
        // using integer division. With a 500-pixel code and a 300-pixel logo, it checks 300, 150,
        // then 75 against 100, so the logo is drawn at a quarter size.
        float scale = 1f;

        //这里假如logo太大，可以做下缩放，缩小1半，1/4,一直/2直到小于二维码的容纳度
        while (logoWidth / scale > width / 5 || logoHeight / scale > height / 5) {
            scale = scale * 2.0f;
        }
        scale = 1.0f / scale;

        //缩放的坐标，就是width的一半，height的一半
        canvas.scale(scale, scale, width / 2, height / 2);
        //计算logo的位置
        int lLeft = (width - logoWidth) / 2;
        // These coordinates centre the unscaled logo, and scaling about the canvas centre keeps
        // that centre fixed, so the shrunken logo stays centred.
        int lTop = (height - logoHeight) / 2;
        //绘制logo
        canvas.drawBitmap(logo, lLeft, lTop, null);
        //恢复
        canvas.restore();
        return newb;
    }

    /**
     * 在二维码中间偏下添加Logo图案
     */
    public static Bitmap overlayLogoBelowCenter(Bitmap bitmap, Bitmap logo) {
        // Unlike overlayCenteredLogo, a null logo returns null without a toast.
        if (logo == null) {
            return null;
        }
        // 获取图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // 创建一个bitmap
        Bitmap newb = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // 将该图片作为画布
        Canvas canvas = new Canvas(newb);
        // 在画布 0，0坐标上开始绘制原始图片
        canvas.drawBitmap(bitmap, 0, 0, null);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        float scale = 1f;

        //logo过大时按2的倍数计算缩放系数
        while (logoWidth / scale > width / 5 || logoHeight / scale > height / 5) {
            scale = scale * 2.0f;
        }
        scale = 1.0f / scale;

        //缩放的坐标，就是width的一半，height的一半
        canvas.scale(scale, scale, width / 2, height / 2);
        //计算logo的位置
        int lLeft = (width - logoWidth) / 2;
        // The extra 100 in the draw call is applied inside the scaled canvas, so the logo moves
        // down 100 times the scale: 25 pixels at a quarter size.
        int lTop = (height - logoHeight) / 2;
        //绘制logo
        canvas.drawBitmap(logo, lLeft, lTop + 100, null);
        //恢复
        canvas.restore();
        return newb;
    }

    public static String parseResult(int requestCode, int resultCode, Intent data, Activity activity) {
        return parseScanResult(requestCode, resultCode, data, activity);
    }

    public static String getScanResult(int requestCode, int resultCode, Intent data, Activity activity) {
        return parseScanResult(requestCode, resultCode, data, activity);
    }

    public static String handleScanResult(int requestCode, int resultCode, Intent data, Activity activity) {
        return parseScanResult(requestCode, resultCode, data, activity);
    }

    public static Bitmap createQrCode(Context context, String contents, int width, int height, int logo) {
        return createQrCodeWithLogo(context, contents, width, height, logo);
    }

    /**
     * A QR code with the given logo in its centre; null for empty contents or a failed encode.
     */
    public static Bitmap createQrCode(Context context, String contents, int width, int height, Bitmap logo) {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        Bitmap bm = encodeQrBitmap(contents, width, height);
        // A failed encode returns null before the logo is used.
        return bm == null ? null : overlayCenteredLogo(bm, logo, context);
    }

    public static Bitmap mergeBitmap(Bitmap background, Bitmap qrCode) {
        // The background is the base and the QR code is drawn over it as the logo. The code is
        // therefore shrunk to fit within a fifth of the background's sides and shifted below its
        // centre.
        return overlayLogoBelowCenter(background, qrCode);
    }

    public static Bitmap mergeWithBackground(Bitmap background, Bitmap qrCode) {
        return overlayLogoBelowCenter(background, qrCode);
    }
}
