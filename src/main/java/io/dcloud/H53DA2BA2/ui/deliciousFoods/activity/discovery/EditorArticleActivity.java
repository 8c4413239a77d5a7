/*
 * Composes and publishes an article made of a cover image, a title and an HTML body. The cover is
 * picked through the ImageRenderView and uploaded by the presenter, and the returned URL is kept
 * in coverUrl. The body is written in MainContentsEditingActivity, which is opened for a result;
 * the HTML it hands back is stored in htmlContent and previewed in the WebView. The publish button
 * sends all three, plus the user's nickname, only when each is present. A successful publish posts
 * UpdateDynamics on the RxBus before the screen closes.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery;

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

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.UpdateDynamics;
import io.dcloud.H53DA2BA2.mvp.contract.EditorArticleContract;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.mvp.presenter.EditorArticlePresenter;
import io.dcloud.H53DA2BA2.widget.ImageRenderView;

import java.io.File;
import java.util.ArrayList;

import app.binding.RxBus;

public class EditorArticleActivity extends BaseMvpActivity<EditorArticleContract.EditorArticleView, EditorArticlePresenter>
        implements EditorArticleContract.EditorArticleView, ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.editing_tv)
    TextView editing_tv;

    @BindView(R.id.cover_photo_iv)
    ImageRenderView cover_photo_iv;

    @BindView(R.id.title_tv)
    EditText title_tv;

    @BindView(R.id.editor)
    WebView mEditor;

    private TextView submitView;

    /**
     * Empty until the body editor returns. It is also sent back to that editor, so a second edit
     * starts from the current body.
     */
    private String htmlContent = "";

    private ArrayList<AlbumFile> selectedImages = new ArrayList<>();

    /**
     * Set only after a successful cover upload; publishing is refused while it is empty.
     */
    private String coverUrl = "";

    /**
     * Taken from the signed-in user's nickname when the views are set up, then passed along with
     * the publish request.
     */
    private String authorName;

    @Override
    protected void initViews() {
        setToolbarTitle("编辑文章");
        submitView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        submitView.setText("发布");
        cover_photo_iv.setImgBg(R.mipmap.choose_cover_icon);
        cover_photo_iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        authorName = UserInfoManger.getInstance().getUserInfo().getNickName();
    }

    @Override
    protected void initListeners() {
        ViewClickHelper.setClickListener(editing_tv, this);
        ViewClickHelper.setClickListener(submitView, this);
        cover_photo_iv.selectImages(selectedImages, "", new ImageRenderView.OnSelectListener() {
            @Override
            public void onImageSelected(File newFile, ArrayList<AlbumFile> ablumFiles, String path) {
                // Only files that exist on disk are uploaded; the result comes back through
                // onImageUploaded.
                if (newFile.exists()) {
                    UploadFile new_file = new UploadFile("file", newFile);
                    presenter.upload(presenter.buildUpload(new_file.getKey(), new_file), "", 3);
                }
            }
        });
    }

    @Override
    public void onBtnClicks(View btn) {
        switch (btn.getId()) {
            case R.id.editing_tv:
                Bundle args = new Bundle();
                args.putString("html", htmlContent);
                // The current body goes out under the "html" key, which
                // MainContentsEditingActivity reads in readArguments.
                openActivityForResult(args, 2, MainContentsEditingActivity.class);
                break;
            case R.id.tv_toolbar_sub_title:
                // Trimmed so that a title made only of spaces counts as empty below.
                String title = title_tv.getText().toString().trim();
                // Checks run in the order cover, title, body, and the first missing item shows its
                // toast and stops the publish. For example, with a cover and a title but no body,
                // only the body prompt appears.
                if (TextUtils.isEmpty(coverUrl)) {
                    showToast("请选择封面图片");
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    showToast("请填写文字标题");
                    return;
                }
                if (TextUtils.isEmpty(htmlContent)) {
                    showToast("亲，您还没有编辑正文呢");
                    return;
                }
                presenter.publish(presenter.buildPublish(title, htmlContent, coverUrl, "1",authorName), 3);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor_article;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The editor's cancel path finishes without setting a result, so it arrives here with no
        // data and the earlier body is kept.
        if (data == null) {
            return;
        }
        // The editor reports a save with result code 0 and the HTML under "html", matching its
        // setResult(0, intent). The preview WebView is made visible only once a body exists.
        if (resultCode == 0) {
            htmlContent = data.getStringExtra("html");
            mEditor.loadDataWithBaseURL(null,htmlContent,"text/html","UTF-8",null);
            mEditor.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onImageUploaded(XQUploadImg model, int code, String msg) {
        if (model.isSuccess()) {
            XQUploadImg data = model.getData();
            // A success without data leaves the previous coverUrl in place, and the cover view is
            // not switched to showCover.
            if (data == null) return;
            coverUrl = data.getPicUrl();
            cover_photo_iv.showCover();
        } else {
            showToast(model.getMessage());
        }
    }

    @Override
    public void onPublishResult(Base result, int model) {
        if (result.isSuccess()) {
            // The event is posted before finish, so subscribers on the RxBus receive it while this
            // screen is closing.
            RxBus.getInstance().post(new UpdateDynamics());
            finish();
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onLoadFailed(int model) {
        if (model == 1) {
            cover_photo_iv.resetCover();
        }
    }
}
