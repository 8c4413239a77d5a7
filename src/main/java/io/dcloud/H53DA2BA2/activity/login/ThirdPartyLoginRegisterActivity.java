/*
 * Completes sign-in for a user who arrives with the openid and unionid extras, by tying that
 * identity to a phone number checked with an SMS code. Requests are built and sent through
 * ShopAccountPresenter, and answers come back in the view callbacks. On success, each callback
 * either issues a further request or navigates. The callbacks share state through fields: mobile,
 * the identity extras and userInfo. The flow ends either by saving shop and user info and opening
 * MainActivity, or by opening AdmissionAuditActivity with the audit status.
 */
package io.dcloud.H53DA2BA2.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.binding.ViewBindings;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ShopAccountContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ShopAccountPresenter;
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

public class ThirdPartyLoginRegisterActivity extends BaseMvpActivity<ShopAccountContract.ShopAccountView, ShopAccountPresenter> implements ShopAccountContract.ShopAccountView{

    /**
     * Counts down the 60-second wait before another code can be requested; created once in
     * initViews and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Found with findViewById rather than bound, so it is usable only after initViews; it stays
     * disabled while a code request or the countdown is active.
     */
    private TextView validateCodeButton;

    @BindView(R.id.other_login_rl)
    RelativeLayout other_login_rl;

    @BindView(R.id.et_register_mobile)
    EditText et_register_mobile;

    @BindView(R.id.et_validateCode)
    EditText et_validateCode;


    @BindView(R.id.tv_login)
    Button tv_login;

    @BindView(R.id.wx_login)
    ImageView wx_login;

    @Override
    protected void parseExtras(Bundle extras) {
          // getString returns null for a missing key; only openId and unionId are checked later,
          // in onVerifyCodeResult, while nickName, userIcon and sexStr go into the registration
          // bean as they are.
          openId = extras.getString("openid");
          unionId = extras.getString("unionid");
        nickName=extras.getString("nickName");
        userIcon=extras.getString("userIcon");
        sexStr=extras.getString("sexStr");
    }

