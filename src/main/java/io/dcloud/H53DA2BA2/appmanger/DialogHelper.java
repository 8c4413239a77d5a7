/*
 * Decides, after a version check, whether to offer an update. checkVersion compares the server's
 * version number with the installed version code, then reports no update through INoUpdate, shows
 * a confirm dialog on low devices, or checks the permissions listed in AppXQManage before showing
 * an UpdateDialog. All state lives on one shared instance. from(context) must be given an Activity
 * before an update is shown, because updateApp and the permission callback cast that context to
 * Activity. When permissions are missing, the request uses code 555, and
 * methodRequiresTwoPermission is marked to run after that code is granted.
 */
package io.dcloud.H53DA2BA2.appmanger;

import android.app.Activity;
import android.content.Context;

import io.dcloud.H53DA2BA2.bean.VersionBean;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.AppInfo;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.QuitConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.UpdateDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class DialogHelper {

    private Context context;
    private static volatile DialogHelper dialogHelper;
    private String apkMsg;
    private boolean isMustUpgrade = false;
    private int newVersion;
    private int curVersion;
    public UpdateDialog updateDialog;
    private INoUpdate notUpdate;
    private String apkUrl;
    private boolean isLowDevice = false;
    private VersionBean updateBean;

    public interface INoUpdate {
        /**
         * curVersion is the int version code, widened to double for this callback.
         */
        public void noUpdate(double curVersion);  //如果用户点击的是取消按钮,需要这个回调
    }

    private DialogHelper() {

    }

    public static DialogHelper getDialogHelperInstance() {
        if (dialogHelper == null) {
            synchronized (DialogHelper.class) {
                dialogHelper = new DialogHelper();
            }
        }
        return dialogHelper;
    }

    /**
     * Returns this so calls can chain, as in getDialogHelperInstance().from(activity).
     */
    public DialogHelper from(Context context) {
        this.context = context;
        return this;
    }

    public void setNoUpdateListener(INoUpdate notUpdate) {
        this.notUpdate = notUpdate;
    }


    /**
     * ctx gives the installed version code and the confirm dialog, while updateApp shows its
     * dialog on the context set by from().
     */
    public void checkVersion(Context ctx, VersionBean updateBean) {
        this.updateBean = updateBean;
        curVersion = AppInfo.getVersionCode(ctx);
        try {
            // If parsing throws, newVersion becomes 1, so any installed code of 1 or more counts
            // as up to date; a version of "15" with code 12 instead gives 15 > 12 and takes the
            // update path.
            newVersion = DataUtil.parseNumber(updateBean.getVersion()).intValue();
        } catch (Exception e) {
            newVersion = 1;
        }
        apkUrl = updateBean.getApkUrl();
        apkMsg = "APP新增优化，赶紧体验下吧";
        isMustUpgrade = updateBean.isForcedUpdate();
        if (newVersion > curVersion) {
            if (isLowDevice) {
                new QuitConfirmDialog(ctx, apkMsg, true, new QuitConfirmDialog.OnQuitClickListener() {
                    @Override
                    public void onQuitClick() {
                        if (notUpdate != null)
                            notUpdate.noUpdate(curVersion);      //如果用户点击的是取消按钮,需要这个回调
                    }
                }).show();
            } else {
                checkPermissions((Activity) ctx);
            }
        } else if (newVersion <= curVersion) {
            if (notUpdate != null) {
                notUpdate.noUpdate(curVersion);
            }
        }
    }

    private void updateApp() {
        // Written to the static field before the new dialog is created and shown.
        UpdateDialog.forceUpdate = isMustUpgrade;
        // The dialog is rebuilt on every call so its URL, message, version and activity match
        // this check.
        if (updateDialog != null && updateDialog.isShowing())
            updateDialog.dismiss();
        updateDialog = null;
        if (updateDialog == null) {

            updateDialog = new UpdateDialog(this.context, apkUrl, apkMsg, newVersion, new UpdateDialog.UpdateListener() {
                @Override
                public void onCancleUpdate(boolean onBack) {
                    // onBack true finishes the activity and exits the process, so the app closes;
                    // otherwise the cancel is reported through noUpdate like a no-update result.
                    if (onBack) {
                        ((Activity) context).finish();
                        System.exit(0);
                    } else {
                        if (notUpdate != null) {
                            notUpdate.noUpdate(curVersion);      //如果用户点击的是取消按钮,需要这个回调
                        }
                    }
                }

                @Override
                public void onUpdateSucss() {

                    // Dropping the reference after success means onDestroy finds no dialog to
                    // dismiss.
                    updateDialog = null;
                }
            });
        }
        updateDialog.setBackKeyListener(new UpdateDialog.OnBackKeyListener() {
            @Override
            public void onBackKeyCLick() {
                ((Activity) context).finish();
                System.exit(0);
            }
        });
        if (updateDialog.isShowing())
            updateDialog.dismiss();
        // Nothing is shown on a finishing activity, because a dialog window cannot be attached to
        // it.
        if (!((Activity) context).isFinishing()) {
            updateDialog.show();
        }
    }


    public void onDestroy() {
        if (updateDialog != null)
            updateDialog.dismiss();
        // Clearing the static instance makes the next getDialogHelperInstance build a fresh
        // helper, so context, listener and version fields from this screen do not carry over.
        dialogHelper = null;
    }

    //===============================1 调用系统权限,权限判断==============================
    private void checkPermissions(Activity mContext) {
        // If everything is granted, the update dialog is shown at once; otherwise a request with
        // code 555 and the rationale text is made, and no dialog appears yet.
        if (EasyPermissions.hasPermissions(mContext,
                AppXQManage.getInstance().MULTI_PERMISSIONS)) {
            updateApp();
        } else {
            EasyPermissions.requestPermissions(mContext, "应用运行需要以上权限", 555,
                    AppXQManage.getInstance().MULTI_PERMISSIONS);
        }
    }

    @AfterPermissionGranted(555)
    private void methodRequiresTwoPermission() {
        if (EasyPermissions.hasPermissions((Activity) context, AppXQManage.getInstance().MULTI_PERMISSIONS)) {
            updateApp();
        } else {
            // When permissions are still missing, this second request asks for
            // WR_MULTI_PERMISSIONS, which is a different list from the one the first request used.
            EasyPermissions.requestPermissions((Activity) context, "为了使应用正常运行，请同意该权限", 555, AppXQManage.getInstance().WR_MULTI_PERMISSIONS);
        }

    }
}
