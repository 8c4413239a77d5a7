/*
 * Edits an article body as HTML in a RichEditor and returns it to the caller. The starting HTML
 * arrives under "html", and each text change replaces currentHtml. The toolbar button and the back
 * key compare currentHtml with the starting HTML, then either close at once or ask whether to
 * save; saving returns the editor's HTML under "html" with result code 0. A formatting bar applies
 * bold, headings, alignment and bullets, while the image button compresses a picked photo, uploads
 * it through the presenter and inserts the returned URL. Touching the editor records the touch
 * height and registers a one-time keyboard listener that scrolls the outer view.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.album.AlbumFile;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.mvp.contract.MainContentsEditingContract;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.LogUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.mvp.presenter.MainContentsEditingPresenter;
import io.dcloud.H53DA2BA2.widget.ObservableScrollView;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

public class MainContentsEditingActivity extends BaseMvpActivity<MainContentsEditingContract.MainContentsEditingView, MainContentsEditingPresenter>
        implements MainContentsEditingContract.MainContentsEditingView , ViewClickHelper.OnBtnClickListener{

    @BindView(R.id.editor)
    RichEditor mEditor;

    @BindView(R.id.sv)
    ObservableScrollView sv;

    private TextView submitView;

    /**
     * The starting HTML from the caller; confirmExit compares against it to decide whether
     * anything changed.
     */
    private String originalHtml = "";

    /**
     * Stays equal to originalHtml until the editor reports a change, so opening and leaving
     * without typing finishes with no dialog.
     */
    private String currentHtml = "";

    private boolean isSaving = false;

    /**
     * Raw screen Y of the latest touch-down, read later by the keyboard listener.
     */
    private int touchY;

    private boolean isCentered = false;

    /**
     * Guards listenKeyboardScroll so the keyboard listener is registered once, however often the
     * editor is touched.
     */
    private boolean keyboardListenerAdded = false;

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        originalHtml = arguments.getString("html");
        currentHtml = originalHtml;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("编辑文章");
        submitView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        submitView.setText("下一步");

        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(22);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setPadding(15, 10, 15, 10);
        WebSettings seting = mEditor.getSettings();
        seting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        mEditor.setPlaceholder("请输入你要编辑的正文");

        // focusEditor is called again after setHtml, so focus is requested both before and after
        // the content is replaced.
        mEditor.focusEditor();
        if (!TextUtils.isEmpty(originalHtml)) {
            mEditor.setHtml(originalHtml);
            mEditor.focusEditor();
        }
    }

    @Override
    protected void initListeners() {
        ViewClickHelper.setClickListener(submitView, this);
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String html) {
                currentHtml = html;
                LogUtils.log(html);
            }
        });

        mEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Uses screen coordinates rather than view-relative ones, so the value
                        // does not depend on how far the scroll view has moved.
                        touchY = (int) event.getRawY();
                        listenKeyboardScroll();
                        break;
                }
                // Returning false leaves the event unconsumed, so the editor still handles the
                // touch itself.
                return false;
            }
        });

        findViewById(R.id.action_bold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setBold();
            }
        });

        findViewById(R.id.action_heading3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setHeading(3);
            }
        });

        findViewById(R.id.action_heading4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setHeading(4);
            }
        });

        findViewById(R.id.action_align_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alternates between centre and left on each tap, centring on the first tap after
                // the screen opens.
                if (!isCentered) {
                    mEditor.setAlignCenter();
                } else {
                    mEditor.setAlignLeft();
                }
                isCentered = !isCentered;
            }
        });

        findViewById(R.id.action_insert_bullets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setBullets();
            }
        });

        findViewById(R.id.action_insert_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppXQManage.getInstance().imageSelectionAlbumCompress((Activity)v.getContext(), new ArrayList<AlbumFile>(),
                        new AppXQManage.OnImageCompressSelectionAlbumListener() {
                            @Override
                            public void onImageCompressSelection(ArrayList<AlbumFile> albumFiles, File newFile) {
                                // Only an existing compressed file is uploaded. The URL comes back
                                // through onImageUploaded, which inserts it.
                                if (newFile.exists()) {
                                    UploadFile new_file = new UploadFile("file", newFile);
                                    presenter.upload(presenter.buildUpload(new_file.getKey(), new_file), "", 3);
                                }
                            }
                        });
            }
        });
    }

    // scroll the editor up when the keyboard opens below the touched point
    private void listenKeyboardScroll() {
        if (keyboardListenerAdded) {
            return;
        }
        keyboardListenerAdded = true;
        KeyboardUtils.addListener(this, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardChanged(int keyboardHeight, boolean isVisibility) {
                // Hiding the keyboard triggers no scroll back.
                if (!isVisibility) {
                    return;
                }
                // Scrolls by the full keyboard height when the touch lies lower on screen than
                // that height in pixels. For example, a touch at y 1400 with an 800 keyboard
                // scrolls 800, while a touch at y 500 does not scroll.
                if (touchY > keyboardHeight) {
                    sv.scrollBy(0, keyboardHeight);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_content_editing;
    }

    @Override
    public void onImageUploaded(XQUploadImg model, int code, String msg) {
        if (model.isSuccess()) {
            XQUploadImg data = model.getData();
            if (data == null) return;
            // The uploaded image's URL, not the local file, is placed in the body.
            mEditor.insertImage(data.getPicUrl(), "");
            // The scroll to the bottom is posted to the editor with a 500 ms delay, so it runs
            // after the insert call has returned.
            mEditor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sv.fullScroll(View.FOCUS_DOWN);
                }
            },500);
        } else {
            showToast(model.getMessage());
        }
    }

    @Override
    public void onBtnClicks(View btn) {
        switch (btn.getId()) {
            case R.id.tv_toolbar_sub_title:
                confirmExit();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event goes to confirmExit. Repeats from a held key fall through to
        // the default handling, so the dialog is not reopened.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // When nothing changed, confirmExit finishes and returns false, so the key is reported
            // unhandled. When the dialog opens it returns true, which consumes the key.
            return confirmExit();
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean confirmExit() {
        // Compares the text as last reported by the change listener, whereas saving reads
        // getHtml() from the editor.
        if (currentHtml.equals(originalHtml)) {
            finish();
            return false;
        }
        // The dialog cannot be dismissed by back or by an outside tap, so the screen closes only
        // through one of its two buttons.
        new ConfirmDialog2
                .AlertBuilder(context)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("提示")
                .setMessage("是否要保存，并退出")
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object o) {
                        Intent intent = new Intent();
                        intent.putExtra("html",mEditor.getHtml());
                        // Result code 0 with an "html" extra is exactly what
                        // EditorArticleActivity.onActivityResult checks for.
                        setResult(0,intent);
                        finish();
                    }

                    @Override
                    public void cancel(Object o) {
                        // Declining finishes without a result, so the caller receives no data and
                        // keeps its previous body.
                        finish();
                    }
                })
                .show();
        return true;
    }
    @Override
    public void onLoadFailed(int model) {

    }
}
