/*
 * Lets the user reset a security password with a verification code sent to a phone number. The
 * phone field is prefilled with the current user's name from UserInfoManger. Tapping the get-code
 * view asks the presenter for a code, and onVerifyCodeResult then starts the countdown that
 * initView only built. onBtnClicks checks that a code was requested, that the code is non-empty
 * and that both passwords have at least four characters. submitNewPassword then checks that they
 * match, encrypts the password and sends the reset. On success the "type" extra chooses which
 * screen is brought to the front before this one finishes.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ForgetPwdContract;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VerifyRs;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.EncryptUtils;
import io.dcloud.H53DA2BA2.mvp.presenter.ForgetPwdPresenter;

/**
 * 忘记安全密码
 */

public class ForgetSecurityPwdActivity extends BaseMvpActivity<ForgetPwdContract.IView, ForgetPwdPresenter> implements ForgetPwdContract.IView, ViewClickHelper.OnBtnClickListener {

    /**
     * New password input; its trimmed text must be at least four characters and equal the confirm
     * field's text before a reset is sent.
     */
    @BindView(R.id.set_password_et)
    EditText set_password_et;
    @BindView(R.id.phone_number_et)
    EditText phone_number_et;
    /**
     * Read on submit as the verification code, trimmed; an empty value stops submission with a
     * toast.
     */
    @BindView(R.id.et_register_mobile)
    EditText et_register_mobile;
    @BindView(R.id.confirm_password_et)
    EditText confirm_password_et;
    @BindView(R.id.submission)
    Button submission;
    /**
     * Serves as the get-code button and the countdown label; disabled from the tap until the timer
     * finishes or the request fails.
     */
    @BindView(R.id.get_validateCode)
    TextView get_validateCode;

