/*
 * Lets a user pick an MP4 with Matisse, compress it, upload it, and then publish it as a video
 * post with a title. A pick arriving in onActivityResult clears the stored URLs and starts
 * compression on a worker thread while a spinner shows. When compression finishes, the main thread
 * starts presenter.uploadVideo, and onUploadResult fills picUrl and smallPicUrl. The toolbar
 * publish button submits only when both the title and picUrl are non-empty, so a post needs a
 * finished upload of the current pick. A successful release posts UpdateDynamics on RxBus and
 * closes the screen, and the destroyed flag makes late worker callbacks skip their UI work.
 */
package io.dcloud.H53DA2BA2.activity.discovery;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.binding.RxBus;
import app.binding.ViewBindings;

import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;
import com.teldalia.webpimgloader.ImageLoaderManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.UpdateDynamics;
import io.dcloud.H53DA2BA2.bean.XQUploadVideo;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;
import io.dcloud.H53DA2BA2.mvp.contract.VideoUploadContract;
import io.dcloud.H53DA2BA2.mvp.presenter.VideoUploadPresenter;
import io.dcloud.H53DA2BA2.widget.MaxSizeFilter;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseVideoActivity extends BaseMvpActivity<VideoUploadContract.IView, VideoUploadPresenter>implements ViewBindings.ClickListener, VideoUploadContract.IView {

    public static final String TAG = "ReleaseVideoActivity";
    @BindView(R.id.release_video_rl)
    RelativeLayout release_video_rl;

    @BindView(R.id.title_tv)
    EditText title_tv;


    @BindView(R.id.video_home_iv)
    ImageView video_home_iv;


    @BindView(R.id.rl_video)
    RelativeLayout rl_video;

    /**
     * Holds the spinner from the latest showProgressDialog call; each call replaces it, so
     * dismissProgressDialog closes only the most recent one.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in onDestroy; the main-thread blocks posted by the compression thread check it and
     * return early, so a finished activity neither shows a dialog nor starts an upload.
     */
    private boolean destroyed;
    /**
     * Uris returned by the picker; only the first one is compressed and uploaded.
     */
    List<Uri> videoUris;

    /**
     * Video URL from the last successful upload; null until then and reset on each new pick, and
     * publishing refuses while it is empty.
     */
    private String picUrl;
    /**
     * Second URL from the upload response, sent as the post's picUrls; cleared together with
     * picUrl.
     */
    private String smallPicUrl;

    /**
     * Toolbar subtitle used as the publish button; it is found by id in initView rather than
     * bound, and bindListeners relies on initView having set it already.
     */
    private TextView subTitleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_video;
    }

    @Override
    protected void initView() {
        // The recording library is set up here, before any LocalMediaCompress runs in
        // onActivityResult.
        JianXiCamera.a(FileUtils.getVideoCacheDir());
        JianXiCamera.initialize(false, null);
        setToolbarTitle("视频编辑");
        presenter.loadingDialog.setEnabled(true);
        subTitleTv = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleTv.setText("发布");
    }

    @Override
    protected void bindListeners() {
        // Both containers and the publish text go through debounceClicksForView, so their clicks
        // arrive in onBtnClicks.
        ViewBindings.debounceClicksForView(release_video_rl, this);
        ViewBindings.debounceClicksForView(rl_video, this);
        ViewBindings.debounceClicksForView(subTitleTv, this);
    }

    @Override
    public void onResult(int requestCode) {

    }

    @Override
    public void onReleaseResult(Base result, int requestCode) {
        // UpdateDynamics is posted on RxBus before finish(); on failure the screen stays open with
        // the title and URLs intact, so publish can be tapped again.
        if (result.isSuccess()) {
            RxBus.getInstance().post(new UpdateDynamics());
            finish();
        } else {
            showMessage("发布视频失败");
        }
    }

    @Override
    public void onUploadResult(XQUploadVideo base, int requestCode) {
        // A success with null data leaves picUrl null, so publish keeps asking for a video; a
        // failure shows the server message and leaves the URLs as the last pick cleared them.
        if (base.isSuccess()) {
            XQUploadVideo result = base.getData();
            if (result != null) {
                picUrl = result.getPicUrl();
                smallPicUrl = result.getSmallPicUrl();
            }

        } else {
            showMessage(base.getMessage());
        }

    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.release_video_rl:
            // Both the empty placeholder and the filled preview reopen the picker, so the chosen
            // video can be replaced.
            case R.id.rl_video:
                selectVideo();
                break;
            case R.id.tv_toolbar_sub_title:
                String title = title_tv.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showMessage("标题不能为空");
                    return;
                }
                // picUrl is set only by a successful upload, so this also blocks publishing while
                // a new pick is still compressing or uploading.
                if (TextUtils.isEmpty(picUrl)) {
                    showMessage("请选择视频");
                    return;
                }
                // The value passed in the userId slot of buildTopicParams is the user's nickname.
                String userId = UserInfoManger.getInstance().getUserInfo().getNickName();
                // Content is a one-element JSON array shaped like
                // [{"type":"video","value":picUrl,"txt":""}]; VideoDetailsActivity.extractVideoUrl
                // reads value from the first element of this shape.
                JSONArray contentArray = new JSONArray();
                try {
                    JSONObject typeObj = new JSONObject();
                    typeObj.put("type", "video");
                    typeObj.put("value", picUrl);
                    typeObj.put("txt","");
                    contentArray.put(typeObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String conent = title;
                String picUrls = smallPicUrl;
                // The title is sent both as title and as content, and smallPicUrl as picUrls, with
                // "2" and request code 3.
                presenter.submitTopic(presenter.buildTopicParams(title,conent,contentArray.toString(),picUrls,"2",userId),3);
                break;
        }

    }

    private void selectVideo() {

        // Only MP4 is offered, and a MaxSizeFilter built with 25 * 1024 * 1024 = 26,214,400 is
        // added; the capture authority is this package name plus ".fileprovider", which has to
        // match a FileProvider the app declares. The 23 at the end must equal the request code
        // checked in onActivityResult.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.MP4), false)
                .a(R.style.MyMatisse_Dracula)
                .b(true)
                .c(false)
                .a(true)
                .captureStrategy(new CaptureStrategy(true, getApplicationContext().getPackageName() + ".fileprovider"))
                .b(1)
                .addFilter(new MaxSizeFilter(25 * 1024 * 1024))
                .d(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .c(1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.a.a.b())
                .e(23);//requestcode
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 23 is the request code given to the picker in selectVideo; other results go only to the
        // superclass call above.
        if (requestCode == 23) {
            if (resultCode == RESULT_OK) {
                videoUris = Matisse.a(data);
                if (videoUris != null && videoUris.size() > 0) {
                    // Clearing the URLs first stops the previous video's upload from being
                    // published against this new pick.
                    picUrl = null;
                    smallPicUrl = null;
                    // getFileFromUri turns the first selected Uri into a File whose path feeds
                    // LocalMediaConfig.
                    File file = FileUtils.getFileFromUri(this, videoUris.get(0));

                    final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                            .setVideoPath(file.getPath())
                            .a(1)
                            .doH264Compress(new AutoVBRMode(32))
                            .b(8)
                            .a();

                    // Compression runs off the main thread; the show and dismiss blocks are posted
                    // with runOnUiThread from this one thread in order, so the show always runs
                    // before the dismiss.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked in each posted block because the activity can be
                                    // destroyed during compression, and showing a dialog for a
                                    // finished activity can throw.
                                    if (destroyed) return;
                                    showProgressDialog("压缩视频中");
                                }
                            });
                            // Blocks this worker thread until compression returns.
                            final OnlyCompressOverBean result = new LocalMediaCompress(config).c();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (destroyed) return;
                                    dismissProgressDialog();
                                    // result.b() is loaded into the preview image, and the layouts
                                    // switch from the placeholder to the preview.
                                    ImageLoaderManager.getInstance().load(result.b(), video_home_iv);
                                    release_video_rl.setVisibility(View.GONE);
                                    rl_video.setVisibility(View.VISIBLE);
                                    String path = result.a();
                                    File file = new File(path);
                                    // The file at result.a() is uploaded under the form key "file"
                                    // with request code 3; picUrl and smallPicUrl are filled
                                    // afterwards in onUploadResult.
                                    UploadFile uf = new UploadFile("file", file);
                                    presenter.uploadVideo(presenter.buildUploadPictures(uf.getKey(), uf), 3);

                                }
                            });

                        }
                    }).start();
                } else {
                    // A RESULT_OK with no Uris only shows a toast and keeps the previous preview
                    // and URLs.
                    ToastUtils.showToast(this, "选择的视频为空");
                }
            }
        }
    }

    /**
     * Builds a fresh spinner that cannot be cancelled by back or outside touches;
     * requestWindowFeature has to come before show(), because Android rejects window features once
     * content is added.
     */
    private void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog has been created; the field is not cleared, so a repeat call
     * dismisses the same dialog again.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // destroyed is set before the dismiss, so blocks already queued on the main thread see it
        // and skip their work.
        destroyed = true;
        dismissProgressDialog();
        super.onDestroy();
    }
}
