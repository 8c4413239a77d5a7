/*
 * Runs the first password-reset screen: the user enters a phone number, requests an SMS code,
 * types the code and moves on to the new-password screen. Clicks reach onBtnClicks, which routes
 * to requestSmsCode or goToSecondStep, and the presenter answers through onSendSmsResult or
 * onRequestError. The smsSent flag and the enabled state of btn_getsms link these paths. The timer
 * built in initView must exist before a result can start it.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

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
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

public class SupermarketForgetPasswordActivity extends BaseMvpActivity<ForgetPasswordContract.View, ForgetPasswordPresenter>
        implements ForgetPasswordContract.View, ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.btn_getsms)
    TextView btn_getsms;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verification)
    EditText et_verification;
    @BindView(R.id.tvcolor_two_step)
    TextView tvcolor_two_step;
    @BindView(R.id.tvcolor_four_step)
    TextView tvcolor_four_step;
    @BindView(R.id.tvcolor_three_step)
    TextView tvcolor_three_step;

    /**
     * Built once in initView and reused for each send. It is cancelled in onDestroy so its ticks
     * stop touching the views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set as soon as a valid phone number is submitted, before the server answers, and never
     * cleared. The next button refuses to proceed while it is false.
     */
    private boolean smsSent;
    private String verificationCode;

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password1;
    }

    @Override
    protected void initView() {
        setTitleText("忘记密码");
        tvcolor_two_step.setText("获取验证码");
        tvcolor_three_step.setText("设置新密码");
        tvcolor_four_step.setText("完成");

        createCountDownTimer();
    }

    @Override
    protected void initListeners() {
        ViewClickHelper.bind(btn_getsms, this);
        ViewClickHelper.bind(btn_next, this);
    }


    @Override
    public void onSendSmsResult(BaseResult result, int requestCode) {
        // Success with non-null data starts the countdown and leaves the button disabled until
        // onFinish. Null data or a failure re-enables the button at once so the user can retry.
        if (result.isSuccess()) {
            result.getData();
            verificationCode = result.getData();
            if (verificationCode != null) {
                countDownTimer.start();
            } else {
                btn_getsms.setEnabled(true);
            }
        } else {
            btn_getsms.setEnabled(true);
            showToast("获取验证码失败");
        }
    }

    @Override
    public void onRequestError(int code) {
        // Errors also re-enable the button that requestSmsCode disabled.
        btn_getsms.setEnabled(true);
    }

    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.btn_getsms:
                requestSmsCode();
                break;
            case R.id.btn_next:
                if (!smsSent) {
                    showToast("请先点击获取证码");
                    return;
                }

                goToSecondStep();
                break;
            default:
                break;
        }
    }

    private void requestSmsCode() {
        String etPhone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(etPhone)) {
            showToast("请填手机号");
            return;
        }
        if (!StringUtils.isMobile(etPhone)) {
            showToast("请填写正确的手机号");
            return;
        }

        // Disabling the button before the request stops repeated taps from sending again, and each
        // result path re-enables it. The same REGIST_SMS value is sent again with the reset
        // request on the next screen.
        smsSent = true;
        btn_getsms.setEnabled(false);
        presenter.sendSmsCode(presenter.buildSmsRequest(etPhone, AppXQManage.REGIST_SMS), 3);
    }

    @Override
    public void hideLoading(int requestCod) {

    }

    private void goToSecondStep() {
        String etPhone = et_phone.getText().toString().trim();
        String etVerification = et_verification.getText().toString().trim();
        // The phone is checked again because the field can be edited after the code was requested.
        if (TextUtils.isEmpty(etPhone)) {
            showToast("请填手机号");
            return;
        }
        if (!StringUtils.isMobile(etPhone)) {
            showToast("请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etVerification)) {
            showToast("验证码不能为空");
            return;
        }

        // These keys must match the ones read in the second screen's readExtras.
        Bundle bundle = new Bundle();
        bundle.putString("code", etVerification);
        bundle.putString("phone", etPhone);

        openActivity(bundle, SupermarketForgetPasswordSecondActivity.class);
    }

    private void createCountDownTimer() {
        // Runs 60000 ms in total, ticking every 1000 ms. Integer division shows whole seconds, so
        // 42300 ms left displays 42.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_getsms.setTextColor(ContextCompat.getColor(SupermarketForgetPasswordActivity.this, R.color.basic_hint));
                btn_getsms.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // Only here does a started countdown re-enable the button and restore its normal
                // color and label.
                btn_getsms.setEnabled(true);
                btn_getsms.setTextColor(ContextCompat.getColor(SupermarketForgetPasswordActivity.this, R.color.basic_skyblue));
                btn_getsms.setText("获取验证码");
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
