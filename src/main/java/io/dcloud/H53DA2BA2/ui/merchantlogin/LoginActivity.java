/*
 * Runs a merchant login screen for several business types, held as a Chinese label in typeName,
 * with a password mode (1002), an SMS-code mode (1001) and WeChat login. A login tap checks the
 * fields, and then dispatchLogin and loginWithAccount choose the first presenter request. Each
 * presenter callback on this view sends the next request, so one login is a chain such as user
 * info, then token, then shop or staff info, and finally the main screen for the type. The
 * callbacks share fields that earlier steps fill in: mobile, credential, loginType, typeName,
 * userInfoResult and marketUserInfo. The SMS countdown timer is built on entering SMS mode, and a
 * successful code response starts it.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.LoginContract;
import io.dcloud.H53DA2BA2.mvp.presenter.LoginPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.appmanger.ZsStaffInfoManger;
import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.AppUserInfo;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CosmeticsUserInfoRs;
import io.dcloud.H53DA2BA2.bean.EmployeesRs;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.bean.MarketUserInfo;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.TokenBean;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.ZsStaffShopInfo;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.wechat.WeChatLoginHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.EncryptUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.UserProtocolHintDialog;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticsMainActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login.AdmissionAuditActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login.MerchantEntryTipsActvivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login.ThirdPartyLoginRegisterActivity;
import io.dcloud.H53DA2BA2.ui.shopcar.activity.CarMainActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.SupermarketMainActivity;
import io.dcloud.H53DA2BA2.ui.zsmarket.ZSMarketMainActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.ZsStaffMainActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.ZsRegisterFailActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.ZsStaffForgetPasswordActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.ZsStaffRegistActivity;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.ZsStaffRegistAuditingActivity;
import io.dcloud.H53DA2BA2.widget.TypeSelectDialog;

import java.lang.reflect.Type;

/**
 * Serves both as the MVP view that receives every presenter result and as the WeChat login
 * callback that receives the third-party profile.
 */
public class LoginActivity extends BaseMvpActivity<LoginContract.LoginView, LoginPresenter> implements LoginContract.LoginView, WeChatLoginHelper.WeChatLoginCallback {

    @BindView(R.id.register_rl2)   //手机号 密码登录
    View register_rl2;
    @BindView(R.id.btn_validateCode)   //验证码登录按钮
    TextView btn_validateCode;
    @BindView(R.id.btn_password)   //密码登录按钮
    TextView btn_password;
    @BindView(R.id.line_validateCode)  //验证码登录按钮下面的线
    View line_validateCode;
    @BindView(R.id.line_password)      //密码登录按钮下面的线
    View line_password;
    @BindView(R.id.tv_selected_type)   //已选择的业务
    TextView tv_selected_type;
    @BindView(R.id.btn_forgetpassword) //忘记密码按钮
    TextView btn_forgetpassword;

    @BindView(R.id.tv_register_tag)    //注册入口标题
    TextView tv_register_tag;
    @BindView(R.id.ll_into_type)       //入驻/注册入口
    LinearLayout ll_into_type;
    @BindView(R.id.environment_tv)     //正式 、测试
    TextView environment_tv;

    @BindView(R.id.ll_validateCode_login)  //验证码登陆
    LinearLayout ll_validateCode_login;
    @BindView(R.id.ll_password_login)  //密码登陆
    LinearLayout ll_password_login;
    @BindView(R.id.register_rl)
    View register_rl;
    @BindView(R.id.et_validateCode) //验证码/密码
    EditText et_validateCode;
    @BindView(R.id.btn_register_validateCode)  //验证码按钮
    TextView btn_register_validateCode;
    @BindView(R.id.et_register_mobile)         //手机号
    EditText et_register_mobile;
    @BindView(R.id.et_register_mobile2)
    EditText et_register_mobile2;

    @BindView(R.id.tv_login)
    Button tv_login;
    @BindView(R.id.wx_login)
    ImageView wx_login;
    @BindView(R.id.other_login_rl)
    RelativeLayout other_login_rl;
    @BindView(R.id.login_agreement)
    TextView login_agreement;
    @BindView(R.id.privacy_policy)
    TextView privacy_policy;

    /**
     * Phone number of the current attempt, read at login time from the SMS-mode or the
     * password-mode field. Later callbacks reuse it for account names, follow-up requests and the
     * saved user name.
     */
    private String mobile;           //手机号
    /**
     * 1001 means SMS-code login and 1002 means password login. Only switchLoginMode sets it, and
     * the login button and onTokenResult read it.
     */
    private int loginMode;
    private String smsToken = "";           //验证码标示

