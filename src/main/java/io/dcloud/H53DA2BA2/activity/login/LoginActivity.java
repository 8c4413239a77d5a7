/*
 * Logs a merchant in either by SMS code or through WeChat, then routes the user by the state of
 * their entry review. It is the view for ShopPresenter. Each on… callback handles one server reply
 * and issues the next request, so a login is a chain of steps. The SMS chain runs code check, user
 * lookup, token, review query, shop info, then the main screen. The WeChat chain first checks the
 * third-party account, then either joins the same token step or opens phone registration. The
 * fields userInfo, token and the WeChat profile carry state between the steps. Every request
 * passes request code 3, and no callback reads it.
 */
package io.dcloud.H53DA2BA2.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.binding.ViewBindings;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.activity.MainActivity;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.AppUserInfo;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopAppRegisterResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.common.PrefStore;
import io.dcloud.H53DA2BA2.libbasic.share.WechatLoginManager;
import io.dcloud.H53DA2BA2.mvp.contract.LoginContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ShopPresenter;

public class LoginActivity extends BaseMvpActivity<LoginContract.ShopView, ShopPresenter>
        implements LoginContract.ShopView, WechatLoginManager.LoginCallback {
    @BindView(R.id.btn_register_validateCode)
    TextView btn_register_validateCode;
    @BindView(R.id.et_register_mobile)
    EditText et_register_mobile;
    @BindView(R.id.et_validateCode)
    EditText et_validateCode;
    @BindView(R.id.tv_login)
    Button tv_login;
    @BindView(R.id.wx_login)
    ImageView wx_login;
    private CountDownTimer countDownTimer;
    /**
     * Replaced by each user lookup. onTokenReceived later publishes it, so the token is stored
     * alongside the user from the lookup that requested it.
     */
    private UserInfoResult userInfo;//用户信息
    private String token;
    private String unionId;
    /**
     * The WeChat profile fields are set only in onLoginSuccess and stay null during an SMS login.
     */
    private String openId;
    private String nickName;
    private String userIcon;
    private String sexStr;
    /**
     * This field is assigned only in onThirdPartyUserChecked. The other lookups declare their own
     * local userName, which shadows it, so during an SMS login this field stays null and
     * onTokenReceived skips the profile save.
     */
    private String userName;

    @Override
    protected void initViews() {
        setToolbarBackground(R.drawable.basic_head_shape_bg);//标题背景色
        // Prefills the mobile number that login() last saved, and places the cursor after it.
        String memo = PrefStore.getInstance().getOrDefault("userName", "");
        if (!TextUtils.isEmpty(memo)) {
            et_register_mobile.setText(memo);
            et_register_mobile.setSelection(memo.length());
        }
        // The timer is built once here and started only after a code has been sent successfully.
        initCountDownTimer();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initListener() {
        ViewBindings.debounceClicks(btn_register_validateCode, new ViewBindings.ConfirmAction() {
            @Override
            public void onConfirm() {
                requestValidateCode();
            }
        });
        ViewBindings.debounceClicks(tv_login, new ViewBindings.ConfirmAction() {
            @Override
            public void onConfirm() {
                login();
            }
        });
        ViewBindings.debounceClicks(wx_login, new ViewBindings.ConfirmAction() {
            @Override
            public void onConfirm() {
                WechatLoginManager.getInstance().login(LoginActivity.this);
                WechatLoginManager.getInstance().setCallback(LoginActivity.this);

            }
        });
    }

    @Override
    public void onValidateCodeSent(ShopAppRegisterResult data, int requestCode) {
        // On success the button stays disabled, from requestValidateCode until the countdown's
        // onFinish. On failure it is re-enabled at once so the user can retry.
        if (data.isSuccess()) {
            countDownTimer.start();
        } else {
            btn_register_validateCode.setEnabled(true);
            showMessage(data.getMessage());
        }
    }

    @Override
    public void onValidateCodeChecked(BaseResult data, int requestCode) {
        if (data.isSuccess()) {//验证码验证成功
            String mobile = et_register_mobile.getText().toString().trim();
            presenter.loadUserInfo(presenter.buildMobileParams(mobile), 3);
        } else {
            showMessage("验证码错误");
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfoResult data, int requestCode) {
        if (data.isSuccess()) {//验证用户登录信息进行下一步操作
            userInfo = data.getData();
            // A null user means no account matched this mobile, so a second lookup is made with
            // the mobile-source parameters.
            if (userInfo == null) {//用户不存在
                String mobile = et_register_mobile.getText().toString().trim();
                presenter.getUserInfoByName(presenter.buildMobileSourceParams(mobile), 3);
            } else {
                String userName = userInfo.getUserName();
                presenter.verifyMobile(presenter.buildUserNameParams(userName), 3);//获取token
            }
        } else {
            showMessage(data.getMessage());
        }
    }

    @Override
    public void onTokenReceived(BaseResult data, int requestCode) {
        if (data.isSuccess()) {//token返回成功
            // A successful reply with null data ends the chain here and shows no message.
            if (data.getData() != null) {
                token = data.getData();
                // The user must be stored before the next line reads its id from AppUserInfo.
                // Reversing the two would query the review for whatever user was stored before.
                AppUserInfo.getInstance().setUserInfoResult(userInfo);
                UserInfoManger.getInstance().savaToken(token);//保存token
                String userId = AppUserInfo.getInstance().getUserInfoResult().getId();
                presenter.queryAdmissionAudit(presenter.buildUserIdParams(userId), 3);
                // Non-empty only after a WeChat login that found an account with a mobile number.
                // In that case the third-party profile is saved to it as well.
                if (!TextUtils.isEmpty(userName)) {
                    presenter.saveUserProfile(presenter.buildUserProfileParams(userName, nickName, userIcon, sexStr), 3);//更新用户信息,绑定手机号，保存用户第三方信息
                }
            }

        } else {
            showMessage(data.getMessage());
        }
    }

    @Override
    public void onUserInfoRefreshed(UserInfoResult data, int requestCode) {
        if (data.isSuccess()) {//验证用户登录信息进行下一步操作
            userInfo = data.getData();
            if (userInfo != null) {
                String userName = userInfo.getUserName();
                presenter.verifyMobile(presenter.buildUserNameParams(userName), 3);//获取token
            }
        } else {
            showMessage(data.getMessage());
        }
    }

    @Override
    public void onThirdPartyUserChecked(UserInfoResult data, int requestCode) {
        if (data.isSuccess()) {
            userInfo = data.getData();
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.getMobile())) {//手机号是否已注册，注册直接请求token
                    userName = userInfo.getUserName();
                    presenter.verifyMobile(presenter.buildUserNameParams(userName), 3);//获取token
                } else {//跳转手机号注册页面
                    Bundle bundle = new Bundle();
                    bundle.putString("openid", openId);
                    bundle.putString("unionid", unionId);
                    bundle.putString("nickName", nickName);
                    bundle.putString("userIcon", userIcon);
                    bundle.putString("sexStr", sexStr);
                    jumpTo(bundle, ThirdPartyLoginRegisterActivity.class);
                }
            }
        } else {
            showMessage(data.getMessage());
        }
    }

    @Override
    public void onAdmissionAuditResult(AdmissionAuditResult data, int requestCode) {
        if (data.isSuccess()) {
            AdmissionAuditResult admissionAuditResult = data.getData();
            // A null result or an empty status means this account has never applied for entry.
            // AppXQManage decides what happens: true continues to shop info, false just closes
            // this screen.
            if (admissionAuditResult == null || TextUtils.isEmpty(admissionAuditResult.getStatus())) {//该账号未入过驻
                if (AppXQManage.getInstance().onLoginJumpHandler(LoginActivity.this, userInfo)) {
                    // The shop id comes from the user that onTokenReceived stored in AppUserInfo.
                    presenter.loadShopInfo(presenter.identity(AppUserInfo.getInstance().getUserInfoResult().getShopId()), 3);//加载商铺信息
                } else {
                    finish();
                }
            } else {
                String status = data.getData().getStatus();
                if ("1".equals(status)) {//审核通过直接跳转主页面
                    presenter.loadShopInfo(presenter.identity(AppUserInfo.getInstance().getUserInfoResult().getShopId()), 3);//加载商铺信息
                } else {//审核中或者审核失败跳转到审核页面
                    Bundle bundle = new Bundle();
                    bundle.putString("status", data.getData().getStatus());
                    jumpTo(bundle, AdmissionAuditActivity.class);
                    finish();
                }
            }
        } else {
            showMessage(data.getMessage());
        }
    }

    @Override
    public void onBaseResult(Base data, int requestCode) {
        // Only failures are reported. A successful profile save produces no visible result.
        if (!data.isSuccess()) {
            showToast(data.getMessage());
        }
    }

    @Override
    public void onShopInfoLoaded(ShopInfoResult data, int requestCode) {
        if (data.isSuccess()) {
            // Null shop data leaves the user on this screen with no message.
            if (data.getData() != null) {
                ShopInfoManage.getInstance().savaShopInfo(data.getData());//保存商铺信息
                UserInfoManger.getInstance().savaUserInfo(AppUserInfo.getInstance().getUserInfoResult());
                // The main screen opens 200 ms after the shop and user info have been saved.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jumpTo(MainActivity.class);
                        finish();
                    }
                }, 200);
            }
        } else {
            showToast(data.getMessage());
        }
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    private void requestValidateCode() {
        String mobile = et_register_mobile.getText().toString().trim();
        // An empty number and a badly formed number get separate messages, and neither sends a
        // request.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号!");
            return;
        } else {
            if (!DataUtil.isValidPhone(mobile)) {
                showToast("请输入正确的手机号!");
                return;
            }
        }
        // Disabling the button blocks duplicate sends until onValidateCodeSent decides what to do.
        btn_register_validateCode.setEnabled(false);
        presenter.registerShopApp(presenter.buildShopMobileParams(mobile), 3);
    }

    private void initCountDownTimer() {
        // Runs for 60 s and ticks every second. The label shows whole seconds left: 45300 ms
        // remaining becomes 45300 / 1000 = 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_register_validateCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.basic_hint));//60秒内置灰状态
                btn_register_validateCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // Restores the normal colour and text and re-enables the button, so a new code can
                // be requested.
                btn_register_validateCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.basic_skyblue));
                btn_register_validateCode.setText("获取验证码");
                btn_register_validateCode.setEnabled(true);
            }
        };
    }

    public void login() {
        String mobile = et_register_mobile.getText().toString().trim();
        String smsCode = et_validateCode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号!");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            showToast("请输入验证码!");
            return;
        }
        // The number is saved before any reply arrives, so even a wrong code keeps it for the next
        // prefill.
        presenter.sendSmsCode(presenter.buildSmsParams(smsCode, mobile), 3);
        PrefStore.getInstance().save("userName", mobile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops ticks that would otherwise keep updating the button after the
            // activity is gone.
            countDownTimer.cancel();
        }
    }

    /**
     * The WeChat progress and failure callbacks are empty, so an authorization that fails shows
     * the user nothing.
     */
    @Override
    public void onAuthorizing() {

    }

    @Override
    public void onResult(int code) {
    }

    @Override
    public void onLoginFailed(String msg) {

    }

    @Override
    public void onLoginSuccess(String unionid, String openid, String nickname, String headimgurl, String sex) {
        // The profile is kept for a later step: either the registration bundle or the profile save
        // in onTokenReceived.
        this.unionId = unionid;
        this.openId = openid;
        this.nickName = nickname;
        this.userIcon = headimgurl;
        this.sexStr = sex;
        presenter.loginByMobile(presenter.buildThirdPartyParams(openid, unionid), 3);//第三方验证用户信息
    }
}
