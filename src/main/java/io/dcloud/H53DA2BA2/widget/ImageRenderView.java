package io.dcloud.H53DA2BA2.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.teldalia.webpimgloader.ImageLoaderManager;
import com.yanzhenjie.album.AlbumFile;

import io.dcloud.H53DA2BA2.appmanger.AppXQManage;

import java.io.File;
import java.util.ArrayList;

/**
 * An image that picks its own picture. Opening the picker (on a tap once bound, or at once with
 * selectImage) lets the user choose one image; it is compressed, shown here under a dimmed cover
 * while it uploads, and handed to the listener with the tag the picker was opened with. The screen
 * lifts the cover when its upload has finished. The last choice stays checked in the next picker.
 */
public class ImageRenderView extends AppCompatImageView {

    private final Paint coverPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean uploading;
    private boolean progressShowText = true;
    private int placeholderRes;
    private ArrayList<AlbumFile> checkedFiles;

    public ImageRenderView(Context context) {
        this(context, null);
    }

    public ImageRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        coverPaint.setColor(Color.argb(128, 0, 0, 0));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (uploading) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), coverPaint);
            if (progressShowText) {
                float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText("上传中...", getWidth() / 2f, y, textPaint);
            }
        }
    }

    /**
     * The placeholder shown before a picture is chosen and again after a reset.
     */
    public void setImgBg(int resId) {
        placeholderRes = resId;
        setImageResource(resId);
    }

    /**
     * Shows an already uploaded picture; an empty url leaves the view as it is.
     */
    public void loadImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderManager.getInstance().load(url, this);
        }
    }

    public void setImageUrl(String url) {
        loadImage(url);
    }

    /**
     * Whether the cover also says "上传中...".
     */
    public void setProgressShowText(boolean showText) {
        progressShowText = showText;
        invalidate();
    }

    /**
     * The upload has ended: the cover is lifted.
     */
    public void completeProgress() {
        uploading = false;
        invalidate();
    }

    public void showUploadSuccess() {
        completeProgress();
    }

    public void onUploadSuccess() {
        completeProgress();
    }

    public void finishUpload() {
        completeProgress();
    }

    public void showCover() {
        completeProgress();
    }

    /**
     * Back to the given placeholder with nothing checked.
     */
    public void resetImage(Drawable placeholder) {
        checkedFiles = null;
        completeProgress();
        setImageDrawable(placeholder);
    }

    /**
     * Back to the placeholder set with setImgBg, with nothing checked.
     */
    public void resetCover() {
        checkedFiles = null;
        completeProgress();
        if (placeholderRes != 0) {
            setImageResource(placeholderRes);
        } else {
            setImageDrawable(null);
        }
    }

    /**
     * Opens the picker now.
     */
    public void selectImage(ArrayList<AlbumFile> checked, String tag, Activity activity, OnImageSelectedListener listener) {
        checkedFiles = checked;
        pick(activity, tag, listener);
    }

    /**
     * Opens the picker on each tap of this view.
     */
    public void bindImagePicker(ArrayList<AlbumFile> checked, final String tag, final OnImageSelectedListener listener) {
        checkedFiles = checked;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(findActivity(), tag, listener);
            }
        });
    }

    public void selectImages(ArrayList<AlbumFile> checked, String tag, OnImageSelectedListener listener) {
        bindImagePicker(checked, tag, listener);
    }

    public void bindPicker(ArrayList<AlbumFile> checked, String tag, OnImageSelectedListener listener) {
        bindImagePicker(checked, tag, listener);
    }

    private void pick(Activity activity, final String tag, final OnImageSelectedListener listener) {
        if (activity == null) {
            return;
        }
        AppXQManage.getInstance().imageSelectionAlbumCompress(activity, checkedFiles,
                new AppXQManage.OnImageCompressSelectionAlbumListener() {
                    @Override
                    public void onImageCompressSelection(ArrayList<AlbumFile> albumFiles, File file) {
                        checkedFiles = albumFiles;
                        uploading = true;
                        ImageLoaderManager.getInstance().load(file, ImageRenderView.this);
                        invalidate();
                        if (listener != null) {
                            listener.onImageSelected(file, albumFiles, tag);
                        }
                    }
                });
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Gets the compressed picture, the picker's selection and the tag the picker was opened with.
     */
    public interface OnImageSelectedListener {
        void onImageSelected(File file, ArrayList<AlbumFile> albumFiles, String tag);
    }

    public interface OnSelectListener extends OnImageSelectedListener {
    }

    public interface ImageSelectListener extends OnImageSelectedListener {
    }
}
