/*
 * A screen where the user picks one MP4 video, which is compressed on a worker thread, uploaded,
 * and then published with a title. A click on either video area opens the picker; onActivityResult
 * clears the earlier upload URLs, compresses, shows the thumbnail and starts the upload.
 * onVideoUploaded stores the URLs the server returns. The toolbar publish click needs a title and
 * that URL, builds a one-entry JSON content array and calls publishVideo. On success,
 * onPublishResult posts UpdateDynamics on the RxBus and finishes. The destroyed flag keeps the
 * worker's UI callbacks away from views once the screen is gone.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;
import com.teldalia.webpimgloader.ImageLoader;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ReleaseVideoContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ReleaseVideoPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.UpdateDynamics;
import io.dcloud.H53DA2BA2.bean.XQUploadVideo;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;
import io.dcloud.H53DA2BA2.widget.MaxSizeFilter;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseVideoActivity extends BaseMvpActivity<ReleaseVideoContract.ReleaseVideoView, ReleaseVideoPresenter> implements ReleaseVideoContract.ReleaseVideoView, ViewClickHelper.OnBtnClickListener {
    public static final String TAG = "ReleaseVideoActivity";
    @BindView(R.id.release_video_rl)
    RelativeLayout release_video_rl;
    @BindView(R.id.title_tv)
    EditText title_tv;
    @BindView(R.id.video_home_iv)
    ImageView video_home_iv;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    private ProgressDialog progressDialog;
    /**
     * Set only in onDestroy; both UI-thread callbacks of the compression thread check it before
     * touching the dialog or views.
     */
    private boolean destroyed;
    private TextView subTitleTv;
    /**
     * Filled only by a successful upload and reset to null whenever a new video is picked, so
     * publishing is refused until the new upload answers.
     */
    private String videoPicUrl;
    private String smallVideoPicUrl;
    List<Uri> selectedUris;

    @Override
    protected void initViews(){
        // The cache path is set before initialize, and both run before any compression started
        // from onActivityResult.
        JianXiCamera.setVideoCachePath(FileUtils.getCachePath());
        JianXiCamera.initialize(false, null);
        setToolbarTitle("视频编辑");
        presenter.loadingDialog.setSearchKeyDismiss(true);
        // The toolbar subtitle is looked up directly rather than bound, and acts as the publish
        // button; its clicks reach onBtnClicks under the id tv_toolbar_sub_title.
        subTitleTv = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleTv.setText("发布");
    }

    @Override
    protected void bindListeners(){
        ViewClickHelper.bindClick(release_video_rl, this);
        ViewClickHelper.bindClick(rl_video, this);
        ViewClickHelper.bindClick(subTitleTv, this);
    }

    @Override
    public void onPublishResult(Base base, int type) {
        // On success, other screens are told through the RxBus before this one closes; on failure
        // the screen stays open so the user can retry.
        if(base.isSuccess()){
            RxBus.getInstance().post(new UpdateDynamics());
            finish();
        }else{
            showToast("发布视频失败");
        }

    }

    @Override
    public void onVideoUploaded(XQUploadVideo xqUploadVideo, int type) {
        // A successful result with a null data object leaves both URLs null, so publish stays
        // blocked until another upload succeeds.
        if(xqUploadVideo.isSuccess()){
            XQUploadVideo xqUploadVideoCover = xqUploadVideo.getData();
            if(xqUploadVideoCover != null ) {
                 videoPicUrl = xqUploadVideoCover.getPicUrl();
                 smallVideoPicUrl = xqUploadVideoCover.getSmallPicUrl();
            }
        }else{
             showToast(xqUploadVideo.getMessage());
        }
    }

    @Override
    public void onLoadingStateChanged(int i){
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_release_video;
    }

    @Override
    public void onBtnClicks(View view){
        // The empty picker area and the preview area both reopen the picker, so picking again
        // replaces the current video.
        switch (view.getId()){
            case R.id.release_video_rl:
                chooseVideo();
                break;
            case R.id.rl_video:
                chooseVideo();
                break;
            case R.id.tv_toolbar_sub_title:
                String title = title_tv.getText().toString().trim();
                // The title is trimmed first, so a title of only spaces counts as empty; the title
                // is checked before the uploaded video URL.
                if(TextUtils.isEmpty(title)){
                    showToast("标题不能为空");
                    return;
                }else if (TextUtils.isEmpty(videoPicUrl))  {
                    showToast("请选择视频");
                    return;
                }
                String nickname = UserInfoManger.getInstance().getUserInfo().getNickName();
                // The content becomes a one-element array such as
                // [{"type":"video","value":videoPicUrl,"txt":""}];
                // VideoDetailsActivity.parseFirstValue reads the "value" of the first entry back
                // as the play URL.
                JSONArray contentArray = new JSONArray();
                try{
                    JSONObject videoObj = new JSONObject();
                    videoObj.put("type","video");
                    videoObj.put("value",videoPicUrl);
                    videoObj.put("txt","");
                    contentArray.put(videoObj);
                }catch (JSONException e){
                    e.printStackTrace();
                }

                presenter.publishVideo(presenter.buildPublishParams(title, title, contentArray.toString(), smallVideoPicUrl, "2",nickname),3);
                break;
        }
    }

    /**
     * Opens the picker for a single MP4, with camera capture allowed through the FileProvider
     * authority formed from the package name plus ".fileprovider", in portrait only.
     */
    private void chooseVideo() {
        // The request code 23 passed to forResult(23) must match the check in onActivityResult.
        // MaxSizeFilter gets 25 MiB: 1024*1024*25 = 26,214,400 bytes.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.MP4),false)
                .theme(R.style.MyMatisse_Dracula)
                .countable(true)
                .originalEnable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true,getApplicationContext().getPackageName() + ".fileprovider"))
                .maxSelectable(1)
                .addFilter(new MaxSizeFilter(1024*1024*25))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(23);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so an earlier video and its URLs
        // stay as they were.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            selectedUris = Matisse.obtainResult(data);
             if(selectedUris != null && selectedUris.size() > 0){
                 // Cleared before compressing, so a publish tap during compression or upload shows
                 // the "choose a video" toast instead of sending the previous video.
                 videoPicUrl = null;
                 smallVideoPicUrl = null;
             // Only the first URI is used; the picker allows one selection.
             final File sourceFile = FileUtils.getFileFromUri(this,selectedUris.get(0));
             final LocalMediaConfig compressConfig = new LocalMediaConfig.Buidler().setVideoPath(sourceFile.getPath()).captureThumbnailsTime(1).doH264Compress(new AutoVBRMode(32)).setFramerate(8).build();
             // Compress the chosen video off the UI thread, then upload the result
             new Thread(new Runnable() {
                 @Override
                 public void run() {
                     // run() executes on the worker thread, so the dialog is shown through
                     // runOnUiThread before startCompress blocks that thread.
                     runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             if (destroyed) return;
                             showProgressDialog("压缩视频中");
                         }
                     });
                     // startCompress runs synchronously on the worker thread; its result gives the
                     // thumbnail path and the compressed video path used below.
                     final OnlyCompressOverBean compressedVideo = new LocalMediaCompress(compressConfig).startCompress();
                         runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                                 // After onDestroy, the views and the presenter must not be
                                 // touched; onDestroy has already dismissed the dialog.
                                 if (destroyed) return;
                                 dismissProgressDialog();
                                 ImageLoader.getInstance().displayImage(compressedVideo.getPicPath(),video_home_iv);
                                 // Swaps the empty picker area for the preview, which shows the
                                 // compressed video's thumbnail.
                                 release_video_rl.setVisibility(View.GONE);
                                 rl_video.setVisibility(View.VISIBLE);
                                 String path = compressedVideo.getVideoPath();
                                 File videoFile = new File(path);
                                    // The compressed file is uploaded as a form part keyed "file";
                                    // the result arrives in onVideoUploaded.
                                    UploadFile file = new UploadFile("file",videoFile);
                                    presenter.uploadVideo(presenter.buildUploadParams(file.getKey(),file),3);
                                 }
                         });
                 }
             }).start();
            }else{
                 // Reached when the picker returns RESULT_OK but no URI.
                 ToastUtils.show(this, "选择的视频为空");
            }
        }
    }

    /**
     * Each call builds a new dialog and overwrites the reference; it cannot be cancelled by the
     * user, so only dismissProgressDialog closes it.
     */
    private void showProgressDialog(String str){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Requested before show(), since window features must be requested before the dialog's
        // content is created.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(str);
        progressDialog.show();
    }

    /**
     * The null check covers onDestroy when no compression was ever started.
     */
    private void dismissProgressDialog(){
        if(null != progressDialog){
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy(){
        // Set before the dialog is dismissed and super runs, so any callback still queued from the
        // worker sees it and returns.
        destroyed = true;
        dismissProgressDialog();
        super.onDestroy();
    }
}
