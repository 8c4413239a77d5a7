/*
 * Resets the login password using a phone verification code. The phone field is pre-filled from
 * the stored user name. Edits to any of the four fields re-check whether the submit button is
 * enabled. Tapping get-code sends the code request; the 60 second countdown starts only when the
 * response carries data. Submit checks, in order: a code was requested, the code is non-empty,
 * both passwords have at least 6 characters and mix digits with letters, and the two match. The
 * new password is then sent encrypted, and success returns to MainActivity.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VerifyRs;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.helper.EditTextUtils;
import io.dcloud.H53DA2BA2.libbasic.helper.PasswordValidator;
import io.dcloud.H53DA2BA2.libbasic.utils.EncryptUtils;
import io.dcloud.H53DA2BA2.mvp.contract.ForgetLoginPwdContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ForgetLoginPwdPresenter;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;

/**
 * Description:忘记登录密码
 */

public class ForgetLoginPwdActivity extends BaseMvpActivity<ForgetLoginPwdContract.IView, ForgetLoginPwdPresenter>
        implements ForgetLoginPwdContract.IView, ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.set_password_et)
    EditText set_password_et;// 设置密码；
    @BindView(R.id.phone_number_et)
    EditText phone_number_et;//手机号码
    @BindView(R.id.verif_code_tv)
    EditText verif_code_tv;//验证码；
    @BindView(R.id.confirm_password_et)
    EditText confirm_password_et;//确认密码
    @BindView(R.id.submission)
    Button submission;//提交
    @BindView(R.id.get_validateCode)
    TextView get_validateCode;//获取验证码
    /**
     * Built once in initView and started again on each successful code request; cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;//计时器
    private String verifyCode;
    private String newPassword;
    private String confirmPassword;
    private String phoneNumber;
    private String userName;
    /**
     * Set on the first get-code tap and never reset, so a later submit passes this check even if
     * that request failed.
     */
    private boolean codeSent = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_login_pwd;
    }

    @Override
    protected void initView() {
        setTitleText("忘记登录密码");
        // The stored user name is shown as the phone number; the user can still edit it.
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        phone_number_et.setText(userName);
        createCountDownTimer();
    }

    @Override
    protected void initListener() {
        EditTextUtils.setInputFilter(set_password_et);
        EditTextUtils.setInputFilter(confirm_password_et);
        ViewClickHelper.setOnClick(get_validateCode, this);
        ViewClickHelper.setOnClick(submission, this);

        // 添加输入监听，动态更新按钮状态
        ViewClickHelper.setOnTextChanged(set_password_et, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                updateSubmitButton();
            }
        });

        ViewClickHelper.setOnTextChanged(confirm_password_et, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                updateSubmitButton();
            }
        });

        ViewClickHelper.setOnTextChanged(phone_number_et, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                updateSubmitButton();
            }
        });

        ViewClickHelper.setOnTextChanged(verif_code_tv, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                updateSubmitButton();
            }
        });
    }

    /**
     * 更新提交按钮状态
     */
    private void updateSubmitButton() {
        // Values are trimmed, so a field with only spaces counts as empty and keeps the button
        // disabled.
        String password = set_password_et.getText().toString().trim();
        String confirmPwd = confirm_password_et.getText().toString().trim();
        String phone = phone_number_et.getText().toString().trim();
        String code = verif_code_tv.getText().toString().trim();

        // 所有字段都不为空时，启用按钮
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPwd) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            submission.setEnabled(true);
            // Enabled state and background change together, so the look always matches whether the
            // button can be tapped.
            submission.setBackgroundResource(R.drawable.basic_shape_fc5e2d_radius3);
        } else {
            submission.setEnabled(false);
            submission.setBackgroundResource(R.drawable.basic_shape_fffffff_radius3);
        }
    }

    /*创建60秒倒计时*/
    private void createCountDownTimer() {
        // 60000 ms total with a tick each 1000 ms. Integer division truncates, so 42500 ms left
        // shows "42秒后重新获取". The button stays disabled through the ticks and is re-enabled only in
        // onFinish.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                get_validateCode.setTextColor(ContextCompat.getColor(ForgetLoginPwdActivity.this, R.color.basic_hint));
                get_validateCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                get_validateCode.setEnabled(true);
                get_validateCode.setTextColor(ContextCompat.getColor(ForgetLoginPwdActivity.this, R.color.basic_skyblue));
                get_validateCode.setText("重新获取");
            }
        };
    }

    @Override
    public void onRequestFailed(int requestCode) {
        // Request code 3 is shared by the code request and the reset request, so a failure of
        // either re-enables the get-code button.
        if (3 == requestCode) {
            get_validateCode.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing into views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBtnClicks(View v) {
        int i = v.getId();
        if (i == R.id.get_validateCode) {
            // 标记已点击发送验证码
            codeSent = true;
            // The button is disabled at once to block repeat taps while the request is in flight;
            // onVerifyCodeResult or onRequestFailed re-enables it.
            get_validateCode.setEnabled(false);
            // 先禁用按钮，等请求结果返回后再启动倒计时
            String phoneNumberStr = phone_number_et.getText().toString();
            presenter.sendVerifyCode(presenter.buildPhoneParams(phoneNumberStr), 3);
        } else if (i == R.id.submission) {
            // 检查是否点击过发送验证码
            if (!codeSent) {
                showToast("请先点击获取证码");
                return;
            }
            verifyCode = verif_code_tv.getText().toString().trim();
            // 验证码必须输入
            if (TextUtils.isEmpty(verifyCode)) {
                showToast("验证码不能为空");
                return;
            }
            newPassword = set_password_et.getText().toString().trim();
            confirmPassword = confirm_password_et.getText().toString().trim();
            phoneNumber = phone_number_et.getText().toString().trim();

            // 密码不能小于6位
            if (newPassword.length() < 6 || confirmPassword.length() < 6) {
                showToast("设置密码或确认密码不能小于6位");
                return;
            }
            if (!PasswordValidator.isDigitLetterMix(newPassword)) {
                showToast("设置密码必须是数字+字母组合");
                return;
            }
            if (!PasswordValidator.isDigitLetterMix(confirmPassword)) {
                showToast("确认密码必须是数字+字母组合");
                return;
            }
            // 提交新密码
            submitNewPassword();
        }
    }

    /*修改密码*/
    private void submitNewPassword() {
        // Equality is checked only after both passwords pass the format checks, so the mismatch
        // dialog appears only for two well-formed but different values.
        if (newPassword.equals(confirmPassword)) {
            // Only the password is encrypted; the phone and verification code go in the params as
            // typed.
            String pwMd5 = EncryptUtils.encrypt(newPassword);
            presenter.resetLoginPassword(presenter.buildResetPasswordParams(phoneNumber, pwMd5, verifyCode, "2",""), 3);
        } else {
            new AppProxy(this).setHintDialog("输入两次密码不一致，请重新输入", "", false);
        }
    }

    @Override
    public void onResetPasswordResult(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            showToast("修改登录密码成功！");
            Intent intent = new Intent(context, MainActivity.class);
            // Carries index 2 to MainActivity alongside the clear-top flag below.
            intent.putExtra("index", 2);
            // 回到已有的 MainActivity，并关闭其上的页面
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Closes this page as well, in case it is not removed by the clear-top launch.
            finish();
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onVerifyCodeResult(VerifyRs result, int requestCode) {
        // Only a successful response with non-null data starts the countdown. Success without
        // data, or failure, re-enables the button at once.
        if (result.isSuccess()) {
            VerifyRs data = result.getData();
            VerifyRs item = result.getData();
            if (item != null) {
                countDownTimer.start();
            } else {
                get_validateCode.setEnabled(true);
            }
        } else {
            get_validateCode.setEnabled(true);
            showToast("获取验证码失败");
        }
    }
}
