/*
 * Shows the app's version on an about page and checks a server-hosted version file for updates. On
 * open, and again on each tap of the update row, requestVersionInfo shows a loading dialog and
 * downloads the file to "version.txt". The listener reads the saved file, parses it into a
 * VersionBean and compares it with the installed version code. A mismatch hands the bean to
 * DialogHelper to show the update prompt; a match marks the app as current.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.DialogHelper;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.bean.VersionBean;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.AppUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.LoadingDialog;

import java.io.File;
import java.io.IOException;

public class AboutUsActivity extends BaseActivity {

    TextView versionCodeText;  // 版本号信息
    TextView versionText;    // 版本信息
    RelativeLayout updateLayout;  // 更新

    private LoadingDialog loadingDialog;

    /**
     * 查看版本更新监听
     */
    DownloadSingleFileManage.OnDownloadSingleFileListener versionFileListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        // Runs once the download has been saved; path is the local file location. If the file is
        // not there, nothing happens, so the loading dialog stays up.
        @Override
        public void onDownloadFile(String path) {
            // 读取解析版本信息 version.txt
            File file = new File(path);
            if (FileUtils.isFileExists(file)) {
                // Stays null if the read throws; the stack trace is printed and parsing still goes
                // ahead.
                String json = null;
                try {
                    json = FileUtils.readFile(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 版本信息Bean类
                VersionBean info = JsonUtils.fromJson(json, VersionBean.class);
                loadingDialog.dismiss();
                if (info != null) {
                    // The check is plain string equality, so any difference prompts, even a server
                    // version lower than the local one. For example, local code 12 against "13"
                    // opens the dialog, and against "12" it shows the up-to-date text.
                    if (!String.valueOf(AppUtils.getVersionCode(context)).equals(info.getVersion())) { // 是否提示更新
                        // Registered before checkVersion so that the dialog's noUpdate callback
                        // can switch the label to the up-to-date text.
                        DialogHelper.getDialogHelperInstance().from(context).setNoUpdateListener(new DialogHelper.INoUpdate() {
                            @Override
                            public void noUpdate(double paramD) {
                                versionText.setText("当前最新版本");
                            }
                        });
                        DialogHelper.getDialogHelperInstance().from(context).checkVersion(context, info);
                        // The isAppEdit flag from the server is saved only on this mismatch path.
                        LocalStorage.getInstance().put("isAppEdit", info.getIsAppEdit());
                    } else {
                        versionText.setText("当前最新版本");
                    }
                }
            }
        }
    };

    @Override
    protected void initView() {
        setToolbarTitle("关于我们");
        versionCodeText = (TextView) findViewById(R.id.versioncode_tv);
        versionText = (TextView) findViewById(R.id.banben_tv);
        updateLayout = (RelativeLayout) findViewById(R.id.gengxin_banben);
        // The label shows the version name, while the update check uses the version code.
        versionCodeText.setText(StringUtils.concat("版本号", String.valueOf(AppUtils.getVersionName(context))));
        loadingDialog = new LoadingDialog();
        loadingDialog.init(context);
        // Checks for updates as soon as the page opens, without waiting for a tap.
        requestVersionInfo();
        DialogHelper.getDialogHelperInstance().from(context).onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initListener() {
        ViewClickHelper.setOnClick(updateLayout, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                requestVersionInfo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 请求版本信息
     */
    private void requestVersionInfo() {  // 更新信息接口
        loadingDialog.show();
        // Cancels requests tied to this context first, so that tapping the row again starts a
        // fresh download.
        NetworkHelper.cancelAll(context);
        // 默认该地址是下载版本信息url
        String url = ApiConstant.应用更新.getDefaultAuthorUrl();
        // Saves the file as "version.txt"; the result arrives in versionFileListener.
        DownloadSingleFileManage.getInstance().onDownloadSingleFile(context, url, "version.txt", versionFileListener);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending download and closes both dialogs, so no callback acts on a page that
        // has been destroyed.
        NetworkHelper.cancelAll(context);
        loadingDialog.dismiss();
        DialogHelper.getDialogHelperInstance().from(context).onDestroy();
    }

}
