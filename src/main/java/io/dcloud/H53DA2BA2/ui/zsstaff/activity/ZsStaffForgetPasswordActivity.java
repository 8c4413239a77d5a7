/*
 * First step of resetting a staff password: the user enters a phone number, gets an SMS code, and
 * then moves on with that code. The get-code button first asks the presenter to check the phone.
 * Only when that succeeds does sendSmsCode validate the number locally, disable the button and
 * request the SMS. onSendSmsResult then starts a 60-second countdown or re-enables the button. The
 * Next button works only after a send was attempted; it validates both fields and hands phone and
 * code to ZsStaffForgetPasswordSecondActivity.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ForgetPasswordContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ForgetPasswordPresenter;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

/**
 * Description:第一步
 */

public class ZsStaffForgetPasswordActivity
        extends BaseMvpActivity<ForgetPasswordContract.IView,
        ForgetPasswordPresenter>
        implements ForgetPasswordContract.IView, ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.tvcolor_two_step)
    TextView tvcolor_two_step;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verification)
    EditText et_verification;
    @BindView(R.id.btn_getsms)
    TextView btn_getsms;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.tvcolor_four_step)
    TextView tvcolor_four_step;
    @BindView(R.id.tvcolor_three_step)
    TextView tvcolor_three_step;

    /**
     * Set true as soon as a send passes local validation, before the send result arrives. It gates
     * the Next button.
     */
    private boolean smsSent;
    /**
     * Holds the data returned by a successful send. Whether it is null decides if the countdown
     * starts.
     */
    private String verificationCode;
    /**
     * Built once in initData, started after each send that returns data, and cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password1;
    }

    @Override
    protected void initData() {
        setTopBarTitle("忘记密码");
        tvcolor_two_step.setText("获取验证码");
        tvcolor_three_step.setText("设置新密码");
        tvcolor_four_step.setText("完成");
        // The timer must exist before any send result arrives, because onSendSmsResult calls start
        // on it without a null check.
        createCountDownTimer();
    }

    @Override
    protected void initListeners() {
        ViewClickHelper.bindBtnClick(btn_getsms, this);
        ViewClickHelper.bindBtnClick(btn_next, this);
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.btn_getsms://获取验证码
                final String phoneStr = et_phone.getText().toString().trim();
                // The raw, trimmed text goes to the server check before any local format check.
                // Empty or malformed numbers are rejected locally only later, in sendSmsCode.
                presenter.checkPhone( presenter.buildPhoneParams(phoneStr), 3);
                break;
            case R.id.btn_next://下一步
                // Blocks moving on until a send has been attempted, even if a code was typed by
                // hand.
                if (!smsSent) {
                    showToast("请先点击获取证码");
                    return;
                }
                verifyAndProceed();
                break;
        }
    }

    private void sendSmsCode() {
        final String phoneStr = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            showToast("请填手机号");
            return;
        } else if (!StringUtils.isPhoneNumber(phoneStr)) {
            showToast("请填写正确的手机号");
            return;
        }
        // Disabling the button prevents duplicate sends. onFinish, a failed send, or
        // onRequestError turns it back on.
        smsSent = true;
        btn_getsms.setEnabled(false);
        // Passes a fixed template identifier along with the phone. The result comes back through
        // onSendSmsResult.
        presenter.sendSms(presenter.buildSmsParams(phoneStr, "SMS_COSMETICS_PASSWORD_USER"), 3);
    }

    private void verifyAndProceed() {
        final String phoneStr = et_phone.getText().toString().trim();
        final String verifyCode = et_verification.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            showToast("请填手机号");
            return;
        } else if (!StringUtils.isPhoneNumber(phoneStr)) {
            showToast("请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("验证码不能为空");
            return;
        }

        // The keys "code" and "phone" must match those read by the second step's readArguments.
        Bundle bundle = new Bundle();
        bundle.putString("code", verifyCode);
        bundle.putString("phone", phoneStr);
        navigateTo(bundle, ZsStaffForgetPasswordSecondActivity.class);
    }

    private void createCountDownTimer() {
        // Runs 60000 ms and ticks every 1000 ms. For example, 42500 ms left shows 42 seconds,
        // because integer division truncates.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_getsms.setTextColor(ContextCompat.getColor(ZsStaffForgetPasswordActivity.this, R.color.basic_hint));
                btn_getsms.setText((millisUntilFinished / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // The button stays disabled for the whole countdown and is re-enabled only here.
                btn_getsms.setEnabled(true);
                btn_getsms.setTextColor(ContextCompat.getColor(ZsStaffForgetPasswordActivity.this, R.color.basic_skyblue));
                btn_getsms.setText("获取验证码");
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops onTick or onFinish from touching the views after the activity is
            // destroyed.
            countDownTimer.cancel();
        }
    }

    @Override
    public void onCheckPhoneResult(BaseResult result, int code) {
        if (result.isSuccess()) {
            sendSmsCode();
        } else {
            showToast(result.getMessage());
        }
    }

    /***发送验证码**/
    @Override
    public void onSendSmsResult(BaseResult result, int code) {
        if (result.isSuccess()) {
            verificationCode = result.getData();
            // If a send succeeds but returns no data, the button is re-enabled at once instead of
            // counting down.
            if (verificationCode != null)
                countDownTimer.start();
            else
                btn_getsms.setEnabled(true);
        } else {
            btn_getsms.setEnabled(true);
            showToast(result.getMessage());
        }
    }

    @Override
    public void onRequestError(int code) {
        // Re-enables the button for any failed request, including the phone check, so the user can
        // retry.
        btn_getsms.setEnabled(true);
    }

}
