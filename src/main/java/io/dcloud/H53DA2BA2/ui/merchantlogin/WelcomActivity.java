/*
 * Splash screen that checks for a newer app version, then logs in again from the stored login mode
 * and account name and opens the matching main, registration, audit or login screen. Control runs
 * from initView through the permission check to checkAppVersion, then downloadListener either
 * shows an update dialog or calls autoLogin. presenter.login answers in onLoginToken, which saves
 * the token and calls requestUserInfo; the presenter callbacks then chain further requests until
 * one opens an activity. loginModel and loginName, set in autoLogin, are read by every later
 * callback, and marketUserInfo carries data between the two market callbacks.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.LoginContract3;
import io.dcloud.H53DA2BA2.mvp.presenter.LoginPresenter3;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.appmanger.DialogHelper;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.appmanger.ZsStaffInfoManger;
import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.AppUserInfo;
import io.dcloud.H53DA2BA2.bean.CosmeticsUserInfoRs;
import io.dcloud.H53DA2BA2.bean.EmployeesRs;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.bean.MarketUserInfo;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.TokenBean;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.VersionBean;
import io.dcloud.H53DA2BA2.bean.ZsStaffShopInfo;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.AppUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticsMainActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login.AdmissionAuditActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login.MerchantEntryTipsActvivity;
import io.dcloud.H53DA2BA2.ui.shopcar.activity.CarMainActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.SupermarketMainActivity;
import io.dcloud.H53DA2BA2.ui.zsmarket.ZSMarketMainActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.ZsStaffMainActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.ZsRegisterFailActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.ZsStaffRegistAuditingActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements LoginView so the presenter delivers each response to one of the on* callbacks; every
 * request here passes request code 3, and no callback reads it.
 */
public class WelcomActivity extends BaseMvpActivity<LoginContract3.LoginView, LoginPresenter3> implements LoginContract3.LoginView {


    @BindView(R.id.appVersion)
    TextView appVersion;


    /**
     * Set in onMarketUserInfo and saved in onMarketShopInfo only when the shop request succeeds.
     */
    private MarketUserInfo marketUserInfo;
    private UserInfoResult userInfoResult;
    /**
     * Read from LocalStorage in autoLogin; it selects the user-info request and the main activity,
     * and is passed on as the "typename" extra.
     */
    private String loginModel;
    private String loginName;
    /**
     * Main-thread handler for the delayed navigations; onDestroy removes its pending runnables so
     * none can open an activity after this one is destroyed.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcom;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // With permissions missing, the version check waits: EasyPermissions calls
        // methodRequiresTwoPermission once request 777 is granted.
        if (EasyPermissions.hasPermissions(this, AppXQManage.getInstance().WR_MULTI_PERMISSIONS)) {
            checkAppVersion();
        } else {
            EasyPermissions.requestPermissions(this, "应用运行需要以上权限", 777, AppXQManage.getInstance().MULTI_PERMISSIONS);
        }

        // The version label is set whatever the permission outcome.
        String vs = AppUtils.getVersionName(context);
        appVersion.setText(StringUtils.concat("v ", vs, " @示例公司"));
    }


    /**
     * Both stored values must be non-empty, otherwise the login screen opens; for example mode
     * "超市" with a saved name sends a login request whose answer reaches onLoginToken.
     */
    private void autoLogin() {
        loginModel = LocalStorage.getInstance().getString("LOGIN_MODEL");
        loginName = LocalStorage.getInstance().getString("LOGIN_NAME");
        if (!TextUtils.isEmpty(loginModel) && !TextUtils.isEmpty(loginName)) {
            // The account name is built from name and mode, and the auth type from the mode
            // through AppXQManage.
            presenter.login(presenter.buildLoginParams(AppXQManage.getAccountName(loginName, loginModel),
                    "6868", AppXQManage.getLoginAuthType(loginModel, "2")), 3);
        } else {
            gotoLogin();
        }

    }

    /**
     * 版本升级
     */

    private void checkAppVersion() {
        // 加载 version 文件，检查版本
        Log.i("handlerStartPage", "onDownloadVersion1");
        // Registered here and unregistered in onDestroy.
        NetworkHelper.register(context);
        String url = ApiConstant.应用更新.getDefaultAuthorUrl();
        // The downloaded file's local path arrives in downloadListener.onDownloadFile.
        DownloadSingleFileManage.getInstance().onDownloadSingleFile(context, url, "version.txt", downloadListener);
    }

