/*
 * Confirms a bank-card binding with a verification code sent to a phone number. Card name, card
 * number, ID number, phone and security code arrive as extras, and the phone prefills the input.
 * The get-code tap checks the phone, marks codeSent, disables the view and asks the presenter for
 * a code; a result with data starts the 60-second countdown. Submit requires codeSent and a
 * non-empty code, then sends the bind request built from the extras. On success the success screen
 * opens; otherwise the server message is shown.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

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
import io.dcloud.H53DA2BA2.mvp.contract.MobilePhoneContract;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VerifyRs;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.mvp.presenter.MobilePhonePresenter;

/**
 * 手机号验证码
 */

public class MobilePhoneVerificActivity extends BaseMvpActivity<MobilePhoneContract.IView, MobilePhonePresenter> implements MobilePhoneContract.IView, ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.submission)
    Button submission;
    @BindView(R.id.get_validateCode)
    TextView get_validateCode;
    @BindView(R.id.phone_number_et)
    EditText phone_number_et;
    @BindView(R.id.et_register_mobile)
    EditText et_register_mobile;
    @BindView(R.id.phone_number_tv)
    TextView phone_number_tv;

    /**
     * Built in initView, started only by a successful code result, cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private String verifyCode;
    /**
     * Becomes true once a get-code tap passes the phone check, and is not reset anywhere in this
     * class.
     */
    private boolean codeSent = false;
    private String bankCardName;
    private String bankCardNumber;
    private String phone;
    private String idNumber;
    /**
     * Passed through unchanged as one of the bind request's arguments.
     */
    private String securityCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_phone_verific;
    }

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        super.initExtras(savedInstanceState);
        // Each missing key yields "", which would then be sent as-is in the bind request.
        bankCardName = savedInstanceState.getString("bank_card_name", "");
        bankCardNumber = savedInstanceState.getString("bank_card_number", "");
        idNumber = savedInstanceState.getString("id_number", "");
        phone = savedInstanceState.getString("phone", "");
        securityCode = savedInstanceState.getString("securityCode", "");

    }

    @Override
    protected void initView() {
        setTitleText("手机号验证");
        // Edits to this field change only where the code is requested; the bind request still uses
        // the phone extra.
        phone_number_et.setText(phone);
        // Only constructs the timer; the countdown begins in onVerifyCodeResult.
        startCountDown();
    }

    @Override
    protected void initListener() {
        ViewClickHelper.bindClick(get_validateCode, this);
        ViewClickHelper.bindClick(submission, this);
    }

    private void startCountDown() {
        // 60 000 ms in total with one tick per 1 000 ms; the label shows the floored seconds left,
        // for example 42 for 42 700 ms.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                get_validateCode.setTextColor(ContextCompat.getColor(MobilePhoneVerificActivity.this, R.color.basic_hint));
                get_validateCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // The get-code view is re-enabled here after a countdown, or at once when a request fails.
                get_validateCode.setEnabled(true);
                get_validateCode.setTextColor(ContextCompat.getColor(MobilePhoneVerificActivity.this, R.color.basic_skyblue));
                get_validateCode.setText("重新获取");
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

    @Override
    public void onBtnClicks(View viewId) {
        switch (viewId.getId()) {
            case R.id.get_validateCode:
                // codeSent is set after the empty-phone check, so a tap with an empty phone does not
                // pass the submit check.
                String mobile = phone_number_et.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    showToast("手机号不能为空");
                    return;
                }
                codeSent = true;
                get_validateCode.setEnabled(false);
                // The untrimmed phone text is sent; 3 is the same request code passed to the bind
                // call.
                presenter.getVerifyCode(presenter.buildVerifyCodeParams(mobile), 3);
                break;
            case R.id.submission:
                // The code is read before the codeSent check, but nothing is sent unless both
                // checks pass.
                verifyCode = et_register_mobile.getText().toString().trim();
                if (!codeSent) {
                    showToast("请先点击获取证码");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请填写验证码");
                    return;
                }
                // Sends the five extras as received plus the trimmed code, with the literal "2"
                // given in two argument positions.
                presenter.bindBankCard(presenter.buildBindCardParams(bankCardNumber, bankCardName, phone, idNumber, "2", securityCode, "2", verifyCode), 3);
                break;
        }
    }

    @Override
    public void onBindCardResult(BaseResult result, int type) {
        if (result.isSuccess()) {
            // Only opens the success screen; this activity is not finished here.
            openActivity(BindingBankCardsSucssActivity.class);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onVerifyCodeResult(VerifyRs rs, int type) {
        if (rs.isSuccess()) {
            VerifyRs data = rs.getData();
            // The countdown starts only for a successful result with non-null data. Otherwise the
            // get-code view is re-enabled.
            if (data != null) {
                countDownTimer.start();
            } else {
                get_validateCode.setEnabled(true);
            }
        } else {
            get_validateCode.setEnabled(true);
            // The view is re-enabled before the toast, so a retry is possible right away.
            showToast("获取验证码失败");
        }
    }

    @Override
    public void onRequestError(int type) {
        // A request-level failure just restores the get-code view, with no toast and no countdown.
        get_validateCode.setEnabled(true);
    }
}
