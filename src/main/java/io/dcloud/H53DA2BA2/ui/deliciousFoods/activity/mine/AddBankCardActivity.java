/*
 * Collects a card holder's name, card number, ID number, reserved phone number and opening bank,
 * then asks the presenter to verify the card. Every text change re-reads the fields and turns the
 * submit button on only when all five are filled. Typing or leaving the card number fills in the
 * bank name from the card prefix, and a picker screen can also supply it. Submit runs the full
 * checks. A successful result forwards the entered values and the incoming securityCode to the SMS
 * verification screen. A failure reads the server's data as a count of remaining tries and shows a
 * retry prompt.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.BankCardContract;
import io.dcloud.H53DA2BA2.mvp.presenter.AddBankCardPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.helper.TextHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.AccountNameHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.IdCardValidator;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.PasswordPromptDialog;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseMvpActivity<BankCardContract.AddBankCardView, AddBankCardPresenter> implements BankCardContract.AddBankCardView {

    @BindView(R.id.bank_card_name_et)
    public EditText bank_card_name_et; //持卡人姓名
    @BindView(R.id.bank_card_number)
    public EditText bank_card_number;  //银行卡号
    @BindView(R.id.submit)
    public Button submit; //提交
    @BindView(R.id.id_number_et)
    public EditText id_number_et;  //身份证号
    @BindView(R.id.phone_tv)
    public EditText phone_tv;  // 预留手机号
    @BindView(R.id.opening_bank)
    public EditText opening_bank; // 开户银行
    @BindView(R.id.more_iv)
    public ImageView more_iv; //选择开户银行

    /**
     * Rebuilt on each failed verification, so only the latest prompt is held here.
     */
    private PasswordPromptDialog.Builder passwordDialog;

    private String userId; //请求参数参数-用户id
    private String userName; //用户名
    /**
     * Set by the prefix lookup or the picker result; it is passed to the picker so the current
     * choice can be shown there.
     */
    private String bankName;  //银行名
    private String promptMessage; //弹框提示类容
    /**
     * Received from the launching screen and passed on unchanged to the SMS verification step; it
     * defaults to an empty string when missing.
     */
    private String securityCode;


    /**
     * 输入框当前内容
     */
    private String bankCardName; //持卡人姓名
    private String cardNumber; //银行卡号
    private String idNumber;  //身份证号
    private String phoneNumber;  // 预留手机号

    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {
        super.getBundleExtras(savedInstanceState);
        Bundle bundle = savedInstanceState;
        // The incoming extras are read through the savedInstanceState parameter, so the key
        // "securityCode" must be set by whoever starts this screen.
        securityCode = bundle.getString("securityCode", "");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView() {
        setToolbarTitle("添加银行卡");
        // The user id and name are read once here and are not used again in this screen.
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
    }

    private void showPasswordPrompt(String errorMsg) {
        // This prompt shows only a "retry" button and cannot be dismissed any other way. Both
        // actions are empty, so pressing the button just closes the prompt.
        passwordDialog = new PasswordPromptDialog.Builder(context)
                .setShowConfirm(false)
                .setShowCancel(true)
                .setCancelText("重试")
                .setCancelable3(false)
                .setContent(errorMsg)
                .setActionListener(new PasswordPromptDialog.ActionListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });

        passwordDialog.build();
    }

    @Override
    protected void initListener() {
        bank_card_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when focus leaves the field, so that a card number that was pasted or
                // finished being typed still gets a bank name.
                if (!hasFocus) {
                    String bankNumber = bank_card_number.getText().toString();
                    //根据银行卡号前缀判断开户银行
                    updateBankName(bankNumber);
                }
            }
        });
        //输入校验
        addInputWatcher(bank_card_name_et);
        addInputWatcher(bank_card_number);
        addInputWatcher(id_number_et);
        addInputWatcher(phone_tv);
        addInputWatcher(opening_bank);
        //选择银行名
        ViewClickHelper.setOnBtnClick(more_iv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                Bundle map = new Bundle();
                map.putString("bankname", bankName);
                // Request code 77; the reply is handled in onActivityResult, which checks only
                // resultCode.
                openActivityForResult(map, 77, SelectBankNameActivity.class);
            }
        });
        //提交-验证
        ViewClickHelper.setOnBtnClick(submit, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                String bankCardName = bank_card_name_et.getText().toString();
                String bankNumber = bank_card_number.getText().toString();
                String idNumber = id_number_et.getText().toString();
                String bankName = opening_bank.getText().toString();
                String phoneNumber = phone_tv.getText().toString();
                // The checks run in screen order and stop at the first failure, so only one toast
                // shows at a time.
                if (TextUtils.isEmpty(bankCardName)) {
                    showToast("请填写持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(bankNumber)) {
                    showToast("请输入银行卡号");
                    return;
                } else if (!TextUtils.isEmpty(bankNumber) && bankNumber.length() < 8) {
                    showToast("银行卡号不能低于8位");
                    return;
                }
                // This checks the opening-bank field's text, not the bankName field, so a bank
                // name typed by hand is accepted.
                if (TextUtils.isEmpty(bankName)) {
                    showToast("请填写开户支行");
                    return;
                }
                if (TextUtils.isEmpty(idNumber)) {
                    showToast("请填写证件号");
                    return;
                } else {
                    if (!IdCardValidator.isValid(idNumber)) {
                        showToast("请填写正确的证件号");
                        return;
                    }
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast("请填写预留手机号");
                    return;
                } else {
                    if (!TextHelper.isPhoneNumber(phoneNumber)) {
                        showToast("请填写正确的手机号");
                        return;
                    }
                }
                // The result comes back through onResult. The literal arguments go to the
                // presenter as given.
                presenter.verifyBankCard(presenter.getVerifyParams(bankNumber, bankCardName, phoneNumber, idNumber, "2", "", "1"), 3);
            }
        });

    }

    //加载数据-根据银行卡号前缀判断开户银行
    private void updateBankName(String bankNumber) {
        // The bank name comes only from the card-number prefix. If the lookup finds nothing,
        // whatever it returns overwrites the field, even text the user typed.
        AccountNameHelper nameHelper = new AccountNameHelper(bankNumber);
        bankName = nameHelper.getBankName();
        opening_bank.setText(bankName);
    }

    /**
     * 每输入一个字就检测一次是否满足提交的条件
     */
    private void addInputWatcher(final EditText et) {
        // One watcher is added per field, and each re-reads all five fields, so it does not matter
        // which field changed.
        ViewClickHelper.setOnTextChanged(et, new ViewClickHelper.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s) {

                //姓名/银行卡号/身份证号/预留手机号/开户银行
                bankCardName = bank_card_name_et.getText().toString();
                cardNumber = bank_card_number.getText().toString();
                idNumber = id_number_et.getText().toString();
                phoneNumber = phone_tv.getText().toString();

                // Only edits to the card-number field trigger the bank lookup; an empty field
                // keeps the last bank name.
                if (et == bank_card_number) {
                    if (!TextUtils.isEmpty(cardNumber)) {
                        //根据卡号更新开户银行
                        updateBankName(cardNumber);
                    }
                }

                // This checks the opening-bank text (typed by hand, from the lookup or picker).
                // Card length is checked only on submit.
                if (!TextUtils.isEmpty(bankCardName) && !TextUtils.isEmpty(cardNumber) &&
                        !TextUtils.isEmpty(idNumber) &&
                        !TextUtils.isEmpty(opening_bank.getText().toString()) &&
                        !TextUtils.isEmpty(phoneNumber)) {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.basic_shape_fc5e2d_radius3);
                } else {
                    submit.setEnabled(false);
                    submit.setBackgroundResource(R.drawable.basic_shape_fffffff_radius3);
                }
            }
        });

    }

    /**
     * 选择银行名
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 is treated as a pick; cancelling the picker leaves the current bank
        // name unchanged.
        if (resultCode == 1) {
            bankName = data.getStringExtra("bankname");
            opening_bank.setText(bankName);  //添加银行卡名称
        }
    }

    @Override
    public void onRequestError(int errorCode) {

    }

    @Override
    public void onResult(BaseResult baseRes, int requestCode) {
        if (baseRes.isSuccess()) {
            //如果校验成功--跳转输入短信验证码界面
            //持卡人姓名/银行卡号/证件号/预留手机号
            bankCardName = bank_card_name_et.getText().toString();
            cardNumber = bank_card_number.getText().toString();
            idNumber = id_number_et.getText().toString();
            phoneNumber = phone_tv.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString("bank_card_name", bankCardName);
            bundle.putString("bank_card_number", cardNumber);
            bundle.putString("id_number", idNumber);
            bundle.putString("phone", phoneNumber);
            bundle.putString("securityCode", securityCode);
            openActivity(bundle, MobilePhoneVerificActivity.class);
        } else {
            String ErrorMessage = baseRes.getData();
            if (TextUtils.isEmpty(ErrorMessage)) {
                showToast("请重试");
                return;
            }
            // The server's data is read as the number of attempts left. Zero shows the "try again
            // tomorrow" text. Any other count, such as "2", is put into the add_bank_hint string.
            int errorNumber = Integer.parseInt(ErrorMessage);
            if (errorNumber == 0) {
                promptMessage = "输入有误，多次尝试失败请隔天再试";
                showPasswordPrompt(promptMessage);
            } else {
                promptMessage = TextHelper.formatResString(context, R.string.add_bank_hint, new Object[]{String.valueOf(errorNumber)});
                showPasswordPrompt(promptMessage);
            }
        }
    }

}