    /**
     * EasyPermissions calls this when request 777 is granted; it checks again and re-requests if
     * any permission is still missing.
     */
    @AfterPermissionGranted(777)
    private void methodRequiresTwoPermission() {
        if (EasyPermissions.hasPermissions(this, AppXQManage.getInstance().MULTI_PERMISSIONS)) {
            checkAppVersion();

            Log.i("handlerStartPage", "AfterPermissionGranted");
        } else {
            EasyPermissions.requestPermissions(this, "AfterPermissionGranted", 777, AppXQManage.getInstance().MULTI_PERMISSIONS);
        }
    }

    DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {

        @Override
        public void onDownloadFile(String path) {
            Log.i("handlerStartPage", "onDownloadFile");

            File file = new File(path);
            if (FileUtils.isFileExists(file)) {
                try {
                    String json = FileUtils.readFileToString(path);
                    VersionBean vb = JsonUtils.fromJson(json, VersionBean.class);
                    if (vb != null) {
                        String version = String.valueOf(AppUtils.getVersionCode(context));
                        if (!version.equals(vb.getVersion())) {
                            // The listener is set before checkVersion so the dialog can continue
                            // the start-up through noUpdateListener.
                            DialogHelper.getDialogHelperInstance().from(context).setNoUpdateListener(noUpdateListener);
                            DialogHelper.getDialogHelperInstance().from(context).checkVersion(context, vb);
                        } else {
                            autoLogin();
                        }
                    } else {
                        autoLogin();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    DialogHelper.INoUpdate noUpdateListener = new DialogHelper.INoUpdate() {
        // DialogHelper's no-update callback resumes start-up with autoLogin; nowVersion is not
        // used.
        @Override
        public void noUpdate(double nowVersion) {
            Log.i("handlerStartPage", "noUpdate");

            autoLogin();
        }
    };

    @Override
    public void onShopInfoResult(ShopInfoResult result, int requestCode) {
        if (result.isSuccess()) {
            if (result.getData() != null) {
                if (AppXQManage.noCarModelHanlder(ShopInfoManage.getInstance().getShopInfo(), loginModel, context)) {
                    ShopInfoManage.getInstance().savaShopInfo(result.getData());
                    UserInfoManger.getInstance().savaUserInfo(AppUserInfo.getInstance().getUserInfoResult());
                    gotoMain(loginModel);
                } else {
                    gotoLogin();
                }
            }

        } else {
            handleError(result.getCode(), result.getMessage());
        }
    }


    /**
     * Only "美食" and "汽车" open a main activity; any other mode just finishes this screen after 200
     * ms.
     */
    public void gotoMain(String typename) {
        handler.postDelayed(new Runnable() {
            public void run() {
                if ("美食".equals(typename)) {
                    openActivity(MainActivity.class);
                } else if ("汽车".equals(typename)) {
                    openActivity(CarMainActivity.class);
                }

                finish();

            }
        }, 200);
    }

    /**
     * Picks the market screen by substring of the scope. An empty scope shows a toast at once; an
     * unmatched one shows it after the delay and returns before finish, so this screen stays open.
     */
    public void gotoMarketMain(String businessScope) {
        if (TextUtils.isEmpty(businessScope)) {
            showToast("businessScope 有误");
            return;
        }
        handler.postDelayed(new Runnable() {
            public void run() {

                if (businessScope.contains("武商")) {
                    openActivity(SupermarketMainActivity.class);
                } else if (businessScope.contains("中商")) {
                    openActivity(ZSMarketMainActivity.class);
                } else {
                    showToast("businessScope 有误");
                    return;
                }
                finish();

            }
        }, 200);
    }

    /**
     * 分销员
     *
     * @param item2BuyerUserInfo
     * @param requestCode
     */
    @Override
    public void onCosmeticsUserInfo(CosmeticsUserInfoRs item2BuyerUserInfo, int requestCode) {
        if (item2BuyerUserInfo != null) {
            if (!TextUtils.isEmpty(item2BuyerUserInfo.getBranchUserId())) {
                CosmeticsUserInfoManger.getInstance().savaUserInfo(item2BuyerUserInfo);
                openActivity(CosmeticsMainActivity.class);
                finish();
            } else {
                showToast("您不是分销商，请联系管理员！");
            }
        } else {
            showToast("登录错误，请重试！");
        }
    }

    @Override
    public void onZsStaffShopInfo(ZsStaffShopInfo data, int requestCode) {
        if (data.isSuccess()) {
            ZsStaffShopInfo item2BuyerUserInfo = data.getData();
            if (item2BuyerUserInfo != null) {
                if (!TextUtils.isEmpty(item2BuyerUserInfo.getBranchUserId())) {
                    ZsStaffInfoManger.getInstance().savaUserInfo(item2BuyerUserInfo);
                    openActivity(ZsStaffMainActivity.class);
                    finish();
                } else {
                    showToast("您不是分销商，请联系管理员！");
                }
            }
        } else {
            showToast("登录错误，请重试！");
        }
    }

    @Override
    public void onEmployees(EmployeesRs rs, int requestCode) {
        if (rs.isSuccess()) {
            EmployeesRs data = rs.getData();
            if (data != null) {
                String workstate = data.getWorkState();
                String rejectedwhy = data.getRejectedWhy();
                if ("TG".equals(workstate)) {
                    presenter.getZsStaffShopInfo(presenter.buildZsStaffShopInfoParams(loginName), 3);
                } else if ("BH".equals(workstate)) {
                    Bundle budn = new Bundle();
                    budn.putSerializable("data", data);
                    openActivityWithExtras(budn, ZsRegisterFailActivity.class);
                } else if ("SH".equals(workstate)) {
                    openActivity(ZsStaffRegistAuditingActivity.class);
                }
            }

        } else {
            showToast("登录错误，请重试！");
        }
    }

    @Override
    public void onUserInfo(UserInfoResult data, int requestCode) {
        if (data.isSuccess()) {
            userInfoResult = data.getData();
            if (userInfoResult == null) {
                gotoLogin();
            } else {
                AppUserInfo.getInstance().setUserInfoResult(userInfoResult);
                String userid = AppUserInfo.getInstance().getUserInfoResult().getId();
                if ("1".equals(userInfoResult.getUserType())) {
                    presenter.getAdmissionAudit(presenter.buildAdmissionAuditParams(userid), 3);
                } else if ("2".equals(userInfoResult.getUserType())) {
                    if (TextUtils.isEmpty(userInfoResult.getShopId())) {
                        presenter.getAdmissionAudit(presenter.buildAdmissionAuditParams(userid), 3);

                    } else {
                        presenter.getShopInfo(presenter.buildShopInfoParams(AppUserInfo.getInstance().getUserInfoResult().getShopId()), 3);
                    }
                }
            }
        } else {
            handleError(data.getCode(), data.getMessage());
        }
    }

    @Override
    public void onLoginToken(String op, int requestCode) {
        // A non-empty code in the token body marks an error and goes to handleError. Otherwise the
        // token is saved as type, space and access token, e.g. "Bearer abc"; if either part is
        // empty nothing more happens.
        TokenBean tokenBean = (TokenBean) JsonUtils.fromJsonByType(op, (Type) TokenBean.class);
        if (tokenBean != null) {
            if (!TextUtils.isEmpty(tokenBean.getCode())) {
                handleError(tokenBean.getCode(), tokenBean.getMessage());
                return;
            }
            String access_token = tokenBean.getAccess_token();
            String token_type = tokenBean.getToken_type();
            if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(token_type)) {
                String token = StringUtils.concat(token_type, " ", access_token);
                UserInfoManger.getInstance().savaToken(token);
                requestUserInfo(this.loginModel);
            }
        } else {
            handleError("401", "登录错误，请重新登录！");
        }
    }

    /**
     * Maps each login mode to its user-info request; a mode not listed sends no request.
     */
    public void requestUserInfo(String loginModel) {
        if ("美食".equals(this.loginModel) || "汽车".equals(loginModel)) {
            presenter.getUserInfo(presenter.buildUserInfoParams(loginName), 3);
        } else if ("超市".equals(loginModel)) {
            presenter.getMarketUserInfo(presenter.buildMarketUserInfoParams(loginName), 3);
        } else if ("化妆品".equals(loginModel)) {
            presenter.getCosmeticsUserInfo(presenter.buildCosmeticsUserInfoParams(loginName), 3);
        } else if ("中商员工".equals(loginModel)) {
            presenter.getEmployees(presenter.buildEmployeesParams(loginName), 3);
        }
    }

    @Override
    public void onMarketUserInfo(MarketUserInfo op, int requestCode) {
        // The shop request takes no values from this response; the user object is kept until that
        // answer arrives.
        if (op != null) {
            marketUserInfo = op;
            presenter.getMarketShopInfo(presenter.buildMarketShopInfoParams(), 3);
        } else {
            handleError("401", "登录错误，请重新登录！");
        }
    }

    @Override
    public void onMarketShopInfo(MarketShopInfo op, int requestCode) {
        // The market user, a UserInfoResult copy made by a JSON round trip, and the shop data are
        // saved before branching, even when data is null. Status "0" opens the fourth registration
        // step, "3" the market main screen, "5" the sixth step; a null status becomes "" and, like
        // any other value, leads to login. Null data opens the third step.
        if (op.isSuccess()) {
            MarketShopInfo data = op.getData();
            MarketUserInfoManger.getInstance().savaUserInfo(marketUserInfo);
            UserInfoManger.getInstance().savaUserInfo(JsonUtils.fromJson(JsonUtils.toJson(marketUserInfo), UserInfoResult.class));
            MarketShopInfoManger.getInstance().savaShopInfo(data);
            if (data != null) {
                String shopStatus = data.getShopStatus();
                switch (shopStatus == null ? "" : shopStatus) {
                    case "0":
                        openActivity(MerchantRegistFourthActivity.class);
                        finish();
                        break;
                    case "3":
                        gotoMarketMain(data.getBusinessScope());


                        break;
                    case "5":
                        openActivity(MerchantRegisterSixthActivity.class);
                        finish();

                        break;
                    default:
                        gotoLogin();
                        break;
                }
            } else {
                openActivity(MerchantRegistThirdActivity.class);
                finish();
            }
        } else {
            handleError(op.getCode(), op.getMessage());
        }
    }

    @Override
    public void onAdmissionAudit(AdmissionAuditResult op, int requestCode) {
        if (op.isSuccess()) {
            AdmissionAuditResult data = op.getData();
            if (data == null || TextUtils.isEmpty(data.getStatus())) {
                Bundle budn = new Bundle();
                budn.putString("typename", loginModel);
                openActivityWithExtras(budn, MerchantEntryTipsActvivity.class);
                finish();
            } else {
                if ("1".equals(op.getData().getStatus())) {
                    presenter.getShopInfo(presenter.buildShopInfoParams(AppUserInfo.getInstance().getUserInfoResult().getShopId()), 3);
                } else if ("3".equals(op.getData().getStatus())) {
                    Bundle budn = new Bundle();
                    budn.putString("typename", loginModel);
                    openActivityWithExtras(budn, MerchantEntryTipsActvivity.class);
                    finish();
                } else {
                    Bundle budn = new Bundle();
                    budn.putString("status", op.getData().getStatus());
                    budn.putString("typename", loginModel);
                    openActivityWithExtras(budn, AdmissionAuditActivity.class);
                    finish();
                }

            }

        } else {
            handleError(op.getCode(), op.getMessage());
        }
    }

    @Override
    public void onRequestComplete(int requestCode) {

    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        NetworkHelper.unregister();
        handler.removeCallbacksAndMessages(null);
        noUpdateListener = null;
        DialogHelper.getDialogHelperInstance().from(context).setNoUpdateListener(null);
        DialogHelper.getDialogHelperInstance().from(context).onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it run the @AfterPermissionGranted(777) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Code "401" clears app data and opens login; the wrong-credentials message opens login
     * without clearing; anything else only shows the message and leaves this screen open.
     */
    public void handleError(String code, String msg) {
        if ("401".equals(code)) {
            AppXQManage.getInstance().clearAppData(this);
            gotoLogin();
        } else if ("用户名或密码错误".equals(msg)) {
            gotoLogin();
        } else {
            showToast(msg);
        }
    }


    /**
     * Opens login after 500 ms with the "firstlogin" extra and finishes this screen.
     */
    private void gotoLogin() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("firstlogin", "firstlogin");
                openActivityWithExtras(bundle, LoginActivity.class);
                finish();
            }
        }, 500);
    }
}