    @Override
    protected void initViews() {
        other_login_rl.setVisibility(View.GONE);
        setToolbarBackground(R.drawable.basic_head_shape_bg);
        initCountDownTimer();
        validateCodeButton = (TextView) findViewById(R.id.btn_register_validateCode);
        validateCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendValidateCode();
            }
        });
    }

    @Override
    protected void initData() {
        // Login is wired through ViewBindings.debounceClicks with a ConfirmAction, unlike the
        // plain click listener on the code button.
        ViewBindings.debounceClicks(tv_login, new ViewBindings.ConfirmAction() {
            @Override
            public void onConfirm() {
                login();
            }
        });
    }

    @Override
    public void onShopAppRegisterResult(ShopAppRegisterResult result, int requestID) {
        // Only a successful send starts the countdown; on failure the button, disabled in
        // sendValidateCode, is re-enabled at once so the user can retry.
        if (result.isSuccess()) {
            countDownTimer.start();
        } else {
            validateCodeButton.setEnabled(true);
            showMessage(result.getMessage());
        }
    }

    @Override
    public void onVerifyCodeResult(Base result, int requestID) {
        if (result.isSuccess()) {
            // Re-reads the phone field because login keeps its own local mobile and does not
            // update this field, which later goes into the registration bean.
            mobile = et_register_mobile.getText().toString().trim();
            // Both identity ids must be non-empty; otherwise the flow stops here with a toast
            // saying openId or unionId is empty.
            if (!TextUtils.isEmpty(openId)&&!TextUtils.isEmpty(unionId)){
                presenter.loadAccountUserInfo(presenter.buildOpenIdLoginBean(mobile,openId,unionId), 3);
            }else{
                showToast("openId或者unionId为空");
            }

        }else{
            showMessage(result.getMessage());
        }
    }

    @Override
    public void onTokenResult(BaseResult result, int requestID) {
        if (result.isSuccess()) {
            // A successful result with null data does nothing: no token is saved, no registration
            // is sent and no message is shown.
            if (result.getData() != null) {
                String token = result.getData();
                // Stores the userInfo set by an earlier onUserInfoResult; if that callback has not
                // run, null is stored.
                AppUserInfo.getInstance().setUserInfoResult(userInfo);
                UserInfoManger.getInstance().savaToken(token);
                ///注册
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        presenter.submitShopBase(presenter.buildRegisterBean(mobile,nickName,userIcon,sexStr), 3);
                    }
                }, 100);

            }
        } else {
            showMessage(result.getMessage());
        }
    }
    private UserInfoResult userInfo;
    @Override
    public void onUserInfoResult(UserInfoResult result, int requestID) {
        if (result.isSuccess()) {
            userInfo=result.getData();
            // A null user ends the flow here with no message.
            if (userInfo!=null){
                String userName=userInfo.getUserName();
                presenter.sendSmsCode(presenter.buildUserNameBean(userName), 3);
            }
        } else {
            showMessage(result.getMessage());
        }
    }

    @Override
    public void onAdmissionAuditResult(AdmissionAuditResult result, int requestID) {
        if (result.isSuccess()) {
            // With no audit status, AppXQManage.onLoginJumpHandler decides: true goes on to load
            // shop info for the stored user's shopId, false just closes this screen.
            if (result.getData()==null||TextUtils.isEmpty(result.getData().getStatus())){
               if (AppXQManage.getInstance().onLoginJumpHandler(this,userInfo)){
                   presenter.loadShopInfoByMobile(presenter.buildShopInfoParam(AppUserInfo.getInstance().getUserInfoResult().getShopId()), 3);
               }else{
                   finish();
               }
            }else{
                // Status "1" goes straight to loading shop info; any other status, e.g. "0", is
                // passed as the "status" extra to AdmissionAuditActivity and this screen closes.
                if ("1".equals(result.getData().getStatus())){
                    presenter.loadShopInfoByMobile(presenter.buildShopInfoParam(AppUserInfo.getInstance().getUserInfoResult().getShopId()), 3);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("status", result.getData().getStatus());
                    jumpTo(bundle, AdmissionAuditActivity.class);
                    finish();
                }

            }


        } else {
            showMessage(result.getMessage());
        }
    }

    @Override
    public void onAccountResult(Base result, int requestID) {
        if (!result.isSuccess()) {
            showToast(result.getMessage());
        }
        // Needs AppUserInfo to already hold a user result, as set in onTokenResult; the audit
        // request uses that user's id.
        String userId = AppUserInfo.getInstance().getUserInfoResult().getId();
        presenter.loadAdmissionAudit(presenter.buildUserIdBean(userId), 3);
    }
    @Override
    public void onShopInfoResult(ShopInfoResult result, int requestID) {
        if (result.isSuccess()) {
            if (result.getData() != null) {
                // Saves both the shop and the current user before navigating; MainActivity opens
                // 300 ms later and this screen finishes.
                ShopInfoManage.getInstance().savaShopInfo(result.getData());
                UserInfoManger.getInstance().savaUserInfo(AppUserInfo.getInstance().getUserInfoResult());
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        jumpTo(MainActivity.class);
                        finish();
                    }
                }, 300);

            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thirdparty_login_register;
    }


    private void initCountDownTimer() {
        // 60 000 ms total with 1 000 ms ticks; each tick shows the whole seconds left, e.g. 45 300
        // ms gives 45, and onFinish restores the button's text, colour and enabled state.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                validateCodeButton.setTextColor(ContextCompat.getColor(ThirdPartyLoginRegisterActivity.this, R.color.basic_hint));
                validateCodeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                validateCodeButton.setEnabled(true);
                validateCodeButton.setTextColor(ContextCompat.getColor(ThirdPartyLoginRegisterActivity.this, R.color.basic_skyblue));
                validateCodeButton.setText("获取验证码");
            }
        };
    }

    private void sendValidateCode() {
        // Writes the mobile field, which onVerifyCodeResult later overwrites from the same input.
        mobile = et_register_mobile.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号!");
            return;
        } else if (!DataUtil.isValidPhone(mobile)) {
            showToast( "请输入正确的手机号!");
            return;
        }
        // The button is disabled before the request so repeated taps do not send several codes;
        // onShopAppRegisterResult on failure, or the timer's onFinish, re-enables it.
        validateCodeButton.setEnabled(false);
        presenter.loadShopAppRegister(presenter.buildShopMobileBean(mobile), 3);
    }
     private String mobile,openId,unionId,nickName,sexStr,userIcon;
    /**
     * Checks that the phone is non-empty and passes DataUtil.isValidPhone, then that the code is
     * non-empty; each failure shows a toast and returns. The phone and code then go to
     * loadShopBase. The phone here is a local and leaves the mobile field untouched.
     */
    public void login() {
        String mobile = et_register_mobile.getText().toString().trim();
        String validateCode = et_validateCode.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号!");
            return;
        } else if (!DataUtil.isValidPhone(mobile)) {
            showToast( "请输入正确的手机号!");
            return;
        }
        if (TextUtils.isEmpty(validateCode)) {
            showToast("请输入验证码!");
            return;
        }
        presenter.loadShopBase(presenter.buildSmsBean(validateCode,mobile), 3);

    }
    public void showMessage(String message) {
        showToast(message);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick and onFinish calls from touching the button after
        // destruction; the null check covers destruction before initViews created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResult(int requestID) {

    }
}
