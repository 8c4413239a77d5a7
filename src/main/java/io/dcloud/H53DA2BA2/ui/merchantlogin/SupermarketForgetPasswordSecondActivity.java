/*
 * Runs the second password-reset screen, where the user sets and confirms a new password. The
 * phone number and verification code arrive from the first screen as extras through readExtras.
 * The next button's callback validates both fields, encrypts the password and asks the presenter
 * to reset it. onResetPasswordResult then either opens the completion screen or shows the server's
 * message.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ResetPasswordContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ResetPasswordPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.helper.EditTextUtils;
import io.dcloud.H53DA2BA2.libbasic.helper.PasswordValidator;
import io.dcloud.H53DA2BA2.libbasic.utils.EncryptUtils;

public class SupermarketForgetPasswordSecondActivity extends
        BaseMvpActivity<ResetPasswordContract.View, ResetPasswordPresenter> implements ResetPasswordContract.View {

    @BindView(R.id.et_confirm)
    EditText et_confirm;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.tvcolor_two_step)
    TextView tvcolor_two_step;
    @BindView(R.id.tvcolor_three_step)
    TextView tvcolor_three_step;
    @BindView(R.id.tvcolor_four_step)
    TextView tvcolor_four_step;
    @BindView(R.id.bg_three_step)
    TextView bg_three_step;

    /**
     * Both stay null when the starting intent lacks the matching key, and are then passed as null
     * into the reset request.
     */
    private String verificationCode;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password2;
    }

    @Override
    protected void initView() {
        setTitleText("忘记密码");

        // Marks step three as current by swapping its circle background and its text color.
        bg_three_step.setBackgroundResource(R.drawable.circle_text_selected_shape);
        tvcolor_three_step.setTextColor(getResources().
                getColor(R.color.app_text_color));

        tvcolor_two_step.setText("获取验证码");
        tvcolor_three_step.setText("设置新密码");
        tvcolor_four_step.setText("完成");
    }

    @Override
    protected void initListeners() {
        EditTextUtils.applyInputFilter(et_password);
        EditTextUtils.applyInputFilter(et_confirm);

        ViewClickHelper.bind(btn_next, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                String etPassword = et_password.getText().toString().trim();
                String etConfirm = et_confirm.getText().toString().trim();
                // The checks run in order and stop at the first failure: empty, shorter than six
                // characters, rejected by PasswordValidator.isAlphaNumeric, then not equal to the
                // trimmed confirmation.
                if (TextUtils.isEmpty(etPassword)) {
                    showToast("请填写新密码");
                    return;
                }

                if (etPassword.length() < 6) {
                    showToast("新密码不能小于6位");
                    return;
                }
                boolean alphaNumeric = PasswordValidator.isAlphaNumeric(etPassword);
                if (!alphaNumeric) {
                    showToast("设置密码必须是数字+字母组合");
                    return;
                }
                if (!etPassword.equals(etConfirm)) {
                    showToast("确认密码与新密码不一致，请重新输入");
                    return;
                }
                // Only the encrypted password goes into the request. It travels with the
                // REGIST_SMS type used when the code was requested, and with the code and phone
                // from the first screen.
                presenter.resetPassword(
                        presenter.buildResetRequest(EncryptUtils.encrypt(etPassword), AppXQManage.REGIST_SMS, verificationCode, phone), 3);
            }
        });
    }

    @Override
    protected void readExtras(Bundle extras) {
        super.readExtras(extras);

        // These keys must match the Bundle built in the first screen's goToSecondStep.
        if (extras.containsKey("code")) {
            this.verificationCode = extras.getString("code");
        }

        if (extras.containsKey("phone")) {
            this.phone = extras.getString("phone");
        }
    }


    @Override
    public void onResetPasswordResult(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            showToast("重置密码成功！");
            openActivity(SupermarketForgetPasswordThirdActivity.class);
        } else {
            // On failure the screen stays open, so the user can retry after reading the message
            // from the result.
            showToast(result.getMessage());
        }
    }

    @Override
    public void hideLoading(int requestCode) {

    }
}
