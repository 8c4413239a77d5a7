/*
 * Completes a third-party sign-in by binding a phone number. The user requests an SMS code and
 * enters it, and login then asks the presenter for a token using the phone, the third-party openid
 * and unionid, and the code. Results arrive through the LoginContract2.View2 callbacks, and
 * several of these start the next presenter request. Through that chain the screen ends on
 * MainActivity, MerchantEntryTipsActvivity or AdmissionAuditActivity. The fields mobile,
 * serverCode and countDownTimer link the SMS step to login, and the incoming type name is passed
 * on to each next page.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login;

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

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.AppUserInfo;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.TokenBean;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.mvp.contract.LoginContract2;
import io.dcloud.H53DA2BA2.mvp.presenter.LoginPresenter2;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;

import java.lang.reflect.Type;

/**
 * describe:第三方登录注册页面
 */
public class ThirdPartyLoginRegisterActivity extends BaseMvpActivity<LoginContract2.View2, LoginPresenter2> implements LoginContract2.View2 {
    @BindView(R.id.other_login_rl)
    RelativeLayout other_login_rl;
    @BindView(R.id.wx_login)
    ImageView wx_login;
    @BindView(R.id.et_register_mobile)
    EditText et_register_mobile;
    @BindView(R.id.et_validateCode)
    EditText et_validateCode;
    @BindView(R.id.tv_login)
    Button tv_login;
    //第三方登录的openid
    private String openId;
    //第三方登录的unionid
    private String unionId;
    //第三方登录的用户昵称
    private String nickName;
    /**
     * Holds the number of the last SMS request, set in sendValidateCode. login compares the typed
     * number with it, and the token callback sends it with the profile update.
     */
    private String mobile;
    private String validateCode;
    /**
     * Filled from the data of a successful SMS response. login uses it only as proof that a code
     * was requested.
     */
    private String serverCode;
    /**
     * Found with findViewById in initView rather than bound by annotation. The timer and the SMS
     * callback change its text and its enabled state.
     */
    private TextView codeButton;
    private CountDownTimer countDownTimer;
    private UserInfoResult userInfo;

