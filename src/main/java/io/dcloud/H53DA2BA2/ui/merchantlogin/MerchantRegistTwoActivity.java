/*
 * Runs the second merchant registration step: it collects a phone number, a password entered twice
 * and an SMS code, checks them locally, and hands requests to RegisterPresenter, whose results
 * come back through the View2 callbacks. sendValidateCode disables the code button before asking
 * for an SMS. onSendCodeResult then either starts a 60-second countdown, which re-enables the
 * button when it ends, or re-enables the button at once and shows the error. onRegisterResult
 * shows an already-registered dialog when the response carries shop data or code 210 or 410.
 * Otherwise it opens MerchantRegistThirdActivity with the phone number and finishes this screen.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.RegisterContract;
import io.dcloud.H53DA2BA2.mvp.presenter.RegisterPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.helper.PasswordValidator;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.EncryptUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;

/**
 * 商家注册第二步：填写手机号、密码和验证码
 *
 */
public class MerchantRegistTwoActivity extends BaseMvpActivity<RegisterContract.View2, RegisterPresenter>
  implements RegisterContract.View2 {

  @BindView(R.id.tv_selected_type) TextView tv_selected_type;
  @BindView(R.id.btn_next) TextView btn_next;

  @BindView(R.id.et_merchant_phone) EditText et_merchant_phone;
  @BindView(R.id.et_merchant_password) EditText et_merchant_password;
  @BindView(R.id.et_merchant_password2) EditText et_merchant_password2;
  @BindView(R.id.et_validateCode) EditText et_validateCode;
  @BindView(R.id.btn_validateCode) TextView btn_validateCode;

  /**
   * Built once in setupSelectedType during initView, so it exists before any send-code result
   * arrives; it is started only after a successful send.
   */
  private CountDownTimer countDownTimer;
  /**
   * phone is overwritten by both the send-code tap and the next tap, and the value from the latest
   * tap is passed to the third step.
   */
  private String typeName, phone;

  private MarketShopInfo shopInfo;
  private AppProxy appProxy;

  /**
   * typeName is set only when the bundle has a "typename" key; otherwise it stays null.
   */
  @Override protected void getBundleExtras(Bundle bundle) {
    super.getBundleExtras(bundle);
    if (bundle.containsKey("typename")) {
      typeName = bundle.getString("typename");
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_merchant_regist2;
  }

  @Override protected void initView() {
    setTitleText("悦购商家注册");
    setupSelectedType();
    appProxy = new AppProxy(context);
  }

  private void setupSelectedType() {
    tv_selected_type.setText("已选择\"超市\"");

    // Back does not return to the previous screen; it opens LoginActivity with where set to this
    // class name, then closes this screen.
    ViewClickHelper.setOnClick(backView, new ViewClickHelper.ClickCallback() {
      @Override public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putString("where", "MerchantRegistTwoActivity");
        openActivity(bundle, LoginActivity.class);
        finish();
      }
    });

    createCountDownTimer();
  }

  @Override protected void initListener() {
    ViewClickHelper.setOnClick(btn_validateCode, new ViewClickHelper.ClickCallback() {
      @Override public void onClick() {
        sendValidateCode();
      }
    });

    ViewClickHelper.setOnClick(btn_next, new ViewClickHelper.ClickCallback() {
      @Override public void onClick() {
        // Checks run in order and stop at the first failure with a toast: empty phone, bad phone
        // format, empty password, fewer than 6 characters, not a letter-and-digit mix, mismatched
        // confirmation, empty code. For example, "abc12" is rejected by the length check before
        // the letter-digit check runs.
        phone = et_merchant_phone.getText().toString().trim();
        String pwd = et_merchant_password.getText().toString().trim();
        String rePwd = et_merchant_password2.getText().toString().trim();
        String verifyCode = et_validateCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
          showToast("请填写手机号");
          return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
          showToast("请填写正确的手机号");
          return;
        }

        if (TextUtils.isEmpty(pwd)) {
          showToast("请填写用户密码");
          return;
        }
        if (pwd.length() < 6) {
          showToast("用户密码不能小于6位");
          return;
        }
        if (!PasswordValidator.isLetterAndDigit(pwd)) {
          showToast( "设置密码必须是数字+字母组合");
          return;
        }
        // Both values were trimmed, so passwords that differ only in leading or trailing spaces
        // count as equal.
        if (!pwd.equals(rePwd)) {
          showToast("确认密码与原密码不一致，请重新输入");
          return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
          showToast("请输入验证码!");
          return;
        }

        // The password passes through EncryptUtils.encrypt before it is put into the request
        // parameters, so the presenter never gets the typed text.
        presenter.register(presenter.getRegisterParams(phone, AppXQManage.REGISTER_SMS, EncryptUtils.encrypt(pwd), verifyCode), 3);
      }
    });
  }

  private void sendValidateCode() {
    phone = et_merchant_phone.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      showToast("请填写手机号");
      return;
    }
    if (!StringUtils.isPhoneNumber(phone)) {
      showToast("请填写正确的手机号");
      return;
    }
    // Disabled before the request so repeated taps cannot send another SMS; onSendCodeResult
    // re-enables it on failure and the timer's onFinish re-enables it after a success.
    btn_validateCode.setEnabled(false);
    presenter.sendSmsCode(presenter.getSmsCodeParams(phone, AppXQManage.REGISTER_SMS), 3);
  }

  private void createCountDownTimer() {
    // Runs for 60,000 ms and ticks every 1,000 ms; l / 1000 is integer division, so 59,400 ms left
    // shows as 59.
    countDownTimer = new CountDownTimer(60 * 1000, 1000) {
      @Override public void onTick(long l) {
        btn_validateCode.setTextColor(ContextCompat.getColor(MerchantRegistTwoActivity.this, R.color.basic_hint));
        btn_validateCode.setText((l / 1000) + "秒后重新获取");
      }

      @Override public void onFinish() {
        btn_validateCode.setTextColor(ContextCompat.getColor(MerchantRegistTwoActivity.this, R.color.basic_skyblue));
        btn_validateCode.setText("获取验证码");
        btn_validateCode.setEnabled(true);
      }
    };
  }

  public void showMessage(String message) {
    showToast(message);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops pending ticks from updating the button after the activity is destroyed.
    if (countDownTimer != null) countDownTimer.cancel();
  }

  @Override public void onSendCodeResult(BaseResult baseResult, int type) {
    if (baseResult.isSuccess()) {
      countDownTimer.start();
    } else {
      btn_validateCode.setEnabled(true);
      showMessage(baseResult.getMessage());
    }
  }

  @Override public void onRequestFailed(int type) {
  }

  @Override public void onRegisterResult(MarketShopInfo shopInfo, int type) {
    // The field is replaced by the response's data; non-null data means the phone already has a
    // shop.
    this.shopInfo = shopInfo.getData();
    if (this.shopInfo != null) {
      showAlreadyRegisteredDialog();
      return;
    }
    // Codes "210" and "410" also count as already registered; calling equals on the literal keeps
    // a null code from throwing.
    if ("210".equals(shopInfo.getCode())||"410".equals(shopInfo.getCode())) {
      showAlreadyRegisteredDialog();
      return;
    }
    if (this.shopInfo == null) {
      Bundle bundle = new Bundle();
      bundle.putString("userName", phone);
      // The third step gets the phone number under userName.
      openActivity(bundle, MerchantRegistThirdActivity.class);
      finish();
    }
  }

  private void showAlreadyRegisteredDialog() {
    // Confirming closes this screen; cancel does nothing and leaves the user here.
    appProxy.setHintDialog("该用户已注册，请直接登录！", true, new ConfirmDialog.DialogCallback() {
      @Override public void ok(Object o) {
        finish();
      }

      @Override public void cancel(Object o) {

      }
    });
  }
}
