/*
 * Collects a card holder's name, card number, ID number, reserved phone and bank, checks them, and
 * asks the presenter to bind the card. The bank name comes from the card number through
 * AccountNameHelper, or from SelectBankNameActivity, and is kept in the bankName field. Both the
 * submit-button enablement and the picker read that field. Text watchers on all five inputs keep
 * the submit button enabled only while every value is present, and a tap then runs stricter checks
 * before bindCard. A successful result hands the entered values to MarketBindCardVerificActivity,
 * and a failed one shows a prompt that cannot be dismissed by back or outside touch.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.MarketAddBankCardContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MarketAddBankCardPresenter;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.AccountNameHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.IdCardValidator;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.PasswordPromptDialog;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.SelectBankNameActivity;

public class MarketAddBankCardActivity extends BaseMvpActivity<MarketAddBankCardContract.View, MarketAddBankCardPresenter> implements MarketAddBankCardContract.View {
    @BindView(R.id.bank_card_name_et)
    public EditText bank_card_name_et;
    @BindView(R.id.bank_card_number)
    public EditText bank_card_number;
    @BindView(R.id.id_number_et)
    public EditText id_number_et;
    @BindView(R.id.phone_tv)
    public EditText phone_tv;
    @BindView(R.id.opening_bank)
    public EditText opening_bank;
    @BindView(R.id.submit)
    public Button submit;
    @BindView(R.id.more_iv)
    public ImageView more_iv;

    /**
     * cardHolderName, cardNumber, idNumber and phoneNumber are re-read from the inputs on every
     * text change and again on a successful bind. bankName changes only through loadBankName or
     * the picker result, so text typed straight into opening_bank does not update it.
     */
    private String userId,cardHolderName,cardNumber,idNumber,phoneNumber,bankName,errorMessage;
    /**
     * Holds the last failure dialog builder; each failed bind replaces it with a new one.
     */
    private PasswordPromptDialog.Builder passwordPrompt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initData() {
        setToolbarTitle("添加银行卡");
        userId = MarketUserInfoManger.getInstance().getId();
    }

    /**
     * 绑卡失败提示
     */
    private void showPasswordPrompt(String msg) {
        // Builds the failure dialog with only the cancel button shown and cancelable set to false;
        // the message comes from onResult. Both listener callbacks are empty, so pressing the
        // button runs no code in this class.
        passwordPrompt = new PasswordPromptDialog.Builder(context)
                .setShowConfirm(false)//不显示确定按钮
                .setShowCancel(true)
                .setCancelText("重试")
                .setCancelable(false)
                .setContent(msg)
                .setActionListener(new PasswordPromptDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        passwordPrompt.build();
    }

    @Override
    protected void bindListeners() {
        // Looks the bank up again when the card field loses focus, in addition to the lookups done
        // while typing, so the bank field matches the final number.
        bank_card_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String cardNumbers = bank_card_number.getText().toString();
                    loadBankName(cardNumbers);
                }
            }
        });
        // One watcher per input; each re-evaluates the whole form, so an edit in any of the five
        // fields can switch the submit button on or off.
        watchInput(bank_card_name_et);
        watchInput(bank_card_number);
        watchInput(id_number_et);
        watchInput(phone_tv);
        watchInput(opening_bank);

        ViewClickHelper.setOnBtnClickListener(more_iv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                // Passes the current bankName so the picker can start from it. The choice comes
                // back through onActivityResult, which checks only the result code and not the
                // request code 77.
                Bundle bundle = new Bundle();
                bundle.putString("bankname",bankName);//银行名字
                openActivityForResult(bundle,77,SelectBankNameActivity.class);
            }
        });
        ViewClickHelper.setOnBtnClickListener(submit, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                // Validation runs in a fixed order and stops at the first failing field with one
                // toast: holder name, card number, bank, ID number (empty, then IdCardValidator),
                // then phone (empty, then StringUtils.isMobile). The bank check reads
                // opening_bank's text, while the button enablement reads bankName.
                String cardHolderNames = bank_card_name_et.getText().toString();//持卡人姓名
                String cardNumbers = bank_card_number.getText().toString();//银行卡号
                String cardIslatet = id_number_et.getText().toString();//身份证号
                String bank_name = opening_bank.getText().toString();//开户银行
                String phone_et = phone_tv.getText().toString();//电话号码

                /**
                 * 判断各信息是否完整
                 */
                if (TextUtils.isEmpty(cardHolderNames)) {
                    showToast("请填写持卡人姓名");
                    return;
                }

                if (TextUtils.isEmpty(cardNumbers)) {
                    showToast("请输入银行卡号");
                    return;
                }

                if (!TextUtils.isEmpty(cardNumbers) && cardNumbers.length() <= 8) {
                    showToast("银行卡号不能低于8位");
                    return;
                }

                if (TextUtils.isEmpty(bank_name)) {
                    showToast("请填写开户支行");
                    return;
                }
                if (TextUtils.isEmpty(cardIslatet)) {
                    showToast("请填写证件号");
                    return;
                }

                if (!IdCardValidator.isValid(cardIslatet)) {
                    showToast("请填写正确的证件号");
                    return;
                }

                if (TextUtils.isEmpty(phone_et)) {
                    showToast("请填写预留手机号");
                    return;
                }
                if (!StringUtils.isMobile(phone_et)) {
                    showToast("请填写正确的手机号");
                    return;
                }
                /**
                 * 绑卡
                 */
                String idcard,bankCardNo,phoneNo,name;
                idcard = cardIslatet;
                bankCardNo = cardNumbers;
                phoneNo = phone_et;
                name = cardHolderNames;

                // The literal "3" and "1" arguments are passed unchanged;
                // MarketBindCardVerificActivity's call passes "2" in that position and adds the
                // SMS code. The reply arrives in onResult.
                presenter.bindCard(presenter.buildBindCardParams(idcard,"3",bankCardNo, phoneNo, name, "1"), 3);
            }
        });
    }

    /**
     * 根据卡号查询银行名字
     */
    private void loadBankName(String cardNumbers) {
        // Replaces both bankName and the bank field's text with whatever AccountNameHelper returns
        // for the number, so a bank picked from the list is overwritten by the next card-number
        // edit or focus loss.
        AccountNameHelper helper = new AccountNameHelper(cardNumbers);
        bankName = helper.getBankName();
        opening_bank.setText(bankName);
    }

    /**
     * 监听输入
     */
    private void watchInput(EditText editText) {
        ViewClickHelper.setOnTextChangedListener(editText, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // All four values are re-read on every change, whichever field fired, so the
                // enablement check below sees current text.
                cardHolderName = bank_card_name_et.getText().toString();
                cardNumber = bank_card_number.getText().toString();
                idNumber = id_number_et.getText().toString();
                phoneNumber = phone_tv.getText().toString();

                // Only edits to the card number field trigger a lookup, and clearing the number
                // keeps the previous bankName.
                if (editText == bank_card_number && !TextUtils.isEmpty(cardNumber)) {
                    loadBankName(cardNumber);
                }

                // The button turns on only when all five values are non-empty. For example, a full
                // form whose lookup returns an empty bank name keeps the button off until a bank
                // is picked.
                if (!TextUtils.isEmpty(cardHolderName) && !TextUtils.isEmpty(cardNumber) && !TextUtils.isEmpty(idNumber) && !TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(phoneNumber)) {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.basic_shape_fc5e2d_radius3);
                } else {
                    submit.setEnabled(false);
                    submit.setBackgroundResource(R.drawable.basic_shape_fffffff_radius3);
                }

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code 1 is taken as a bank pick, and the name is read under the same
        // "bankname" key that was sent to the picker.
        if (resultCode == 1) {
            bankName = data.getStringExtra("bankname");
            opening_bank.setText(bankName);
        }
    }

    @Override
    public void onError(int messageId) {

    }

    @Override
    public void onResult(BaseResult result, int requestCode) {
        // Fields are re-read so the verification screen gets the values at the moment of success;
        // the bundle keys must match those read in MarketBindCardVerificActivity.restoreState.
        if (result.isSuccess()) {
            cardHolderName = bank_card_name_et.getText().toString();
            cardNumber = bank_card_number.getText().toString();
            idNumber = id_number_et.getText().toString();
            phoneNumber = phone_tv.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString("bank_card_name", cardHolderName);
            bundle.putString("bank_card_number", cardNumber);
            bundle.putString("id_number", idNumber);
            bundle.putString("phone", phoneNumber);
            openActivityWithExtras(bundle, MarketBindCardVerificActivity.class);
        } else {
            // On failure the data string is read as an integer. Empty data gives a retry toast, 0
            // gives the fixed message, and any other value is formatted into add_bank_hint; for
            // example, data "2" fills add_bank_hint with "2".
            String msg = result.getData();
            if (TextUtils.isEmpty(msg)) {
                showToast("请重试");
                return;
            }
            int num = Integer.parseInt(msg);
            if (num == 0) {
                errorMessage = "输入有误，多次尝试失败请隔天再试";
                showPasswordPrompt(errorMessage);
            } else {
                errorMessage = StringUtils.formatString(context, R.string.add_bank_hint, new Object[]{String.valueOf(num)});
                showPasswordPrompt(errorMessage);
            }
        }
    }
}
