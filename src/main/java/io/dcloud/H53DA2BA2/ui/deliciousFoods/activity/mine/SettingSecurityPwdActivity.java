/*
 * Sets or changes the user's security password. getBundleExtras reads type and securityCode, and
 * initView picks the toolbar title from securityCode. The submit click trims and length-checks
 * both fields before submitSecurityCode encrypts a matching value and passes it to the presenter.
 * onResult then routes on type: "tx" returns to the wallet screen, and anything else goes to the
 * security settings screen with a refresh flag.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.SecurityPwdContract;
import io.dcloud.H53DA2BA2.mvp.presenter.SettingSecurityPwdPresenter;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.EncryptUtils;

public class SettingSecurityPwdActivity extends BaseMvpActivity<SecurityPwdContract.View, SettingSecurityPwdPresenter>
        implements SecurityPwdContract.View {
    @BindView(R.id.set_password_et)
    EditText set_password_et;

    @BindView(R.id.confirm_password_et)
    EditText confirm_password_et;

    @BindView(R.id.submission)
    Button submission;
    private String password;
    private String confirmPassword;
    private String encryptedSecurityCode;
    /**
     * Destination selector read from the extras. Only "tx" is matched, and null or any other value
     * takes the security-settings route.
     */
    private String type;
    private String securityCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_security_pwd;
    }

    @Override
    protected void getBundleExtras(Bundle saveInstanceState) {
        super.getBundleExtras(saveInstanceState);
        type = saveInstanceState.getString("type");
        securityCode = saveInstanceState.getString("securityCode");
    }

    @Override
    protected void initView() {
        // TextUtils.isEmpty treats both null and "" as empty, so with no securityCode extra the
        // title reads set rather than change.
        if (TextUtils.isEmpty(securityCode)) {
            setToolbarTitle("设置安全密码");
        } else {
            setToolbarTitle("修改安全密码");
        }
    }

    @Override
    protected void initListener() {
        ViewClickHelper.linkInputsToButton(set_password_et, confirm_password_et, submission);
        ViewClickHelper.setOnClick(submission, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                password = set_password_et.getText().toString().trim();
                confirmPassword = confirm_password_et.getText().toString().trim();

                // Only a minimum of 4 trimmed characters is checked here, with no letter-and-digit
                // rule. For example, "123" is refused while "1234" goes on to the match check.
                if (password.length() < 4 || confirmPassword.length() < 4) {
                    showToast("安全密码或确认密码不能小于4位");
                    return;
                }
                // 提交设置安全密码
                submitSecurityCode();
            }
        });
    }

    private void submitSecurityCode() {
        if (password.equals(confirmPassword)) {
            encryptedSecurityCode = EncryptUtils.encrypt(password);
            presenter.setSecurityCode(presenter.buildParams(encryptedSecurityCode, "2"), 3);
        } else {
            showToast("输入两次密码不一致，请重新输入");
        }
    }

    @Override
    public void onStateChanged(int type) {

    }

    @Override
    public void onResult(BaseResult result, int flag) {
        if (result.isSuccess()) {
            showToast("安全密码设置成功！");
            if ("tx".equals(type)) {
                Intent intent = new Intent(context, NewMyWalletActivity.class);
                // NEW_TASK with CLEAR_TOP brings an existing wallet screen forward and closes the
                // screens above it, and this screen is finished as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(context, SecuritySettingActivity.class);
                intent.putExtra("isRefresh", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else {
            // Failure shows a fixed message rather than the server's result message.
            showToast("安全密码设置失败！");
        }
    }
}