    /**
     * Created in initView but only started by a successful code result; cancelled in onDestroy so
     * no tick touches views after teardown.
     */
    private CountDownTimer countDownTimer;
    private String userName;
    private String verifyCode;
    private String password;
    private String confirmPassword;
    private String phoneNumber;
    /**
     * Set true on any get-code tap, before the request's outcome is known, and not reset anywhere
     * in this class.
     */
    private boolean codeSent = false;
    /**
     * "security" routes to SecuritySettingActivity after success; any other value, including the
     * "" default, routes to NewMyWalletActivity.
     */
    private String type ;

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        super.initExtras(savedInstanceState);
        // A missing "type" key yields "", which onSetPwdResult treats as the wallet case.
        type = savedInstanceState.getString("type","");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_security_pwd;
    }

    @Override
    protected void initView() {
        setTitleText("忘记密码");
        // The code request goes to this prefilled value unless the user edits the field first.
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        phone_number_et.setText(userName);
        // Only constructs the timer; nothing counts down until onVerifyCodeResult receives
        // non-null data.
        startCountDown();
    }

    @Override
    protected void initListener() {
        ViewClickHelper.bindClick(get_validateCode, this);
        ViewClickHelper.bindClick(submission, this);
        // Each watched field re-evaluates the submit button on every change; the code field is not
        // watched, so an empty code is caught only in onBtnClicks.
        ViewClickHelper.bindTextChanged(set_password_et, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                updateButtonState();
            }
        });
        ViewClickHelper.bindTextChanged(confirm_password_et, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                updateButtonState();
            }
        });
        ViewClickHelper.bindTextChanged(phone_number_et, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                updateButtonState();
            }
        });
    }

    // 更新提交按钮状态
    private void updateButtonState() {
        String password = set_password_et.getText().toString().trim();
        String password1 = confirm_password_et.getText().toString().trim();
        String mobile = phone_number_et.getText().toString().trim();
        // All three trimmed values must be non-empty; for example "  " in the confirm field trims
        // to empty and keeps the button disabled with the white background.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(password1) && !TextUtils.isEmpty(mobile)) {
            submission.setEnabled(true);
            submission.setBackgroundResource(R.drawable.basic_shape_fc5e2d_radius3);
        } else {
            submission.setEnabled(false);
            submission.setBackgroundResource(R.drawable.basic_shape_fffffff_radius3);
        }
    }

    private void startCountDown() {
        // 60 000 ms in total with a tick every 1 000 ms; each tick repaints the label in the hint
        // colour.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                get_validateCode.setTextColor(ContextCompat.getColor(ForgetSecurityPwdActivity.this, R.color.basic_hint));
                // Integer division floors the remainder, so 59 400 ms left shows as 59.
                get_validateCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // Re-enables the get-code view after the countdown; failed requests also
                // re-enable it.
                get_validateCode.setEnabled(true);
                get_validateCode.setTextColor(ContextCompat.getColor(ForgetSecurityPwdActivity.this, R.color.basic_skyblue));
                get_validateCode.setText("重新获取");
            }
        };
    }

    @Override
    public void onSetPwdResult(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            showToast("设置密码成功！");
            if (!"security".equals(type)){
                Intent intent = new Intent(context,NewMyWalletActivity.class);
                // With CLEAR_TOP, if the target is already in the task, the activities above it
                // are removed so it comes to the front; finish below then drops this screen too.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else {
                Intent intent = new Intent(context,SecuritySettingActivity.class);
                intent.putExtra("isRefresh",true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        } else {
            // On failure the screen stays open with the server message, and the fields keep their
            // input for another attempt.
            showToast(result.getMessage());
        }
    }

    @Override
    public void onVerifyCodeResult(VerifyRs rs, int type) {
        if (rs.isSuccess()) {
            rs.getData();
            VerifyRs data = rs.getData();
            // The countdown starts only for a successful result that also carries non-null data.
            // Otherwise the get-code view is re-enabled.
            if (data != null) {
                countDownTimer.start();
            } else {
                get_validateCode.setEnabled(true);
            }
        } else {
            showToast("获取验证码失败");
            get_validateCode.setEnabled(true);
        }
    }

    @Override
    public void onRequestError(int type) {
        // A request-level error only restores the get-code view, with no toast and no countdown,
        // so the user can tap again at once.
        get_validateCode.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBtnClicks(View viewId) {
        switch (viewId.getId()) {
            case R.id.get_validateCode:
                // The phone text goes to the presenter untrimmed and without an emptiness check; 3
                // is the same request code used for the reset call.
                codeSent = true;
                get_validateCode.setEnabled(false);
                String mobile = phone_number_et.getText().toString();
                presenter.getVerifyCode(presenter.buildVerifyCodeParams(mobile), 3);
                break;
            case R.id.submission:
                // Checks run in order: code requested, code non-empty, password lengths, then
                // match in submitNewPassword; each failure shows a toast and sends nothing.
                if (!codeSent) {
                    showToast("请先点击获取证码");
                    return;
                }
                verifyCode = et_register_mobile.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("验证码不能为空");
                    return;
                }
                password = set_password_et.getText().toString().trim();
                confirmPassword = confirm_password_et.getText().toString().trim();
                phoneNumber = phone_number_et.getText().toString().trim();
                // Lengths are measured after trimming, so "abc " becomes "abc" (3 characters) and
                // is rejected.
                if (password.length() < 4 || confirmPassword.length() < 4) {
                    showToast("安全密码或确认密码不能小于4位");
                    return;
                }
                submitNewPassword();
                break;
        }
    }

    // 设置提交新密码
    private void submitNewPassword() {
        // Only matching passwords are sent: the plain text is passed through EncryptUtils.encrypt,
        // then sent with the code, the trimmed phone and the literal "2".
        if (password.equals(confirmPassword)) {
            String pwd = EncryptUtils.encrypt(password);
            presenter.resetSecurityPwd(presenter.buildResetPwdParams(pwd, verifyCode, phoneNumber, "2"), 3);
        } else {
            // 两次密码不一致
            showToast("输入两次密码不一致，请重新输入");
        }
    }

}
