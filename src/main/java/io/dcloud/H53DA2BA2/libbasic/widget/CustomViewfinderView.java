/*
 * Draws a barcode scanner overlay over the camera preview: blue corner markers around the framing
 * rect, a dim mask outside it, and either the captured result image or an animated scan line with
 * candidate result points. Each onDraw refreshes the frame sizes and draws one animation step.
 * While no result image is set, it schedules the next redraw of just the framing area, so the scan
 * line advances about every 16 ms. scrollOffset carries the line's position from one frame to the
 * next.
 */
package io.dcloud.H53DA2BA2.libbasic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;
import java.util.List;

public class CustomViewfinderView extends ViewfinderView {

    /**
     * Offset of the scan line below frame.top in pixels; grows by 5 each frame and wraps to 0 once
     * past the frame height.
     */
    public int scrollOffset= 0;
    public LinearGradient gradient;
    /**
     * Gradient stops matching gradientColors one to one; both arrays are read on every frame, so
     * their lengths must stay equal.
     */
    public float[] gradientPositions = new float[] { 0f, 0.5f, 1f };

    /**
     * Masking with 0xffffff clears the alpha byte, so the line fades from transparent white at
     * both ends to opaque white in the middle.
     */
    public int[] gradientColors = new int[] { Color.WHITE & 0xffffff,
            Color.WHITE,
            Color.WHITE & 0xffffff };

    public CustomViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // While either rectangle is null nothing is drawn and no next frame is posted.
        refreshSizes();
        Rect frame = framingRect;
        final Rect previewFrame = previewFramingRect;
        if (frame == null || previewFrame == null) {
            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Corner markers of the scanning frame
        paint.setColor(Color.parseColor("#0F8EE9"));
        // Each corner is an L of two bars, 70 px long and 10 px thick, drawn just inside the frame
        // edges.
        canvas.drawRect(frame.left, frame.top, frame.left + 70, frame.top + 10, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + 10, frame.top + 70, paint);
        canvas.drawRect(frame.right - 70, frame.top, frame.right, frame.top + 10, paint);
        canvas.drawRect(frame.right - 10, frame.top, frame.right, frame.top + 70, paint);
        canvas.drawRect(frame.left, frame.bottom - 10, frame.left + 70, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - 70, frame.left + 10, frame.bottom, paint);
        canvas.drawRect(frame.right - 70, frame.bottom - 10, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - 10, frame.bottom - 70, frame.right, frame.bottom, paint);



        // Darken the area outside the framing rect
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands around the frame; the +1 on the right and bottom keeps the frame's own edge
        // pixels out of the mask.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the result bitmap over the scanning rectangle
            paint.setAlpha(160);
            // Scaled into the frame rect; this branch posts no further redraw, so the scan
            // animation stops while a result image is shown.
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {
            int center = frame.height() / 2;
            int top = frame.top;
            scrollOffset += 5;
            // For a 600 px tall frame the offset runs 0, 5, ... 600 and wraps to 0 on the next
            // step, a cycle of 121 frames.
            if (scrollOffset > frame.height()){
                scrollOffset =0;
            }
            // Moving scan line drawn with a gradient
            gradient = new LinearGradient(frame.left + 1, frame.top + scrollOffset,
                    frame.right - 1, frame.top + 10 + scrollOffset, gradientColors,
                    gradientPositions, Shader.TileMode.CLAMP);

            // The shader is cleared right after the bar so the circles drawn later use a plain
            // colour.
            paint.setShader(gradient);
            canvas.drawRect(frame.left + 1, frame.top + scrollOffset,
                    frame.right - 1, frame.top + 10 + scrollOffset, paint);
            paint.setShader(null);

            // Maps preview-frame coordinates to the on-screen frame; a 600 px frame over an 800 px
            // preview gives 0.75, so a point at x 400 lands 300 px right of frame.left.
            float scaleX = frame.width() / (float) previewFrame.width();
            float scaleY = frame.height() / (float) previewFrame.height();

            List<ResultPoint> resultPoints = possibleResultPoints;
            List<ResultPoint> currentPossible = lastPossibleResultPoints;
            int frameLeft = frame.left;
            int frameTop = frame.top;
            if (resultPoints.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                // Current points move to lastPossibleResultPoints and are replaced with a fresh
                // list, so the next frame draws them again as smaller, fainter dots.
                possibleResultPoints = new ArrayList<ResultPoint>(5);
                lastPossibleResultPoints = resultPoints;
                paint.setAlpha(160);
                paint.setColor(resultPointColor);
                for (ResultPoint point : resultPoints) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            6.0f, paint);
                }
            }
            if (currentPossible != null) {
                paint.setAlpha(80);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            3.0f, paint);
                }
            }

            // Request another update after 16 ms, repainting only the
            // framing rect, not the entire viewfinder mask.
            postInvalidateDelayed(16L, frame.left, frame.top,
                    frame.right, frame.bottom);
        }
    }
}
