/*
 * Shows the security-code and login-password rows for the logged-in user and decides which of them
 * are visible. initData reads the user id, name and shop id from UserInfoManger. It then draws the
 * security rows from the code passed in the extras and starts up to three presenter queries, each
 * with request code 3. Replies come back through three onResult overloads: a user-card result
 * updates securityCode and redraws the security rows, a BaseResult swaps the login-password rows,
 * and an administrator result shows or hides the whole security section. Each row click opens the
 * matching screen.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.Administrator;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper.OnBtnClickListener;
import io.dcloud.H53DA2BA2.mvp.contract.SecuritySettingContract;
import io.dcloud.H53DA2BA2.mvp.presenter.SecuritySettingPresenter;

/**
 * 安全设置
 */
public class SecuritySettingActivity extends BaseMvpActivity<SecuritySettingContract.View, SecuritySettingPresenter>
        implements SecuritySettingContract.View, OnBtnClickListener {

    @BindView(R.id.setting_security_pwd_rl)
    RelativeLayout setting_security_pwd_rl;
    @BindView(R.id.modify_security_pwd_rl)
    RelativeLayout modify_security_pwd_rl;
    @BindView(R.id.forget_security_pwd_rl)
    RelativeLayout forget_security_pwd_rl;
    @BindView(R.id.line_view)
    View line_view;
    @BindView(R.id.line_view2)
    View line_view2;
    @BindView(R.id.setting_login_password_rl)
    RelativeLayout setting_login_password_rl;
    @BindView(R.id.modify_login_password_rl)
    RelativeLayout modify_login_password_rl;
    @BindView(R.id.forget_login_password_rl)
    RelativeLayout forget_login_password_rl;
    @BindView(R.id.security_setting_ll)
    LinearLayout security_setting_ll;
    /**
     * Starts from the extras and is replaced by a successful user-card result; null or empty means
     * no code is set.
     */
    private String securityCode;
    private String userId;
    private String userName;
    private String shopId;
    /**
     * Forwarded to the setting screen only when non-empty.
     */
    private String type;
    /**
     * Starts false and changes only when an administrator result carries data; with null data the
     * previous value is reused for visibility.
     */
    private boolean isAdmin = false;
    /**
     * When true, initData also queries by user id.
     */
    private boolean isRefresh;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        securityCode = bundle.getString("securityCode");
        isRefresh = bundle.getBoolean("isRefresh");
        type = bundle.getString("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_setting;
    }

    @Override
    protected void initData() {
        setTitleText("设置");
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        // Draws the rows from the extras value first, so the screen is consistent before any
        // reply; a later successful user-card result redraws them.
        updateSecurityViews(securityCode);
        // Without isRefresh, the extras code stays as is unless a user-card result arrives anyway.
        if (isRefresh) {
            presenter.queryByUserId(presenter.buildUserIdParams(userId), 3);
        }
        // These two queries always run; the request code 3 is ignored by every onResult here.
        presenter.queryByUserName(presenter.buildUserNameParams(userName), 3);
        presenter.queryByShopId(presenter.buildShopIdParams(shopId), 3);
    }

    @Override
    protected void initListener() {
        // All six rows share this activity as listener, and onBtnClicks dispatches on the view id.
        ViewClickHelper.bindClick(setting_security_pwd_rl, this);
        ViewClickHelper.bindClick(modify_security_pwd_rl, this);
        ViewClickHelper.bindClick(forget_security_pwd_rl, this);
        ViewClickHelper.bindClick(setting_login_password_rl, this);
        ViewClickHelper.bindClick(modify_login_password_rl, this);
        ViewClickHelper.bindClick(forget_login_password_rl, this);
    }

    @Override
    public void onStateChanged(int newState) {

    }

    @Override
    public void onBtnClicks(View v) {
        // Stays null for rows whose screens open without extras.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.setting_security_pwd_rl://设置安全码
                bundle = new Bundle();
                // Only a non-empty type is added, so the next screen sees a missing key rather
                // than an empty string.
                if (!TextUtils.isEmpty(type))
                    bundle.putString("type", type);
                bundle.putString("securityCode", securityCode);
                openActivity(bundle, SettingSecurityPwdActivity.class);
                break;
            case R.id.modify_security_pwd_rl://修改安全码
                openActivity(ChangePasswordActivity.class);
                break;
            case R.id.forget_security_pwd_rl://忘记安全码
                bundle = new Bundle();
                // The forget screen always gets "security", whatever the type field holds.
                bundle.putString("type", "security");
                openActivity(bundle, ForgetSecurityPwdActivity.class);
                break;

            case R.id.setting_login_password_rl://设置登录密码
                openActivity(SettingLoginPsdActivity.class);
                break;
            case R.id.modify_login_password_rl://修改登录密码
                openActivity(ModifyLoginPsdActiviity.class);
                break;
            case R.id.forget_login_password_rl://忘记登录密码
                openActivity(ForgetLoginPwdActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(UserCardInfoResult userCardInfoResult, int requestCode) {
        if (userCardInfoResult.isSuccess()) {
            UserCardInfoResult userCardInfoResult1 = userCardInfoResult.getData();
            if (userCardInfoResult1 != null) {
                securityCode = userCardInfoResult1.getSecurityCode();
                updateSecurityViews(securityCode);
            }
        } else {
            showToast(userCardInfoResult.getMessage());
        }
    }

    @Override
    public void onResult(BaseResult baseResult, int requestCode) {
        if (baseResult.isSuccess()) {
            String baseInfo = baseResult.getData();
            if ("-1".equals(baseInfo)) {
                setting_login_password_rl.setVisibility(View.GONE);
                modify_login_password_rl.setVisibility(View.VISIBLE);
                line_view2.setVisibility(View.VISIBLE);
                forget_login_password_rl.setVisibility(View.VISIBLE);
            } else if ("1".equals(baseInfo)) {
                setting_login_password_rl.setVisibility(View.VISIBLE);
                modify_login_password_rl.setVisibility(View.GONE);
                line_view2.setVisibility(View.GONE);
                forget_login_password_rl.setVisibility(View.GONE);
            }
        } else {
            showToast(baseResult.getMessage());
        }
    }

    @Override
    public void onResult(BusinessAdministrator businessAdministrator, int requestCode) {
        if (businessAdministrator.isSuccess()) {
            Administrator administrator = businessAdministrator.getData();
            if (administrator != null) {
                administrator.getCashierId();
                String cashierName = administrator.getCashierName();
                String isAdmin1 = administrator.getIsAdmin();//1 管理员
                if (userName.equals(cashierName)) {
                    if (!"1".equals(isAdmin1) ) {
                        isAdmin = false;
                    } else {
                        isAdmin = true;
                    }
                } else {
                    isAdmin = false;
                }
            }
            // Applied on every success, even with null data, using the last isAdmin value.
            security_setting_ll.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        } else {
            showToast(businessAdministrator.getMessage());
        }
    }

    /**
     * Null or empty shows only the set row; otherwise modify, forget and the divider show instead,
     * so the two states never overlap.
     */
    private void updateSecurityViews(String securityCode) {
        if (TextUtils.isEmpty(securityCode)) {
            modify_security_pwd_rl.setVisibility(View.GONE);
            forget_security_pwd_rl.setVisibility(View.GONE);
            line_view.setVisibility(View.GONE);
            setting_security_pwd_rl.setVisibility(View.VISIBLE);
        } else {
            setting_security_pwd_rl.setVisibility(View.GONE);
            modify_security_pwd_rl.setVisibility(View.VISIBLE);
            forget_security_pwd_rl.setVisibility(View.VISIBLE);
            line_view.setVisibility(View.VISIBLE);
        }
    }
}
