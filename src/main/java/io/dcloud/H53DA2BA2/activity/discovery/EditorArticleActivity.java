/*
 * Lets the user compose an article: pick and upload a cover image, enter a title, write the body
 * in MainContentsEditingActivity, then publish through TopicPresenter. The cover upload reports
 * back in onUploadResult, which stores the returned URL in coverUrl. The body editor returns HTML
 * through onActivityResult, which stores it in content and previews it in a WebView. Publishing
 * needs all three values and, on success, posts an UpdateDynamics event on RxBus before closing.
 * content and coverUrl start empty, so the publish checks fail until both callbacks have filled
 * them.
 */
package io.dcloud.H53DA2BA2.activity.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.album.AlbumFile;

import app.binding.RxBus;
import app.binding.ViewBindings;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.UpdateDynamics;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.mvp.contract.EditorArticleContract;
import io.dcloud.H53DA2BA2.mvp.presenter.TopicPresenter;
import io.dcloud.H53DA2BA2.widget.ImageRenderView;

import java.io.File;
import java.util.ArrayList;

public class EditorArticleActivity extends BaseMvpActivity<EditorArticleContract.Callback, TopicPresenter> implements EditorArticleContract.Callback, ViewBindings.OnBtnClickL2 {
    @BindView(R.id.title_tv)
    EditText title_tv;
    @BindView(R.id.cover_photo_iv)
    ImageRenderView cover_photo_iv;
    @BindView(R.id.editing_tv)
    TextView editing_tv;
    @BindView(R.id.editor)
    WebView  mEditor;

    private TextView toolbarSubTitle;
    /**
     * HTML body returned by the editor screen; it is also sent back to that screen so editing
     * resumes from the last text.
     */
    private String content= "";
    private ArrayList<AlbumFile> selectedImages = new ArrayList<>();
    /**
     * URL of the uploaded cover; it stays empty until an upload succeeds, which blocks publishing.
     */
    private String coverUrl = "";
    private String nickName;

    @Override
    protected void initView() {
        setToolbarTitle("编辑文章");
        toolbarSubTitle = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        toolbarSubTitle.setText("发布");
        cover_photo_iv.setImgBg(R.mipmap.choose_cover_icon);
        cover_photo_iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Author nickname is read once here and sent with the topic on publish.
        nickName = UserInfoManger.getInstance().getUserInfo().getNickName();
    }

    @Override
    protected void initListener() {
        // Both the edit-body label and the toolbar publish label route through onBtnClicks, with
        // clicks debounced by ViewBindings.
        ViewBindings.debounceClicksForView(editing_tv, this);
        ViewBindings.debounceClicksForView(toolbarSubTitle, this);
        //图片上传
        cover_photo_iv.setUploadParams(selectedImages, "", new ImageRenderView.UploadListener() {
            @Override
            public void onCompressed(File compressFile, ArrayList<AlbumFile> result, String key) {
                // Only an existing compressed file is uploaded; the response arrives in
                // onUploadResult.
                if (compressFile.exists()) {
                    UploadFile u = new UploadFile("file", compressFile);
                    presenter.uploadPictures(presenter.buildPictures(u.getKey(), u), "", 3);
                }
            }
        });
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.editing_tv:
                Bundle bundle=new Bundle();
                bundle.putString("html",content);
                // Request code 2 opens the body editor; its reply is handled in onActivityResult
                // by result code, not by request code.
                startActivityForResultWithBundle(bundle,2,MainContentsEditingActivity.class);
                break;
            case R.id.tv_toolbar_sub_title:
                String title = title_tv.getText().toString().trim();
                // Checks run cover, title, body in that order and stop at the first missing value,
                // so one tap shows one toast; e.g. a blank title with no cover reports only the
                // cover.
                if (TextUtils.isEmpty(coverUrl)) {
                    showToast("请选择封面图片");
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    showToast("请填写文字标题");
                    return;
                }
                if (TextUtils.isEmpty(content))
                {
                    showToast("亲，您还没有编辑正文呢");
                    return;
                }
                presenter.submitTopic(presenter.buildTopicBean(title, content,coverUrl, "1",nickName),3);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data==null)
            return;
        // MainContentsEditingActivity sets result 0 with an "html" extra only when the user
        // confirms saving; other exits finish without data and return early above.
        switch (resultCode)
        {
            case 0:
                content=data.getStringExtra("html");
                // The WebView is shown only once some body has come back, as a preview.
                mEditor.loadDataWithBaseURL(null,content,"text/html","UTF-8",null);
                mEditor.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onUploadResult(XQUploadImg picture, int requestCode, String tag) {
        if (picture.isSuccess()) {
            XQUploadImg p = picture.getData();
            if (p != null) {
                coverUrl = p.getPicUrl();
                cover_photo_iv.hideProgressDelayed();
            }

        } else {
            showToast(picture.getMessage());
        }
    }

    @Override
    public void onSubmitResult(Base baseResult, int requestCode) {
        if (baseResult.isSuccess()) {
            // Posting UpdateDynamics lets RxBus listeners react before this screen closes.
            RxBus.getInstance().post(new UpdateDynamics());
            finish();
        } else {
            showToast(baseResult.getMessage());
        }
    }

    @Override
    public void onResult(int code) {
        switch (code) {
            // Code 1 is treated as an upload failure and marks the cover view as failed.
            case 1:
                cover_photo_iv.showUploadFailed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor_article;
    }
}
