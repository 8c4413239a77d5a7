/*
 * Rich-text body editor that starts from the HTML handed in under "html" and tracks every change.
 * When the user chooses to save on leaving, it returns the edited HTML as result 0 with an "html"
 * extra. Toolbar buttons call the RichEditor directly, and the image button picks and compresses a
 * photo through AppXQManage. PicturePresenter uploads it, and onUploadResult hands the returned
 * URL to the editor. The "next" label and the back key both go through confirmExit, which compares
 * currentHtml with originalHtml to decide whether to ask before finishing. A keyboard listener,
 * added on the first touch, scrolls the page up by the keyboard height when the keyboard opens.
 */
package io.dcloud.H53DA2BA2.activity.discovery;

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

import app.binding.ViewBindings;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.LogUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;
import io.dcloud.H53DA2BA2.mvp.contract.MainContentsEditingContract;
import io.dcloud.H53DA2BA2.mvp.presenter.PicturePresenter;
import io.dcloud.H53DA2BA2.widget.ObservableScrollView;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

public class MainContentsEditingActivity extends BaseMvpActivity<MainContentsEditingContract.Callback, PicturePresenter> implements MainContentsEditingContract.Callback,ViewBindings.OnBtnClickL2 {

    @BindView(R.id.editor)
    RichEditor  mEditor;
    @BindView(R.id.sv)
    ObservableScrollView sv;
    private TextView toolbarSubTitle;
    /**
     * Raw screen Y of the last touch on the editor; it is compared with the keyboard height when
     * the keyboard opens.
     */
    private int lastTouchY;
    /**
     * HTML received at start; confirmExit compares against it to detect edits.
     */
    private String originalHtml="";
    /**
     * Latest HTML reported by the editor's text change listener.
     */
    private String currentHtml="";
    private boolean hasPendingFlag=false;
    /**
     * Toggle state for the align-center button; it picks which editor call the next click makes.
     */
    private boolean alignCenter=false;
    /**
     * Guards scrollOnKeyboardShow so only one keyboard listener is registered.
     */
    private boolean keyboardListenerAdded=false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        originalHtml=savedInstanceState.getString("html");
        currentHtml=originalHtml;
    }

    @Override
    protected void initView() {
        setToolbarTitle("编辑文章");
        toolbarSubTitle = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        toolbarSubTitle.setText("下一步");
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(22);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setPadding(15, 10, 15, 10);
        mEditor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mEditor.setPlaceholder("请输入你要编辑的正文");
        mEditor.f();
        // Existing HTML is loaded only when it is non-empty, so a new article starts from the
        // placeholder.
        if (!TextUtils.isEmpty(originalHtml))
        {
            mEditor.setHtml(originalHtml);
            mEditor.f();
        }
    }

    @Override
    protected void initListener() {
        ViewBindings.debounceClicksForView(toolbarSubTitle, this);
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Keeping currentHtml current lets confirmExit skip the dialog when nothing
                // changed.
                currentHtml=text;
                LogUtils.logError(text);
            }
        });
        mEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The listener returns false below, so the editor still handles the touch
                        // itself.
                        lastTouchY = (int) motionEvent.getRawY();
                        scrollOnKeyboardShow();
                        break;
                }
                return false;
            }
        });
        findViewById(R.id.action_bold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.b();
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
                // false calls d() and true calls c(); the flag flips after each click, so clicks
                // alternate between the two, starting with d().
                if (!alignCenter)
                {
                    mEditor.d();
                }
                else
                {
                    mEditor.c();
                }
                alignCenter=!alignCenter;

            }
        });

        findViewById(R.id.action_insert_bullets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.e();
            }
        });

        findViewById(R.id.action_insert_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is taken from the button's context, and an empty list is passed as
                // the current selection.
                AppXQManage.getInstance().imageSelectionAlbumCompress((Activity) v.getContext(), new ArrayList<AlbumFile>(), new AppXQManage.OnImageCompressSelectionAlbumListener() {
                    @Override
                    public void onImageCompressSelection(ArrayList<AlbumFile> result, File compressFile) {
                        if (compressFile.exists()) {
                            UploadFile u = new UploadFile("file", compressFile);
                            presenter.uploadPicture(presenter.buildPicture(u.getKey(), u), "", 3);
                        }
                    }
                });
            }
        });
    }


    private void scrollOnKeyboardShow() {
        if (keyboardListenerAdded) {
            return;
        }
        keyboardListenerAdded = true;
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardChanged(int keyboardHeight, boolean isVisible) {
                // e.g. a touch at y=1500 with an 800 px keyboard scrolls the page by 800, while a
                // touch at y=600 does not scroll.
                if (isVisible && lastTouchY > keyboardHeight) {
                    sv.scrollBy(0, keyboardHeight);
                }
            }
        });
    }



    @Override
    public void onUploadResult(XQUploadImg u, int requestCode, String tag) {
        if (u.isSuccess())
        {
            XQUploadImg p=u.getData();
            if(p!=null)
            {
                // The uploaded picture's URL is passed to the editor with an empty second
                // argument.
                mEditor.a(p.getPicUrl(), "");
                // The scroll to the bottom of the ScrollView runs 500 ms later, after the insert
                // call has returned.
                mEditor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sv.fullScroll(View.FOCUS_DOWN);
                    }
                }, 500);
            }
        }
        else
        {
            showToast(u.getMessage());
        }
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId())
        {
            case R.id.tv_toolbar_sub_title:
                confirmExit();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back press is handled, not key repeats; its return value decides whether
        // the event counts as handled, and super is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return confirmExit();
        }

        return super.onKeyDown(keyCode, event);
    }

    private boolean confirmExit()
    {
        // Unchanged HTML finishes with no result set, so EditorArticleActivity gets null data and
        // keeps its body.
        if (currentHtml.equals(originalHtml))
        {
            finish();
            return false;
        }
        else
        {
            new HintDialog.HintDialogBuilder(context)
                    .setCancelable(false)
                    .setCancelOnTouchOutside(false)
                    .setTitle("提示")
                    .setMessage("是否要保存，并退出")
                    .setConfirmListener(new AbstractHintDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Object data) {
                            Intent intent=new Intent();
                            // The saved body is read from the editor itself, not from currentHtml.
                            intent.putExtra("html",mEditor.getHtml());
                            setResult(0,intent);
                            finish();
                        }

                        @Override
                        public void onCancel(Object data) {
                            // Declining still closes the screen, dropping the edits and returning
                            // no data.
                            finish();
                        }
                    })
                    .show();
            // true tells onKeyDown that the back press was handled while the dialog is open.
            return true;
        }

    }

    @Override
    public void onResult(int code) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_content_editing;
    }
}
