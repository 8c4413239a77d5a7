/*
 * Shows the app's version name and checks for updates by downloading a version file from the
 * update endpoint. The file is parsed as JSON into a VersionBean. If its version differs from the
 * installed version code, the check is handed to the shared DialogHelper; otherwise the screen
 * shows that it is on the latest version. A debounced tap on the update row repeats the same
 * download. onDestroy cancels pending downloads and releases the helper.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.ViewBindings;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.DialogHelper;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.bean.VersionBean;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.common.PrefStore;
import io.dcloud.H53DA2BA2.libbasic.network.request.HttpExecutor;
import io.dcloud.H53DA2BA2.libbasic.utils.AppInfo;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.LoadingDialog;

import java.io.File;
import java.io.IOException;

public class AboutUsActivity extends BaseActivity {
    TextView versionCodeTv;

    TextView versionTv;

    RelativeLayout updateLayout;

    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * Called by DownloadSingleFileManage with the local path of the downloaded file. It reads and
     * parses the file, dismisses the loading dialog, and then decides between the update dialog
     * and the "latest version" label.
     */
    DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        @Override
        public void onDownloadFile(String path) {
            // Nothing happens unless a file exists at the returned path.
            if(FileUtils.exists(new File(path))){
                String content=null;
                try {
                    content = FileUtils.readFile(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                VersionBean bean = GsonUtils.fromJsonAs(content,VersionBean.class);
                loadingDialog.dismiss();
                if(bean!=null){
                    // Compare the installed version code with the one in the downloaded version file
                    if(!String.valueOf(AppInfo.getVersionCode(context)).equals(bean.getVersion())) {
                        // Any string mismatch counts as an update case. For example, installed
                        // code 12 becomes "12", and a file version of "11" still goes to
                        // checkVersion.
                        DialogHelper.getDialogHelperInstance().from(context).setNoUpdateListener(new DialogHelper.INoUpdate() {
                            @Override
                            public void noUpdate(double version) {
                                versionTv.setText("当前最新版本");
                            }
                        });
                        DialogHelper.getDialogHelperInstance().from(context).checkVersion(context, bean);
                        // The isAppEdit flag from the file is persisted only on the mismatch path.
                        PrefStore.getInstance().save("isAppEdit",bean.getIsAppEdit());
                    }else{
                        versionTv.setText("当前最新版本");
                    }
                }
            }
        }
    };

    @Override
    protected void initViews() {
        setTitleText("关于我们");
        // Views are looked up by ID here rather than bound, so they exist before loadVersion's
        // listener can write to versionTv.
        versionCodeTv = (TextView) findViewById(R.id.versioncode_tv);
        versionTv = (TextView) findViewById(R.id.banben_tv);
        updateLayout = (RelativeLayout) findViewById(R.id.gengxin_banben);
        versionCodeTv.setText(StringUtils.joinLabelValue("版本号",String.valueOf(AppInfo.getVersionName(context))));
        loadingDialog=new LoadingDialog();
        // The dialog is created and shown before the first check. loadVersion calls show() on it
        // again.
        loadingDialog.showIn(context);
        loadVersion();
        // Resets the shared helper's updateDialog field to null each time this screen's views are
        // built.
        DialogHelper.getDialogHelperInstance().from(context).updateDialog=null;
    }

    @Override
    protected void initData() {
        ViewBindings.debounceClicks(updateLayout, new ViewBindings.ConfirmAction() {
            @Override
            public void onConfirm() {
                // Each debounced tap restarts the whole download-and-compare cycle.
                loadVersion();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadVersion(){
        loadingDialog.show();
        // Downloads already running for this context are cancelled first, so repeated taps do not
        // leave several version downloads going at once.
        HttpExecutor.cancelDownloads(context);
        String url= ApiConstant.应用更新.getAuthorUrl();
        // The file is saved as "version.txt", and downloadListener receives its path.
        DownloadSingleFileManage.getInstance().onDownloadSingleFile(context,url,"version.txt",downloadListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels downloads, dismisses the dialog and calls the helper's onDestroy for this
        // context.
        HttpExecutor.cancelDownloads(context);
        loadingDialog.dismiss();
        DialogHelper.getDialogHelperInstance().from(context).onDestroy();
    }
}
