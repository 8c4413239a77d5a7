/*
 * Second step of card binding: it sends an SMS code to a phone number and then submits the card
 * details together with that code. The holder name, card number, ID number and phone come in
 * through restoreState under the keys MarketAddBankCardActivity puts in its bundle. The countdown
 * timer is only built at start and is started after a successful SMS request. That success also
 * sets codeSent, which must be true before submission is allowed, and a successful bind opens
 * MarketBindingCardSucssActivity.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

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
import io.dcloud.H53DA2BA2.mvp.contract.MarketBindCardContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MarketBindCardPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;

public class MarketBindCardVerificActivity extends BaseMvpActivity<MarketBindCardContract.View, MarketBindCardPresenter> implements MarketBindCardContract.View, ViewClickHelper.OnBtnClickListener {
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
     * smsCode holds the trimmed code from the last submit tap; phoneNumber starts from the
     * incoming bundle and is replaced by each SMS request.
     */
    private String bankCardName, bankCardNumber, idNumber, phoneNumber, securityCode, smsCode;
    /**
     * Set only by a successful onSmsSent, and nothing here resets it to false.
     */
    private boolean codeSent = false;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_phone_verific;
    }


    @Override
    protected void restoreState(Bundle outState) {
        super.restoreState(outState);
        // Missing keys fall back to empty strings, so these fields are never null after a restore.
        bankCardName = outState.getString("bank_card_name", "");
        bankCardNumber = outState.getString("bank_card_number", "");
        idNumber = outState.getString("id_number", "");
        phoneNumber = outState.getString("phone", "");
        securityCode = outState.getString("securityCode", "");

    }

    @Override
    protected void initData() {
        setToolbarTitle("手机号验证");
        phone_number_et.setText(phoneNumber);
        // Only builds the timer; it is started in onSmsSent, after the server confirms the code
        // was sent.
        startCountdown();
    }

    @Override
    protected void bindListeners() {
        ViewClickHelper.setOnBtnClickListener(get_validateCode, this);
        ViewClickHelper.setOnBtnClickListener(submission, this);
    }

    private void startCountdown() {
        // Runs 60 seconds with a tick each second, and the label shows whole seconds left by
        // integer division; for example, 59,400 ms shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                get_validateCode.setTextColor(ContextCompat.getColor(MarketBindCardVerificActivity.this, R.color.basic_hint));
                get_validateCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // The button is re-enabled here or when a request fails; it is disabled when a
                // code is requested.
                get_validateCode.setEnabled(true);
                get_validateCode.setTextColor(ContextCompat.getColor(MarketBindCardVerificActivity.this, R.color.basic_skyblue));
                get_validateCode.setText("重新获取");
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after the screen is destroyed; the null check
        // covers a timer that was never built.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onError(int messageId) {
        // Any error re-enables the code button so the user can ask again.
        get_validateCode.setEnabled(true);
    }

    @Override
    public void onBtnClicks(View v) {
        int i = v.getId();
        if (i == R.id.get_validateCode) {//获取验证码
            // This local shadows the field; the field is updated so the bind below sends the
            // number the SMS went to.
            String phoneNumber = phone_number_et.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                showToast("手机号不能为空");
                return;
            }
            this.phoneNumber = phoneNumber;
            // Disabled until the request returns, which blocks duplicate requests while one is
            // pending.
            get_validateCode.setEnabled(false);
            presenter.sendSmsCode(presenter.buildSmsParams(phoneNumber, AppXQManage.BANK_SMS), 3);

        } else if (i == R.id.submission) {//提交
            smsCode = et_register_mobile.getText().toString().trim();
            // Submission requires a sent code, and that is checked before the code field itself.
            if (!codeSent) {
                showToast("请先点击获取证码");
                return;
            }
            if (TextUtils.isEmpty(smsCode)) {
                showToast("请填写验证码");
                return;
            }
            // The literal "3" and "2" arguments are passed unchanged, and the result arrives in
            // onBindResult.
            presenter.bindCard(presenter.buildBindCardParams(idNumber , "3", bankCardNumber, phoneNumber, bankCardName, "2", smsCode), 3);
        }
    }

    @Override
    public void onBindResult(BaseResult result, int resultCode) {
        if (result.isSuccess()) {
            openActivity(MarketBindingCardSucssActivity.class);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onSmsSent(BaseResult result, int resultCode) {
        if (result.isSuccess()) {
            result.getData();
            // The countdown and codeSent start only on success; on failure the button is
            // re-enabled at once.
            countDownTimer.start();
            codeSent = true;
        } else {
            get_validateCode.setEnabled(true);
            showToast("获取验证码失败");
        }
    }
}
