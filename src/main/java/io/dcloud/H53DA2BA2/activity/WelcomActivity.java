/*
 * Splash screen that checks permissions, fetches the version file, then routes to the main or
 * login screen. onResume starts the version download once permissions are granted, and
 * versionListener moves on to openNextScreen, either directly or through the update dialog's
 * no-update callback. With a stored token and user, the presenter requests user info and then shop
 * info in sequence, each saved on success, and navigateAfterSplash makes the final choice after
 * 2200 ms. A missing token, user or shop id sends the user to login with stored credentials
 * cleared.
 */
package io.dcloud.H53DA2BA2.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.UserContract;
import io.dcloud.H53DA2BA2.activity.login.LoginActivity;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.DialogHelper;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.VersionBean;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.PrefStore;
import io.dcloud.H53DA2BA2.libbasic.marager.AppStatusManager;
import io.dcloud.H53DA2BA2.libbasic.network.request.HttpExecutor;
import io.dcloud.H53DA2BA2.libbasic.utils.AppInfo;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;
import io.dcloud.H53DA2BA2.mvp.presenter.UserPresenter;

import java.io.File;
import java.io.IOException;

import pub.devrel.easypermissions.EasyPermissions;

public class WelcomActivity extends BaseMvpActivity<UserContract.View, UserPresenter> implements UserContract.View {
    /**
     * Runs the delayed navigation; onDestroy removes its pending callbacks so no jump fires after
     * the screen is gone.
     */
    private Handler handler = new Handler();
    /**
     * Keeps the version download to a single start, since onResume runs each time the screen
     * returns to the foreground.
     */
    private boolean versionCheckStarted = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcom;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initListener() {


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        AppStatusManager.getInstance().setAppStatus(1);

        super.onCreate(savedInstanceState);
    }

    /**
     * After 2200 ms it re-reads the token and stored user: with both present it opens
     * MainActivity, otherwise LoginActivity, and the splash finishes either way.
     */
    private void navigateAfterSplash() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String accept = PrefStore.getInstance().getOrDefault("token", "");
                UserInfoResult userInfo = UserInfoManger.getInstance().getUserInfo();
                if (!TextUtils.isEmpty(accept) && userInfo != null) {
                    jumpTo(MainActivity.class);
                } else {
                    jumpTo(LoginActivity.class);
                }
                finish();
            }
        }, 2200L);
    }

    @Override
    public void onResult(int requestCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Missing permissions are requested with request code 777; onResume checks again on its
        // next run and starts the download once they are granted.
        if (EasyPermissions.hasPermissions(this, AppXQManage.getInstance().WR_MULTI_PERMISSIONS)) {
            if (!versionCheckStarted) {
                versionCheckStarted = true;
                downloadVersionInfo();
            }
        } else {
            EasyPermissions.requestPermissions(this, "应用运行需要以上权限", 777, AppXQManage.getInstance().MULTI_PERMISSIONS);
        }
    }

    private void downloadVersionInfo() {
        // The version download starts once, cancelling this context's pending
        // downloads first.
        HttpExecutor.cancelDownloads(context);
        String url = ApiConstant.应用更新.getAuthorUrl();
        String name = "version.txt";
        DownloadSingleFileManage.getInstance().onDownloadSingleFile(context, url, name, versionListener);
    }

    /**
     * If the file is missing, parses to null or fails to read, nothing here moves the splash on.
     */
    DownloadSingleFileManage.OnDownloadSingleFileListener versionListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        @Override
        public void onDownloadFile(String filepath) {
            if (FileUtils.exists(new File(filepath))) {
                try {
                    VersionBean bean = GsonUtils.fromJsonAs(FileUtils.readFile(filepath), VersionBean.class);

                    if (bean != null) {

                        int code = AppInfo.getVersionCode(context);
                        // A version text that differs from the installed code shows the update
                        // dialog, and the no-update listener registered just before continues to
                        // openNextScreen; a matching version continues at once.
                        if (!String.valueOf(code).equals(bean.getVersion())) {
                            DialogHelper.getDialogHelperInstance().from(context).setNoUpdateListener(new DialogHelper.INoUpdate() {
                                @Override
                                public void noUpdate(double d) {
                                    openNextScreen();
                                }
                            });
                            DialogHelper.getDialogHelperInstance().from(context).checkVersion(context, bean);
                        } else {
                            openNextScreen();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void openNextScreen() {

        String accept = PrefStore.getInstance().getOrDefault("token", "");
        UserInfoResult userInfo = UserInfoManger.getInstance().getUserInfo();
        // Either a missing token or a missing user clears the stored token and goes to login;
        // otherwise the user's mobile number refreshes the user info, which is answered in
        // onUserInfoLoaded.
        if (TextUtils.isEmpty(accept) || userInfo == null) {
            UserInfoManger.getInstance().savaToken("");
            jumpTo(LoginActivity.class);
            finish();
        } else {
            String phoneNumber = userInfo.getMobile();
            mPresenter.request(mPresenter.buildUserInfoParams(phoneNumber), 3);
        }
    }

    @Override
    public void onShopInfoLoaded(ShopInfoResult shopInfo, int request) {
        // Success with data saves the shop and starts the delayed navigation; null data does
        // nothing, and failure only shows a re-login toast.
        if (shopInfo.isSuccess()) {
            if (shopInfo.getData() != null) {
                ShopInfoManage.getInstance().savaShopInfo(shopInfo.getData());
                navigateAfterSplash();
            }
        } else {
            showToast("请重新登录！");
        }

    }

    @Override
    public void onUserInfoLoaded(UserInfoResult userInfo, int request) {
        // Saves the refreshed user and reads its shop id back from the manager; an empty id clears
        // token and user and returns to login, otherwise the presenter requests shop info for
        // onShopInfoLoaded.
        if (userInfo.isSuccess()) {
            UserInfoResult manage = userInfo.getData();
            UserInfoManger.getInstance().savaUserInfo(manage);

            String shopid = UserInfoManger.getInstance().getUserInfo().getShopId();
            if (TextUtils.isEmpty(shopid)) {
                UserInfoManger.getInstance().savaTokenAndUserInfo(null, "");
                jumpTo(LoginActivity.class);
                finish();
            } else {
                mPresenter.request(mPresenter.buildShopInfoParams(shopid), 3);
            }

        } else {
            showToast("请重新登录！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the no-update listener set in versionListener, then cancels downloads, drops
        // pending delayed navigation and releases the dialog helper.
        DialogHelper.getDialogHelperInstance().from(context).setNoUpdateListener(null);
        HttpExecutor.cancelAllDownloads();
        handler.removeCallbacksAndMessages(null);
        DialogHelper.getDialogHelperInstance().from(context).onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