    /**
     * Compared against fixed labels (超市, 化妆品, 中商员工, 美食, 汽车) throughout. Any other value takes the
     * default branches, such as the "免费入驻" layout in showViewsForType.
     */
    private String typeName = AppXQManage.REGISTER_TYPE;        //选择的业务类型名称
    private String loginType;           //登录类型         1:密码登录 2:短信登录
    private String credential;          //凭证        当loginType = 1 时 credential = 密码
    //当loginType = 2 时 credential = 验证码
    private String where = "1";      //从哪里来的
    /**
     * Holds "token_type access_token" once both parts are present; for example, type "bearer" and
     * token "abc" give "bearer abc".
     */
    private String accessToken;
    /**
     * Filled by onUserInfoResult, onPasswordLoginResult or onThirdPartyUserResult. For 美食 and 汽车,
     * navigateAfterLogin later reads its user type, id and shop id.
     */
    private UserInfoResult userInfoResult;

    /**
     * WeChat open id from onThirdPartyInfo; onThirdPartyUserResult sends it as the credential of
     * the token request.
     */
    private String openId;
    private String nickName;
    private String userIcon;
    private String sexStr;
    /**
     * Set only when a WeChat user with a mobile is found. While it is non-empty, each successful
     * onUserInfoResult also saves the stored WeChat nickname, icon and sex under this user name.
     */
    private String thirdPartyUserName;
    private String unionId;
    /**
     * Created by the first switch into SMS mode and started by onSmsCodeResult, which calls
     * start() directly, so SMS mode must be entered before a code request returns.
     */
    private CountDownTimer countDownTimer;      // 计数器
    private String firstLoginFlag;      // 第一次登陆 firstlogin
    private TypeSelectDialog typeSelectDialog;  // 业务选择对话框
    /**
     * Kept from onMarketUserInfoResult until onMarketShopInfoResult, which saves it once the shop
     * info arrives.
     */
    private MarketUserInfo marketUserInfo;

    /**
     * Sets up the screen for the default business type and prefills the SMS-mode phone field from
     * the "userName" that onTokenResult stores, but only when the field is empty. It then opens
     * the type dialog when readArguments received "firstlogin", and starts in password mode.
     */
    @Override
    protected void initData() {
        // Label and views come from AppXQManage.REGISTER_TYPE, the value typeName starts with, so
        // they agree until the dialog changes typeName.
        tv_selected_type.setText("已选择\"" + AppXQManage.REGISTER_TYPE + "\"");
        showViewsForType(AppXQManage.REGISTER_TYPE);
        if (TextUtils.isEmpty(et_register_mobile.getText())) {
            String userName = LocalStorage.getInstance().getString("userName", "");
            if (!TextUtils.isEmpty(userName)) {
                et_register_mobile.setText(userName);
                et_register_mobile.setSelection(userName.length());
            }
        }
        // 第一次登陆业务选择 需要弹出
        if ("firstlogin".equals(firstLoginFlag)) {
            showTypeSelectDialog();
        }
        // Sets loginMode for the first time. Until then it is 0, which matches no case of the
        // login button's switch, so a tap would do nothing.
        switchLoginMode(1002);
        updateEnvironmentLabel();
    }

