/*
 * Lets the user add or update a bank card. Fields are prefilled from a UserCardInfoResult passed
 * in the extras. On submit, both inputs are checked and the card number is validated. Then the
 * presenter's bindAccount runs with request code 3. A successful result whose data is "1" posts
 * UpdateUserCardInfo on the RxBus and closes the screen.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.binding.RxBus;
import app.binding.ViewBindings;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.UpdateUserCardInfo;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.mvp.contract.BankAccountView;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.BankCardInfo;
import io.dcloud.H53DA2BA2.mvp.presenter.BankAccountPresenter;

public class AddBankCardActivity extends BaseMvpActivity<BankAccountView.BankAccountCallback, BankAccountPresenter> implements BankAccountView.BankAccountCallback {

    @BindView(R.id.cardholder_tv)
    public EditText cardholder_tv;

    @BindView(R.id.bank_card_number)
    public EditText bank_card_number;

    @BindView(R.id.submit)
    public Button submit;

    private String userId;
    /**
     * Stays null when no "cardInfoResult" extra was passed. In that case fillCardInfo leaves both
     * fields empty.
     */
    private UserCardInfoResult userCardInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void parseExtras(Bundle extras) {
        userCardInfo = (UserCardInfoResult) extras.getSerializable("cardInfoResult");
    }

    @Override
    protected void initViews() {
        setTitleText("添加银行卡");
        // userId comes from the logged-in user and is sent with every bind request.
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        fillCardInfo();
    }

    private void fillCardInfo() {
        if(userCardInfo==null)return;
        bank_card_number.setText(userCardInfo.getAccountName());
        cardholder_tv.setText(userCardInfo.getAccountCardholder());
    }

    @Override
    protected void initData() {
        // Ties the submit button's state to the two inputs. The empty checks in the click handler
        // still run.
        ViewBindings.enableWhenBothFilled(cardholder_tv,bank_card_number,submit);
        ViewBindings.debounceClicksForView(submit, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View v) {
                String cardHolderName = cardholder_tv.getText().toString().trim();
                String bankCardNumber = bank_card_number.getText().toString().trim();
                // Values are trimmed first, so whitespace-only input counts as empty and shows the
                // matching toast.
                if(TextUtils.isEmpty(cardHolderName)){
                    showToast("请填写持卡人姓名");
                    return;
                }
                if(TextUtils.isEmpty(bankCardNumber)){
                    showToast("请填写用户卡号");
                    return;
                }
                // Only numbers accepted by BankCardInfo reach the presenter. A rejected number is
                // echoed back in the toast.
                if(BankCardInfo.isValidCardNumber(bankCardNumber)){
                    // Request code 3 is passed back through onBindResult or onError.
                    presenter.bindAccount(presenter.buildBindAccountParams(userId,bankCardNumber,cardHolderName),3);
                }else{
                    showToast("卡号 "+bankCardNumber+" 不合法,请重新输入");
                }
            }
        });
    }

    @Override
    public void onBindResult(BaseResult result, int requestCode) {
        if(result.isSuccess()){
            if("1".equals(result.getData())) {
                showToast("更新成功");
                RxBus.getInstance().post(new UpdateUserCardInfo());
                finish();
            }
        }else{
            showToast(result.getMessage());
        }
    }

    @Override
    public void onError(int requestCode) {

    }
}
