/*
 * Lets the signed-in user set a login password. Two input fields feed a submit button, and the
 * click handler trims and checks both entries. submitSetPassword then encrypts the matching value
 * and hands it, with the stored user name, to the presenter. The presenter's answer comes back
 * through onResult, which returns to MainActivity on success or shows the server message
 * otherwise. The click handler writes password and confirmPassword before calling
 * submitSetPassword, which reads them, so the two must stay in that order.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.LoginPasswordContract;
import io.dcloud.H53DA2BA2.mvp.presenter.SettingLoginPsdPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.helper.EditTextUtils;
import io.dcloud.H53DA2BA2.libbasic.helper.PasswordValidator;
import io.dcloud.H53DA2BA2.libbasic.utils.EncryptUtils;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;

public class SettingLoginPsdActivity extends BaseMvpActivity<LoginPasswordContract.View, SettingLoginPsdPresenter> implements LoginPasswordContract.View {
    @BindView(R.id.set_password_et)
    EditText set_password_et;

    @BindView(R.id.confirm_password_et)
    EditText confirm_password_et;

    @BindView(R.id.submission)
    Button submission;

    private String password;
    private String confirmPassword;
    /**
     * Read once from UserInfoManger in initView and sent with every submission.
     */
    private String userName;
    private String encryptedPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_login_psd;
    }

    @Override
    protected void initView() {
        setToolbarTitle("设置登录密码");
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
    }

    @Override
    protected void initListener() {
        ViewClickHelper.linkInputsToButton(set_password_et, confirm_password_et, submission);
        EditTextUtils.setupInput(set_password_et);
        EditTextUtils.setupInput(confirm_password_et);
        ViewClickHelper.setOnClick(submission, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                password = set_password_et.getText().toString().trim();
                confirmPassword = confirm_password_et.getText().toString().trim();

                // Lengths are measured after trim, so " ab12cd " counts as 6 and passes while
                // "ab12c" at 5 fails. Either short field stops the submit.
                if (password.length() < 6 || confirmPassword.length() < 6) {
                    showToast("设置密码或确认密码不能小于6位");
                    return;
                }

                if (!PasswordValidator.isLetterAndDigit(password)) {
                    showToast("设置密码必须是数字+字母组合");
                    return;
                }

                if (!PasswordValidator.isLetterAndDigit(confirmPassword)) {
                    showToast("确认密码必须是数字+字母组合");
                    return;
                }

                // 提交设置登录密码
                submitSetPassword();
            }
        });
    }

    private void submitSetPassword() {
        // Equality is checked only after both values have passed the length and letter-and-digit
        // checks, so the mismatch dialog appears only for two well-formed entries. "1" and the
        // flag 3 go to the presenter as they stand.
        if (password.equals(confirmPassword)) {
            encryptedPassword = EncryptUtils.encrypt(password);
            presenter.setPassword(presenter.buildParams(userName, encryptedPassword, "1"), 3);
        } else {
            new AppProxy(this).setHintDialog("输入两次密码不一致，请重新输入", "", false);
        }
    }

    @Override
    public void onStateChanged(int type) {

    }

    @Override
    public void onResult(BaseResult result, int flag) {
        if (result.isSuccess()) {
            showToast("设置登陆密码成功！");
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 2);
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought
            // forward and the screens above it are closed. Index 2 is passed as an extra for it to
            // read.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            showToast(result.getMessage());
        }
    }
}