    /**
     * Sets the forget-password link, the register/entry row and the third-party row for each type.
     * 超市 shows only forget-password, and 化妆品 hides all three. 中商员工 shows forget-password and a
     * "用户注册" entry, and any other type shows a "免费入驻" entry plus WeChat login. The entry label set
     * here decides which registration screen ll_into_type opens.
     */
    private void showViewsForType(String typeName) {
        if (typeName.equals("超市")) {
            btn_forgetpassword.setVisibility(View.VISIBLE);
            ll_into_type.setVisibility(View.GONE);
            other_login_rl.setVisibility(View.GONE);
        } else if (typeName.equals("化妆品")) {
            btn_forgetpassword.setVisibility(View.GONE);
            ll_into_type.setVisibility(View.GONE);
            other_login_rl.setVisibility(View.GONE);
        } else if (typeName.equals("中商员工")) {
            tv_register_tag.setText("用户注册");
            btn_forgetpassword.setVisibility(View.VISIBLE);
            ll_into_type.setVisibility(View.VISIBLE);
            other_login_rl.setVisibility(View.GONE);
        } else {
            tv_register_tag.setText("免费入驻");
            btn_forgetpassword.setVisibility(View.GONE);
            ll_into_type.setVisibility(View.VISIBLE);
            other_login_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new dialog on each call. The chosen label replaces typeName and refreshes the label
     * text and visible rows, but leaves loginMode as it is.
     */
    private void showTypeSelectDialog() {
        typeSelectDialog = new TypeSelectDialog(this);
        if (typeSelectDialog != null && !typeSelectDialog.isShowing()) {
            typeSelectDialog.setOnTypeSelectedListener(new TypeSelectDialog.OnTypeSelectedListener() {
                @Override
                public void onTypeSelected(String s) {
                    typeName = s;
                    tv_selected_type.setText("已选择\"" + typeName + "\"");
                    showViewsForType(typeName);
                }
            });
            if (typeSelectDialog != null && !typeSelectDialog.isShowing()) {
                typeSelectDialog.show();
            }
        }
    }

    /**
     * firstLoginFlag is set only here, from the "firstlogin" key, and initData compares it with
     * "firstlogin". Without a "where" key, where stays "1".
     */
    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle.containsKey("where")) {
            where = bundle.getString("where");
        }
        if (bundle.containsKey("firstlogin")) {
            firstLoginFlag = bundle.getString("firstlogin");
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    /**
     * Shows the "测试." tag whenever ApiConstant reports that the market base URL is not in use, and
     * hides it otherwise.
     */
    private void updateEnvironmentLabel() {
        if (!ApiConstant.getIsMarketBaseURL()) {
            environment_tv.setText("测试.");
            environment_tv.setVisibility(View.VISIBLE);
        } else {
            environment_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Each handler reads typeName, loginMode and the fields at tap time, so a later type or mode
     * change takes effect without rewiring.
     */
    @Override
    protected void initListeners() {
        //forget button
        ViewClickHelper.setOnClick(btn_forgetpassword, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // Staff get their own reset screen; every other type goes to the supermarket reset
                // screen.
                if ("中商员工".equals(typeName)) {
                    openActivity(ZsStaffForgetPasswordActivity.class);
                } else {
                    openActivity(SupermarketForgetPasswordActivity.class);
                }
            }
        });

        ViewClickHelper.setOnClick(tv_selected_type, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                showTypeSelectDialog();
            }
        });

        //跳入
        ViewClickHelper.setOnClick(ll_into_type, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // Decides by the label text that showViewsForType sets. "免费入驻" leads to merchant
                // registration, and any other label ("用户注册" for staff) leads to staff
                // registration. Both receive the type under "typename".
                if ("免费入驻".equals(tv_register_tag.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("typename", typeName);
                    openActivityWithExtras(bundle, MerchantRegistTwoActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("typename", typeName);
                    openActivityWithExtras(bundle, ZsStaffRegistActivity.class);
                }
            }
        });
        //获取验证码
        ViewClickHelper.setOnClick(btn_register_validateCode, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                requestSmsCode();
            }
        });
        //密码登陆
        ViewClickHelper.setOnClick(ll_password_login, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                //密码登录
                switchLoginMode(1002);
            }
        });
        //验证码登陆
        ViewClickHelper.setOnClick(ll_validateCode_login, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                //验证码登录
                switchLoginMode(1001);
            }
        });
        //登录
        ViewClickHelper.setOnClick(tv_login, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // Each mode reads a different phone field: et_register_mobile for SMS and
                // et_register_mobile2 for password. Both read the same et_validateCode field,
                // whose meaning and length limit switchLoginMode swaps.
                switch (loginMode) {
                    case 1001:
                        //验证码登陆
                        mobile = et_register_mobile.getText().toString().trim();
                        credential = et_validateCode.getText().toString().trim();

                        if (TextUtils.isEmpty(mobile)) {
                            showToast("请输入手机号!");
                            return;
                        }

                        // Only a lower bound is checked in SMS mode: "1380013" (7 digits) is
                        // rejected, while an 11-digit value goes on without a format check.
                        if (mobile.length() < 11) {
                            showToast("您输入手机号小于11位");
                            return;
                        }

                        if (TextUtils.isEmpty(credential)) {
                            showToast("请输入验证码!");
                            return;
                        }
                        // "2" tells loginWithAccount and AppXQManage.getLoginAuthType that
                        // credential holds an SMS code.
                        loginType = "2";
                        dispatchLogin(typeName);
                        break;
                    case 1002:
                        //密码登陆
                        mobile = et_register_mobile2.getText().toString().trim();
                        credential = et_validateCode.getText().toString().trim();

                        if (TextUtils.isEmpty(mobile)) {
                            showToast("请填写手机号");
                            return;
                        }

                        if (mobile.length() < 11) {
                            showToast("您输入手机号小于11位");
                            return;
                        }

                        // Password mode adds the isMobile format check and a 6-character minimum
                        // for the password; the input filter caps the password at 16 characters.
                        if (!StringUtils.isMobile(mobile)) {
                            showToast("请填写正确的手机号");
                            return;
                        }

                        if (TextUtils.isEmpty(credential)) {
                            showToast("请填写用户密码");
                            return;
                        }

                        if (credential.length() < 6) {
                            showToast("用户密码不能小于6位");
                            return;
                        }
                        // "1" marks credential as a password, which loginWithAccount may replace
                        // with its encrypted form before the request.
                        loginType = "1";
                        dispatchLogin(typeName);
                        break;
                }
            }
        });
        //微信登录
        ViewClickHelper.setOnClick(wx_login, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // The helper is a shared instance; registering this screen as its callback is how
                // onThirdPartyInfo receives the WeChat profile.
                WeChatLoginHelper.getInstance().login(LoginActivity.this);
                WeChatLoginHelper.getInstance().setCallback(LoginActivity.this);
            }
        });

        ViewClickHelper.setOnClick(login_agreement, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // The agreement HTML is reduced to plain text before display. Both dialog
                // callbacks are empty, so the dialog only shows the text.
                new UserProtocolHintDialog.Builder(context)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .setContent(Html.fromHtml(AppXQManage.XQ_XIEYI).toString())
                        .setCallback(new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object realyTag) {

                            }
                            @Override
                            public void cancel(Object realyTag) {

                            }
                        }).show();
            }
        });

        ViewClickHelper.setOnClick(privacy_policy, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // Same dialog as the agreement, filled with the privacy-policy text.
                new UserProtocolHintDialog.Builder(context)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .setContent(Html.fromHtml(AppXQManage.XQ_yszc).toString())
                        .setCallback(new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object realyTag) {

                            }
                            @Override
                            public void cancel(Object realyTag) {

                            }
                        }).show();
            }
        });
    }

    /**
     * 登录分发器
     */
    public void dispatchLogin(String businessType) {
        // 美食 and 汽车 first look up the user by phone, and onUserInfoResult continues with that
        // user's name. 超市, 化妆品 and 中商员工 go straight to loginWithAccount with the typed phone, and
        // any other type sends no request. The first test reads the field and the others read the
        // argument; the login button passes typeName, so they agree there.
        if ("美食".equals(typeName) || "汽车".equals(businessType)) {
            //美食、汽车
            presenter.getUserInfo(presenter.buildUserInfoParams(mobile), 3);
        } else if ("超市".equals(businessType) || "化妆品".equals(businessType) || "中商员工".equals(businessType)) {
            // 调用账号登录接口获取token
            loginWithAccount(mobile);
        }
    }

    /**
     * 执行账号登录操作
     */
    private void loginWithAccount(String account) {
        // For staff, both modes fetch employee info first, and the token is requested only when
        // onEmployeesResult allows it. Other types request the token directly, with account name
        // and auth type derived by AppXQManage from the type and loginType.
        if ("1".equals(loginType)) {
            // Passwords are encrypted for every type except 化妆品 and 中商员工, and the result
            // overwrites credential. Later steps that read credential, such as
            // onPasswordLoginResult, therefore send the encrypted form; for 超市, a typed "abc123"
            // becomes EncryptUtils.encrypt("abc123").
            credential = (!"化妆品".equals(typeName) && !"中商员工".equals(typeName)) ? EncryptUtils.encrypt(credential) : credential;
            if ("中商员工".equals(typeName)) {
                //员工账号
                presenter.getEmployeeInfo(presenter.buildEmployeeParams(mobile), 3);
            } else {
                //用户名密码登录
                presenter.getToken(presenter.buildTokenParams(AppXQManage.getAccountName(account, typeName), credential, AppXQManage.getLoginAuthType(typeName, loginType)), 3);
            }
        } else if ("2".equals(loginType)) {
            //短信登录
            if ("中商员工".equals(typeName)) {
                presenter.getEmployeeInfo(presenter.buildEmployeeParams(mobile), 3);
            } else {
                presenter.getToken(presenter.buildTokenParams(AppXQManage.getAccountName(account, typeName), credential, AppXQManage.getLoginAuthType(typeName, loginType)), 3);
            }
        }
    }

    /**
     * Stores the mode and swaps which phone row and tab underline are shown. It turns the shared
     * credential field into either a 6-digit numeric code or a masked password of up to 16
     * characters, clearing it each time so text from one mode never carries into the other.
     */
    private void switchLoginMode(int loginMode) {
        this.loginMode = loginMode;
        switch (loginMode) {
            case 1001:
                // The timer is built the first time SMS mode is entered and reused afterwards. It
                // is started only by a successful code request.
                if (countDownTimer == null) {
                    initCountDownTimer();
                }
                // Hidden in SMS mode; returning to password mode brings it back through
                // showViewsForType.
                btn_forgetpassword.setVisibility(View.GONE);
                et_register_mobile.requestFocus();
                et_register_mobile.setFocusableInTouchMode(true);
                btn_validateCode.setTextColor(Color.WHITE);
                btn_password.setTextColor(Color.parseColor("#FFD8CC"));
                line_password.setVisibility(View.GONE);
                line_validateCode.setVisibility(View.VISIBLE);
                register_rl2.setVisibility(View.GONE);
                register_rl.setVisibility(View.VISIBLE);
                et_validateCode.setHint(R.string.validatecode_hint);
                et_validateCode.setText("");
                et_validateCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                et_validateCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 1002:
                // Reapplies the type's visibility rules, which undoes the forget-password hiding
                // done for SMS mode.
                showViewsForType(typeName);
                et_register_mobile2.requestFocus();
                et_register_mobile2.setFocusableInTouchMode(true);
                btn_password.setTextColor(Color.WHITE);
                btn_validateCode.setTextColor(Color.parseColor("#FFD8CC"));
                line_validateCode.setVisibility(View.GONE);
                line_password.setVisibility(View.VISIBLE);
                register_rl2.setVisibility(View.VISIBLE);
                register_rl.setVisibility(View.GONE);
                et_validateCode.setHint(R.string.password_hint);
                et_validateCode.setText("");
                et_validateCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                // TYPE_CLASS_TEXT combined with the password variation masks the typed characters.
                et_validateCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                // The countdown is stopped when leaving SMS mode, so it no longer updates the
                // hidden code button, and the button is set back to its ready state.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 获得验证码返回
     */
    @Override
    public void onSmsCodeResult(BaseResult result, int requestCode) {
        // The countdown starts only after the code was sent, and the returned data is kept as
        // smsToken. On failure, the button that requestSmsCode disabled is enabled again so the
        // user can retry.
        if (result.isSuccess()) {
            countDownTimer.start();
            smsToken = result.getData();
        } else {
            btn_register_validateCode.setEnabled(true);
            showMessage(result.getMessage());
        }
    }

    /**
     * 个人用户信息接口返回
     */
    @Override
    public void onUserInfoResult(UserInfoResult result, int requestCode) {
        // For 美食 and 汽车: with no matching user, the phone is looked up through getUserByMobile.
        // Otherwise login continues under the found user name, which can differ from the typed
        // phone.
        if (result.isSuccess()) {
            userInfoResult = result.getData();
            if (userInfoResult == null) {
                //链接手机号
                String phone = mobile;
                presenter.getUserByMobile(presenter.buildMobileParams(phone), 3);
            } else {
                //使用链接手机号或者用户名信息登录
                loginWithAccount(userInfoResult.getUserName());
            }
            // 如果第三方接口返回了用户名 表示需要调用方法对第三方用户信息登记
            if (!TextUtils.isEmpty(thirdPartyUserName)) {
                // thirdPartyUserName is set only by onThirdPartyUserResult, so this registration
                // follows only a WeChat lookup made on this screen.
                presenter.saveThirdPartyInfo(presenter.buildThirdPartyInfoParams(thirdPartyUserName, nickName, userIcon, sexStr), 3);
            }
        } else {
            showMessage(result.getMessage());
        }
    }

    /**
     * token 返回
     */
    @Override
    public void onTokenResult(String s, int requestCode) {
        // Password mode stores the phone under "passuserName" and SMS mode under "userName"; only
        // "userName" prefills a field in initData. This runs before the reply is checked, so a
        // failed login also saves the phone.
        if (loginMode == 1002) {
            LocalStorage.getInstance().putString("passuserName", mobile);
        } else {
            LocalStorage.getInstance().putString("userName", mobile);
        }
        // The token reply is raw JSON. A non-empty code marks a server error, whose message is
        // shown. A reply missing either the token or its type sends nothing further.
        TokenBean tokenBean = (TokenBean) JsonUtils.fromJson(s, (Type) TokenBean.class);
        if (tokenBean != null) {
            if (!TextUtils.isEmpty(tokenBean.getCode())) {
                showToast(tokenBean.getMessage());
            } else {
                accessToken = tokenBean.getAccess_token();
                String token_type = tokenBean.getToken_type();
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(token_type)) {
                    accessToken = StringUtils.concat(new Object[]{token_type, " ", accessToken});
                    // 保存登录信息
                    UserInfoManger.getInstance().savaToken(accessToken);
                    // Once the token is saved, 美食 and 汽车 continue with the stored user data. 超市,
                    // 化妆品 and 中商员工 each fetch their own profile keyed by the phone.
                    if ("美食".equals(typeName) || "汽车".equals(typeName)) {
                        navigateAfterLogin();
                    } else if ("超市".equals(typeName)) {
                        presenter.getMarketUserInfo(presenter.buildMarketUserParams(mobile), 3);
                    } else if ("化妆品".equals(typeName)) {
                        presenter.getCosmeticsUserInfo(presenter.buildCosmeticsUserParams(mobile), 3);
                    } else if ("中商员工".equals(typeName)) {
                        presenter.getZsStaffShopInfo(presenter.buildZsStaffShopParams(mobile), 3);
                    }
                }
            }
        } else {
            showToast("登录错误，请重试！");
        }
    }

    /***
     * 登录后导航
     */
    private void navigateAfterLogin() {
        // Publishes the user from the user-info step to AppUserInfo, where later steps read the id
        // and shop id. User type "1" always goes to the admission audit. Type "2" is audited only
        // when it has no shop id, and otherwise loads the shop. Any other type stops here.
        AppUserInfo.getInstance().setUserInfoResult(this.userInfoResult);

        String id = AppUserInfo.getInstance().getUserInfoResult().getId();
        if ("1".equals(userInfoResult.getUserType())) {
            presenter.getAdmissionAudit(presenter.buildAdmissionAuditParams(id), 3);
        } else if ("2".equals(userInfoResult.getUserType())) {
            if (TextUtils.isEmpty(userInfoResult.getShopId())) {
                presenter.getAdmissionAudit(presenter.buildAdmissionAuditParams(id), 3);
            } else {
                presenter.getShopInfo(presenter.buildShopInfoParams(AppUserInfo.getInstance().getUserInfoResult().getShopId()), 3);
            }
        }
    }

    /**
     * 密码登录返回
     */
    @Override
    public void onPasswordLoginResult(UserInfoResult result, int requestCode) {
        // Requests a token with the account's user name and the first AUTH_TYPE entry, not the
        // type-derived auth type that loginWithAccount uses. A success without data sends nothing.
        if (result.isSuccess()) {
            this.userInfoResult = result.getData();
            if (this.userInfoResult != null) {
                //使用用户名获取token
                String userName = userInfoResult.getUserName();
                presenter.getToken(presenter.buildTokenParams(AppXQManage.getAccountName(userName, typeName), credential, AppXQManage.AUTH_TYPE[0]), 3);
            }
        } else {
            showMessage(result.getMessage());
        }
    }

    /***
     * 第三方返回结果
     */
    @Override
    public void onThirdPartyUserResult(UserInfoResult result, int requestCode) {
        // A WeChat account already tied to a mobile logs in with its open id as credential and the
        // second AUTH_TYPE entry. Without a mobile, the profile collected in onThirdPartyInfo goes
        // to the third-party registration screen. A success without data does nothing.
        if (result.isSuccess()) {
            this.userInfoResult = result.getData();
            if (userInfoResult != null) {
                if (!TextUtils.isEmpty(userInfoResult.getMobile())) {
                    thirdPartyUserName = userInfoResult.getUserName();
                    presenter.getToken(presenter.buildTokenParams(AppXQManage.getAccountName(thirdPartyUserName, typeName), openId, AppXQManage.AUTH_TYPE[1]), 3);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("openid", openId);
                    bundle.putString("unionid", unionId);
                    bundle.putString("nickName", nickName);
                    bundle.putString("userIcon", userIcon);
                    bundle.putString("sexStr", sexStr);
                    bundle.putString("typename", typeName);
                    openActivityWithExtras(bundle, ThirdPartyLoginRegisterActivity.class);
                }
            }
        } else {
            showMessage(result.getMessage());
        }
    }

    @Override
    public void onAdmissionAuditResult(AdmissionAuditResult result, int requestCode) {
        // Status "1" loads the shop, while no data, an empty status or "3" opens the entry tips.
        // Every other status opens the audit screen carrying that status. Every branch except "1"
        // also closes this screen.
        if (result.isSuccess()) {
            AdmissionAuditResult data = result.getData();
            // 未注册
            if (data == null || TextUtils.isEmpty(data.getStatus())) {
                Bundle bundle = new Bundle();
                bundle.putString("typename", typeName);
                openActivityWithExtras(bundle, MerchantEntryTipsActvivity.class);
                finish();
            } else if ("1".equals(result.getData().getStatus())) {
                //审核通过 1
                presenter.getShopInfo(presenter.buildShopInfoParams(AppUserInfo.getInstance().getUserInfoResult().getShopId()), 3);
            } else if ("3".equals(result.getData().getStatus())) {
                //未入驻 3
                Bundle bundle = new Bundle();
                bundle.putString("typename", typeName);
                openActivityWithExtras(bundle, MerchantEntryTipsActvivity.class);
                finish();
            } else {
                //其他审核状态
                Bundle bundle = new Bundle();
                bundle.putString("status", result.getData().getStatus());
                bundle.putString("typename", typeName);
                openActivityWithExtras(bundle, AdmissionAuditActivity.class);
                finish();
            }
        } else {
            showMessage(result.getMessage());
        }
    }

    /**
     * Reports failures of requests whose results need no further handling; successes are ignored.
     */
    @Override
    public void onBaseResult(Base base, int requestCode) {
        if (!base.isSuccess()) {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onShopInfoResult(ShopInfoResult result, int requestCode) {
        // A success without data ends the chain. Shop, user and auto-login tag are saved only when
        // AppXQManage.noCarModelHanlder accepts the shop for this type; otherwise nothing moves on
        // from here.
        if (result.isSuccess()) {
            if (result.getData() == null) {
                return;
            }

            if (AppXQManage.noCarModelHanlder(result.getData(), typeName, context)) {
                AppXQManage.savaAutoLoginTag(typeName, mobile);
                ShopInfoManage.getInstance().savaShopInfo(result.getData());
                UserInfoManger.getInstance().savaUserInfo(AppUserInfo.getInstance().getUserInfoResult());
                navigateToMain(typeName);
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onStatusChanged(int status) {

    }

    public void showMessage(String s) {
        showToast(s);
    }

    /**
     * 发送验证码
     */
    private void requestSmsCode() {
        // Reads the SMS-mode phone field, not the password-mode one. The button stays disabled
        // from here until onSmsCodeResult fails or the countdown's onFinish runs.
        String phone = et_register_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号!");
            return;
        }

        if (!StringUtils.isMobile(phone)) {
            showToast("请输入正确的手机号!");
            return;
        }

        btn_register_validateCode.setEnabled(false);
        // The SMS type sent depends on the business type, through AppXQManage.getSMSType.
        presenter.sendSmsCode(presenter.buildSmsParams(phone, AppXQManage.getSMSType(typeName)), 3);
    }

    private void initCountDownTimer() {
        // Runs 60 seconds with one tick per second. onTick shows whole seconds left, so 45300 ms
        // remaining gives "45秒后重新获取". onFinish restores the blue "获取验证码" label and re-enables the
        // button, and switchLoginMode also calls it directly to reset the button.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btn_register_validateCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.basic_hint));
                btn_register_validateCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                btn_register_validateCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.basic_skyblue));
                btn_register_validateCode.setText("获取验证码");
                btn_register_validateCode.setEnabled(true);
            }
        };
    }

    /**
     * The profile is stored first because onThirdPartyUserResult and the registration screen read
     * these fields after the lookup returns.
     */
    @Override
    public void onThirdPartyInfo(String unionId, String openId, String nickName, String userIcon, String sexStr) {
        this.unionId = unionId;
        this.openId = openId;
        this.nickName = nickName;
        this.userIcon = userIcon;
        this.sexStr = sexStr;
        presenter.getThirdPartyUser(presenter.buildThirdPartyUserParams(openId, unionId), 3);
    }

    /**
     * Cancelling the countdown stops onTick and onFinish from touching this screen's views after
     * it is gone; the type dialog is dismissed and released as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (typeSelectDialog != null) {
            typeSelectDialog.dismiss();
            typeSelectDialog = null;
        }
    }

    /**
     * Waits 200 ms on a new Handler, then opens the 美食 or 汽车 main screen. finish runs after the
     * delay for any type, and for other types no screen is opened.
     */
    public void navigateToMain(final String businessType) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("美食".equals(businessType)) {
                    openActivity(MainActivity.class);
                } else if ("汽车".equals(businessType)) {
                    //汽车
                    openActivity(CarMainActivity.class);
                }
                finish();
            }
        }, 200);

    }

    //导航动作
    public void navigateByBusinessScope(final String businessScope) {
        // A scope containing "武商" opens the supermarket main screen, and one containing "中商" opens
        // the ZS market screen, checked in that order. Anything else, empty included, shows an
        // error and keeps this screen open.
        if (TextUtils.isEmpty(businessScope)) {
            showToast("businessScope 有误");
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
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

    //用户登录返回
    @Override
    public void onMarketUserInfoResult(MarketUserInfo info, int requestCode) {
        // A null profile ends the chain with an error. Otherwise the profile is kept, because it
        // is saved only once the shop info arrives.
        if (info != null) {
            this.marketUserInfo = info;
            //登陆结束后   获取商户信息
            presenter.getMarketShopInfo(presenter.buildMarketShopParams(), 3);
        } else {
            showToast("登录错误，请重试！");
        }
    }

    //商户信息返回
    @Override
    public void onMarketShopInfoResult(MarketShopInfo info, int requestCode) {
        if (info.isSuccess()) {
            MarketShopInfo data = info.getData();
            // The market user is saved twice: as itself, and after a JSON round trip as a
            // UserInfoResult for the general user store. The shop data is saved even when it is
            // null.
            MarketUserInfoManger.getInstance().savaUserInfo(this.marketUserInfo);
            UserInfoManger.getInstance().savaUserInfo(JsonUtils.fromJson(JsonUtils.toJson(this.marketUserInfo), UserInfoResult.class));
            MarketShopInfoManger.getInstance().savaShopInfo(data);
            if (data != null) {
                // Statuses "0" and "5" resume registration at the fourth and sixth steps. "3"
                // saves the auto-login tag and routes by business scope, and any other status
                // leaves this screen as it is. No shop data at all starts registration at the
                // third step.
                switch (data.getShopStatus()) {
                    case "0":
                        openActivity(MerchantRegistFourthActivity.class);
                        break;
                    case "5":
                        openActivity(MerchantRegisterSixthActivity.class);
                        break;
                    case "3":
                        AppXQManage.savaAutoLoginTag(typeName, mobile);
                        //审核成功
                        navigateByBusinessScope(data.getBusinessScope());
                        break;
                }
            } else {
                openActivity(MerchantRegistThirdActivity.class);
            }

        } else {
            showToast(info.getMessage());
        }
    }

    //用户登录返回
    @Override
    public void onCosmeticsUserInfoResult(CosmeticsUserInfoRs rs, int requestCode) {
        // A non-empty code marks an error reply. Only an account with a branch user id is saved,
        // tagged for auto-login and logged in.
        if (!TextUtils.isEmpty(rs.getCode())) {
            showToast(rs.getMessage());
            return;
        } else {
            if (!TextUtils.isEmpty(rs.getBranchUserId())) {
                AppXQManage.savaAutoLoginTag(typeName, mobile);
                CosmeticsUserInfoManger.getInstance().savaUserInfo(rs);
                openActivity(CosmeticsMainActivity.class);
                finish();
            } else {
                showToast("您不是分销商，请联系管理员！");
                return;
            }
        }
    }

    @Override
    public void onZsStaffShopInfoResult(ZsStaffShopInfo info, int requestCode) {
        // Same branch-user-id check as the cosmetics reply; a success without data does nothing.
        if (info.isSuccess()) {
            ZsStaffShopInfo data = info.getData();
            if (data != null) {
                if (!TextUtils.isEmpty(data.getBranchUserId())) {
                    AppXQManage.savaAutoLoginTag(typeName, mobile);
                    ZsStaffInfoManger.getInstance().savaUserInfo(data);
                    openActivity(ZsStaffMainActivity.class);
                    finish();
                } else {
                    showToast("您不是分销商，请联系管理员！");
                    return;
                }
            }
        } else {
            showToast("登录错误，请重试！");
        }
    }

    @Override
    public void onEmployeesResult(EmployeesRs rs, int requestCode) {
        // "TG" requests the token with the typed phone and the credential, which stays unencrypted
        // for staff. "BH" opens the failure page with the record, and "SH" opens the auditing
        // page. Any other state does nothing.
        if (rs.isSuccess()) {
            EmployeesRs data = rs.getData();
            if (data != null) {
                String workState = data.getWorkState();
                data.getRejectedWhy();
                if ("TG".equals(workState)) {
                    //审核通过则直接登录
                    presenter.getToken(presenter.buildTokenParams(AppXQManage.getAccountName(mobile, typeName), credential, AppXQManage.getLoginAuthType(typeName, loginType)), 3);
                } else if ("BH".equals(workState)) {
                    //驳回 到失败页面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    openActivityWithExtras(bundle, ZsRegisterFailActivity.class);
                } else if ("SH".equals(workState)) {
                    openActivity(ZsStaffRegistAuditingActivity.class);       //审核进行中
                }
            }
        } else {
            showToast(rs.getMessage());
        }
    }
}
