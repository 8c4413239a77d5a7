/*
 * Runs phone-and-password and WeChat sign-in as a chain of presenter requests whose results come
 * back to the view callbacks below. A password login looks up the user by mobile. If that lookup
 * returns no data, it makes a second user-info request. It then asks for a token using the
 * encrypted password. A WeChat login looks up the user by openId and unionId, then either requests
 * a token with the openId or opens a registration screen when no mobile is on record. Once a token
 * arrives it is stored, and the user type decides whether the admission audit or the shop info is
 * fetched next. The private fields carry data between these callbacks, so each step relies on an
 * earlier one having set them.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.AccountLoginContract;
import io.dcloud.H53DA2BA2.mvp.presenter.AccountLoginPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.AppUserInfo;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.TokenBean;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.wechat.WeChatLoginHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.helper.EditTextUtils;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.EncryptUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.UserProtocolHintDialog;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;
import io.dcloud.H53DA2BA2.ui.merchantlogin.LoginActivity;

import java.lang.reflect.Type;

/**
 * 账号密码登录界面
 */
public class AccountLoginActivity extends BaseMvpActivity<AccountLoginContract.LoginView, AccountLoginPresenter>
        implements AccountLoginContract.LoginView, WeChatLoginHelper.WeChatLoginCallback {

    @BindView(R.id.et_register_mobile)
    EditText et_register_mobile;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_login)
    Button tv_login;
    @BindView(R.id.wx_login)
    ImageView wx_login;
    /**
     * These fields carry data between asynchronous callbacks. The WeChat profile is stored in
     * onThirdPartyInfo, the password is captured on the login click, and all of them are read
     * again when the user-info and token results arrive.
     */
    private String unionId,openId,nickName,password,userIcon,sexStr;
    /**
     * Holds the last record returned by any of the three user lookups. onTokenResult reads its
     * user type and shop id and publishes it to AppUserInfo.
     */
    private UserInfoResult userInfo;
    /**
     * accessToken ends up as "type token". loginUserName is set only on the WeChat path, and it
     * decides whether onTokenResult sends the third-party profile update.
     */
    private String accessToken,loginUserName;
    @BindView(R.id.environment_tv)
    TextView environment_tv;
    @BindView(R.id.account_login_tv)
    TextView account_login_tv;
    @BindView(R.id.login_agreement)
    TextView login_agreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_login;
    }

    @Override
    protected void initData() {
        //显示图标背景
        setHeaderBackground(R.drawable.basic_head_shape_bg);

        // Pre-fills the mobile cached by the last accepted login click and moves the cursor to the
        // end; an 11-character number gives selection 11.
        String userName = LocalStorage.getInstance().getString("userName", "");
        if (!TextUtils.isEmpty(userName)) {
            et_register_mobile.setText(userName);
            //获取文本长度
            int sub = userName.length();
            //将光标移动到指定的文本位置
            et_register_mobile.setSelection(sub);
        }

        //显示测试标识字符串
        showEnvironmentLabel();
    }

    /**
     * 显示测试环境的标识
     */
    private void showEnvironmentLabel() {
        // The "测试." label shows whenever ApiConstant reports a base URL other than the market one;
        // otherwise the label takes no space.
        if(!ApiConstant.getIsMarketBaseURL()){
            environment_tv.setText("测试.");
            environment_tv.setVisibility(View.VISIBLE);
        }else{
            environment_tv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        EditTextUtils.limitInput(et_password);

        ViewClickHelper.bindClick(tv_login, new ViewClickHelper.ClickCallback() {

            @Override
            public void onClicked() {
                // Checks run in order: empty mobile, mobile format, empty password, then length.
                // The first failure shows a toast and returns, so no request is sent. The password
                // is kept in a field because onLoginUserInfo and onUserInfoBound encrypt it later.
                String mobile = et_register_mobile.getText().toString().trim();
                password = et_password.getText().toString().trim();

                if (TextUtils.isEmpty(mobile)) {
                    showToast("请填写手机号");
                    return;
                }

                if (!StringUtils.isMobileNumber(mobile)) {
                    showToast("请填写正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    showToast("请填写用户密码");
                    return;
                }

                // Length is measured after trimming, so "  12345 " counts as 5 characters and is
                // rejected.
                if(password.length() < 6){
                    showToast("用户密码不能小于6位");
                    return;
                }

                // Clearing this marks the attempt as a password login, so a name left over from an
                // earlier WeChat attempt does not trigger the profile update in onTokenResult.
                loginUserName = null;
                presenter.getUserInfoByMobile(presenter.buildMobileParams(mobile), 3);

                //缓存用户名
                LocalStorage.getInstance().putString("userName", mobile);
            }
        });

        ViewClickHelper.bindClick(wx_login, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClicked() {
                //微信授权
                WeChatLoginHelper.getInstance().login(AccountLoginActivity.this);
                WeChatLoginHelper.getInstance().setCallback(AccountLoginActivity.this);
            }
        });

        //切换到登录界面
        ViewClickHelper.bindClick(account_login_tv, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClicked() {
                // Finishing here means Back from LoginActivity does not return to this screen.
                openActivity(LoginActivity.class);
                finish();
            }
        });

        ViewClickHelper.bindClick(login_agreement, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClicked() {
                // The agreement HTML is parsed and flattened to plain text, so its tags are
                // dropped. Both dialog buttons do nothing beyond closing.
                new UserProtocolHintDialog.Builder(context)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .setContent(Html.fromHtml(AppXQManage.XQ_XIEYI).toString())
                        .setCallback(new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object o) {
                            }
                            @Override
                            public void cancel(Object o) {

                            }
                        })
                        .show();
            }
        });
    }

    /**
     * 微信登录
     * @param unionId  微信唯一识别码
     * @param openId   用户的标示，在一个应用中具有唯一性
     * @param nickName 用户昵称
     * @param userIcon 用户头像地址
     * @param sexStr 用户性别
     */
    @Override
    public void onThirdPartyInfo(String unionId,String openId,String nickName,String userIcon,String sexStr){
        // These values are stored because onThirdPartyUserInfo and onTokenResult read them after
        // the asynchronous lookup returns.
        this.unionId = unionId;
        this.openId = openId;
        this.nickName = nickName;
        this.userIcon= userIcon;
        this.sexStr= sexStr;

        presenter.getThirdPartyUserInfo(presenter.buildThirdPartyParams(openId,unionId),3);
    }

    @Override
    public void onLoginUserInfo(final UserInfoResult result, int requestCode) {
        // Second step of the password path: the result of the lookup by mobile.
        if (result.isSuccess()) {
            userInfo = result.getData();
            // When there is no data, the mobile is re-read from the field and a second user-info
            // request is sent. Its answer arrives in onUserInfoBound.
            if(userInfo==null){
                //没有用户信息时按手机号再请求一次
                String mobile = et_register_mobile.getText().toString().trim();
                presenter.requestUserInfo(presenter.buildUserInfoParams(mobile),3);
            }else{
                //用用户名和密码获取token
                String userName = userInfo.getUserName();
                // The token request sends the encrypted password with entry 2 of AUTH_TYPE, while
                // the WeChat path uses entry 1.
                presenter.getToken(presenter.buildTokenParams(userName, EncryptUtils.encrypt(password), AppXQManage.AUTH_TYPE[2]), 3);
            }
        }else{
            showMessage(result.getMessage());
        }
    }

    @Override
    public void onUserInfoBound(UserInfoResult result, int requestCode) {
        // Answer to the fallback request. If the data is still null, the chain stops here and no
        // message is shown.
        if (result.isSuccess()) {
            userInfo = result.getData();
            if(userInfo!=null){
                //用用户名和密码获取token
                String userName = userInfo.getUserName();
                presenter.getToken(presenter.buildTokenParams(userName, EncryptUtils.encrypt(password), AppXQManage.AUTH_TYPE[2]), 3);
            }
        }else{
            showMessage(result.getMessage());
        }
    }

    @Override
    public void onThirdPartyUserInfo(UserInfoResult result, int requestCode) {
        // WeChat path: the result of the lookup by openId and unionId. Null data ends the chain
        // without a message.
        if (result.isSuccess()) {
            userInfo = result.getData();
            if(userInfo!=null){
                // A record with a mobile logs in with the openId as the credential. Setting
                // loginUserName makes onTokenResult send the WeChat profile afterwards.
                if(!TextUtils.isEmpty(userInfo.getMobile())){
                    loginUserName = userInfo.getUserName();
                    //如果有用户手机号就登陆
                    //openId代替密码登录
                    presenter.getToken(presenter.buildTokenParams(loginUserName,openId, AppXQManage.AUTH_TYPE[1]), 3);
                }else{
                    //手机号为空时跳转到第三方登录注册界面
                    Bundle bundle = new Bundle();
                    // Without a mobile, the stored WeChat profile is passed to the registration
                    // screen, and this activity stays open underneath it.
                    bundle.putString("openid", openId);
                    bundle.putString("unionid", unionId);
                    bundle.putString("nickName", nickName);
                    bundle.putString("userIcon", userIcon);
                    bundle.putString("sexStr", sexStr);
                    openActivity(bundle, ThirdPartyLoginRegisterActivity.class);
                }
            }

        } else {
            showMessage(result.getMessage());
        }
    }

    @Override
    public void onTokenResult(String result, int requestCode) {
        // The raw JSON is parsed here. A null parse result ends the chain silently.
        TokenBean tokenBean = (TokenBean) JsonUtils.fromJson(result, (Type) TokenBean.class);

        if (tokenBean == null) return;

        // Codes "401" and "400" show the server message. Any other code, including an empty one,
        // is treated as a possible success.
        if(!TextUtils.isEmpty(tokenBean.getCode()) && tokenBean.getCode().equals("401")){
            showToast(tokenBean.getMessage());
        }else if(!TextUtils.isEmpty(tokenBean.getCode()) && tokenBean.getCode().equals("400")){
            showToast(tokenBean.getMessage());
        }else {
            accessToken = tokenBean.getAccess_token();
            String token_type = tokenBean.getToken_type();
            // Both parts must be present. For example, type "bearer" and token "abc" become
            // "bearer abc". If either is empty, nothing further happens.
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(token_type)) {
                accessToken = StringUtils.concat(token_type,
                        " ", accessToken);

                // The user record is published before the branches because they read the id and
                // shop id back from AppUserInfo.
                AppUserInfo.getInstance().setUserInfoResult(userInfo);
                UserInfoManger.getInstance().savaToken(accessToken);

                //按用户类型继续
                if("1".equals(userInfo.getUserType())){
                    String userId = AppUserInfo.getInstance().getUserInfoResult().getId();
                    presenter.getAdmissionAudit(presenter.buildAuditParams(userId),3);
                }else if("2".equals(userInfo.getUserType())){
                    if(TextUtils.isEmpty(userInfo.getShopId())){
                        openActivity(MerchantEntryTipsActvivity.class);
                    }else{
                        presenter.getShopInfo(presenter.buildShopParams(AppUserInfo.getInstance().getUserInfoResult().getShopId()),3);
                    }
                }

                // This is sent only after a WeChat login. It is issued alongside the request
                // above, not after its result.
                if(!TextUtils.isEmpty(loginUserName)){
                    presenter.updateThirdPartyInfo(presenter.buildThirdPartyInfoParams(loginUserName,nickName,userIcon,sexStr),3);
                }
            }
        }
    }

    @Override
    public void onAdmissionAuditResult(AdmissionAuditResult result, int requestCode) {
        if (result.isSuccess()) {
            AdmissionAuditResult data = result.getData();
            // Missing data or an empty status opens the entry tips and closes this screen.
            if(data!=null && !TextUtils.isEmpty(data.getStatus())){

                // Status "1" fetches shop info and "3" opens the entry tips. Any other status is
                // handed to AdmissionAuditActivity, which shows "0" as in review.
                if("1".equals(result.getData().getStatus())){
                    //审核通过
                    presenter.getShopInfo(presenter.buildShopParams(AppUserInfo.getInstance().getUserInfoResult().getShopId()),3);
                }else if("3".equals(result.getData().getStatus())){
                    openActivity(MerchantEntryTipsActvivity.class);
                    finish();
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("status", result.getData().getStatus());
                    openActivity(bundle, AdmissionAuditActivity.class);
                    finish();
                }
            }else{
                openActivity(MerchantEntryTipsActvivity.class);
                finish();
            }
        } else {
            showMessage(result.getMessage());
        }
    }

    /**
     * WeChat cancellation and errors leave the user on this screen with no feedback.
     */
    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onLoginError(String message) {

    }

    /**
     * Failed requests produce no feedback here, so the chain simply stops.
     */
    @Override
    public void onRequestFailed(int requestCode) {

    }

    /**
     * Shows the message from a result whose isSuccess was false.
     */
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onBaseResult(Base base, int requestCode) {
        // Only failures are surfaced; a successful Base result needs no action here.
        if (!base.isSuccess()) {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onShopInfoResult(ShopInfoResult result, int requestCode) {
        // Shop and user data are saved before the main screen opens. Null data on success leaves
        // the user here.
        if(result.isSuccess()){
            if(result.getData()!=null){
                //保存商家信息
                ShopInfoManage.getInstance().savaShopInfo(result.getData());
                //保存用户信息
                UserInfoManger.getInstance().savaUserInfo(AppUserInfo.getInstance().getUserInfoResult());

                // MainActivity opens and this activity finishes after a 200 ms delay on the
                // current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(MainActivity.class);
                        finish();
                    }
                }, 200);

            }

        }else{
            showToast(result.getMessage());
        }
    }
}