    //传递到审核页面的类型名
    private String typeName;
    private String userIcon;
    private String sex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thirdparty_login_register;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Reads the third-party identity and profile values under these exact keys. Any absent key
        // leaves its field null, and that null is passed along later.
        openId = bundle.getString("openid");
        unionId = bundle.getString("unionid");
        nickName = bundle.getString("nickName");
        userIcon = bundle.getString("userIcon");
        sex = bundle.getString("sexStr");
        typeName = bundle.getString("typename");
    }

    @Override
    protected void initView() {
        other_login_rl.setVisibility(View.GONE);
        setHeaderBackground(R.drawable.basic_head_shape_bg);
        // Creates the timer before the code button can be tapped, because onSmsCodeResult starts
        // it and onDestroy cancels it.
        createCountDownTimer();
        codeButton = findViewById(R.id.btn_register_validateCode);
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendValidateCode();
            }
        });
    }

    @Override
    protected void initEvent() {
        ViewClickHelper.setClickListener(tv_login, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                login();
            }
        });
    }

    /**
     * 短信验证的结果
     */
    @Override
    public void onSmsCodeResult(BaseResult baseResult, int requestCode) {
        // On success the countdown starts, and the button stays disabled until onFinish re-enables
        // it. On failure the button is re-enabled at once so the user can retry.
        if (baseResult.isSuccess()) {
            countDownTimer.start();
            serverCode = baseResult.getData();
        } else {
            codeButton.setEnabled(true);
            showMessage(baseResult.getMessage());
        }
    }

    @Override
    public void onTokenResult(String tokenBeanResultStr, int requestCode) {
        //解析
        TokenBean tokenBean = (TokenBean) JsonUtils.fromJson(tokenBeanResultStr, (Type) TokenBean.class);
        if (tokenBean == null) {
            return;
        }
        // Codes "400" and "401" both show the returned message and stop. Any other code, including
        // an empty one, falls through to the token fields.
        if (!TextUtils.isEmpty(tokenBean.getCode()) && tokenBean.getCode().equals("401")) {
            showToast(tokenBean.getMessage());
        } else if (!TextUtils.isEmpty(tokenBean.getCode()) && tokenBean.getCode().equals("400")) {
            showToast(tokenBean.getMessage());
        } else {
            String token = tokenBean.getAccess_token();
            String token_type = tokenBean.getToken_type();
            // The token is saved only when both the token and its type are present; for example,
            // type "T" and token "X" are joined as "T X". Otherwise nothing further happens.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(token_type)) {
                String token_type_str = StringUtils.concat(new Object[]{token_type, " ", token});
                //保存token信息
                UserInfoManger.getInstance().savaToken(token_type_str);
                // Uses the field mobile, the number the SMS went to, which login has already
                // checked against the typed number.
                presenter.updateUserProfile(presenter.buildUserProfileParams(mobile, nickName, userIcon, sex), 3);
            }
        }
    }

    @Override
    public void onAdmissionAuditResult(AdmissionAuditResult tokenBeanResult, int requestCode) {
        if (tokenBeanResult.isSuccess()) {
            if (tokenBeanResult.getData() != null && !TextUtils.isEmpty(tokenBeanResult.getData().getStatus())) {
                // Status "1" goes on to load the shop. Status "3", or a missing status, sends the
                // user to the entry notice. Any other status opens the audit page with that status
                // in the bundle.
                if ("1".equals(tokenBeanResult.getData().getStatus())) {
                    presenter.sendRequest(presenter.buildShopIdParams(AppUserInfo.getInstance().getUserInfoResult().getShopId()), 3);
                } else if ("3".equals(tokenBeanResult.getData().getStatus())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("typename", typeName);
                    openActivity(bundle, MerchantEntryTipsActvivity.class);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("status", tokenBeanResult.getData().getStatus());
                    bundle.putString("typename", typeName);
                    openActivityWithExtras(bundle, AdmissionAuditActivity.class);
                    finish();
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("typename", typeName);
                openActivity(bundle, MerchantEntryTipsActvivity.class);
                finish();
            }
        } else {
            showMessage(tokenBeanResult.getMessage());
        }
    }

    @Override
    public void onUserInfoResult(UserInfoResult userInfoResultResult, int requestCode) {
        if (userInfoResultResult.isSuccess()) {
            userInfo = userInfoResultResult.getData();
            if (userInfo != null) {
                AppUserInfo.getInstance().setUserInfoResult(userInfo);
                // Type "1" loads the user detail by id. Type "2" either goes to the merchant entry
                // notice or checks the shop. Any other type ends here without navigating.
                if ("1".equals(userInfo.getUserType())) {
                    String id = AppUserInfo.getInstance().getUserInfoResult().getId();
                    presenter.queryUserDetail(presenter.buildUserIdParams(id), 3);

                } else if ("2".equals(userInfo.getUserType())) {
                    //商家
                    String shopId = userInfo.getShopId();
                    if (TextUtils.isEmpty(shopId)) {
                        //去入驻
                        Bundle bundle = new Bundle();
                        bundle.putString("typename", typeName);
                        // Unlike the other navigation branches, this one does not call finish, so
                        // this screen stays beneath the notice page.
                        openActivity(bundle, MerchantEntryTipsActvivity.class);
                    } else {
                        //去审核状态查看
                        presenter.sendRequest(presenter.buildShopIdParams(AppUserInfo.getInstance().getUserInfoResult().getShopId()), 3);
                    }
                }
            } else {
                showToast("请重试！");
            }
        } else {
            showToast(userInfoResultResult.getMessage());
        }
    }

    @Override
    public void onShopInfoResult(ShopInfoResult shopInfoResult, int requestCode) {
        if (shopInfoResult.isSuccess()) {
            if (shopInfoResult.getData() != null) {
                // The shop info and the current user record are both persisted before leaving. If
                // the data is null on success, nothing happens and the screen stays.
                ShopInfoManage.getInstance().savaShopInfo(shopInfoResult.getData());

                UserInfoManger.getInstance().savaUserInfo(AppUserInfo.getInstance().getUserInfoResult());
                // Opening MainActivity and finishing are deferred by 300 ms. The Handler posts to
                // the looper of the thread running this callback.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(MainActivity.class);
                        finish();
                    }
                }, 300);
            }
        } else {
            showToast(shopInfoResult.getMessage());
        }
    }


    public void showMessage(String msg) {
        showToast(msg);
    }


    /**
     * 创建CountDownTimer实例
     */
    private void createCountDownTimer() {
        // Counts down 60000 ms in 1000 ms steps. Each onTick shows the whole seconds left by
        // integer division, so 42500 ms remaining displays as 42.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                codeButton.setTextColor(ContextCompat.getColor(ThirdPartyLoginRegisterActivity.this, R.color.basic_hint));
                codeButton.setText((millisUntilFinished / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                codeButton.setEnabled(true);
                codeButton.setTextColor(ContextCompat.getColor(ThirdPartyLoginRegisterActivity.this, R.color.basic_skyblue));
                codeButton.setText("重新获取");
            }
        };
    }

    /**
     * 发送验证码
     */
    private void sendValidateCode() {
        // The number is stored in the field before it is validated, so even a rejected entry
        // replaces the number that login checks against.
        mobile = et_register_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号!");
            return;
        }
        //核实手机号码的格式
        if (!StringUtils.isMobileNumber(mobile)) {
            showToast("请输入正确的手机号!");
            return;
        }
        // Disabling the button first blocks repeated SMS requests until the result either starts
        // the timer or re-enables the button.
        codeButton.setEnabled(false);
        presenter.sendRequest(presenter.buildSmsParams(mobile, AppXQManage.LOGIN_SMS), 3);
    }

    /**
     * 验证登陆
     */
    public void login() {
        // This local variable shadows the field, so the check below can compare what is typed now
        // with the number the code was sent to.
        String mobile = et_register_mobile.getText().toString().trim();
        validateCode = et_validateCode.getText().toString().trim();

        //非空判断
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号!");
            return;
        }
        //手机号码判断
        if (!StringUtils.isMobileNumber(mobile)) {
            showToast("请输入正确的手机号!");
            return;
        }

        //验证码
        if (TextUtils.isEmpty(validateCode)) {
            showToast("请输入验证码!");
            return;
        }
        //判断是否已向该手机号发送验证码（验证码由服务器核对）
        if (TextUtils.isEmpty(serverCode) || !mobile.equals(this.mobile)) {
            showToast("请获取验证码!");
            return;
        }

        // This request carries openId and unionId with the typed phone and code, so it is the step
        // that ties the third-party identity to this number.
        presenter.requestToken(presenter.buildBindParams(mobile, openId, unionId
                , validateCode, AppXQManage.AUTH_TYPE[3]), 3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further countdown updates from writing to codeButton after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    public void onRequestFinished(int requestCode) {

    }
}
