/*
 * Checks a typed security password against the one stored on the server, then returns to the
 * caller or moves on, depending on the entry type. The type is read from the launch bundle before
 * the view is built, and it sets both the keypad style and every later branch. When input
 * finishes, the entry is encrypted and the user card info is requested. onUserCardInfoResult
 * compares that ciphertext with the server's securityCode. A match returns a result or opens the
 * setting page; a mismatch shows the retry prompt that was built in initView.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import com.jaeger.library.StatusBarUtil;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.EncryptUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.PasswordPromptDialog;
import io.dcloud.H53DA2BA2.mvp.contract.ChangePasswordContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ChangePasswordPresenter;
import io.dcloud.H53DA2BA2.widget.PasswordCompleteListener;
import io.dcloud.H53DA2BA2.widget.PasswordView;

/**
 * Description:密码输入页
 */
public class ChangePasswordActivity extends BaseMvpActivity<ChangePasswordContract.IView, ChangePasswordPresenter>
        implements ChangePasswordContract.IView {

    private PasswordView passwordView;
    //密码类型 tx、jb，其余为修改安全密码
    private String type;
    /**
     * Encrypted form of the last completed entry, set just before the card-info query so the
     * result handler compares like with like.
     */
    private String encodedPassword;
    private String userId;
    /**
     * Configured once in showPasswordPrompt; each wrong entry calls build() on it to show the
     * dialog again.
     */
    private PasswordPromptDialog.Builder promptDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        // A missing "type" yields "", which falls into the default branch in initView, onConfirm
        // and onUserCardInfoResult alike.
        type = savedInstanceState.getString("type","");
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
    }

    @Override
    protected void initView() {
        ivBack.setImageResource(R.mipmap.black_back);
        setTitleBarColor(R.color.transparent);

        // Read once here; every verification query uses this id.
        userId = UserInfoManger.getInstance().getUserInfo().getId();

        passwordView = (PasswordView) findViewById(R.id.pwd_view);
        if ("tx".equals(type)){
            passwordView.showTxStyle();
        } else if ("jb".equals(type)) {
            passwordView.showJbStyle();
        } else {
            passwordView.showDefaultStyle();
        }
        // Runs during initView, so promptDialog is set before any card-info result can arrive and
        // call build() on it.
        showPasswordPrompt();

        passwordView.setOnFinishInput(new PasswordCompleteListener() {
            @Override
            public void onInputFinished() {
                // Encrypting before the query matters because the server's securityCode is
                // compared as stored, not against the raw digits.
                encodedPassword = EncryptUtils.encrypt(passwordView.getStrPassword());
                //获取用户卡信息，用来验证输入的密码
                presenter.queryUserCardInfo(presenter.buildUserIdParams(userId), 3);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    private void showPasswordPrompt() {
        promptDialog = new PasswordPromptDialog.Builder(context)
                .setTitle("")
                .setShowConfirm(true)
                .setShowCancel(true)
                .setCancelText("重试")
                .setCancelable(false)
                .setContent("安全密码错误，请重试")
                .setActionListener(new PasswordPromptDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        // Clears the typed digits before leaving, so returning to this page starts
                        // from an empty entry.
                        passwordView.clearPassword();
                        if ("tx".equals(type)) {
                            openActivity(ForgetSecurityPwdActivity.class);
                        } else if ("jb".equals(type)) {
                            openActivity(ForgetSecurityPwdActivity.class);
                        } else {
                            // Only the default type passes "security" to the forgot page; "tx" and
                            // "jb" open it with no extras.
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "security");
                            openActivity(bundle, ForgetSecurityPwdActivity.class);
                        }

                    }

                    @Override
                    public void onCancel() {
                        // The cancel button reads "重试", so clearing the input lets the user type
                        // again; finishing the new entry triggers another query.
                        passwordView.clearPassword();
                    }
                });
    }

    @Override
    public void onRequestFailed(int requestCode) {

    }

    @Override
    public void onUserCardInfoResult(UserCardInfoResult result, int requestCode) {
        // A failed response shows the server message. A successful one with null data does
        // nothing, leaving the entered digits in place.
        if (result.isSuccess()) {
            UserCardInfoResult data = result.getData();
            if (data != null) {
                //验证安全密码正确
                if (encodedPassword.equals(data.getSecurityCode())) {
                    if ("tx".equals(type)) {
                        // For "tx", result code 0 with an empty intent tells the caller the
                        // password matched.
                        setResult(0, new Intent());
                        finish();
                    } else if ("jb".equals(type)) {
                        Intent intent = new Intent();
                        // For "jb", the verified code goes back under the key "securitycode" with
                        // result code 1.
                        intent.putExtra("securitycode", data.getSecurityCode());
                        setResult(1, intent);
                        finish();
                    } else {
                        Bundle bundle = new Bundle();
                        // The default path hands the verified code to the setting page under
                        // "securityCode" (capital C) and then closes this page.
                        bundle.putString("securityCode", data.getSecurityCode());
                        openActivity(bundle, SettingSecurityPwdActivity.class);
                        finish();
                    }
                } else {
                    //提示重试
                    promptDialog.build();
                }
            }
        } else {
            showToast(result.getMessage());
        }
    }
}
